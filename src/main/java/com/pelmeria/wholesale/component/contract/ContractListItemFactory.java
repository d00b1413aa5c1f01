/*
 * Turns a grouped selection list of contracts into list rows. buildListItems unwraps the grouped
 * list and walks its groups in order. The header group yields one selectable "no contract" row,
 * and only for the placeholder instance given to the constructor. Every other group yields a
 * section header titled by the grouper, followed by one SelectableContractListItem per contract.
 * Each row is bound to the selection list's SelectionModel for that contract.
 */
package com.pelmeria.wholesale.component.contract;

import android.content.Context;

import com.pelmeria.android.common.lists.SelectionEntityListItemFactory;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SectionListItem;
import com.pelmeria.android.common.lists.items.SimpleSelectableListItem;
import com.pelmeria.android.model.entitylist.GroupedEntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.group.Group;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.List;

public class ContractListItemFactory implements SelectionEntityListItemFactory<Contract>
{

    private Context _context;
    /**
     * Compared by reference, so it must be the very instance that was put into the list.
     */
    private Contract _noContract;

    public ContractListItemFactory(Context context, Contract noContract)
    {
        _context = context;
        _noContract = noContract;
    }

    @Override
    public List<ListItem> buildListItems(SelectionEntityList<Contract> entityList)
    {
        ArrayList<ListItem> items = new ArrayList<>();

        Context context = _context;
        // A new grouper is created on each build and is used here only for titles; the grouping
        // itself comes from the list.
        ContractGrouper grouper = Factory.instance.create(ContractGrouper.class,
                        context);

        // Raw cast: the selection list must wrap a GroupedEntityList with Integer group ids,
        // otherwise this throws ClassCastException.
        GroupedEntityList<Contract, Integer> groupedList = (GroupedEntityList) entityList.getEntityList();

        for (Group<Integer, Contract> group : groupedList.getGroups())
        {
            String title;
            switch (group.getId())
            {
                case ContractConsignmentsAndBuildingsGrouper.GROUP_HEADER:
                    for (Contract contract : group.getElements())
                    {
                        // Any other contract in the header group, even one with the same name,
                        // produces no row.
                        if (contract == _noContract)
                        {
                            SelectionModel<Contract> model = entityList.getSelectionModel(contract);
                            ListItem item = new SimpleSelectableListItem(_context,
                                            _context.getString(R.string.no_contract_selected), model);
                            items.add(item);
                        }
                    }
                    break;
                default:

                    // Applies to every id other than GROUP_HEADER, so an unknown id still gets a
                    // section, with whatever title the grouper returns.
                    title = grouper.getTitle(context, group.getId());
                    SectionListItem section = new SectionListItem(context, title);
                    items.add(section);

                    addContractItems(items, group.getElements(), entityList);

            }
        }
        return items;
    }

    /**
     * Appends the rows in element order; setContract makes each row observe its contract for text
     * updates.
     */
    private void addContractItems(ArrayList<ListItem> items, List<Contract> elements, SelectionEntityList<Contract> modelList)
    {

        for (Contract contract : elements)
        {
            SelectionModel<Contract> model = modelList.getSelectionModel(contract);

            SelectableContractListItem item = new SelectableContractListItem(_context);
            item.setContract(contract);
            item.setSelectionModel(model);
            items.add(item);
        }
    }
}
