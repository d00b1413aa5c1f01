package com.pelmeria.android.ui.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Wraps an image so that its style's foreground shows. From Android M on, an image view draws its
 * foreground itself, so the wrapper is the image.
 */
public class PreMarshmallowComponentWrapper {

    private final ImageUI _imageUI;

    public PreMarshmallowComponentWrapper(@NonNull Context context, @NonNull ComponentFactory factory, @NonNull ImageUI imageUI) {
        _imageUI = imageUI;
    }

    @NonNull
    public ComponentUI getComponent() {
        return _imageUI;
    }

    /**
     * The image applies the style itself.
     */
    public void applyStyle(@NonNull ImageStyle style) {
    }
}
