/*
 * Exposes the C2D_MESSAGE permission string, named under the application package.
 */
package com.pelmeria.sonepar.nl.technischeunie;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pelmeria.sonepar.nl.technischeunie.permission.C2D_MESSAGE";
  }
}
