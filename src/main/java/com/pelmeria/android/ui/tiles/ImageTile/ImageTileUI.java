package com.pelmeria.android.ui.tiles.ImageTile;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.list.item.image.ImageProvider;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * An image above a title. Until the image is there, and without one, the placeholder shows (by
 * default the framework's placeholder).
 */
@ProductId
public interface ImageTileUI extends ComponentUI {

    /**
     * Puts the style's values on the tile at once; later changes to the style do not show.
     */
    void applyStyle(ImageTileStyle style);

    void setImageProvider(@Nullable ImageProvider imageProvider);

    void setTitle(@Nullable String title);

    void setPlaceholderId(@DrawableRes int placeholderId);

    /**
     * How long (ms) an arriving image fades in; 0 shows it at once.
     */
    void setImageTransitionDuration(int duration);

    void hideTitle(boolean hide);
}
