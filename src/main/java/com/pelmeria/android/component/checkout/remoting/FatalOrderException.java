package com.pelmeria.android.component.checkout.remoting;

import com.pelmeria.android.ifxcore.remoting.RPCBusinessException;
import com.pelmeria.utils.reflect.NamedResource;

/**
 * Will be thrown if a fatal error occurred during the ordering process.
 *
 */
@NamedResource
public class FatalOrderException extends RPCBusinessException {}
