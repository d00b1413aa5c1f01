/*
 * Shows the name of an article's sales unit in a text view, updated through article observation.
 * setArticle moves the subscription to the new article and clears the text first.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.content.Context;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;

public class SalesUnitController implements ArticleObserver
{
    private static final boolean LOG_DEBUG = false;

    private Context _context;
    private TextView _textView;
    private Article.Observable _articleObservable;


    public SalesUnitController(Context context, TextView textView)
    {
        _context = context;
        _textView = textView;
    }


    /**
     * An unavailable article leaves the last sales unit text in place.
     */
    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {
    }


    @Override
    public void onArticleUpdated(Article article)
    {
        // Every article must report a sales unit here, because its name is read directly.
        _textView.setText(article.getSalesUnit().getName());
    }


    public void setArticle(Article.Observable articleObservable)
    {
        // The new observable must be non-null, because addObserver is called on it without a
        // check.
        if (_articleObservable != null)
            _articleObservable.removeObserver(this);

        reset();

        _articleObservable = articleObservable;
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
