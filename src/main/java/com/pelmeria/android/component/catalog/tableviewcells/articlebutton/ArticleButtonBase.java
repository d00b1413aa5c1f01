/*
 * Adds an ImageButton with the given icon to the row's button frame. On a click it passes the
 * context, article and position to the click strategy. The setters only store values, so a click
 * uses whatever strategy, article and position were set last. A recycled row therefore has to set
 * them again when it is rebound.
 */
package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.position.Position;

/**
 * An image button put into the row's button frame.
 */
public abstract class ArticleButtonBase implements ArticleButton, View.OnClickListener {

    private final Context _context;
    private final ImageButton _button;
    private ArticleButtonClickStrategy _clickStrategy;
    private Article.Observable _article;
    private Position _position;

    protected ArticleButtonBase(@NonNull Context context, @NonNull ViewGroup buttonFrame, int iconResId) {
        _context = context;
        _button = new ImageButton(context);
        _button.setImageResource(iconResId);
        // Removing the background leaves only the icon visible in the frame.
        _button.setBackground(null);
        _button.setOnClickListener(this);
        buttonFrame.addView(_button);
    }

    public View getView() {
        return _button;
    }

    @Override
    public void setClickStrategy(@Nullable ArticleButtonClickStrategy clickStrategy) {
        _clickStrategy = clickStrategy;
    }

    @Override
    public void setArticle(@Nullable Article.Observable article) {
        _article = article;
    }

    @Override
    public void setPosition(@Nullable Position position) {
        _position = position;
    }

    @Override
    public void onClick(View view) {
        // Without a strategy the click is ignored; the article and position may be null, and the
        // strategy must cope with that.
        if (_clickStrategy != null) {
            _clickStrategy.onClick(_context, _article, _position);
        }
    }
}
