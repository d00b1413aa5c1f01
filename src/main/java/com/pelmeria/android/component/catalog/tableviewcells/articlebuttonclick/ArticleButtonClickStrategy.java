/*
 * Defines the action a catalog row's action button runs. Subclasses supply onClick. The base class
 * only holds a tracking category and context, which whoever configures the strategy sets and reads
 * back.
 */
package com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * What a row's action button does.
 */
public abstract class ArticleButtonClickStrategy {

    private TrackCategory _trackCategory;
    private TrackContext _trackContext;

    /**
     * Both values are stored as given, nulls included. The getters return whatever was set last,
     * or null if this was never called.
     */
    public void setTrackInfo(TrackCategory trackCategory, TrackContext trackContext) {
        _trackCategory = trackCategory;
        _trackContext = trackContext;
    }

    public TrackCategory getTrackCategory() {
        return _trackCategory;
    }

    public TrackContext getTrackContext() {
        return _trackContext;
    }

    /**
     * Either the article or the position may be absent, so each implementation decides what a
     * click does without them.
     */
    public abstract void onClick(@NonNull Context context, @Nullable Article.Observable article, @Nullable Position position);
}
