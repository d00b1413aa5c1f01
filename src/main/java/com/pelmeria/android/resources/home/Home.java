package com.pelmeria.android.resources.home;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

import java.util.Arrays;

/**
 * The shop's home: what the home screen shows. Subclasses add their fields.
 */
public class Home {

    @SerializableField(position = 0, type = 31, optional = true)
    protected Ident32[] _topDepartmentIds;

    public Ident32[] getTopDepartmentIds() {
        return _topDepartmentIds;
    }

    @Override
    public String toString() {
        return "Home\nTop department ids: " + Arrays.toString(_topDepartmentIds) + "\n";
    }
}
