/*
 * Maps layout resource ids and view tag strings to data-binding objects for the layouts of several
 * modules. getLayoutId turns the tag string of an inflated root view into a layout id.
 * getDataBinder switches on such an id to build the binding for a view. Most layouts go through a
 * binding class's static bind. Layouts that have more than one resource-qualifier variant instead
 * read the view's tag a second time to choose the matching implementation class. Neither method
 * keeps state between calls. A miss is reported with a sentinel: null from getDataBinder and 0
 * from getLayoutId.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only code in this package can reach it. It declares no instance fields, so
 * every instance answers every call the same way and a single instance can serve all lookups.
 */
class DataBinderMapper {
  /**
   * A static final field initialised with a literal is a constant variable in Java. Its value 28
   * is copied into any class that reads it at compile time, so a change here reaches those readers
   * only once they are recompiled as well.
   */
  final static int TARGET_MIN_SDK = 28;

  /**
   * Takes no arguments and sets nothing. Constructing a mapper has no side effect, and the results
   * of both lookups do not depend on which instance is used.
   */
  public DataBinderMapper() {
  }

  /**
   * Builds the binding for one inflated view, given the id of the layout it came from, and
   * forwards the component unchanged to whatever it creates. It returns null when no case below
   * matches the id, so callers must check for null. For the five layouts with variants it throws
   * instead: RuntimeException when the view has no tag, and IllegalArgumentException when the tag
   * is unknown. On those paths view.getTag() is called directly, so the view must be non-null
   * there.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Java requires constant expressions as case labels, so each R.layout field named here must be
    // a compile-time constant. The compiler also rejects two labels with the same value, which
    // guarantees that each listed id leads to exactly one branch and that two layouts here never
    // share an id.
    switch(layoutId) {
      // A layout with a single variant passes the view and component straight to its generated
      // binding's static bind, in that argument order. This method does no tag check of its own on
      // this path.
      case com.samsung.android.voc.R.layout.activity_badge_list:
        return com.samsung.android.voc.databinding.ActivityBadgeListBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.activity_home:
        return com.samsung.android.voc.databinding.ActivityHomeBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.activity_initialize:
        return com.samsung.android.voc.databinding.ActivityInitializeBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.activity_product_detail:
        return com.samsung.android.voc.databinding.ActivityProductDetailBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.activity_tab_main:
        return com.samsung.android.voc.databinding.ActivityTabMainBinding.bind(view, component);
      // activity_tab_main_content has a default variant and an sw600dp variant, each backed by a
      // different implementation class. Because both variants share one id, the id alone cannot
      // choose a class. The block therefore reads the root view's tag, a string that names the
      // resource directory and the layout. Each implementation is built with its (component, view)
      // constructor rather than bind, which also swaps the argument order.
      case com.samsung.android.voc.R.layout.activity_tab_main_content:
        {
          // The tag is read once into a local, so the null test and both comparisons all see the
          // same value.
          final Object tag = view.getTag();
          // Without a tag the variants cannot be told apart, so this path fails at once with a
          // RuntimeException rather than falling back to a default binding.
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The comparison is written as constant.equals(tag). A tag that is not a String
          // therefore fails both tests instead of throwing ClassCastException. Matching is exact,
          // so swapping the order of the two checks would not change which class is chosen.
          if ("layout-sw600dp/activity_tab_main_content_0".equals(tag)) {
            return new com.samsung.android.voc.databinding.ActivityTabMainContentBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_tab_main_content_0".equals(tag)) {
            return new com.samsung.android.voc.databinding.ActivityTabMainContentBindingImpl(component, view);
          }
          // Any other tag ends here. Example: the tag "layout-land/activity_tab_main_content_0"
          // fails both equals checks. It raises IllegalArgumentException with the message "The tag
          // for activity_tab_main_content is invalid. Received:
          // layout-land/activity_tab_main_content_0".
          throw new IllegalArgumentException("The tag for activity_tab_main_content is invalid. Received: " + tag);
        }
      // Both the id and the binding class come from the common module. getLayoutId returns this
      // same common id for the tag "layout/activity_toolbar_container_0", which is what lets a
      // lookup by tag land on this case.
      case com.samsung.android.voc.common.R.layout.activity_toolbar_container:
        return com.samsung.android.voc.common.databinding.ActivityToolbarContainerBinding.bind(view, component);
      // Uses the same tag-driven choice as activity_tab_main_content.
      // "layout-sw600dp/auto_checkup_progress_0" gives the Sw600dp implementation and
      // "layout/auto_checkup_progress_0" gives the default one. A null tag throws
      // RuntimeException, and any other tag throws IllegalArgumentException naming
      // auto_checkup_progress.
      case com.samsung.android.voc.R.layout.auto_checkup_progress:
        {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout-sw600dp/auto_checkup_progress_0".equals(tag)) {
            return new com.samsung.android.voc.databinding.AutoCheckupProgressBindingSw600dpImpl(component, view);
          }
          if ("layout/auto_checkup_progress_0".equals(tag)) {
            return new com.samsung.android.voc.databinding.AutoCheckupProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_checkup_progress is invalid. Received: " + tag);
        }
      // benefits_banner has a default variant and a "layout-land" variant, both in the loyalty
      // binding package. Here the default tag is tested first, unlike the sw600dp blocks, but
      // exact matching makes the order irrelevant. An sw600dp tag for this layout is not among the
      // accepted strings, so it raises IllegalArgumentException like any other unknown tag.
      case com.samsung.android.loyalty.R.layout.benefits_banner:
        {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/benefits_banner_0".equals(tag)) {
            return new com.samsung.android.loyalty.databinding.BenefitsBannerBindingImpl(component, view);
          }
          if ("layout-land/benefits_banner_0".equals(tag)) {
            return new com.samsung.android.loyalty.databinding.BenefitsBannerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for benefits_banner is invalid. Received: " + tag);
        }
      // From here on, the ids come from the R classes of several modules. The package of a case's
      // binding class need not match the package of its R class, so each pairing must agree with
      // the id that getLayoutId returns for that layout's tag.
      case com.samsung.android.community.R.layout.board_contest_empty_item:
        return com.samsung.android.community.databinding.BoardContestEmptyItemBinding.bind(view, component);
      // board_item is another two-variant layout. Worked through the block: a tag of
      // "layout-sw600dp/board_item_0" yields BoardItemBindingSw600dpImpl, and
      // "layout/board_item_0" yields BoardItemBindingImpl. A null tag throws RuntimeException.
      // "layout-land/board_item_0" throws IllegalArgumentException whose message ends with
      // "Received: layout-land/board_item_0".
      case com.samsung.android.community.R.layout.board_item:
        {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout-sw600dp/board_item_0".equals(tag)) {
            return new com.samsung.android.community.databinding.BoardItemBindingSw600dpImpl(component, view);
          }
          if ("layout/board_item_0".equals(tag)) {
            return new com.samsung.android.community.databinding.BoardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for board_item is invalid. Received: " + tag);
        }
      case com.samsung.android.community.R.layout.board_item_contest:
        return com.samsung.android.community.databinding.BoardItemContestBinding.bind(view, component);
      // board_item_gallery follows the same rule as board_item, but with its own strings. The tag
      // text includes the layout name, so a board_item tag reaching this case would fail both
      // checks and be rejected rather than bound to the wrong class.
      case com.samsung.android.community.R.layout.board_item_gallery:
        {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout-sw600dp/board_item_gallery_0".equals(tag)) {
            return new com.samsung.android.community.databinding.BoardItemGalleryBindingSw600dpImpl(component, view);
          }
          if ("layout/board_item_gallery_0".equals(tag)) {
            return new com.samsung.android.community.databinding.BoardItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for board_item_gallery is invalid. Received: " + tag);
        }
      // The card_* layouts each have one variant, so the view's tag is not consulted here and the
      // binding comes straight from bind.
      case com.samsung.android.voc.R.layout.card_base:
        return com.samsung.android.voc.databinding.CardBaseBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.card_gethelp_diagnostics:
        return com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.card_gethelp_faq:
        return com.samsung.android.voc.databinding.CardGethelpFaqBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.card_gethelp_feedback:
        return com.samsung.android.voc.databinding.CardGethelpFeedbackBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.card_gethelp_my_product:
        return com.samsung.android.voc.databinding.CardGethelpMyProductBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.card_gethelp_repair_service:
        return com.samsung.android.voc.databinding.CardGethelpRepairServiceBinding.bind(view, component);
      // The carditem_explore_* layouts also take the bind path. The news-and-tips layouts for one,
      // two, three and four items are separate ids with separate binding classes, so which one is
      // bound depends entirely on the id the caller passes.
      case com.samsung.android.voc.R.layout.carditem_explore_beta_card_layout:
        return com.samsung.android.voc.databinding.CarditemExploreBetaCardLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_community_entrance:
        return com.samsung.android.voc.databinding.CarditemExploreCommunityEntranceBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_default_icon_layout:
        return com.samsung.android.voc.databinding.CarditemExploreDefaultIconLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_mcs_banner_item:
        return com.samsung.android.voc.databinding.CarditemExploreMcsBannerItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_1_item_layout:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTips1ItemLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_2_items_layout:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTips2ItemsLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_3_items_layout:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTips3ItemsLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_4_items_layout:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTips4ItemsLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_one_item:
        return com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsOneItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_notice_layout:
        return com.samsung.android.voc.databinding.CarditemExploreNoticeLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_recent_community_item:
        return com.samsung.android.voc.databinding.CarditemExploreRecentCommunityItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_recent_community_layout:
        return com.samsung.android.voc.databinding.CarditemExploreRecentCommunityLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.carditem_explore_recent_galaxy_gallery_item:
        return com.samsung.android.voc.databinding.CarditemExploreRecentGalaxyGalleryItemBinding.bind(view, component);
      // comment_user_info takes its id from the community R class and its binding from the
      // community package. Compare the detail_* cases below, which pair a voc R id with a
      // community binding.
      case com.samsung.android.community.R.layout.comment_user_info:
        return com.samsung.android.community.databinding.CommentUserInfoBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.contact_us_newsntips_grid_4:
        return com.samsung.android.voc.databinding.ContactUsNewsntipsGrid4Binding.bind(view, component);
      case com.samsung.android.voc.R.layout.contact_us_newsntips_item:
        return com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding.bind(view, component);
      case com.samsung.android.community.R.layout.contest_list_item:
        return com.samsung.android.community.databinding.ContestListItemBinding.bind(view, component);
      // The id comes from the voc R class while the binding lives in the community package.
      // getLayoutId returns this same voc id for "layout/detail_comment_header_layout_0". Changing
      // the R class on only one side would make a tag lookup return an id with no case here, and
      // getDataBinder would then give null.
      case com.samsung.android.voc.R.layout.detail_comment_header_layout:
        return com.samsung.android.community.databinding.DetailCommentHeaderLayoutBinding.bind(view, component);
      case com.samsung.android.community.R.layout.detail_comment_item_attachment_layout:
        return com.samsung.android.community.databinding.DetailCommentItemAttachmentLayoutBinding.bind(view, component);
      // detail_comment_main_item, detail_contest_post_layout, detail_header_layout and
      // detail_like_layout use the same cross-module pairing: a voc R id with a community binding
      // class. detail_comment_item_attachment_layout, just above, is the exception and uses the
      // community R id.
      case com.samsung.android.voc.R.layout.detail_comment_main_item:
        return com.samsung.android.community.databinding.DetailCommentMainItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.detail_contest_post_layout:
        return com.samsung.android.community.databinding.DetailContestPostLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.detail_header_layout:
        return com.samsung.android.community.databinding.DetailHeaderLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.detail_like_layout:
        return com.samsung.android.community.databinding.DetailLikeLayoutBinding.bind(view, component);
      // The dialog_* layouts are single-variant and take the plain bind path.
      case com.samsung.android.voc.R.layout.dialog_diagnosis_summary:
        return com.samsung.android.voc.databinding.DialogDiagnosisSummaryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.dialog_overlay_help_icons:
        return com.samsung.android.voc.databinding.DialogOverlayHelpIconsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.dialog_support_languages:
        return com.samsung.android.voc.databinding.DialogSupportLanguagesBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.dialog_symptom_list:
        return com.samsung.android.voc.databinding.DialogSymptomListBinding.bind(view, component);
      // empty_view_holder and the feed_* layouts belong to the community module, with both the R
      // id and the binding taken from that package.
      case com.samsung.android.community.R.layout.empty_view_holder:
        return com.samsung.android.community.databinding.EmptyViewHolderBinding.bind(view, component);
      case com.samsung.android.community.R.layout.feed_fragment:
        return com.samsung.android.community.databinding.FeedFragmentBinding.bind(view, component);
      case com.samsung.android.community.R.layout.feed_item_gallery:
        return com.samsung.android.community.databinding.FeedItemGalleryBinding.bind(view, component);
      case com.samsung.android.community.R.layout.feed_item_normal:
        return com.samsung.android.community.databinding.FeedItemNormalBinding.bind(view, component);
      // The fragment_* cases bind with no tag check, whichever module they belong to. Both contest
      // fragments use community ids and community bindings, and the rest use voc ids.
      case com.samsung.android.voc.R.layout.fragment_auto_checkup_progress:
        return com.samsung.android.voc.databinding.FragmentAutoCheckupProgressBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_auto_checkup_result:
        return com.samsung.android.voc.databinding.FragmentAutoCheckupResultBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_available_centers:
        return com.samsung.android.voc.databinding.FragmentAvailableCentersBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_community_my_page:
        return com.samsung.android.voc.databinding.FragmentCommunityMyPageBinding.bind(view, component);
      case com.samsung.android.community.R.layout.fragment_contest_post_list:
        return com.samsung.android.community.databinding.FragmentContestPostListBinding.bind(view, component);
      case com.samsung.android.community.R.layout.fragment_contest_posting:
        return com.samsung.android.community.databinding.FragmentContestPostingBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_diagnosis_gate:
        return com.samsung.android.voc.databinding.FragmentDiagnosisGateBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_diagnosis_summary:
        return com.samsung.android.voc.databinding.FragmentDiagnosisSummaryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_diagnotics:
        return com.samsung.android.voc.databinding.FragmentDiagnoticsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_disclaimer:
        return com.samsung.android.voc.databinding.FragmentDisclaimerBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_disclaimer_new:
        return com.samsung.android.voc.databinding.FragmentDisclaimerNewBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_explore:
        return com.samsung.android.voc.databinding.FragmentExploreBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_favorite:
        return com.samsung.android.voc.databinding.FragmentFavoriteBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_get_help:
        return com.samsung.android.voc.databinding.FragmentGetHelpBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_my_page_list:
        return com.samsung.android.voc.databinding.FragmentMyPageListBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_news_and_tips:
        return com.samsung.android.voc.databinding.FragmentNewsAndTipsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_news_and_tips_detail:
        return com.samsung.android.voc.databinding.FragmentNewsAndTipsDetailBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_permission:
        return com.samsung.android.voc.databinding.FragmentPermissionBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_pre_booking:
        return com.samsung.android.voc.databinding.FragmentPreBookingBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_pre_booking_detail:
        return com.samsung.android.voc.databinding.FragmentPreBookingDetailBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_pre_booking_edit:
        return com.samsung.android.voc.databinding.FragmentPreBookingEditBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_product_detail_basic:
        return com.samsung.android.voc.databinding.FragmentProductDetailBasicBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_product_detail_pop:
        return com.samsung.android.voc.databinding.FragmentProductDetailPopBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_register_camera_result:
        return com.samsung.android.voc.databinding.FragmentRegisterCameraResultBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_samsung_account_my_page:
        return com.samsung.android.voc.databinding.FragmentSamsungAccountMyPageBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_service_tracking:
        return com.samsung.android.voc.databinding.FragmentServiceTrackingBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_survey_agreement:
        return com.samsung.android.voc.databinding.FragmentSurveyAgreementBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_survey_list:
        return com.samsung.android.voc.databinding.FragmentSurveyListBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.fragment_version:
        return com.samsung.android.voc.databinding.FragmentVersionBinding.bind(view, component);
      // The grid items for article categories and diagnostics are single-variant and bound through
      // bind.
      case com.samsung.android.voc.R.layout.griditem_article_category:
        return com.samsung.android.voc.databinding.GriditemArticleCategoryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.griditem_diagnosis_common_function:
        return com.samsung.android.voc.databinding.GriditemDiagnosisCommonFunctionBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.griditem_diagnostics:
        return com.samsung.android.voc.databinding.GriditemDiagnosticsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.griditem_diagnostics_main:
        return com.samsung.android.voc.databinding.GriditemDiagnosticsMainBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.home_floating_action_button_layout:
        return com.samsung.android.voc.databinding.HomeFloatingActionButtonLayoutBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.home_sub_floating_action_button:
        return com.samsung.android.voc.databinding.HomeSubFloatingActionButtonBinding.bind(view, component);
      // Each survey answer style (two-column, horizontal or vertical image, nps, subjective, text)
      // is its own layout id with its own binding class. The caller selects the style by the id it
      // passes, not by any tag.
      case com.samsung.android.voc.R.layout.item_survey_agreement:
        return com.samsung.android.voc.databinding.ItemSurveyAgreementBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_image_2_column:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerImage2ColumnBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_image_horizontal:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerImageHorizontalBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_image_vertical:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerImageVerticalBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_nps:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerNpsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_subjective:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerSubjectiveBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_answer_text:
        return com.samsung.android.voc.databinding.ItemSurveyAnswerTextBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_query:
        return com.samsung.android.voc.databinding.ItemSurveyQueryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_survey_title_header:
        return com.samsung.android.voc.databinding.ItemSurveyTitleHeaderBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.item_wifi_scan_product:
        return com.samsung.android.voc.databinding.ItemWifiScanProductBinding.bind(view, component);
      // The badge and my-page layouts bind through the voc binding package.
      case com.samsung.android.voc.R.layout.layout_badge_detail_dialog:
        return com.samsung.android.voc.databinding.LayoutBadgeDetailDialogBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_badge_item:
        return com.samsung.android.voc.databinding.LayoutBadgeItemBinding.bind(view, component);
      // layout_contest_detail is another cross-module pair: a voc R id with a community binding.
      // getLayoutId returns the voc id for its tag, which matches this case.
      case com.samsung.android.voc.R.layout.layout_contest_detail:
        return com.samsung.android.community.databinding.LayoutContestDetailBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_mypage_badge:
        return com.samsung.android.voc.databinding.LayoutMypageBadgeBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_mypage_favorite:
        return com.samsung.android.voc.databinding.LayoutMypageFavoriteBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_mypage_favorite_item:
        return com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_repair_request_new:
        return com.samsung.android.voc.databinding.LayoutRepairRequestNewBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.layout_service_history_detail:
        return com.samsung.android.voc.databinding.LayoutServiceHistoryDetailBinding.bind(view, component);
      // The listitem_* layouts are all single-variant and bound through bind.
      case com.samsung.android.voc.R.layout.listitem_article_banner:
        return com.samsung.android.voc.databinding.ListitemArticleBannerBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_article_category:
        return com.samsung.android.voc.databinding.ListitemArticleCategoryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_article_error:
        return com.samsung.android.voc.databinding.ListitemArticleErrorBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_article_post:
        return com.samsung.android.voc.databinding.ListitemArticlePostBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_auto_checkup:
        return com.samsung.android.voc.databinding.ListitemAutoCheckupBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_auto_checkup_done:
        return com.samsung.android.voc.databinding.ListitemAutoCheckupDoneBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_auto_checkup_error:
        return com.samsung.android.voc.databinding.ListitemAutoCheckupErrorBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_auto_checkup_subheader:
        return com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_available_city_child:
        return com.samsung.android.voc.databinding.ListitemAvailableCityChildBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_available_city_group:
        return com.samsung.android.voc.databinding.ListitemAvailableCityGroupBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_optimize_button:
        return com.samsung.android.voc.databinding.ListitemOptimizeButtonBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_optimize_switch:
        return com.samsung.android.voc.databinding.ListitemOptimizeSwitchBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_permission:
        return com.samsung.android.voc.databinding.ListitemPermissionBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_service_tracking:
        return com.samsung.android.voc.databinding.ListitemServiceTrackingBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_service_tracking_header:
        return com.samsung.android.voc.databinding.ListitemServiceTrackingHeaderBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.listitem_symptom:
        return com.samsung.android.voc.databinding.ListitemSymptomBinding.bind(view, component);
      // The my_community_* layouts and my_profile_avatar_list_item use both the community R id and
      // the community binding package.
      case com.samsung.android.community.R.layout.my_community_comment_item:
        return com.samsung.android.community.databinding.MyCommunityCommentItemBinding.bind(view, component);
      case com.samsung.android.community.R.layout.my_community_post_item:
        return com.samsung.android.community.databinding.MyCommunityPostItemBinding.bind(view, component);
      case com.samsung.android.community.R.layout.my_community_profile_edit:
        return com.samsung.android.community.databinding.MyCommunityProfileEditBinding.bind(view, component);
      case com.samsung.android.community.R.layout.my_community_refresh_recycler_view:
        return com.samsung.android.community.databinding.MyCommunityRefreshRecyclerViewBinding.bind(view, component);
      case com.samsung.android.community.R.layout.my_profile_avatar_list_item:
        return com.samsung.android.community.databinding.MyProfileAvatarListItemBinding.bind(view, component);
      // mysamsung_webview_fragment pairs a loyalty R id with a loyalty binding.
      case com.samsung.android.loyalty.R.layout.mysamsung_webview_fragment:
        return com.samsung.android.loyalty.databinding.MysamsungWebviewFragmentBinding.bind(view, component);
      // The three rewards layouts, like srs_myinfo_layout below, take their ids from the voc R
      // class but their bindings from the rewards package. getLayoutId returns the same voc ids
      // for their tags.
      case com.samsung.android.voc.R.layout.rewards_home_coupons_item:
        return com.samsung.android.rewards.databinding.RewardsHomeCouponsItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.rewards_redeem_coupon_item:
        return com.samsung.android.rewards.databinding.RewardsRedeemCouponItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.rewards_redeem_coupons_detail:
        return com.samsung.android.rewards.databinding.RewardsRedeemCouponsDetailBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.search_result_user:
        return com.samsung.android.voc.databinding.SearchResultUserBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.srs_myinfo_layout:
        return com.samsung.android.rewards.databinding.SrsMyinfoLayoutBinding.bind(view, component);
      // subheader_divider_layout pairs a loyalty R id with a binding from the common package.
      // getLayoutId returns the loyalty id for "layout/subheader_divider_layout_0", so the two
      // tables agree.
      case com.samsung.android.loyalty.R.layout.subheader_divider_layout:
        return com.samsung.android.voc.common.databinding.SubheaderDividerLayoutBinding.bind(view, component);
      // The view_* layouts for diagnosis details, intro items, network errors and overlay icons
      // are single-variant.
      case com.samsung.android.voc.R.layout.view_diagnosis_common_function:
        return com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_diagnosis_common_results:
        return com.samsung.android.voc.databinding.ViewDiagnosisCommonResultsBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_diagnosis_detail_battery:
        return com.samsung.android.voc.databinding.ViewDiagnosisDetailBatteryBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_diagnosis_detail_button:
        return com.samsung.android.voc.databinding.ViewDiagnosisDetailButtonBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_diagnosis_detail_fingerprint:
        return com.samsung.android.voc.databinding.ViewDiagnosisDetailFingerprintBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_intro_item:
        return com.samsung.android.voc.databinding.ViewIntroItemBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_network_error:
        return com.samsung.android.voc.databinding.ViewNetworkErrorBinding.bind(view, component);
      case com.samsung.android.voc.R.layout.view_overlay_icon_line:
        return com.samsung.android.voc.databinding.ViewOverlayIconLineBinding.bind(view, component);
      // Last case of the table. A layout added to the mapper needs a case here and a matching tag
      // entry in getLayoutId. Otherwise a lookup by tag returns an id this switch does not know,
      // or no id at all.
      case com.samsung.android.loyalty.R.layout.webview_fragment:
        return com.samsung.android.loyalty.databinding.WebviewFragmentBinding.bind(view, component);
    }
    // Reached for any id with no case above. That includes 0, which getLayoutId returns for
    // unknown tags; Android never assigns 0 as a resource id. A caller that passes a miss from
    // getLayoutId straight through therefore gets null rather than an exception.
    return null;
  }

  /**
   * Overload that takes an array of views. It ignores its arguments and returns null for every id,
   * array and component, so any caller on this path must handle a null binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id, done in two stages. A switch on the string's
   * hash picks at most one candidate block, and equals then confirms the exact text before the id
   * is returned. It returns 0 for a null tag, for a hash with no label, and for a string whose
   * hash matches a label while its text differs.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode is called, since calling a method on null would throw
    // NullPointerException. A null tag is reported with the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // The Java specification defines String.hashCode as a fixed function of the characters. A
    // given tag therefore hashes to the same int on every run and device, which is what allows
    // constant int labels to stand in for string keys.
    final int code = tag.hashCode();
    // The labels are listed in ascending order. This does not affect which branch runs, but it
    // makes an existing label easy to find. Two tags with equal hashes could not get separate
    // labels, because duplicate labels do not compile; they would have to share one block holding
    // two equals checks.
    switch(code) {
      // Every block has the same shape: selection by hash, confirmation with equals, then return
      // of the id. Example: the tag "layout/contact_us_newsntips_item_0" enters this block and
      // returns R.layout.contact_us_newsntips_item. Any other string that lands on this label
      // fails equals and breaks out.
      case -2125826675: {
        if(tag.equals("layout/contact_us_newsntips_item_0")) {
          return com.samsung.android.voc.R.layout.contact_us_newsntips_item;
        }
        // Leaves the switch so that a failed equals ends in the final return 0. Without the break,
        // execution would fall into the next case's check with a tag never meant for it.
        break;
      }
      case -2063516935: {
        if(tag.equals("layout/fragment_contest_post_list_0")) {
          return com.samsung.android.community.R.layout.fragment_contest_post_list;
        }
        break;
      }
      case -2062811412: {
        if(tag.equals("layout/view_intro_item_0")) {
          return com.samsung.android.voc.R.layout.view_intro_item;
        }
        break;
      }
      case -2058033485: {
        if(tag.equals("layout/feed_item_gallery_0")) {
          return com.samsung.android.community.R.layout.feed_item_gallery;
        }
        break;
      }
      case -2027713860: {
        if(tag.equals("layout/carditem_explore_news_and_tips_3_items_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_3_items_layout;
        }
        break;
      }
      case -1989086574: {
        if(tag.equals("layout/carditem_explore_mcs_banner_item_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_mcs_banner_item;
        }
        break;
      }
      case -1892900429: {
        if(tag.equals("layout/carditem_explore_news_and_tips_one_item_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_one_item;
        }
        break;
      }
      case -1831970290: {
        if(tag.equals("layout/dialog_overlay_help_icons_0")) {
          return com.samsung.android.voc.R.layout.dialog_overlay_help_icons;
        }
        break;
      }
      case -1809732909: {
        if(tag.equals("layout/view_network_error_0")) {
          return com.samsung.android.voc.R.layout.view_network_error;
        }
        break;
      }
      case -1779846598: {
        if(tag.equals("layout/view_diagnosis_common_function_0")) {
          return com.samsung.android.voc.R.layout.view_diagnosis_common_function;
        }
        break;
      }
      case -1770838021: {
        if(tag.equals("layout/layout_badge_detail_dialog_0")) {
          return com.samsung.android.voc.R.layout.layout_badge_detail_dialog;
        }
        break;
      }
      case -1706240708: {
        if(tag.equals("layout/item_survey_answer_image_horizontal_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_image_horizontal;
        }
        break;
      }
      case -1667888992: {
        if(tag.equals("layout/fragment_auto_checkup_progress_0")) {
          return com.samsung.android.voc.R.layout.fragment_auto_checkup_progress;
        }
        break;
      }
      case -1637524558: {
        if(tag.equals("layout/fragment_samsung_account_my_page_0")) {
          return com.samsung.android.voc.R.layout.fragment_samsung_account_my_page;
        }
        break;
      }
      case -1593084760: {
        if(tag.equals("layout/feed_item_normal_0")) {
          return com.samsung.android.community.R.layout.feed_item_normal;
        }
        break;
      }
      // Activity tags such as "layout/activity_badge_list_0" map to ids that getDataBinder binds
      // through bind without reading the tag again.
      case -1538004234: {
        if(tag.equals("layout/activity_badge_list_0")) {
          return com.samsung.android.voc.R.layout.activity_badge_list;
        }
        break;
      }
      case -1528570388: {
        if(tag.equals("layout/fragment_diagnotics_0")) {
          return com.samsung.android.voc.R.layout.fragment_diagnotics;
        }
        break;
      }
      case -1517179683: {
        if(tag.equals("layout/carditem_explore_news_and_tips_2_items_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_2_items_layout;
        }
        break;
      }
      case -1468482262: {
        if(tag.equals("layout/view_diagnosis_detail_fingerprint_0")) {
          return com.samsung.android.voc.R.layout.view_diagnosis_detail_fingerprint;
        }
        break;
      }
      case -1309505130: {
        if(tag.equals("layout/listitem_auto_checkup_done_0")) {
          return com.samsung.android.voc.R.layout.listitem_auto_checkup_done;
        }
        break;
      }
      case -1267280849: {
        if(tag.equals("layout/listitem_article_banner_0")) {
          return com.samsung.android.voc.R.layout.listitem_article_banner;
        }
        break;
      }
      // Variant tags get labels of their own. "layout-sw600dp/auto_checkup_progress_0" here and
      // "layout/auto_checkup_progress_0" further down both return R.layout.auto_checkup_progress.
      // The id loses which variant was seen, so getDataBinder must reread the view's tag to choose
      // the class.
      case -1237458570: {
        if(tag.equals("layout-sw600dp/auto_checkup_progress_0")) {
          return com.samsung.android.voc.R.layout.auto_checkup_progress;
        }
        break;
      }
      case -1236908352: {
        if(tag.equals("layout/fragment_survey_agreement_0")) {
          return com.samsung.android.voc.R.layout.fragment_survey_agreement;
        }
        break;
      }
      case -1207460498: {
        if(tag.equals("layout/fragment_pre_booking_detail_0")) {
          return com.samsung.android.voc.R.layout.fragment_pre_booking_detail;
        }
        break;
      }
      case -1172933898: {
        if(tag.equals("layout/fragment_disclaimer_0")) {
          return com.samsung.android.voc.R.layout.fragment_disclaimer;
        }
        break;
      }
      case -1164383257: {
        if(tag.equals("layout/layout_service_history_detail_0")) {
          return com.samsung.android.voc.R.layout.layout_service_history_detail;
        }
        break;
      }
      case -1144452001: {
        if(tag.equals("layout/carditem_explore_notice_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_notice_layout;
        }
        break;
      }
      case -1131394195: {
        if(tag.equals("layout/listitem_auto_checkup_0")) {
          return com.samsung.android.voc.R.layout.listitem_auto_checkup;
        }
        break;
      }
      case -1084415312: {
        if(tag.equals("layout/layout_badge_item_0")) {
          return com.samsung.android.voc.R.layout.layout_badge_item;
        }
        break;
      }
      case -1073119924: {
        if(tag.equals("layout/activity_initialize_0")) {
          return com.samsung.android.voc.R.layout.activity_initialize;
        }
        break;
      }
      case -1015600806: {
        if(tag.equals("layout/fragment_explore_0")) {
          return com.samsung.android.voc.R.layout.fragment_explore;
        }
        break;
      }
      case -1006875826: {
        if(tag.equals("layout/my_community_refresh_recycler_view_0")) {
          return com.samsung.android.community.R.layout.my_community_refresh_recycler_view;
        }
        break;
      }
      case -984949145: {
        if(tag.equals("layout/view_overlay_icon_line_0")) {
          return com.samsung.android.voc.R.layout.view_overlay_icon_line;
        }
        break;
      }
      case -962550474: {
        if(tag.equals("layout/listitem_auto_checkup_error_0")) {
          return com.samsung.android.voc.R.layout.listitem_auto_checkup_error;
        }
        break;
      }
      case -915761283: {
        if(tag.equals("layout/home_floating_action_button_layout_0")) {
          return com.samsung.android.voc.R.layout.home_floating_action_button_layout;
        }
        break;
      }
      case -915412768: {
        if(tag.equals("layout/empty_view_holder_0")) {
          return com.samsung.android.community.R.layout.empty_view_holder;
        }
        break;
      }
      case -883604852: {
        if(tag.equals("layout/search_result_user_0")) {
          return com.samsung.android.voc.R.layout.search_result_user;
        }
        break;
      }
      case -881647557: {
        if(tag.equals("layout/listitem_auto_checkup_subheader_0")) {
          return com.samsung.android.voc.R.layout.listitem_auto_checkup_subheader;
        }
        break;
      }
      case -847468956: {
        if(tag.equals("layout/detail_header_layout_0")) {
          return com.samsung.android.voc.R.layout.detail_header_layout;
        }
        break;
      }
      case -810227514: {
        if(tag.equals("layout/card_gethelp_repair_service_0")) {
          return com.samsung.android.voc.R.layout.card_gethelp_repair_service;
        }
        break;
      }
      case -796147565: {
        if(tag.equals("layout/layout_mypage_favorite_item_0")) {
          return com.samsung.android.voc.R.layout.layout_mypage_favorite_item;
        }
        break;
      }
      case -773228101: {
        if(tag.equals("layout/listitem_available_city_group_0")) {
          return com.samsung.android.voc.R.layout.listitem_available_city_group;
        }
        break;
      }
      case -754806322: {
        if(tag.equals("layout/item_survey_answer_image_vertical_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_image_vertical;
        }
        break;
      }
      case -746745988: {
        if(tag.equals("layout/listitem_optimize_button_0")) {
          return com.samsung.android.voc.R.layout.listitem_optimize_button;
        }
        break;
      }
      case -737961649: {
        if(tag.equals("layout/fragment_available_centers_0")) {
          return com.samsung.android.voc.R.layout.fragment_available_centers;
        }
        break;
      }
      case -720203448: {
        if(tag.equals("layout/card_gethelp_feedback_0")) {
          return com.samsung.android.voc.R.layout.card_gethelp_feedback;
        }
        break;
      }
      case -700286228: {
        if(tag.equals("layout/card_base_0")) {
          return com.samsung.android.voc.R.layout.card_base;
        }
        break;
      }
      case -668223840: {
        if(tag.equals("layout/carditem_explore_community_entrance_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_community_entrance;
        }
        break;
      }
      // Returns the voc id for srs_myinfo_layout, which getDataBinder pairs with the rewards
      // binding.
      case -653826064: {
        if(tag.equals("layout/srs_myinfo_layout_0")) {
          return com.samsung.android.voc.R.layout.srs_myinfo_layout;
        }
        break;
      }
      case -626644961: {
        if(tag.equals("layout/my_community_post_item_0")) {
          return com.samsung.android.community.R.layout.my_community_post_item;
        }
        break;
      }
      case -588795019: {
        if(tag.equals("layout/my_community_profile_edit_0")) {
          return com.samsung.android.community.R.layout.my_community_profile_edit;
        }
        break;
      }
      // The sw600dp tag for activity_tab_main_content returns the same id as the default tag does
      // further down.
      case -588195798: {
        if(tag.equals("layout-sw600dp/activity_tab_main_content_0")) {
          return com.samsung.android.voc.R.layout.activity_tab_main_content;
        }
        break;
      }
      case -581437715: {
        if(tag.equals("layout/home_sub_floating_action_button_0")) {
          return com.samsung.android.voc.R.layout.home_sub_floating_action_button;
        }
        break;
      }
      case -556647338: {
        if(tag.equals("layout/fragment_my_page_list_0")) {
          return com.samsung.android.voc.R.layout.fragment_my_page_list;
        }
        break;
      }
      case -533978989: {
        if(tag.equals("layout/fragment_news_and_tips_0")) {
          return com.samsung.android.voc.R.layout.fragment_news_and_tips;
        }
        break;
      }
      case -531964640: {
        if(tag.equals("layout/layout_mypage_badge_0")) {
          return com.samsung.android.voc.R.layout.layout_mypage_badge;
        }
        break;
      }
      case -527471318: {
        if(tag.equals("layout/dialog_support_languages_0")) {
          return com.samsung.android.voc.R.layout.dialog_support_languages;
        }
        break;
      }
      case -426838347: {
        if(tag.equals("layout/card_gethelp_faq_0")) {
          return com.samsung.android.voc.R.layout.card_gethelp_faq;
        }
        break;
      }
      case -411224481: {
        if(tag.equals("layout/carditem_explore_recent_galaxy_gallery_item_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_recent_galaxy_gallery_item;
        }
        break;
      }
      case -378836370: {
        if(tag.equals("layout/griditem_diagnosis_common_function_0")) {
          return com.samsung.android.voc.R.layout.griditem_diagnosis_common_function;
        }
        break;
      }
      case -338406433: {
        if(tag.equals("layout/activity_tab_main_0")) {
          return com.samsung.android.voc.R.layout.activity_tab_main;
        }
        break;
      }
      case -326376705: {
        if(tag.equals("layout/layout_repair_request_new_0")) {
          return com.samsung.android.voc.R.layout.layout_repair_request_new;
        }
        break;
      }
      case -320387816: {
        if(tag.equals("layout/listitem_available_city_child_0")) {
          return com.samsung.android.voc.R.layout.listitem_available_city_child;
        }
        break;
      }
      case -303898591: {
        if(tag.equals("layout/item_wifi_scan_product_0")) {
          return com.samsung.android.voc.R.layout.item_wifi_scan_product;
        }
        break;
      }
      case -239602081: {
        if(tag.equals("layout/fragment_diagnosis_summary_0")) {
          return com.samsung.android.voc.R.layout.fragment_diagnosis_summary;
        }
        break;
      }
      case -160296927: {
        if(tag.equals("layout/item_survey_answer_text_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_text;
        }
        break;
      }
      // "layout-sw600dp/board_item_0" returns the shared board_item id. The variant choice happens
      // again in getDataBinder.
      case -92542255: {
        if(tag.equals("layout-sw600dp/board_item_0")) {
          return com.samsung.android.community.R.layout.board_item;
        }
        break;
      }
      case -66366319: {
        if(tag.equals("layout/listitem_symptom_0")) {
          return com.samsung.android.voc.R.layout.listitem_symptom;
        }
        break;
      }
      case -53208831: {
        if(tag.equals("layout/listitem_article_category_0")) {
          return com.samsung.android.voc.R.layout.listitem_article_category;
        }
        break;
      }
      case -21594467: {
        if(tag.equals("layout/item_survey_agreement_0")) {
          return com.samsung.android.voc.R.layout.item_survey_agreement;
        }
        break;
      }
      case 41950813: {
        if(tag.equals("layout/feed_fragment_0")) {
          return com.samsung.android.community.R.layout.feed_fragment;
        }
        break;
      }
      case 82231641: {
        if(tag.equals("layout/griditem_article_category_0")) {
          return com.samsung.android.voc.R.layout.griditem_article_category;
        }
        break;
      }
      case 84127809: {
        if(tag.equals("layout/layout_mypage_favorite_0")) {
          return com.samsung.android.voc.R.layout.layout_mypage_favorite;
        }
        break;
      }
      case 84442298: {
        if(tag.equals("layout/carditem_explore_news_and_tips_item_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item;
        }
        break;
      }
      case 95899380: {
        if(tag.equals("layout/detail_comment_item_attachment_layout_0")) {
          return com.samsung.android.community.R.layout.detail_comment_item_attachment_layout;
        }
        break;
      }
      case 96149917: {
        if(tag.equals("layout/activity_product_detail_0")) {
          return com.samsung.android.voc.R.layout.activity_product_detail;
        }
        break;
      }
      case 134933034: {
        if(tag.equals("layout/fragment_survey_list_0")) {
          return com.samsung.android.voc.R.layout.fragment_survey_list;
        }
        break;
      }
      case 219817559: {
        if(tag.equals("layout/dialog_symptom_list_0")) {
          return com.samsung.android.voc.R.layout.dialog_symptom_list;
        }
        break;
      }
      case 275982078: {
        if(tag.equals("layout/listitem_optimize_switch_0")) {
          return com.samsung.android.voc.R.layout.listitem_optimize_switch;
        }
        break;
      }
      case 289449160: {
        if(tag.equals("layout/my_community_comment_item_0")) {
          return com.samsung.android.community.R.layout.my_community_comment_item;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return com.samsung.android.voc.R.layout.activity_home;
        }
        break;
      }
      // Returns the voc id, not the community one, for detail_comment_header_layout. This matches
      // the case in getDataBinder that builds the community binding.
      case 317375876: {
        if(tag.equals("layout/detail_comment_header_layout_0")) {
          return com.samsung.android.voc.R.layout.detail_comment_header_layout;
        }
        break;
      }
      case 326469980: {
        if(tag.equals("layout/fragment_service_tracking_0")) {
          return com.samsung.android.voc.R.layout.fragment_service_tracking;
        }
        break;
      }
      // rewards_home_coupons_item resolves to a voc id here. rewards_redeem_coupon_item and
      // rewards_redeem_coupons_detail follow the same pattern below.
      case 327762390: {
        if(tag.equals("layout/rewards_home_coupons_item_0")) {
          return com.samsung.android.voc.R.layout.rewards_home_coupons_item;
        }
        break;
      }
      case 341835606: {
        if(tag.equals("layout/view_diagnosis_common_results_0")) {
          return com.samsung.android.voc.R.layout.view_diagnosis_common_results;
        }
        break;
      }
      case 380726551: {
        if(tag.equals("layout/fragment_disclaimer_new_0")) {
          return com.samsung.android.voc.R.layout.fragment_disclaimer_new;
        }
        break;
      }
      case 397377599: {
        if(tag.equals("layout/board_contest_empty_item_0")) {
          return com.samsung.android.community.R.layout.board_contest_empty_item;
        }
        break;
      }
      case 419029603: {
        if(tag.equals("layout/item_survey_title_header_0")) {
          return com.samsung.android.voc.R.layout.item_survey_title_header;
        }
        break;
      }
      // The only tag here that resolves to an id in the common module's R class.
      case 467085507: {
        if(tag.equals("layout/activity_toolbar_container_0")) {
          return com.samsung.android.voc.common.R.layout.activity_toolbar_container;
        }
        break;
      }
      case 479612195: {
        if(tag.equals("layout/listitem_article_post_0")) {
          return com.samsung.android.voc.R.layout.listitem_article_post;
        }
        break;
      }
      case 486907819: {
        if(tag.equals("layout/fragment_product_detail_basic_0")) {
          return com.samsung.android.voc.R.layout.fragment_product_detail_basic;
        }
        break;
      }
      case 586652806: {
        if(tag.equals("layout/detail_contest_post_layout_0")) {
          return com.samsung.android.voc.R.layout.detail_contest_post_layout;
        }
        break;
      }
      case 608829444: {
        if(tag.equals("layout/fragment_pre_booking_0")) {
          return com.samsung.android.voc.R.layout.fragment_pre_booking;
        }
        break;
      }
      case 625549237: {
        if(tag.equals("layout/contact_us_newsntips_grid_4_0")) {
          return com.samsung.android.voc.R.layout.contact_us_newsntips_grid_4;
        }
        break;
      }
      case 715359786: {
        if(tag.equals("layout/fragment_permission_0")) {
          return com.samsung.android.voc.R.layout.fragment_permission;
        }
        break;
      }
      case 721898036: {
        if(tag.equals("layout/fragment_diagnosis_gate_0")) {
          return com.samsung.android.voc.R.layout.fragment_diagnosis_gate;
        }
        break;
      }
      case 726188019: {
        if(tag.equals("layout/fragment_community_my_page_0")) {
          return com.samsung.android.voc.R.layout.fragment_community_my_page;
        }
        break;
      }
      case 770912115: {
        if(tag.equals("layout/listitem_service_tracking_header_0")) {
          return com.samsung.android.voc.R.layout.listitem_service_tracking_header;
        }
        break;
      }
      // The sw600dp tag for board_item_gallery returns the same id as
      // "layout/board_item_gallery_0" further down.
      case 789032996: {
        if(tag.equals("layout-sw600dp/board_item_gallery_0")) {
          return com.samsung.android.community.R.layout.board_item_gallery;
        }
        break;
      }
      case 819891931: {
        if(tag.equals("layout/item_survey_query_0")) {
          return com.samsung.android.voc.R.layout.item_survey_query;
        }
        break;
      }
      // The default benefits_banner tag. Its land counterpart returns the same loyalty id further
      // down.
      case 834821723: {
        if(tag.equals("layout/benefits_banner_0")) {
          return com.samsung.android.loyalty.R.layout.benefits_banner;
        }
        break;
      }
      case 895304999: {
        if(tag.equals("layout/listitem_article_error_0")) {
          return com.samsung.android.voc.R.layout.listitem_article_error;
        }
        break;
      }
      case 945353175: {
        if(tag.equals("layout/board_item_contest_0")) {
          return com.samsung.android.community.R.layout.board_item_contest;
        }
        break;
      }
      case 991602563: {
        if(tag.equals("layout/my_profile_avatar_list_item_0")) {
          return com.samsung.android.community.R.layout.my_profile_avatar_list_item;
        }
        break;
      }
      case 1043157934: {
        if(tag.equals("layout/view_diagnosis_detail_button_0")) {
          return com.samsung.android.voc.R.layout.view_diagnosis_detail_button;
        }
        break;
      }
      case 1077535758: {
        if(tag.equals("layout/fragment_product_detail_pop_0")) {
          return com.samsung.android.voc.R.layout.fragment_product_detail_pop;
        }
        break;
      }
      // The default auto_checkup_progress tag, which pairs with the sw600dp entry earlier in the
      // switch.
      case 1079694181: {
        if(tag.equals("layout/auto_checkup_progress_0")) {
          return com.samsung.android.voc.R.layout.auto_checkup_progress;
        }
        break;
      }
      case 1123551486: {
        if(tag.equals("layout/carditem_explore_beta_card_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_beta_card_layout;
        }
        break;
      }
      // "layout-land/benefits_banner_0" returns the same id as the default tag. getDataBinder then
      // builds BenefitsBannerBindingLandImpl for it.
      case 1174940895: {
        if(tag.equals("layout-land/benefits_banner_0")) {
          return com.samsung.android.loyalty.R.layout.benefits_banner;
        }
        break;
      }
      case 1185769931: {
        if(tag.equals("layout/card_gethelp_diagnostics_0")) {
          return com.samsung.android.voc.R.layout.card_gethelp_diagnostics;
        }
        break;
      }
      case 1199854226: {
        if(tag.equals("layout/carditem_explore_recent_community_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_recent_community_layout;
        }
        break;
      }
      case 1236536191: {
        if(tag.equals("layout/item_survey_answer_nps_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_nps;
        }
        break;
      }
      // The default activity_tab_main_content tag, which pairs with the sw600dp entry earlier in
      // the switch.
      case 1247099545: {
        if(tag.equals("layout/activity_tab_main_content_0")) {
          return com.samsung.android.voc.R.layout.activity_tab_main_content;
        }
        break;
      }
      case 1356338399: {
        if(tag.equals("layout/card_gethelp_my_product_0")) {
          return com.samsung.android.voc.R.layout.card_gethelp_my_product;
        }
        break;
      }
      case 1359412512: {
        if(tag.equals("layout/item_survey_answer_subjective_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_subjective;
        }
        break;
      }
      case 1474207227: {
        if(tag.equals("layout/carditem_explore_recent_community_item_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_recent_community_item;
        }
        break;
      }
      // Returns the loyalty id for subheader_divider_layout, even though its binding class sits in
      // the common package.
      case 1486578168: {
        if(tag.equals("layout/subheader_divider_layout_0")) {
          return com.samsung.android.loyalty.R.layout.subheader_divider_layout;
        }
        break;
      }
      case 1495411422: {
        if(tag.equals("layout/fragment_contest_posting_0")) {
          return com.samsung.android.community.R.layout.fragment_contest_posting;
        }
        break;
      }
      case 1505695630: {
        if(tag.equals("layout/comment_user_info_0")) {
          return com.samsung.android.community.R.layout.comment_user_info;
        }
        break;
      }
      case 1538575967: {
        if(tag.equals("layout/fragment_version_0")) {
          return com.samsung.android.voc.R.layout.fragment_version;
        }
        break;
      }
      case 1565970203: {
        if(tag.equals("layout/item_survey_answer_image_2_column_0")) {
          return com.samsung.android.voc.R.layout.item_survey_answer_image_2_column;
        }
        break;
      }
      case 1579305601: {
        if(tag.equals("layout/detail_comment_main_item_0")) {
          return com.samsung.android.voc.R.layout.detail_comment_main_item;
        }
        break;
      }
      case 1612727939: {
        if(tag.equals("layout/carditem_explore_news_and_tips_1_item_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_1_item_layout;
        }
        break;
      }
      case 1613880631: {
        if(tag.equals("layout/fragment_favorite_0")) {
          return com.samsung.android.voc.R.layout.fragment_favorite;
        }
        break;
      }
      case 1626137575: {
        if(tag.equals("layout/fragment_pre_booking_edit_0")) {
          return com.samsung.android.voc.R.layout.fragment_pre_booking_edit;
        }
        break;
      }
      case 1635551706: {
        if(tag.equals("layout/rewards_redeem_coupon_item_0")) {
          return com.samsung.android.voc.R.layout.rewards_redeem_coupon_item;
        }
        break;
      }
      case 1644781929: {
        if(tag.equals("layout/listitem_permission_0")) {
          return com.samsung.android.voc.R.layout.listitem_permission;
        }
        break;
      }
      // The default board_item_gallery tag. "layout/board_item_gallery_0" and
      // "layout/contest_list_item_0" have adjacent but distinct labels, each confirmed by its own
      // equals.
      case 1671863445: {
        if(tag.equals("layout/board_item_gallery_0")) {
          return com.samsung.android.community.R.layout.board_item_gallery;
        }
        break;
      }
      case 1671872437: {
        if(tag.equals("layout/contest_list_item_0")) {
          return com.samsung.android.community.R.layout.contest_list_item;
        }
        break;
      }
      case 1685305691: {
        if(tag.equals("layout/listitem_service_tracking_0")) {
          return com.samsung.android.voc.R.layout.listitem_service_tracking;
        }
        break;
      }
      case 1716096511: {
        if(tag.equals("layout/fragment_news_and_tips_detail_0")) {
          return com.samsung.android.voc.R.layout.fragment_news_and_tips_detail;
        }
        break;
      }
      case 1718042077: {
        if(tag.equals("layout/mysamsung_webview_fragment_0")) {
          return com.samsung.android.loyalty.R.layout.mysamsung_webview_fragment;
        }
        break;
      }
      // The default board_item tag. After lookup it is indistinguishable from the sw600dp tag
      // until getDataBinder reads the tag again.
      case 1747114050: {
        if(tag.equals("layout/board_item_0")) {
          return com.samsung.android.community.R.layout.board_item;
        }
        break;
      }
      case 1756719259: {
        if(tag.equals("layout/carditem_explore_news_and_tips_4_items_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_4_items_layout;
        }
        break;
      }
      case 1767566995: {
        if(tag.equals("layout/view_diagnosis_detail_battery_0")) {
          return com.samsung.android.voc.R.layout.view_diagnosis_detail_battery;
        }
        break;
      }
      case 1780869904: {
        if(tag.equals("layout/fragment_auto_checkup_result_0")) {
          return com.samsung.android.voc.R.layout.fragment_auto_checkup_result;
        }
        break;
      }
      case 1783099660: {
        if(tag.equals("layout/webview_fragment_0")) {
          return com.samsung.android.loyalty.R.layout.webview_fragment;
        }
        break;
      }
      case 1797398106: {
        if(tag.equals("layout/detail_like_layout_0")) {
          return com.samsung.android.voc.R.layout.detail_like_layout;
        }
        break;
      }
      case 1799470240: {
        if(tag.equals("layout/carditem_explore_default_icon_layout_0")) {
          return com.samsung.android.voc.R.layout.carditem_explore_default_icon_layout;
        }
        break;
      }
      case 1852892214: {
        if(tag.equals("layout/fragment_register_camera_result_0")) {
          return com.samsung.android.voc.R.layout.fragment_register_camera_result;
        }
        break;
      }
      case 1947352670: {
        if(tag.equals("layout/griditem_diagnostics_main_0")) {
          return com.samsung.android.voc.R.layout.griditem_diagnostics_main;
        }
        break;
      }
      case 1960134647: {
        if(tag.equals("layout/rewards_redeem_coupons_detail_0")) {
          return com.samsung.android.voc.R.layout.rewards_redeem_coupons_detail;
        }
        break;
      }
      case 1961203836: {
        if(tag.equals("layout/griditem_diagnostics_0")) {
          return com.samsung.android.voc.R.layout.griditem_diagnostics;
        }
        break;
      }
      case 1981460133: {
        if(tag.equals("layout/fragment_get_help_0")) {
          return com.samsung.android.voc.R.layout.fragment_get_help;
        }
        break;
      }
      // Returns the voc id for layout_contest_detail, matching the case that builds the community
      // binding.
      case 2073984797: {
        if(tag.equals("layout/layout_contest_detail_0")) {
          return com.samsung.android.voc.R.layout.layout_contest_detail;
        }
        break;
      }
      // The highest label in the ascending order. A new label above this value would go after this
      // block.
      case 2112836247: {
        if(tag.equals("layout/dialog_diagnosis_summary_0")) {
          return com.samsung.android.voc.R.layout.dialog_diagnosis_summary;
        }
        break;
      }
    }
    // Returned for every tag that is not matched: no label for its hash, or a label whose equals
    // check failed. Passing this 0 to getDataBinder yields null, so a caller chaining the two
    // lookups sees a miss as null rather than as an exception.
    return 0;
  }
}
