package com.pelmeria.wholesale.component.search;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.search.SearchStrategy;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface QuickSearchStrategy extends SearchStrategy {

    /**
     * Value returned by getTruncateLength when longer text must not be cut.
     */
    int TRUNCATION_DISABLED = -1;

    /**
     * Longest query the controller keeps. Longer text is cut to this many characters.
     */
    int getTruncateLength();

    /**
     * Both Quick Add and Search use the same SearchStrategy calls
     * Quick Add specifies whether the searchtext value is sufficient to do a search
     * @param searchText used to evaluate whether there is enough text to execute a search
     */
    boolean shouldSearchWithText(@NonNull String searchText);

    /**
     * When a search is initiated after a change in searchText, the SearchStrategy specifies if focus should be allowed
     * to be in the SearchView (which is necessary for certain cases such as partial UPC scan)
     * @param searchText used to evaluate whether the keyboard should be allowed to stay up.
     */
    boolean shouldDismissKeyboardForSearchWithText(@NonNull String searchText);
}
