package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.ifxshop.R;

/**
 * The button of a list position row outside edit mode.
 */
public class ListPositionButton extends ArticleButtonBase {

    public ListPositionButton(@NonNull Context context, @NonNull ViewGroup buttonFrame) {
        super(context, buttonFrame, R.drawable.article_button_add);
    }
}
