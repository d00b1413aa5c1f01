/*
 * Recycler cell that shows a department as a styled image tile. In assemble it builds the tile,
 * puts a white background and an overlay selector on the icon style, and gives the root view fixed
 * pixel layout parameters taken from the container style. Each setModel call detaches from the
 * previous department's observable and observes the department for the new id. Updates then set
 * the tile's icon and title through onDepartmentUpdated.
 */
package com.pelmeria.wholesale.component.world.assortment.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.department.DepartmentObserver;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

@Product(path = "commerce/wholesale", productId = AssortmentItem.class)
public class DefaultAssortmentItem implements AssortmentItem, ComponentAssembly, DepartmentObserver
	{
	@Inject
	private Context _context;
	private ImageTileUI _tile;
	private Department.Observable _observable;

	public DefaultAssortmentItem()
		{
		}

	@Override
	public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext)
		{
		_tile = componentFactory.create(ImageTileUI.class);
		ImageTileStyle imageTileStyle = componentFactory.create(ImageTileStyle.class);

		LinearLayoutStyle containerStyle = imageTileStyle.getContainerStyle();
		ImageStyle iconStyle = imageTileStyle.getIconStyle();
		// The white background fills the icon area behind images that do not cover it, and the
		// foreground drawable is a selector overlaid on the icon.
		iconStyle.setBackgroundColor(Color.WHITE);
		iconStyle.setForegroundResourceId(R.drawable.department_grid_item_overlay_selector);

		_tile.applyStyle(imageTileStyle);

		// Sizes the root from the container style of the same style object that was just applied
		// to the tile.
		prepareSize(containerStyle);
		}

	/**
	 * Converts the container style's width and height to pixels and sets them as RecyclerView
	 * layout parameters, so every cell gets the size the style defines.
	 */
	private void prepareSize(LinearLayoutStyle containerStyle)
		{
		int width = StyleUtil.widthInPixel(containerStyle);
		int height = StyleUtil.heightInPixel(containerStyle);
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
		_tile.getRoot().setLayoutParams(lp);
		}

	@NonNull
	@Override
	public View getView()
		{
		return _tile.getRoot();
		}

	public void setModel(@NonNull DepartmentIdModel model)
		{
		// A recycled cell still observes its earlier department; removing that observer first
		// keeps late updates for the old id from overwriting the new title and icon.
		if (_observable != null)
			{
			_observable.removeObserver(this);
			}

		// Keeps the returned observable so the next setModel call can detach from it.
		_observable = Department.load(model.getDepartmentId());

		_observable.addObserver(this, true);
		}

	@Override
	public void onDepartmentUpdated(Department department)
		{
		Ident32 iconId = department.getIconId();
		if (iconId != null)
			{
			_tile.setImageProvider(new IconResourceModelProvider(_context, iconId));
			}
		else
			{
			// Clears the image when the department has no icon, so a reused cell does not show a
			// stale one.
			_tile.setImageProvider(null);
			}

		_tile.setTitle(department.getName());
		}

	@Override
	public void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int errorCode)
		{
		}
	}
