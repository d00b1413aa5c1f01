/*
 * Screen for picking the signed-in user's current contract from a grouped, searchable list.
 * onCreateView builds the chain: sorted contract list, optionally joined behind a placeholder "no
 * contract" entry, grouped by ContractGrouper, wrapped in a SINGLE-mode SelectionEntityList and
 * turned into rows by ContractListItemFactory. The initial selection is the stored contract id, or
 * else the first model. Tapping a row saves the chosen id (null for the placeholder) and navigates
 * back. The search action sets a ContractFilter on the underlying contract list and clears it when
 * collapsed.
 */
package com.pelmeria.wholesale.component.contract;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmeria.android.common.lists.InitialSelectionStrategy;
import com.pelmeria.android.common.lists.SelectionEntityListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.GroupedEntityList;
import com.pelmeria.android.model.entitylist.JoinedEntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityListObserver;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.util.ActionBarUtil;
import com.pelmeria.utils.common.SoftKeyboardUtil;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.account.contract.ContractComparator;

import java.util.List;

public class ContractSelectionViewController extends ViewControllerBase implements
                AdapterView.OnItemClickListener,
                SearchView.OnQueryTextListener,
                SelectionEntityListObserver
{
    private static final boolean LOG_DEBUG = false;

    private SelectionEntityListItemAdapter<Contract>	    _adapter;
    private SelectionEntityList<Contract>				                _contractSelectionEntityList;
    private EntityList<Contract>	                                    _contractList;
    private ListView									                _listView;
    /**
     * Identified by reference in onItemClick and the item factory, and by its name in the grouper.
     */
    private Contract									                _noContract;

    private static final int MENU_SEARCH = 101;

    @Override
	public View onCreateView(LayoutInflater inflater)
    {
        Context context	= getContext();

        User user = getApp().getSignedInUser();

        // The comparator and the search filter are set on this list, which sits below the join, so
        // the placeholder in its own list is never filtered out.
        _contractList = user.getContractList().getContractList();

        ContractComparator comparator =  Factory.instance.create(
                ContractComparator.class,
                context);

        _contractList.setComparator(comparator);

        // Placeholder entry that stands for "no contract selected"
        _noContract = Contract.createTemp();
        // The grouper matches this exact name to put the placeholder into GROUP_HEADER.
        _noContract.setName("__NO_CONTRACT");

        EntityList<Contract> entityList;
        // When a contract is mandatory the placeholder never enters the list, so no "no contract"
        // row appears.
        if (getApp().getConfigBool(R.bool.isContractMandatory))
        {
            // Contract is mandatory -> only the real contracts are allowed
            entityList = _contractList;
        }
        else
        {
            // Add empty contract as first item by joining the lists
            EntityList<Contract> emptyList = new EntityList<>(new Contract[]{_noContract});
            // The placeholder list comes first in the join.
            entityList = new JoinedEntityList<>(emptyList, _contractList);

        }

        ContractGrouper grouper = Factory.instance.create(ContractGrouper.class, context);
        EntityList<Contract> groupedList = new GroupedEntityList<>(entityList, grouper);

        _contractSelectionEntityList = new SelectionEntityList<> (groupedList, ChoiceMode.SINGLE);
        _contractSelectionEntityList.addSelectionObserver(this, false);

        // Declared final so the anonymous strategy below can capture it.
        final IdentByteArray selectedContractId = user.getSelectedContractId();
        InitialSelectionStrategy<Contract> initialSelectionStrategy = new InitialSelectionStrategy<Contract>()
        {
            @Override
            public void doInitialSelection(List<SelectionModel<Contract>> models)
            {
                boolean selected = false;

                // With no stored id, the loop is skipped and the fallback below picks the first
                // model.
                if (selectedContractId != null)
                {
                    // Select model with a matching id, if found
                    for (SelectionModel<Contract> model : models)
                    {
                        // The first model whose contract id equals the stored id wins and the loop
                        // stops.
                        if (model.getObject().getId().equals(selectedContractId))
                        {
                            model.setSelected(true);
                            selected = true;
                            break;
                        }
                    }
                }

                // Fallback when nothing matched: select the first model passed in; an empty list
                // leaves nothing selected.
                if (!selected && !models.isEmpty())
                {
                    models.get(0).setSelected(true);
                }
            }
        };

        _contractSelectionEntityList.setInitialSelectionStrategy(initialSelectionStrategy);

        ContractListItemFactory itemFactory = new ContractListItemFactory(context, _noContract);
        _adapter = new SelectionEntityListItemAdapter<Contract>(context, _contractSelectionEntityList, itemFactory);


        ListView listView = (ListView) inflater.inflate(R.layout.checkout_listview, null);
        listView.setAdapter(_adapter);
        listView.setOnItemClickListener(this);

        _listView = listView;

        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ListItem item = _adapter.getItem(position);
        // For contract rows the click toggles the row's selection model, so the selection is read
        // only after this call.
        item.performClick();

        // The click has changed the selection -> save selected contract
        SelectionModel<Contract> selectedModel = _contractSelectionEntityList.getSelectedModel();
        Contract selectedContract = selectedModel.getObject();
        // Reference check against the placeholder; choosing it stores a null id, which clears the
        // saved contract.
        if (selectedContract == _noContract)
        {
            saveSelectedContract(null);
        }
        else
        {
            saveSelectedContract(selectedContract.getId());
        }

        // Leaves the screen after every tap, once the selection has been saved.
        getNavigationController().back();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        Context ctx = getNavigationBar().getContext();
        SearchView searchWidget = new SearchView(ctx);
        searchWidget.setOnQueryTextListener(this);

        Drawable searchIcon = ActionBarUtil.getTintedActionMenuIcon(ctx,
                R.drawable.ic_btn_search);

        MenuItem item = menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, R.string.search)
                .setIcon(searchIcon);

        MenuItemCompat.setActionView(item, searchWidget);
        // The search widget shows as an action when there is room and collapses back into the menu
        // item.
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener()
                {

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item)
                    {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item)
                    {
                        // Collapsing the search removes the filter, so the full contract list
                        // comes back.
                        _contractList.setFilter(null);
                        return true;
                    }
                });

        return true;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        // Each text change replaces the filter with one built from the trimmed query, so "  Site "
        // filters on "Site".
        ContractFilter filter = new ContractFilter(query.trim());
        _contractList.setFilter(filter);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Hide keyboard once the search is submitted
        SoftKeyboardUtil.hideKeyboard(getContext(), getView());

        return true;
    }

    /**
     * Called with null or a contract's own id; the cast needs an IdentByteArray (or null), and any
     * other Ident type throws ClassCastException.
     */
    private void saveSelectedContract(Ident ident)
    {
        User user  = getApp().getSignedInUser();
        SelectedContract selectedContract = user.getSelectedContract();
        selectedContract.setSelectedContractId((IdentByteArray) ident);
        // The choice is persisted right away on each selection.
        selectedContract.save();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handles no item here; the search item works through its action view.
        return false;
    }

    /**
     * Selection changes are handled in onItemClick instead.
     */
    @Override
    public void onSelectionUpdated(SelectionEntityList entityList)
    {

    }
}
