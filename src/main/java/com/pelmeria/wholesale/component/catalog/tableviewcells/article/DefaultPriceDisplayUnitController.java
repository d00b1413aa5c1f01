/*
 * Shows the name of a standard article's price display unit in a text view and keeps it current by
 * observing the article. setArticle moves observation from the old article to the new one and
 * blanks the text in between. Updates then fill in the name, and an unavailable article blanks it
 * again.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = PriceDisplayUnitController.class)
public class DefaultPriceDisplayUnitController implements PriceDisplayUnitController, ArticleObserver
{
    private TextView _textView;
    private Article.Observable _articleObservable;


    @Override
    public void setTextView(TextView textView)
    {
        _textView = textView;
    }


    @Override
    public void setArticle(Article.Observable articleObservable)
    {
        // Detach first so that updates from a previously bound article cannot overwrite the text
        // for the new one.
        if(_articleObservable != null)
        {
            _articleObservable.removeObserver(this);
        }

        reset();
        _articleObservable = articleObservable;

        // A null observable is allowed; the controller then stays detached with an empty text.
        if(_articleObservable != null)
        {
            articleObservable.addObserver(this, true);
        }
    }


    @Override
    public void onArticleUpdated(Article article)
    {
        // Non-standard articles and articles without a price display unit both end with an empty
        // text.
        Unit priceDisplayUnit = article instanceof StandardArticle ? ((StandardArticle) article).getPriceDisplayUnit() : null;

        if(priceDisplayUnit != null)
        {
            setText(priceDisplayUnit.getName());
        }
        else
        {
            setText(null);
        }
    }


    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {
        reset();
    }


    private void setText(String text)
    {
        // The null check covers the time before setTextView has been called.
        if(_textView != null)
        {
            _textView.setText(text);
        }
    }


    private void reset()
    {
        setText(null);
    }
}
