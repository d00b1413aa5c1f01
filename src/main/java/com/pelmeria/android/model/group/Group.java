package com.pelmeria.android.model.group;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The entities of one group, in their list's order.
 */
public class Group<G, T> {

    private final G _id;
    private final List<T> _elements = new ArrayList<>();

    public Group(G id) {
        _id = id;
    }

    public G getId() {
        return _id;
    }

    @NonNull
    public List<T> getElements() {
        return _elements;
    }
}
