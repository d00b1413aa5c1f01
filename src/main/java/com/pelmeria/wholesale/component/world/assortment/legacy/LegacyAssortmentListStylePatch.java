/*
 * Patch that sets spacing and padding on list styles assembled inside an AssortmentController. All
 * other list styles are left unchanged. The no-argument constructor picks device-dependent dp
 * values, and the other constructor takes them directly.
 */
package com.pelmeria.wholesale.component.world.assortment.legacy;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.ComponentPatch;
import com.pelmeria.wholesale.component.world.assortment.AssortmentController;

public class LegacyAssortmentListStylePatch implements ComponentPatch<ListStyle>
	{
	@Dp
	private float _spacing;
	@Dp
	private float _horizontalPadding;
	@Dp
	private float _verticalPadding;

	public LegacyAssortmentListStylePatch()
		{
		// getValueForDevice chooses between the two dp values depending on the device. The
		// horizontal padding reuses the spacing, so the outer edges match the gaps between items.
		_spacing = StyleUtil.getValueForDevice(16, 24);
		_horizontalPadding = _spacing;
		_verticalPadding = StyleUtil.getValueForDevice(9, 12);
		}

	public LegacyAssortmentListStylePatch(float spacing, float horizontalPadding, float verticalPadding)
		{
		_spacing = spacing;
		_horizontalPadding = horizontalPadding;
		_verticalPadding = verticalPadding;
		}

	@Override
	public void applyTo(@NonNull ListStyle listStyle, ComponentFactory componentFactory, AssemblyContext assemblyContext)
		{
		// The context check limits the patch to lists built under an AssortmentController; any
		// other ListStyle returns unchanged.
		if (!assemblyContext.isChildOf(AssortmentController.class))
			{
			return;
			}
		listStyle.setSpacing(_spacing);

		listStyle.setPaddingLeft(_horizontalPadding);
		listStyle.setPaddingRight(_horizontalPadding);

		listStyle.setPaddingTop(_verticalPadding);
		listStyle.setPaddingBottom(_verticalPadding);
		}
	}
