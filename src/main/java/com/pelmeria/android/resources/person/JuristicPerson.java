/*
 * Adds two optional strings, a department and a company name attribute, to the name inherited from
 * Person; only the attribute has a setter.
 */
package com.pelmeria.android.resources.person;

import com.pelmeria.android.ifxcore.annotations.SerializableField;

/**
 * A company; its name is the company's name.
 */
public class JuristicPerson extends Person {

    /**
     * Both fields are optional and may stay null.
     */
    @SerializableField(position = 0, type = 1, optional = true)
    protected String _department;
    @SerializableField(position = 1, type = 1, optional = true)
    protected String _companyNameAttribute;

    public String getDepartment() {
        return _department;
    }

    public String getCompanyNameAttribute() {
        return _companyNameAttribute;
    }

    public void setCompanyNameAttribute(String companyNameAttribute) {
        _companyNameAttribute = companyNameAttribute;
    }
}
