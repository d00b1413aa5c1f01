/*
 * Maps picker rows to quantities as multiples of a step: row r stands for (r + 1) × step, across a
 * fixed 999 rows.
 */
package com.pelmeria.android.component.common.picker;

import com.pelmeria.android.component.common.positionedit.quantityedit.NumberPickerRowAdapter;

/**
 * One row per multiple of the quantity step, from one step up to {@link #ROW_COUNT} steps.
 */
public class BasicNumberPickerRowAdapter implements NumberPickerRowAdapter {

    static final int ROW_COUNT = 999;

    private int _quantityStep = 1;

    @Override
    public void setQuantityStep(int quantityStep) {
        // Steps below one become one, so row 0 always stands for at least 1.
        _quantityStep = Math.max(quantityStep, 1);
    }

    @Override
    public int getRowCount() {
        return ROW_COUNT;
    }

    @Override
    public int getQuantity(int row) {
        return (row + 1) * _quantityStep;
    }

    @Override
    public String getLabel(int row) {
        return String.valueOf(getQuantity(row));
    }

    @Override
    public int getRow(int quantity) {
        // Integer division rounds down to a multiple. For step 5, quantity 12 gives row 1 (10), 3
        // gives row 0 (5), and 10000 is capped at row 998.
        return Math.min(Math.max(quantity / _quantityStep - 1, 0), ROW_COUNT - 1);
    }
}
