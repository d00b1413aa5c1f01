/*
 * Shows a single-line name field and, on Save, creates a shopping list of the given positions
 * under a newly generated id. The name is trimmed before save checks it, so a name of only spaces
 * makes no list.
 */
package com.pelmeria.android.component.common.positionlists;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.pelmeria.android.App;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;

/**
 * Asks for a name and makes a new shopping list of the positions under it.
 */
public class NewListDialog {

    private final Context _context;
    private final ArrayList<Position> _positions;
    private AlertDialog _dialog;
    private EditText _name;

    public NewListDialog(@NonNull Context context, @NonNull ArrayList<Position> positions) {
        _context = context;
        _positions = positions;
    }

    public void show() {
        _name = new EditText(_context);
        _name.setHint(R.string.list_name);
        _name.setSingleLine();
        _dialog = new AlertDialog.Builder(_context)
                .setTitle(R.string.new_list)
                .setView(_name)
                .setPositiveButton(R.string.save, (dialog, which) -> save(_name.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        _dialog.show();
    }

    /**
     * An empty name makes no list.
     */
    protected void save(String name) {
        if (name.isEmpty()) {
            return;
        }
        // The id comes from the app's id generator rather than from any existing list.
        ShoppingList.save(App.getInstance().getIdGenerator().generateShoppingListId(), name, _positions);
    }
}
