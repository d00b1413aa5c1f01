package com.pelmeria.android.model.shop.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The price of a quantity of an article: the article's price for that quantity, following the
 * article's price as it loads.
 */
public class QuantityPriceObservable extends Price.Observable {

    public QuantityPriceObservable(@NonNull Price.Observable articlePrice, int quantity) {
        super(new QuantityPrice(articlePrice, quantity));
        ((QuantityPrice) getUnsafeModel())._observable = this;
    }

    private static final class QuantityPrice extends Price implements PriceObserver {

        private final Price.Observable _articlePrice;
        private final int _quantity;
        private QuantityPriceObservable _observable;

        QuantityPrice(Price.Observable articlePrice, int quantity) {
            _articlePrice = articlePrice;
            _quantity = quantity;
            articlePrice.addObserver(this, false);
        }

        private Price articlePrice() {
            return _articlePrice.getUnsafeModel();
        }

        @Override
        public Ident getId() {
            return articlePrice().getId();
        }

        @Override
        public PriceValue getValue() {
            return articlePrice().getTotalValue(_quantity);
        }

        @Nullable
        @Override
        public PriceValue getOldValue() {
            Double oldValue = articlePrice().getInstance().getOldValue();
            return oldValue != null ? new DefaultPriceValue(oldValue * _quantity, articlePrice().getInstance().getCurrency()) : null;
        }

        @Override
        public boolean isAvailable() {
            return articlePrice().isAvailable();
        }

        @Override
        public boolean isLoading() {
            return articlePrice().isLoading();
        }

        @Override
        public boolean isUnavailable() {
            return articlePrice().isUnavailable();
        }

        @Override
        public int getHttpStatus() {
            return articlePrice().getHttpStatus();
        }

        @Override
        public int getError() {
            return articlePrice().getError();
        }

        @Override
        public Price.Observable getObservable() {
            return _observable;
        }

        @Override
        public void onPriceUpdated(@NonNull Price price) {
            dispatchOnStateChanged();
        }

        @Override
        public void onPriceUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
            dispatchOnStateChanged();
        }
    }
}
