/*
 * Resolves this module's two data-binding layouts, the gethelp disclaimer and intro fragments.
 * getDataBinder turns a resource layout id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag before building the matching binding
 * class. getLayoutId and convertBrIdToString answer the reverse lookups from two nested tables,
 * and collectDependencies lists the mappers of the other modules.
 */
package com.samsung.android.voc.gethelp.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.gethelp.common.databinding.FragmentGethelpDisclaimerBindingImpl;
import com.samsung.android.voc.gethelp.common.databinding.FragmentGethelpIntroBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTGETHELPDISCLAIMER = 1;
  
  private static final int LAYOUT_FRAGMENTGETHELPINTRO = 2;
  
  /**
   * Holds resource layout id to internal number; get returns 0 for a layout not stored here, which
   * is why callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gethelp_disclaimer, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gethelp_intro, 2);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Internal number 1 falls to the disclaimer check on the else branch, 2 to the intro check;
      // only a tag equal to the matching _0 layout string is accepted, and any other tag throws.
      if (localizedLayoutId != 1) {
        if (localizedLayoutId == 2) {
          if ("layout/fragment_gethelp_intro_0".equals(tag))
            return new FragmentGethelpIntroBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_gethelp_intro is invalid. Received: " + tag);
        } 
      } else if ("layout/fragment_gethelp_disclaimer_0".equals(tag)) {
        return new FragmentGethelpDisclaimerBindingImpl(component, view);
      } else {
        throw new IllegalArgumentException("The tag for fragment_gethelp_disclaimer is invalid. Received: " + tag);
      } 
    } 
    // Reached for layouts outside this module; a resource id such as
    // R.layout.fragment_gethelp_intro instead maps to 2 and returns or throws above.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For several root views no binding is ever built here; a known layout throws only when the
    // first view has no tag, and every other path returns null.
    if (views == null || views.length == 0)
      return null; 
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      if (views[0].getTag() == null)
        throw new RuntimeException("view must have a tag"); 
      return null;
    } 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    Integer integer = InnerLayoutIdLookup.sKeys.get(tag);
    return (integer != null) ? integer.intValue() : 0;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids missing from InnerBrLookup, e.g. BR.vm (83), while
    // BR.term (73) gives "term".
    return InnerBrLookup.sKeys.get(localId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(5);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.report.api.DataBinderMapperImpl());
    arrayList.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return arrayList;
  }
  
  private static class InnerBrLookup {
    /**
     * Keys are this module's BR variable ids, each paired with the variable's name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);
    
    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
      sKeys.put(BR.introViewModel, "introViewModel");
      sKeys.put(BR.isPopSupported, "isPopSupported");
      sKeys.put(BR.term, "term");
    }
  }
  
  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag check in getDataBinder: the tag "layout/fragment_gethelp_intro_0" yields
     * R.layout.fragment_gethelp_intro, so these strings must stay identical to the ones compared
     * there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
    
    static {
      sKeys.put("layout/fragment_gethelp_disclaimer_0", Integer.valueOf(R.layout.fragment_gethelp_disclaimer));
      sKeys.put("layout/fragment_gethelp_intro_0", Integer.valueOf(R.layout.fragment_gethelp_intro));
    }
  }
}
