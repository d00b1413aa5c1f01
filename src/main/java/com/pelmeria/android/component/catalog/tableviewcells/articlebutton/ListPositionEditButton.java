package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.ifxshop.R;

/**
 * The button of a list position row in edit mode.
 */
public class ListPositionEditButton extends ArticleButtonBase {

    public ListPositionEditButton(@NonNull Context context, @NonNull ViewGroup buttonFrame) {
        super(context, buttonFrame, R.drawable.article_button_edit);
    }
}
