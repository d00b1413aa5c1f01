package com.pelmeria.android.common.widget.coverflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.pelmeria.android.ui.recycler.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's items in an endless ring: the current item in the middle and on top, its
 * neighbours beside it, a little smaller. The spacing (px) between two items may be negative, so
 * that they overlap. A tap on an item reports it and brings it to the middle.
 */
public class InfiniteCoverFlow extends CoverFlowAdapterView<ItemAdapter> {

    private static final float NEIGHBOUR_SCALE = 0.85f;

    private final List<ItemAdapter.ItemViewHolder> _holders = new ArrayList<>();
    private final Runnable _flip = this::flip;
    private ItemAdapter _adapter;
    private int _currentIndex;
    private int _spacing;
    private int _autoFlipInterval;

    private final RecyclerView.AdapterDataObserver _observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            createItems();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            createItems();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            createItems();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            createItems();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            createItems();
        }
    };

    public InfiniteCoverFlow(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public InfiniteCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setAdapter(ItemAdapter adapter) {
        if (_adapter != null) {
            _adapter.unregisterAdapterDataObserver(_observer);
        }
        _adapter = adapter;
        _adapter.registerAdapterDataObserver(_observer);
        createItems();
    }

    public int getCurrentIndex() {
        return _currentIndex;
    }

    public void setCurrentIndex(int index) {
        _currentIndex = index;
        requestLayout();
        invalidate();
    }

    public void setSpacing(int spacing) {
        _spacing = spacing;
        requestLayout();
    }

    /**
     * Moves to the next item every interval (ms); 0 stops.
     */
    public void setAutoFlipInterval(int interval) {
        _autoFlipInterval = interval;
        removeCallbacks(_flip);
        if (interval > 0) {
            postDelayed(_flip, interval);
        }
    }

    private void flip() {
        if (!_holders.isEmpty()) {
            setCurrentIndex((_currentIndex + 1) % _holders.size());
        }
        if (_autoFlipInterval > 0) {
            postDelayed(_flip, _autoFlipInterval);
        }
    }

    private void createItems() {
        removeAllViews();
        _holders.clear();
        int count = _adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ItemAdapter.ItemViewHolder holder = _adapter.createViewHolder(this, _adapter.getItemViewType(position));
            _adapter.bindViewHolder(holder, position);
            _holders.add(holder);
            int itemPosition = position;
            holder.itemView.setOnClickListener(view -> {
                performItemClick(view, itemPosition);
                if (itemPosition != _currentIndex) {
                    setCurrentIndex(itemPosition);
                }
            });
            addView(holder.itemView);
        }
        if (_currentIndex >= count) {
            _currentIndex = 0;
        }
    }

    /**
     * The item's place relative to the current one, the short way round the ring.
     */
    private int distance(int position) {
        int count = getChildCount();
        int distance = ((position - _currentIndex) % count + count) % count;
        return distance > count / 2 ? distance - count : distance;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int centerX = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int distance = distance(i);
            int childLeft = centerX - width / 2 + distance * (width + _spacing);
            child.layout(childLeft, centerY - height / 2, childLeft + width, centerY - height / 2 + height);
            float scale = distance == 0 ? 1 : NEIGHBOUR_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * The items farthest from the current one first, the current one last (on top).
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            order.add(i);
        }
        order.sort((a, b) -> Math.abs(distance(b)) - Math.abs(distance(a)));
        return order.get(drawingPosition);
    }
}
