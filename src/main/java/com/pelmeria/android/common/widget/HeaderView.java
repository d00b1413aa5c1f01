package com.pelmeria.android.common.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The head of a list, shown or hidden as a whole.
 */
public class HeaderView extends FrameLayout {

    public HeaderView(Context context) {
        super(context);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
