package com.pelmeria.android.model.shop.article;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

public interface ArticleObserver {

    void onArticleUpdated(@NonNull Article article);

    void onArticleUnavailable(@NonNull Ident32 articleId, int httpStatus, int errorCode);
}
