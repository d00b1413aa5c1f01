/*
 * Declares the views and bindable styles of the legacy_world_assortment_title layout: a
 * LinearLayout catalogAll and a TextView catalogLabel, styled by a title TextStyle, an action
 * TextStyle and a chevron ImageStyle. Subclasses implement the three setters that store and apply
 * the styles, and the getters here only return what was stored. The inflate overloads create the
 * layout through DataBindingUtil with its layout id, and the bind overloads wrap an existing view.
 * Overloads lacking a DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.text.TextStyle;

public abstract class LegacyWorldAssortmentTitleBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout catalogAll;
  @NonNull
  public final TextView catalogLabel;
  /**
   * Each style field stays null until its setter runs, and each getter returns its field
   * unchanged.
   */
  @Bindable
  protected TextStyle mTitleStyle;
  @Bindable
  protected TextStyle mActionStyle;
  @Bindable
  protected ImageStyle mChevronStyle;

  /**
   * The views come in already resolved from the inflated layout.
   */
  protected LegacyWorldAssortmentTitleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, LinearLayout catalogAll, TextView catalogLabel) {
    super(bindingComponent, root_, localFieldCount);
    this.catalogAll = catalogAll;
    this.catalogLabel = catalogLabel;
  }
  /**
   * Title and action share the TextStyle type but are separate variables held in separate fields.
   */
  public abstract void setTitleStyle(@Nullable TextStyle style);
  public abstract void setActionStyle(@Nullable TextStyle style);
  public abstract void setChevronStyle(@Nullable ImageStyle style);
  @Nullable
  public TextStyle getTitleStyle() {
    return mTitleStyle;
  }
  @Nullable
  public TextStyle getActionStyle() {
    return mActionStyle;
  }
  @Nullable
  public ImageStyle getChevronStyle() {
    return mChevronStyle;
  }

  @NonNull
  public static LegacyWorldAssortmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LegacyWorldAssortmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the new layout joins root; the result is cast from DataBindingUtil's
    // generic return.
    return (LegacyWorldAssortmentTitleBinding)DataBindingUtil.<LegacyWorldAssortmentTitleBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.legacy_world_assortment_title, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LegacyWorldAssortmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LegacyWorldAssortmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view
    // itself.
    return (LegacyWorldAssortmentTitleBinding)DataBindingUtil.<LegacyWorldAssortmentTitleBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.legacy_world_assortment_title, null, false, bindingComponent);
  }
  public static LegacyWorldAssortmentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static LegacyWorldAssortmentTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding for a view inflated from legacy_world_assortment_title.
    return (LegacyWorldAssortmentTitleBinding)bind(bindingComponent, view, com.pelmeria.wholesale.R.layout.legacy_world_assortment_title);
  }
}
