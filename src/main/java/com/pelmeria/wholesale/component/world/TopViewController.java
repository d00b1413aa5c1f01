/*
 * Contract for the top area of a screen. Callers pass a news id and an image id, either of which
 * may be null, and read back one component whose content follows those ids.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface TopViewController {

    void setParentViewController(@NonNull ViewController parentViewController);

    void setTopViewIds(@Nullable Ident32 newsId, @Nullable Ident32 imageId);

    @NonNull
    ComponentUI getComponent();
}
