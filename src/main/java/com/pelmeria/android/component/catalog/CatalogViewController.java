package com.pelmeria.android.component.catalog;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The first screen of the catalog: the shop's top departments.
 */
@ProductId
public interface CatalogViewController extends ViewController {
}
