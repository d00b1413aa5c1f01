/*
 * Reads a picked device contact's data rows through the ContentResolver into three fields. It then
 * writes the joined first and last name into the person the address already has. The fields are
 * shared between these two steps, so parseNameFields must run before they are read; subclasses can
 * also use the company name.
 */
package com.pelmeria.android.component.account.address;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.utils.common.StringUtil;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Sets the person's name to the contact's first and last name.
 */
@Product(path = "commerce", productId = ContactPersonParser.class)
public class DefaultContactPersonParser implements ContactPersonParser {

    protected String _firstName;
    protected String _lastName;
    protected String _companyName;

    @Override
    public void parsePerson(String dataUri, Address target, ContentResolver resolver) {
        parseNameFields(dataUri, resolver);
        if (target.getPerson() != null) {
            target.getPerson().setName(StringUtil.joinNonEmpty(" ", _firstName, _lastName));
        }
    }

    /**
     * Reads the contact's first, last and company name; those it lacks are null.
     */
    protected void parseNameFields(String dataUri, ContentResolver resolver) {
        // Cleared first so that names from an earlier contact never carry over to this one.
        _firstName = null;
        _lastName = null;
        _companyName = null;
        // A contact's data rows lie in the data directory under the picked contact uri.
        Uri uri = Uri.withAppendedPath(Uri.parse(dataUri), ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
        String[] projection = {ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            // A null cursor skips the loop and leaves all three names null; if there are several
            // name rows, the last one wins.
            while (cursor != null && cursor.moveToNext()) {
                String mimeType = cursor.getString(0);
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // Indexes follow the projection: 2 is DATA2 (the given name) and 3 is DATA3
                    // (the family name) of a structured name row.
                    _firstName = cursor.getString(2);
                    _lastName = cursor.getString(3);
                } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    _companyName = cursor.getString(1);
                }
            }
        }
    }
}
