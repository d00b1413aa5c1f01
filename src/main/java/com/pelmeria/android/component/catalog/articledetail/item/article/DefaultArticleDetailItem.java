package com.pelmeria.android.component.catalog.articledetail.item.article;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleDetailButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.AddToBasketDialogStrategy;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.PrimaryTextStyle;
import com.pelmeria.android.ui.text.SecondaryTextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * A row of the article's name and number beside its basket button.
 */
@Product(path = "commerce", productId = ArticleDetailItem.class)
public class DefaultArticleDetailItem implements ArticleDetailItem, ComponentAssembly, ArticleObserver {

    @Inject private Context _context;

    private LinearLayoutUI _container;
    private TextUI _name;
    private TextUI _number;
    private ArticleDetailButton _button;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        Padding padding = AppTheme.getDefaultPadding();
        _container = componentFactory.create(LinearLayoutUI.class);
        LinearLayoutStyle containerStyle = componentFactory.create(LinearLayoutStyle.class);
        containerStyle.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        containerStyle.setGravity(Gravity.CENTER_VERTICAL);
        containerStyle.setBackgroundColor(Color.WHITE);
        containerStyle.setPadding(padding);
        _container.applyStyle(containerStyle);

        LinearLayoutUI texts = componentFactory.create(LinearLayoutUI.class);
        LinearLayoutStyle textsStyle = componentFactory.create(LinearLayoutStyle.class);
        textsStyle.setOrientation(LinearLayout.VERTICAL);
        textsStyle.setWidth(0);
        textsStyle.setWeight(1);
        texts.applyStyle(textsStyle);
        _name = componentFactory.create(TextUI.class);
        _name.applyStyle(componentFactory.create(PrimaryTextStyle.class));
        _number = componentFactory.create(TextUI.class);
        _number.applyStyle(componentFactory.create(SecondaryTextStyle.class));
        texts.addElement(_name);
        texts.addElement(_number);
        _container.addElement(texts);

        _button = createButton(componentFactory, _container);
    }

    /**
     * Puts the basket button into the parent; subclasses may put other elements around it.
     */
    protected ArticleDetailButton createButton(@NonNull ComponentFactory componentFactory, LinearLayoutUI linearLayoutUIParent) {
        ArticleDetailButton button = new ArticleDetailButton(_context, (ViewGroup) linearLayoutUIParent.getRoot());
        button.setClickStrategy(new AddToBasketDialogStrategy());
        return button;
    }

    @NonNull
    @Override
    public View getView() {
        return _container.getRoot();
    }

    @Override
    public void setArticle(@NonNull Article.Observable article) {
        _button.setArticle(article);
        article.addObserver(this, true);
    }

    @Override
    public void onArticleUpdated(Article article) {
        _name.setText(article.getName());
        _number.setText(article.getNumber());
    }

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        _name.setText(com.pelmeria.ifxshop.R.string.resource_unavailable_placeholder);
        _number.setText((String) null);
    }
}
