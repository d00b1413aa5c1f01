/*
 * Places an image button with the add icon into the given frame. What a click does depends
 * entirely on the strategy set on it through ArticleButtonBase.
 */
package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.ifxshop.R;

/**
 * The add-to-basket button of an article detail row.
 */
public class ArticleDetailButton extends ArticleButtonBase {

    public ArticleDetailButton(@NonNull Context context, @NonNull ViewGroup buttonFrame) {
        super(context, buttonFrame, R.drawable.article_button_add);
    }
}
