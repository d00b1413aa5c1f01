/*
 * Models a price resource together with a visibility flag that lives outside the resource. Values
 * are built on each call as DefaultPriceValue from the current instance's value, old value and
 * currency. getTotalValue multiplies the unit value by the amount, and ScalePrice overrides it to
 * apply scale prices. The observable is created on first use, and addObserver and removeObserver
 * forward to it.
 */
package com.pelmeria.android.model.shop.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * The price of an article: loading, available with its value, or unavailable. A hidden price
 * (one the user may not see) is still loaded but is not shown.
 */
public class Price extends ResourceModel<com.pelmeria.android.resources.price.Price> {

    /**
     * Set only by the constructor or setVisible; the no-argument constructor makes the price
     * visible.
     */
    private boolean _visible;
    private Observable _observable;

    public Price() {
        this(true);
    }

    public Price(boolean visible) {
        _visible = visible;
    }

    /**
     * The value per price display unit.
     */
    public PriceValue getValue() {
        return new DefaultPriceValue(getInstance().getValue(), getInstance().getCurrency());
    }

    /**
     * The value before a rebate; null when there was none.
     */
    @Nullable
    public PriceValue getOldValue() {
        Double oldValue = getInstance().getOldValue();
        return oldValue != null ? new DefaultPriceValue(oldValue, getInstance().getCurrency()) : null;
    }

    /**
     * The value of the amount.
     */
    public PriceValue getTotalValue(int amount) {
        // Example: a value of 2.50 and an amount of 4 give 10.00 in the same currency; no scale
        // price applies here.
        return new DefaultPriceValue(getInstance().getValue() * amount, getInstance().getCurrency());
    }

    public boolean isVisible() {
        return _visible;
    }

    public void setVisible(boolean visible) {
        _visible = visible;
    }

    public void addObserver(@NonNull PriceObserver observer, boolean notifyNow) {
        getObservable().addObserver(observer, notifyNow);
    }

    public void removeObserver(PriceObserver observer) {
        getObservable().removeObserver(observer);
    }

    @Override
    public Observable getObservable() {
        // Created on first use; QuantityPrice overrides this method to return the observable that
        // owns it instead.
        if (_observable == null) {
            _observable = new Observable(this);
        }
        return _observable;
    }

    @Override
    public String toString() {
        // Availability is checked before loading, so a price with a value reads as its formatted
        // amount.
        return isAvailable() ? getValue().toString() : isLoading() ? "loading" : "unavailable";
    }

    public static class Observable extends ModelObservable<Price, PriceObserver> {

        public Observable(@NonNull Price model) {
            super(model);
        }

        public boolean isVisible() {
            return getState().isVisible();
        }

        public void setVisible(boolean visible) {
            getState().setVisible(visible);
        }

        @Override
        protected void notifyUpdated(@NonNull PriceObserver observer, @NonNull Price model) {
            observer.onPriceUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull PriceObserver observer, @NonNull Price model) {
            observer.onPriceUnavailable((Ident32) model.getId(), model.getHttpStatus(), model.getError());
        }
    }
}
