/*
 * One node of the assortment tree: child departments and articles are named by their ids, not held
 * as objects.
 */
package com.pelmeria.android.resources.department;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * A department of the shop's assortment: its sub-departments and its articles.
 */
public class Department {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;
    /**
     * Optional, so it may be null; a caller walking the tree must treat null like no children.
     */
    @SerializableField(position = 2, type = 31, optional = true)
    protected Ident32[] _childrenIds;
    @SerializableField(position = 3, type = 31, optional = true)
    protected Ident32[] _articleIds;
    @SerializableField(position = 4, type = 22, optional = true)
    protected Ident32 _iconId;

    public Ident32 getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    /**
     * Returns the stored array itself, not a copy, as getArticleIds does too.
     */
    public Ident32[] getChildrenIds() {
        return _childrenIds;
    }

    public Ident32[] getArticleIds() {
        return _articleIds;
    }

    public Ident32 getIconId() {
        return _iconId;
    }
}
