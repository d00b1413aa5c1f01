/*
 * Fluent builder in which each call appends one clickable row that runs a stored action when
 * clicked, and getListItems returns the accumulated rows. The text search and scanner rows send
 * events to the view controller given at construction. Quick add instead pushes a screen through
 * the navigation controller passed to that call. getListItems returns the builder's own list, so
 * any row added after that call still shows up in the list already handed out.
 */
package com.pelmeria.wholesale.component.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SimpleTextListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.ScannerStatus;
import com.pelmeria.android.event.events.OpenScannerEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the search choice, in the order they are asked for: text search (raises
 * {@link OpenTextSearchEvent}), quick add (pushes {@link QuickAddViewController}) and, with a
 * usable camera, the scanner (raises {@link OpenScannerEvent}).
 */
public class WHSearchChoiceListItemBuilder {

    private final Context _context;
    private final ViewController _viewController;
    private final List<ListItem> _listItems = new ArrayList<>();

    public WHSearchChoiceListItemBuilder(@NonNull Context context, @NonNull ViewController viewController) {
        _context = context;
        _viewController = viewController;
    }

    public WHSearchChoiceListItemBuilder textSearch() {
        add(R.string.search_choice_text_search, () -> _viewController.handleEvent(new OpenTextSearchEvent()));
        return this;
    }

    public WHSearchChoiceListItemBuilder quickSearch(@NonNull NavigationController navigationController) {
        // The lambda captures the navigation controller, which is used only when the row is
        // clicked, not while the row is built.
        add(R.string.quick_add_title, () -> navigationController.addViewController(new Intent(_context, QuickAddViewController.class)));
        return this;
    }

    public WHSearchChoiceListItemBuilder scanner() {
        // The scanner status is read once, when this row is requested; a camera that changes state
        // later does not add or remove the row.
        ScannerStatus status = Factory.instance.create(ScanHelper.class, _context).getScannerStatus(_context);
        // A missing autofocus still counts as a usable scanner. Any other status leaves the row
        // out and the builder unchanged.
        if (status == ScannerStatus.OK || status == ScannerStatus.AUTOFOCUS_UNAVAILABLE) {
            add(R.string.search_choice_scanner, () -> _viewController.handleEvent(new OpenScannerEvent()));
        }
        return this;
    }

    @NonNull
    public List<ListItem> getListItems() {
        return _listItems;
    }

    private void add(int titleRes, Runnable action) {
        _listItems.add(new SimpleTextListItem(_context, android.R.layout.simple_list_item_1, android.R.id.text1,
                _context.getString(titleRes), true, _listItems.size()) {
            @Override
            protected void onClick() {
                action.run();
            }
        });
    }
}
