/*
 * Concrete grid_ui binding that maps a GridStyle onto the grid and its container. setStyle and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits, reads the style once, then applies column count,
 * spacings and paddings to the grid and the background to the container. Either bit triggers the
 * full update, and a null style applies zero columns, zero spacing and padding, and a null
 * background.
 */
package com.pelmeria.wholesale.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmeria.wholesale.BR;

public class GridUiBindingImpl extends GridUiBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 means the style changed and 0x2 means everything is invalid; the starting -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public GridUiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the root: index 0 is the FrameLayout container and
        // index 1 the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GridUiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelmeria.android.common.widget.StableGridView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Tags are cleared after mapping; setRootTag records this binding on the root view.
        this.grid.setTag(null);
        this.gridContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is still covered because 0x2 passes the same
                // 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than style; a value that is not a GridStyle throws a
        // ClassCastException at the cast.
        if (BR.style == variableId) {
            setStyle((com.pelmeria.wholesale.component.gridlayout.GridStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyle(@Nullable com.pelmeria.wholesale.component.gridlayout.GridStyle Style) {
        this.mStyle = Style;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pending pass applies this
            // style.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this callback never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together lets a concurrent setStyle set a new bit for
            // a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numColumns = 0;
        float horizontalSpacing = 0f;
        float verticalSpacing = 0f;
        com.pelmeria.wholesale.component.gridlayout.GridStyle style = mStyle;
        float paddingTop = 0f;
        // Despite its name, padding holds the bottom padding read below.
        float padding = 0f;
        float paddingLeft = 0f;
        android.graphics.drawable.Drawable paddingTopStyleDrawable = null;
        float paddingRight = 0f;

        if ((dirtyFlags & 0x3L) != 0) {



                if (style != null) {
                    // read style.paddingTop
                    paddingTop = style.getPaddingTop();
                    // read style.paddingBottom
                    padding = style.getPaddingBottom();
                    // read style.paddingLeft
                    paddingLeft = style.getPaddingLeft();
                    // read style.horizontalSpacing
                    horizontalSpacing = style.getHorizontalSpacing();
                    // read style.columnCount
                    numColumns = style.getColumnCount();
                    // read style.background
                    paddingTopStyleDrawable = style.getBackground();
                    // read style.verticalSpacing
                    verticalSpacing = style.getVerticalSpacing();
                    // read style.paddingRight
                    paddingRight = style.getPaddingRight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelmeria.android.style.CustomBindings.setHorizontalSpacing(this.grid, horizontalSpacing);
            this.grid.setNumColumns(numColumns);
            com.pelmeria.android.style.CustomBindings.setVerticalSpacing(this.grid, verticalSpacing);
            // Paddings apply to the grid itself, while the background goes only to gridContainer.
            com.pelmeria.android.style.CustomBindings.setPaddingBottom(this.grid, padding);
            com.pelmeria.android.style.CustomBindings.setPaddingLeft(this.grid, paddingLeft);
            com.pelmeria.android.style.CustomBindings.setPaddingRight(this.grid, paddingRight);
            com.pelmeria.android.style.CustomBindings.setPaddingTop(this.grid, paddingTop);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.gridContainer, paddingTopStyleDrawable);
        }
    }
}
