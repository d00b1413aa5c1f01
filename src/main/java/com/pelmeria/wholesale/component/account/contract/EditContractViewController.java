package com.pelmeria.wholesale.component.account.contract;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The contract editor; an Intent's extra "contractId" names the contract, none a new one.
 */
@ProductId
public interface EditContractViewController {
}
