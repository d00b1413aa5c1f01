package com.pelmeria.wholesale.component.contract;

/**
 * Base of the wholesale contract groupers.
 */
public abstract class WHContractGrouper implements ContractGrouper {
}
