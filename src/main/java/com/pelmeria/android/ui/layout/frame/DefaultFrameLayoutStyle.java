/*
 * The commerce frame layout style: StyleBase's values alone, with nothing added.
 */
package com.pelmeria.android.ui.layout.frame;

import com.pelmeria.android.style.StyleBase;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce", productId = FrameLayoutStyle.class)
public class DefaultFrameLayoutStyle extends StyleBase implements FrameLayoutStyle {
}
