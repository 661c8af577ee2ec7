/*
 * Resolves a layout resource, or its root view's tag, to the binding class for one of the four
 * layouts this module owns. getDataBinder turns a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding, returning null for layouts it does not
 * know. getLayoutId maps the other way, from tag to resource id, convertBrIdToString turns BR ids
 * back into names, and collectDependencies lists the other mappers consulted alongside this one.
 */
package com.samsung.android.voc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.databinding.ActivityProductDetailBindingImpl;
import com.samsung.android.voc.databinding.FragmentPermissionBindingImpl;
import com.samsung.android.voc.databinding.ListitemPermissionBindingImpl;
import com.samsung.android.voc.databinding.SubheaderDividerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * below as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTPERMISSION = 2;

  private static final int LAYOUT_LISTITEMPERMISSION = 3;

  private static final int LAYOUT_SUBHEADERDIVIDERLAYOUT = 4;

  /**
   * Maps R.layout ids to the local codes above; it is filled once in the static block and only
   * read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_permission, LAYOUT_LISTITEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_divider_layout, LAYOUT_SUBHEADERDIVIDERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an R.layout id outside the four gives 0, so the if is skipped and the method
    // returns null instead of throwing, leaving the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which variant of the layout was inflated; a view without a tag cannot
      // be matched, so it throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          // Only the _0 variant is accepted; a known layout carrying any other tag throws an
          // IllegalArgumentException that names the tag received.
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERMISSION: {
          if ("layout/listitem_permission_0".equals(tag)) {
            return new ListitemPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBHEADERDIVIDERLAYOUT: {
          if ("layout/subheader_divider_layout_0".equals(tag)) {
            return new SubheaderDividerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subheader_divider_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur
    // here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so this form returns null for every layout after the tag check; a known
      // layout whose first view has no tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag not found in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all (0) and isPopSupported (32) are present, and SparseArray.get returns null for any
    // other id, so for example 46 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; each call builds new instances of
    // them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys are this module's BR variable ids, each paired with the variable's name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.isPopSupported, "isPopSupported");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that getDataBinder compares against, so a tag here and its
     * check above must match character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_product_detail_0", com.samsung.android.voc.R.layout.activity_product_detail);
      sKeys.put("layout/fragment_permission_0", com.samsung.android.voc.R.layout.fragment_permission);
      sKeys.put("layout/listitem_permission_0", com.samsung.android.voc.R.layout.listitem_permission);
      sKeys.put("layout/subheader_divider_layout_0", com.samsung.android.voc.R.layout.subheader_divider_layout);
    }
  }
}
