/*
 * Shows an article's number in a text view and keeps it in step with the bound article through
 * observation. setArticle drops the old subscription, blanks the view and subscribes to the new
 * article. Updates write the number, and an unavailable article blanks it again.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells.article;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;

public class WHArticleNumberController implements ArticleObserver {

    private Article.Observable _articleObservable;
    /**
     * This field is final and required non-null by the constructor, so reset and onArticleUpdated
     * use it without checks.
     */
    private final TextView _articleNumberView;

    public WHArticleNumberController (@NonNull TextView articleNumberView){
            this._articleNumberView = articleNumberView;
        }

        /*________________________________________________________________________________________*/
        // OBSERVABLE
        /*________________________________________________________________________________________*/

        @Override
        public void onArticleUnavailable (Ident32 articleId,int httpStatus, int errorCode){
            // Clearing on failure stops the number of an article that failed to load from being
            // shown.
            reset();
        }

        @Override
        public void onArticleUpdated (Article article){
            final String articleNumber = article.getNumber();
            _articleNumberView.setText(articleNumber);
        }


        /*________________________________________________________________________________________*/
        // SETTER
        /*________________________________________________________________________________________*/

        public void setArticle (Article.Observable articleObservable){
            if (_articleObservable != null) _articleObservable.removeObserver(this);
            // Blanking before subscribing means the row shows nothing, not the previous article's
            // number, until the new article reports.
            reset();
            _articleObservable = articleObservable;
            // A null observable just leaves the controller detached with an empty view.
            if (_articleObservable != null) _articleObservable.addObserver(this, true);
        }


        /*________________________________________________________________________________________*/
        // PRIVATE METHODS
        /*________________________________________________________________________________________*/

        private void reset () {
            _articleNumberView.setText(null);
        }

}
