package com.pelmeria.android.ui.list;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a horizontal list.
 */
@ProductId
public interface HorizontalListStyle extends ListStyle {
}
