/*
 * Recycler list item bound to a DepartmentIdModel, created by the factory by product id.
 */
package com.pelmeria.wholesale.component.world.assortment.item;

import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface AssortmentItem extends Item<DepartmentIdModel>
	{

	}
