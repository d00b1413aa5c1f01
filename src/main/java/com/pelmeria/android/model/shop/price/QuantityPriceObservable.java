/*
 * Observes a unit price and mirrors it into a private QuantityPrice model whose values are
 * multiplied by a fixed quantity. Its own observers are told through the inherited
 * Price.Observable. An update copies the unit price's visibility, id and instance, and a failure
 * copies the id and marks the model unavailable.
 */
package com.pelmeria.android.model.shop.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The price of a quantity of an article: follows the article's unit price and gives the value of
 * the quantity (at the scale price it reaches).
 */
public class QuantityPriceObservable extends Price.Observable implements PriceObserver {

    public QuantityPriceObservable(@NonNull Price.Observable unitPrice, int quantity) {
        super(new QuantityPrice(quantity));
        ((QuantityPrice) getUnsafeModel())._observable = this;
        unitPrice.addObserver(this, true);
    }

    @Override
    public void onPriceUpdated(Price price) {
        ((QuantityPrice) getUnsafeModel()).setUnitPrice(price);
    }

    @Override
    public void onPriceUnavailable(Ident32 priceId, int httpStatus, int error) {
        getUnsafeModel().setId(priceId);
        getUnsafeModel().setUnavailable(httpStatus, error);
    }

    private static class QuantityPrice extends Price {

        private final int _quantity;
        private Price _unitPrice;
        private QuantityPriceObservable _observable;

        QuantityPrice(int quantity) {
            _quantity = quantity;
        }

        void setUnitPrice(@NonNull Price unitPrice) {
            _unitPrice = unitPrice;
            setVisible(unitPrice.isVisible());
            setId(unitPrice.getId());
            setInstance(unitPrice.getInstance());
        }

        @Override
        public Observable getObservable() {
            return _observable;
        }

        @Override
        public PriceValue getValue() {
            // Delegates to the unit price's getTotalValue, so a ScalePrice applies its tiers; for
            // example, quantity 10 at 1.00 with a 0.80 tier from 10 gives 8.00.
            return _unitPrice.getTotalValue(_quantity);
        }

        @Nullable
        @Override
        public PriceValue getOldValue() {
            Double oldValue = getInstance().getOldValue();
            return oldValue != null ? new DefaultPriceValue(oldValue * _quantity, getInstance().getCurrency()) : null;
        }
    }
}
