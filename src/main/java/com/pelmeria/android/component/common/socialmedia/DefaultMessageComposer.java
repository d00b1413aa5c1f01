/*
 * Builds the subject and body of the app's two e-mails from string resources of the context: a
 * basket e-mail that lists the basket's article positions, and an article recommendation.
 * composeBasketEmail takes its list from getBriefBasketDescription, which subclasses may override.
 * The context comes from the component factory's injection or from init, and it must be set before
 * any compose method runs, since every text comes from it.
 */
package com.pelmeria.android.component.common.socialmedia;

import android.content.Context;

import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce", productId = MessageComposer.class)
public class DefaultMessageComposer implements MessageComposer {

    @Inject private Context _context;

    @Override
    public void init(Context context) {
        _context = context;
    }

    /**
     * The basket's articles, one line each, after a line that names the separator.
     */
    @Override
    public Email composeBasketEmail(Basket basket) {
        // The body is the resource text, a blank line, then the position lines; a basket with no
        // listed positions leaves the text followed by two line breaks.
        return new Email(_context.getString(R.string.basket_email_subject),
                _context.getString(R.string.basket_email_body) + "\n\n" + getBriefBasketDescription(basket));
    }

    /**
     * Recommends the article: its name in the subject; its name, number and description in the
     * body.
     */
    @Override
    public Email composeArticleRecommendationEmail(Article article, ArticleDetail articleDetail) {
        StringBuilder body = new StringBuilder(_context.getString(R.string.article_email_body)).append("\n\n")
                .append(article.getName()).append('\n')
                .append(_context.getString(R.string.article_email_number, article.getNumber())).append('\n');
        // Without a description the body ends after the number line; with one, a blank line comes
        // before it.
        if (articleDetail.getDescription() != null) {
            body.append('\n').append(articleDetail.getDescription()).append('\n');
        }
        return new Email(_context.getString(R.string.article_email_subject, article.getName()), body.toString());
    }

    /**
     * One line per article position: the article's number and the quantity, separated by a tab.
     */
    protected String getBriefBasketDescription(Basket basket) {
        StringBuilder builder = new StringBuilder();
        for (Position position : basket.getPositions()) {
            if (position instanceof StandardArticlePosition) {
                // Positions of other kinds are skipped, and articles that are not available are
                // left out, so the list can be shorter than the basket; e.g. number 4711 with
                // quantity 2 gives the line "4711\t2\n".
                Article article = Article.loadSynchronously(((StandardArticlePosition) position).getArticleId());
                if (article.isAvailable()) {
                    builder.append(article.getNumber()).append('\t').append(position.getQuantity()).append('\n');
                }
            }
        }
        return builder.toString();
    }
}
