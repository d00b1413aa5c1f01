/*
 * Shows the signed-in user's contracts in a ListView, sorted by a comparator from the Factory,
 * with a search field that filters the same EntityList as the user types. A tap opens the edit
 * screen for that contract, a long press goes to ContractContextMenuDelegate, and the New item
 * opens the edit screen with no id. onCreateView builds the adapter and sets _contractList, which
 * onAppear and the search handlers then use. The New item's visibility follows the create
 * permission and is refreshed when the role changes, and onDestroy releases the role observer and
 * the adapter.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.util.ActionBarUtil;
import com.pelmeria.utils.common.SoftKeyboardUtil;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.contract.ContractFilter;

public class WHContractViewController extends ViewControllerBase
    implements
    AdapterView.OnItemClickListener,
    RoleObserver,
    SearchView.OnQueryTextListener
{
    /**
     * These item ids let onOptionsItemSelected tell the New action apart from the search item.
     */
    protected static final int MENU_NEW = 100;
    private static final int MENU_SEARCH = 101;
    protected WHContractAdapter _contractAdapter;
    private ListView _listView;
    private MenuItem _newItem;
    private EntityList<Contract> _contractList;

    @Override
    public String getTitle()
    {
        return getContext().getString(R.string.contract);
    }

    @Override
    public void onAppear()
    {
        // Each appearance clears any filter left from an earlier search, so the full list is
        // shown.
        _contractList.setFilter(null);
        super.onAppear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.checkout_listview, null);
        _listView = (ListView) view.findViewById(R.id.list);

        EntityList<Contract> contractList = getContractList();
        _contractAdapter =
            new WHContractAdapter(
                getContext(),
                getNavigationController(),
                contractList);
        _listView.setAdapter(_contractAdapter);

        _listView.setOnItemClickListener(this);
        // The adapter doubles as the delegate's ContractProvider, so long-press positions map to
        // the same rows the list shows.
        ContractContextMenuDelegate contextMenuDelegate =
            new ContractContextMenuDelegate(
                getContext(),
                getNavigationController(),
                this._contractAdapter);
        _listView.setOnItemLongClickListener(contextMenuDelegate);
        getApp().getSignedInUser().addRoleObserver(this, false);

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Undoes the role observer added in onCreateView; the null check covers a destroy that
        // happens before any view was made.
        getApp().getSignedInUser().removeRoleObserver(this);
        if (_contractAdapter != null)
        {
            _contractAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
    {
        // The adapter's contract at pos supplies the id for the edit screen.
        Intent intent =
            getEditContractIntent(_contractAdapter.getContract(pos));
        getNavigationController().addViewController(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Other items go straight to the base class, and New also reaches it after its screen is
        // opened.
        if (item.getItemId() == MENU_NEW)
        {
            showAddNewContractScreen();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        Context actionBarContext = getNavigationBar().getContext();

        // A new SearchView is built each time the menu is prepared, in the action bar's context so
        // that it uses the bar's theme.
        SearchView searchView =
            new SearchView(actionBarContext);
        searchView.setOnQueryTextListener(this);

        Drawable icon =
            ActionBarUtil
                .getTintedActionMenuIcon(
                    actionBarContext,
                    R.drawable.ic_btn_search);
        MenuItem searchItem =
            menu
                .add(Menu.NONE, MENU_SEARCH, Menu.NONE, R.string.search)
                .setIcon(icon);
        MenuItemCompat.setActionView(searchItem, searchView);
        MenuItemCompat.setShowAsAction(
            searchItem,
            MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        // Collapsing the search view clears the filter so the whole list returns, and expanding is
        // always allowed.
        MenuItemCompat
            .setOnActionExpandListener(
                searchItem,
                new MenuItemCompat.OnActionExpandListener()
                {

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item)
                    {
                        _contractList.setFilter(null);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item)
                    {
                        return true;
                    }
                });

        icon =
            ActionBarUtil.getTintedActionMenuIcon(
                actionBarContext,
                R.drawable.ic_menu_add);
        _newItem =
            menu
                .add(
                    Menu.NONE,
                    MENU_NEW,
                    Menu.NONE,
                    R.string.new_contract)
                .setIcon(icon);
        MenuItemCompat.setShowAsAction(
            _newItem,
            MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

        // Applies the current create permission to the New item just added.
        updateMenu();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        // Leading and trailing spaces are dropped, so " abc " filters the same as "abc"; each
        // keystroke replaces the list's filter with a new one.
        query = query.trim();
        ContractFilter filter = new ContractFilter(query);
        _contractList.setFilter(filter);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Submitting only hides the keyboard, because filtering already happened in
        // onQueryTextChange.
        SoftKeyboardUtil.hideKeyboard(getContext(), getView());
        return true;
    }

    @Override
    public void onRoleUpdated(Role role)
    {
        // Before the menu is prepared there is no item to update; onPrepareOptionsMenu updates it.
        if (_newItem != null)
        {
            updateMenu();
        }
    }

    protected EntityList<Contract> getContractList()
    {
        // Stores the list in _contractList as well as returning it; the comparator set here
        // decides the order in which the adapter builds rows.
        _contractList = getApp().getSignedInUser().getContractList().getContractList();
        ContractComparator comparator =
            Factory.instance.create(
                ContractComparator.class,
                getContext());

        _contractList.setComparator(comparator);
        return _contractList;
    }

    protected Intent getEditContractIntent(Contract contract)
    {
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

    protected void showAddNewContractScreen()
    {
        Intent intent = getEditContractIntent(null);
        // A null contract gives an intent with no contractId extra, which the edit screen treats
        // as a new contract.
        getNavigationController().addViewController(intent, false);
    }

    protected void updateMenu()
    {
        boolean canCreate =
            getApp()
                .getSignedInUser()
                .hasPermission(Permission.CONTRACT_CREATE_PERMISSION);
        // Without create permission the item is both hidden and disabled; _newItem must already be
        // set, so this runs only after onPrepareOptionsMenu.
        _newItem.setEnabled(canCreate);
        _newItem.setVisible(canCreate);
    }

}
