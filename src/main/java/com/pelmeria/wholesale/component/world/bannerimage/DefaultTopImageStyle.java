/*
 * Style for the top banner image. assemble first copies the defaults of a freshly created
 * ImageStyle, then overrides width, height, scale type and background. The height comes from
 * TopImageAndNewsSizeSpecs and the background from the theme's carousel color. The remaining image
 * properties (max size, tint, corner radius, border color) are plain fields, filled by setters or
 * copied from any ImageStyle by copyFrom.
 */
package com.pelmeria.wholesale.component.world.bannerimage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.component.world.top.TopImageAndNewsSizeSpecs;

@Product(path = "commerce/wholesale", productId = TopImageStyle.class)
public class DefaultTopImageStyle extends StyleBase implements TopImageStyle, ComponentAssembly
	{
	/**
	 * One state set that is empty matches every view state, so a tint built with it applies its
	 * single color in all states.
	 */
	private static final int[][] SINGLE_COLOR_STATES = new int[][]{new int[0]};

	private float _maxWidth;
	private float _maxHeight;
	private ImageView.ScaleType _scaleType;
	private ColorStateList _tint;
	private float _cornerRadius;
	@ColorInt
	private int _borderColor;
	@Inject
	private Context _context;

	@Override
	public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext)
		{
		super.assemble(componentFactory, assemblyContext);

		ImageStyle imageStyle = componentFactory.create(ImageStyle.class);
		// Copying must come before the overrides below; otherwise copyFrom would reset width,
		// height and scale type to the ImageStyle defaults.
		this.copyFrom(imageStyle);

		TopImageAndNewsSizeSpecs sizeSpecs = componentFactory.create(TopImageAndNewsSizeSpecs.class);

		// The width fills the parent, and the height is fixed by the shared size specs.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(sizeSpecs.getHeight());
		this.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.setBackgroundColor(AppTheme.getCarouselColor());
		}

	@Override
	public void setMaxWidth(float maxWidth)
		{
		_maxWidth = maxWidth;
		}

	@Override
	public void setMaxHeight(float maxHeight)
		{
		_maxHeight = maxHeight;
		}

	@Override
	public void setScaleType(ImageView.ScaleType scaleType)
		{
		_scaleType = scaleType;
		}

	@Override
	public void setTint(@ColorInt int color)
		{
		// A color of 0 clears the tint instead of building a single-color list from it.
		if (color == 0)
			{
			_tint = null;
			}
		else
			{
			_tint = new ColorStateList(SINGLE_COLOR_STATES, new int[]{color});
			}
		}

	@Override
	public void setTintColorResourceId(@ColorRes int colorRes)
		{
		// Resolves the resource through the injected context, so the context must be injected
		// before this call.
		_tint = ContextCompat.getColorStateList(_context, colorRes);
		}

	@Override
	public void setTintColorStateList(@Nullable ColorStateList tint)
		{
		_tint = tint;
		}

	@Override
	public void setCornerRadius(float cornerRadius)
		{
		_cornerRadius = cornerRadius;
		}

	@Override
	public void setBorderColor(@ColorInt int color)
		{
		_borderColor = color;
		}

	@Override
	public float getMaxWidth()
		{
		return _maxWidth;
		}

	@Override
	public float getMaxHeight()
		{
		return _maxHeight;
		}

	@Override
	public ImageView.ScaleType getScaleType()
		{
		return _scaleType;
		}

	@Nullable
	@Override
	public ColorStateList getTint()
		{
		return _tint;
		}

	@Override
	public float getCornerRadius()
		{
		return _cornerRadius;
		}

	@Override
	public int getBorderColor()
		{
		return _borderColor;
		}

	@Override
	public void copyFrom(@NonNull Style style)
		{
		super.copyFrom(style);
		// Base style fields are always copied; the image fields are copied only when the source is
		// an ImageStyle, and for any other style they keep their current values.
		if (style instanceof ImageStyle)
			{
			ImageStyle imageStyle = (ImageStyle) style;
			_maxWidth = imageStyle.getMaxWidth();
			_maxHeight = imageStyle.getMaxHeight();
			_scaleType = imageStyle.getScaleType();
			_tint = imageStyle.getTint();
			_cornerRadius = imageStyle.getCornerRadius();
			_borderColor = imageStyle.getBorderColor();
			}
		}
	}
