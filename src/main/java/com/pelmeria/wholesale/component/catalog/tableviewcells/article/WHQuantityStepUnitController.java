/*
 * Shows the name of a standard article's sales unit in a text view, following the bound article by
 * observation. Switching articles clears the text first, and an unavailable article clears it too.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.content.Context;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.resources.article.Unit;

public class WHQuantityStepUnitController implements ArticleObserver
{
    private TextView _textView;
    private Article.Observable _articleObservable;


    public WHQuantityStepUnitController(Context context, TextView textView)
    {
        _textView = textView;
    }


    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {
        setText(null);
    }


    @Override
    public void onArticleUpdated(Article article)
    {
        // The article must be a StandardArticle with a sales unit, because both the cast and the
        // name lookup run without checks.
        Unit salesUnit = ((StandardArticle)article).getSalesUnit();
        setText(salesUnit.getName());
    }


    public void setArticle(Article.Observable articleObservable)
    {
        if (_articleObservable != null)
            _articleObservable.removeObserver(this);

        // Clearing first keeps the previous article's unit off the view until the new article
        // reports.
        reset();

        _articleObservable = articleObservable;
        // The new observable must be non-null, because addObserver is called on it without a
        // check.
        articleObservable.addObserver(this, true);
    }


    private void reset()
    {
        setText(null);
    }


    private void setText(String text)
    {
        _textView.setText(text);
    }
}
