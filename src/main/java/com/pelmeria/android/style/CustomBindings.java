/*
 * Converts dp style values into pixel layout params, paddings and widget spacings on Android
 * views. applyStyle runs the layout setters one after another, and each setter reads the view's
 * current layout params, changes one field and sets them back. As a result, the first setter on a
 * view without params attaches the LinearLayout params that the following setters reuse.
 */
package com.pelmeria.android.style;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.common.widget.StableGridView;
import com.pelmeria.android.common.widget.coverflow.InfiniteCoverFlow;

/**
 * Puts style values (dp) on views; the data bindings and the UI components use them. A view
 * without layout params gets LinearLayout params, which the layout UIs convert when they add it.
 */
public class CustomBindings {

    /**
     * Puts every layout value of the style on the view.
     */
    public static void applyStyle(View view, Style style) {
        // Width and height go through StyleUtil.layoutSize, so -1 and -2 pass unchanged and other
        // values become pixels; for example, 100 dp at density 2.0 gives 200 px.
        setLayoutWidth(view, style.getWidth());
        setLayoutHeight(view, style.getHeight());
        // Gravity and weight come after the size setters and rely on the params those setters have
        // already attached.
        setLayoutGravity(view, style.getLayoutGravity());
        setLayoutWeight(view, style.getWeight());
        // Each side is rounded to whole pixels on its own; for example, 1.3 dp at density 2.0
        // gives round(2.6) = 3 px.
        view.setPadding(StyleUtil.dpToPixel(style.getPaddingLeft()), StyleUtil.dpToPixel(style.getPaddingTop()),
                StyleUtil.dpToPixel(style.getPaddingRight()), StyleUtil.dpToPixel(style.getPaddingBottom()));
        // The background and foreground are taken from the style on every apply, and a null from
        // the style is passed straight to the view.
        view.setBackground(style.getBackground());
        view.setForeground(style.getForeground());
        // The clipping flags apply only to ViewGroups; a plain view ignores them.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(style.getClipChildren());
            ((ViewGroup) view).setClipToPadding(style.getClipToPadding());
        }
    }

    // region Layout

    public static void setLayoutWidth(View view, @Dp float width) {
        // The params may be the new default from layoutParams, and setLayoutParams attaches them.
        ViewGroup.LayoutParams params = layoutParams(view);
        params.width = StyleUtil.layoutSize(width);
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, @Dp float height) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.height = StyleUtil.layoutSize(height);
        view.setLayoutParams(params);
    }

    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = layoutParams(view);
        // Gravity is written only into LinearLayout or FrameLayout params. Other params keep their
        // gravity but are still set again.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    public static void setLayoutWeight(View view, float weight) {
        ViewGroup.LayoutParams params = layoutParams(view);
        // Weight is written only into LinearLayout params; other params are neither changed nor
        // set again.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns the view's own params, or a new WRAP_CONTENT LinearLayout params object that stays
     * detached until the caller sets it on the view.
     */
    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // endregion

    // region Padding

    public static void setPaddingTop(View view, @Dp float padding) {
        // Each padding setter converts only its own side and keeps the other three at their
        // current pixel values.
        view.setPadding(view.getPaddingLeft(), StyleUtil.dpToPixel(padding), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, @Dp float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), StyleUtil.dpToPixel(padding));
    }

    public static void setPaddingLeft(View view, @Dp float padding) {
        view.setPadding(StyleUtil.dpToPixel(padding), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, @Dp float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), StyleUtil.dpToPixel(padding), view.getPaddingBottom());
    }

    // endregion

    // region Widgets

    public static void setSpacing(InfiniteCoverFlow coverFlow, @Dp float spacing) {
        coverFlow.setSpacing(StyleUtil.dpToPixel(spacing));
    }

    public static void setHorizontalSpacing(StableGridView grid, @Dp float spacing) {
        grid.setHorizontalSpacing(StyleUtil.dpToPixel(spacing));
    }

    public static void setVerticalSpacing(StableGridView grid, @Dp float spacing) {
        grid.setVerticalSpacing(StyleUtil.dpToPixel(spacing));
    }

    /**
     * @param size in sp
     */
    public static void setTextSize(TextView view, int size) {
        // The SP unit makes the size follow the user's font scale as well as the screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Null keeps the view's typeface.
     */
    public static void setTypeFace(TextView view, @Nullable Typeface typeface) {
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public static void setImageViewTint(ImageView view, @Nullable ColorStateList tint) {
        // A null tint is passed through unchanged.
        view.setImageTintList(tint);
    }

    // endregion
}
