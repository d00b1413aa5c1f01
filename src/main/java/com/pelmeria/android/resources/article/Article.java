/*
 * An article as read by the serializer: id and name are required, all further fields are optional
 * and read in position order. The getters return the stored objects, including the arrays, so a
 * caller that changes them changes the article.
 */
package com.pelmeria.android.resources.article;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;

/**
 * An article of the shop.
 */
public class Article {

    @SerializableField(position = 0, type = 22)
    protected Ident32 _id;
    @SerializableField(position = 1, type = 1)
    protected String _name;
    @SerializableField(position = 2, type = 1, optional = true)
    protected String _number;
    @SerializableField(position = 3, type = 1, optional = true)
    protected String _supplierArticleNumber;
    /**
     * The three units are Unit objects, which compare by name, so the sales unit and the price
     * display unit can be tested for equality.
     */
    @SerializableField(position = 4, type = 30, optional = true)
    protected Unit _salesUnit;
    @SerializableField(position = 5, type = 30, optional = true)
    protected Unit _priceDisplayUnit;
    @SerializableField(position = 6, type = 30, optional = true)
    protected Unit _packagingUnit;
    @SerializableField(position = 7, type = 1, optional = true)
    protected String _baseUnit;
    /**
     * Starts at 1 from its initializer, not at the int default of 0.
     */
    @SerializableField(position = 8, type = 3, optional = true)
    protected int _quantityStep = 1;
    /**
     * Stays false when never set.
     */
    @SerializableField(position = 9, type = 4, optional = true)
    protected boolean _locked;
    /**
     * Names an Icon resource by its id.
     */
    @SerializableField(position = 10, type = 22, optional = true)
    protected Ident32 _iconId;
    /**
     * The catalog pages where the article is printed, as ShowPaperCatalogSelectionEvent carries
     * them; may be null, since the field is optional.
     */
    @SerializableField(position = 11, type = 31, optional = true)
    protected PaperCatalogReference[] _paperCatalogReferences;
    @SerializableField(position = 12, type = 1, optional = true)
    protected String _brand;

    public Ident32 getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getNumber() {
        return _number;
    }

    public String getBrand() {
        return _brand;
    }

    public String getSupplierArticleNumber() {
        return _supplierArticleNumber;
    }

    public Unit getSalesUnit() {
        return _salesUnit;
    }

    public Unit getPriceDisplayUnit() {
        return _priceDisplayUnit;
    }

    public Unit getPackagingUnit() {
        return _packagingUnit;
    }

    public String getBaseUnit() {
        return _baseUnit;
    }

    public int getQuantityStep() {
        return _quantityStep;
    }

    public boolean isLocked() {
        return _locked;
    }

    public Ident32 getIconId() {
        return _iconId;
    }

    public PaperCatalogReference[] getPaperCatalogReferences() {
        return _paperCatalogReferences;
    }
}
