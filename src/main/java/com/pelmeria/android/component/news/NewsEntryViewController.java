/*
 * Builds in code a vertical layout with a full-width image over a text label. It picks one news
 * entry from the id array and index in the Intent and observes that entry. Each update sets the
 * label and the screen title and loads the entry's icon into the image; an unavailable entry
 * clears the label. The observer is registered in onCreateView and removed in onDestroy, so the
 * views it writes to exist while it is registered.
 */
package com.pelmeria.android.component.news;

import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.model.shop.news.NewsEntryObserver;

/**
 * Shows one news entry: its image and its text. The Intent gives the entries' ids
 * ({@link #EXTRA_NEWS_ENTRY_IDS}) and which of them to show ({@link #EXTRA_POSITION}).
 */
public class NewsEntryViewController extends ViewControllerBase implements NewsEntryObserver {

    public static final String EXTRA_NEWS_ENTRY_IDS = "newsEntryIds";
    public static final String EXTRA_POSITION = "position";

    private ImageView _image;
    private TextView _label;
    private NewsEntry.Observable _newsEntry;
    private int _imageSize;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 240 dp in pixels, rounded: at density 2.0 this is 480 px. It is both the image height
        // and the side of the square icon requested on each update.
        int size = Math.round(240 * getContext().getResources().getDisplayMetrics().density);
        _imageSize = size;
        _image = new ImageView(getContext());
        _image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(_image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        _label = new TextView(getContext());
        _label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // One fifteenth of the image height, i.e. 16 dp: 32 px at density 2.0.
        int padding = size / 15;
        _label.setPadding(padding, padding, padding, padding);
        root.addView(_label);
        Ident32[] ids = (Ident32[]) getIntent().getSerializableExtra(EXTRA_NEWS_ENTRY_IDS);
        // A missing position extra means the first id; the ids extra must be present and the index
        // must lie within the array.
        _newsEntry = NewsEntry.load(ids[getIntent().getIntExtra(EXTRA_POSITION, 0)]);
        _newsEntry.addObserver(this, true);
        return root;
    }

    @Override
    public void onNewsEntryUpdated(@NonNull NewsEntry newsEntry) {
        _label.setText(newsEntry.getLabel());
        setTitle(newsEntry.getLabel());
        // Requests the icon at the image's pixel size on every update; the drawable is set when
        // the loader notifies its observer.
        new IconResourceModelProvider(getContext(), newsEntry.getIconId())
                .loadImage(new ImageSize(_imageSize, _imageSize))
                .addObserver(drawable -> _image.setImageDrawable(drawable), true);
    }

    @Override
    public void onNewsEntryUnavailable(@NonNull Ident32 newsEntryId, int httpStatus, int errorCode) {
        _label.setText(null);
    }

    @Override
    public void onDestroy() {
        _newsEntry.removeObserver(this);
        super.onDestroy();
    }
}
