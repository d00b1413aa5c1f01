package com.pelmeria.wholesale.component.account.contract;

import com.pelmeria.android.model.user.contract.Contract;

/**
 * The contracts of a list's rows.
 */
public interface ContractProvider {

    Contract getContract(int position);
}
