/*
 * Holds an id, an article id and a quantity; only the quantity can change after construction,
 * through setQuantity.
 */
package com.pelmeria.android.resources.position;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * A quantity of one article in a list of the user.
 */
public class Position {

    @SerializableField(position = 0, type = 20)
    protected IdentByteArray _id;
    @SerializableField(position = 1, type = 22)
    protected Ident32 _articleId;
    @SerializableField(position = 2, type = 3)
    protected int _quantity;

    /**
     * Leaves all three fields at their defaults: null ids and quantity 0.
     */
    protected Position() {
    }

    public Position(IdentByteArray id, Ident32 articleId, int quantity) {
        _id = id;
        _articleId = articleId;
        _quantity = quantity;
    }

    public IdentByteArray getId() {
        return _id;
    }

    public Ident32 getArticleId() {
        return _articleId;
    }

    public int getQuantity() {
        return _quantity;
    }

    /**
     * There is no range check here, so zero or negative values are stored as given.
     */
    public void setQuantity(int quantity) {
        _quantity = quantity;
    }
}
