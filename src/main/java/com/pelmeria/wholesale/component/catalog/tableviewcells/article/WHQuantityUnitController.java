/*
 * Shows a quantity followed by the article's base unit in one text view. The quantity comes from
 * setQuantity and the unit comes from article updates. Either change rebuilds the text through
 * updateText, so the two can arrive in any order.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;

public class WHQuantityUnitController implements ArticleObserver
{
    private TextView _textView;
    private String _unit = "";
    private Integer _quantity;
    private Article.Observable _articleObservable;


    public WHQuantityUnitController(TextView textView)
    {
        _textView = textView;
    }


    /**
     * An unavailable article keeps the unit that was last reported.
     */
    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {

    }


    @Override
    public void onArticleUpdated(Article article)
    {
        _unit = article.getBaseUnit();
        updateText();
    }


    public void setArticle(Article.Observable articleObservable)
    {
        if (_articleObservable != null)
            _articleObservable.removeObserver(this);

        // The old article's unit is dropped before the new one reports, so the quantity is never
        // paired with a stale unit.
        _unit = "";

        _articleObservable = articleObservable;

        if(_articleObservable != null)
        {
            articleObservable.addObserver(this, true);
        }

        updateText();
    }


    public void setQuantity(Integer quantity)
    {
        _quantity = quantity;
        updateText();
    }


    private void updateText()
    {
        String quantityText = String.valueOf(_quantity);

        // For example, quantity 12 with base unit kg gives "12 kg"; if the article reports a null
        // base unit, only "12" is shown.
        String unitText = _unit != null ? quantityText + " " + _unit : quantityText;

        _textView.setText(unitText);
    }
}
