package com.pelmeria.android.model.user.position;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.model.shop.article.Article;

/**
 * Makes new positions for the lists of the user.
 */
public class DefaultPositionFactory {

    /**
     * A new position of the article with an id of its own, not yet in any list.
     */
    @NonNull
    public Position createArticlePosition(@NonNull Article article, int quantity) {
        return StandardArticlePosition.of(new com.pelmeria.android.resources.position.Position(
                App.getInstance().getIdGenerator().generateArticlePositionId(article), article.getArticleId(), quantity));
    }
}
