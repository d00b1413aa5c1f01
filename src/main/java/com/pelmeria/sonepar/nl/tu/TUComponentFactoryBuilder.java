/*
 * Builds the component factory for products under the TU product path.
 */
package com.pelmeria.sonepar.nl.tu;

import com.pelmeria.sonepar.nl.SoneparNLComponentFactoryBuilder;

public class TUComponentFactoryBuilder extends SoneparNLComponentFactoryBuilder {


    public TUComponentFactoryBuilder() {
        super(TUProducts.PATH);
    }
}
