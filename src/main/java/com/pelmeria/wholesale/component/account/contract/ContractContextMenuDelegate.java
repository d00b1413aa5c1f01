/*
 * Shows a long-press menu for a contract row, with Edit and Delete items that are enabled by the
 * signed-in user's contract update and delete permissions. The row's contract comes from the
 * ContractProvider by list position. Edit pushes an edit screen through the NavigationController.
 * Delete asks for confirmation, deletes the contract, and then tells the optional
 * OnListItemDeleteListener which position was removed.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelmeria.android.App;
import com.pelmeria.android.common.contextmenu.ContextMenu;
import com.pelmeria.android.common.contextmenu.MenuItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.wholesale.R;

public class ContractContextMenuDelegate implements AdapterView.OnItemLongClickListener
{
    private static final boolean LOG_DEBUG = false;

    protected Context _context;
    protected NavigationController _navController;
    protected ContractProvider _contractProvider;

    public ContractContextMenuDelegate(
        Context context,
        NavigationController navController,
        ContractProvider contractProvider)
    {
        _context = context;
        _navController = navController;
        _contractProvider = contractProvider;
    }

    @Override
    public boolean onItemLongClick(
        AdapterView<?> parent,
        View view,
        final int position,
        long id)
    {
        // Returns null when the position has no contract; the long press is then still consumed by
        // returning true, but no menu opens.
        final Contract contract =
            _contractProvider.getContract(position);
        if (contract == null)
        {
            return true;
        }

        // Permissions are read on every long press, so a role change shows up the next time the
        // menu opens; both items are always shown and are only disabled when not allowed.
        boolean canEdit =
            getApp()
                .getSignedInUser()
                .hasPermission(Permission.CONTRACT_UPDATE_PERMISSION);

        boolean canDelete =
            getApp()
                .getSignedInUser()
                .hasPermission(Permission.CONTRACT_DELETE_PERMISSION);

        Context context = getContext();
        ContextMenu contextMenu = new ContextMenu(context);
        contextMenu.setHeaderTitle(context.getString(R.string.contract));
        MenuItem editItem =
            contextMenu.add(R.string.edit);
        editItem.setEnabled(canEdit);
        MenuItem deleteItem =
            contextMenu.add(R.string.delete);
        deleteItem.setEnabled(canDelete);
        editItem
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public void onMenuItemClicked(MenuItem item)
                {
                    // Uses the contract captured at long-press time rather than looking the
                    // position up again.
                    Intent intent = getEditContractIntent(contract);
                    getNavigationController().addViewController(intent);
                }
            });
        deleteItem
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public void onMenuItemClicked(MenuItem item)
                {
                    deleteContract(contract, position);
                }
            });

        contextMenu.createDialog().show();

        // Returning true marks the long press as handled, so the list does not also treat it as a
        // plain click.
        return true;
    }

    /**
     * Nothing is deleted until the user confirms; position is the index from the long press and is
     * passed to the delete listener unchanged.
     */
    protected void deleteContract(final Contract contract, final int position)
    {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.delete_contract_confirm);

        builder
            .setPositiveButton(
                R.string.yes,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface d, int whichButton)
                    {
                        // The contract is deleted before the listener hears about it, so the
                        // listener sees the deletion already made.
                        contract.delete();
                        OnListItemDeleteListener l =
                            _onListItemDeleteListener;
                        // The listener is optional; with none set, only the contract is deleted.
                        if (l != null)
                        {
                            l.onDelete(position);

                        }
                    }
                });

        builder
            .setNegativeButton(
                R.string.no,
                new DialogInterface.OnClickListener()
                {
                    // No does nothing beyond closing the dialog.
                    public void onClick(DialogInterface d, int whichButton)
                    { }
                });
        AlertDialog alert = builder.create();
        // A touch outside cancels the dialog like No and leaves the contract untouched.
        alert.setCanceledOnTouchOutside(true);

        alert.show();
    }

    protected App getApp()
    {
        return App.getInstance();
    }

    protected Context getContext()
    {
        return _context;
    }

    protected Intent getEditContractIntent(Contract contract)
    {
        // WHEditContractViewController reads the id back with getSerializableExtra("contractId"),
        // so the key must match there; a null contract leaves the extra out, which that screen
        // treats as creating a new contract.
        Intent intent =
            new Intent(getContext(), EditContractViewController.class);
        intent.addCategory("com.pelmeria.intent.category.VIEW");
        if (contract != null)
        {
            intent.putExtra(
                "contractId",
                contract.getId());
        }
        return intent;
    }

    protected NavigationController getNavigationController()
    {
        return _navController;
    }

    /**
     * Set through setOnListItemDeleteListener and may stay null.
     */
    private OnListItemDeleteListener _onListItemDeleteListener;

    public void setOnListItemDeleteListener(OnListItemDeleteListener l)
    {
        this._onListItemDeleteListener = l;
    }

}
