/*
 * Turns an EntityList of contracts into ContractListItem rows for a ListView, and serves as the
 * ContractProvider that the context menu delegate reads. Any list update or role change discards
 * all rows and builds new ones in the list's current order. The owner must call release when done,
 * so that the adapter, its rows and their contracts stop observing.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.content.Context;

import com.pelmeria.android.App;
import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.EntityListObserver;
import com.pelmeria.android.model.user.contract.Contract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WHContractAdapter extends ListItemAdapter
    implements RoleObserver, EntityListObserver<Contract>, ContractProvider
{
    private Context _context;
    private NavigationController _navController;
    private EntityList<Contract> _contractList;
    private List<ListItem> _listItems;

    public WHContractAdapter(
        Context context,
        NavigationController navController,
        EntityList<Contract> contractList)
    {
        super(context, null);
        _context = context;
        _navController = navController;
        _contractList = contractList;
        // Must exist before the list observer is added, because any update calls updateListItems,
        // which first walks _listItems to release the old rows.
        _listItems = new ArrayList<ListItem>();
        _contractList.addObserver(this, true);
        App.getInstance().getSignedInUser().addRoleObserver(this, false);
    }

    /**
     * The cast holds because updateListItems only ever adds ContractListItem rows; the result is
     * the contract that row was given.
     */
    @Override
    public Contract getContract(int position)
    {
        ContractListItem listItem =
            (ContractListItem) getItem(position);
        return listItem.getContract();
    }

    @Override
    public void onEntityListUpdated(EntityList<Contract> contractList)
    {
        this.updateListItems();
    }

    @Override
    public void onRoleUpdated(Role role)
    {
        // A role change rebuilds all rows, and each new row registers its own role observer in its
        // constructor.
        this.updateListItems();
    }

    /**
     * Returns the index of the first row whose contract id equals contractId, or -1 if none does.
     * Objects.equals lets a null id match a null id.
     */
    public int getPosition(IdentByteArray contractId)
    {
        int i = 0;
        for (ListItem listItem : _listItems)
        {
            ContractListItem contractListItem =
                (ContractListItem) listItem;
            if (Objects.equals(
                contractId,
                contractListItem.getContract().getId()))
            {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Detaches the adapter and its rows from the contract list, the user's role and the contracts.
     */
    public void release()
    {
        _contractList.removeObserver(this);
        App.getInstance().getSignedInUser().removeRoleObserver(this);
        releaseListItems();
    }

    protected void updateListItems()
    {
        // Every update builds new rows, so positions follow the order getEntities returns at that
        // moment. The old rows are released first.
        releaseListItems();
        _listItems = new ArrayList<ListItem>();
        // Each contract gets a fresh row, so a list of n contracts yields n rows at positions 0 to
        // n-1 in that order.
        for (Contract contract : this._contractList.getEntities())
        {
            ContractListItem listItem =
                new ContractListItem(this._context);
            listItem.setContract(contract);
            this._listItems.add(listItem);
        }

        this.setListItems(this._listItems);
    }

    /**
     * Releasing unhooks each row from the role and from its contract, so rows that have been
     * replaced stop being notified.
     */
    private void releaseListItems()
    {
        for (ListItem listItem : _listItems)
        {
            ((ContractListItem) listItem).release();
        }
    }
}
