/*
 * Shows an article's number in a single TextView and appends the supplier's article number when
 * the article is a StandardArticle that has one. setArticle detaches from the previous observable,
 * clears the text and registers on the new observable. After that, onArticleUpdated writes the
 * combined text and onArticleUnavailable blanks it again.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;

public class SoneparNLArticleNumberWithSupplierController implements ArticleObserver {

    @NonNull
    private final TextView _articleNumberView;

    @Nullable
    private Article.Observable _articleObservable;

    public SoneparNLArticleNumberWithSupplierController(@NonNull TextView articleNumberView) {
        _articleNumberView = articleNumberView;
    }

    // region ArticleObserver implementation
    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        // An unavailable article leaves the view empty rather than showing stale text.
        reset();
    }

    @Override
    public void onArticleUpdated(Article article) {

        String articleNumber = article.getNumber();

        // For example, number "12345" with supplier number "AB-9" gives "12345 / AB-9". A null or
        // empty supplier number leaves "12345", and so does any article that is not a
        // StandardArticle.
        if (article instanceof StandardArticle) {
            String supplierArticleNumber = ((StandardArticle)article).getSupplierArticleNumber();
            if (!TextUtils.isEmpty(supplierArticleNumber)) {
                articleNumber = articleNumber + " / " + supplierArticleNumber;
            }
        }

        _articleNumberView.setText(articleNumber);
    }
    // endregion

    public void setArticle(@Nullable Article.Observable articleObservable) {

        // A reused cell must stop observing the old article first. Otherwise that article's later
        // updates would overwrite the text for the new row.
        if (_articleObservable != null) {
            _articleObservable.removeObserver(this);
        }

        // The text is cleared before the new article reports, so the previous row's number is
        // never shown. Passing null leaves the view blank.
        reset();

        _articleObservable = articleObservable;

        if (_articleObservable != null) {
            // Registration happens last, after the old observer is removed and the text is
            // cleared.
            _articleObservable.addObserver(this, true);
        }
    }

    private void reset() {
        _articleNumberView.setText(null);
    }
}
