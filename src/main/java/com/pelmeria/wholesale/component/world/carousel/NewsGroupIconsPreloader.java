/*
 * Warms icon data for every entry of a news group. setNewsGroup keeps one NewsEntry observable per
 * entry id, and when an entry updates its icon is loaded once per icon id at the carousel item's
 * pixel size. When an icon updates, its bitmap is fetched in an AsyncTask if not yet ready. Entry
 * observables are reconciled on each group change, while icon observables are kept in the map and
 * never removed.
 */
package com.pelmeria.wholesale.component.world.carousel;

import android.support.annotation.NonNull;

import com.pelmeria.android.common.AsyncTask;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.icon.Icon;
import com.pelmeria.android.model.shop.icon.IconObserver;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.model.shop.news.NewsEntryObserver;
import com.pelmeria.android.model.shop.news.NewsGroup;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Preloads all icons from a news group.
 */
class NewsGroupIconsPreloader implements IconObserver, NewsEntryObserver{
    @NonNull
    private final ImageSize _imageSize;

    @NonNull
    private final Map<Ident32, Icon.Observable> _iconObservables  = new HashMap<>();

    /**
     * Starts as an empty immutable map; remove on it just returns null, so the first setNewsGroup
     * loads every entry.
     */
    private Map<Ident32, NewsEntry.Observable> _newsEntryObservables = Collections.emptyMap();

    NewsGroupIconsPreloader(@NonNull CarouselItemStyle itemStyle) {
        // Converts the item container size from dp to pixels once, at construction.
        int pixelWidth = StyleUtil.dpToPixel(itemStyle.getContainerStyle().getWidth());
        int pixelHeight = StyleUtil.dpToPixel(itemStyle.getContainerStyle().getHeight());
        _imageSize = new ImageSize(pixelWidth, pixelHeight);
    }

    @Override
    public void onIconUnavailable(Ident32 iconId, int httpStatus, int errorCode) {

    }

    @Override
    public void onIconUpdated(Icon icon) {
        AsyncTask<Icon, Void, Void> task = new AsyncTask<Icon, Void, Void>() {
            @Override
            protected Void doInBackground(Icon... icons) throws Exception {
                Icon icon = icons[0];
                // getBitmap is called off the UI thread only when the bitmap is not ready, and its
                // return value is discarded.
                if(!icon.isBitmapReady()) {
                    icon.getBitmap();
                }
                return null;
            }
        };
        task.execute(icon);
    }

    @Override
    public void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode) {

    }

    @Override
    public void onNewsEntryUpdated(NewsEntry newsEntry) {
        Ident32 iconId = newsEntry.getIconId();
        // Entries that share an icon id trigger a single load, and that icon stays observed after
        // the entry leaves the group.
        if (!_iconObservables.containsKey(iconId)) {
            Icon.Observable observable = Icon.load(iconId, _imageSize);
            _iconObservables.put(iconId, observable);
            observable.addObserver(this, true);
        }
    }

    protected void setNewsGroup(@NonNull NewsGroup newsGroup) {
        Map<Ident32, NewsEntry.Observable> unusedObservables = _newsEntryObservables;
        _newsEntryObservables = new HashMap<>();

        for(Ident32 newsEntryId : newsGroup.getNewsEntryIds()) {
            // Reconciles old and new ids: with old {A, B} and new {B, C}, B's observable is
            // reused, C is loaded and subscribed, and A remains in unusedObservables to be
            // unsubscribed below.
            NewsEntry.Observable newsEntryObservable = unusedObservables.remove(newsEntryId);
            if(newsEntryObservable==null) {
                newsEntryObservable = NewsEntry.load(newsEntryId);
                newsEntryObservable.addObserver(this);
            }
            _newsEntryObservables.put(newsEntryId, newsEntryObservable);
        }
        // Entries left over are no longer in the group and are not observed any more.
        for (NewsEntry.Observable unusedObservable : unusedObservables.values()) {
            unusedObservable.removeObserver(this);
        }
    }
}
