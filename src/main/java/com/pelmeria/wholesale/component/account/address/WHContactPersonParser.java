/*
 * Fills a juristic-person address from a contact data URI. The inherited parseNameFields reads the
 * URI and fills _firstName, _lastName and _companyName. When a company name is present, it becomes
 * the person's name and the joined first and last name becomes the company name attribute.
 * Otherwise the joined name becomes the name and the attribute is cleared. A target whose person
 * is not juristic is left unchanged apart from a logged warning, although the name fields are
 * still parsed.
 */
package com.pelmeria.wholesale.component.account.address;

import android.content.ContentResolver;
import android.util.Log;

import com.pelmeria.android.component.account.address.ContactPersonParser;
import com.pelmeria.android.component.account.address.DefaultContactPersonParser;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.utils.common.StringUtil;
import com.pelmeria.utils.componentfactory.Product;

@Product(
        productId = ContactPersonParser.class,
        path = "commerce/wholesale"
)
public class WHContactPersonParser extends DefaultContactPersonParser {

    public WHContactPersonParser() {
    }

    @Override
    public void parsePerson(String dataUri, Address target, ContentResolver resolver) {
        parseNameFields(dataUri, resolver);
        if (target.getPerson() instanceof JuristicPerson) {
            JuristicPerson jp = (JuristicPerson) target.getPerson();
            String personName = StringUtil.joinNonEmpty(" ", _firstName, _lastName);
            // An empty company name is treated like a missing one, so the contact's own name is
            // used.
            if (_companyName != null && !_companyName.isEmpty()) {
                jp.setName(_companyName);
                jp.setCompanyNameAttribute(personName);
            } else {
                jp.setName(personName);
                // The attribute is cleared so an older value doesn't stay next to the new name.
                jp.setCompanyNameAttribute(null);
            }
        } else {
            Log.w("IFXShop", "Invalid Person: " + target.getPerson());
        }
    }
}
