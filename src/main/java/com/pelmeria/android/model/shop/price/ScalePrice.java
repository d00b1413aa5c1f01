package com.pelmeria.android.model.shop.price;


import java.util.ArrayList;
import java.util.List;

/**
 * A price that is lower from given quantities on; the model of the price resources.
 */
public class ScalePrice extends Price {

    /**
     * The price from 1 on, then the lower ones by their quantities.
     */
    public List<ScalePriceEntry> getScalePriceEntries() {
        List<ScalePriceEntry> entries = new ArrayList<>();
        entries.add(new ScalePriceEntry(this, 1));
        if (getInstance().getScalePrices() != null) {
            for (com.pelmeria.android.resources.price.ScalePrice scalePrice : getInstance().getScalePrices()) {
                entries.add(new ScalePriceEntry(valuePrice(scalePrice.getValue()), scalePrice.getLimit()));
            }
        }
        return entries;
    }

    /**
     * The value of the amount at the price of the highest quantity it reaches.
     */
    @Override
    public PriceValue getTotalValue(int amount) {
        double value = getInstance().getValue();
        int limit = 1;
        if (getInstance().getScalePrices() != null) {
            for (com.pelmeria.android.resources.price.ScalePrice scalePrice : getInstance().getScalePrices()) {
                if (scalePrice.getLimit() <= amount && scalePrice.getLimit() > limit) {
                    value = scalePrice.getValue();
                    limit = scalePrice.getLimit();
                }
            }
        }
        return new DefaultPriceValue(value * amount, getInstance().getCurrency());
    }

    private Price valuePrice(double value) {
        Price price = new Price(isVisible());
        price.setId(getId());
        price.setInstance(getInstance().withValue(value));
        return price;
    }
}
