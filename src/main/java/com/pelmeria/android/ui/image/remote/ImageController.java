package com.pelmeria.android.ui.image.remote;

import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Shows the shop's image of an id.
 */
@ProductId
public interface ImageController {

    void applyStyle(ImageStyle style);

    void setImageId(@Nullable Ident32 imageId);

    /**
     * The same image component on every call.
     */
    ComponentUI getImage();
}
