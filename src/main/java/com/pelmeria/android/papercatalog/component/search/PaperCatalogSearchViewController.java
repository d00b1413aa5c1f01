/*
 * Lists the pages of the open Book whose one-based number begins with the digits typed into a
 * number field, and posts a NavigateToPaperCatalogPageEvent with the zero-based index of the
 * tapped row. The controller is itself the field's TextWatcher, so every edit rebuilds the list
 * through showPages. Rows in the adapter and entries in _pageIndices are added in the same loop,
 * which keeps list position n paired with the page index at n.
 */
package com.pelmeria.android.papercatalog.component.search;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.papercatalog.component.PaperCatalogManager;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.android.papercatalog.event.NavigateToPaperCatalogPageEvent;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a page of the open paper catalog by its number; a tap shows the page.
 */
public class PaperCatalogSearchViewController extends ViewControllerBase implements TextWatcher {

    /**
     * Zero-based page index for each list row, in row order; cleared and refilled together with
     * _adapter.
     */
    private final List<Integer> _pageIndices = new ArrayList<>();
    private ArrayAdapter<String> _adapter;

    @Override
    public String getTitle() {
        return getString(R.string.search);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(getContext());
        field.setHint(R.string.paper_catalog_search_hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addTextChangedListener(this);
        view.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView list = new ListView(getContext());
        // Must exist before showPages runs, since showPages clears and fills it.
        _adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(_adapter);
        list.setOnItemClickListener((parent, item, position, id) -> handleEvent(new NavigateToPaperCatalogPageEvent(_pageIndices.get(position))));
        view.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty prefix matches every number, so the list starts with all pages.
        showPages("");
        return view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Trimmed so surrounding spaces do not stop a prefix from matching.
        showPages(text.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * With 25 pages and "2", the numbers 2 and 20 to 25 match, giving indices 1 and 19 to 24; a
     * null book lists nothing.
     */
    private void showPages(String number) {
        Book book = PaperCatalogManager.getInstance().getBook();
        _pageIndices.clear();
        _adapter.clear();
        for (int i = 0; book != null && i < book.getPageCount(); i++) {
            if (String.valueOf(i + 1).startsWith(number)) {
                _pageIndices.add(i);
                _adapter.add(getContext().getString(R.string.paper_catalog_page, i + 1));
            }
        }
    }
}
