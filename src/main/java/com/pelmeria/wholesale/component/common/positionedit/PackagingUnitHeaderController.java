/*
 * Shows a label/value row for an article's packaging unit and keeps that row in step with an
 * observed article. setArticle switches the observed article: it detaches this controller from the
 * previous observable before registering with the new one. Each onArticleUpdated call rewrites the
 * value text and hides the whole row unless the article is a StandardArticle with a non-null
 * packaging unit. getView returns the inflated row, which carries this controller as its tag.
 */
package com.pelmeria.wholesale.component.common.positionedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.wholesale.R;

public class PackagingUnitHeaderController implements ArticleObserver
{

    private Article.Observable _articleObservable;
    private TextView _valueView;
    private ViewGroup _view;

    @SuppressLint("InflateParams")
    public PackagingUnitHeaderController(Context context, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, parent only supplies layout params, so the caller must add the
        // returned view to a container itself.
        _view = (ViewGroup) inflater.inflate(R.layout.list_item_label_value, parent, false);
        _valueView = (TextView) _view.findViewById(R.id.value);
        TextView labelView = (TextView) _view.findViewById(R.id.label);
        labelView.setText(R.string.packaging_unit);
        // Code that holds only the row view can get back to this controller through the tag.
        _view.setTag(this);
    }

    public void onArticleUpdated(Article article)
    {
        // Stays false for any article that is not a StandardArticle, so such articles hide the row
        // and leave the value text untouched.
        boolean isVisible = false;
        if (article instanceof StandardArticle)
        {
            Unit unit = ((StandardArticle) article).getPackagingUnit();
            if (unit != null)
            {
                isVisible = true;
                _valueView.setText(unit.getName());
            }
            else
            {
                // Clears the old unit name so it is not left behind in the hidden row.
                _valueView.setText(null);
            }
        }
        _view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * An unavailable article leaves the row exactly as the last update set it.
     */
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {
    }


    public View getView()
    {
        return _view;
    }

    public void setArticle(Article.Observable articleObservable)
    {
        // The argument must be non-null: null would throw at addObserver after the old observer
        // had already been removed.
        if (_articleObservable != null)
        {
            _articleObservable.removeObserver(this);
        }
        _articleObservable = articleObservable;
        _articleObservable.addObserver(this, true);
    }
}
