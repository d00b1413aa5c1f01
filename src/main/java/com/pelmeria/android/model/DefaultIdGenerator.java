/*
 * Registered as the commerce IdGenerator product, it makes most ids as eight random bytes from one
 * SecureRandom, while an imported shopping list keeps its import id.
 */
package com.pelmeria.android.model;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.util.IdUtil;
import com.pelmeria.utils.componentfactory.Product;

import java.security.SecureRandom;

/**
 * Random 8 byte ids; an imported list's id is the import id itself.
 */
@Product(path = "commerce", productId = IdGenerator.class)
public class DefaultIdGenerator implements IdGenerator {

    private final SecureRandom _random = new SecureRandom();

    @Override
    public IdentByteArray generateAddressId() {
        return randomId();
    }

    @Override
    public IdentByteArray generateArticlePositionId(Article article) {
        // The article is not used, and the position id is random here too.
        return randomId();
    }

    @Override
    public IdentByteArray generatePositionId() {
        return randomId();
    }

    @Override
    public IdentByteArray generateShoppingListId() {
        return randomId();
    }

    @Override
    public IdentByteArray generateShoppingListId(byte[] importListId) {
        // The import id's bytes become the list id as given, so importing the same list twice
        // gives the same id.
        return new IdentByteArray(importListId);
    }

    @Override
    public boolean isShoppingListIdExternal(IdentByteArray shoppingListId) {
        // Returns false for every id, including ids made from an import id.
        return false;
    }

    @Override
    public IdentByteArray generateContractId() {
        return randomId();
    }

    private IdentByteArray randomId() {
        return new IdentByteArray(IdUtil.longToBytes(_random.nextLong()));
    }
}
