package com.pelmeria.sonepar.nl.component.checkout.steps.deliverymethod.viewcontroller;

import android.support.annotation.NonNull;

import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.CreateAddressViewController;
import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.DefaultCreateAddressViewController;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.person.Person;
import com.pelmeria.utils.componentfactory.Product;

/**
 * View controller to create an address.
 */
@Product(path = "commerce/wholesale/nl", productId = CreateAddressViewController.class)
public class SoneparNLCreateAddressViewController extends DefaultCreateAddressViewController {

    /**
     * Overrides default implementation of {@link DefaultCreateAddressViewController#getOneOffAddress()} to fix null names.
     */
    @NonNull
    @Override
    public Address getOneOffAddress() {
        // The name is normalised on every read as well as at init, so a name reset to null after
        // initAddress still comes back as an empty string.
        fixNullNameOnPerson(_address);
        return _address;
    }

    /**
     * Initializes the address and makes sure the person's name is not null.
     */
    @Override
    protected void initAddress() {
        // The superclass sets up _address first; only then can its person's name be patched.
        super.initAddress();

        fixNullNameOnPerson(_address);
    }

    /**
     * Sets an empty string as name on the address' person if no name is set.
     */
    private void fixNullNameOnPerson(Address address) {
        // Requires a non-null address with a non-null person, or this throws NullPointerException.
        // Only null is replaced; an empty or blank name is kept as is.
        Person person = address.getPerson();
        if (person.getName() == null) {
            person.setName("");
        }
    }
}
