/*
 * Shows one shop icon in an ImageView. setIconId drops the icon observed before, shows the
 * placeholder and loads the new icon at a square size taken from the view's layout width. The
 * observer callbacks then swap in the bitmap, or return to the placeholder when there is no bitmap
 * or the icon is unavailable. It is shared by the article and department icon controllers.
 */
package com.pelmeria.android.component.catalog.tableviewcells.icon;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelmeria.android.component.common.ImageSize;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.icon.Icon;
import com.pelmeria.android.model.shop.icon.IconObserver;

/**
 * Shows a shop icon in an ImageView, with a placeholder until it is loaded or when there is none.
 */
class IconImageController implements IconObserver {

    private final ImageView _imageView;
    private int _placeHolderResId;
    private Icon.Observable _icon;

    IconImageController(@NonNull ImageView imageView, int placeHolderResId) {
        _imageView = imageView;
        _placeHolderResId = placeHolderResId;
    }

    void setPlaceHolderResId(int placeHolderResId) {
        _placeHolderResId = placeHolderResId;
        // An icon that is shown keeps its bitmap. The placeholder is redrawn only when there is no
        // icon or its state is not available.
        if (_icon == null || !_icon.getState().isAvailable()) {
            showPlaceHolder();
        }
    }

    void setIconId(@Nullable Ident32 iconId) {
        if (_icon != null) {
            _icon.removeObserver(this);
            // Clearing the reference keeps a placeholder change afterwards from checking the old
            // icon's state.
            _icon = null;
        }
        // The placeholder appears at once, so an old bitmap never stays on screen while the next
        // icon loads or when the id is null.
        showPlaceHolder();
        if (iconId != null) {
            // The request is square and sized by the layout width. A width of 120 asks for 120 by
            // 120. Without layout params, or with MATCH_PARENT (-1) or WRAP_CONTENT (-2), the max
            // with 1 asks for 1 by 1.
            int size = Math.max(_imageView.getLayoutParams() != null ? _imageView.getLayoutParams().width : 0, 1);
            _icon = Icon.load(iconId, new ImageSize(size, size));
            _icon.addObserver(this, true);
        }
    }

    @Override
    public void onIconUpdated(Icon icon) {
        Bitmap bitmap = icon.getBitmap();
        // An update without a bitmap falls back to the placeholder rather than leaving the last
        // image.
        if (bitmap != null) {
            _imageView.setImageBitmap(bitmap);
        } else {
            showPlaceHolder();
        }
    }

    @Override
    public void onIconUnavailable(Ident32 iconId, int httpStatus, int errorCode) {
        showPlaceHolder();
    }

    private void showPlaceHolder() {
        _imageView.setImageResource(_placeHolderResId);
    }
}
