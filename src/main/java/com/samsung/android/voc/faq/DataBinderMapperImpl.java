/*
 * Turns layout resource ids and view tags into the binding class for each of this module's eight
 * layouts, and turns ids back into names. getDataBinder maps a resource id to a local code from 1
 * to 8, then checks the root view's tag string before building the matching binding; getLayoutId
 * goes the other way, from tag string to resource id. convertBrIdToString reads a small
 * BR-id-to-name table, and collectDependencies lists the other modules' mappers, which handle any
 * layout this one returns null for. All lookups run against static tables filled once when the
 * class loads, and none of them change afterwards.
 */
package com.samsung.android.voc.faq;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.databinding.CardGethelpFaqBindingImpl;
import com.samsung.android.voc.faq.databinding.CardGethelpFaqDefaultViewBindingImpl;
import com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomItemBindingImpl;
import com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomViewBindingImpl;
import com.samsung.android.voc.faq.databinding.FragmentFaqBindingImpl;
import com.samsung.android.voc.faq.databinding.FragmentFaqCategoryBindingImpl;
import com.samsung.android.voc.faq.databinding.FragmentFaqFacadeBindingImpl;
import com.samsung.android.voc.faq.databinding.FragmentFaqListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local codes are what INTERNAL_LAYOUT_ID_LOOKUP stores; 0 is kept free because
   * SparseIntArray.get returns 0 for a key it does not hold, and 0 therefore means the layout is
   * not from this module.
   */
  private static final int LAYOUT_CARDGETHELPFAQ = 1;
  
  private static final int LAYOUT_CARDGETHELPFAQDEFAULTVIEW = 2;
  
  private static final int LAYOUT_CARDGETHELPFAQSYMPTOMITEM = 3;
  
  private static final int LAYOUT_CARDGETHELPFAQSYMPTOMVIEW = 4;
  
  private static final int LAYOUT_FRAGMENTFAQ = 5;
  
  private static final int LAYOUT_FRAGMENTFAQCATEGORY = 6;
  
  private static final int LAYOUT_FRAGMENTFAQFACADE = 7;
  
  private static final int LAYOUT_FRAGMENTFAQLIST = 8;
  
  /**
   * Keyed by R.layout id and valued by local code; the capacity of 8 matches the entries put in
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);
  
  static {
    // The literals 1 to 8 here must stay equal to the LAYOUT_ constants and the switch cases in
    // getDataBinder, or a layout would be bound with the wrong class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_gethelp_faq, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_gethelp_faq_default_view, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_gethelp_faq_symptom_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_gethelp_faq_symptom_view, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_category, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_facade, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_list, 8);
  }
  
  /**
   * For example, R.layout.fragment_faq gives code 5, and a root tagged "layout/fragment_faq_0"
   * yields a FragmentFaqBindingImpl; any other tag on that view throws IllegalArgumentException. A
   * layout id not in the table returns null without reading the tag.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not one of the eight, so control skips to the final
    // return of null.
    if (localLayoutId > 0) {
      Object tag = view.getTag();
      // The tag check happens before the switch, so a known layout whose root has no tag fails
      // here whatever its code.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      switch (localLayoutId) {
        default:
          return null;
        case 8:
          if ("layout/fragment_faq_list_0".equals(tag))
            return new FragmentFaqListBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_faq_list is invalid. Received: " + tag);
        case 7:
          if ("layout/fragment_faq_facade_0".equals(tag))
            return new FragmentFaqFacadeBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_faq_facade is invalid. Received: " + tag);
        case 6:
          if ("layout/fragment_faq_category_0".equals(tag))
            return new FragmentFaqCategoryBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_faq_category is invalid. Received: " + tag);
        case 5:
          if ("layout/fragment_faq_0".equals(tag))
            return new FragmentFaqBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        case 4:
          if ("layout/card_gethelp_faq_symptom_view_0".equals(tag))
            return new CardGethelpFaqSymptomViewBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for card_gethelp_faq_symptom_view is invalid. Received: " + tag);
        case 3:
          if ("layout/card_gethelp_faq_symptom_item_0".equals(tag))
            return new CardGethelpFaqSymptomItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for card_gethelp_faq_symptom_item is invalid. Received: " + tag);
        case 2:
          if ("layout/card_gethelp_faq_default_view_0".equals(tag))
            return new CardGethelpFaqDefaultViewBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for card_gethelp_faq_default_view is invalid. Received: " + tag);
        // Code 1 leaves the switch rather than returning, so the card_gethelp_faq tag check just
        // after the switch handles it.
        case 1:
          break;
      } 
      if ("layout/card_gethelp_faq_0".equals(tag))
        return new CardGethelpFaqBindingImpl(component, view); 
      throw new IllegalArgumentException("The tag for card_gethelp_faq is invalid. Received: " + tag);
    } 
    return null;
  }
  
  /**
   * Only views[0] is inspected: for one of the eight layouts an untagged first view throws,
   * otherwise the method returns null in every case, including null or empty arrays.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null; 
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (views[0].getTag() == null)
        throw new RuntimeException("view must have a tag"); 
      return null;
    } 
    return null;
  }
  
  /**
   * A null tag and a tag not in InnerLayoutIdLookup both give 0; "layout/fragment_faq_list_0", for
   * example, gives R.layout.fragment_faq_list.
   */
  public int getLayoutId(String tag) {
    int i = 0;
    if (tag == null)
      return 0; 
    Integer integer = InnerLayoutIdLookup.sKeys.get(tag);
    if (integer != null)
      i = integer.intValue(); 
    return i;
  }
  
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so BR.vm (83) gives "vm" but
    // BR.adapter (1) gives null.
    return InnerBrLookup.sKeys.get(localId);
  }
  
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the five mappers added below; the list is rebuilt with new
    // instances on every call.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    arrayList.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
    arrayList.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * This table holds only the eight names it lists, each keyed by its BR id.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(8);
    
    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
      sKeys.put(BR.introViewModel, "introViewModel");
      sKeys.put(BR.isPopSupported, "isPopSupported");
      sKeys.put(BR.product, "product");
      sKeys.put(BR.symptom, "symptom");
      sKeys.put(BR.term, "term");
      sKeys.put(BR.vm, "vm");
    }
  }
  
  /**
   * Its keys are the same tag strings getDataBinder compares against, so a renamed tag must change
   * in both places for getLayoutId and getDataBinder to agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);
    
    static {
      sKeys.put("layout/card_gethelp_faq_0", Integer.valueOf(R.layout.card_gethelp_faq));
      sKeys.put("layout/card_gethelp_faq_default_view_0", Integer.valueOf(R.layout.card_gethelp_faq_default_view));
      sKeys.put("layout/card_gethelp_faq_symptom_item_0", Integer.valueOf(R.layout.card_gethelp_faq_symptom_item));
      sKeys.put("layout/card_gethelp_faq_symptom_view_0", Integer.valueOf(R.layout.card_gethelp_faq_symptom_view));
      sKeys.put("layout/fragment_faq_0", Integer.valueOf(R.layout.fragment_faq));
      sKeys.put("layout/fragment_faq_category_0", Integer.valueOf(R.layout.fragment_faq_category));
      sKeys.put("layout/fragment_faq_facade_0", Integer.valueOf(R.layout.fragment_faq_facade));
      sKeys.put("layout/fragment_faq_list_0", Integer.valueOf(R.layout.fragment_faq_list));
    }
  }
}
