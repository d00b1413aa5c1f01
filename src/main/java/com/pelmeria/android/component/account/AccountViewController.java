package com.pelmeria.android.component.account;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The account screen.
 */
@ProductId
public interface AccountViewController {
}
