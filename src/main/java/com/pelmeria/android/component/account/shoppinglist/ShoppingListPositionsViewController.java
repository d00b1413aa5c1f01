package com.pelmeria.android.component.account.shoppinglist;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.common.positionlists.PositionListAdapter;
import com.pelmeria.android.component.common.positionlists.PositionListView;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.ifxshop.R;

/**
 * The positions of one shopping list (extra {@link #EXTRA_SHOPPING_LIST_ID}).
 */
public class ShoppingListPositionsViewController extends ViewControllerBase {

    public static final String EXTRA_SHOPPING_LIST_ID = "shoppingListId";

    private ShoppingList _list;

    @Override
    public void onCreate() {
        IdentByteArray id = (IdentByteArray) getIntent().getSerializableExtra(EXTRA_SHOPPING_LIST_ID);
        _list = (ShoppingList) getApp().getResourceModelManager().getModel(ResourceId.SHOPPINGLIST, id);
    }

    @Override
    public String getTitle() {
        return _list.getName();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.position_list_view, null);
        PositionListView listView = view.findViewById(R.id.list);
        PositionListAdapter adapter = new PositionListAdapter(getContext(), 0, 0, this);
        adapter.setPositions(_list.getPositions());
        listView.setAdapter(adapter);
        return view;
    }
}
