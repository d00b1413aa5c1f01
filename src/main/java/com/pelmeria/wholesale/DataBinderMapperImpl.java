/*
 * Turns inflated views of three layouts of this module into their generated data binding classes,
 * and converts between layout tags, layout resource ids and binding variable names. getDataBinder
 * first maps the Android layout id to a small internal id, then checks that the view's tag equals
 * the expected "layout/<name>_0" string before building the binding. getLayoutId and
 * convertBrIdToString read tables held in nested static classes, which the JVM initialises only on
 * first use. collectDependencies returns two more mappers, creating a new instance of each on
 * every call.
 */
package com.pelmeria.wholesale;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmeria.wholesale.databinding.CarouselUiBindingImpl;
import com.pelmeria.wholesale.databinding.GridUiBindingImpl;
import com.pelmeria.wholesale.databinding.LegacyWorldAssortmentTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CAROUSELUI = 1;

  private static final int LAYOUT_GRIDUI = 2;

  private static final int LAYOUT_LEGACYWORLDASSORTMENTTITLE = 3;

  /**
   * Maps R.layout ids to the constants 1 to 3. SparseIntArray returns 0 for a missing key, which
   * is why the internal ids start at 1 and the callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_ui, LAYOUT_CAROUSELUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_ui, LAYOUT_GRIDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legacy_world_assortment_title, LAYOUT_LEGACYWORLDASSORTMENTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A known layout without a tag throws, while an unknown layout id falls through and returns
      // null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.grid_ui maps to 2, and the view must then carry the tag
      // "layout/grid_ui_0" to get a GridUiBindingImpl; any other tag throws
      // IllegalArgumentException.
      switch (localizedLayoutId) {
        case LAYOUT_CAROUSELUI: {
          if ("layout/carousel_ui_0".equals(tag)) {
            return new CarouselUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_ui is invalid. Received: " + tag);
        }
        case LAYOUT_GRIDUI: {
          if ("layout/grid_ui_0".equals(tag)) {
            return new GridUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_ui is invalid. Received: " + tag);
        }
        case LAYOUT_LEGACYWORLDASSORTMENTTITLE: {
          if ("layout/legacy_world_assortment_title_0".equals(tag)) {
            return new LegacyWorldAssortmentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legacy_world_assortment_title is invalid. Received: " + tag);
        }
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. No layout is built from several root views here, so
    // this overload returns null after the check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same value SparseIntArray uses for an unknown layout.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 to 4 match the BR constants, and SparseArray returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmeria.ifxshop.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/carousel_ui_0", R.layout.carousel_ui);
      sKeys.put("layout/grid_ui_0", R.layout.grid_ui);
      sKeys.put("layout/legacy_world_assortment_title_0", R.layout.legacy_world_assortment_title);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "chevronStyle");
      sKeys.put(2, "actionStyle");
      sKeys.put(3, "style");
      sKeys.put(4, "titleStyle");
    }
  }
}
