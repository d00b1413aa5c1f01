/*
 * Decides when quick-add text is ready to search and passes searches on to a SearchEngine.
 * assemble loads the required text length from a resource. setSearchEngine must be called before
 * search or stopSearch, because both call the engine directly.
 */
package com.pelmeria.wholesale.component.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

@Product(path = "commerce/wholesale", productId = QuickSearchStrategy.class)
public class DefaultQuickSearchStrategy implements QuickSearchStrategy, ComponentAssembly {
    private int _numberLength;
    private SearchEngine _searchEngine;
    @Inject
    private Context _context;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // The length comes from the quickAddNumberLength integer resource and also serves as the
        // truncation length, so truncation is off only if that resource equals TRUNCATION_DISABLED
        // (-1).
        setNumberLength(_context.getResources().getInteger(R.integer.quickAddNumberLength));
    }

    @Override
    public int getTruncateLength() {
        return _numberLength;
    }

    @Override
    public void setSearchEngine(SearchEngine searchEngine) {
        _searchEngine = searchEngine;
    }

    @Override
    public void search(String query, SearchEngine.SearchEngineResultListener searchEngineResultListener) {
        _searchEngine.searchMatch(query, searchEngineResultListener);
    }

    @Override
    public void stopSearch() {
        _searchEngine.stopSearch();
    }

    @Override
    public boolean shouldSearchWithText(@NonNull String text) {
        // A search starts only at the exact length: with a length of 8, "1234567" gives false,
        // "12345678" gives true, and longer text gives false again.
        return text.length() == _numberLength;
    }

    public void setNumberLength(int numberLength) {
        _numberLength = numberLength;
    }

    @Override
    public boolean shouldDismissKeyboardForSearchWithText(@NonNull String text) {
        // The keyboard is always dismissed once a search starts.
        return true;
    }
}
