/*
 * Text filter for contracts that matches against the contract name and, for job-site contracts,
 * the consignment name as well.
 */
package com.pelmeria.wholesale.component.contract;

import com.pelmeria.android.model.filter.TextFilter;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

public class ContractFilter extends TextFilter<Contract>
{

	public ContractFilter(String input)
	{
		super(input);
	}

	@Override
	protected String extractText(Contract entity)
	{
		String contractName = entity.getName();
		ContractFields fields = entity.getFields();
		if (fields != null && fields instanceof JobSiteContractFields)
		{
			// Joins with one space, so "Site A" and "Depot" give "Site A Depot"; a null part is
			// concatenated as the text "null".
			contractName += " " + ((JobSiteContractFields) fields).getConsignmentName();
		}

		return contractName;
	}


}
