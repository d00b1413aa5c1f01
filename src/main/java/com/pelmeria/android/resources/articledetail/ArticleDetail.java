package com.pelmeria.android.resources.articledetail;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * What the shop tells of an article beyond its catalog entry: its description.
 */
public class ArticleDetail {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _description;

    public Ident32 getId() {
        return _id;
    }

    public String getDescription() {
        return _description;
    }
}
