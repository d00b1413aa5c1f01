/*
 * Shows one department as a clickable image tile. The tile is created in assemble, so assemble
 * must run before setDepartmentId or applyStyle. setDepartmentId loads the department with this
 * controller as its observer, and onDepartmentUpdated fills in the icon and title. A click turns
 * the stored id into an OpenDepartmentEvent for the handler set by setEventHandler.
 */
package com.pelmeria.wholesale.component.world.assortment.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.department.DepartmentObserver;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

import java.util.Objects;

@Product(path = "commerce/wholesale", productId = AssortmentCellController.class)
public class DefaultAssortmentCellController implements AssortmentCellController, ComponentAssembly, DepartmentObserver, View.OnClickListener
	{
	@Inject
	private Context _context;
	private ImageTileUI _tile;
	private Ident32 _departmentId;
	private EventHandler _eventHandler;

	@Override
	public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext)
		{
		_tile = componentFactory.create(ImageTileUI.class);
		}

	public ComponentUI getAssortmentCell()
		{
		return _tile;
		}

	public void setEventHandler(EventHandler eventHandler)
		{
		_eventHandler = eventHandler;
		}

	public void setDepartmentId(Ident32 departmentId)
		{
		// Setting the same id again (including null twice) returns early, so it neither reloads
		// the department nor registers the observer again.
		if (Objects.equals(_departmentId, departmentId))
			{
			return;
			}

		_departmentId = departmentId;
		// Passes this controller as the DepartmentObserver, so the loaded data arrives through
		// onDepartmentUpdated below.
		Department.load(departmentId, this);
		// The click listener is attached only once an id has been set, so a tile that never
		// received an id does not react to clicks.
		_tile.getRoot().setOnClickListener(this);
		}

	public void applyStyle(ImageTileStyle style)
		{
		_tile.applyStyle(style);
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
			// With no icon the image provider is cleared, so the tile does not keep the icon of an
			// earlier department.
			_tile.setImageProvider(null);
			}

		_tile.setTitle(department.getName());
		}

	@Override
	public void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int errorCode)
		{
		}

	@Override
	public void onClick(View v)
		{
		// Without a handler a click does nothing; with one, the event carries the id stored by the
		// last setDepartmentId call.
		if (_eventHandler != null)
			{
			OpenDepartmentEvent event = new OpenDepartmentEvent(_departmentId);
			_eventHandler.handleEvent(event);
			}
		}
	}
