package com.pelmeria.android.common.navigation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.common.viewcontroller.ViewControllerTransition;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.Stack;

/**
 * A stack of view controllers of which the top one is shown. An Intent's class may be a product id:
 * it is created through the component factory before its onCreate.
 */
public class NavigationController extends ViewControllerBase {

    private final Stack<ViewController> _viewControllers = new Stack<>();
    private FrameLayout _container;
    private boolean _visible;

    // region Stack

    public void addViewController(Intent intent) {
        addViewController(intent, true);
    }

    public void addViewController(Intent intent, boolean animated) {
        push(createViewController(intent));
    }

    public void showFullscreen(Intent intent) {
        showFullscreen(createViewController(intent));
    }

    /**
     * Pushes the view controller; one that is already stacked is shown again by going back to it.
     */
    public void showFullscreen(ViewController viewController) {
        int index = _viewControllers.indexOf(viewController);
        if (index >= 0) {
            if (index < _viewControllers.size() - 1) {
                back(_viewControllers.size() - 1 - index);
            }
            return;
        }
        if (viewController.getParentViewController() == null) {
            viewController.setParentViewController(this);
            viewController.onCreate();
        }
        push(viewController);
    }

    public ViewController getCurrentViewController() {
        return _viewControllers.isEmpty() ? null : _viewControllers.peek();
    }

    public Stack<ViewController> getViewControllers() {
        return _viewControllers;
    }

    public void back() {
        back(1);
    }

    public void back(int count) {
        for (int i = 0; i < count && !_viewControllers.isEmpty(); i++) {
            ViewController top = _viewControllers.pop();
            if (_visible) {
                top.onDisappear(ViewControllerTransition.POP);
            }
            top.onDestroy();
        }
        showTop(ViewControllerTransition.POP);
    }

    /**
     * Goes back to the first view controller.
     */
    public void reset() {
        back(_viewControllers.size() - 1);
    }

    public void clearExceptCurrentController() {
        while (_viewControllers.size() > 1) {
            _viewControllers.remove(0).onDestroy();
        }
    }

    @NonNull
    protected ViewController createViewController(@NonNull Intent intent) {
        Class<?> type;
        try {
            type = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown view controller " + intent.getComponent(), e);
        }
        ViewController viewController = (ViewController) Factory.instance.create(type, getContext());
        viewController.setIntent(intent);
        viewController.setParentViewController(this);
        viewController.onCreate();
        return viewController;
    }

    private void push(ViewController viewController) {
        if (_visible && !_viewControllers.isEmpty()) {
            _viewControllers.peek().onDisappear(ViewControllerTransition.PUSH);
        }
        _viewControllers.push(viewController);
        showTop(ViewControllerTransition.PUSH);
    }

    private void showTop(ViewControllerTransition transition) {
        if (_container == null) {
            return;
        }
        _container.removeAllViews();
        ViewController top = getCurrentViewController();
        if (top == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = detach(top.createView(inflater));
        View bottomBar = top instanceof ViewControllerBase ? ((ViewControllerBase) top).createBottomBar(inflater) : null;
        if (bottomBar == null) {
            _container.addView(view);
        } else {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            column.addView(detach(bottomBar), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _container.addView(column);
        }
        if (_visible) {
            top.onAppear(transition);
            onTopChanged();
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Called when another view controller has come on top while this one is shown.
     */
    protected void onTopChanged() {
        setTitle(getCurrentViewController().getTitle());
        invalidateOptionsMenu();
    }

    // endregion

    // region Lifecycle

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        _container = new FrameLayout(getContext());
        showTop(ViewControllerTransition.SHOW);
        return _container;
    }

    @Override
    public void onAppear(@NonNull ViewControllerTransition transition) {
        super.onAppear(transition);
        _visible = true;
        ViewController top = getCurrentViewController();
        if (top != null) {
            top.onAppear(transition);
            onTopChanged();
        }
    }

    @Override
    public void onDisappear(@NonNull ViewControllerTransition transition) {
        super.onDisappear(transition);
        _visible = false;
        ViewController top = getCurrentViewController();
        if (top != null) {
            top.onDisappear(transition);
        }
    }

    @Override
    public void onDestroy() {
        for (ViewController viewController : _viewControllers) {
            viewController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        ViewController top = getCurrentViewController();
        return top != null ? top.getTitle() : super.getTitle();
    }

    @Override
    public boolean onBackPressed() {
        ViewController top = getCurrentViewController();
        if (top != null && top.onBackPressed()) {
            return true;
        }
        if (_viewControllers.size() > 1) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ViewController top = getCurrentViewController();
        return top != null && top.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ViewController top = getCurrentViewController();
        if (top != null && top.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home && _viewControllers.size() > 1) {
            back();
            return true;
        }
        return false;
    }

    // endregion
}
