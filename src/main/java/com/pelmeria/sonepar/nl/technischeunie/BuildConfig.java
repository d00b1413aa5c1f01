package com.pelmeria.sonepar.nl.technischeunie;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  
  public static final String APPLICATION_ID = "com.pelmeria.sonepar.nl.technischeunie";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "playStore";
  
  public static final int VERSION_CODE = 30005001;
  
  public static final String VERSION_NAME = "3.0.5";
}
