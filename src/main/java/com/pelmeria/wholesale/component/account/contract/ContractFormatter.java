package com.pelmeria.wholesale.component.account.contract;

import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

/**
 * A contract's text in lists: its name, and on a second line the consignment's name when it has
 * one.
 */
public class ContractFormatter {

    public CharSequence format(Contract contract) {
        String text = contract.getName() != null ? contract.getName() : "";
        ContractFields fields = contract.getFields();
        if (fields instanceof JobSiteContractFields) {
            String consignment = ((JobSiteContractFields) fields).getConsignmentName();
            if (consignment != null && !consignment.isEmpty()) {
                text += "\n" + consignment;
            }
        }
        return text;
    }
}
