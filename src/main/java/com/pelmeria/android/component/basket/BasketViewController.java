package com.pelmeria.android.component.basket;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The basket screen.
 */
@ProductId
public interface BasketViewController {
}
