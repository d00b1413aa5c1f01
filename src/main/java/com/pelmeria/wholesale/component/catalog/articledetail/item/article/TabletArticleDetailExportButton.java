package com.pelmeria.wholesale.component.catalog.articledetail.item.article;

import com.pelmeria.android.event.EventSource;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * The export button of the tablet's article detail; its column holds the article's button too.
 */
@ProductId
public interface TabletArticleDetailExportButton extends ComponentUI, EventSource {

    LinearLayoutUI getLinearLayoutUI();
}
