/*
 * Shows one shopping list's positions and lets users with update permission edit them. The list is
 * looked up in onCreate, so onCreate must run before getTitle and onCreateView. The controller
 * observes each position, and any position update saves the whole list and redraws the rows. The
 * menu flips an editing flag that both the adapter and the menu label follow.
 */
package com.pelmeria.android.component.account.shoppinglist;

import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.common.positionlists.PositionListAdapter;
import com.pelmeria.android.component.common.positionlists.PositionListView;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.PositionObserver;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.ifxshop.R;

import java.util.List;

/**
 * The positions of one shopping list (extra {@link #EXTRA_SHOPPING_LIST_ID}). The menu switches
 * edit mode, where a changed quantity is stored in the list, to be sent by the next sync.
 */
public class ShoppingListPositionsViewController extends ViewControllerBase implements PositionObserver {

    /**
     * Key of the intent extra holding the list's IdentByteArray; ShoppingListViewController sets
     * it when a list is tapped.
     */
    public static final String EXTRA_SHOPPING_LIST_ID = "shoppingListId";

    /**
     * Item id of the only menu entry, matched in onOptionsItemSelected.
     */
    protected static final int MENU_EDIT = 1;

    private ShoppingList _list;
    /**
     * The same list reference is given to the adapter and to save, so the saved positions are the
     * ones shown.
     */
    private List<Position> _positions;
    private PositionListAdapter _adapter;
    private boolean _editing;

    @Override
    public void onCreate() {
        IdentByteArray id = (IdentByteArray) getIntent().getSerializableExtra(EXTRA_SHOPPING_LIST_ID);
        _list = (ShoppingList) getApp().getResourceModelManager().getModel(ResourceId.SHOPPINGLIST, id);
    }

    @Override
    public String getTitle() {
        return _list.getName();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.position_list_view, null);
        PositionListView listView = view.findViewById(R.id.list);
        _adapter = new PositionListAdapter(getContext(), 0, 0, this);
        // Each position is observed so that a change triggers onPositionUpdated.
        _positions = _list.getPositions();
        for (Position position : _positions) {
            position.addObserver(this, false);
        }
        _adapter.setPositions(_positions);
        listView.setAdapter(_adapter);
        return view;
    }

    // region Menu

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Read-only lists, and users without the update permission, get no edit entry at all.
        if (!_list.isReadOnly() && getApp().getSignedInUser().hasPermission(Permission.UPDATE_SHOPPINGLIST)) {
            // The label follows the mode: Done while editing, Edit otherwise.
            MenuItem edit = menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, _editing ? R.string.done : R.string.edit);
            MenuItemCompat.setShowAsAction(edit, MenuItemCompat.SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_EDIT) {
            return false;
        }
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the label matches the new
        // mode.
        _editing = !_editing;
        _adapter.setEditing(_editing);
        invalidateOptionsMenu();
        return true;
    }

    // endregion

    // region PositionObserver implementation

    /**
     * A position's quantity was changed: the list is stored with it and the rows show it.
     */
    @Override
    public void onPositionUpdated(@NonNull Position position) {
        // Saves under the list's own id and name with the whole position list, not only the
        // changed position.
        ShoppingList.save(_list.getId(), _list.getName(), _positions);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onPositionUnavailable(@NonNull Ident positionId, int httpStatus, int errorCode) {
    }

    // endregion
}
