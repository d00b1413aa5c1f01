package com.pelmeria.android.resources.icon;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * An image of the shop (of a department, an article or a news entry) as its encoded bytes.
 */
public class Icon {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 21)
    protected byte[] _data;

    public Ident32 getId() {
        return _id;
    }

    public byte[] getData() {
        return _data;
    }
}
