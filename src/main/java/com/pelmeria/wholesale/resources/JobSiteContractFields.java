package com.pelmeria.wholesale.resources;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.WHProducts;

/**
 * The fields of a wholesale contract: a building, or a consignment (a job site's stock) with its
 * name and the object id its net prices are asked for.
 */
@Product(path = WHProducts.PRODUCT_PATH, productId = ContractFields.class)
public class JobSiteContractFields extends ContractFields {

    @SerializableField(position = 0, type = 2, optional = true)
    protected boolean _consignment;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _consignmentName;
    @SerializableField(position = 2, type = 1, optional = true)
    protected String _objectId;

    public boolean isConsignment() {
        return _consignment;
    }

    public String getConsignmentName() {
        return _consignmentName;
    }

    public String getObjectId() {
        return _objectId;
    }
}
