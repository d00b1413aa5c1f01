package com.pelmeria.sonepar.nl.component.checkout;

/**
 * Receives fatal order failures. The in-store step reacts by cancelling the whole checkout.
 */
public interface FatalOrderExceptionDelegate {

    /**
     * Called when a fatal order exception occurs.
     */
    void onFatalOrderException();
}
