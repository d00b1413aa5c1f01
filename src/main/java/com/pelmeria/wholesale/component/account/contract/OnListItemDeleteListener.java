package com.pelmeria.wholesale.component.account.contract;

/**
 * Hears that a list's row was deleted.
 */
public interface OnListItemDeleteListener {

    void onDelete(int position);
}
