/*
 * Sorts contracts into three integer groups for the wholesale contract list and gives those groups
 * their section titles. The placeholder contract named "__NO_CONTRACT" goes to the header group,
 * job-site contracts flagged as consignments go to the consignment group, and every other contract
 * goes to the contract group. ContractListItemFactory switches on these ids when it builds the
 * rows.
 */
package com.pelmeria.wholesale.component.contract;

import android.content.Context;

import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

import java.util.Objects;

@Product(path = "commerce/wholesale", productId = ContractGrouper.class)
public class ContractConsignmentsAndBuildingsGrouper extends WHContractGrouper
{

    public static final int GROUP_HEADER = 0;
    public static final int GROUP_CONSIGNMENT = 1;
    public static final int GROUP_CONTRACT = 2;

    @Override
    public Integer getGroupId(Contract contract)
    {
        // The match is by name, so any contract with exactly this name lands in the header group;
        // Objects.equals handles a null name without throwing.
        if (Objects.equals(contract.getName(), "__NO_CONTRACT"))
        {
            return GROUP_HEADER;
        }
        else
        {
            ContractFields contractFields = contract.getFields();
            // Contracts whose fields are null or not JobSiteContractFields fall through to
            // GROUP_CONTRACT.
            if (contractFields instanceof JobSiteContractFields &&
                    ((JobSiteContractFields) contractFields).isConsignment())
            {
                return GROUP_CONSIGNMENT;
            }
            else
            {
                return GROUP_CONTRACT;
            }
        }

    }

    public String getTitle(Context context, int groupId)
    {
        switch (groupId)
        {
            case GROUP_CONSIGNMENT:
                return context.getString(R.string.consignments);
            case GROUP_CONTRACT:
                return context.getString(R.string.buildings);
        }

        // GROUP_HEADER and unknown ids get a null title.
        return null;
    }

}
