package com.pelmeria.android.service.login.viewcontroller.login;

/**
 * Asks for a domain beside user name and password.
 */
public class DomainLoginFormStrategy implements LoginFormStrategy {}
