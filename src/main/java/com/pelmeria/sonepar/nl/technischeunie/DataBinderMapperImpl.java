/*
 * Maps data bindings for this application module. Its layout tables are empty, so getDataBinder
 * returns null and getLayoutId returns 0 for every input, and the real work is left to the mappers
 * returned by collectDependencies. convertBrIdToString translates the BR ids 0 to 4 into their
 * property names.
 */
package com.pelmeria.sonepar.nl.technischeunie;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the empty table this is never true, so both overloads end in return null.
    if (localizedLayoutId > 0) {
    Object tag = view.getTag();
    if (tag == null)
      {
      throw new RuntimeException("view must have a tag");
    }
    } 
    return null;
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if (views == null || views.length == 0)
      return null; 
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
    } 
    return null;
  }
  
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    // The map is empty, so every tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmeria.ifxshop.DataBinderMapperImpl());
    result.add(new com.pelmeria.scanner.zxing.DataBinderMapperImpl());
    result.add(new com.pelmeria.sonepar.nl.DataBinderMapperImpl());
    result.add(new com.pelmeria.wholesale.DataBinderMapperImpl());
    return result;
  }
  
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    
    static {
      // Keys and names mirror the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "chevronStyle");
      sKeys.put(2, "actionStyle");
      sKeys.put(3, "style");
      sKeys.put(4, "titleStyle");
    }
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
