/*
 * Contract for one department tile: callers give it an event handler, a department id and a tile
 * style, then place the UI it returns.
 */
package com.pelmeria.wholesale.component.world.assortment.item;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface AssortmentCellController
	{
	ComponentUI getAssortmentCell();
	void setEventHandler(EventHandler eventHandler);
	/**
	 * Sets which department the tile shows and which department its click opens.
	 */
	void setDepartmentId(Ident32 departmentId);
	void applyStyle(ImageTileStyle style);
	}
