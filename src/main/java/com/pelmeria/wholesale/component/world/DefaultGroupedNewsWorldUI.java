/*
 * Shows a vertically scrolling list of components, some grouped under a text title. assemble
 * inflates the scroll view from the wh_world layout, places a linear layout inside it, and styles
 * that layout with a GroupedNewsWorldStyle created by the factory. It keeps that style so that
 * every later section title takes its title style from it. addComponent and addSection append to
 * the linear layout in call order, and they depend on fields set in assemble.
 */
package com.pelmeria.wholesale.component.world;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;

import com.pelmeria.android.component.world.WorldScrollView;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;

@Product(
        path = "commerce/wholesale",
        productId = GroupedNewsWorldUI.class
)
public class DefaultGroupedNewsWorldUI extends ComponentUIBase implements GroupedNewsWorldUI, ComponentAssembly {

    @Inject private ComponentFactory _factory;
    @Inject private Context _context;

    private LinearLayoutUI _linearLayout;
    private GroupedNewsWorldStyle _style;

    @SuppressLint("InflateParams")
    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
        _linearLayout = componentFactory.create(LinearLayoutUI.class);
        // No parent is passed when inflating because this scroll view becomes the component's own
        // root.
        WorldScrollView scrollView = (WorldScrollView) LayoutInflater.from(_context).inflate(R.layout.wh_world, null);

        scrollView.addView(_linearLayout.getRoot());
        setRoot(scrollView);
        // The style must be stored before any addSection call, because createTitle reads its title
        // style.
        _style = componentFactory.create(GroupedNewsWorldStyle.class);
        applyStyle(_style);
    }

    @Override
    public void addComponent(ComponentUI component) {
        _linearLayout.addElement(component);
    }

    @Override
    public void addSection(@StringRes int title, ComponentUI section) {
        // The title is added immediately before its section, so each heading stays directly above
        // its content.
        TextUI titleText = createTitle(title);
        _linearLayout.addElement(titleText);
        _linearLayout.addElement(section);
    }

    @Override
    public void applyStyle(@NonNull GroupedNewsWorldStyle style) {
        // Only the layout style is taken from the argument; titles still use the style stored in
        // assemble.
        _linearLayout.applyStyle(style.getLayoutStyle());
    }

    private TextUI createTitle(@StringRes int titleId) {
        // Uses the injected factory because titles are created after assembly, when the assembly
        // factory parameter is gone.
        TextUI textUi = _factory.create(TextUI.class);
        textUi.setText(titleId);
        textUi.applyStyle(_style.getTitleStyle());
        return textUi;
    }
}
