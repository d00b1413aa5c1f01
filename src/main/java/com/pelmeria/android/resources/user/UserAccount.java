package com.pelmeria.android.resources.user;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The signed-in user's account: the branch (store) the user picks articles up at.
 */
public class UserAccount {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 22, optional = true)
    protected Ident32 _selectedStoreId;

    public Ident32 getSelectedStoreId() {
        return _selectedStoreId;
    }
}
