/*
 * Exposes the two views of the carousel_ui layout, a RelativeLayout container holding an
 * InfiniteCoverFlow, together with a bindable CarouselStyle that a concrete subclass applies to
 * them. The static inflate overloads create the layout through DataBindingUtil, and the bind
 * overloads wrap a view that is already inflated. Overloads without a DataBindingComponent fall
 * back to DataBindingUtil.getDefaultComponent(). Callers set the style once they hold the binding,
 * and the subclass turns that style into view updates.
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
import android.widget.RelativeLayout;

import com.pelmeria.android.common.widget.coverflow.InfiniteCoverFlow;
import com.pelmeria.wholesale.component.world.carousel.CarouselStyle;

public abstract class CarouselUiBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final InfiniteCoverFlow carousel;
  @NonNull
  public final RelativeLayout carouselContainer;
  /**
   * Last style passed to setStyle, null until one is set; getStyle returns it unchanged.
   */
  @Bindable
  protected CarouselStyle mStyle;

  /**
   * Both views arrive already resolved from the inflated layout; localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected CarouselUiBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, InfiniteCoverFlow carousel, RelativeLayout carouselContainer) {
    super(bindingComponent, root_, localFieldCount);
    this.carousel = carousel;
    this.carouselContainer = carouselContainer;
  }
  /**
   * Implementations store the style and schedule a rebind, so the views pick it up on the next
   * binding pass rather than at once.
   */
  public abstract void setStyle(@Nullable CarouselStyle style);
  @Nullable
  public CarouselStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static CarouselUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CarouselUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows DataBindingUtil's generic result to this type; with attachToRoot true the
    // inflated layout is added to root.
    return (CarouselUiBinding)DataBindingUtil.<CarouselUiBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.carousel_ui, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CarouselUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CarouselUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root view itself.
    return (CarouselUiBinding)DataBindingUtil.<CarouselUiBinding>inflate(inflater, com.pelmeria.wholesale.R.layout.carousel_ui, null, false, bindingComponent);
  }
  public static CarouselUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CarouselUiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding through the carousel_ui layout id, so the view is expected to come from
    // that layout.
    return (CarouselUiBinding)bind(bindingComponent, view, com.pelmeria.wholesale.R.layout.carousel_ui);
  }
}
