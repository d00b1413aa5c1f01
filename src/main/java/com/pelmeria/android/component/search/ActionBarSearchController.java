package com.pelmeria.android.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.common.SoftKeyboardUtil;

/**
 * Puts a search field into a screen's action bar and hands each change of its text to the
 * delegate. Query, hint, input type and focus listener set before the field exists are applied
 * when it is built.
 */
public class ActionBarSearchController implements SearchView.OnQueryTextListener {

    public interface ActionBarSearchControllerDelegate {

        void doSearch(String query);

        void cancelSearch();
    }

    @Nullable
    protected SearchView _searchView;

    private final Context _context;
    private final ActionBarSearchControllerDelegate _delegate;
    private String _query;
    private String _queryHint;
    private int _inputType;
    private View.OnFocusChangeListener _onFocusChangeListener;

    public ActionBarSearchController(@NonNull Context context, @NonNull ActionBarSearchControllerDelegate delegate) {
        _context = context;
        _delegate = delegate;
    }

    public Context getContext() {
        return _context;
    }

    // region Search field

    /**
     * Adds the search field to the menu; it is built the first time.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        boolean created = false;
        if (_searchView == null) {
            createSearchView();
            created = true;
        } else if (_searchView.getParent() != null) {
            ((ViewGroup) _searchView.getParent()).removeView(_searchView);
        }
        MenuItem item = menu.add(Menu.NONE, R.id.search, Menu.NONE, R.string.search);
        item.setActionView(_searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (created) {
            // The menu is prepared for the screen on top, so the field is shown from now on.
            onAppear();
        }
    }

    /**
     * Builds {@link #_searchView} with what was set so far, listening to its text.
     */
    protected void createSearchView() {
        _searchView = new SearchView(_context);
        _searchView.setIconifiedByDefault(false);
        _searchView.setMaxWidth(Integer.MAX_VALUE);
        if (_queryHint != null) {
            _searchView.setQueryHint(_queryHint);
        }
        if (_inputType != 0) {
            _searchView.setInputType(_inputType);
        }
        _searchView.setOnQueryTextFocusChangeListener(_onFocusChangeListener);
        _searchView.setOnQueryTextListener(this);
        if (_query != null) {
            _searchView.setQuery(_query, false);
        }
    }

    @Nullable
    public String getQuery() {
        return _searchView != null ? _searchView.getQuery().toString() : _query;
    }

    public void setQuery(String query) {
        _query = query;
        if (_searchView != null) {
            _searchView.setQuery(query, false);
        }
    }

    public void setQueryHint(String queryHint) {
        _queryHint = queryHint;
        if (_searchView != null) {
            _searchView.setQueryHint(queryHint);
        }
    }

    public void setInputType(int inputType) {
        _inputType = inputType;
        if (_searchView != null) {
            _searchView.setInputType(inputType);
        }
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        _onFocusChangeListener = listener;
        if (_searchView != null) {
            _searchView.setOnQueryTextFocusChangeListener(listener);
        }
    }

    public void hideKeyboardAndClearFocus() {
        if (_searchView != null) {
            SoftKeyboardUtil.hideKeyboard(_context, _searchView);
            _searchView.clearFocus();
        }
    }

    // endregion

    // region Lifecycle

    /**
     * Focuses an empty search field and shows the keyboard; with no field yet, this runs again
     * when it is built.
     */
    public void onAppear() {
        if (_searchView != null && TextUtils.isEmpty(_searchView.getQuery())) {
            _searchView.requestFocus();
            SoftKeyboardUtil.showKeyboard(_context, _searchView);
        }
    }

    /**
     * Hides the keyboard and stops a running search.
     */
    public void onDisappear() {
        hideKeyboardAndClearFocus();
        _delegate.cancelSearch();
    }

    // endregion

    // region OnQueryTextListener

    @Override
    public boolean onQueryTextChange(String newText) {
        _delegate.doSearch(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        hideKeyboardAndClearFocus();
        return true;
    }

    // endregion
}
