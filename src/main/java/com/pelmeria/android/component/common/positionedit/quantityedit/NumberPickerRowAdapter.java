package com.pelmeria.android.component.common.positionedit.quantityedit;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The rows of the quantity picker: which quantity each row stands for and how it reads.
 */
@ProductId
public interface NumberPickerRowAdapter {

    /**
     * Builds the rows for an article ordered in multiples of this step.
     */
    void setQuantityStep(int quantityStep);

    int getRowCount();

    int getQuantity(int row);

    String getLabel(int row);

    /**
     * The row of this quantity, or of the nearest smaller one (the first row for less).
     */
    int getRow(int quantity);
}
