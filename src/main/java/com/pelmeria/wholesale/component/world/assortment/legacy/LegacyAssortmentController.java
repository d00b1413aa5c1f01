/*
 * Shows the top departments as a horizontal list of DepartmentIdModel items. It registers itself
 * as the list's event handler and translates item clicks into OpenDepartmentEvents for the outer
 * handler. Any event that stays unhandled is passed on unchanged. assemble must run first, because
 * setTopDepartmentIds writes to the list UI it creates.
 */
package com.pelmeria.wholesale.component.world.assortment.legacy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.technical.ItemClickEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.list.HorizontalListUI;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.assortment.AssortmentController;
import com.pelmeria.wholesale.component.world.assortment.item.DepartmentIdModel;

import java.util.ArrayList;
import java.util.List;

public class LegacyAssortmentController implements AssortmentController, EventHandler, ComponentAssembly
	{
	@Inject
	private Context _context;
	private HorizontalListUI _listUI;
	private EventHandler _eventHandler;

	@Override
	public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext)
		{
		_listUI = componentFactory.create(HorizontalListUI.class);
		// Routes the list's events, including item clicks, through handleEvent below.
		_listUI.setEventHandler(this);

		ListStyle listStyle = componentFactory.create(HorizontalListStyle.class);
		setupStyle(listStyle);

		_listUI.applyStyle(listStyle);
		}

	private void setupStyle(ListStyle listStyle)
		{
		// Turning off clip-to-padding lets items scroll through the padding area instead of being
		// cut off at it.
		listStyle.setClipToPadding(false);
		}

	@Override
	public ComponentUI getAssortment()
		{
		return _listUI;
		}

	@Override
	public void setEventHandler(EventHandler eventHandler)
		{
		_eventHandler = eventHandler;
		}

	@Override
	public void setTopDepartmentIds(Ident32[] departmentIds)
		{
		// Builds one model per id in the given order, so the list shows the departments in the
		// array's order, and an empty array clears the list.
		List models = new ArrayList<>();
		for (Ident32 id : departmentIds)
			{
			DepartmentIdModel model = new DepartmentIdModel(id);
			models.add(model);
			}
		_listUI.setModels(models);
		}

	@Override
	public boolean handleEvent(Event event)
		{
		boolean handled = false;
		if (event instanceof ItemClickEvent)
			{
			ItemClickEvent clickEvent = (ItemClickEvent) event;
			// The cast relies on the list holding only DepartmentIdModel items, which
			// setTopDepartmentIds ensures.
			DepartmentIdModel model = (DepartmentIdModel) clickEvent.getModel();
			OpenDepartmentEvent openDepartmentEvent = new OpenDepartmentEvent(model.getDepartmentId());
			handled = _eventHandler != null && _eventHandler.handleEvent(openDepartmentEvent);
			}
		// If the outer handler rejects the OpenDepartmentEvent or the event is of another kind,
		// the original event is forwarded; a rejected click therefore reaches the handler twice,
		// first translated and then raw.
		if (!handled && _eventHandler != null)
			{
			handled = _eventHandler.handleEvent(event);
			}
		return handled;
		}

	@Override
	public void setAvailableSize(float availableSize)
		{
		}
	}
