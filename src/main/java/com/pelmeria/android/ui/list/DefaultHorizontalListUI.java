package com.pelmeria.android.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.recycler.adapter.ItemAdapter;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.util.List;

/**
 * A horizontal RecyclerView; the style's spacing is the space between two items.
 */
@Product(path = "commerce", productId = HorizontalListUI.class)
public class DefaultHorizontalListUI extends ComponentUIBase implements HorizontalListUI, ComponentAssembly {

    @Inject private Context _context;

    private RecyclerView _recyclerView;
    private ItemAdapter _adapter;
    private int _spacing;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _recyclerView = new RecyclerView(_context);
        _recyclerView.setLayoutManager(new LinearLayoutManager(_context, LinearLayoutManager.HORIZONTAL, false));
        _adapter = new ItemAdapter(_context, factory);
        _recyclerView.setAdapter(_adapter);
        _recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = parent.getChildAdapterPosition(view) > 0 ? _spacing : 0;
            }
        });
        setRoot(_recyclerView);
    }

    @Override
    public void setEventHandler(@Nullable EventHandler eventHandler) {
        _adapter.setEventHandler(eventHandler);
    }

    @Override
    public void setDiffCallback(@Nullable DiffUtil.ItemCallback<ItemModel> diffCallback) {
        _adapter.setDiffCallback(diffCallback);
    }

    @Override
    public void setModels(@NonNull List<? extends ItemModel> models) {
        _adapter.setModels(models);
    }

    @Override
    public void applyStyle(ListStyle style) {
        CustomBindings.applyStyle(_recyclerView, style);
        _spacing = StyleUtil.dpToPixel(style.getSpacing());
        _recyclerView.invalidateItemDecorations();
    }
}
