package com.pelmeria.android.component.catalog.tableviewcells.article;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;

/**
 * Shows one text of an article in a TextView: blank while the article loads, blank (or the
 * unavailable text) when it can't be had.
 */
public abstract class ArticleTextController implements ArticleObserver {

    private final Context _context;
    private final TextView _textView;
    private Article.Observable _article;
    private int _articleUnavailableStringId;

    protected ArticleTextController(@NonNull Context context, @NonNull TextView textView) {
        _context = context;
        _textView = textView;
    }

    public void setArticle(@Nullable Article.Observable article) {
        if (_article != null) {
            _article.removeObserver(this);
        }
        _article = article;
        _textView.setText(null);
        if (article != null) {
            article.addObserver(this, true);
        }
    }

    /**
     * The text shown when the article can't be had; 0 shows none.
     */
    public void setArticleUnavailableStringId(int stringId) {
        _articleUnavailableStringId = stringId;
    }

    @Override
    public void onArticleUpdated(Article article) {
        _textView.setText(getText(article));
    }

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int error) {
        _textView.setText(_articleUnavailableStringId != 0 ? _context.getString(_articleUnavailableStringId) : null);
    }

    @Nullable
    protected abstract String getText(@NonNull Article article);
}
