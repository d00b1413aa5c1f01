/*
 * Adjusts the default barcode configuration for this product path. Each method takes the chain the
 * parent builds and appends its own entries after the default ones.
 */
package com.pelmeria.sonepar.nl.component.scanner;

import android.content.Context;

import com.pelmeria.android.component.scanner.BarcodeChecksumSkipTransformer;
import com.pelmeria.android.component.scanner.BarcodeConfiguration;
import com.pelmeria.android.component.scanner.BarcodeHandlerChain;
import com.pelmeria.android.component.scanner.BarcodeLeadingZeroTransformer;
import com.pelmeria.android.component.scanner.BarcodeTransformerChain;
import com.pelmeria.android.component.scanner.DefaultBarcodeConfiguration;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.scanner.BarcodeVCardHandler;

@Product(path = "commerce/wholesale/nl", productId = BarcodeConfiguration.class)
public class SoneparNLBarcodeConfiguration extends DefaultBarcodeConfiguration {

    @Override
    public BarcodeHandlerChain createBarcodeHandlerChain(SearchEngine searchEngine, EventHandler eventHandler, Context context) {
        BarcodeHandlerChain chain = super.createBarcodeHandlerChain(searchEngine, eventHandler, context);
        // Added after the parent's handlers, so the vCard handler and then the cash-register
        // handler come after the defaults in the chain.
        chain.addBarcodeHandler(new BarcodeVCardHandler(context));
        // Gets the same event handler and context as the chain, so it can launch checkout and
        // close the scanner.
        chain.addBarcodeHandler(new BarcodeInstoreCheckoutHandler(eventHandler, context));
        return chain;
    }

    @Override
    public BarcodeTransformerChain createBarcodeSearchTransformerChain() {
        BarcodeTransformerChain chain = super.createBarcodeSearchTransformerChain();
        // Appended after the parent's transformers: the checksum-skip transformer first, then the
        // leading-zero transformer.
        chain.addBarcodeTransformer(new BarcodeChecksumSkipTransformer(1));
        chain.addBarcodeTransformer(new BarcodeLeadingZeroTransformer());
        return chain;
    }
}
