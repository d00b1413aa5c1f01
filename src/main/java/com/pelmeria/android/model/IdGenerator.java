package com.pelmeria.android.model;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Makes the ids of the data the user creates on the device.
 */
@ProductId
public interface IdGenerator {

    IdentByteArray generateAddressId();

    IdentByteArray generateArticlePositionId(Article article);

    IdentByteArray generatePositionId();

    IdentByteArray generateShoppingListId();

    /**
     * The id of a list imported under the given id.
     */
    IdentByteArray generateShoppingListId(byte[] importListId);

    boolean isShoppingListIdExternal(IdentByteArray shoppingListId);

    IdentByteArray generateContractId();
}
