package android.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime (not served): the base of the generated bindings. A
 * rebind is deferred to the main looper, as the real runtime does.
 */
public abstract class ViewDataBinding {

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final View _root;
    private boolean _rebindPending;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        _root = root;
    }

    /**
     * The layouts a layout includes (none here).
     */
    protected static class IncludedLayouts {}

    /**
     * Finds the views of a binding: the root tagged "layout/..._0" goes to slot 0, views tagged
     * "binding_N" to slot N, views whose id is in viewsWithIds to the mapped slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public View getRoot() {
        return _root;
    }

    /**
     * Runs the pending bindings on the main looper's next turn.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (_rebindPending) {
                return;
            }
            _rebindPending = true;
        }
        _handler.post(() -> {
            synchronized (this) {
                _rebindPending = false;
            }
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void notifyPropertyChanged(int fieldId) {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();
}
