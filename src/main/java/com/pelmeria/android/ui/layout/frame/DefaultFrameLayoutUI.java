/*
 * Wraps an Android FrameLayout, created in assemble, as the component's root and stacks other
 * components' root views in it. addChild converts each root view's layout params to FrameLayout
 * params, so gravity set for a LinearLayout survives the move. assemble must run before any other
 * method.
 */
package com.pelmeria.android.ui.layout.frame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

@Product(path = "commerce", productId = FrameLayoutUI.class)
public class DefaultFrameLayoutUI extends ComponentUIBase implements FrameLayoutUI, ComponentAssembly {

    @Inject private Context _context;

    private FrameLayout _frame;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _frame = new FrameLayout(_context);
        setRoot(_frame);
    }

    @Override
    public void applyStyle(FrameLayoutStyle style) {
        CustomBindings.applyStyle(_frame, style);
    }

    @Override
    public void addChild(@NonNull ComponentUI child) {
        View view = child.getRoot();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams frameParams;
        // FrameLayout params are reused as they are, keeping margins and gravity.
        if (params instanceof FrameLayout.LayoutParams) {
            frameParams = (FrameLayout.LayoutParams) params;
        } else if (params != null) {
            // Only width, height and, for LinearLayout params, gravity carry over. For example,
            // MATCH_PARENT by WRAP_CONTENT with CENTER gravity becomes FrameLayout params of the
            // same size, centred in the frame. Other param types get unspecified gravity.
            int gravity = params instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) params).gravity : FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
            frameParams = new FrameLayout.LayoutParams(params.width, params.height, gravity);
        } else {
            // With no params at all, the child wraps its content.
            frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The root must not already have a parent, since ViewGroup.addView throws in that case.
        _frame.addView(view, frameParams);
    }

    @Override
    public void removeChild(@Nullable ComponentUI child) {
        if (child != null) {
            _frame.removeView(child.getRoot());
        }
    }

    @Override
    public void removeAllChildren() {
        _frame.removeAllViews();
    }
}
