/*
 * Builds the default scanner setup: a handler chain whose only handler is a BarcodeSearchHandler,
 * and a search transformer chain that is empty, so scanned values are searched as read.
 */
package com.pelmeria.android.component.scanner;

import android.content.Context;

import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.Product;

/**
 * A scanned article number or EAN is searched for (as it is scanned) and the article found opens.
 */
@Product(path = "commerce", productId = BarcodeConfiguration.class)
public class DefaultBarcodeConfiguration implements BarcodeConfiguration {

    @Override
    public BarcodeHandlerChain createBarcodeHandlerChain(SearchEngine searchEngine, EventHandler eventHandler, Context context) {
        BarcodeHandlerChain chain = new BarcodeHandlerChain();
        // The transformer chain comes from the overridable factory method below, so a subclass
        // that returns other transformers changes what this handler searches for.
        chain.addBarcodeHandler(new BarcodeSearchHandler(searchEngine, createBarcodeSearchTransformerChain(), eventHandler, context));
        return chain;
    }

    @Override
    public BarcodeTransformerChain createBarcodeSearchTransformerChain() {
        // An empty chain returns each barcode as it is.
        return new BarcodeTransformerChain();
    }
}
