/*
 * Declares a price view that also shows a label. The label can be given as a string or as a string
 * resource, and a style and a visibility can be applied to it from outside.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * A price with a label before it.
 */
public interface LabeledPriceView extends PriceView {

    void setLabel(@Nullable String label);

    void setLabel(@StringRes int labelResId);

    void applyStyle(@NonNull LabeledPriceViewStyle style);

    void setVisibility(int visibility);
}
