package com.pelmeria.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a checked state its drawables follow.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean _checked;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (_checked != checked) {
            _checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return _checked;
    }

    @Override
    public void toggle() {
        setChecked(!_checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (_checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
