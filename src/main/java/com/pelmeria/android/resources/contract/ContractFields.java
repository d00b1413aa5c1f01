package com.pelmeria.android.resources.contract;

/**
 * The fields of a contract that a shop adds; subclasses hold them.
 */
public class ContractFields {
}
