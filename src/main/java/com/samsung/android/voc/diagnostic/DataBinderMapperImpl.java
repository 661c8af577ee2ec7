/*
 * Turns a layout resource id plus the root view's tag into the matching data binding object for
 * the diagnostic screens, and answers the reverse and naming lookups that the AndroidX
 * DataBinderMapper contract asks for. A resource id is first reduced to a dense local number from
 * 1 to 31 through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder then switches on that number and
 * compares the tag to pick the binding class for the right resource folder. getLayoutId runs the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup, while
 * convertBrIdToString names variable ids through InnerBrLookup. All three tables are filled once
 * in static initializers and only read afterwards, and collectDependencies names three further
 * mappers this one depends on.
 */
package com.samsung.android.voc.diagnostic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.databinding.DiagnosticAutoCheckupProgressBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticAutoCheckupProgressBindingSw600dpImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticDialogDiagnosisSummaryBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentAutoCheckupProgressBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentAutoCheckupResultBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosisGateBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosisSummaryBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosticsBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosticsBindingLandImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosticsBindingSw600dpLandImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnosisCommonFunctionBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnosticsBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnosticsMainBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnoticsMainBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupDoneBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupErrorBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemOptimizeButtonBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemOptimizeSwitchBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailBatteryBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailBluetoothBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonKeyBottomBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonKeyBottomTabletBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonKeyTopBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonKeyTopBixbyBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonKeyTopTabletBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailFingerprintBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailPlugBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailSpenBindingImpl;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailWifiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same. Every answer comes from the
 * static tables below. A layout that is added, renamed or given a new resource folder must be
 * changed in the local-number table, the switch in getDataBinder and the tag table together, or
 * lookups will fail or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id this mapper knows to a local number 1..31 that matches a case label in
   * getDataBinder. SparseIntArray.get yields 0 for a missing key, so local number 0 is reserved to
   * mean "not a layout of this mapper"; no entry may ever be stored with value 0. The capacity of
   * 31 equals the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each layout gets one number even when it has several folder variants. For example,
    // diagnostic_auto_checkup_progress is 1 for both its default and sw600dp forms, and the tag
    // later decides which class to build. Renumbering an entry here without changing the matching
    // case label would build the wrong binding class for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_auto_checkup_progress, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_dialog_diagnosis_summary, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_fragment_auto_checkup_progress, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_fragment_auto_checkup_result, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_fragment_diagnosis_gate, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_fragment_diagnosis_summary, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_fragment_diagnostics, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_griditem_diagnosis_common_function, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_griditem_diagnostics, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_griditem_diagnostics_main, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_griditem_diagnotics_main, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_auto_checkup, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_auto_checkup_done, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_auto_checkup_error, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_auto_checkup_subheader, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_optimize_button, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_listitem_optimize_switch, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_common_function, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_common_results, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_battery, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_bluetooth, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button_key_bottom, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button_key_bottom_tablet, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button_key_top, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button_key_top_bixby, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_button_key_top_tablet, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_fingerprint, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_plug, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_spen, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnostic_view_diagnosis_detail_wifi, 31);
  }

  /**
   * Builds the binding for a single root view. The layout id picks the case, and the view's tag,
   * an exact folder-and-name string, picks the class inside that case. It returns null for layouts
   * this mapper does not own and throws when a known layout's view has a missing or unexpected
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 here, so a layout from another module skips the whole block and falls
    // through to the null at the end. For example, an id absent from the table gives 0, the test
    // below fails, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views of foreign layouts
      // never need a tag for this mapper.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to any variant, so the call
      // stops with a RuntimeException rather than guessing a class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Tags are compared with equals, so each one selects exactly one folder. A root tagged
          // "layout-sw600dp/diagnostic_auto_checkup_progress_0" gets the Sw600dp class, and the
          // plain "layout/..._0" tag gets the default class. Calling equals on the literal keeps
          // the check from failing on a non-String tag, which simply matches nothing.
          if("layout-sw600dp/diagnostic_auto_checkup_progress_0".equals(tag)) {
            return new DiagnosticAutoCheckupProgressBindingSw600dpImpl(component, view);
          }
          if("layout/diagnostic_auto_checkup_progress_0".equals(tag)) {
            return new DiagnosticAutoCheckupProgressBindingImpl(component, view);
          }
          // Reached when the tag names some other layout or folder, for example when the view was
          // inflated from a different layout than the id passed in. The message includes the
          // received tag to show which one it was.
          throw new IllegalArgumentException("The tag for diagnostic_auto_checkup_progress is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/diagnostic_dialog_diagnosis_summary_0".equals(tag)) {
            return new DiagnosticDialogDiagnosisSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_dialog_diagnosis_summary is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/diagnostic_fragment_auto_checkup_progress_0".equals(tag)) {
            return new DiagnosticFragmentAutoCheckupProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_fragment_auto_checkup_progress is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/diagnostic_fragment_auto_checkup_result_0".equals(tag)) {
            return new DiagnosticFragmentAutoCheckupResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_fragment_auto_checkup_result is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/diagnostic_fragment_diagnosis_gate_0".equals(tag)) {
            return new DiagnosticFragmentDiagnosisGateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_fragment_diagnosis_gate is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/diagnostic_fragment_diagnosis_summary_0".equals(tag)) {
            return new DiagnosticFragmentDiagnosisSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_fragment_diagnosis_summary is invalid. Received: " + tag);
        }
        case  7: {
          // This layout has three folder variants, each with its own binding class: sw600dp-land,
          // land and default. A root from layout-land carries
          // "layout-land/diagnostic_fragment_diagnostics_0" and is built as
          // DiagnosticFragmentDiagnosticsBindingLandImpl.
          if("layout-sw600dp-land/diagnostic_fragment_diagnostics_0".equals(tag)) {
            return new DiagnosticFragmentDiagnosticsBindingSw600dpLandImpl(component, view);
          }
          if("layout-land/diagnostic_fragment_diagnostics_0".equals(tag)) {
            return new DiagnosticFragmentDiagnosticsBindingLandImpl(component, view);
          }
          if("layout/diagnostic_fragment_diagnostics_0".equals(tag)) {
            return new DiagnosticFragmentDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_fragment_diagnostics is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/diagnostic_griditem_diagnosis_common_function_0".equals(tag)) {
            return new DiagnosticGriditemDiagnosisCommonFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_griditem_diagnosis_common_function is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/diagnostic_griditem_diagnostics_0".equals(tag)) {
            return new DiagnosticGriditemDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_griditem_diagnostics is invalid. Received: " + tag);
        }
        case  10: {
          // Cases 10 and 11 are two separate layouts whose names differ only in spelling
          // ("diagnostics" and "diagnotics"). Each has its own resource id, local number, tag and
          // binding class, so edits to one do not carry over to the other.
          if("layout/diagnostic_griditem_diagnostics_main_0".equals(tag)) {
            return new DiagnosticGriditemDiagnosticsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_griditem_diagnostics_main is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/diagnostic_griditem_diagnotics_main_0".equals(tag)) {
            return new DiagnosticGriditemDiagnoticsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_griditem_diagnotics_main is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/diagnostic_listitem_auto_checkup_0".equals(tag)) {
            return new DiagnosticListitemAutoCheckupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_auto_checkup is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/diagnostic_listitem_auto_checkup_done_0".equals(tag)) {
            return new DiagnosticListitemAutoCheckupDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_auto_checkup_done is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/diagnostic_listitem_auto_checkup_error_0".equals(tag)) {
            return new DiagnosticListitemAutoCheckupErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_auto_checkup_error is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/diagnostic_listitem_auto_checkup_subheader_0".equals(tag)) {
            return new DiagnosticListitemAutoCheckupSubheaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_auto_checkup_subheader is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/diagnostic_listitem_optimize_button_0".equals(tag)) {
            return new DiagnosticListitemOptimizeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_optimize_button is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/diagnostic_listitem_optimize_switch_0".equals(tag)) {
            return new DiagnosticListitemOptimizeSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_listitem_optimize_switch is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/diagnostic_view_diagnosis_common_function_0".equals(tag)) {
            return new DiagnosticViewDiagnosisCommonFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_common_function is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/diagnostic_view_diagnosis_common_results_0".equals(tag)) {
            return new DiagnosticViewDiagnosisCommonResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_common_results is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/diagnostic_view_diagnosis_detail_battery_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_battery is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/diagnostic_view_diagnosis_detail_bluetooth_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_bluetooth is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/diagnostic_view_diagnosis_detail_button_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/diagnostic_view_diagnosis_detail_button_key_bottom_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonKeyBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button_key_bottom is invalid. Received: " + tag);
        }
        case  24: {
          // The "_tablet" and "_bixby" layouts are distinct layout names in the plain layout
          // folder rather than qualified folders. That is why they get their own local numbers
          // (24, 26, 27) instead of sharing a case with key_bottom or key_top.
          if("layout/diagnostic_view_diagnosis_detail_button_key_bottom_tablet_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonKeyBottomTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button_key_bottom_tablet is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/diagnostic_view_diagnosis_detail_button_key_top_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonKeyTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button_key_top is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/diagnostic_view_diagnosis_detail_button_key_top_bixby_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonKeyTopBixbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button_key_top_bixby is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/diagnostic_view_diagnosis_detail_button_key_top_tablet_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailButtonKeyTopTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_button_key_top_tablet is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/diagnostic_view_diagnosis_detail_fingerprint_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailFingerprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_fingerprint is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/diagnostic_view_diagnosis_detail_plug_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailPlugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_plug is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/diagnostic_view_diagnosis_detail_spen_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailSpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_spen is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/diagnostic_view_diagnosis_detail_wifi_0".equals(tag)) {
            return new DiagnosticViewDiagnosisDetailWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnostic_view_diagnosis_detail_wifi is invalid. Received: " + tag);
        }
      }
    }
    // Only ids outside the local table reach this line, because every local number 1..31 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is required. No case here builds a binding from
    // several roots, so every call that does not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the layout resource id. It returns 0 when the tag is
   * null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so that a null key never reaches the HashMap lookup, and callers get the same
    // 0 they would get for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Several tags can map to one id. For example, "layout-land/diagnostic_fragment_diagnostics_0"
    // and "layout/diagnostic_fragment_diagnostics_0" both give
    // R.layout.diagnostic_fragment_diagnostics. A miss gives null, which is turned into 0 instead
    // of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a local variable id, for example 5 gives "item". SparseArray.get
   * returns null for any id outside 0..7.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is the first use of InnerBrLookup, which causes its static block to run
    // and fill the table if it has not run yet.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on each call, holding the mappers for the library's base adapters and for
   * two other packages of the app.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the AndroidX data binding library, listed first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper for the app's main package, written with its fully qualified name because its
    // simple name clashes with this class.
    result.add(new com.samsung.android.voc.DataBinderMapperImpl());
    // The mapper for the common util package, likewise fully qualified for the same reason.
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first reads it, per
   * Java class initialization rules, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Local variable id to name, with 8 entries keyed 0 to 7. Id 0 is "_all", and the other names
     * are the variables used by this module's layouts, in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // "_all" sits at id 0, the first key in the table; the remaining ids run on from 1 in name
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "info");
      sKeys.put(3, "isArabic");
      sKeys.put(4, "isPopSupported");
      sKeys.put(5, "item");
      sKeys.put(6, "presenter");
      sKeys.put(7, "results");
    }
  }

  /**
   * Nested for the same lazy initialization as InnerBrLookup, so this table is first filled on the
   * first getLayoutId call that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 34 entries: one tag for each of the 31 layouts, plus one extra for the sw600dp
     * progress variant and two extra for the land and sw600dp-land diagnostics variants, giving 31
     * + 1 + 2 = 34.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Keys use the form folder, slash, layout name, then "_0", and must match the strings
      // compared in getDataBinder character for character. Both progress tags map to the same
      // resource id, so getLayoutId cannot tell which folder a tag came from.
      sKeys.put("layout-sw600dp/diagnostic_auto_checkup_progress_0", R.layout.diagnostic_auto_checkup_progress);
      sKeys.put("layout/diagnostic_auto_checkup_progress_0", R.layout.diagnostic_auto_checkup_progress);
      sKeys.put("layout/diagnostic_dialog_diagnosis_summary_0", R.layout.diagnostic_dialog_diagnosis_summary);
      sKeys.put("layout/diagnostic_fragment_auto_checkup_progress_0", R.layout.diagnostic_fragment_auto_checkup_progress);
      sKeys.put("layout/diagnostic_fragment_auto_checkup_result_0", R.layout.diagnostic_fragment_auto_checkup_result);
      sKeys.put("layout/diagnostic_fragment_diagnosis_gate_0", R.layout.diagnostic_fragment_diagnosis_gate);
      sKeys.put("layout/diagnostic_fragment_diagnosis_summary_0", R.layout.diagnostic_fragment_diagnosis_summary);
      // The three diagnostics tags here correspond to the three branches of case 7 in
      // getDataBinder; adding a folder variant means adding a tag here and a branch there.
      sKeys.put("layout-sw600dp-land/diagnostic_fragment_diagnostics_0", R.layout.diagnostic_fragment_diagnostics);
      sKeys.put("layout-land/diagnostic_fragment_diagnostics_0", R.layout.diagnostic_fragment_diagnostics);
      sKeys.put("layout/diagnostic_fragment_diagnostics_0", R.layout.diagnostic_fragment_diagnostics);
      sKeys.put("layout/diagnostic_griditem_diagnosis_common_function_0", R.layout.diagnostic_griditem_diagnosis_common_function);
      sKeys.put("layout/diagnostic_griditem_diagnostics_0", R.layout.diagnostic_griditem_diagnostics);
      sKeys.put("layout/diagnostic_griditem_diagnostics_main_0", R.layout.diagnostic_griditem_diagnostics_main);
      // Keyed by the "diagnotics" spelling, separate from the "diagnostics_main" entry above.
      // Changing either spelling would break the lookup for that layout only.
      sKeys.put("layout/diagnostic_griditem_diagnotics_main_0", R.layout.diagnostic_griditem_diagnotics_main);
      sKeys.put("layout/diagnostic_listitem_auto_checkup_0", R.layout.diagnostic_listitem_auto_checkup);
      sKeys.put("layout/diagnostic_listitem_auto_checkup_done_0", R.layout.diagnostic_listitem_auto_checkup_done);
      sKeys.put("layout/diagnostic_listitem_auto_checkup_error_0", R.layout.diagnostic_listitem_auto_checkup_error);
      sKeys.put("layout/diagnostic_listitem_auto_checkup_subheader_0", R.layout.diagnostic_listitem_auto_checkup_subheader);
      sKeys.put("layout/diagnostic_listitem_optimize_button_0", R.layout.diagnostic_listitem_optimize_button);
      sKeys.put("layout/diagnostic_listitem_optimize_switch_0", R.layout.diagnostic_listitem_optimize_switch);
      sKeys.put("layout/diagnostic_view_diagnosis_common_function_0", R.layout.diagnostic_view_diagnosis_common_function);
      sKeys.put("layout/diagnostic_view_diagnosis_common_results_0", R.layout.diagnostic_view_diagnosis_common_results);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_battery_0", R.layout.diagnostic_view_diagnosis_detail_battery);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_bluetooth_0", R.layout.diagnostic_view_diagnosis_detail_bluetooth);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_0", R.layout.diagnostic_view_diagnosis_detail_button);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_key_bottom_0", R.layout.diagnostic_view_diagnosis_detail_button_key_bottom);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_key_bottom_tablet_0", R.layout.diagnostic_view_diagnosis_detail_button_key_bottom_tablet);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_key_top_0", R.layout.diagnostic_view_diagnosis_detail_button_key_top);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_key_top_bixby_0", R.layout.diagnostic_view_diagnosis_detail_button_key_top_bixby);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_button_key_top_tablet_0", R.layout.diagnostic_view_diagnosis_detail_button_key_top_tablet);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_fingerprint_0", R.layout.diagnostic_view_diagnosis_detail_fingerprint);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_plug_0", R.layout.diagnostic_view_diagnosis_detail_plug);
      sKeys.put("layout/diagnostic_view_diagnosis_detail_spen_0", R.layout.diagnostic_view_diagnosis_detail_spen);
      // Last of the 34 puts, leaving the map equal in size to the capacity it was created with.
      sKeys.put("layout/diagnostic_view_diagnosis_detail_wifi_0", R.layout.diagnostic_view_diagnosis_detail_wifi);
    }
  }
}
