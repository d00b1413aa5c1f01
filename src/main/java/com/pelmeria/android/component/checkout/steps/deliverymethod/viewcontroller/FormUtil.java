/*
 * Checks the fields of a list form. Each EditTextListItem that reports itself invalid gets the
 * mandatory-field error on its edit text; other item types are passed over.
 */
package com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.edittext.EditTextListItem;
import com.pelmeria.ifxshop.R;

import java.util.List;

public final class FormUtil {

    private FormUtil() {
    }

    /**
     * Marks each invalid field of the form with an error and says whether all are valid.
     */
    public static boolean validateInput(@Nullable List<ListItem> items, Context context) {
        // The loop goes on after the first invalid field, so every invalid field is marked. A null
        // or empty list counts as valid.
        boolean valid = true;
        if (items != null) {
            for (ListItem item : items) {
                if (item instanceof EditTextListItem && !((EditTextListItem) item).isValid()) {
                    ((EditTextListItem) item).getEditText().setError(context.getString(R.string.mandatory_field));
                    valid = false;
                }
            }
        }
        return valid;
    }
}
