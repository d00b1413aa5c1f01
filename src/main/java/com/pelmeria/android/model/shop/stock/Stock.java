/*
 * Wraps one article's stock resource as a model whose quantity is read from the loaded instance.
 * Its nested observable relays each result to stock observers: the model itself on success, or the
 * stock's id, HTTP status and error code when it cannot be had.
 */
package com.pelmeria.android.model.shop.stock;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * The stock of one article.
 */
public class Stock extends ResourceModel<com.pelmeria.android.resources.stock.Stock> {

    /**
     * Built on this model; every getObservable call returns this one instance.
     */
    private final Observable _observable = new Observable(this);

    public double getQuantity() {
        return getInstance().getQuantity();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Stock, StockObserver> {

        public Observable(@NonNull Stock model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull StockObserver observer, @NonNull Stock model) {
            observer.onStockUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull StockObserver observer, @NonNull Stock model) {
            // The cast assumes the stock's id is an Ident32.
            observer.onStockUnavailable((Ident32) model.getId(), model.getHttpStatus(), model.getError());
        }
    }
}
