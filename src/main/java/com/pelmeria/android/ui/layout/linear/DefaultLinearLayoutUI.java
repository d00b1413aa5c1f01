/*
 * Wraps an Android LinearLayout, created in assemble, as the component's root. applyStyle pushes a
 * LinearLayoutStyle onto it, and addElement appends other components' root views after converting
 * their layout params to LinearLayout params. assemble must run before any other method.
 */
package com.pelmeria.android.ui.layout.linear;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

@Product(path = "commerce", productId = LinearLayoutUI.class)
public class DefaultLinearLayoutUI extends ComponentUIBase implements LinearLayoutUI, ComponentAssembly {

    @Inject private Context _context;

    private LinearLayout _layout;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _layout = new LinearLayout(_context);
        setRoot(_layout);
    }

    @Override
    public void applyStyle(LinearLayoutStyle style) {
        CustomBindings.applyStyle(_layout, style);
        _layout.setOrientation(style.getOrientation());
        _layout.setGravity(style.getGravity());
        // A colour of 0 leaves the current foreground untouched. Any other colour sets a ripple,
        // whose white ColorDrawable mask limits the ripple to the layout's bounds.
        if (style.getRippleColor() != 0) {
            _layout.setForeground(new RippleDrawable(ColorStateList.valueOf(style.getRippleColor()), null, new ColorDrawable(Color.WHITE)));
        }
    }

    @Override
    public void addElement(@NonNull ComponentUI element) {
        View view = element.getRoot();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LinearLayout.LayoutParams linearParams;
        // LinearLayout params are reused as they are, with their weight and margins.
        if (params instanceof LinearLayout.LayoutParams) {
            linearParams = (LinearLayout.LayoutParams) params;
        } else if (params != null) {
            // Other params keep their width and height with weight 0. FrameLayout params also keep
            // their gravity, so a child centred in a frame keeps that gravity here.
            linearParams = new LinearLayout.LayoutParams(params.width, params.height);
            if (params instanceof FrameLayout.LayoutParams) {
                linearParams.gravity = ((FrameLayout.LayoutParams) params).gravity;
            }
        } else {
            // With no params, the element wraps its content.
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Appends after any existing children; the root must not already have a parent.
        _layout.addView(view, linearParams);
    }

    @Override
    public void removeAllElements() {
        _layout.removeAllViews();
    }

    @Override
    public int getChildCount() {
        return _layout.getChildCount();
    }

    @Override
    public void removeElementAtPosition(int position) {
        // position must lie in 0 to getChildCount() - 1; later children shift down by one.
        _layout.removeViewAt(position);
    }
}
