/*
 * Defines wholesale read permissions for top news and promotion news; WHRoleFactory grants both to
 * its default role.
 */
package com.pelmeria.wholesale.model.authorization;

import com.pelmeria.android.model.authorization.Permission;

@SuppressWarnings("unused")
public class WHPermission
{

    public static final Permission TOP_NEWS = new Permission("TOPNEWS_READ_PERMISSION");
    public static final Permission PROMOTIONS = new Permission("PROMOTIONNEWS_READ_PERMISSION");

}
