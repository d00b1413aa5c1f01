/*
 * Fatal order error declared by TUCheckoutService; unrelated to java.util's same-named exception.
 */
package com.pelmeria.sonepar.nl.component.checkout;

import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.utils.reflect.NamedResource;

@NamedResource
public class ConcurrentModificationException extends FatalOrderException {
}
