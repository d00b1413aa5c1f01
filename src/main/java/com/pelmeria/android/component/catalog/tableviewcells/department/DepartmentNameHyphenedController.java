/*
 * Keeps a TextView in step with one observed department at a time. Setting a department detaches
 * from the previous one, clears the text and observes the new one. The text then follows its
 * updates, and an unavailable department empties the text.
 */
package com.pelmeria.android.component.catalog.tableviewcells.department;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.widget.TextView;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.model.shop.department.DepartmentObserver;

/**
 * Shows a department's name, broken with hyphens where it does not fit a line.
 */
public class DepartmentNameHyphenedController implements DepartmentObserver {

    private final TextView _textView;
    private Department.Observable _department;

    public DepartmentNameHyphenedController(@NonNull Context context, @NonNull TextView textView) {
        _textView = textView;
        // Full hyphenation lets long words in a name break inside the word at the line end. The
        // call itself needs Android API level 23 or later.
        _textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
    }

    public void setDepartment(@Nullable Department.Observable department) {
        // Detaching first stops a department set earlier from writing its name into this view
        // after the view has moved on to another one.
        if (_department != null) {
            _department.removeObserver(this);
        }
        _department = department;
        // The text is cleared before observing, so the old name never shows while the new
        // department loads. With a null department the text stays empty.
        _textView.setText(null);
        if (department != null) {
            department.addObserver(this, true);
        }
    }

    @Override
    public void onDepartmentUpdated(Department department) {
        _textView.setText(department.getName());
    }

    @Override
    public void onDepartmentUnavailable(Ident32 departmentId, int httpStatus, int error) {
        // An unavailable department leaves the view empty rather than keeping a name shown
        // earlier.
        _textView.setText(null);
    }
}
