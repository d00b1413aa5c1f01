/*
 * List model that holds one department id and marks itself with the AssortmentItem product id, so
 * the adapter builds an AssortmentItem cell for it.
 */
package com.pelmeria.wholesale.component.world.assortment.item;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModelBase;

public class DepartmentIdModel extends ItemModelBase
	{
	@NonNull
	private Ident32 _departmentId;

	public DepartmentIdModel(@NonNull Ident32 departmentId)
		{
		_departmentId = departmentId;
		// The product id tells the recycler adapter which item type to create for this model.
		setProductId(AssortmentItem.class);
		}

	@NonNull
	public Ident32 getDepartmentId()
		{
		return _departmentId;
		}
	}
