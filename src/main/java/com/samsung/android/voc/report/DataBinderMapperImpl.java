/*
 * Connects this module's data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns binding variable ids into their names. collectDependencies returns the
 * mappers of other modules alongside this one. All lookup tables are static, filled once in static
 * initializers, and only read after that.
 */
package com.samsung.android.voc.report;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.databinding.FragmentUrgentBindingImpl;
import com.samsung.android.voc.report.databinding.ReportAskPartContactBindingImpl;
import com.samsung.android.voc.report.databinding.ReportDialogSupportLanguagesBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFeedbackPartLogBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentAskAndReportBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentInterlineBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaMainBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaSignUpIntroBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaWithdrawalBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentThirdAppPickBindingImpl;
import com.samsung.android.voc.report.databinding.ReportFragmentThirdAppReportBindingImpl;
import com.samsung.android.voc.report.databinding.ReportListitemHistoryBindingImpl;
import com.samsung.android.voc.report.databinding.ReportViewAttachmentBindingImpl;
import com.samsung.android.voc.report.databinding.ViewHomeNoticeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static tables, so an instance can be
 * created wherever one is needed, as collectDependencies does for the other modules' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as "not a layout of this module" in its "> 0" check.
   */
  private static final int LAYOUT_FRAGMENTURGENT = 1;

  private static final int LAYOUT_REPORTASKPARTCONTACT = 2;

  private static final int LAYOUT_REPORTDIALOGSUPPORTLANGUAGES = 3;

  private static final int LAYOUT_REPORTFEEDBACKNORMALHEAD = 4;

  private static final int LAYOUT_REPORTFEEDBACKPARTCATEGORY = 5;

  private static final int LAYOUT_REPORTFEEDBACKPARTFREQUENCY = 6;

  private static final int LAYOUT_REPORTFEEDBACKPARTLOG = 7;

  private static final int LAYOUT_REPORTFEEDBACKPARTTIME = 8;

  private static final int LAYOUT_REPORTFRAGMENTASKANDREPORT = 9;

  private static final int LAYOUT_REPORTFRAGMENTINTERLINE = 10;

  private static final int LAYOUT_REPORTFRAGMENTOSBETAMAIN = 11;

  private static final int LAYOUT_REPORTFRAGMENTOSBETASIGNUPINTRO = 12;

  private static final int LAYOUT_REPORTFRAGMENTOSBETAWITHDRAWAL = 13;

  private static final int LAYOUT_REPORTFRAGMENTTHIRDAPPPICK = 14;

  private static final int LAYOUT_REPORTFRAGMENTTHIRDAPPREPORT = 15;

  private static final int LAYOUT_REPORTLISTITEMHISTORY = 16;

  private static final int LAYOUT_REPORTVIEWATTACHMENT = 17;

  private static final int LAYOUT_VIEWHOMENOTICELIST = 18;

  /**
   * Keys are R.layout ids and values are the local numbers 1 to 18; the initial capacity of 18
   * matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every layout put here needs a matching case in the switch in getDataBinder. If the case is
    // absent, the switch matches nothing and the method falls through to return null, even though
    // the lookup succeeded.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_urgent, LAYOUT_FRAGMENTURGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_ask_part_contact, LAYOUT_REPORTASKPARTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog_support_languages, LAYOUT_REPORTDIALOGSUPPORTLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_feedback_normal_head, LAYOUT_REPORTFEEDBACKNORMALHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_feedback_part_category, LAYOUT_REPORTFEEDBACKPARTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_feedback_part_frequency, LAYOUT_REPORTFEEDBACKPARTFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_feedback_part_log, LAYOUT_REPORTFEEDBACKPARTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_feedback_part_time, LAYOUT_REPORTFEEDBACKPARTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_ask_and_report, LAYOUT_REPORTFRAGMENTASKANDREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_interline, LAYOUT_REPORTFRAGMENTINTERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_os_beta_main, LAYOUT_REPORTFRAGMENTOSBETAMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_os_beta_sign_up_intro, LAYOUT_REPORTFRAGMENTOSBETASIGNUPINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_os_beta_withdrawal, LAYOUT_REPORTFRAGMENTOSBETAWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_third_app_pick, LAYOUT_REPORTFRAGMENTTHIRDAPPPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_third_app_report, LAYOUT_REPORTFRAGMENTTHIRDAPPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_listitem_history, LAYOUT_REPORTLISTITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_view_attachment, LAYOUT_REPORTVIEWATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_notice_list, LAYOUT_VIEWHOMENOTICELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.report_feedback_part_log maps to 7, which selects the
    // LAYOUT_REPORTFEEDBACKPARTLOG case. A resource id that was never put in the table maps to 0,
    // skips the whole block and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of layouts this
      // mapper does not handle are never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag is thrown as an error, not returned as null, so it is
        // never mistaken for a layout this mapper does not handle.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so the tag must be exactly the expected
      // string. A tag of another type, or a variant other than "_0", falls through to the throw in
      // that case.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTURGENT: {
          if ("layout/fragment_urgent_0".equals(tag)) {
            return new FragmentUrgentBindingImpl(component, view);
          }
          // Example: a view tagged "layout/fragment_urgent_1" reaching this case is rejected here,
          // and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for fragment_urgent is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTASKPARTCONTACT: {
          if ("layout/report_ask_part_contact_0".equals(tag)) {
            return new ReportAskPartContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_ask_part_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTDIALOGSUPPORTLANGUAGES: {
          if ("layout/report_dialog_support_languages_0".equals(tag)) {
            return new ReportDialogSupportLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dialog_support_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFEEDBACKNORMALHEAD: {
          if ("layout/report_feedback_normal_head_0".equals(tag)) {
            return new ReportFeedbackNormalHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_feedback_normal_head is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFEEDBACKPARTCATEGORY: {
          if ("layout/report_feedback_part_category_0".equals(tag)) {
            return new ReportFeedbackPartCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_feedback_part_category is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFEEDBACKPARTFREQUENCY: {
          if ("layout/report_feedback_part_frequency_0".equals(tag)) {
            return new ReportFeedbackPartFrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_feedback_part_frequency is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFEEDBACKPARTLOG: {
          if ("layout/report_feedback_part_log_0".equals(tag)) {
            return new ReportFeedbackPartLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_feedback_part_log is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFEEDBACKPARTTIME: {
          if ("layout/report_feedback_part_time_0".equals(tag)) {
            return new ReportFeedbackPartTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_feedback_part_time is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTASKANDREPORT: {
          if ("layout/report_fragment_ask_and_report_0".equals(tag)) {
            return new ReportFragmentAskAndReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_ask_and_report is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTINTERLINE: {
          if ("layout/report_fragment_interline_0".equals(tag)) {
            return new ReportFragmentInterlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_interline is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTOSBETAMAIN: {
          if ("layout/report_fragment_os_beta_main_0".equals(tag)) {
            return new ReportFragmentOsBetaMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_os_beta_main is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTOSBETASIGNUPINTRO: {
          if ("layout/report_fragment_os_beta_sign_up_intro_0".equals(tag)) {
            return new ReportFragmentOsBetaSignUpIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_os_beta_sign_up_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTOSBETAWITHDRAWAL: {
          if ("layout/report_fragment_os_beta_withdrawal_0".equals(tag)) {
            return new ReportFragmentOsBetaWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_os_beta_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTTHIRDAPPPICK: {
          if ("layout/report_fragment_third_app_pick_0".equals(tag)) {
            return new ReportFragmentThirdAppPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_third_app_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTTHIRDAPPREPORT: {
          if ("layout/report_fragment_third_app_report_0".equals(tag)) {
            return new ReportFragmentThirdAppReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_third_app_report is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTLISTITEMHISTORY: {
          if ("layout/report_listitem_history_0".equals(tag)) {
            return new ReportListitemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_listitem_history is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTVIEWATTACHMENT: {
          if ("layout/report_view_attachment_0".equals(tag)) {
            return new ReportViewAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_view_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMENOTICELIST: {
          if ("layout/view_home_notice_list_0".equals(tag)) {
            return new ViewHomeNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_notice_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, meaning the resource id is absent from
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * The array overload checks a tag but has no case that builds a binding, so on every path that
   * does not throw it returns null, known layouts included.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps the views[0] access below from failing with
    // an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Later entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag not found in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/report_listitem_history_0" yields R.layout.report_listitem_history. An
    // unknown tag yields null from the HashMap, which the null check turns into 0 before it is
    // unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id not in the table, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: BR.term yields "term" and BR.viewModel yields "viewModel". The returned names are
    // exactly the strings put in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with new mapper instances on every call. The capacity of 6 matches the six
    // entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Each entry is a separate generated mapper class from another package, named in full because
    // they all share the simple name DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.report.api.DataBinderMapperImpl());
    result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder, so the JVM fills sKeys only on first access, not when the outer class
   * loads. Keys are this module's BR variable ids, each paired with the variable's name.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten variable ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Each value is exactly the name of the BR field used as its key, so convertBrIdToString
      // returns that field's name unchanged.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
      sKeys.put(BR.betaSigned, "betaSigned");
      sKeys.put(BR.hasBetaData, "hasBetaData");
      sKeys.put(BR.introViewModel, "introViewModel");
      sKeys.put(BR.isLogInfoLayoutOpened, "isLogInfoLayoutOpened");
      sKeys.put(BR.isPopSupported, "isPopSupported");
      sKeys.put(BR.moreThanOneChecked, "moreThanOneChecked");
      sKeys.put(BR.term, "term");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps tag strings back to R.layout ids for getLayoutId. As a nested holder it is initialised on
   * first access, the same way as InnerBrLookup, and its 18 entries match those in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // These tag strings must be the same as those compared in getDataBinder. Changing one side
      // alone would make getLayoutId return an id whose binding getDataBinder then rejects, or the
      // reverse.
      sKeys.put("layout/fragment_urgent_0", com.samsung.android.voc.report.R.layout.fragment_urgent);
      sKeys.put("layout/report_ask_part_contact_0", com.samsung.android.voc.report.R.layout.report_ask_part_contact);
      sKeys.put("layout/report_dialog_support_languages_0", com.samsung.android.voc.report.R.layout.report_dialog_support_languages);
      sKeys.put("layout/report_feedback_normal_head_0", com.samsung.android.voc.report.R.layout.report_feedback_normal_head);
      sKeys.put("layout/report_feedback_part_category_0", com.samsung.android.voc.report.R.layout.report_feedback_part_category);
      sKeys.put("layout/report_feedback_part_frequency_0", com.samsung.android.voc.report.R.layout.report_feedback_part_frequency);
      sKeys.put("layout/report_feedback_part_log_0", com.samsung.android.voc.report.R.layout.report_feedback_part_log);
      sKeys.put("layout/report_feedback_part_time_0", com.samsung.android.voc.report.R.layout.report_feedback_part_time);
      sKeys.put("layout/report_fragment_ask_and_report_0", com.samsung.android.voc.report.R.layout.report_fragment_ask_and_report);
      sKeys.put("layout/report_fragment_interline_0", com.samsung.android.voc.report.R.layout.report_fragment_interline);
      sKeys.put("layout/report_fragment_os_beta_main_0", com.samsung.android.voc.report.R.layout.report_fragment_os_beta_main);
      sKeys.put("layout/report_fragment_os_beta_sign_up_intro_0", com.samsung.android.voc.report.R.layout.report_fragment_os_beta_sign_up_intro);
      sKeys.put("layout/report_fragment_os_beta_withdrawal_0", com.samsung.android.voc.report.R.layout.report_fragment_os_beta_withdrawal);
      sKeys.put("layout/report_fragment_third_app_pick_0", com.samsung.android.voc.report.R.layout.report_fragment_third_app_pick);
      sKeys.put("layout/report_fragment_third_app_report_0", com.samsung.android.voc.report.R.layout.report_fragment_third_app_report);
      sKeys.put("layout/report_listitem_history_0", com.samsung.android.voc.report.R.layout.report_listitem_history);
      sKeys.put("layout/report_view_attachment_0", com.samsung.android.voc.report.R.layout.report_view_attachment);
      sKeys.put("layout/view_home_notice_list_0", com.samsung.android.voc.report.R.layout.view_home_notice_list);
    }
  }
}
