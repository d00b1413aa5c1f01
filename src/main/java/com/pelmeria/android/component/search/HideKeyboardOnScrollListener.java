/*
 * Scroll listener that hides the soft keyboard whenever the list leaves the idle scroll state.
 */
package com.pelmeria.android.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.AbsListView;

import com.pelmeria.utils.common.SoftKeyboardUtil;

/**
 * Hides the soft keyboard as soon as the list is scrolled.
 */
public class HideKeyboardOnScrollListener implements AbsListView.OnScrollListener {

    private final Context _context;

    public HideKeyboardOnScrollListener(@NonNull Context context) {
        _context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both differ from idle, so either one hides the keyboard;
        // returning to idle does nothing.
        if (scrollState != SCROLL_STATE_IDLE) {
            SoftKeyboardUtil.hideKeyboard(_context, view);
        }
    }

    /**
     * Only scroll state changes matter here, not positions.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
