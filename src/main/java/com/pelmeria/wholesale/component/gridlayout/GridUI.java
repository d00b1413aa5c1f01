package com.pelmeria.wholesale.component.gridlayout;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A grid view in a container; the caller gives the grid its adapter.
 */
@ProductId
public interface GridUI extends ComponentUI {

    View getGrid();

    void applyStyle(@NonNull GridStyle style);
}
