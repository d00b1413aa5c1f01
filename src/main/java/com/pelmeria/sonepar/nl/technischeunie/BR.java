/*
 * Integer ids for data-binding properties. The values must match the names mapped in
 * DataBinderMapperImpl's InnerBrLookup.
 */
package com.pelmeria.sonepar.nl.technischeunie;

public class BR {
  public static final int _all = 0;
  
  public static final int actionStyle = 2;
  
  public static final int chevronStyle = 1;
  
  public static final int style = 3;
  
  public static final int titleStyle = 4;
}
