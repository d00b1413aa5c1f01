/*
 * Receives an updated article, or an unavailable article's id, HTTP status and error code.
 */
package com.pelmeria.android.model.shop.article;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface ArticleObserver {

    void onArticleUpdated(Article article);

    void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode);
}
