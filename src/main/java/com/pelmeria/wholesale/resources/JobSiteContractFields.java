package com.pelmeria.wholesale.resources;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.resources.contract.ContractFields;

/**
 * The fields of a job-site contract: the object (site) it is for, by the wholesaler's id.
 */
public class JobSiteContractFields extends ContractFields {

    @SerializableField(position = 0, type = 1, optional = true)
    protected String _objectId;

    public String getObjectId() {
        return _objectId;
    }
}
