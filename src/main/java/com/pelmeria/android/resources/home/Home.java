package com.pelmeria.android.resources.home;

/**
 * The shop's home: what the home screen shows. Subclasses add their fields.
 */
public class Home {

    @Override
    public String toString() {
        return "Home\n";
    }
}
