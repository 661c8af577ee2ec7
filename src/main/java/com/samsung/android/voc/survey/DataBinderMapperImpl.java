/*
 * Maps eleven layouts to their binding classes, and maps tag strings and binding ids back to
 * layout values and names. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * a local number from 1 to 11, then the view's tag is compared with the single tag string accepted
 * for that layout before the matching binding class is built. getLayoutId goes the other way,
 * turning such a tag string into the R.layout value that getDataBinder accepts, and
 * convertBrIdToString turns a BR id into its name. collectDependencies returns five further
 * mappers.
 */
package com.samsung.android.voc.survey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.databinding.FragmentSurveyAgreementBindingImpl;
import com.samsung.android.voc.survey.databinding.FragmentSurveyListBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAgreementBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImage2ColumnBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImageHorizontalBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImageVerticalBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerNpsBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerSubjectiveBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerTextBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyQueryBindingImpl;
import com.samsung.android.voc.survey.databinding.ItemSurveyTitleHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; all tables are static and filled once when the class or its nested
 * holders are initialised, so every instance shares them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not one of these layouts; a new layout needs a number above 11, a
   * put below, a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTSURVEYAGREEMENT = 1;

  private static final int LAYOUT_FRAGMENTSURVEYLIST = 2;

  private static final int LAYOUT_ITEMSURVEYAGREEMENT = 3;

  private static final int LAYOUT_ITEMSURVEYANSWERIMAGE2COLUMN = 4;

  private static final int LAYOUT_ITEMSURVEYANSWERIMAGEHORIZONTAL = 5;

  private static final int LAYOUT_ITEMSURVEYANSWERIMAGEVERTICAL = 6;

  private static final int LAYOUT_ITEMSURVEYANSWERNPS = 7;

  private static final int LAYOUT_ITEMSURVEYANSWERSUBJECTIVE = 8;

  private static final int LAYOUT_ITEMSURVEYANSWERTEXT = 9;

  private static final int LAYOUT_ITEMSURVEYQUERY = 10;

  private static final int LAYOUT_ITEMSURVEYTITLEHEADER = 11;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_agreement, LAYOUT_FRAGMENTSURVEYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_list, LAYOUT_FRAGMENTSURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_agreement, LAYOUT_ITEMSURVEYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_image_2_column, LAYOUT_ITEMSURVEYANSWERIMAGE2COLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_image_horizontal, LAYOUT_ITEMSURVEYANSWERIMAGEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_image_vertical, LAYOUT_ITEMSURVEYANSWERIMAGEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_nps, LAYOUT_ITEMSURVEYANSWERNPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_subjective, LAYOUT_ITEMSURVEYANSWERSUBJECTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_answer_text, LAYOUT_ITEMSURVEYANSWERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_query, LAYOUT_ITEMSURVEYQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_title_header, LAYOUT_ITEMSURVEYTITLEHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.item_survey_query gives 10; a layout id this table does not hold
    // gives 0, so the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag throws RuntimeException instead of falling through to
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSURVEYAGREEMENT: {
          // Each case accepts one exact tag, the layout name after "layout/" with suffix "_0"; for
          // item_survey_query only "layout/item_survey_query_0" builds ItemSurveyQueryBindingImpl,
          // while any other tag, say the same name ending "_1", throws IllegalArgumentException
          // carrying the tag received. The literal's equals is called, so a tag that is not a
          // String also fails that way.
          if("layout/fragment_survey_agreement_0".equals(tag)) {
            return new FragmentSurveyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEYLIST: {
          if("layout/fragment_survey_list_0".equals(tag)) {
            return new FragmentSurveyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYAGREEMENT: {
          if("layout/item_survey_agreement_0".equals(tag)) {
            return new ItemSurveyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERIMAGE2COLUMN: {
          if("layout/item_survey_answer_image_2_column_0".equals(tag)) {
            return new ItemSurveyAnswerImage2ColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_image_2_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERIMAGEHORIZONTAL: {
          if("layout/item_survey_answer_image_horizontal_0".equals(tag)) {
            return new ItemSurveyAnswerImageHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_image_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERIMAGEVERTICAL: {
          if("layout/item_survey_answer_image_vertical_0".equals(tag)) {
            return new ItemSurveyAnswerImageVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_image_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERNPS: {
          if("layout/item_survey_answer_nps_0".equals(tag)) {
            return new ItemSurveyAnswerNpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_nps is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERSUBJECTIVE: {
          if("layout/item_survey_answer_subjective_0".equals(tag)) {
            return new ItemSurveyAnswerSubjectiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_subjective is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYANSWERTEXT: {
          if("layout/item_survey_answer_text_0".equals(tag)) {
            return new ItemSurveyAnswerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_answer_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYQUERY: {
          if("layout/item_survey_query_0".equals(tag)) {
            return new ItemSurveyQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYTITLEHEADER: {
          if("layout/item_survey_title_header_0".equals(tag)) {
            return new ItemSurveyTitleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_title_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold; every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout a missing tag throws, while a
      // present tag goes on to return null, as no case here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so neither case throws.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_survey_answer_nps_0" gives R.layout.item_survey_answer_nps, which
    // getDataBinder maps to local number 7; the same string without "_0" is absent and gives 0.
    // The ternary unboxes tmpVal only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // localId is a BR id. An id not in the table gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // For BR.query, which is 56, sKeys holds "query"; for BR.titleTxt, 78, it holds "titleTxt".
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of five freshly constructed mappers, matching the capacity of 5;
    // the first comes from androidx.databinding's base adapters, the rest from packages named here
    // in full.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
    result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, its table is built only when sKeys is first read, on the first call
   * to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 14 names, a subset of the BR names, each keyed by its BR id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Keys are BR constants, not literals, so the table follows any renumbering of BR as long as
      // both are compiled together.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
      sKeys.put(BR.answer, "answer");
      sKeys.put(BR.answerHelper, "answerHelper");
      sKeys.put(BR.checkAllModel, "checkAllModel");
      sKeys.put(BR.descriptionModel, "descriptionModel");
      sKeys.put(BR.introViewModel, "introViewModel");
      sKeys.put(BR.isPopSupported, "isPopSupported");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.query, "query");
      sKeys.put(BR.queryType, "queryType");
      sKeys.put(BR.term, "term");
      sKeys.put(BR.titleTxt, "titleTxt");
      sKeys.put(BR.viewHolder, "viewHolder");
    }
  }

  /**
   * Loaded lazily in the same way, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must be exactly the tag strings checked in getDataBinder. Each value is the
     * matching R.layout id, so getLayoutId returns resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Eleven entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP; a tag added to the switch but
      // not here makes getLayoutId return 0 for it.
      sKeys.put("layout/fragment_survey_agreement_0", R.layout.fragment_survey_agreement);
      sKeys.put("layout/fragment_survey_list_0", R.layout.fragment_survey_list);
      sKeys.put("layout/item_survey_agreement_0", R.layout.item_survey_agreement);
      sKeys.put("layout/item_survey_answer_image_2_column_0", R.layout.item_survey_answer_image_2_column);
      sKeys.put("layout/item_survey_answer_image_horizontal_0", R.layout.item_survey_answer_image_horizontal);
      sKeys.put("layout/item_survey_answer_image_vertical_0", R.layout.item_survey_answer_image_vertical);
      sKeys.put("layout/item_survey_answer_nps_0", R.layout.item_survey_answer_nps);
      sKeys.put("layout/item_survey_answer_subjective_0", R.layout.item_survey_answer_subjective);
      sKeys.put("layout/item_survey_answer_text_0", R.layout.item_survey_answer_text);
      sKeys.put("layout/item_survey_query_0", R.layout.item_survey_query);
      sKeys.put("layout/item_survey_title_header_0", R.layout.item_survey_title_header);
    }
  }
}
