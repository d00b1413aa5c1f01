/*
 * Stores a text's colour, size, gravity, line limits, ellipsis, typeface and strike-through on top
 * of StyleBase, for DefaultTextUI to apply. assemble replaces the size with the theme's default,
 * so the theme-based size holds only after it has run. copyFrom takes all eight text values from
 * another TextStyle.
 */
package com.pelmeria.android.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * Black text of the theme's default size, ending in an ellipsis when it is cut.
 */
@Product(path = "commerce", productId = TextStyle.class)
public class TextStyleBase extends StyleBase implements TextStyle {

    /**
     * Only setTextColorResourceId reads it, so resource colours work only once it is set.
     */
    @Inject private Context _context;

    private ColorStateList _textColor = ColorStateList.valueOf(Color.BLACK);
    /**
     * Overwritten in assemble; 14 remains only for a style that is never assembled.
     */
    private int _textSize = 14;
    private int _gravity = Gravity.START | Gravity.TOP;
    /**
     * Integer.MAX_VALUE means no line limit; with 0 minimum lines, the text has no minimum height.
     */
    private int _maxLines = Integer.MAX_VALUE;
    private int _minLines;
    /**
     * Has no setter; only copyFrom changes it.
     */
    private TextUtils.TruncateAt _ellipsize = TextUtils.TruncateAt.END;
    private Typeface _typeface;
    private boolean _strikeThrough;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);
        _textSize = AppTheme.getDefaultFontSize();
    }

    @Override
    public void setTextColor(int color) {
        // A single colour becomes a state list with that colour for every state.
        _textColor = ColorStateList.valueOf(color);
    }

    @Override
    public void setTextColorStateList(ColorStateList color) {
        _textColor = color;
    }

    @Override
    public void setTextColorResourceId(int resId) {
        // Resolved immediately through the injected context, using that context's theme for themed
        // colours.
        _textColor = ContextCompat.getColorStateList(_context, resId);
    }

    @Override
    public ColorStateList getTextColor() {
        return _textColor;
    }

    @Override
    public void setTextSize(int size) {
        _textSize = size;
    }

    @Override
    public int getTextSize() {
        return _textSize;
    }

    @Override
    public void setGravity(int gravity) {
        _gravity = gravity;
    }

    @Override
    public int getGravity() {
        return _gravity;
    }

    @Override
    public void setMaxLines(int maxLines) {
        _maxLines = maxLines;
    }

    @Override
    public int getMaxLines() {
        return _maxLines;
    }

    @Override
    public void setMinLines(int minLines) {
        _minLines = minLines;
    }

    @Override
    public int getMinLines() {
        return _minLines;
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {
        return _ellipsize;
    }

    @Override
    public void setTypeface(@Nullable Typeface typeface) {
        _typeface = typeface;
    }

    @Override
    public void setFontFamily(String fontFamily) {
        // Builds a normal-weight typeface of the family, replacing any typeface set before.
        _typeface = Typeface.create(fontFamily, Typeface.NORMAL);
    }

    @Nullable
    @Override
    public Typeface getTypeface() {
        return _typeface;
    }

    @Override
    public void setStrikeThrough(boolean strikeThrough) {
        _strikeThrough = strikeThrough;
    }

    @Override
    public boolean isStrikeThrough() {
        return _strikeThrough;
    }

    @Override
    public void copyFrom(@NonNull Style style) {
        super.copyFrom(style);
        // A source that is not a TextStyle changes only the base values. A TextStyle source also
        // passes its colour list and typeface objects by reference, not as copies.
        if (style instanceof TextStyle) {
            TextStyle textStyle = (TextStyle) style;
            _textColor = textStyle.getTextColor();
            _textSize = textStyle.getTextSize();
            _gravity = textStyle.getGravity();
            _maxLines = textStyle.getMaxLines();
            _minLines = textStyle.getMinLines();
            _ellipsize = textStyle.getEllipsize();
            _typeface = textStyle.getTypeface();
            _strikeThrough = textStyle.isStrikeThrough();
        }
    }
}
