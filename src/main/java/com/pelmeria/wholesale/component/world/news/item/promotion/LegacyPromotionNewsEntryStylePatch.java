package com.pelmeria.wholesale.component.world.news.item.promotion;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.ComponentPatch;

/**
 * The legacy world shows promotions on the departments' colour: titles take its contrast colour.
 */
public class LegacyPromotionNewsEntryStylePatch implements ComponentPatch<PromotionNewsEntryStyle> {

    @Override
    public void applyTo(@NonNull PromotionNewsEntryStyle component, ComponentFactory factory, AssemblyContext context) {
        component.getTitleStyle().setTextColor(AppTheme.getDepartmentsContrastColor());
    }
}
