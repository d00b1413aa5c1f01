package com.pelmeria.android.component.catalog.tableviewcells.articlebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.ifxshop.R;

/**
 * The button of a list position row in edit mode; it shows the position's quantity.
 */
public class ListPositionEditButton extends ArticleButtonBase {

    private final TextView _quantity;

    public ListPositionEditButton(@NonNull Context context, @NonNull ViewGroup buttonFrame) {
        super(context, buttonFrame, R.drawable.article_button_edit);
        _quantity = new TextView(context);
        _quantity.setTextColor(Color.WHITE);
        _quantity.setTypeface(Typeface.DEFAULT_BOLD);
        _quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        buttonFrame.addView(_quantity, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setPosition(@Nullable Position position) {
        super.setPosition(position);
        _quantity.setText(position != null ? String.valueOf(position.getQuantity()) : null);
    }
}
