/*
 * Exposes the grid_ui layout's FrameLayout container and its StableGridView, plus a bindable
 * GridStyle that a subclass applies to them. The inflate overloads create the layout through
 * DataBindingUtil using the grid_ui id, and the bind overloads wrap an existing view. Overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.pelmeria.wholesale.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmeria.android.common.widget.StableGridView;
import com.pelmeria.wholesale.component.gridlayout.GridStyle;

public abstract class GridUiBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final StableGridView grid;
  @NonNull
  public final FrameLayout gridContainer;
  /**
   * Holds the last style given to setStyle, null until then; getStyle returns it as stored.
   */
  @Bindable
  protected GridStyle mStyle;

  /**
   * Receives the grid and its container already found in the inflated layout.
   */
  protected GridUiBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, StableGridView grid, FrameLayout gridContainer) {
    super(bindingComponent, root_, localFieldCount);
    this.grid = grid;
    this.gridContainer = gridContainer;
  }
  /**
   * The subclass stores the style, marks it dirty and requests a rebind, so the views update on
   * the next binding pass.
   */
  public abstract void setStyle(@Nullable GridStyle style);
  @Nullable
  public GridStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static GridUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GridUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; the cast narrows
    // DataBindingUtil's generic result to this type.
    return (GridUiBinding)DataBindingUtil.<GridUiBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.grid_ui, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static GridUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GridUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return (GridUiBinding)DataBindingUtil.<GridUiBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.grid_ui, null, false, bindingComponent);
  }
  public static GridUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static GridUiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for the view by the grid_ui layout id.
    return (GridUiBinding)bind(bindingComponent, view, com.pelmeria.wholesale.R.layout.grid_ui);
  }
}
