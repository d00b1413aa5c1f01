/*
 * Builds the styles a grouped-news screen uses: a full-width vertical linear layout on the
 * departments background color, a title text style, and an action color state list loaded from
 * resources. All three are created once in assemble, and the getters only return those fields, so
 * they give null until assembly has run. The injected context must be set before assemble, since
 * the color state list is resolved through it.
 */
package com.pelmeria.wholesale.component.world;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

@Product(
        path = "commerce/wholesale",
        productId = GroupedNewsWorldStyle.class
)
public class DefaultGroupedNewsWorldStyle implements GroupedNewsWorldStyle, ComponentAssembly {

    /**
     * Injected by the factory and used only to resolve the action color resource in assemble.
     */
    @Inject private Context _context;

    private LinearLayoutStyle _linearLayoutStyle;
    private TextStyle _titleStyle;
    private ColorStateList _actionColor;

    @Override
    public LinearLayoutStyle getLayoutStyle() {
        return _linearLayoutStyle;
    }

    @Override
    public TextStyle getTitleStyle() {
        return _titleStyle;
    }

    @Override
    public ColorStateList getActionColor() {
        return _actionColor;
    }

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {

        // Full width and content height let this list sit inside a scrolling parent and grow with
        // its children.
        _linearLayoutStyle = componentFactory.create(LinearLayoutStyle.class);
        _linearLayoutStyle.setWidth(LayoutParams.MATCH_PARENT);
        _linearLayoutStyle.setHeight(LayoutParams.WRAP_CONTENT);
        _linearLayoutStyle.setOrientation(LinearLayout.VERTICAL);
        _linearLayoutStyle.setBackgroundColor(AppTheme.getDepartmentsColor());

        _titleStyle = componentFactory.create(TextStyle.class);
        // The title style comes from the factory and is then adjusted in place, so the factory's
        // defaults remain for anything not set in setupTitleTextStyle.
        setupTitleTextStyle(_titleStyle);

        // A color state list rather than a single color, so the action label can take different
        // colors for different view states.
        _actionColor = ContextCompat.getColorStateList(_context, R.color.world_all_label);
    }

    private void setupTitleTextStyle(TextStyle titleStyle) {
        titleStyle.setTextColor(AppTheme.getFastAccessContrastColor());
        titleStyle.setTextSize(16);
        // Top padding is larger than bottom padding, so a title sits closer to the section below
        // it than to the one above.
        titleStyle.setPaddingTop(10.0f);
        titleStyle.setPaddingBottom(3.0f);
        // The same value is used on the left and the right, so the title's inset is symmetric;
        // StyleUtil.getValueForDevice receives 16 and 24 as candidate values.
        float horizontalPadding = StyleUtil.getValueForDevice(16, 24);
        titleStyle.setPaddingLeft(horizontalPadding);
        titleStyle.setPaddingRight(horizontalPadding);
    }
}
