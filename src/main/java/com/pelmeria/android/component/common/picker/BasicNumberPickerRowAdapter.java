package com.pelmeria.android.component.common.picker;

import com.pelmeria.android.component.common.positionedit.quantityedit.NumberPickerRowAdapter;

public class BasicNumberPickerRowAdapter implements NumberPickerRowAdapter {}
