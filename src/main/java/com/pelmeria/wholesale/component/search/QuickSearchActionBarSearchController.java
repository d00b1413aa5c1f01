package com.pelmeria.wholesale.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;

import com.pelmeria.android.component.search.ActionBarSearchController;
import com.pelmeria.utils.common.SoftKeyboardUtil;
import com.pelmeria.wholesale.R;

import java.util.Objects;

/**
 * Custom QuickSearchActionBarSearchController to customize the hint text and input type.
 *
 * Also, properly handle search intent when appropriate.
 */
public class QuickSearchActionBarSearchController extends ActionBarSearchController {
    /**
     * Set when a search starts, so that deleting characters afterwards shows the initial help text
     * only once.
     */
    private boolean _hasSearched;
    private String _lastSearchQuery;
    private QuickSearchStrategy _quickSearchStrategy;
    @NonNull
    private final QuickSearchActionBarDelegate _actionBarDelegate;
    private static final boolean LOG_DEBUG  = false;

    public interface QuickSearchActionBarDelegate extends ActionBarSearchControllerDelegate {

        void showInitialHelpText();
    }

    public QuickSearchActionBarSearchController(@NonNull Context context,
                                                @NonNull QuickSearchStrategy quickSearchStrategy,
                                                @NonNull QuickSearchActionBarDelegate actionBarDelegate) {
        super(context, actionBarDelegate);

        _quickSearchStrategy = quickSearchStrategy;
        _actionBarDelegate = actionBarDelegate;
    }

    /**
     * When the controller is shown, present the soft keyboard unless a search is already under way
     */
    @Override
    public void onAppear() {
        // Set focus for typing when this view appears
        if (_searchView != null) {
            String query = _searchView.getQuery().toString();
            // Nothing is done here: when the current text would already start a search that
            // dismisses the keyboard, showing the keyboard would be undone right away.
            if (_quickSearchStrategy.shouldSearchWithText(query) &&
                    _quickSearchStrategy.shouldDismissKeyboardForSearchWithText(query)
                    ) {
                // Don't make keyboard pop up if we're already searching (and clicking through to another view)
            } else {
                _searchView.requestFocus();
                SoftKeyboardUtil.showKeyboard(getContext(), _searchView);
            }
        }
    }

    /**
     * Quick Add specific handling of query text changes.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // only do search when query is changed
        final String previousSearchQuery = _lastSearchQuery;
        // _lastSearchQuery changes only when a search starts, so typing the same complete query
        // again does not search twice. Objects.equals covers the initial null.
        if (!Objects.equals(previousSearchQuery, newText)) {
            if (_quickSearchStrategy.shouldSearchWithText(newText)) {
                // search as soon as the text has the required length
                _hasSearched = true;
                _lastSearchQuery = newText;
                _actionBarDelegate.doSearch(newText);
            }
            else if (shouldTruncate(newText)) {
                // setQuery changes the text, which calls this method again with the shortened
                // text. With the default strategy the truncate and search lengths are equal, so
                // cutting 8 characters to 6 then starts the search.
                _searchView.setQuery(newText.substring(0,
                        _quickSearchStrategy.getTruncateLength()), false);
            }
            else if (_hasSearched) {
                // we previously did a search but no longer have that many chars in the edit box.
                // change the help text we show until a search happens again
                _hasSearched = false;
                // show the default help text (no results, prompting for input edittext)
                _actionBarDelegate.showInitialHelpText();
            }
            // else don't do anything; in the process of typing N up to max length of characters
        }
        return true;
    }

    /**
     * Customizes the search view with the Quick Add hint text and a phone input type.
     */
    @Override
    protected void createSearchView() {
        super.createSearchView();
        _searchView.setQueryHint(getContext().getString(R.string.quick_add_placeholder));
        // Phone input gives a numeric keypad for number entry.
        _searchView.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * @return true if text is longer than max quick search length, indicating that should have truncated
     */
    private boolean shouldTruncate(String text) {
        // A truncate length of TRUNCATION_DISABLED turns truncation off, whatever the text length.
        return _quickSearchStrategy.getTruncateLength() != QuickSearchStrategy.TRUNCATION_DISABLED &&
                text.length() > _quickSearchStrategy.getTruncateLength();
    }

}
