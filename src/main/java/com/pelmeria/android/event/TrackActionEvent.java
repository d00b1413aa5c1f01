/*
 * An event that DefaultEventHandler answers by passing its category, context, action and optional
 * article id to the app's tracker.
 */
package com.pelmeria.android.event;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.service.analytics.DefaultTrackAction;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;

/**
 * Asks the handlers to track an action of the user, optionally on an article.
 */
public class TrackActionEvent extends Event {

    /**
     * Category and action are fixed at construction; only the article id can be set later.
     */
    private final TrackCategory _trackCategory;
    private final DefaultTrackAction _trackAction;
    private Ident32 _articleId;

    public TrackActionEvent(TrackCategory trackCategory, TrackContext trackContext, DefaultTrackAction trackAction) {
        _trackCategory = trackCategory;
        _trackAction = trackAction;
        // The track context is kept in the Event base class, where every handler reads it.
        setTrackContext(trackContext);
    }

    public TrackCategory getTrackCategory() {
        return _trackCategory;
    }

    public DefaultTrackAction getTrackAction() {
        return _trackAction;
    }

    public Ident32 getArticleId() {
        return _articleId;
    }

    /**
     * Without this call the article id stays null and the action is tracked without an article.
     */
    public void setArticleId(Ident32 articleId) {
        _articleId = articleId;
    }
}
