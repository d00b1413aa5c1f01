package com.pelmeria.android.resources.contract;

/**
 * The fields of a contract beyond its name; a shop's layer extends it with its own (the component
 * factory makes the class a contract's fields are read as).
 */
public class ContractFields {
}
