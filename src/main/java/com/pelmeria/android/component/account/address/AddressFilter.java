/*
 * Builds the text a TextFilter matches for an address: the person's names, chosen by the kind of
 * person, followed by the parts of the postal address.
 */
package com.pelmeria.android.component.account.address;

import com.pelmeria.android.model.filter.TextFilter;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.android.resources.person.Person;
import com.pelmeria.utils.common.StringUtil;

/**
 * Matches addresses by the person's names and the postal address.
 */
public class AddressFilter extends TextFilter<Address> {

    public AddressFilter(String input) {
        super(input);
    }

    @Override
    protected String extractText(Address address) {
        Person person = address.getPerson();
        // Stays null when the address has no person, so only the postal parts go into the text
        // then.
        String names = null;
        if (person instanceof JuristicPerson) {
            JuristicPerson juristic = (JuristicPerson) person;
            names = StringUtil.joinNonEmpty(" ", juristic.getName(), juristic.getDepartment(), juristic.getCompanyNameAttribute());
        } else if (person instanceof NaturalPerson) {
            // A natural person gives the first name followed by the name; any other non-null
            // person gives only its name.
            names = StringUtil.joinNonEmpty(" ", ((NaturalPerson) person).getFirstName(), person.getName());
        } else if (person != null) {
            names = person.getName();
        }
        PostalAddress postal = address.getPostalAddress();
        // Without a postal address only the names are returned, and they are null when there is no
        // person either.
        if (postal == null) {
            return names;
        }
        return StringUtil.joinNonEmpty(" ", names, postal.getStreet(), postal.getStreetNumber(),
                postal.getStreetAttribute(), postal.getZip(), postal.getTown());
    }
}
