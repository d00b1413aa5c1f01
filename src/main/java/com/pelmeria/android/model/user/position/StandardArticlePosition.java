package com.pelmeria.android.model.user.position;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.price.QuantityPriceObservable;
import com.pelmeria.android.resources.ResourceId;

/**
 * A position of one article of the shop.
 */
public class StandardArticlePosition extends Position {

    /**
     * A position of the stored or sent form.
     */
    public static StandardArticlePosition of(com.pelmeria.android.resources.position.Position position) {
        StandardArticlePosition model = new StandardArticlePosition();
        model.setId(position.getId());
        model.setInstance(position);
        return model;
    }

    public Ident32 getArticleId() {
        return getInstance().getArticleId();
    }

    /**
     * The position's article, loading when it isn't yet.
     */
    public Article.Observable getArticleObservable() {
        return ((Article) App.getInstance().getResourceModelManager().getModel(ResourceId.ARTICLE, getArticleId())).getObservable();
    }

    /**
     * The article's price for the position's quantity, as it is now.
     */
    public QuantityPriceObservable loadPrice() {
        return new QuantityPriceObservable(getArticleObservable().loadPrice(), getQuantity());
    }
}
