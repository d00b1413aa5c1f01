/*
 * Applies three style objects to the views of a catalog title row: the title style to
 * catalogLabel, the action style to the second TextView, and the chevron style to the tintable
 * image. Each setter stores its style, sets one dirty bit and requests a rebind. executeBindings
 * then copies and clears the dirty mask, reads getters only for the groups whose bit or the
 * invalidate-all bit is set, and pushes those values to the views through CustomBindings and the
 * framework setters. The catalog_all LinearLayout is found by id and handed to the superclass, but
 * none of these styles touch it.
 */
package com.pelmeria.wholesale.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmeria.android.common.widget.TintableImageView;
import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.wholesale.BR;
import com.pelmeria.wholesale.R;

public class LegacyWorldAssortmentTitleBindingImpl extends LegacyWorldAssortmentTitleBinding {

    /**
     * No included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression are mapped to fixed slots; catalog_all goes
        // to slot 4, which the constructor casts to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the last of the 5 slots passed to mapBindings, after the tag-bound views at
        // indices 0 to 3.
        sViewsWithIds.put(R.id.catalog_all, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.pelmeria.android.common.widget.TintableImageView mboundView3;

    public LegacyWorldAssortmentTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array: index 0 is the root RelativeLayout, 1 to 3 are the
        // styled views, and 4 is catalog_all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LegacyWorldAssortmentTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields the binding tracks, which matches onFieldChange
        // never asking for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings finds the bound views by their tags, so each tag is cleared once the view
        // has been stored.
        this.catalogLabel.setTag(null);
        this.mboundView0 =  (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 =  (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 =  (com.pelmeria.android.common.widget.TintableImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies all three style groups,
        // even with no style set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and every group mask below includes it (0x9, 0xa,
                // 0xc), so this one value triggers all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; reading under the lock matches how
            // setters and executeBindings change the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare; a value of
        // the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.actionStyle == variableId) {
            setActionStyle((com.pelmeria.android.ui.text.TextStyle) variable);
        }
        else if (BR.chevronStyle == variableId) {
            setChevronStyle((com.pelmeria.android.ui.image.ImageStyle) variable);
        }
        else if (BR.titleStyle == variableId) {
            setTitleStyle((com.pelmeria.android.ui.text.TextStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionStyle(@Nullable com.pelmeria.android.ui.text.TextStyle ActionStyle) {
        // Set bit 0x1. For example, calling only setActionStyle leaves the mask at 0x1: 0x1&0x9 is
        // nonzero, while 0x1&0xa and 0x1&0xc are zero, so only the action TextView is restyled.
        this.mActionStyle = ActionStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionStyle);
        super.requestRebind();
    }
    @Override
    public void setChevronStyle(@Nullable com.pelmeria.android.ui.image.ImageStyle ChevronStyle) {
        // Bit 0x2 selects the chevron group, tested with mask 0xa.
        this.mChevronStyle = ChevronStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.chevronStyle);
        super.requestRebind();
    }
    @Override
    public void setTitleStyle(@Nullable com.pelmeria.android.ui.text.TextStyle TitleStyle) {
        // Bit 0x4 selects the title group, tested with mask 0xc.
        this.mTitleStyle = TitleStyle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleStyle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets bits for a later pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The style fields are read once into locals so one pass uses a consistent set of styles.
        com.pelmeria.android.ui.text.TextStyle actionStyle = mActionStyle;
        com.pelmeria.android.ui.image.ImageStyle chevronStyle = mChevronStyle;
        com.pelmeria.android.ui.text.TextStyle titleStyle = mTitleStyle;
        // These zero and null values stay in place for any group whose style is null, and the
        // apply blocks below pass them to the views as they are.
        float actionStylePaddingRight = 0f;
        int actionStyleTextSize = 0;
        android.text.TextUtils.TruncateAt actionStyleEllipsize = null;
        int actionStyleMinLines = 0;
        android.graphics.Typeface actionStyleTypeface = null;
        android.graphics.drawable.Drawable actionStyleBackground = null;
        float actionStylePaddingBottom = 0f;
        float actionStyleWeight = 0f;
        int actionStyleMaxLines = 0;
        int actionStyleLayoutGravity = 0;
        android.content.res.ColorStateList actionStyleTextColor = null;
        float actionStylePaddingLeft = 0f;
        float chevronStylePaddingLeft = 0f;
        float chevronStylePaddingRight = 0f;
        float chevronStylePaddingTop = 0f;
        android.content.res.ColorStateList chevronStyleTint = null;
        float chevronStylePaddingBottom = 0f;
        float titleStylePaddingRight = 0f;
        float titleStylePaddingTop = 0f;
        android.graphics.drawable.Drawable titleStyleBackground = null;
        int titleStyleLayoutGravity = 0;
        float titleStylePaddingLeft = 0f;
        float titleStyleWeight = 0f;
        int titleStyleTextSize = 0;
        android.text.TextUtils.TruncateAt titleStyleEllipsize = null;
        int titleStyleMaxLines = 0;
        android.content.res.ColorStateList titleStyleTextColor = null;
        android.graphics.Typeface titleStyleTypeface = null;
        int titleStyleMinLines = 0;
        float titleStylePaddingBottom = 0f;

        // field references from view model
        if ((dirtyFlags & 0x9L) != 0) {
            // Getters run only for a non-null style; this test sits inside the 0x9 check, which is
            // action bit 0x1 or invalidate-all 0x8.
            if (actionStyle != null) {
                // read actionStyle.paddingRight
                actionStylePaddingRight = actionStyle.getPaddingRight();
                // read actionStyle.textSize
                actionStyleTextSize = actionStyle.getTextSize();
                // read actionStyle.ellipsize
                actionStyleEllipsize = actionStyle.getEllipsize();
                // read actionStyle.minLines
                actionStyleMinLines = actionStyle.getMinLines();
                // read actionStyle.typeface
                actionStyleTypeface = actionStyle.getTypeface();
                // read actionStyle.background
                actionStyleBackground = actionStyle.getBackground();
                // read actionStyle.paddingBottom
                actionStylePaddingBottom = actionStyle.getPaddingBottom();
                // read actionStyle.weight
                actionStyleWeight = actionStyle.getWeight();
                // read actionStyle.maxLines
                actionStyleMaxLines = actionStyle.getMaxLines();
                // read actionStyle.layoutGravity
                actionStyleLayoutGravity = actionStyle.getLayoutGravity();
                // read actionStyle.textColor
                actionStyleTextColor = actionStyle.getTextColor();
                // read actionStyle.paddingLeft
                actionStylePaddingLeft = actionStyle.getPaddingLeft();
            }
        }
        // 0xa is chevron bit 0x2 plus invalidate-all 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            if (chevronStyle != null) {
                // read chevronStyle.paddingLeft
                chevronStylePaddingLeft = chevronStyle.getPaddingLeft();
                // read chevronStyle.paddingRight
                chevronStylePaddingRight = chevronStyle.getPaddingRight();
                // read chevronStyle.paddingTop
                chevronStylePaddingTop = chevronStyle.getPaddingTop();
                // read chevronStyle.tint
                chevronStyleTint = chevronStyle.getTint();
                // read chevronStyle.paddingBottom
                chevronStylePaddingBottom = chevronStyle.getPaddingBottom();
            }
        }
        // 0xc is title bit 0x4 plus invalidate-all 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            if (titleStyle != null) {
                // read titleStyle.paddingRight
                titleStylePaddingRight = titleStyle.getPaddingRight();
                // read titleStyle.paddingTop
                titleStylePaddingTop = titleStyle.getPaddingTop();
                // read titleStyle.background
                titleStyleBackground = titleStyle.getBackground();
                // read titleStyle.layoutGravity
                titleStyleLayoutGravity = titleStyle.getLayoutGravity();
                // read titleStyle.paddingLeft
                titleStylePaddingLeft = titleStyle.getPaddingLeft();
                // read titleStyle.weight
                titleStyleWeight = titleStyle.getWeight();
                // read titleStyle.textSize
                titleStyleTextSize = titleStyle.getTextSize();
                // read titleStyle.ellipsize
                titleStyleEllipsize = titleStyle.getEllipsize();
                // read titleStyle.maxLines
                titleStyleMaxLines = titleStyle.getMaxLines();
                // read titleStyle.textColor
                titleStyleTextColor = titleStyle.getTextColor();
                // read titleStyle.typeface
                titleStyleTypeface = titleStyle.getTypeface();
                // read titleStyle.minLines
                titleStyleMinLines = titleStyle.getMinLines();
                // read titleStyle.paddingBottom
                titleStylePaddingBottom = titleStyle.getPaddingBottom();
            }
        }
        // Uses the same mask as the read block above, so each view is written only when its values
        // were just refreshed.
        if ((dirtyFlags & 0xcL) != 0) {

            com.pelmeria.android.style.CustomBindings.setLayoutGravity(this.catalogLabel, titleStyleLayoutGravity);
            com.pelmeria.android.style.CustomBindings.setLayoutWeight(this.catalogLabel, titleStyleWeight);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.catalogLabel, titleStyleBackground);
            this.catalogLabel.setEllipsize(titleStyleEllipsize);
            this.catalogLabel.setMaxLines(titleStyleMaxLines);
            this.catalogLabel.setMinLines(titleStyleMinLines);
            this.catalogLabel.setTextColor(titleStyleTextColor);
            com.pelmeria.android.style.CustomBindings.setTextSize(this.catalogLabel, titleStyleTextSize);
            com.pelmeria.android.style.CustomBindings.setTypeFace(this.catalogLabel, titleStyleTypeface);
            com.pelmeria.android.style.CustomBindings.setPaddingBottom(this.catalogLabel, titleStylePaddingBottom);
            com.pelmeria.android.style.CustomBindings.setPaddingLeft(this.catalogLabel, titleStylePaddingLeft);
            com.pelmeria.android.style.CustomBindings.setPaddingRight(this.catalogLabel, titleStylePaddingRight);
            // The title style's top padding goes to the root RelativeLayout, not to catalogLabel,
            // which gets only left, right and bottom padding.
            com.pelmeria.android.style.CustomBindings.setPaddingTop(this.mboundView0, titleStylePaddingTop);
        }
        // The action style sets no top padding, so the action TextView keeps its own.
        if ((dirtyFlags & 0x9L) != 0) {

            com.pelmeria.android.style.CustomBindings.setLayoutGravity(this.mboundView2, actionStyleLayoutGravity);
            com.pelmeria.android.style.CustomBindings.setLayoutWeight(this.mboundView2, actionStyleWeight);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, actionStyleBackground);
            this.mboundView2.setEllipsize(actionStyleEllipsize);
            this.mboundView2.setMaxLines(actionStyleMaxLines);
            this.mboundView2.setMinLines(actionStyleMinLines);
            this.mboundView2.setTextColor(actionStyleTextColor);
            com.pelmeria.android.style.CustomBindings.setTextSize(this.mboundView2, actionStyleTextSize);
            com.pelmeria.android.style.CustomBindings.setTypeFace(this.mboundView2, actionStyleTypeface);
            com.pelmeria.android.style.CustomBindings.setPaddingBottom(this.mboundView2, actionStylePaddingBottom);
            com.pelmeria.android.style.CustomBindings.setPaddingLeft(this.mboundView2, actionStylePaddingLeft);
            com.pelmeria.android.style.CustomBindings.setPaddingRight(this.mboundView2, actionStylePaddingRight);
        }
        // The chevron style supplies only four paddings and a tint; the image's other properties
        // are left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            com.pelmeria.android.style.CustomBindings.setPaddingBottom(this.mboundView3, chevronStylePaddingBottom);
            com.pelmeria.android.style.CustomBindings.setPaddingLeft(this.mboundView3, chevronStylePaddingLeft);
            com.pelmeria.android.style.CustomBindings.setPaddingRight(this.mboundView3, chevronStylePaddingRight);
            com.pelmeria.android.style.CustomBindings.setPaddingTop(this.mboundView3, chevronStylePaddingTop);
            com.pelmeria.android.style.CustomBindings.setImageViewTint(this.mboundView3, chevronStyleTint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionStyle
        flag 1 (0x2L): chevronStyle
        flag 2 (0x4L): titleStyle
        flag 3 (0x8L): null
    flag mapping end*/
}
