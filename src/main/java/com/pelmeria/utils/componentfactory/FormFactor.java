/*
 * Device kinds a product registration can target. Product uses ANY by default.
 */
package com.pelmeria.utils.componentfactory;

public enum FormFactor {
    ANY, PHONE, TABLET
}
