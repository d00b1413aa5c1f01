package com.pelmeria.android.model.user.contract;

/**
 * Which contract the user works on.
 */
public class SelectedContract {}
