/*
 * Lists the signed-in user's available shopping lists with their position counts and opens a
 * list's positions on tap. The rows are rebuilt in onAppear each time the screen appears, so
 * changes made elsewhere show on return. onCreateView must have run first, because onAppear fills
 * the adapter it creates.
 */
package com.pelmeria.android.component.account.shoppinglist;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shopping lists, as the last sync brought them; a tap shows a list's positions.
 */
public class ShoppingListViewController extends ViewControllerBase {

    private ListItemAdapter _adapter;

    @Override
    public String getTitle() {
        return getString(R.string.shopping_lists);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView listView = (ListView) inflater.inflate(R.layout.plain_listview, null);
        _adapter = new ListItemAdapter(getContext(), null);
        listView.setAdapter(_adapter);
        // Each row is a ListItem, so the tap goes to its own click handling.
        listView.setOnItemClickListener((parent, view, position, id) -> _adapter.getItem(position).performClick());
        return listView;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        List<ListItem> items = new ArrayList<>();
        for (ShoppingList list : getApp().getSignedInUser().getShoppingListManager().getLists()) {
            // Unavailable lists get no row, so there can be fewer rows than lists.
            if (list.isAvailable()) {
                items.add(new ShoppingListItem(list));
            }
        }
        _adapter.setListItems(items);
    }

    private class ShoppingListItem extends ListItem {

        private final ShoppingList _list;

        ShoppingListItem(ShoppingList list) {
            super(ShoppingListViewController.this.getContext());
            _list = list;
            View view = LayoutInflater.from(_context).inflate(R.layout.list_item_text_detail, null);
            ((android.widget.TextView) view.findViewById(R.id.text)).setText(list.getName());
            ((android.widget.TextView) view.findViewById(R.id.detail)).setText(
                    _context.getResources().getQuantityString(R.plurals.position_count, list.getPositions().size(), list.getPositions().size()));
            setView(view);
        }

        @Override
        protected void onClick() {
            Intent intent = new Intent(_context, ShoppingListPositionsViewController.class);
            // The positions screen looks the list up again by this id in its onCreate.
            intent.putExtra(ShoppingListPositionsViewController.EXTRA_SHOPPING_LIST_ID, _list.getId());
            getNavigationController().addViewController(intent);
        }
    }
}
