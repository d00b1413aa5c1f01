package com.pelmeria.android.resources.news;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * A group of news entries, such as the top news or the promotions.
 */
public class NewsGroup {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 31)
    protected Ident32[] _newsEntryIds;

    public Ident32 getId() {
        return _id;
    }

    public Ident32[] getNewsEntryIds() {
        return _newsEntryIds;
    }
}
