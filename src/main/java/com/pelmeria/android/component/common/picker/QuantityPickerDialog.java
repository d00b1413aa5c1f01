/*
 * Builds and shows a dialog that asks for a quantity of an article. show assembles a vertical
 * layout with a price header above a number picker. The picker's rows and labels come from the
 * NumberPickerRowAdapter product, set to the article's quantity step, and the row of the initial
 * quantity is preselected. Confirming passes the picked row's quantity to the listener; cancelling
 * only closes the dialog. getQuantity and setQuantity use the picker and adapter that show
 * creates, so show must run first.
 */
package com.pelmeria.android.component.common.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.component.common.positionedit.quantityedit.NumberPickerRowAdapter;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * Asks for a quantity of an article: its price at the top, a picker with the rows of the
 * {@link NumberPickerRowAdapter} product below, and a button that confirms the quantity.
 */
public class QuantityPickerDialog {

    /**
     * Receives the confirmed quantity; it is not called on cancel.
     */
    public interface Listener {

        void onQuantityPicked(int quantity);
    }

    private final Context _context;
    private final Article _article;
    private final int _initialQuantity;
    private final int _confirmResId;
    private final Listener _listener;
    private NumberPicker _picker;
    private NumberPickerRowAdapter _rowAdapter;

    /**
     * @param article an available article
     * @param quantity the quantity picked at first
     */
    public QuantityPickerDialog(@NonNull Context context, @NonNull Article article, int quantity, @StringRes int confirmResId, @NonNull Listener listener) {
        _context = context;
        _article = article;
        _initialQuantity = quantity;
        _confirmResId = confirmResId;
        _listener = listener;
    }

    @NonNull
    public AlertDialog show() {
        LinearLayout content = new LinearLayout(_context);
        content.setOrientation(LinearLayout.VERTICAL);

        QuantityPickerPriceController priceController = Factory.instance.create(QuantityPickerPriceController.class, _context);
        // Only standard articles carry a price display unit; for other articles no unit is set
        // here.
        if (_article instanceof StandardArticle) {
            priceController.setPriceDisplayUnit(((StandardArticle) _article).getPriceDisplayUnit());
        }
        priceController.setPrice(_article.loadPrice().getUnsafeModel());
        View header = priceController.getComponent().getRoot();
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        _rowAdapter = Factory.instance.create(NumberPickerRowAdapter.class, _context);
        // The step must be set before any label or row is read, since each depends on it.
        _rowAdapter.setQuantityStep(_article.getQuantityStep());
        String[] labels = new String[_rowAdapter.getRowCount()];
        for (int row = 0; row < labels.length; row++) {
            labels[row] = _rowAdapter.getLabel(row);
        }
        _picker = new NumberPicker(_context);
        _picker.setMinValue(0);
        // The picker's values are row indexes from zero to the last label, and the labels replace
        // those numbers on screen.
        _picker.setMaxValue(labels.length - 1);
        _picker.setDisplayedValues(labels);
        // Without wrapping, scrolling stops at the first and last rows instead of jumping between
        // them.
        _picker.setWrapSelectorWheel(false);
        // A quantity between rows lands on the row the adapter's getRow chooses; with the basic
        // adapter, step 5 and quantity 12 preselect 10.
        _picker.setValue(_rowAdapter.getRow(_initialQuantity));
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        content.addView(_picker, pickerParams);

        AlertDialog dialog = new AlertDialog.Builder(_context)
                .setTitle(_article.getName())
                .setView(content)
                .setPositiveButton(_confirmResId, (d, which) -> _listener.onQuantityPicked(getQuantity()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The quantity of the picked row.
     */
    public int getQuantity() {
        return _rowAdapter.getQuantity(_picker.getValue());
    }

    /**
     * Picks the row of this quantity.
     */
    public void setQuantity(int quantity) {
        _picker.setValue(_rowAdapter.getRow(quantity));
    }
}
