/*
 * Concrete carousel_ui binding that copies every property of a CarouselStyle onto the container
 * and the cover-flow view. setStyle and invalidateAll record a bit in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those flags together, reads
 * all the style getters in one pass and pushes the values through CustomBindings,
 * ViewBindingAdapter and plain View setters. Both flag bits lead to the same full update, so any
 * change rewrites every property, and a null style writes zeros, false and null drawables instead
 * of keeping the old values.
 */
package com.pelmeria.wholesale.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmeria.wholesale.BR;

public class CarouselUiBindingImpl extends CarouselUiBinding {

    /**
     * Both static tables are null because the layout has no included layouts and no extra id-only
     * views beyond the two bound ones.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a style change and bit 0x2 a full invalidation; the starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public CarouselUiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of two views: index 0 is the container and
        // index 1 the carousel, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CarouselUiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelmeria.android.common.widget.coverflow.InfiniteCoverFlow) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Tags are cleared once the views are mapped, and setRootTag stores this binding on the
        // root so a later bind on the same view can find it.
        this.carousel.setTag(null);
        this.carouselContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten; 0x2 still passes the
                // 0x3 test in executeBindings, so the style is applied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings has not yet consumed
            // the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the style variable is recognised; other ids return false, and a value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.style == variableId) {
            setStyle((com.pelmeria.wholesale.component.world.carousel.CarouselStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyle(@Nullable com.pelmeria.wholesale.component.world.carousel.CarouselStyle Style) {
        this.mStyle = Style;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled executeBindings
            // sees this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so field-change callbacks
        // never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setStyle arriving during the update sets
            // a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a null style: with mStyle null and flags 0x2, width, height,
        // spacing and paddings are passed as 0f, gravity as 0, both clip flags as false, and
        // background and foreground as null.
        float paddingTop = 0f;
        float paddingBottom = 0f;
        float paddingLeft = 0f;
        float weight = 0f;
        int gravity = 0;
        boolean clipToPadding = false;
        boolean clipChildren = false;
        float paddingRight = 0f;
        float layout_height = 0f;
        float layout_width = 0f;
        float spacing = 0f;
        com.pelmeria.wholesale.component.world.carousel.CarouselStyle style = mStyle;
        android.graphics.drawable.Drawable paddingTopStyleDrawable = null;
        android.graphics.drawable.Drawable paddingTopStyleForeground = null;

        // 0x3 covers both the style bit and the invalidate bit; with neither set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (style != null) {
                    // read style.paddingTop
                    paddingTop = style.getPaddingTop();
                    // read style.paddingBottom
                    paddingBottom = style.getPaddingBottom();
                    // read style.paddingLeft
                    paddingLeft = style.getPaddingLeft();
                    // read style.weight
                    weight = style.getWeight();
                    // read style.foreground
                    paddingTopStyleForeground = style.getForeground();
                    // read style.clipToPadding
                    clipToPadding = style.getClipToPadding();
                    // read style.background
                    paddingTopStyleDrawable = style.getBackground();
                    // read style.width
                    layout_width = style.getWidth();
                    // read style.height
                    layout_height = style.getHeight();
                    // read style.spacing
                    spacing = style.getSpacing();
                    // read style.paddingRight
                    paddingRight = style.getPaddingRight();
                    // read style.layoutGravity
                    gravity = style.getLayoutGravity();
                    // read style.clipChildren
                    clipChildren = style.getClipChildren();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Spacing goes to the cover-flow; every other property targets the container.
            com.pelmeria.android.style.CustomBindings.setSpacing(this.carousel, spacing);
            com.pelmeria.android.style.CustomBindings.setLayoutWidth(this.carouselContainer, layout_width);
            com.pelmeria.android.style.CustomBindings.setLayoutHeight(this.carouselContainer, layout_height);
            com.pelmeria.android.style.CustomBindings.setLayoutGravity(this.carouselContainer, gravity);
            com.pelmeria.android.style.CustomBindings.setLayoutWeight(this.carouselContainer, weight);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.carouselContainer, paddingTopStyleDrawable);
            this.carouselContainer.setClipChildren(clipChildren);
            this.carouselContainer.setClipToPadding(clipToPadding);
            com.pelmeria.android.style.CustomBindings.setPaddingBottom(this.carouselContainer, paddingBottom);
            com.pelmeria.android.style.CustomBindings.setPaddingLeft(this.carouselContainer, paddingLeft);
            com.pelmeria.android.style.CustomBindings.setPaddingRight(this.carouselContainer, paddingRight);
            com.pelmeria.android.style.CustomBindings.setPaddingTop(this.carouselContainer, paddingTop);
        }
        // getBuildSdkInt gates setForeground, which View gains in API 23; below that level the
        // style's foreground is read but never applied.
        if (getBuildSdkInt() >= 23) {
            if ((dirtyFlags & 0x3L) != 0) {
                // setForeground is only available from API 23

                this.carouselContainer.setForeground(paddingTopStyleForeground);
            }
        }
    }
}
