/*
 * Holds the parts of a postal address as five optional strings, so any of them may be null, and
 * each has a setter so the address can be edited in place.
 */
package com.pelmeria.android.resources.address;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

/**
 * Street, number, zip and town of an address.
 */
public class PostalAddress {

    /**
     * Position fixes the serialized order: street, number, attribute, zip, town.
     */
    @SerializableField(position = 0, type = 1, optional = true)
    protected String _street;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _streetNumber;
    @SerializableField(position = 2, type = 1, optional = true)
    protected String _streetAttribute;
    /**
     * A string, not a number, so leading zeros and letters in a zip stay as given.
     */
    @SerializableField(position = 3, type = 1, optional = true)
    protected String _zip;
    @SerializableField(position = 4, type = 1, optional = true)
    protected String _town;

    public String getStreet() {
        return _street;
    }

    public void setStreet(String street) {
        _street = street;
    }

    public String getStreetNumber() {
        return _streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        _streetNumber = streetNumber;
    }

    public String getStreetAttribute() {
        return _streetAttribute;
    }

    public void setStreetAttribute(String streetAttribute) {
        _streetAttribute = streetAttribute;
    }

    public String getZip() {
        return _zip;
    }

    public void setZip(String zip) {
        _zip = zip;
    }

    public String getTown() {
        return _town;
    }

    public void setTown(String town) {
        _town = town;
    }
}
