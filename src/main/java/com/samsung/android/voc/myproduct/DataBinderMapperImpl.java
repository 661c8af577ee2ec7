/*
 * Resolves data-binding requests for this module's layouts. A layout resource id is turned into a
 * small local number, and that number picks which binding class to build for an inflated root
 * view, after the view's tag is checked against the one string expected for that layout. A second
 * table maps the same tag strings back to layout resource ids, and a third turns numeric
 * binding-variable ids into their names. All three tables are static and filled once, when their
 * class is first used. The switch, the forward table and the tag table must list the same 24
 * layouts in step.
 */
package com.samsung.android.voc.myproduct;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.databinding.MyproductActivitySaLoginBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductDialogSymptomListBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentAvailableCentersBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingDetailBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingEditBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentProductDetailBasicBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentProductDetailPopBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentProductTypeSelectBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentRegisterWarrantyBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentServiceTrackingBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductItemWifiScanProductBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutRepairRequestNewBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutServiceHistoryDetailBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailNotRegisteredBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityChildBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityGroupBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingHeaderBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemSymptomBindingImpl;
import com.samsung.android.voc.myproduct.databinding.MyproductViewProductPopBindingImpl;
import com.samsung.android.voc.myproduct.databinding.ViewDeviceInfoBindingImpl;
import com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data-binding runtime can ask it for bindings. It
 * has no instance fields, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 24 with no gaps, and none is 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a resource id it does not know. Each number appears
   * exactly once as a case label in getDataBinder.
   */
  private static final int LAYOUT_MYPRODUCTACTIVITYSALOGIN = 1;

  private static final int LAYOUT_MYPRODUCTDIALOGSYMPTOMLIST = 2;

  private static final int LAYOUT_MYPRODUCTFRAGMENTAVAILABLECENTERS = 3;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPREBOOKING = 4;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGDETAIL = 5;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGEDIT = 6;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILBASIC = 7;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILPOP = 8;

  private static final int LAYOUT_MYPRODUCTFRAGMENTPRODUCTTYPESELECT = 9;

  private static final int LAYOUT_MYPRODUCTFRAGMENTREGISTERWARRANTY = 10;

  private static final int LAYOUT_MYPRODUCTFRAGMENTSERVICETRACKING = 11;

  private static final int LAYOUT_MYPRODUCTITEMWIFISCANPRODUCT = 12;

  private static final int LAYOUT_MYPRODUCTLAYOUTREPAIRREQUESTNEW = 13;

  private static final int LAYOUT_MYPRODUCTLAYOUTSERVICEHISTORYDETAIL = 14;

  private static final int LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILINFO = 15;

  private static final int LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILNOTREGISTERED = 16;

  private static final int LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYCHILD = 17;

  private static final int LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYGROUP = 18;

  private static final int LAYOUT_MYPRODUCTLISTITEMSERVICETRACKING = 19;

  private static final int LAYOUT_MYPRODUCTLISTITEMSERVICETRACKINGHEADER = 20;

  private static final int LAYOUT_MYPRODUCTLISTITEMSYMPTOM = 21;

  private static final int LAYOUT_MYPRODUCTVIEWPRODUCTPOP = 22;

  private static final int LAYOUT_VIEWDEVICEINFO = 23;

  /**
   * 24 is the highest local number and matches the entry count of both layout tables and the
   * capacity passed to each. A new layout would take 25 and need a put in the static block below,
   * a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWWARRANTYPHONEINPUTLAYOUT = 24;

  /**
   * Maps R.layout resource ids to the local numbers above. SparseIntArray keys on int without
   * boxing, and its get returns 0 for a missing key, which getDataBinder reads as "not one of this
   * module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Filled once during class initialization, before any getDataBinder call can read it. This
    // indirection lets the switch use the constant local numbers above as case labels rather than
    // R fields.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_activity_sa_login, LAYOUT_MYPRODUCTACTIVITYSALOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_dialog_symptom_list, LAYOUT_MYPRODUCTDIALOGSYMPTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_available_centers, LAYOUT_MYPRODUCTFRAGMENTAVAILABLECENTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_pre_booking, LAYOUT_MYPRODUCTFRAGMENTPREBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_pre_booking_detail, LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_pre_booking_edit, LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_product_detail_basic, LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_product_detail_pop, LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_product_type_select, LAYOUT_MYPRODUCTFRAGMENTPRODUCTTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_register_warranty, LAYOUT_MYPRODUCTFRAGMENTREGISTERWARRANTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_fragment_service_tracking, LAYOUT_MYPRODUCTFRAGMENTSERVICETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_item_wifi_scan_product, LAYOUT_MYPRODUCTITEMWIFISCANPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_layout_repair_request_new, LAYOUT_MYPRODUCTLAYOUTREPAIRREQUESTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_layout_service_history_detail, LAYOUT_MYPRODUCTLAYOUTSERVICEHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_layout_warranty_detail_info, LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_layout_warranty_detail_not_registered, LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILNOTREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_listitem_available_city_child, LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_listitem_available_city_group, LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_listitem_service_tracking, LAYOUT_MYPRODUCTLISTITEMSERVICETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_listitem_service_tracking_header, LAYOUT_MYPRODUCTLISTITEMSERVICETRACKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_listitem_symptom, LAYOUT_MYPRODUCTLISTITEMSYMPTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myproduct_view_product_pop, LAYOUT_MYPRODUCTVIEWPRODUCTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_device_info, LAYOUT_VIEWDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_warranty_phone_input_layout, LAYOUT_VIEWWARRANTYPHONEINPUTLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. Example: R.layout.myproduct_listitem_symptom
   * looks up to 21, the view's tag must then equal "layout/myproduct_listitem_symptom_0", and a
   * MyproductListitemSymptomBindingImpl wrapping component and view is returned. A resource id not
   * in the table yields null without reading the tag. A known id with a null tag throws
   * RuntimeException, and a known id with any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 here, so the block below is skipped and the method ends at the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so this method
      // never inspects a view from any other layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string with the tag as argument. A tag that is not
      // a String therefore simply fails the comparison and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_MYPRODUCTACTIVITYSALOGIN: {
          // Tag literals in the switch must match the keys in InnerLayoutIdLookup character for
          // character, because getLayoutId maps the same tag back to this layout.
          if ("layout/myproduct_activity_sa_login_0".equals(tag)) {
            return new MyproductActivitySaLoginBindingImpl(component, view);
          }
          // Throwing here rather than returning null means a view whose tag names a different
          // layout is never wrapped in this binding class.
          throw new IllegalArgumentException("The tag for myproduct_activity_sa_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTDIALOGSYMPTOMLIST: {
          if ("layout/myproduct_dialog_symptom_list_0".equals(tag)) {
            return new MyproductDialogSymptomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_dialog_symptom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTAVAILABLECENTERS: {
          if ("layout/myproduct_fragment_available_centers_0".equals(tag)) {
            return new MyproductFragmentAvailableCentersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_available_centers is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPREBOOKING: {
          if ("layout/myproduct_fragment_pre_booking_0".equals(tag)) {
            return new MyproductFragmentPreBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_pre_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGDETAIL: {
          if ("layout/myproduct_fragment_pre_booking_detail_0".equals(tag)) {
            return new MyproductFragmentPreBookingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_pre_booking_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPREBOOKINGEDIT: {
          if ("layout/myproduct_fragment_pre_booking_edit_0".equals(tag)) {
            return new MyproductFragmentPreBookingEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_pre_booking_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILBASIC: {
          if ("layout/myproduct_fragment_product_detail_basic_0".equals(tag)) {
            return new MyproductFragmentProductDetailBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_product_detail_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPRODUCTDETAILPOP: {
          if ("layout/myproduct_fragment_product_detail_pop_0".equals(tag)) {
            return new MyproductFragmentProductDetailPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_product_detail_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTPRODUCTTYPESELECT: {
          if ("layout/myproduct_fragment_product_type_select_0".equals(tag)) {
            return new MyproductFragmentProductTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_product_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTREGISTERWARRANTY: {
          if ("layout/myproduct_fragment_register_warranty_0".equals(tag)) {
            return new MyproductFragmentRegisterWarrantyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_register_warranty is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTFRAGMENTSERVICETRACKING: {
          if ("layout/myproduct_fragment_service_tracking_0".equals(tag)) {
            return new MyproductFragmentServiceTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_fragment_service_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTITEMWIFISCANPRODUCT: {
          if ("layout/myproduct_item_wifi_scan_product_0".equals(tag)) {
            return new MyproductItemWifiScanProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_item_wifi_scan_product is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLAYOUTREPAIRREQUESTNEW: {
          if ("layout/myproduct_layout_repair_request_new_0".equals(tag)) {
            return new MyproductLayoutRepairRequestNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_layout_repair_request_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLAYOUTSERVICEHISTORYDETAIL: {
          if ("layout/myproduct_layout_service_history_detail_0".equals(tag)) {
            return new MyproductLayoutServiceHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_layout_service_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILINFO: {
          if ("layout/myproduct_layout_warranty_detail_info_0".equals(tag)) {
            return new MyproductLayoutWarrantyDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_layout_warranty_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLAYOUTWARRANTYDETAILNOTREGISTERED: {
          if ("layout/myproduct_layout_warranty_detail_not_registered_0".equals(tag)) {
            return new MyproductLayoutWarrantyDetailNotRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_layout_warranty_detail_not_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYCHILD: {
          if ("layout/myproduct_listitem_available_city_child_0".equals(tag)) {
            return new MyproductListitemAvailableCityChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_listitem_available_city_child is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLISTITEMAVAILABLECITYGROUP: {
          if ("layout/myproduct_listitem_available_city_group_0".equals(tag)) {
            return new MyproductListitemAvailableCityGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_listitem_available_city_group is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLISTITEMSERVICETRACKING: {
          if ("layout/myproduct_listitem_service_tracking_0".equals(tag)) {
            return new MyproductListitemServiceTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_listitem_service_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLISTITEMSERVICETRACKINGHEADER: {
          if ("layout/myproduct_listitem_service_tracking_header_0".equals(tag)) {
            return new MyproductListitemServiceTrackingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_listitem_service_tracking_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTLISTITEMSYMPTOM: {
          if ("layout/myproduct_listitem_symptom_0".equals(tag)) {
            return new MyproductListitemSymptomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_listitem_symptom is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTVIEWPRODUCTPOP: {
          if ("layout/myproduct_view_product_pop_0".equals(tag)) {
            return new MyproductViewProductPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myproduct_view_product_pop is invalid. Received: " + tag);
        }
        // The two layouts whose names lack the myproduct prefix follow the same pattern: local
        // number 23 or 24, and a tag of "layout/" plus the resource name plus "_0".
        case  LAYOUT_VIEWDEVICEINFO: {
          if ("layout/view_device_info_0".equals(tag)) {
            return new ViewDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWARRANTYPHONEINPUTLAYOUT: {
          if ("layout/view_warranty_phone_input_layout_0".equals(tag)) {
            return new ViewWarrantyPhoneInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_warranty_phone_input_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every local number
    // from 1 to 24 has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Handles a layout whose root is several views. A null or empty array returns null at once. For
   * a known resource id, only the first view's tag is checked, and a null tag throws
   * RuntimeException. No case here builds a binding, so every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted, and the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check: it turns a root view's tag string into its R.layout id. Example:
   * "layout/view_device_info_0" gives R.layout.view_device_info. A null tag returns 0 without
   * touching the map, and an unknown tag also returns 0, so 0 means "not this module's layout".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup here triggers its static initialization, so that table
    // is built on first use rather than together with this class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing a missing value directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id. Ids 0 to 30 are known, for example 0 gives "_all"
   * and 28 gives "viewModel". Any other id returns null, because SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: the library's base-adapters mapper and two
   * mappers from other modules of the app. Each call builds a new ArrayList holding three new
   * mapper instances, so a caller may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names indexed by their numeric ids 0 through 30, which is 31 entries and
   * matches the capacity given. As a nested class, it is initialized only when convertBrIdToString
   * first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 maps to "_all". The named variables start at 1 and follow in character-code order,
      // which is why the capitalized "viewModel" sorts before "viewmodel".
      sKeys.put(0, "_all");
      sKeys.put(1, "batteryDisclaimer");
      sKeys.put(2, "cityData");
      sKeys.put(3, "contactNumber");
      sKeys.put(4, "countryNumber");
      sKeys.put(5, "data");
      sKeys.put(6, "detailSpec");
      sKeys.put(7, "device");
      sKeys.put(8, "displayType");
      sKeys.put(9, "isApiRequesting");
      sKeys.put(10, "isCheckSoftwareUpdateButtonSupported");
      sKeys.put(11, "isDefaultDevice");
      sKeys.put(12, "isExpand");
      sKeys.put(13, "isExpanded");
      sKeys.put(14, "isLoading");
      sKeys.put(15, "isMultipleCountry");
      sKeys.put(16, "isPopSupported");
      sKeys.put(17, "isProductDataLoading");
      sKeys.put(18, "isRefreshing");
      sKeys.put(19, "isUSCountry");
      sKeys.put(20, "item");
      sKeys.put(21, "items");
      sKeys.put(22, "popData");
      sKeys.put(23, "productData");
      sKeys.put(24, "reservationData");
      sKeys.put(25, "status");
      sKeys.put(26, "symptom");
      sKeys.put(27, "viewHolder");
      // viewModel and viewmodel differ only in case but are distinct names with distinct ids, 28
      // and 29. A variable name must match one of them exactly to be converted back.
      sKeys.put(28, "viewModel");
      sKeys.put(29, "viewmodel");
      sKeys.put(30, "warrantyModel");
    }
  }

  /**
   * Maps each tag string accepted by getDataBinder to its layout's resource id, with 24 entries.
   * Its keys must stay identical to the literals compared in the switch. The table is initialized
   * on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is "layout/" plus the resource name plus "_0", the same form getDataBinder
      // compares against.
      sKeys.put("layout/myproduct_activity_sa_login_0", R.layout.myproduct_activity_sa_login);
      sKeys.put("layout/myproduct_dialog_symptom_list_0", R.layout.myproduct_dialog_symptom_list);
      sKeys.put("layout/myproduct_fragment_available_centers_0", R.layout.myproduct_fragment_available_centers);
      sKeys.put("layout/myproduct_fragment_pre_booking_0", R.layout.myproduct_fragment_pre_booking);
      sKeys.put("layout/myproduct_fragment_pre_booking_detail_0", R.layout.myproduct_fragment_pre_booking_detail);
      sKeys.put("layout/myproduct_fragment_pre_booking_edit_0", R.layout.myproduct_fragment_pre_booking_edit);
      sKeys.put("layout/myproduct_fragment_product_detail_basic_0", R.layout.myproduct_fragment_product_detail_basic);
      sKeys.put("layout/myproduct_fragment_product_detail_pop_0", R.layout.myproduct_fragment_product_detail_pop);
      sKeys.put("layout/myproduct_fragment_product_type_select_0", R.layout.myproduct_fragment_product_type_select);
      sKeys.put("layout/myproduct_fragment_register_warranty_0", R.layout.myproduct_fragment_register_warranty);
      sKeys.put("layout/myproduct_fragment_service_tracking_0", R.layout.myproduct_fragment_service_tracking);
      sKeys.put("layout/myproduct_item_wifi_scan_product_0", R.layout.myproduct_item_wifi_scan_product);
      sKeys.put("layout/myproduct_layout_repair_request_new_0", R.layout.myproduct_layout_repair_request_new);
      sKeys.put("layout/myproduct_layout_service_history_detail_0", R.layout.myproduct_layout_service_history_detail);
      sKeys.put("layout/myproduct_layout_warranty_detail_info_0", R.layout.myproduct_layout_warranty_detail_info);
      sKeys.put("layout/myproduct_layout_warranty_detail_not_registered_0", R.layout.myproduct_layout_warranty_detail_not_registered);
      sKeys.put("layout/myproduct_listitem_available_city_child_0", R.layout.myproduct_listitem_available_city_child);
      sKeys.put("layout/myproduct_listitem_available_city_group_0", R.layout.myproduct_listitem_available_city_group);
      sKeys.put("layout/myproduct_listitem_service_tracking_0", R.layout.myproduct_listitem_service_tracking);
      sKeys.put("layout/myproduct_listitem_service_tracking_header_0", R.layout.myproduct_listitem_service_tracking_header);
      sKeys.put("layout/myproduct_listitem_symptom_0", R.layout.myproduct_listitem_symptom);
      sKeys.put("layout/myproduct_view_product_pop_0", R.layout.myproduct_view_product_pop);
      sKeys.put("layout/view_device_info_0", R.layout.view_device_info);
      sKeys.put("layout/view_warranty_phone_input_layout_0", R.layout.view_warranty_phone_input_layout);
    }
  }
}
