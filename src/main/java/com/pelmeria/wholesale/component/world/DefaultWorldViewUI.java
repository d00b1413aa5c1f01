/*
 * Assembles a scrolling world screen: it inflates the wh_world scroll view, makes it the root,
 * puts a linear layout inside, and applies a vertical, full-width style. All three addSection
 * overloads funnel into the String version, which adds an optional heading and then the section to
 * the linear layout. Each heading gets a new WorldViewSectionTextStyle. removeAllSections clears
 * the layout, headings included.
 */
package com.pelmeria.wholesale.component.world;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.pelmeria.android.component.world.WorldScrollView;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;

/**
 * The implementation of WorldViewUI.
 * A ScrollView joins a vertical LinearLayout
 * allowing multiple sections to be added.
 */
@Product(
        path = "commerce/wholesale",
        productId = WorldViewUI.class
)
public class DefaultWorldViewUI extends ComponentUIBase implements WorldViewUI, ComponentAssembly {

    /**
     * Used after assembly to create title views and their styles.
     */
    @Inject private ComponentFactory _factory;
    /**
     * Used both to inflate the scroll view and to resolve title string resources.
     */
    @Inject private Context _context;

    private LinearLayoutUI _linearLayout;

    @SuppressLint("InflateParams")
    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        _linearLayout = componentFactory.create(LinearLayoutUI.class);
        LinearLayoutStyle style = componentFactory.create(LinearLayoutStyle.class);

        style.setOrientation(LinearLayout.VERTICAL);
        style.setWidth(LayoutParams.MATCH_PARENT);

        // No parent is passed because this view becomes the component's root.
        WorldScrollView scrollView = (WorldScrollView)inflater.inflate(R.layout.wh_world, null);
        setRoot(scrollView);
        scrollView.addView(_linearLayout.getRoot());
        // The style is applied through the public method, so callers can later replace it with the
        // same call.
        applyStyle(style);
    }

    @Override
    public void applyStyle(@NonNull LinearLayoutStyle style) {
        _linearLayout.applyStyle(style);
    }

    @Override
    public void addSection(@NonNull ComponentUI section) {
        // A null title adds the section without a heading.
        addSection(null, section);
    }

    @Override
    public void addSection(@StringRes int titleId, @NonNull ComponentUI section) {
        // The resource id is resolved to text here, so both titled overloads share the String
        // path.
        String title = _context.getString(titleId);
        addSection(title, section);
    }

    @Override
    public void addSection(@Nullable String sectionTitle, @NonNull ComponentUI section) {
        // Only null skips the heading; an empty string still adds a title row with no text.
        if(sectionTitle != null ) {
            TextUI knownTitle = createTitle(sectionTitle);
            _linearLayout.addElement(knownTitle);
        }
        // The section always goes after its heading, keeping each title directly above its
        // content.
        _linearLayout.addElement(section);
    }

    @Override
    public void removeAllSections() {
        // Headings are ordinary elements of the layout, so they are removed along with the
        // sections.
        _linearLayout.removeAllElements();
    }

    private TextUI createTitle(@NonNull String title) {
        TextUI textUi = _factory.create(TextUI.class);
        // Each title gets its own style instance from the factory.
        TextStyle textUIStyle = _factory.create(WorldViewSectionTextStyle.class);
        textUi.setText(title);
        textUi.applyStyle(textUIStyle);
        return textUi;
    }
}
