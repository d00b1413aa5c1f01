/*
 * Inflates the article-detail price header layout into a given container and offers setters for
 * its left title and unit texts.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.wholesale.R;

public class PriceHeaderController {
    private TextView _unitView;
    private TextView _leftTitleView;

    public PriceHeaderController(Context context, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container, so the lookups below search the whole container.
        View priceHeader = inflater.inflate(R.layout.article_detail_price_header, container);
        _unitView = (TextView) priceHeader.findViewById(R.id.unit);
        _leftTitleView = (TextView) priceHeader.findViewById(R.id.left_title);
    }

    public void setLeftTitle(String str) {
        _leftTitleView.setText(str);
    }

    public void setLeftTitle(int stringResId) {
        _leftTitleView.setText(stringResId);
    }

    public void setUnit(String unit) {
        _unitView.setText(unit);
    }
}
