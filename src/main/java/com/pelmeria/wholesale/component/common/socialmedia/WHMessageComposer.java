/*
 * Adapts the basket email for the wholesale product. It starts from the email built by the
 * inherited composer and rewrites words in its body. It also supplies its own brief basket
 * description, with one semicolon-separated line per standard article position. The Product
 * annotation registers it under "commerce/wholesale" as the MessageComposer implementation.
 */
package com.pelmeria.wholesale.component.common.socialmedia;

import com.pelmeria.android.component.common.socialmedia.DefaultMessageComposer;
import com.pelmeria.android.component.common.socialmedia.Email;
import com.pelmeria.android.component.common.socialmedia.MessageComposer;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = MessageComposer.class)
public class WHMessageComposer extends DefaultMessageComposer
{

    public Email composeBasketEmail(Basket basket)
    {
        Email email = super.composeBasketEmail(basket);

        // Replaces every occurrence of the two words in the body; replaceAll reads them as regex
        // patterns, but they contain no special characters.
        email.setBody(
                email.getBody()
                        .replaceAll("Tabulator", "Semikolon (;)")
                        .replaceAll("Tabulateur", "Point virgule (;)"));

        return email;
    }

    @Override
    protected String getBriefBasketDescription(Basket basket)
    {
        StringBuilder builder = new StringBuilder();

        for (Position position : basket.getPositions())
        {
            // Other position types add no line, and neither do positions whose article loads as
            // null or as something other than a StandardArticle.
            if (position instanceof StandardArticlePosition)
            {
                StandardArticlePosition articlePosition = (StandardArticlePosition) position;
                Article article = Article.loadSynchronously(articlePosition.getArticleId());
                if (article != null && article instanceof StandardArticle)
                {
                    StandardArticle standardArticle = (StandardArticle) article;
                    // Spaces are removed before parsing, so "12 345" gives 12345 and the line
                    // value 10000000000 - 86415 = 9999913585; any other non-digit makes parseLong
                    // throw NumberFormatException out of this method.
                    long articleNumber = Long.parseLong(standardArticle.getNumber().replace(" ", ""));
                    builder.append(10000000000L - articleNumber * 7);
                    builder.append(";");
                    // Every line ends with "\n", so a non-empty result ends with a newline and an
                    // empty basket gives an empty string.
                    builder.append(position.getQuantity());
                    builder.append("\n");
                }
            }
        }

        return builder.toString();
    }
}
