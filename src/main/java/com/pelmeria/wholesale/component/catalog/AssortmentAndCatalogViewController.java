/*
 * Declares a view controller contract, keyed for the component factory, with commands to show app
 * catalogs or PDF catalogs.
 */
package com.pelmeria.wholesale.component.catalog;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface AssortmentAndCatalogViewController extends ViewController {
    void showAppCatalogs();
    void showPdfCatalogs();
}
