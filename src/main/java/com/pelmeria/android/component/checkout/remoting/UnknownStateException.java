package com.pelmeria.android.component.checkout.remoting;

import com.pelmeria.android.ifxcore.remoting.RPCBusinessException;
import com.pelmeria.utils.reflect.NamedResource;

/**
 * The server cannot tell whether the order was placed.
 */
@NamedResource
public class UnknownStateException extends RPCBusinessException {}
