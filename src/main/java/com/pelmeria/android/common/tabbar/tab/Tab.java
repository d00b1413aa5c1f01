package com.pelmeria.android.common.tabbar.tab;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmeria.android.common.navigation.NavigationController;

/**
 * One tab of the tab bar: its item in the bar and the navigation controller of its content.
 */
public class Tab {

    private final TabItem _tabItem;
    private final Class<?> _contentClass;
    private String _id;
    private NavigationController _navController;

    public Tab(@NonNull TabItem tabItem, @NonNull Class<?> contentClass) {
        _tabItem = tabItem;
        _contentClass = contentClass;
    }

    @NonNull
    public TabItem getTabItem() {
        return _tabItem;
    }

    @NonNull
    public Class<?> getContentClass() {
        return _contentClass;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public NavigationController getNavController() {
        return _navController;
    }

    public void setNavController(NavigationController navController) {
        _navController = navController;
    }

    /**
     * The tab's view in the tab bar: an icon above a title.
     */
    public static class TabItem {

        private final View _root;
        private final ImageView _icon;
        private final TextView _title;

        public TabItem(@NonNull View root, @NonNull ImageView icon, @NonNull TextView title) {
            _root = root;
            _icon = icon;
            _title = title;
        }

        @NonNull
        public View getRoot() {
            return _root;
        }

        @NonNull
        public ImageView getIcon() {
            return _icon;
        }

        @NonNull
        public TextView getTitle() {
            return _title;
        }
    }
}
