package com.pelmeria.android.component.scanner;

import android.content.Context;

import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * What the scanner does with a barcode: the handlers it asks, and how a barcode is changed before
 * it is searched for.
 */
@ProductId
public interface BarcodeConfiguration {

    /**
     * @param eventHandler raises the events of the handlers (the scanner screen)
     */
    BarcodeHandlerChain createBarcodeHandlerChain(SearchEngine searchEngine, EventHandler eventHandler, Context context);

    BarcodeTransformerChain createBarcodeSearchTransformerChain();
}
