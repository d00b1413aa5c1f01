package com.pelmeria.android.model.shop.department;

public class Department {}
