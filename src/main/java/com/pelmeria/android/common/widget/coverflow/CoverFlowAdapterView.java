package com.pelmeria.android.common.widget.coverflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view that shows the items of an adapter and reports taps on them.
 */
public abstract class CoverFlowAdapterView<A> extends ViewGroup {

    public interface OnItemClickListener {
        /**
         * @param position the tapped item's position in the adapter
         */
        void onItemClick(CoverFlowAdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener _onItemClickListener;

    public CoverFlowAdapterView(Context context) {
        super(context);
    }

    public CoverFlowAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(A adapter);

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        _onItemClickListener = listener;
    }

    protected void performItemClick(View view, int position) {
        if (_onItemClickListener != null) {
            _onItemClickListener.onItemClick(this, view, position, position);
        }
    }
}
