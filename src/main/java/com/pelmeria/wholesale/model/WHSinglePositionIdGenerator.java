package com.pelmeria.wholesale.model;

import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.util.IdUtil;

/**
 * The position id is the bare 32-bit article id. Adding the same article again therefore yields
 * the same position id.
 */
@SuppressWarnings("unused")
public class WHSinglePositionIdGenerator extends WHIdGenerator
{
    // return the Id of Article for Application which should contain only one Article for each ArticleId
    @Override
    public IdentByteArray generateArticlePositionId(Article article)
    {
        /** Attention sign is important here to be forced to 4 byte ID and not accidental be transformed to an 8 byte Id */
        byte[] id = IdUtil.idToBytes(article.getArticleId().getId32());
        return new IdentByteArray(id);
    }
}
