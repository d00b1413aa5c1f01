/*
 * Stores a view's layout, padding, background, foreground and clipping values in dp, for
 * CustomBindings.applyStyle to read. The background is either a colour or a resource, and the
 * foreground is either a resource or a drawable; each setter clears the other choice. Resources
 * are resolved to drawables only when the getters are called, which needs the injected context.
 */
package com.pelmeria.android.style;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * The layout values every style has. Starts as WRAP_CONTENT without paddings or background.
 */
public class StyleBase implements Style, ComponentAssembly {

    /**
     * Used only to load background and foreground resources, so it must be injected before either
     * getter meets a resource id.
     */
    @Inject private Context _context;

    /**
     * Stored as the float -2, which StyleUtil.layoutSize recognises and passes on without
     * conversion.
     */
    private float _width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float _height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float _weight;
    private int _layoutGravity;
    protected float _paddingTop;
    protected float _paddingBottom;
    protected float _paddingLeft;
    protected float _paddingRight;
    /**
     * Boxed so that null means no colour, unlike 0, which is a valid colour.
     */
    private Integer _backgroundColor;
    private int _backgroundResourceId;
    private int _foregroundResourceId;
    private Drawable _foregroundDrawable;
    /**
     * Clipping starts enabled; copyFrom and the setters are the only ways to turn it off.
     */
    private boolean _clipChildren = true;
    private boolean _clipToPadding = true;

    /**
     * Nothing to build; the style only holds values.
     */
    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
    }

    /**
     * Copies through the Style getters, which give no way to read the background colour or
     * resource id. Background fields are therefore copied only from another StyleBase and
     * otherwise keep their current values.
     */
    @Override
    public void copyFrom(@NonNull Style style) {
        _width = style.getWidth();
        _height = style.getHeight();
        _weight = style.getWeight();
        _layoutGravity = style.getLayoutGravity();
        _paddingTop = style.getPaddingTop();
        _paddingBottom = style.getPaddingBottom();
        _paddingLeft = style.getPaddingLeft();
        _paddingRight = style.getPaddingRight();
        _clipChildren = style.getClipChildren();
        _clipToPadding = style.getClipToPadding();
        if (style instanceof StyleBase) {
            StyleBase base = (StyleBase) style;
            _backgroundColor = base._backgroundColor;
            _backgroundResourceId = base._backgroundResourceId;
            _foregroundResourceId = base._foregroundResourceId;
            // The drawable is copied by reference, so both styles hand out the same Drawable
            // object.
            _foregroundDrawable = base._foregroundDrawable;
        } else {
            _foregroundResourceId = 0;
            // Takes whatever drawable the source returns now. Later calls to getForeground return
            // that same object, so every view styled afterwards shares it.
            _foregroundDrawable = style.getForeground();
        }
    }

    // region Size and place

    @Override
    public void setWidth(float width) {
        _width = width;
    }

    @Override
    public float getWidth() {
        return _width;
    }

    @Override
    public void setHeight(float height) {
        _height = height;
    }

    @Override
    public float getHeight() {
        return _height;
    }

    @Override
    public void setWeight(float weight) {
        _weight = weight;
    }

    @Override
    public float getWeight() {
        return _weight;
    }

    @Override
    public void setLayoutGravity(int gravity) {
        _layoutGravity = gravity;
    }

    @Override
    public int getLayoutGravity() {
        return _layoutGravity;
    }

    // endregion

    // region Padding

    @Override
    public void setPadding(@NonNull Padding padding) {
        _paddingTop = padding.top;
        _paddingBottom = padding.bottom;
        _paddingLeft = padding.left;
        _paddingRight = padding.right;
    }

    @Override
    public void setPaddingTop(float padding) {
        _paddingTop = padding;
    }

    @Override
    public void setPaddingBottom(float padding) {
        _paddingBottom = padding;
    }

    @Override
    public void setPaddingLeft(float padding) {
        _paddingLeft = padding;
    }

    @Override
    public void setPaddingRight(float padding) {
        _paddingRight = padding;
    }

    @Override
    public float getPaddingTop() {
        return _paddingTop;
    }

    @Override
    public float getPaddingBottom() {
        return _paddingBottom;
    }

    @Override
    public float getPaddingLeft() {
        return _paddingLeft;
    }

    @Override
    public float getPaddingRight() {
        return _paddingRight;
    }

    // endregion

    // region Background and foreground

    @Override
    public void setBackgroundColor(int color) {
        // Clearing the resource id matters because getBackground checks the resource first and
        // would otherwise ignore the colour.
        _backgroundColor = color;
        _backgroundResourceId = 0;
    }

    @Override
    public void setBackgroundResourceId(int resId) {
        _backgroundResourceId = resId;
        // Clearing the colour keeps only one background source set.
        _backgroundColor = null;
    }

    @Nullable
    @Override
    public Drawable getBackground() {
        // When a resource is set it wins, and a drawable is loaded from the context on each call.
        if (_backgroundResourceId != 0) {
            return ContextCompat.getDrawable(_context, _backgroundResourceId);
        }
        // Otherwise returns a new ColorDrawable on each call, or null when neither a colour nor a
        // resource was set.
        return _backgroundColor != null ? new ColorDrawable(_backgroundColor) : null;
    }

    @Override
    public void setForegroundResourceId(int resId) {
        // The resource and the drawable exclude each other; setting either clears the other.
        _foregroundResourceId = resId;
        _foregroundDrawable = null;
    }

    @Override
    public void setForegroundDrawable(@Nullable Drawable drawable) {
        _foregroundDrawable = drawable;
        _foregroundResourceId = 0;
    }

    @Nullable
    @Override
    public Drawable getForeground() {
        // A resource is loaded on each call, while a set drawable is returned as the same object
        // every time.
        if (_foregroundResourceId != 0) {
            return ContextCompat.getDrawable(_context, _foregroundResourceId);
        }
        return _foregroundDrawable;
    }

    // endregion

    // region Clipping

    @Override
    public void setClipChildren(boolean clipChildren) {
        _clipChildren = clipChildren;
    }

    @Override
    public boolean getClipChildren() {
        return _clipChildren;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        _clipToPadding = clipToPadding;
    }

    @Override
    public boolean getClipToPadding() {
        return _clipToPadding;
    }

    // endregion
}
