/*
 * Lets the user change a position's quantity from a catalog row. The picker is opened with the
 * loaded article and the current quantity, and the chosen quantity is written back to the
 * position. The basket is saved only when it holds that position.
 */
package com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.picker.QuantityPickerDialog;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;

/**
 * Asks for a new quantity of the position and stores it. Nothing happens while the article is
 * not loaded.
 */
public class EditPositionStrategy extends ArticleButtonClickStrategy {

    @Override
    public void onClick(@NonNull Context context, @Nullable Article.Observable article, @Nullable Position position) {
        // A null observable and an observable whose model is still null are treated alike. With
        // either, or with no position, the click does nothing.
        Article model = article != null ? article.getModel() : null;
        if (model == null || position == null) {
            return;
        }
        // The picker starts at the position's current quantity. The position changes only when the
        // picker calls back with a quantity.
        new QuantityPickerDialog(context, model, position.getQuantity(), R.string.change_quantity,
                quantity -> changeQuantity(position, quantity)).show();
    }

    private void changeQuantity(@NonNull Position position, int quantity) {
        // The new quantity is set on the position object in every case. Only when the basket's
        // list contains that position is the basket saved, so a position of any other list changes
        // in memory only.
        position.setQuantity(quantity);
        Basket basket = App.getInstance().getBasket();
        if (basket.getPositions().contains(position)) {
            basket.save();
        }
    }
}
