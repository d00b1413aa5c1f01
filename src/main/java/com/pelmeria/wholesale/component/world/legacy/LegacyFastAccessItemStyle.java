package com.pelmeria.wholesale.component.world.legacy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.fastaccess.DefaultFastAccessItemStyle;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemStyle;

import java.util.Arrays;

/**
 * Builds the look of a single fast-access cell. The icon is sized from dimension resources and
 * given rounded corners, center-crop scaling and a translucent overlay that appears only while
 * pressed. The title gets top padding, a device-dependent text size and the theme's contrast
 * color. The cell container is then sized to the icon width, so that value has to be set first.
 */
public class LegacyFastAccessItemStyle extends DefaultFastAccessItemStyle implements FastAccessItemStyle, ComponentAssembly {

    @Inject private Context _context;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        // The superclass sets the defaults first, and the assignments below override them.
        super.assemble(componentFactory, assemblyContext);

        Resources res = _context.getResources();

        ImageStyle iconStyle = getIconStyle();
        // getDimension returns pixels, and pixelToDp converts them so the style holds the same dp
        // units as the other literal sizes here.
        iconStyle.setWidth(StyleUtil.pixelToDp(res.getDimension(R.dimen.fast_access_image_width)));
        iconStyle.setHeight(StyleUtil.pixelToDp(res.getDimension(R.dimen.fast_access_image_height)));
        // The overlay radius of 5 matches setCornerRadius(5) on the next line, so the pressed tint
        // covers exactly the rounded image.
        iconStyle.setForegroundDrawable(createIconForeground(5));
        iconStyle.setCornerRadius(5);
        iconStyle.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TextStyle titleStyle = getTitleStyle();
        titleStyle.setPaddingTop(3);
        titleStyle.setTextSize(StyleUtil.getValueForDevice(14, 16));
        titleStyle.setTextColor(AppTheme.getFastAccessContrastColor());

        // container takes the icon's width
        getContainerStyle().setWidth(iconStyle.getWidth());
    }

    /**
     * Creates a state list with two states. When pressed it shows the rounded tint. In every other
     * state it shows no drawable.
     */
    private StateListDrawable createIconForeground(final int radius) {
        StateListDrawable d = new StateListDrawable();
        // The pressed state is added before the empty state because a StateListDrawable uses the
        // first state that matches. The empty state set matches everything, so placing it first
        // would hide the tint.
        d.addState(new int[]{android.R.attr.state_pressed}, createRoundedShapeDrawable(radius));
        d.addState(new int[]{}, null);
        return d;
    }

    private Drawable createRoundedShapeDrawable(final int radius) {
        // The radius is given in dp and converted to pixels, because RoundRectShape takes pixel
        // radii.
        float scaledRadius = StyleUtil.dpToPixel(radius);
        // RoundRectShape reads eight values, an x and a y radius for each of the four corners.
        // Filling all eight with the same value gives uniform circular corners.
        float[] radiusArray = new float[8];
        Arrays.fill(radiusArray, scaledRadius);
        RoundRectShape r = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        // In ARGB this is black at alpha 0x33, about 20% opacity, so the pressed image is darkened
        // rather than covered.
        shapeDrawable.getPaint().setColor(0x33000000);
        return shapeDrawable;
    }
}
