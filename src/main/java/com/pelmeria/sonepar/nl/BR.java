/*
 * Integer ids for bindable property names, which the mapper's lookup table maps back to the same
 * names.
 */
package com.pelmeria.sonepar.nl;

public class BR {
  public static final int _all = 0;

  public static final int chevronStyle = 1;

  public static final int actionStyle = 2;

  public static final int style = 3;

  public static final int titleStyle = 4;
}
