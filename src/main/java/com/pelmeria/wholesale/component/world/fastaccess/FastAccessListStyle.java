/*
 * Product id for the strip's style, based on the list style.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface FastAccessListStyle extends ListStyle {

}
