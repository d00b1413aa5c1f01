package com.pelmeria.android.event.events;

import android.support.annotation.Nullable;

import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.model.shop.department.Department;

/**
 * Opens the search within a department (null: the whole assortment), searching the text first
 * if there is one.
 */
public class OpenAttributeSearchEvent extends TrackableEvent {

    private final Department _department;
    private final String _searchText;

    public OpenAttributeSearchEvent(@Nullable Department department, @Nullable String searchText) {
        _department = department;
        _searchText = searchText;
    }

    @Nullable
    public Department getDepartment() {
        return _department;
    }

    @Nullable
    public String getSearchText() {
        return _searchText;
    }
}
