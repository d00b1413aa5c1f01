/*
 * Renders an Address as a single HTML span: an optional person block, then a street line and a
 * zip/town line. A juristic person adds company name, name and department, each ending in a break.
 * A natural person adds first name and name on one line. Any other Person type, or a null person,
 * adds nothing. With hasAction, zip and town are wrapped in bold tags.
 */
package com.pelmeria.sonepar.nl.component.account.address;

import com.pelmeria.android.component.account.address.AddressFormatter;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.android.resources.person.Person;
import com.pelmeria.sonepar.nl.SoneparNLProducts;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.account.address.WHAddressFormatter;

@Product(path = SoneparNLProducts.PATH, productId = AddressFormatter.class)
public class SoneparNLAddressFormatter extends WHAddressFormatter {

    @Override
    public String addressToHtmlString(Address address, boolean hasAction) {
        StringBuilder str = new StringBuilder();

        str.append("<span>");

        // address is dereferenced without a check, so it must be non-null.
        Person person = address.getPerson();
        if (person != null) {
            if (person instanceof JuristicPerson) {
                JuristicPerson juristicPerson = (JuristicPerson) person;
                str.append(formatHtml(juristicPerson.getCompanyNameAttribute(), "<br/>"));
                str.append(formatHtml(juristicPerson.getName(), "<br/>"));
                str.append(formatHtml(juristicPerson.getDepartment(), "<br/>"));
            } else if (person instanceof NaturalPerson) {
                NaturalPerson naturalPerson = (NaturalPerson) person;
                str.append(formatHtml(naturalPerson.getFirstName(), " "));
                str.append(formatHtml(naturalPerson.getName(), "<br/>"));
            }
        }

        PostalAddress postalAddress = address.getPostalAddress();
        if (postalAddress != null) {
            str.append(formatHtml(postalAddress.getStreet(), " "));
            // Street number and attribute pass a null suffix, where street passes a space.
            str.append(formatHtml(postalAddress.getStreetNumber(), null));
            str.append(formatHtml(postalAddress.getStreetAttribute(), null));
            // This break is appended whenever a postal address exists, even if all the street
            // parts are empty.
            str.append("<br/>");
            if (hasAction) str.append("<b>");
            str.append(formatHtml(postalAddress.getZip(), " "));
            str.append(formatHtml(postalAddress.getTown(), null));
            if (hasAction) str.append("</b>");
        }
        // The closing tag is always appended; with both person and postal address null the result
        // is just an empty span.
        str.append("</span>");

        return str.toString();
    }
}
