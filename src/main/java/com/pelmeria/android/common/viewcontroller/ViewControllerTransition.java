package com.pelmeria.android.common.viewcontroller;

/**
 * How a view controller comes into or leaves sight.
 */
public enum ViewControllerTransition {
    SHOW,
    HIDE,
    PUSH,
    POP
}
