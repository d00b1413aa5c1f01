/*
 * Shows the name of an article's sales unit in a text view that is kept in step with the bound
 * article by observation. setArticle cancels the previous subscription, blanks the view and
 * subscribes to the new article. Each update then writes the unit name.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;

public class WHSalesUnitController implements ArticleObserver {
    /*________________________________________________________________________________________*/
    // VARIABLES
    /*________________________________________________________________________________________*/
    private Article.Observable _articleObservable;
    /**
     * This field is final and annotated non-null at construction, so the callbacks and reset write
     * to it without checks.
     */
    private final TextView _salesUnitView;

    /*________________________________________________________________________________________*/
    // CONSTRUCTORS
    /*________________________________________________________________________________________*/
    public  WHSalesUnitController(@NonNull TextView salesUnitView){
        _salesUnitView=salesUnitView;
    }

    /*________________________________________________________________________________________*/
    // OBSERVABLE
    /*________________________________________________________________________________________*/


    @Override
    public void onArticleUnavailable(Ident32 articleId,int httpStatus, int errorCode){

    }

    @Override
    public  void onArticleUpdated(Article article){
        // Every article reaching this callback must have a sales unit, because its name is read
        // without a null check. An unavailable article, by contrast, leaves the current text
        // untouched.
        final String articleSalesUnit=article.getSalesUnit().getName();
        _salesUnitView.setText(articleSalesUnit);
    }

    /*________________________________________________________________________________________*/
    // SETTER
    /*________________________________________________________________________________________*/
    public void setArticle(Article.Observable articleObservable){
        // Unsubscribing from the old article first stops its later updates from overwriting the
        // text for the new one.
        if(_articleObservable!=null)_articleObservable.removeObserver(this);
        // Blanking before subscribing keeps the previous article's unit from showing until the new
        // article reports.
        reset();
        _articleObservable=articleObservable;
        // A null observable is accepted and leaves the view blank and the controller detached.
        if(_articleObservable != null) _articleObservable.addObserver(this, true);
    }

    /*________________________________________________________________________________________*/
    //PRIVATE METHODS
    /*________________________________________________________________________________________*/
    private void reset(){
        _salesUnitView.setText(null);
    }



}
