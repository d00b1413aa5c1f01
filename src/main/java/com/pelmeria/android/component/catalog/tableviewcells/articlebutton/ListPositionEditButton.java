package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * The button of a list position row in edit mode; like the basket row's, it shows the position's
 * quantity.
 */
public class ListPositionEditButton extends BasketPositionButton {

    public ListPositionEditButton(@NonNull Context context, @NonNull ViewGroup buttonFrame) {
        super(context, buttonFrame);
    }
}
