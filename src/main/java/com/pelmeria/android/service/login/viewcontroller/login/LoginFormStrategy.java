package com.pelmeria.android.service.login.viewcontroller.login;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Which fields the login form asks for.
 */
@ProductId
public interface LoginFormStrategy {}
