package com.pelmeria.android.component.form.configuration;

import java.util.List;

/**
 * The text fields of a form, as the server names them.
 */
public class Form {

    public List<Field> fields;

    public static class Field {
        /** The key of the entered text. */
        public String id;
        public String label;
    }
}
