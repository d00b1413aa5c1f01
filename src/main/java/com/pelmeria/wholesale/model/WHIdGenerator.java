package com.pelmeria.wholesale.model;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.DefaultIdGenerator;
import com.pelmeria.android.model.IdGenerator;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.util.IdUtil;
import com.pelmeria.utils.componentfactory.Product;

import java.util.Random;

/**
 * Wholesale ids are 8 bytes: a random non-zero upper half and a meaningful lower half. Imported
 * shopping lists instead start with four zero bytes.
 */
@SuppressWarnings("unused")
@Product(path = "commerce/wholesale", productId = IdGenerator.class)
public class WHIdGenerator extends DefaultIdGenerator
{


    @Override
    public IdentByteArray generateAddressId()
    {
        // With no addresses, max_id stays 0 and the new id ends in 1.
        int max_id = 0;
        for (Address address : App.getInstance().getSignedInUser().getAddressList().getAddresses())
        {
            // Only the low 32 bits count. After the int cast, a low half at or above 2^31 is
            // negative and never raises max_id.
            int id = (int) (IdUtil.bytesToLong(address.getId().getBytes()) & 4294967295L);
            if (id > max_id)
            {
                max_id = id;
            }
        }
        // The new lower half is one past the largest, e.g. 7 gives 8. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        max_id++;
        // 2. Generate Random first 4 bytes.
        byte[] id = generate8ByteId(max_id);
        return new IdentByteArray(id);

    }

    @Override
    public IdentByteArray generateArticlePositionId(Article article)
    {

        // Get 32 Bit ArticleId and expand it to 64 Bits in the Shoppinglist.
        byte[] id = generate8ByteId(article.getArticleId().getId32());
        return new IdentByteArray(id);

    }

    //IdGenerator Komponente
    @Override
    public IdentByteArray generatePositionId()
    {
        // 2. Generate Random first 4 bytes.
        byte[] id = generate8ByteId(new Random().nextInt());
        return new IdentByteArray(id);

    }
    //IdGenerator Komponente
    @Override
    public IdentByteArray generateShoppingListId()
    {

        int max_id = 0;
        for (ShoppingList list : App.getInstance().getSignedInUser().getShoppingListManager().getLists())
        {
            // Same rule as for addresses: only the low 32 bits are compared, and values at or
            // above 2^31 never win.
            int id = (int) (IdUtil.bytesToLong(list.getId().getBytes()) & 4294967295L);
            if (id > max_id)
            {
                max_id = id;
            }
        }
        max_id++;
        // 2. Generate Random first 4 bytes.
        byte[] id = generate8ByteId(max_id);
        return new IdentByteArray(id);

    }

    //IdGenerator Komponente
    @Override
    public IdentByteArray generateShoppingListId(byte[] importListId)
    {
        // 2. Expand the Id by 4 leading zero bytes
        byte[] id = new byte[importListId.length + 4];
        // Four leading zero bytes mark the id as imported, which isShoppingListIdExternal tests. A
        // 4-byte import id becomes 8 bytes.
        System.arraycopy(importListId, 0, id, 4, importListId.length);
        return new IdentByteArray(id);
    }

    /**
     * @param shoppingListId IdentByteArray id of a ShoppingListId
     *                       checks if the shoppinglistId is an external ShoppingList
     * @return true if list is external, otherwise false
     */
    //IdGenerator components
    @Override
    public boolean isShoppingListIdExternal(IdentByteArray shoppingListId)
    {

        byte[] id = shoppingListId.getBytes();
        // Generated ids never have a zero upper half, so they are never reported as external.
        return (id.length > 4 && id[0] == 0 && id[1] == 0 && id[2] == 0 && id[3] == 0);

    }

    // Generate an 8 Byte Id for Shoppinglistids ArticlePositionIds and AddressIds
    protected static byte[] generate8ByteId(int lastBytes)
    {

        int firstBytes;
        Random r = new Random();
        // Generate Random first 4 bytes. But first Bytes may not really be 0 because we force a 4 Bytes Id Otherwise
        // Expand to Id with 8 bytes
        // do Random until first Bytes are valid
        do
        {
            firstBytes = r.nextInt();
        }
        while (firstBytes == 0);
        long randomLong = ((long) firstBytes) << 32L;
        // The mask stops a negative lastBytes from sign-extending over the random upper half. For
        // example, -1 fills only the low 32 bits.
        randomLong |= (lastBytes & 4294967295L);
        return IdUtil.longToBytes(randomLong);

    }

}
