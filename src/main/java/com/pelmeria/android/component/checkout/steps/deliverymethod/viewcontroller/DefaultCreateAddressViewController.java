/*
 * A form screen for an address used by this order only. onCreate builds a fresh Address with a
 * generated id and an empty person and postal address. onCreateContent adds five text fields, and
 * each field writes its trimmed text straight into that address on every change. getOneOffAddress
 * returns that same object, so the caller sees the fields as typed so far; this class does not
 * check that any field is filled.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmeria.android.App;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

import java.util.function.Consumer;

/**
 * Name, street, number, zip and town of a one-off address; an empty field stays null.
 */
@Product(path = "commerce", productId = CreateAddressViewController.class)
public class DefaultCreateAddressViewController extends CheckoutViewControllerBase implements CreateAddressViewController {

    /**
     * Built in onCreate and null before that, so getOneOffAddress and onCreateContent depend on
     * onCreate having run.
     */
    protected Address _address;

    public DefaultCreateAddressViewController() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.create_address_title));
        // Must come before the view is built, because onCreateContent reads the address.
        initAddress();
    }

    /**
     * Sets up a new, empty address.
     */
    protected void initAddress() {
        // Protected, so a subclass can start from a different address.
        _address = new Address();
        _address.setId(App.getInstance().getIdGenerator().generateAddressId());
        // The wrapped resource address takes the same generated id, with a new, empty person and
        // postal address.
        _address.setInstance(new com.pelmeria.android.resources.address.Address(
            _address.getId(), new NaturalPerson(), new PostalAddress()));
    }

    @NonNull
    @Override
    public Address getOneOffAddress() {
        return _address;
    }

    @Override
    protected void onCreateContent(@NonNull LinearLayout content) {
        PostalAddress postal = _address.getPostalAddress();
        // Each method reference binds its person or postal object now, so the fields keep writing
        // into these objects even if _address is later replaced.
        field(content, R.string.address_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME, _address.getPerson()::setName);
        field(content, R.string.address_street, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, postal::setStreet);
        field(content, R.string.address_street_number, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, postal::setStreetNumber);
        field(content, R.string.address_zip, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, postal::setZip);
        field(content, R.string.address_town, InputType.TYPE_TEXT_FLAG_CAP_WORDS, postal::setTown);
    }

    /**
     * A field that hands each change to the setter; empty text as null.
     */
    private void field(LinearLayout content, int hint, int variation, Consumer<String> setter) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        // TYPE_CLASS_TEXT is combined with each field's variation or capitalization flag: capitals
        // for the zip, capitalized words for the town.
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are dropped: "  12 " is stored as "12", and a field with only
                // spaces is stored as null. Until a field is edited, its setter is never called.
                String text = s.toString().trim();
                setter.accept(TextUtils.isEmpty(text) ? null : text);
            }
        });
        content.addView(field);
    }
}
