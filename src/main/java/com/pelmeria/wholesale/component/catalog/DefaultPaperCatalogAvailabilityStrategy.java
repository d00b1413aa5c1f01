/*
 * Availability strategy that reports every paper catalog as available, so no catalog is ever
 * treated as unavailable. Initialisation and the click callback for unavailable catalogs do
 * nothing.
 */
package com.pelmeria.wholesale.component.catalog;

import android.content.Context;

import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogAvailabilityStrategy;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = PaperCatalogAvailabilityStrategy.class)
public class DefaultPaperCatalogAvailabilityStrategy implements PaperCatalogAvailabilityStrategy {

    @Override
    public void init(Context context) {}

    @Override
    public boolean isPaperCatalogAvailable(PaperCatalogInfo info) {
        // Returns true for any info, including null.
        return true;
    }

    @Override
    public void unavailablePaperCatalogClicked() {

    }
}
