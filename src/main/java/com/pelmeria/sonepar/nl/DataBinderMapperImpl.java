/*
 * Answers the data binding runtime's lookups for this module and lists the mappers of four other
 * modules as dependencies. Both getDataBinder overloads look the layout id up in a table that is
 * never filled, so the lookup yields 0, the tag check is skipped and null is returned. getLayoutId
 * likewise gives 0 for any tag. convertBrIdToString is the only lookup with entries: five names
 * keyed by the same numbers as BR.
 */
package com.pelmeria.sonepar.nl;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * Created with no entries and never filled in this class, so get returns its default of 0 for
   * every layout id.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key maps to 0, and because the table is empty every non-null tag also yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry; for example, 5 gives null and 2 gives
    // "actionStyle".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmeria.ifxshop.DataBinderMapperImpl());
    result.add(new com.pelmeria.scanner.zxing.DataBinderMapperImpl());
    result.add(new com.pelmeria.wholesale.DataBinderMapperImpl());
    return result;
  }
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);
    static {
      // Keys 0 through 4 mirror the constant values declared in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "chevronStyle");
      sKeys.put(2, "actionStyle");
      sKeys.put(3, "style");
      sKeys.put(4, "titleStyle");
    }
  }
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
  }
}
