/*
 * On a click, takes the loaded article model and opens a quantity picker that steps by the
 * article's quantity step. When a quantity is picked, it creates an article position with that
 * quantity and adds it to the app's basket through the AddPositionStrategy from Factory. It then
 * saves the basket. The position argument of onClick is not used.
 */
package com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.picker.QuantityPickerDialog;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.lists.addpositionstrategy.AddPositionStrategy;
import com.pelmeria.android.model.user.position.DefaultPositionFactory;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * Asks for a quantity of the article and puts it into the basket with that quantity. Nothing
 * happens while the article is not loaded.
 */
public class AddToBasketDialogStrategy extends ArticleButtonClickStrategy {

    @Override
    public void onClick(@NonNull Context context, @Nullable Article.Observable article, @Nullable Position position) {
        // Covers both a missing observable and an article whose model is not loaded yet; in either
        // case no dialog opens.
        Article model = article != null ? article.getModel() : null;
        if (model == null) {
            return;
        }
        // The lambda captures this model, so the article added is the one the dialog was opened
        // for, even if the observable changes meanwhile.
        new QuantityPickerDialog(context, model, model.getQuantityStep(), R.string.add_to_basket,
                quantity -> addToBasket(model, quantity)).show();
    }

    private void addToBasket(@NonNull Article article, int quantity) {
        Basket basket = App.getInstance().getBasket();
        Position position = new DefaultPositionFactory().createArticlePosition(article, quantity);
        // How the new position joins the basket is left to the strategy; save comes after it so
        // the stored basket includes the addition.
        Factory.instance.create(AddPositionStrategy.class).addPosition(basket, position);
        basket.save();
    }
}
