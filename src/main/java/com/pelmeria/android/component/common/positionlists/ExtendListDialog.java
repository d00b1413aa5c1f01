/*
 * Offers the signed-in user's shopping lists that are available and not read-only. The given
 * positions are appended to the list the user taps, which is then saved under its own id and name.
 * show builds the choices and addTo makes the change.
 */
package com.pelmeria.android.component.common.positionlists;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the shopping lists that can be changed and adds the positions to it.
 */
public class ExtendListDialog {

    private final Context _context;
    private final ArrayList<Position> _positions;
    private final List<ShoppingList> _lists = new ArrayList<>();

    public ExtendListDialog(@NonNull Context context, @NonNull ArrayList<Position> positions) {
        _context = context;
        _positions = positions;
    }

    public void show() {
        List<String> names = new ArrayList<>();
        for (ShoppingList list : App.getInstance().getSignedInUser().getShoppingListManager().getLists()) {
            if (list.isAvailable() && !list.isReadOnly()) {
                // _lists and names grow together, so the tapped item's index picks the matching
                // list.
                _lists.add(list);
                names.add(list.getName());
            }
        }
        new AlertDialog.Builder(_context)
                .setTitle(R.string.extend_list)
                .setItems(names.toArray(new String[0]), (dialog, which) -> addTo(_lists.get(which)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    protected void addTo(ShoppingList list) {
        List<Position> positions = list.getPositions();
        // addAll appends without merging, so a position already on the list appears again.
        positions.addAll(_positions);
        ShoppingList.save(list.getId(), list.getName(), positions);
    }
}
