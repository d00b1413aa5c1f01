/*
 * Keeps a copied list of models and maps each model's item product class to a RecyclerView view
 * type. It creates the Item through the factory when RecyclerView needs a holder, then binds the
 * model into it. setModels either refreshes everything or, with a diff callback, sends only the
 * changes DiffUtil finds. Set the diff callback before the setModels call it should affect.
 */
package com.pelmeria.android.ui.recycler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.technical.ItemClickEvent;
import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows item models: for each model the item product it names is created through the factory.
 * With an event handler, a tap on an item raises an {@link ItemClickEvent}.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private final Context _context;
    private final ComponentFactory _factory;
    /**
     * View type n is the product class at index n. Classes are added the first time they are seen
     * and never removed, so a type number stays valid for the adapter's life.
     */
    private final List<Class<? extends Item<?>>> _viewTypes = new ArrayList<>();
    private List<ItemModel> _models = new ArrayList<>();
    private DiffUtil.ItemCallback<ItemModel> _diffCallback;
    private EventHandler _eventHandler;

    public ItemAdapter(@NonNull Context context, @NonNull ComponentFactory factory) {
        _context = context;
        _factory = factory;
    }

    public void setModels(@NonNull List<? extends ItemModel> models) {
        List<ItemModel> oldModels = _models;
        // Copied so that later changes to the caller's list do not reach the adapter without a
        // notify.
        _models = new ArrayList<>(models);
        if (_diffCallback == null) {
            notifyDataSetChanged();
            return;
        }
        // Held in locals so that the diff compares this call's lists using this call's callback,
        // even if the fields change later.
        DiffUtil.ItemCallback<ItemModel> callback = _diffCallback;
        List<ItemModel> newModels = _models;
        // The diff runs on the calling thread, and dispatchUpdatesTo sends insert, remove, move
        // and change notifications for the items that differ.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldModels.size();
            }

            @Override
            public int getNewListSize() {
                return newModels.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callback.areItemsTheSame(oldModels.get(oldPosition), newModels.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.areContentsTheSame(oldModels.get(oldPosition), newModels.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public ItemModel getModel(int position) {
        return _models.get(position);
    }

    public void setDiffCallback(@Nullable DiffUtil.ItemCallback<ItemModel> diffCallback) {
        _diffCallback = diffCallback;
    }

    public void setEventHandler(@Nullable EventHandler eventHandler) {
        _eventHandler = eventHandler;
    }

    @Override
    public int getItemCount() {
        return _models.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends Item<?>> productId = _models.get(position).getProductId();
        int viewType = _viewTypes.indexOf(productId);
        // Example: models A, B, A with classes X, Y, X give types 0, 1, 0, with X stored at index
        // 0 and Y at index 1.
        if (viewType < 0) {
            viewType = _viewTypes.size();
            _viewTypes.add(productId);
        }
        return viewType;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(_factory.create(_viewTypes.get(viewType), _context));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemModel model = _models.get(position);
        ((Item) holder._item).setModel(model);
        if (_eventHandler != null) {
            // The position is read at tap time, so the event names the item's current place after
            // moves.
            holder.itemView.setOnClickListener(v -> _eventHandler.handleEvent(
                    new ItemClickEvent(_models.get(holder.getAdapterPosition()), holder.getAdapterPosition())));
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final Item<?> _item;

        ItemViewHolder(@NonNull Item<?> item) {
            super(item.getView());
            _item = item;
        }
    }
}
