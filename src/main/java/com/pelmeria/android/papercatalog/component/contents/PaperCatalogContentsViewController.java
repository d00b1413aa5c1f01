/*
 * Contents list for the open paper catalog: one "page n" row per page of the book from
 * PaperCatalogManager, built once when the view is made. Tapping row i fires a navigate event with
 * page index i.
 */
package com.pelmeria.android.papercatalog.component.contents;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.papercatalog.component.PaperCatalogManager;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.android.papercatalog.event.NavigateToPaperCatalogPageEvent;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the paper catalog that is open; a tap shows the page.
 */
public class PaperCatalogContentsViewController extends ViewControllerBase {

    @Override
    public String getTitle() {
        Book book = PaperCatalogManager.getInstance().getBook();
        return book != null ? book.getName() : null;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        Book book = PaperCatalogManager.getInstance().getBook();
        List<String> pages = new ArrayList<>();
        // The null check sits in the loop condition, so with no book open the list is simply
        // empty.
        for (int i = 0; book != null && i < book.getPageCount(); i++) {
            pages.add(getContext().getString(R.string.paper_catalog_page, i + 1));
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, pages));
        // The row position equals the zero-based page index, since rows are added from page 0
        // upward.
        list.setOnItemClickListener((parent, view, position, id) -> handleEvent(new NavigateToPaperCatalogPageEvent(position)));
        return list;
    }
}
