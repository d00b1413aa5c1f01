package com.pelmeria.android.papercatalog.model.shop.papercatalog;

import android.content.Context;

import com.pelmeria.utils.componentfactory.ProductId;

import java.io.Serializable;

/**
 * Decides which paper catalogs may be opened. It travels in Intents, so it is Serializable.
 */
@ProductId
public interface PaperCatalogAvailabilityStrategy extends Serializable {

    void init(Context context);

    boolean isPaperCatalogAvailable(PaperCatalogInfo info);

    /**
     * Called when the user picks a catalog that is not available.
     */
    void unavailablePaperCatalogClicked();
}
