/*
 * A news entry's label, its colour and its icon id, all optional.
 */
package com.pelmeria.android.resources.news;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * One news entry: its label, the label's colour (ARGB) and its icon.
 */
public class NewsEntry {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _label;
    /**
     * Boxed Integer, so an unset colour is null rather than 0, which as ARGB would be a valid
     * transparent black.
     */
    @SerializableField(position = 2, type = 3, optional = true)
    protected Integer _labelColor;
    /**
     * Names an Icon resource by its id.
     */
    @SerializableField(position = 3, type = 22, optional = true)
    protected Ident32 _iconId;

    public Ident32 getId() {
        return _id;
    }

    public String getLabel() {
        return _label;
    }

    public Integer getLabelColor() {
        return _labelColor;
    }

    public Ident32 getIconId() {
        return _iconId;
    }
}
