package com.pelmeria.android.common.tabbar;

/**
 * The look of a tab bar inside a screen (see SegmentedViewController).
 */
public class TabbedControllerStyle {

    private int _background;

    public int getBackground() {
        return _background;
    }

    public void setBackground(int color) {
        _background = color;
    }
}
