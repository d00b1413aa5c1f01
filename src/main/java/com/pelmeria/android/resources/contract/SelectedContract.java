package com.pelmeria.android.resources.contract;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;

/**
 * Which contract the user works on; none when its id is null.
 */
public class SelectedContract {

    @SerializableField(position = 0, type = 20, optional = true)
    protected IdentByteArray _selectedContractId;

    protected SelectedContract() {
    }

    public SelectedContract(IdentByteArray selectedContractId) {
        _selectedContractId = selectedContractId;
    }

    public IdentByteArray getSelectedContractId() {
        return _selectedContractId;
    }
}
