package com.pelmeria.android.ifxcore.remoting;

/**
 * A remote service whose running call can be aborted.
 */
public interface Cancelable {

    void cancel();
}
