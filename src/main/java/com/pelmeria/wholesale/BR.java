package com.pelmeria.wholesale;

/**
 * Data binding variable ids of this module.
 */
public class BR {
    /**
     * Ids run 0 to 4; DataBinderMapperImpl.convertBrIdToString maps ids back to names.
     */
    public static final int _all = 0;
    public static final int actionStyle = 2;
    public static final int chevronStyle = 1;
    public static final int style = 3;
    public static final int titleStyle = 4;
}
