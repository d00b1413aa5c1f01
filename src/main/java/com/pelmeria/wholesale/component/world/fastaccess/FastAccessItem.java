/*
 * Product id for a list item that binds a FastAccessItemModel.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface FastAccessItem extends Item<FastAccessItemModel>
{
}
