package com.pelmeria.utils.ui;

import android.view.View;

/**
 * A part of a screen with its root view.
 */
public interface ComponentUI {

    View getRoot();
}
