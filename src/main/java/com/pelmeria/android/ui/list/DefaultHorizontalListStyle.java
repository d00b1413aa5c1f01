package com.pelmeria.android.ui.list;

import android.view.ViewGroup;

import com.pelmeria.utils.componentfactory.Product;

/**
 * A full-width list, as high as its items.
 */
@Product(path = "commerce", productId = HorizontalListStyle.class)
public class DefaultHorizontalListStyle extends ListStyleBase implements HorizontalListStyle {

    public DefaultHorizontalListStyle() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
