package com.pelmeria.android.component.common.positionedit.quantityedit;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The rows of the quantity picker.
 */
@ProductId
public interface NumberPickerRowAdapter {}
