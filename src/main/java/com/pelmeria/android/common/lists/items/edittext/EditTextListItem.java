package com.pelmeria.android.common.lists.items.edittext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.model.keyvalue.KeyValueModel;
import com.pelmeria.ifxshop.R;

/**
 * A labelled edit field that shows and changes one value of a key-value model. A mandatory field
 * is valid only with text.
 */
public class EditTextListItem extends ListItem {

    private final EditText _editText;
    private final boolean _mandatory;

    private EditTextListItem(Builder builder) {
        super(builder._context);
        _mandatory = builder._mandatory;
        View view = LayoutInflater.from(_context).inflate(R.layout.list_item_edit_text, null);
        TextView label = view.findViewById(R.id.label);
        label.setText(builder._labelRes);
        if (_mandatory) {
            label.append(" *");
        }
        _editText = view.findViewById(R.id.edit);
        _editText.setInputType(builder._inputType);
        if (builder._model != null) {
            Object value = builder._model.getValue(builder._keyPath);
            _editText.setText(value != null ? value.toString() : null);
            KeyValueModel model = builder._model;
            String keyPath = builder._keyPath;
            _editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.setValue(keyPath, s.toString());
                }
            });
        }
        setView(view);
    }

    public EditText getEditText() {
        return _editText;
    }

    public boolean isMandatory() {
        return _mandatory;
    }

    /**
     * False for a mandatory field without text.
     */
    public boolean isValid() {
        return !_mandatory || _editText.getText().toString().trim().length() > 0;
    }

    public static class Builder {

        private final Context _context;
        private int _labelRes;
        private boolean _mandatory;
        private int _inputType = InputType.TYPE_CLASS_TEXT;
        private KeyValueModel _model;
        private String _keyPath;

        public Builder(@NonNull Context context) {
            _context = context;
        }

        public Builder setLabel(int labelRes) {
            _labelRes = labelRes;
            return this;
        }

        public Builder setMandatory(boolean mandatory) {
            _mandatory = mandatory;
            return this;
        }

        public Builder setInputType(int inputType) {
            _inputType = inputType;
            return this;
        }

        public Builder setModel(KeyValueModel model, String keyPath) {
            _model = model;
            _keyPath = keyPath;
            return this;
        }

        public EditTextListItem build() {
            return new EditTextListItem(this);
        }
    }
}
