/*
 * Integer keys naming each kind of synced resource; the PaperCatalogInfo model passes
 * PAPERCATALOGINFO to pick its store and models. Each value differs from the others and the list
 * is not in numeric order, so a new id must be checked against all of them.
 */
package com.pelmeria.android.resources;

/**
 * The ids of the framework's resources.
 */
public final class ResourceId {

    public static final int ARTICLE = 1;
    public static final int DEPARTMENT = 2;
    public static final int NEWSGROUP = 5;
    public static final int NEWSENTRY = 6;
    public static final int ICON = 7;
    public static final int STORE = 8;
    public static final int HOME = 9;
    public static final int STORELIST = 15;
    public static final int ARTICLEDETAIL = 16;
    public static final int PAPERCATALOGINFO = 24;
    public static final int GROSS_PRICE = 3;
    public static final int STOCK = 4;
    public static final int USER = 100;
    public static final int BASKET = 101;
    public static final int SHOPPINGLIST = 102;
    public static final int ORDER = 103;
    public static final int ADDRESS = 104;
    public static final int ORDERDETAIL = 110;
    public static final int NET_PRICE = 111;
    public static final int CONTRACT = 112;
    public static final int SELECTEDCONTRACT = 113;

    /**
     * Private so the class only serves its constants.
     */
    private ResourceId() {
    }
}
