package com.pelmeria.android.component.checkout.remoting;

import com.pelmeria.android.ifxcore.remoting.RPCBusinessException;
import com.pelmeria.utils.reflect.NamedResource;

/**
 * The server refused a checkout call for a reason the user can mend, such as a choice it does not
 * accept; the checkout returns to the step.
 */
@NamedResource
public class OrderException extends RPCBusinessException {}
