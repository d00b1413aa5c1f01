/*
 * Receives an updated article detail, or the article id, HTTP status and error code when
 * unavailable.
 */
package com.pelmeria.android.model.shop.articledetail;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface ArticleDetailObserver {

    void onArticleDetailUpdated(ArticleDetail articleDetail);

    void onArticleDetailUnavailable(Ident32 articleId, int httpStatus, int errorCode);
}
