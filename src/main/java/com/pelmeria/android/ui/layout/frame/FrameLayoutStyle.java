package com.pelmeria.android.ui.layout.frame;

import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a frame layout.
 */
@ProductId
public interface FrameLayoutStyle extends Style {
}
