/*
 * Plain record of a catalog's id and name, filled by the serializer in the order of each field's
 * position.
 */
package com.pelmeria.android.papercatalog.resources;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * A paper catalog the shop offers for download.
 */
public class PaperCatalogInfo {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;

    public Ident32 getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }
}
