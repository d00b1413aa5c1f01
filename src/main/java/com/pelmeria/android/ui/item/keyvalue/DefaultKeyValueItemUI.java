/*
 * Builds a key-value row as a horizontal LinearLayout holding a TextView key and a disclosure
 * ImageView, then styles it. assemble creates every view, so setKey, hideWidget and applyStyle may
 * only be called after it has run. The row starts with a KeyValueItemStyle made by the factory,
 * and each later applyStyle call restyles only the container.
 */
package com.pelmeria.android.ui.item.keyvalue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce", productId = KeyValueItemUI.class)
public class DefaultKeyValueItemUI extends ComponentUIBase implements KeyValueItemUI, ComponentAssembly {

    /**
     * Read by assemble to create the views, so it must be set before assemble runs.
     */
    @Inject private Context _context;

    private LinearLayout _container;
    private TextView _key;
    private ImageView _widget;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        _container = new LinearLayout(_context);
        _container.setOrientation(LinearLayout.HORIZONTAL);
        _container.setGravity(Gravity.CENTER_VERTICAL);
        _key = new TextView(_context);
        _widget = new ImageView(_context);
        _widget.setImageResource(R.drawable.disclosure);
        // Width 0 with weight 1 gives the key all the width the image leaves: in a 360 px row with
        // a 24 px image, the key gets 336 px and the image stays at the end.
        _container.addView(_key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        _container.addView(_widget);
        setRoot(_container);
        applyStyle(componentFactory.create(KeyValueItemStyle.class));
    }

    @Override
    public void setKey(int resId) {
        _key.setText(resId);
    }

    @Override
    public void hideWidget(boolean hide) {
        // GONE frees the image's space, so the key widens to the full row.
        _widget.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void applyStyle(KeyValueItemStyle style) {
        KeyValueItemStyle.ContainerStyle containerStyle = style.getContainerStyle();
        CustomBindings.applyStyle(_container, containerStyle);
        // The minimum height is in dp and is converted to pixels here, so the 48 dp default grows
        // with screen density.
        _container.setMinimumHeight(StyleUtil.dpToPixel(containerStyle.getMinHeight()));
    }
}
