package com.pelmeria.android.model.shop.article;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;

/**
 * An article of the shop.
 */
public class Article extends ResourceModel<com.pelmeria.android.resources.article.Article> {

    public Ident32 getArticleId() {
        return (Ident32) getId();
    }

    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
