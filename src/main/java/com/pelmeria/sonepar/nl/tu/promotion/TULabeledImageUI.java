/*
 * Labeled image UI for the commerce/wholesale/nl path that passes empty labels to the inherited
 * setLabel as null.
 */
package com.pelmeria.sonepar.nl.tu.promotion;

import android.text.TextUtils;

import com.pelmeria.android.ui.tiles.LabeledImage.DefaultLabeledImageUI;
import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageUI;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale/nl", productId = LabeledImageUI.class)
public class TULabeledImageUI extends DefaultLabeledImageUI {
    @Override
    public void setLabel(String label) {
        // TextUtils.isEmpty is true for both null and "", so either one reaches super as null.
        if (TextUtils.isEmpty(label)) {
            super.setLabel(null);
        } else {
            super.setLabel(label);
        }
    }
}
