package com.pelmeria.android.ui.text;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The style of a main text.
 */
@ProductId
public interface PrimaryTextStyle extends TextStyle {
}
