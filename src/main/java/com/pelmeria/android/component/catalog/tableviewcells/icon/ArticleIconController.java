/*
 * Made through the component factory, which injects the context. init then builds the ImageView in
 * the row's icon frame. After that, setArticle swaps the observed article and passes each update's
 * icon id to an IconImageController. setArticle and the observer callbacks use the controller that
 * init creates, so init must run first.
 */
package com.pelmeria.android.component.catalog.tableviewcells.icon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * The icon of an article row, in the row's icon frame. Created through the component factory.
 */
public class ArticleIconController implements ArticleObserver {

    /**
     * Set by injection, not by any code here. init reads it to create the ImageView, so an
     * instance built with new and no injection has no context.
     */
    @Inject private Context _context;

    private IconImageController _imageController;
    private Article.Observable _article;

    public void init(@NonNull ViewGroup iconFrame) {
        ImageView imageView = new ImageView(_context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image view takes the frame's layout width and height. That width is also the size
        // IconImageController requests for the icon.
        iconFrame.addView(imageView, new ViewGroup.LayoutParams(iconFrame.getLayoutParams().width, iconFrame.getLayoutParams().height));
        _imageController = new IconImageController(imageView, R.drawable.article_placeholder);
        _imageController.setIconId(null);
    }

    public void setArticle(@Nullable Article.Observable article) {
        if (_article != null) {
            _article.removeObserver(this);
        }
        _article = article;
        // Resetting to the placeholder before observing the new article keeps a reused row from
        // showing the previous article's icon while the new one loads.
        _imageController.setIconId(null);
        if (article != null) {
            article.addObserver(this, true);
        }
    }

    @Override
    public void onArticleUpdated(Article article) {
        _imageController.setIconId(article.getIconId());
    }

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int error) {
        // An unavailable article falls back to the placeholder instead of keeping an earlier icon.
        _imageController.setIconId(null);
    }
}
