/*
 * Image style values kept on top of StyleBase's layout values. DefaultImageUI reads them to set
 * scale type, tint, size limits and rounded clipping. copyFrom first copies the base values and
 * then copies the image values, but only when the source is an ImageStyle.
 */
package com.pelmeria.android.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * An image that fits into its view, untinted, without corners.
 */
@Product(path = "commerce", productId = ImageStyle.class)
public class DefaultImageStyle extends StyleBase implements ImageStyle {

    /**
     * A separate injected context from StyleBase's private one; setTintColorResourceId needs it to
     * be set.
     */
    @Inject private Context _context;

    /**
     * A max size of 0 means no limit, since DefaultImageUI applies limits only when a value is
     * greater than 0.
     */
    private float _maxWidth;
    private float _maxHeight;
    private ImageView.ScaleType _scaleType = ImageView.ScaleType.FIT_CENTER;
    private ColorStateList _tint;
    /**
     * A radius of 0 leaves the image unclipped.
     */
    private float _cornerRadius;
    private int _borderColor;

    @Override
    public void setMaxWidth(float maxWidth) {
        _maxWidth = maxWidth;
    }

    @Override
    public float getMaxWidth() {
        return _maxWidth;
    }

    @Override
    public void setMaxHeight(float maxHeight) {
        _maxHeight = maxHeight;
    }

    @Override
    public float getMaxHeight() {
        return _maxHeight;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        _scaleType = scaleType;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return _scaleType;
    }

    @Override
    public void setTint(int color) {
        // A colour of 0 clears the tint, so fully transparent can't be set through this method;
        // setTintColorStateList can do it. Any other colour becomes a single-colour list.
        _tint = color == 0 ? null : ColorStateList.valueOf(color);
    }

    @Override
    public void setTintColorResourceId(int colorRes) {
        // Resolves the resource right away with the injected context, so the call must come after
        // injection.
        _tint = ContextCompat.getColorStateList(_context, colorRes);
    }

    @Override
    public void setTintColorStateList(@Nullable ColorStateList tint) {
        _tint = tint;
    }

    @Nullable
    @Override
    public ColorStateList getTint() {
        return _tint;
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        _cornerRadius = cornerRadius;
    }

    @Override
    public float getCornerRadius() {
        return _cornerRadius;
    }

    @Override
    public void setBorderColor(int color) {
        _borderColor = color;
    }

    @Override
    public int getBorderColor() {
        return _borderColor;
    }

    /**
     * Calls super first so the layout and background values are copied. A plain Style source
     * leaves this style's image fields unchanged.
     */
    @Override
    public void copyFrom(@NonNull Style style) {
        super.copyFrom(style);
        if (style instanceof ImageStyle) {
            ImageStyle imageStyle = (ImageStyle) style;
            _maxWidth = imageStyle.getMaxWidth();
            _maxHeight = imageStyle.getMaxHeight();
            _scaleType = imageStyle.getScaleType();
            // The tint list is copied by reference, not rebuilt.
            _tint = imageStyle.getTint();
            _cornerRadius = imageStyle.getCornerRadius();
            _borderColor = imageStyle.getBorderColor();
        }
    }
}
