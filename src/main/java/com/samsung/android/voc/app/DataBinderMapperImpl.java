/*
 * Resolves data-binding layouts for this app module: given a layout resource id and an inflated
 * root view, it picks the concrete binding class by checking the root view's tag string. It also
 * answers two reverse questions: which layout id a tag string belongs to, and which property name
 * a binding id stands for. A layout id is first turned by INTERNAL_LAYOUT_ID_LOOKUP into a small
 * index from 1 to 47 that selects a switch case, and inside a case the tag chooses between layout
 * variants such as sw600dp, large or land. InnerLayoutIdLookup maps the same tag strings the cases
 * compare against back to those ids. collectDependencies hands back the mappers of other modules
 * and libraries, so layouts outside this module can be resolved through them.
 */
package com.samsung.android.voc.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.databinding.ActionbarBookmarkDetailsBindingImpl;
import com.samsung.android.voc.app.databinding.ActionbarSelectionBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityIafdDetailBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityInitializeBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityOneHomeBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityTabMainBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityTabMainContentBindingImpl;
import com.samsung.android.voc.app.databinding.ActivityTabMainContentBindingSw600dpImpl;
import com.samsung.android.voc.app.databinding.CardBaseBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpAddonBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpContactUsBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpFastServiceBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpFastServiceIconListBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpFeedbackBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpMaintenanceBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpMyProductBindingImpl;
import com.samsung.android.voc.app.databinding.CardGethelpScplusBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemButtonGethelpAddonBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemExploreBetaCardLayoutBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemExploreCommunityEntranceBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemExploreDefaultIconLayoutBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemExploreMcsBannerItemBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemExploreNoticeLayoutBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonCollapseBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonWithIconBindingImpl;
import com.samsung.android.voc.app.databinding.CarditemGethelpQuickServiceBindingImpl;
import com.samsung.android.voc.app.databinding.ContactUsButtonItemBindingImpl;
import com.samsung.android.voc.app.databinding.DialogOverlayHelpIconsBindingImpl;
import com.samsung.android.voc.app.databinding.DialogReportForkBindingImpl;
import com.samsung.android.voc.app.databinding.DialogReportForkBindingLargeImpl;
import com.samsung.android.voc.app.databinding.FragmentContactUsBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentContactUsFaqBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentContactUsHelpWebBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentDisclaimerNewBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentDisclaimerSecondaryBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentGetHelpBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentMoreServicesBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentMoreServicesContentBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentMyPageListBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentSmartTutorBindingImpl;
import com.samsung.android.voc.app.databinding.FragmentSmartTutorBindingLandImpl;
import com.samsung.android.voc.app.databinding.FragmentVersionBindingImpl;
import com.samsung.android.voc.app.databinding.GriditemArticleCategoryBindingImpl;
import com.samsung.android.voc.app.databinding.ListitemArticleCategoryBindingImpl;
import com.samsung.android.voc.app.databinding.ListitemArticleErrorBindingImpl;
import com.samsung.android.voc.app.databinding.PartIafdBottomNavBindingImpl;
import com.samsung.android.voc.app.databinding.ViewNetworkErrorBindingImpl;
import com.samsung.android.voc.app.databinding.ViewNetworkErrorWarningBindingImpl;
import com.samsung.android.voc.app.databinding.ViewOverlayIconLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every method reads only the static tables. Any layout added here
 * needs four matching edits: a LAYOUT_ constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch
 * case in getDataBinder, and every tag variant in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Dense local indices that the switch in getDataBinder uses as case labels. They start at 1,
    * not 0, because SparseIntArray.get returns 0 for an absent key, so 0 has to stay free to mean
    * "layout not handled here". Each value must be unique and must match the value stored for its
    * resource id in the static block below.
    */
   private static final int LAYOUT_ACTIONBARBOOKMARKDETAILS = 1;

   private static final int LAYOUT_ACTIONBARSELECTION = 2;

   private static final int LAYOUT_ACTIVITYIAFDDETAIL = 3;

   private static final int LAYOUT_ACTIVITYINITIALIZE = 4;

   private static final int LAYOUT_ACTIVITYONEHOME = 5;

   private static final int LAYOUT_ACTIVITYTABMAIN = 6;

   /**
    * Used by two layout folders, the default one and sw600dp; both share this index and are split
    * by tag inside the case.
    */
   private static final int LAYOUT_ACTIVITYTABMAINCONTENT = 7;

   private static final int LAYOUT_CARDBASE = 8;

   private static final int LAYOUT_CARDGETHELPADDON = 9;

   private static final int LAYOUT_CARDGETHELPCONTACTUS = 10;

   private static final int LAYOUT_CARDGETHELPFASTSERVICE = 11;

   private static final int LAYOUT_CARDGETHELPFASTSERVICEICONLIST = 12;

   private static final int LAYOUT_CARDGETHELPFEEDBACK = 13;

   private static final int LAYOUT_CARDGETHELPMAINTENANCE = 14;

   private static final int LAYOUT_CARDGETHELPMYPRODUCT = 15;

   private static final int LAYOUT_CARDGETHELPSCPLUS = 16;

   private static final int LAYOUT_CARDITEMBUTTONGETHELPADDON = 17;

   private static final int LAYOUT_CARDITEMEXPLOREBETACARDLAYOUT = 18;

   private static final int LAYOUT_CARDITEMEXPLORECOMMUNITYENTRANCE = 19;

   private static final int LAYOUT_CARDITEMEXPLOREDEFAULTICONLAYOUT = 20;

   private static final int LAYOUT_CARDITEMEXPLOREMCSBANNERITEM = 21;

   private static final int LAYOUT_CARDITEMEXPLORENOTICELAYOUT = 22;

   private static final int LAYOUT_CARDITEMGETHELPADDON = 23;

   private static final int LAYOUT_CARDITEMGETHELPADDONCOLLAPSE = 24;

   private static final int LAYOUT_CARDITEMGETHELPADDONWITHICON = 25;

   private static final int LAYOUT_CARDITEMGETHELPQUICKSERVICE = 26;

   private static final int LAYOUT_CONTACTUSBUTTONITEM = 27;

   private static final int LAYOUT_DIALOGOVERLAYHELPICONS = 28;

   /**
    * Used by two layout folders, the default one and large; both share this index and are split by
    * tag inside the case.
    */
   private static final int LAYOUT_DIALOGREPORTFORK = 29;

   private static final int LAYOUT_FRAGMENTCONTACTUS = 30;

   private static final int LAYOUT_FRAGMENTCONTACTUSFAQ = 31;

   private static final int LAYOUT_FRAGMENTCONTACTUSHELPWEB = 32;

   private static final int LAYOUT_FRAGMENTDISCLAIMERNEW = 33;

   private static final int LAYOUT_FRAGMENTDISCLAIMERSECONDARY = 34;

   private static final int LAYOUT_FRAGMENTGETHELP = 35;

   private static final int LAYOUT_FRAGMENTMORESERVICES = 36;

   private static final int LAYOUT_FRAGMENTMORESERVICESCONTENT = 37;

   private static final int LAYOUT_FRAGMENTMYPAGELIST = 38;

   /**
    * Used by two layout folders, the default one and land; both share this index and are split by
    * tag inside the case.
    */
   private static final int LAYOUT_FRAGMENTSMARTTUTOR = 39;

   private static final int LAYOUT_FRAGMENTVERSION = 40;

   private static final int LAYOUT_GRIDITEMARTICLECATEGORY = 41;

   private static final int LAYOUT_LISTITEMARTICLECATEGORY = 42;

   private static final int LAYOUT_LISTITEMARTICLEERROR = 43;

   private static final int LAYOUT_PARTIAFDBOTTOMNAV = 44;

   private static final int LAYOUT_VIEWNETWORKERROR = 45;

   private static final int LAYOUT_VIEWNETWORKERRORWARNING = 46;

   private static final int LAYOUT_VIEWOVERLAYICONLINE = 47;

   /**
    * Maps a layout resource id to the local LAYOUT_ index. The capacity of 47 equals the number of
    * entries put in the static block, one per layout rather than one per folder variant, because
    * variants share a resource id.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

   static {
      // Each put pairs a resource id with its LAYOUT_ constant value. For example, 2131558406 maps
      // to 1, which is LAYOUT_ACTIONBARBOOKMARKDETAILS. The keys are the same integers that
      // InnerLayoutIdLookup returns for the tag strings, which keeps getLayoutId and getDataBinder
      // consistent.
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558406, 1);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558407, 2);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558410, 3);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558411, 4);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558417, 5);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558422, 6);

      // Only one entry for activity_tab_main_content, even though two tag strings resolve to
      // 2131558423; the choice between them happens later, on the tag.
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558423, 7);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558450, 8);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558451, 9);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558452, 10);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558457, 11);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558458, 12);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558459, 13);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558460, 14);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558461, 15);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558463, 16);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558464, 17);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558467, 18);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558470, 19);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558471, 20);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558472, 21);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558473, 22);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558475, 23);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558476, 24);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558477, 25);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558483, 26);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131558986, 27);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559104, 28);

      // Single entry for dialog_report_fork; both its default and large tags resolve to
      // 2131559106.
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559106, 29);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559123, 30);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559124, 31);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559125, 32);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559126, 33);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559127, 34);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559134, 35);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559139, 36);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559140, 37);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559141, 38);

      // Single entry for fragment_smart_tutor; both its default and land tags resolve to
      // 2131559151.
      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559151, 39);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559156, 40);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559161, 41);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559256, 42);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559257, 43);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559359, 44);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559571, 45);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559573, 46);

      INTERNAL_LAYOUT_ID_LOOKUP.put(2131559576, 47);
   }

   /**
    * Builds the binding for a layout with one root view. It returns null when the id is not in
    * INTERNAL_LAYOUT_ID_LOOKUP. For a known id it throws when the root has no tag or its tag is
    * not one of the strings listed for that layout. The tag, not the id, decides which
    * implementation class is built, because several folder variants share one id.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
       int layoutId) {
      // SparseIntArray.get yields 0 for an unknown layoutId, so layouts that belong to other
      // modules come out as 0 here.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // Skipping unknown ids before the tag is read means a view from another module's layout,
      // even one without a tag, just gets null back instead of an exception.
      if(localizedLayoutId > 0) {
         // The tag is read only from the root view passed in, and it is compared with
         // String.equals against literal strings, so any tag object that is not an equal String
         // fails the match.
         final Object tag = view.getTag();
         // A known layout with no tag on its root is treated as a broken inflation and fails with
         // RuntimeException instead of returning null, so the caller cannot silently fall through
         // to another mapper.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // Every case either returns a new binding or throws, so control leaves the switch only
         // when localizedLayoutId matches no case. That cannot happen for values stored in
         // INTERNAL_LAYOUT_ID_LOOKUP, and in that situation the method ends at the null return.
         switch(localizedLayoutId) {
            // The accepted tag is the folder name, a slash, the layout name and the suffix _0. The
            // bindingComponent and the view are passed straight to the binding's constructor.
            case  LAYOUT_ACTIONBARBOOKMARKDETAILS: {
               if("layout/actionbar_bookmark_details_0".equals(tag)) {
                  return new ActionbarBookmarkDetailsBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for actionbar_bookmark_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIONBARSELECTION: {
               if("layout/actionbar_selection_0".equals(tag)) {
                  return new ActionbarSelectionBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for actionbar_selection is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYIAFDDETAIL: {
               if("layout/activity_iafd_detail_0".equals(tag)) {
                  return new ActivityIafdDetailBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for activity_iafd_detail is invalid. Received: " + tag);
            }
            // This layout is listed only under the layout-v23 folder, so the plain
            // layout/activity_initialize_0 tag is not accepted here and would throw.
            case  LAYOUT_ACTIVITYINITIALIZE: {
               if("layout-v23/activity_initialize_0".equals(tag)) {
                  return new ActivityInitializeBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for activity_initialize is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYONEHOME: {
               if("layout/activity_one_home_0".equals(tag)) {
                  return new ActivityOneHomeBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for activity_one_home is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTABMAIN: {
               if("layout/activity_tab_main_0".equals(tag)) {
                  return new ActivityTabMainBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for activity_tab_main is invalid. Received: " + tag);
            }
            // Trace: a root tagged "layout-sw600dp/activity_tab_main_content_0" has id 2131558423,
            // which the lookup turns into 7. Case 7 then fails the first equals and passes the
            // second, and builds the Sw600dp implementation.
            case  LAYOUT_ACTIVITYTABMAINCONTENT: {
               if("layout/activity_tab_main_content_0".equals(tag)) {
                  return new ActivityTabMainContentBindingImpl(bindingComponent, view);
               }
               // Because each check is an exact string comparison, the order of the two if
               // statements does not change which class is built. Only the exact tag decides.
               if("layout-sw600dp/activity_tab_main_content_0".equals(tag)) {
                  return new ActivityTabMainContentBindingSw600dpImpl(bindingComponent, view);
               }
               // Reached when the tag names a different layout or folder, for example a tag from
               // an unrelated layout on a view inflated under this id. The message includes the
               // received tag to help find the mismatch.
               throw new IllegalArgumentException("The tag for activity_tab_main_content is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDBASE: {
               if("layout/card_base_0".equals(tag)) {
                  return new CardBaseBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_base is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPADDON: {
               if("layout/card_gethelp_addon_0".equals(tag)) {
                  return new CardGethelpAddonBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_addon is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPCONTACTUS: {
               if("layout/card_gethelp_contact_us_0".equals(tag)) {
                  return new CardGethelpContactUsBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_contact_us is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPFASTSERVICE: {
               if("layout/card_gethelp_fast_service_0".equals(tag)) {
                  return new CardGethelpFastServiceBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_fast_service is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPFASTSERVICEICONLIST: {
               if("layout/card_gethelp_fast_service_icon_list_0".equals(tag)) {
                  return new CardGethelpFastServiceIconListBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_fast_service_icon_list is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPFEEDBACK: {
               if("layout/card_gethelp_feedback_0".equals(tag)) {
                  return new CardGethelpFeedbackBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_feedback is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPMAINTENANCE: {
               if("layout/card_gethelp_maintenance_0".equals(tag)) {
                  return new CardGethelpMaintenanceBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_maintenance is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPMYPRODUCT: {
               if("layout/card_gethelp_my_product_0".equals(tag)) {
                  return new CardGethelpMyProductBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_my_product is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDGETHELPSCPLUS: {
               if("layout/card_gethelp_scplus_0".equals(tag)) {
                  return new CardGethelpScplusBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for card_gethelp_scplus is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMBUTTONGETHELPADDON: {
               if("layout/carditem_button_gethelp_addon_0".equals(tag)) {
                  return new CarditemButtonGethelpAddonBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_button_gethelp_addon is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMEXPLOREBETACARDLAYOUT: {
               if("layout/carditem_explore_beta_card_layout_0".equals(tag)) {
                  return new CarditemExploreBetaCardLayoutBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_explore_beta_card_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMEXPLORECOMMUNITYENTRANCE: {
               if("layout/carditem_explore_community_entrance_0".equals(tag)) {
                  return new CarditemExploreCommunityEntranceBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_explore_community_entrance is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMEXPLOREDEFAULTICONLAYOUT: {
               if("layout/carditem_explore_default_icon_layout_0".equals(tag)) {
                  return new CarditemExploreDefaultIconLayoutBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_explore_default_icon_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMEXPLOREMCSBANNERITEM: {
               if("layout/carditem_explore_mcs_banner_item_0".equals(tag)) {
                  return new CarditemExploreMcsBannerItemBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_explore_mcs_banner_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMEXPLORENOTICELAYOUT: {
               if("layout/carditem_explore_notice_layout_0".equals(tag)) {
                  return new CarditemExploreNoticeLayoutBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_explore_notice_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMGETHELPADDON: {
               if("layout/carditem_gethelp_addon_0".equals(tag)) {
                  return new CarditemGethelpAddonBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_gethelp_addon is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMGETHELPADDONCOLLAPSE: {
               if("layout/carditem_gethelp_addon_collapse_0".equals(tag)) {
                  return new CarditemGethelpAddonCollapseBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_gethelp_addon_collapse is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMGETHELPADDONWITHICON: {
               if("layout/carditem_gethelp_addon_with_icon_0".equals(tag)) {
                  return new CarditemGethelpAddonWithIconBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_gethelp_addon_with_icon is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDITEMGETHELPQUICKSERVICE: {
               if("layout/carditem_gethelp_quick_service_0".equals(tag)) {
                  return new CarditemGethelpQuickServiceBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for carditem_gethelp_quick_service is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTACTUSBUTTONITEM: {
               if("layout/contact_us_button_item_0".equals(tag)) {
                  return new ContactUsButtonItemBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for contact_us_button_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGOVERLAYHELPICONS: {
               if("layout/dialog_overlay_help_icons_0".equals(tag)) {
                  return new DialogOverlayHelpIconsBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for dialog_overlay_help_icons is invalid. Received: " + tag);
            }
            // Here the large variant is tested before the default one; as with the other
            // two-variant cases, the order has no effect since the tags are distinct literals.
            case  LAYOUT_DIALOGREPORTFORK: {
               if("layout-large/dialog_report_fork_0".equals(tag)) {
                  return new DialogReportForkBindingLargeImpl(bindingComponent, view);
               }
               if("layout/dialog_report_fork_0".equals(tag)) {
                  return new DialogReportForkBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for dialog_report_fork is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONTACTUS: {
               if("layout/fragment_contact_us_0".equals(tag)) {
                  return new FragmentContactUsBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONTACTUSFAQ: {
               if("layout/fragment_contact_us_faq_0".equals(tag)) {
                  return new FragmentContactUsFaqBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_contact_us_faq is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONTACTUSHELPWEB: {
               if("layout/fragment_contact_us_help_web_0".equals(tag)) {
                  return new FragmentContactUsHelpWebBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_contact_us_help_web is invalid. Received: " + tag);
            }
            // Like activity_initialize, this layout is accepted only with the layout-v23 tag.
            case  LAYOUT_FRAGMENTDISCLAIMERNEW: {
               if("layout-v23/fragment_disclaimer_new_0".equals(tag)) {
                  return new FragmentDisclaimerNewBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_disclaimer_new is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDISCLAIMERSECONDARY: {
               if("layout/fragment_disclaimer_secondary_0".equals(tag)) {
                  return new FragmentDisclaimerSecondaryBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_disclaimer_secondary is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGETHELP: {
               if("layout/fragment_get_help_0".equals(tag)) {
                  return new FragmentGetHelpBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_get_help is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMORESERVICES: {
               if("layout/fragment_more_services_0".equals(tag)) {
                  return new FragmentMoreServicesBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_more_services is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMORESERVICESCONTENT: {
               if("layout/fragment_more_services_content_0".equals(tag)) {
                  return new FragmentMoreServicesContentBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_more_services_content is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMYPAGELIST: {
               if("layout/fragment_my_page_list_0".equals(tag)) {
                  return new FragmentMyPageListBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_my_page_list is invalid. Received: " + tag);
            }
            // Default and landscape variants of the same layout resolve to different
            // implementation classes; which one is built depends only on the tag carried by the
            // root view.
            case  LAYOUT_FRAGMENTSMARTTUTOR: {
               if("layout/fragment_smart_tutor_0".equals(tag)) {
                  return new FragmentSmartTutorBindingImpl(bindingComponent, view);
               }
               if("layout-land/fragment_smart_tutor_0".equals(tag)) {
                  return new FragmentSmartTutorBindingLandImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_smart_tutor is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTVERSION: {
               if("layout/fragment_version_0".equals(tag)) {
                  return new FragmentVersionBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for fragment_version is invalid. Received: " + tag);
            }
            case  LAYOUT_GRIDITEMARTICLECATEGORY: {
               if("layout/griditem_article_category_0".equals(tag)) {
                  return new GriditemArticleCategoryBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for griditem_article_category is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMARTICLECATEGORY: {
               if("layout/listitem_article_category_0".equals(tag)) {
                  return new ListitemArticleCategoryBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for listitem_article_category is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMARTICLEERROR: {
               if("layout/listitem_article_error_0".equals(tag)) {
                  return new ListitemArticleErrorBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for listitem_article_error is invalid. Received: " + tag);
            }
            case  LAYOUT_PARTIAFDBOTTOMNAV: {
               if("layout/part_iafd_bottom_nav_0".equals(tag)) {
                  return new PartIafdBottomNavBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for part_iafd_bottom_nav is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWNETWORKERROR: {
               if("layout/view_network_error_0".equals(tag)) {
                  return new ViewNetworkErrorBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for view_network_error is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWNETWORKERRORWARNING: {
               if("layout/view_network_error_warning_0".equals(tag)) {
                  return new ViewNetworkErrorWarningBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for view_network_error_warning is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWOVERLAYICONLINE: {
               if("layout/view_overlay_icon_line_0".equals(tag)) {
                  return new ViewOverlayIconLineBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for view_overlay_icon_line is invalid. Received: " + tag);
            }
         }
      }
      // Reached only when the layout id is unknown to this mapper, since every handled case
      // returns or throws.
      return null;
   }

   /**
    * Variant for layouts whose binding spans several root views. It returns null for a null or
    * empty array before any lookup, so a caller with no views never triggers the tag exception.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
       int layoutId) {
      if(views == null || views.length == 0) {
         return null;
      }
      // Same translation as the single-view method: an id absent from the table gives 0 and goes
      // straight to the null return.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // Only the first view's tag is checked; the other roots in the array are not inspected
         // here.
         final Object tag = views[0].getTag();
         // A known id whose first root has no tag still throws, even though no case below can
         // build a binding.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // The switch has no cases, so for any id that passes the lookup and whose first view has
         // a tag, execution continues to the null return.
         switch(localizedLayoutId) {
         }
      }
      return null;
   }

   /**
    * Maps a layout tag string back to its layout resource id, returning 0 for a null tag or a tag
    * not in the table. The 0 result lines up with INTERNAL_LAYOUT_ID_LOOKUP, so feeding it to
    * getDataBinder gives null, not a wrong binding.
    */
   @Override
   public int getLayoutId(String tag) {
      // Guarded before the lookup so that a null tag returns 0; the result would be the same
      // through HashMap, which accepts a null key, but the guard avoids touching the table.
      if(tag == null) {
         return 0;
      }
      // The first use of InnerLayoutIdLookup loads that nested class, which runs its static block,
      // so the 50-entry map is built only when a tag is first resolved.
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      // Unboxes a found id; a missing key is turned into 0 here instead of being unboxed, which
      // would throw NullPointerException.
      return tmpVal == null ? 0 : tmpVal;
   }

   /**
    * Turns a numeric binding property id into its name through InnerBrLookup. An id outside 0 to
    * 84 gives null, since SparseArray.get returns null for a missing key. Like the layout table,
    * the name table is loaded on the first call.
    */
   @Override
   public String convertBrIdToString(int localId) {
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
   }

   /**
    * Builds a new list on every call, with the mappers of the modules and libraries this module
    * depends on, so layouts and ids that this class returns null or 0 for can be looked up in
    * them.
    */
   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The initial capacity of 13 matches the number of add calls below, so the list does not
      // grow while it is filled.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
      // The base adapters mapper from the data binding library comes first; after it come the
      // feature-module mappers and then the two binding collection adapter mappers.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      // These are separate classes that share the simple name DataBinderMapperImpl; the fully
      // qualified names are needed to tell them apart from this class and from each other.
      result.add(new com.samsung.android.voc.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.club.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.diagnosis.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.faq.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.report.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.report.api.DataBinderMapperImpl());
      result.add(new com.samsung.android.voc.survey.DataBinderMapperImpl());
      result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
      result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
      result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
      return result;
   }

   /**
    * Table from binding property id to property name. The ids run from 0 to 84 without gaps, and
    * the capacity of 85 matches the entry count. It sits in its own nested class so it is filled
    * only when convertBrIdToString first touches it.
    */
   private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<String>(85);

      static {
         // Id 0 is the "_all" entry, which names the whole set of properties rather than one
         // property.
         sKeys.put(0, "_all");
         sKeys.put(1, "adapter");
         sKeys.put(2, "addProductAction");
         sKeys.put(3, "agreeAllClickedListener");
         sKeys.put(4, "answer");
         sKeys.put(5, "answerHelper");
         sKeys.put(6, "betaSigned");
         sKeys.put(7, "buttonClickListener");
         sKeys.put(8, "buttonType");
         sKeys.put(9, "callSpeakerSuccess");
         sKeys.put(10, "checkAllModel");
         sKeys.put(11, "checkRefreshListener");
         sKeys.put(12, "descriptionModel");
         sKeys.put(13, "descriptionTxt");
         sKeys.put(14, "error");
         sKeys.put(15, "fabList");
         sKeys.put(16, "faqVo");
         sKeys.put(17, "feedbackModel");
         sKeys.put(18, "gpsResult");
         sKeys.put(19, "hasBetaData");
         sKeys.put(20, "hasCallSpeaker");
         sKeys.put(21, "hasMultiMic");
         sKeys.put(22, "homeModel");
         sKeys.put(23, "initializeModel");
         sKeys.put(24, "introViewModel");
         sKeys.put(25, "isConnected");
         sKeys.put(26, "isLeftSuccess");
         sKeys.put(27, "isLeftTesting");
         sKeys.put(28, "isLogInfoLayoutOpened");
         sKeys.put(29, "isNocard");
         sKeys.put(30, "isOpen");
         sKeys.put(31, "isOpened");
         sKeys.put(32, "isPopSupported");
         sKeys.put(33, "isRightSuccess");
         sKeys.put(34, "isSaLogin");
         sKeys.put(35, "isSupportStorage");
         sKeys.put(36, "isSupported");
         sKeys.put(37, "isWifiControlledAppExisted");
         sKeys.put(38, "item");
         sKeys.put(39, "itemClickedListener");
         sKeys.put(40, "itemCount");
         sKeys.put(41, "leaveserverviewmodel");
         sKeys.put(42, "mediaSpeakerSuccess");
         sKeys.put(43, "mic1Success");
         sKeys.put(44, "mic2Success");
         sKeys.put(45, "micType");
         sKeys.put(46, "model");
         sKeys.put(47, "moreThanOneChecked");
         sKeys.put(48, "myProductCard");
         sKeys.put(49, "myProductListAction");
         sKeys.put(50, "networkErrorViewModel");
         sKeys.put(51, "noticeAdapter");
         sKeys.put(52, "oneStopDiagnosis");
         sKeys.put(53, "presenter");
         sKeys.put(54, "product");
         sKeys.put(55, "productViewModel");
         sKeys.put(56, "query");
         sKeys.put(57, "queryType");
         sKeys.put(58, "refreshCommand");
         sKeys.put(59, "results");
         sKeys.put(60, "scPlusModel");
         sKeys.put(61, "searchResultadapter");
         sKeys.put(62, "showFailNotice");
         sKeys.put(63, "showSuccessNotice");
         sKeys.put(64, "speakerType");
         sKeys.put(65, "starviewmodel");
         sKeys.put(66, "stateType");
         sKeys.put(67, "status");
         sKeys.put(68, "statusType");
         sKeys.put(69, "subHeaderTxt");
         sKeys.put(70, "supportModel");
         sKeys.put(71, "supportType");
         sKeys.put(72, "symptom");
         sKeys.put(73, "term");
         sKeys.put(74, "testResult");
         sKeys.put(75, "testResultSuccess");
         sKeys.put(76, "testStep");
         sKeys.put(77, "tipsAdapter");
         sKeys.put(78, "titleTxt");
         sKeys.put(79, "viewHolder");
         // Names are case-sensitive, so "viewModel" at 80 and "viewmodel" at 81 are separate
         // properties with separate ids, and they must not be merged.
         sKeys.put(80, "viewModel");
         sKeys.put(81, "viewmodel");
         sKeys.put(82, "visible");
         sKeys.put(83, "vm");
         sKeys.put(84, "warranty");
      }
   }

   /**
    * Table from tag string to layout resource id, used by getLayoutId. It has 50 entries: one for
    * each of the 47 layouts, plus 3 extra folder variants that share an id with their default tag.
    */
   private static class InnerLayoutIdLookup {
      /**
       * The capacity of 50 equals the number of entries; the keys are exactly the strings the
       * switch cases in getDataBinder compare tags against.
       */
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

      static {
         // The id stored for each tag is also a key in INTERNAL_LAYOUT_ID_LOOKUP. Here 2131558406
         // leads to index 1, whose case accepts this same tag, so the round trip from tag to id to
         // binding closes.
         sKeys.put("layout/actionbar_bookmark_details_0", 2131558406);
         sKeys.put("layout/actionbar_selection_0", 2131558407);
         sKeys.put("layout/activity_iafd_detail_0", 2131558410);
         // Only the layout-v23 tag is listed for activity_initialize, matching the single string
         // its switch case accepts.
         sKeys.put("layout-v23/activity_initialize_0", 2131558411);
         sKeys.put("layout/activity_one_home_0", 2131558417);
         sKeys.put("layout/activity_tab_main_0", 2131558422);
         // This entry and the sw600dp one on the next line both map to 2131558423. getLayoutId
         // therefore cannot tell them apart, and getDataBinder chooses the class from the tag
         // instead.
         sKeys.put("layout/activity_tab_main_content_0", 2131558423);
         sKeys.put("layout-sw600dp/activity_tab_main_content_0", 2131558423);
         sKeys.put("layout/card_base_0", 2131558450);
         sKeys.put("layout/card_gethelp_addon_0", 2131558451);
         sKeys.put("layout/card_gethelp_contact_us_0", 2131558452);
         sKeys.put("layout/card_gethelp_fast_service_0", 2131558457);
         sKeys.put("layout/card_gethelp_fast_service_icon_list_0", 2131558458);
         sKeys.put("layout/card_gethelp_feedback_0", 2131558459);
         sKeys.put("layout/card_gethelp_maintenance_0", 2131558460);
         sKeys.put("layout/card_gethelp_my_product_0", 2131558461);
         sKeys.put("layout/card_gethelp_scplus_0", 2131558463);
         sKeys.put("layout/carditem_button_gethelp_addon_0", 2131558464);
         sKeys.put("layout/carditem_explore_beta_card_layout_0", 2131558467);
         sKeys.put("layout/carditem_explore_community_entrance_0", 2131558470);
         sKeys.put("layout/carditem_explore_default_icon_layout_0", 2131558471);
         sKeys.put("layout/carditem_explore_mcs_banner_item_0", 2131558472);
         sKeys.put("layout/carditem_explore_notice_layout_0", 2131558473);
         sKeys.put("layout/carditem_gethelp_addon_0", 2131558475);
         sKeys.put("layout/carditem_gethelp_addon_collapse_0", 2131558476);
         sKeys.put("layout/carditem_gethelp_addon_with_icon_0", 2131558477);
         sKeys.put("layout/carditem_gethelp_quick_service_0", 2131558483);
         sKeys.put("layout/contact_us_button_item_0", 2131558986);
         sKeys.put("layout/dialog_overlay_help_icons_0", 2131559104);
         // This entry and the default one on the next line share 2131559106, so which class is
         // built depends only on the tag.
         sKeys.put("layout-large/dialog_report_fork_0", 2131559106);
         sKeys.put("layout/dialog_report_fork_0", 2131559106);
         sKeys.put("layout/fragment_contact_us_0", 2131559123);
         sKeys.put("layout/fragment_contact_us_faq_0", 2131559124);
         sKeys.put("layout/fragment_contact_us_help_web_0", 2131559125);
         // Only the layout-v23 tag is listed for fragment_disclaimer_new, matching its single
         // accepted string.
         sKeys.put("layout-v23/fragment_disclaimer_new_0", 2131559126);
         sKeys.put("layout/fragment_disclaimer_secondary_0", 2131559127);
         sKeys.put("layout/fragment_get_help_0", 2131559134);
         sKeys.put("layout/fragment_more_services_0", 2131559139);
         sKeys.put("layout/fragment_more_services_content_0", 2131559140);
         sKeys.put("layout/fragment_my_page_list_0", 2131559141);
         sKeys.put("layout/fragment_smart_tutor_0", 2131559151);
         // Shares 2131559151 with the default tag above it; case 39 then picks the land
         // implementation for this tag.
         sKeys.put("layout-land/fragment_smart_tutor_0", 2131559151);
         sKeys.put("layout/fragment_version_0", 2131559156);
         sKeys.put("layout/griditem_article_category_0", 2131559161);
         sKeys.put("layout/listitem_article_category_0", 2131559256);
         sKeys.put("layout/listitem_article_error_0", 2131559257);
         sKeys.put("layout/part_iafd_bottom_nav_0", 2131559359);
         sKeys.put("layout/view_network_error_0", 2131559571);
         sKeys.put("layout/view_network_error_warning_0", 2131559573);
         // The last of the 50 entries, which maps to 2131559576, index 47 in the static lookup and
         // the highest LAYOUT_ value.
         sKeys.put("layout/view_overlay_icon_line_0", 2131559576);
      }
   }
}
