/*
 * Maps this module's data-binding layouts to the binding classes for their inflated views, and
 * translates between tags, layout ids and variable ids. getDataBinder turns a layout resource id
 * into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the
 * matching binding, choosing the "layout-large" class where one exists. getLayoutId maps a tag
 * back to its resource id through InnerLayoutIdLookup, and convertBrIdToString maps a variable id
 * to its name through InnerBrLookup. The first table is filled at class initialization and the two
 * nested ones on first use. collectDependencies returns fresh instances of eight other mappers.
 */
package com.samsung.android.voc.club;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.databinding.ClubActivityClanBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityClanCityBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityClanMemberBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityClanSchoolBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityClanSelBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityClanSetBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityCommonforumBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityHybirdBaseBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityLeaveServerBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityMyProductionBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityMyThemeBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityNewSearchBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityNewSearchBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubActivityOrderProcessBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityOrderProcessPayBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityPhotographyBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityPhotolistBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityStarExchageBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityZHomeBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityZInteractionBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityZmesDetailBindingImpl;
import com.samsung.android.voc.club.databinding.ClubActivityZmesDetailBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubBindingLoadmoreDefaultFooterBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanBgaBannerBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanBgaBannerItemImageBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanHeadViewBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanListBottomBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanListDivBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanListHeaderBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanListItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanListTopBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanmenuItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemAdBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemBannerBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemGridBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemSingleBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListItemTagBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListTopItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubClanrecycleListTopItemBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvItemBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvTopItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvTopItemBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvVocItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubCommonforumRvVocItemBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentClanCityTabBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentClanCitylistBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentClanSchoollistBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentHisPhotoBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentHybirdWebBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentNewNoticeBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentNewSearchBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentNewTipsBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentPhotolistTabBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentPhotoworkTabBindingImpl;
import com.samsung.android.voc.club.databinding.ClubFragmentSearchFaqBindingImpl;
import com.samsung.android.voc.club.databinding.ClubHomeListItemGalaxyShopCardBindingImpl;
import com.samsung.android.voc.club.databinding.ClubHomeRecycleListItemCardBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanMemberGridEmptyBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanMemberGridItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanMemberGroupBottomBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanMemberGroupHeaderBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanMemberRecyleHeaderBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemClanNoDataBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemHisInvivationBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemHisPhotoBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemHisReplyBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemHotKeyBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemLoadMoreBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemNoMoreBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemPhotoTabListItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemPhotoTabListTopItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemPhotoZItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemResultFaqBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemResultNoticeBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemResultNoticeBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubItemResultTipsBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemResultTipsBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubItemSearchResultBindingImpl;
import com.samsung.android.voc.club.databinding.ClubItemSearchResultBindingLargeImpl;
import com.samsung.android.voc.club.databinding.ClubOsActivityHybirdBaseBindingImpl;
import com.samsung.android.voc.club.databinding.ClubPhotoBgaBannerItemImageBindingImpl;
import com.samsung.android.voc.club.databinding.ClubPopClanSetSelectLvBindingImpl;
import com.samsung.android.voc.club.databinding.ClubRecycleListItemNoMoreBindingImpl;
import com.samsung.android.voc.club.databinding.ClubSearchItemNoMoreBindingImpl;
import com.samsung.android.voc.club.databinding.ClubSearchLoadmoreFooterBindingImpl;
import com.samsung.android.voc.club.databinding.ClubViewClanSetItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubZCommonforumRvItemBindingImpl;
import com.samsung.android.voc.club.databinding.ClubZircleHomeHeadViewBindingImpl;
import com.samsung.android.voc.club.databinding.ClubZmesFragmentFrameBindingImpl;
import com.samsung.android.voc.club.databinding.ClubZmesHeaderViewBindingImpl;
import com.samsung.android.voc.club.databinding.HomeFloatingActionButtonLayoutBindingImpl;
import com.samsung.android.voc.club.databinding.HomeFloatingFabItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and written only inside static initializers, so
 * all instances answer alike. Resource ids from R.layout are large and scattered, so each layout
 * gets a local id from 1 to 85 that keys the switch in getDataBinder. Zero is never a local id,
 * because SparseIntArray.get returns 0 for a key it does not hold. That 0 is how a layout from
 * another module is told apart from one of these.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids count up from 1 without gaps, one per layout name, in the same order as the
     * registrations below. Adding a layout takes four matching edits: a new constant, a put into
     * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and its tag entries in
     * InnerLayoutIdLookup. Without the put, getDataBinder returns null for the layout. Without the
     * case, the call falls out of the switch and also returns null. Without the tag entries,
     * getLayoutId returns 0.
     */
    private static final int LAYOUT_CLUBACTIVITYCLAN = 1;

    private static final int LAYOUT_CLUBACTIVITYCLANCITY = 2;

    private static final int LAYOUT_CLUBACTIVITYCLANMEMBER = 3;

    private static final int LAYOUT_CLUBACTIVITYCLANSCHOOL = 4;

    private static final int LAYOUT_CLUBACTIVITYCLANSEL = 5;

    private static final int LAYOUT_CLUBACTIVITYCLANSET = 6;

    private static final int LAYOUT_CLUBACTIVITYCOMMONFORUM = 7;

    private static final int LAYOUT_CLUBACTIVITYHYBIRDBASE = 8;

    private static final int LAYOUT_CLUBACTIVITYLEAVESERVER = 9;

    private static final int LAYOUT_CLUBACTIVITYMYPRODUCTION = 10;

    private static final int LAYOUT_CLUBACTIVITYMYTHEME = 11;

    /**
     * One local id serves both tag variants of this layout, "layout/" and "layout-large/", because
     * both share the single resource id R.layout.club_activity_new_search, as the two entries in
     * InnerLayoutIdLookup show. The view's tag decides later which binding class is built, never
     * this number.
     */
    private static final int LAYOUT_CLUBACTIVITYNEWSEARCH = 12;

    private static final int LAYOUT_CLUBACTIVITYORDERPROCESS = 13;

    private static final int LAYOUT_CLUBACTIVITYORDERPROCESSPAY = 14;

    private static final int LAYOUT_CLUBACTIVITYPHOTOGRAPHY = 15;

    private static final int LAYOUT_CLUBACTIVITYPHOTOLIST = 16;

    private static final int LAYOUT_CLUBACTIVITYSTAREXCHAGE = 17;

    private static final int LAYOUT_CLUBACTIVITYZHOME = 18;

    private static final int LAYOUT_CLUBACTIVITYZINTERACTION = 19;

    /**
     * Also backed by two tag variants. Its case tests the plain tag before the large one, the
     * reverse of local id 12. The two tags are different strings and each test is an exact match,
     * so the order changes nothing about which class is returned.
     */
    private static final int LAYOUT_CLUBACTIVITYZMESDETAIL = 20;

    private static final int LAYOUT_CLUBBINDINGLOADMOREDEFAULTFOOTER = 21;

    private static final int LAYOUT_CLUBCLANBGABANNER = 22;

    private static final int LAYOUT_CLUBCLANBGABANNERITEMIMAGE = 23;

    private static final int LAYOUT_CLUBCLANHEADVIEW = 24;

    private static final int LAYOUT_CLUBCLANLISTBOTTOM = 25;

    private static final int LAYOUT_CLUBCLANLISTDIV = 26;

    private static final int LAYOUT_CLUBCLANLISTHEADER = 27;

    private static final int LAYOUT_CLUBCLANLISTITEM = 28;

    private static final int LAYOUT_CLUBCLANLISTTOP = 29;

    private static final int LAYOUT_CLUBCLANMENUITEM = 30;

    /**
     * One of ten local ids that map to two tag variants and two binding classes; the others are
     * 12, 20, 37, 38, 39, 40, 70, 71 and 72. Every other id maps to a single "layout/" tag and one
     * class, so a view tagged "layout-large/" for one of those is refused with an
     * IllegalArgumentException.
     */
    private static final int LAYOUT_CLUBCLANRECYCLELISTITEM = 31;

    private static final int LAYOUT_CLUBCLANRECYCLELISTITEMAD = 32;

    private static final int LAYOUT_CLUBCLANRECYCLELISTITEMBANNER = 33;

    private static final int LAYOUT_CLUBCLANRECYCLELISTITEMGRID = 34;

    private static final int LAYOUT_CLUBCLANRECYCLELISTITEMSINGLE = 35;

    private static final int LAYOUT_CLUBCLANRECYCLELISTITEMTAG = 36;

    private static final int LAYOUT_CLUBCLANRECYCLELISTTOPITEM = 37;

    private static final int LAYOUT_CLUBCOMMONFORUMRVITEM = 38;

    private static final int LAYOUT_CLUBCOMMONFORUMRVTOPITEM = 39;

    private static final int LAYOUT_CLUBCOMMONFORUMRVVOCITEM = 40;

    private static final int LAYOUT_CLUBFRAGMENTCLANCITYTAB = 41;

    private static final int LAYOUT_CLUBFRAGMENTCLANCITYLIST = 42;

    private static final int LAYOUT_CLUBFRAGMENTCLANSCHOOLLIST = 43;

    private static final int LAYOUT_CLUBFRAGMENTHISPHOTO = 44;

    private static final int LAYOUT_CLUBFRAGMENTHYBIRDWEB = 45;

    private static final int LAYOUT_CLUBFRAGMENTNEWNOTICE = 46;

    private static final int LAYOUT_CLUBFRAGMENTNEWSEARCH = 47;

    private static final int LAYOUT_CLUBFRAGMENTNEWTIPS = 48;

    private static final int LAYOUT_CLUBFRAGMENTPHOTOLISTTAB = 49;

    private static final int LAYOUT_CLUBFRAGMENTPHOTOWORKTAB = 50;

    private static final int LAYOUT_CLUBFRAGMENTSEARCHFAQ = 51;

    private static final int LAYOUT_CLUBHOMELISTITEMGALAXYSHOPCARD = 52;

    private static final int LAYOUT_CLUBHOMERECYCLELISTITEMCARD = 53;

    private static final int LAYOUT_CLUBITEMCLANMEMBERGRIDEMPTY = 54;

    private static final int LAYOUT_CLUBITEMCLANMEMBERGRIDITEM = 55;

    private static final int LAYOUT_CLUBITEMCLANMEMBERGROUPBOTTOM = 56;

    private static final int LAYOUT_CLUBITEMCLANMEMBERGROUPHEADER = 57;

    private static final int LAYOUT_CLUBITEMCLANMEMBERRECYLEHEADER = 58;

    private static final int LAYOUT_CLUBITEMCLANNODATA = 59;

    private static final int LAYOUT_CLUBITEMHISINVIVATION = 60;

    private static final int LAYOUT_CLUBITEMHISPHOTO = 61;

    private static final int LAYOUT_CLUBITEMHISREPLY = 62;

    private static final int LAYOUT_CLUBITEMHOTKEY = 63;

    private static final int LAYOUT_CLUBITEMLOADMORE = 64;

    private static final int LAYOUT_CLUBITEMNOMORE = 65;

    private static final int LAYOUT_CLUBITEMPHOTOTABLISTITEM = 66;

    private static final int LAYOUT_CLUBITEMPHOTOTABLISTTOPITEM = 67;

    private static final int LAYOUT_CLUBITEMPHOTOZITEM = 68;

    private static final int LAYOUT_CLUBITEMRESULTFAQ = 69;

    private static final int LAYOUT_CLUBITEMRESULTNOTICE = 70;

    private static final int LAYOUT_CLUBITEMRESULTTIPS = 71;

    private static final int LAYOUT_CLUBITEMSEARCHRESULT = 72;

    /**
     * Local id 73 and local id 8 belong to two layouts whose names differ only by the "os_" part.
     * They have separate resource ids, separate tags and separate binding classes, so a view
     * tagged for one and passed with the other's resource id throws instead of being bound.
     */
    private static final int LAYOUT_CLUBOSACTIVITYHYBIRDBASE = 73;

    private static final int LAYOUT_CLUBPHOTOBGABANNERITEMIMAGE = 74;

    private static final int LAYOUT_CLUBPOPCLANSETSELECTLV = 75;

    private static final int LAYOUT_CLUBRECYCLELISTITEMNOMORE = 76;

    private static final int LAYOUT_CLUBSEARCHITEMNOMORE = 77;

    private static final int LAYOUT_CLUBSEARCHLOADMOREFOOTER = 78;

    private static final int LAYOUT_CLUBVIEWCLANSETITEM = 79;

    private static final int LAYOUT_CLUBZCOMMONFORUMRVITEM = 80;

    private static final int LAYOUT_CLUBZIRCLEHOMEHEADVIEW = 81;

    private static final int LAYOUT_CLUBZMESFRAGMENTFRAME = 82;

    private static final int LAYOUT_CLUBZMESHEADERVIEW = 83;

    private static final int LAYOUT_HOMEFLOATINGACTIONBUTTONLAYOUT = 84;

    /**
     * The highest local id equals the number of layouts, 85, which is also the initial capacity
     * given to INTERNAL_LAYOUT_ID_LOOKUP, so filling it needs no regrowth of its backing arrays.
     */
    private static final int LAYOUT_HOMEFLOATINGFABITEM = 85;

    /**
     * Keyed by layout resource id, valued by local id. SparseIntArray keeps its keys sorted and
     * finds them by binary search, so a lookup among these 85 keys needs at most seven
     * comparisons, since 2 to the 7th is 128. The static block just below fills it, so it is
     * complete before any getDataBinder call can read it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

    static {
        // Each put pairs one layout resource id with its local id. Put order does not matter,
        // because the array sorts keys as they arrive. A resource id put twice would keep only the
        // later value and leave the earlier local id unreachable; each layout here is registered
        // once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan, LAYOUT_CLUBACTIVITYCLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan_city, LAYOUT_CLUBACTIVITYCLANCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan_member,
                LAYOUT_CLUBACTIVITYCLANMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan_school,
                LAYOUT_CLUBACTIVITYCLANSCHOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan_sel, LAYOUT_CLUBACTIVITYCLANSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_clan_set, LAYOUT_CLUBACTIVITYCLANSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_commonforum,
                LAYOUT_CLUBACTIVITYCOMMONFORUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_hybird_base,
                LAYOUT_CLUBACTIVITYHYBIRDBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_leave_server,
                LAYOUT_CLUBACTIVITYLEAVESERVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_my_production,
                LAYOUT_CLUBACTIVITYMYPRODUCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_my_theme, LAYOUT_CLUBACTIVITYMYTHEME);
        // Only one put for this layout even though it has a "layout-large/" variant, because the
        // variant shares this resource id. The split between the two happens on the view tag
        // inside the case for local id 12.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_new_search,
                LAYOUT_CLUBACTIVITYNEWSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_order_process,
                LAYOUT_CLUBACTIVITYORDERPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_order_process_pay,
                LAYOUT_CLUBACTIVITYORDERPROCESSPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_photography,
                LAYOUT_CLUBACTIVITYPHOTOGRAPHY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_photolist, LAYOUT_CLUBACTIVITYPHOTOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_star_exchage,
                LAYOUT_CLUBACTIVITYSTAREXCHAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_z_home, LAYOUT_CLUBACTIVITYZHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_z_interaction,
                LAYOUT_CLUBACTIVITYZINTERACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_activity_zmes_detail,
                LAYOUT_CLUBACTIVITYZMESDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_binding_loadmore_default_footer,
                LAYOUT_CLUBBINDINGLOADMOREDEFAULTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_bga_banner, LAYOUT_CLUBCLANBGABANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_bga_banner_item_image,
                LAYOUT_CLUBCLANBGABANNERITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_head_view, LAYOUT_CLUBCLANHEADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_list_bottom, LAYOUT_CLUBCLANLISTBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_list_div, LAYOUT_CLUBCLANLISTDIV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_list_header, LAYOUT_CLUBCLANLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_list_item, LAYOUT_CLUBCLANLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clan_list_top, LAYOUT_CLUBCLANLISTTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanmenu_item, LAYOUT_CLUBCLANMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item,
                LAYOUT_CLUBCLANRECYCLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item_ad,
                LAYOUT_CLUBCLANRECYCLELISTITEMAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item_banner,
                LAYOUT_CLUBCLANRECYCLELISTITEMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item_grid,
                LAYOUT_CLUBCLANRECYCLELISTITEMGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item_single,
                LAYOUT_CLUBCLANRECYCLELISTITEMSINGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_item_tag,
                LAYOUT_CLUBCLANRECYCLELISTITEMTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_clanrecycle_list_top_item,
                LAYOUT_CLUBCLANRECYCLELISTTOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_commonforum_rv_item,
                LAYOUT_CLUBCOMMONFORUMRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_commonforum_rv_top_item,
                LAYOUT_CLUBCOMMONFORUMRVTOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_commonforum_rv_voc_item,
                LAYOUT_CLUBCOMMONFORUMRVVOCITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_clan_city_tab,
                LAYOUT_CLUBFRAGMENTCLANCITYTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_clan_citylist,
                LAYOUT_CLUBFRAGMENTCLANCITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_clan_schoollist,
                LAYOUT_CLUBFRAGMENTCLANSCHOOLLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_his_photo, LAYOUT_CLUBFRAGMENTHISPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_hybird_web,
                LAYOUT_CLUBFRAGMENTHYBIRDWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_new_notice,
                LAYOUT_CLUBFRAGMENTNEWNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_new_search,
                LAYOUT_CLUBFRAGMENTNEWSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_new_tips, LAYOUT_CLUBFRAGMENTNEWTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_photolist_tab,
                LAYOUT_CLUBFRAGMENTPHOTOLISTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_photowork_tab,
                LAYOUT_CLUBFRAGMENTPHOTOWORKTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_fragment_search_faq,
                LAYOUT_CLUBFRAGMENTSEARCHFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_home_list_item_galaxy_shop_card,
                LAYOUT_CLUBHOMELISTITEMGALAXYSHOPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_home_recycle_list_item_card,
                LAYOUT_CLUBHOMERECYCLELISTITEMCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_member_grid_empty,
                LAYOUT_CLUBITEMCLANMEMBERGRIDEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_member_grid_item,
                LAYOUT_CLUBITEMCLANMEMBERGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_member_group_bottom,
                LAYOUT_CLUBITEMCLANMEMBERGROUPBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_member_group_header,
                LAYOUT_CLUBITEMCLANMEMBERGROUPHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_member_recyle_header,
                LAYOUT_CLUBITEMCLANMEMBERRECYLEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_clan_no_data, LAYOUT_CLUBITEMCLANNODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_his_invivation,
                LAYOUT_CLUBITEMHISINVIVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_his_photo, LAYOUT_CLUBITEMHISPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_his_reply, LAYOUT_CLUBITEMHISREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_hot_key, LAYOUT_CLUBITEMHOTKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_load_more, LAYOUT_CLUBITEMLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_no_more, LAYOUT_CLUBITEMNOMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_photo_tab_list_item,
                LAYOUT_CLUBITEMPHOTOTABLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_photo_tab_list_top_item,
                LAYOUT_CLUBITEMPHOTOTABLISTTOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_photo_z_item, LAYOUT_CLUBITEMPHOTOZITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_result_faq, LAYOUT_CLUBITEMRESULTFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_result_notice,
                LAYOUT_CLUBITEMRESULTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_result_tips, LAYOUT_CLUBITEMRESULTTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_search_result,
                LAYOUT_CLUBITEMSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_os_activity_hybird_base,
                LAYOUT_CLUBOSACTIVITYHYBIRDBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_photo_bga_banner_item_image,
                LAYOUT_CLUBPHOTOBGABANNERITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_pop_clan_set_select_lv,
                LAYOUT_CLUBPOPCLANSETSELECTLV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_recycle_list_item_no_more,
                LAYOUT_CLUBRECYCLELISTITEMNOMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_search_item_no_more, LAYOUT_CLUBSEARCHITEMNOMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_search_loadmore_footer,
                LAYOUT_CLUBSEARCHLOADMOREFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_view_clan_set_item, LAYOUT_CLUBVIEWCLANSETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_z_commonforum_rv_item,
                LAYOUT_CLUBZCOMMONFORUMRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_zircle_home_head_view,
                LAYOUT_CLUBZIRCLEHOMEHEADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_zmes_fragment_frame,
                LAYOUT_CLUBZMESFRAGMENTFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_zmes_header_view, LAYOUT_CLUBZMESHEADERVIEW);
        // The last two layouts do not start with "club_", and that makes no difference. The table
        // is keyed only by resource id, and their local ids 84 and 85 are handled like any other.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_floating_action_button_layout,
                LAYOUT_HOMEFLOATINGACTIONBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_floating_fab_item, LAYOUT_HOMEFLOATINGFABITEM);
    }

    /**
     * Builds the binding for a single-root layout in a fixed order: resource id to local id, then
     * the tag check, then the case that constructs the binding. For a resource id this table does
     * not hold, the result is null and the view is never looked at. For one it does hold, the
     * result is a new binding object or an exception, never null. Each call constructs a new
     * binding; nothing is cached here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 when the key is absent. For example,
        // R.layout.club_item_hot_key gives 63, while a layout id from another module gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The guard sends ids from other modules straight to the final return null. As a result, a
        // view with no tag is rejected only when its layout belongs to this table.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused by every comparison in the chosen case. It is typed
            // Object, so a tag that is not a String fails every equals test.
            final Object tag = view.getTag();
            // A missing tag is reported apart from a wrong one. Without this check, a null tag
            // would fail every equals test and end in the IllegalArgumentException of its case,
            // hiding that no tag was set at all.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value the lookup can return, 1 through 85, has a case here, and each case
            // either returns or throws. Control therefore never falls out of the switch for a
            // layout this table holds.
            switch(localizedLayoutId) {
                // Each single-variant case follows this pattern: one exact comparison with the
                // expected tag, a new binding built from the same component and view on a match,
                // and an IllegalArgumentException otherwise.
                case  LAYOUT_CLUBACTIVITYCLAN: {
                    // Calling equals on the string literal rather than on tag keeps the comparison
                    // working for any tag object. The tag must equal the whole string, folder
                    // prefix and "_0" suffix included, so "layout/club_activity_clan" without the
                    // suffix is refused.
                    if ("layout/club_activity_clan_0".equals(tag)) {
                        return new ClubActivityClanBindingImpl(component, view);
                    }
                    // The message joins the layout name with the received tag by string
                    // concatenation, which uses the tag's toString. An Integer tag 5 would give
                    // "The tag for club_activity_clan is invalid. Received: 5".
                    throw new IllegalArgumentException("The tag for club_activity_clan is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCLANCITY: {
                    if ("layout/club_activity_clan_city_0".equals(tag)) {
                        return new ClubActivityClanCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_clan_city is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCLANMEMBER: {
                    if ("layout/club_activity_clan_member_0".equals(tag)) {
                        return new ClubActivityClanMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_clan_member is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCLANSCHOOL: {
                    if ("layout/club_activity_clan_school_0".equals(tag)) {
                        return new ClubActivityClanSchoolBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_clan_school is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCLANSEL: {
                    if ("layout/club_activity_clan_sel_0".equals(tag)) {
                        return new ClubActivityClanSelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_clan_sel is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCLANSET: {
                    if ("layout/club_activity_clan_set_0".equals(tag)) {
                        return new ClubActivityClanSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_clan_set is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYCOMMONFORUM: {
                    if ("layout/club_activity_commonforum_0".equals(tag)) {
                        return new ClubActivityCommonforumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_commonforum is invalid. Received: " + tag);
                }
                // Its name ends the same way as the layout at local id 73, but the tags differ by
                // the "os_" part, and neither case accepts the other's tag.
                case  LAYOUT_CLUBACTIVITYHYBIRDBASE: {
                    if ("layout/club_activity_hybird_base_0".equals(tag)) {
                        return new ClubActivityHybirdBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_hybird_base is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYLEAVESERVER: {
                    if ("layout/club_activity_leave_server_0".equals(tag)) {
                        return new ClubActivityLeaveServerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_leave_server is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYMYPRODUCTION: {
                    if ("layout/club_activity_my_production_0".equals(tag)) {
                        return new ClubActivityMyProductionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_my_production is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYMYTHEME: {
                    if ("layout/club_activity_my_theme_0".equals(tag)) {
                        return new ClubActivityMyThemeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_my_theme is invalid. Received: " + tag);
                }
                // Two-variant case where the tag alone chooses the class. With
                // R.layout.club_activity_new_search the lookup gives 12. A tag
                // "layout-large/club_activity_new_search_0" matches the first test and yields
                // ClubActivityNewSearchBindingLargeImpl. A tag "layout/club_activity_new_search_0"
                // fails the first test, matches the second and yields
                // ClubActivityNewSearchBindingImpl.
                case  LAYOUT_CLUBACTIVITYNEWSEARCH: {
                    if ("layout-large/club_activity_new_search_0".equals(tag)) {
                        return new ClubActivityNewSearchBindingLargeImpl(component, view);
                    }
                    if ("layout/club_activity_new_search_0".equals(tag)) {
                        return new ClubActivityNewSearchBindingImpl(component, view);
                    }
                    // Only the two listed folders are accepted. A tag from any other folder, such
                    // as "layout-land/club_activity_new_search_0", reaches this throw.
                    throw new IllegalArgumentException("The tag for club_activity_new_search is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYORDERPROCESS: {
                    if ("layout/club_activity_order_process_0".equals(tag)) {
                        return new ClubActivityOrderProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_order_process is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYORDERPROCESSPAY: {
                    if ("layout/club_activity_order_process_pay_0".equals(tag)) {
                        return new ClubActivityOrderProcessPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_order_process_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYPHOTOGRAPHY: {
                    if ("layout/club_activity_photography_0".equals(tag)) {
                        return new ClubActivityPhotographyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_photography is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYPHOTOLIST: {
                    if ("layout/club_activity_photolist_0".equals(tag)) {
                        return new ClubActivityPhotolistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_photolist is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYSTAREXCHAGE: {
                    if ("layout/club_activity_star_exchage_0".equals(tag)) {
                        return new ClubActivityStarExchageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_star_exchage is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYZHOME: {
                    if ("layout/club_activity_z_home_0".equals(tag)) {
                        return new ClubActivityZHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_z_home is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBACTIVITYZINTERACTION: {
                    if ("layout/club_activity_z_interaction_0".equals(tag)) {
                        return new ClubActivityZInteractionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_z_interaction is invalid. Received: " + tag);
                }
                // Here the plain tag is tested first and the large one second. Both tests are
                // exact, so at most one can match and the order has no effect on the result.
                case  LAYOUT_CLUBACTIVITYZMESDETAIL: {
                    if ("layout/club_activity_zmes_detail_0".equals(tag)) {
                        return new ClubActivityZmesDetailBindingImpl(component, view);
                    }
                    if ("layout-large/club_activity_zmes_detail_0".equals(tag)) {
                        return new ClubActivityZmesDetailBindingLargeImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_activity_zmes_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBBINDINGLOADMOREDEFAULTFOOTER: {
                    if ("layout/club_binding_loadmore_default_footer_0".equals(tag)) {
                        return new ClubBindingLoadmoreDefaultFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_binding_loadmore_default_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANBGABANNER: {
                    if ("layout/club_clan_bga_banner_0".equals(tag)) {
                        return new ClubClanBgaBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_bga_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANBGABANNERITEMIMAGE: {
                    if ("layout/club_clan_bga_banner_item_image_0".equals(tag)) {
                        return new ClubClanBgaBannerItemImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_bga_banner_item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANHEADVIEW: {
                    if ("layout/club_clan_head_view_0".equals(tag)) {
                        return new ClubClanHeadViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_head_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANLISTBOTTOM: {
                    if ("layout/club_clan_list_bottom_0".equals(tag)) {
                        return new ClubClanListBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_list_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANLISTDIV: {
                    if ("layout/club_clan_list_div_0".equals(tag)) {
                        return new ClubClanListDivBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_list_div is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANLISTHEADER: {
                    if ("layout/club_clan_list_header_0".equals(tag)) {
                        return new ClubClanListHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_list_header is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANLISTITEM: {
                    if ("layout/club_clan_list_item_0".equals(tag)) {
                        return new ClubClanListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANLISTTOP: {
                    if ("layout/club_clan_list_top_0".equals(tag)) {
                        return new ClubClanListTopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clan_list_top is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANMENUITEM: {
                    if ("layout/club_clanmenu_item_0".equals(tag)) {
                        return new ClubClanmenuItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanmenu_item is invalid. Received: " + tag);
                }
                // Example: a view tagged "layout/club_clanrecycle_list_item_0" and passed with
                // R.layout.club_clanrecycle_list_item gets local id 31. It fails the
                // "layout-large/" test, matches the plain one and yields
                // ClubClanrecycleListItemBindingImpl.
                case  LAYOUT_CLUBCLANRECYCLELISTITEM: {
                    if ("layout-large/club_clanrecycle_list_item_0".equals(tag)) {
                        return new ClubClanrecycleListItemBindingLargeImpl(component, view);
                    }
                    if ("layout/club_clanrecycle_list_item_0".equals(tag)) {
                        return new ClubClanrecycleListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANRECYCLELISTITEMAD: {
                    if ("layout/club_clanrecycle_list_item_ad_0".equals(tag)) {
                        return new ClubClanrecycleListItemAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANRECYCLELISTITEMBANNER: {
                    if ("layout/club_clanrecycle_list_item_banner_0".equals(tag)) {
                        return new ClubClanrecycleListItemBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANRECYCLELISTITEMGRID: {
                    if ("layout/club_clanrecycle_list_item_grid_0".equals(tag)) {
                        return new ClubClanrecycleListItemGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANRECYCLELISTITEMSINGLE: {
                    if ("layout/club_clanrecycle_list_item_single_0".equals(tag)) {
                        return new ClubClanrecycleListItemSingleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item_single is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCLANRECYCLELISTITEMTAG: {
                    if ("layout/club_clanrecycle_list_item_tag_0".equals(tag)) {
                        return new ClubClanrecycleListItemTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_item_tag is invalid. Received: " + tag);
                }
                // The list item at local id 31 and this top item at 37 each carry their own pair
                // of tags. A view tagged for the list item but passed with the top item's resource
                // id matches neither test here and throws.
                case  LAYOUT_CLUBCLANRECYCLELISTTOPITEM: {
                    if ("layout-large/club_clanrecycle_list_top_item_0".equals(tag)) {
                        return new ClubClanrecycleListTopItemBindingLargeImpl(component, view);
                    }
                    if ("layout/club_clanrecycle_list_top_item_0".equals(tag)) {
                        return new ClubClanrecycleListTopItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_clanrecycle_list_top_item is invalid. Received: " + tag);
                }
                // The three commonforum cases, 38 to 40, all have large variants but do not test
                // them in one order. Cases 38 and 39 check the plain tag first, while 40 checks
                // the large one first. Because every test is an exact match, this makes no
                // difference to which class comes back.
                case  LAYOUT_CLUBCOMMONFORUMRVITEM: {
                    if ("layout/club_commonforum_rv_item_0".equals(tag)) {
                        return new ClubCommonforumRvItemBindingImpl(component, view);
                    }
                    if ("layout-large/club_commonforum_rv_item_0".equals(tag)) {
                        return new ClubCommonforumRvItemBindingLargeImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_commonforum_rv_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCOMMONFORUMRVTOPITEM: {
                    if ("layout/club_commonforum_rv_top_item_0".equals(tag)) {
                        return new ClubCommonforumRvTopItemBindingImpl(component, view);
                    }
                    if ("layout-large/club_commonforum_rv_top_item_0".equals(tag)) {
                        return new ClubCommonforumRvTopItemBindingLargeImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_commonforum_rv_top_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBCOMMONFORUMRVVOCITEM: {
                    if ("layout-large/club_commonforum_rv_voc_item_0".equals(tag)) {
                        return new ClubCommonforumRvVocItemBindingLargeImpl(component, view);
                    }
                    if ("layout/club_commonforum_rv_voc_item_0".equals(tag)) {
                        return new ClubCommonforumRvVocItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_commonforum_rv_voc_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTCLANCITYTAB: {
                    if ("layout/club_fragment_clan_city_tab_0".equals(tag)) {
                        return new ClubFragmentClanCityTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_clan_city_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTCLANCITYLIST: {
                    if ("layout/club_fragment_clan_citylist_0".equals(tag)) {
                        return new ClubFragmentClanCitylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_clan_citylist is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTCLANSCHOOLLIST: {
                    if ("layout/club_fragment_clan_schoollist_0".equals(tag)) {
                        return new ClubFragmentClanSchoollistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_clan_schoollist is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTHISPHOTO: {
                    if ("layout/club_fragment_his_photo_0".equals(tag)) {
                        return new ClubFragmentHisPhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_his_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTHYBIRDWEB: {
                    if ("layout/club_fragment_hybird_web_0".equals(tag)) {
                        return new ClubFragmentHybirdWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_hybird_web is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTNEWNOTICE: {
                    if ("layout/club_fragment_new_notice_0".equals(tag)) {
                        return new ClubFragmentNewNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_new_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTNEWSEARCH: {
                    if ("layout/club_fragment_new_search_0".equals(tag)) {
                        return new ClubFragmentNewSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_new_search is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTNEWTIPS: {
                    if ("layout/club_fragment_new_tips_0".equals(tag)) {
                        return new ClubFragmentNewTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_new_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTPHOTOLISTTAB: {
                    if ("layout/club_fragment_photolist_tab_0".equals(tag)) {
                        return new ClubFragmentPhotolistTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_photolist_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTPHOTOWORKTAB: {
                    if ("layout/club_fragment_photowork_tab_0".equals(tag)) {
                        return new ClubFragmentPhotoworkTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_photowork_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBFRAGMENTSEARCHFAQ: {
                    if ("layout/club_fragment_search_faq_0".equals(tag)) {
                        return new ClubFragmentSearchFaqBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_fragment_search_faq is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBHOMELISTITEMGALAXYSHOPCARD: {
                    if ("layout/club_home_list_item_galaxy_shop_card_0".equals(tag)) {
                        return new ClubHomeListItemGalaxyShopCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_home_list_item_galaxy_shop_card is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBHOMERECYCLELISTITEMCARD: {
                    if ("layout/club_home_recycle_list_item_card_0".equals(tag)) {
                        return new ClubHomeRecycleListItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_home_recycle_list_item_card is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANMEMBERGRIDEMPTY: {
                    if ("layout/club_item_clan_member_grid_empty_0".equals(tag)) {
                        return new ClubItemClanMemberGridEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_member_grid_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANMEMBERGRIDITEM: {
                    if ("layout/club_item_clan_member_grid_item_0".equals(tag)) {
                        return new ClubItemClanMemberGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_member_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANMEMBERGROUPBOTTOM: {
                    if ("layout/club_item_clan_member_group_bottom_0".equals(tag)) {
                        return new ClubItemClanMemberGroupBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_member_group_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANMEMBERGROUPHEADER: {
                    if ("layout/club_item_clan_member_group_header_0".equals(tag)) {
                        return new ClubItemClanMemberGroupHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_member_group_header is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANMEMBERRECYLEHEADER: {
                    if ("layout/club_item_clan_member_recyle_header_0".equals(tag)) {
                        return new ClubItemClanMemberRecyleHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_member_recyle_header is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMCLANNODATA: {
                    if ("layout/club_item_clan_no_data_0".equals(tag)) {
                        return new ClubItemClanNoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_clan_no_data is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMHISINVIVATION: {
                    if ("layout/club_item_his_invivation_0".equals(tag)) {
                        return new ClubItemHisInvivationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_his_invivation is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMHISPHOTO: {
                    if ("layout/club_item_his_photo_0".equals(tag)) {
                        return new ClubItemHisPhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_his_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMHISREPLY: {
                    if ("layout/club_item_his_reply_0".equals(tag)) {
                        return new ClubItemHisReplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_his_reply is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMHOTKEY: {
                    if ("layout/club_item_hot_key_0".equals(tag)) {
                        return new ClubItemHotKeyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_hot_key is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMLOADMORE: {
                    if ("layout/club_item_load_more_0".equals(tag)) {
                        return new ClubItemLoadMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_load_more is invalid. Received: " + tag);
                }
                // This layout and those at local ids 76 and 77 have similar names but separate
                // resource ids and tags. Each case accepts only its own tag, so a view built from
                // one of them cannot be bound as another.
                case  LAYOUT_CLUBITEMNOMORE: {
                    if ("layout/club_item_no_more_0".equals(tag)) {
                        return new ClubItemNoMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_no_more is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMPHOTOTABLISTITEM: {
                    if ("layout/club_item_photo_tab_list_item_0".equals(tag)) {
                        return new ClubItemPhotoTabListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_photo_tab_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMPHOTOTABLISTTOPITEM: {
                    if ("layout/club_item_photo_tab_list_top_item_0".equals(tag)) {
                        return new ClubItemPhotoTabListTopItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_photo_tab_list_top_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMPHOTOZITEM: {
                    if ("layout/club_item_photo_z_item_0".equals(tag)) {
                        return new ClubItemPhotoZItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_photo_z_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMRESULTFAQ: {
                    if ("layout/club_item_result_faq_0".equals(tag)) {
                        return new ClubItemResultFaqBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_result_faq is invalid. Received: " + tag);
                }
                // Example of a refused tag: R.layout.club_item_result_notice with tag
                // "layout-sw600dp/club_item_result_notice_0" gives local id 70. Both tests fail,
                // and the throw below reports the received tag.
                case  LAYOUT_CLUBITEMRESULTNOTICE: {
                    if ("layout-large/club_item_result_notice_0".equals(tag)) {
                        return new ClubItemResultNoticeBindingLargeImpl(component, view);
                    }
                    if ("layout/club_item_result_notice_0".equals(tag)) {
                        return new ClubItemResultNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_result_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBITEMRESULTTIPS: {
                    if ("layout/club_item_result_tips_0".equals(tag)) {
                        return new ClubItemResultTipsBindingImpl(component, view);
                    }
                    if ("layout-large/club_item_result_tips_0".equals(tag)) {
                        return new ClubItemResultTipsBindingLargeImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_result_tips is invalid. Received: " + tag);
                }
                // Last of the two-variant cases. Like local id 70, it tests the large tag first,
                // and like every such pair, exactly one tag string leads to each of its two
                // classes.
                case  LAYOUT_CLUBITEMSEARCHRESULT: {
                    if ("layout-large/club_item_search_result_0".equals(tag)) {
                        return new ClubItemSearchResultBindingLargeImpl(component, view);
                    }
                    if ("layout/club_item_search_result_0".equals(tag)) {
                        return new ClubItemSearchResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_item_search_result is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBOSACTIVITYHYBIRDBASE: {
                    if ("layout/club_os_activity_hybird_base_0".equals(tag)) {
                        return new ClubOsActivityHybirdBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_os_activity_hybird_base is invalid. Received: " + tag);
                }
                // Local ids 23 and 74 name layouts whose names end alike, but they are separate
                // entries with their own tags, and each case refuses the other's tag.
                case  LAYOUT_CLUBPHOTOBGABANNERITEMIMAGE: {
                    if ("layout/club_photo_bga_banner_item_image_0".equals(tag)) {
                        return new ClubPhotoBgaBannerItemImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_photo_bga_banner_item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBPOPCLANSETSELECTLV: {
                    if ("layout/club_pop_clan_set_select_lv_0".equals(tag)) {
                        return new ClubPopClanSetSelectLvBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_pop_clan_set_select_lv is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBRECYCLELISTITEMNOMORE: {
                    if ("layout/club_recycle_list_item_no_more_0".equals(tag)) {
                        return new ClubRecycleListItemNoMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_recycle_list_item_no_more is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBSEARCHITEMNOMORE: {
                    if ("layout/club_search_item_no_more_0".equals(tag)) {
                        return new ClubSearchItemNoMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_search_item_no_more is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBSEARCHLOADMOREFOOTER: {
                    if ("layout/club_search_loadmore_footer_0".equals(tag)) {
                        return new ClubSearchLoadmoreFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_search_loadmore_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBVIEWCLANSETITEM: {
                    if ("layout/club_view_clan_set_item_0".equals(tag)) {
                        return new ClubViewClanSetItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_view_clan_set_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBZCOMMONFORUMRVITEM: {
                    if ("layout/club_z_commonforum_rv_item_0".equals(tag)) {
                        return new ClubZCommonforumRvItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_z_commonforum_rv_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBZIRCLEHOMEHEADVIEW: {
                    if ("layout/club_zircle_home_head_view_0".equals(tag)) {
                        return new ClubZircleHomeHeadViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_zircle_home_head_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBZMESFRAGMENTFRAME: {
                    if ("layout/club_zmes_fragment_frame_0".equals(tag)) {
                        return new ClubZmesFragmentFrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_zmes_fragment_frame is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUBZMESHEADERVIEW: {
                    if ("layout/club_zmes_header_view_0".equals(tag)) {
                        return new ClubZmesHeaderViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for club_zmes_header_view is invalid. Received: " + tag);
                }
                // These last two cases, for layouts outside the "club_" naming, follow the same
                // single-tag pattern as the rest.
                case  LAYOUT_HOMEFLOATINGACTIONBUTTONLAYOUT: {
                    if ("layout/home_floating_action_button_layout_0".equals(tag)) {
                        return new HomeFloatingActionButtonLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_floating_action_button_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEFLOATINGFABITEM: {
                    if ("layout/home_floating_fab_item_0".equals(tag)) {
                        return new HomeFloatingFabItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_floating_fab_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup returned 0, that is, for a resource id not registered here.
        // The null lets a caller tell an unknown layout apart from a refused view, which throws
        // instead.
        return null;
    }

    /**
     * Variant for layouts whose inflation yields several root views, passed as an array. No local
     * id has a case here, so every path ends in null. For a layout this table holds, the only
     * other outcome is a RuntimeException when the first view carries no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null before indexing, since views[0] throws NullPointerException on a null array
        // and ArrayIndexOutOfBoundsException on an empty one.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view method, so ids from other modules skip the tag
        // check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the rest of the array is never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a view tag back to its layout resource id, returning 0 when the tag is null or unknown.
     * Both "layout-large/club_item_search_result_0" and "layout/club_item_search_result_0" give
     * R.layout.club_item_search_result. "layout/club_item_search_result" without the "_0" suffix
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also avoids loading InnerLayoutIdLookup, whose 95-entry map is
        // built only when sKeys is first touched. HashMap.get accepts a null key, so the result
        // would be 0 either way.
        if (tag == null) {
            return 0;
        }
        // The map holds Integer values, so an absent key yields null. Unboxing that straight into
        // the int return would throw NullPointerException, which the check below avoids. 0 works
        // as the not-found value because Android never assigns 0 as a resource id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Example: BR.fabList converts to "fabList" and BR.viewModel to "viewModel". The name is
     * returned exactly as written in InnerBrLookup, with no change of case.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in the table, so it converts to null and not
        // to a name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on every call and fills it with new mapper instances, so no two calls
     * share the list or its mappers. The initial capacity 8 equals the eight adds below, so the
     * list never regrows. The entries come back in the order they are added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The first entry belongs to the data-binding library's base adapters. The next five come
        // from other packages of this program, and the last two from the
        // binding-collection-adapter library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.samsung.android.voc.DataBinderMapperImpl());
        result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
        result.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
        result.add(new com.samsung.android.voc.report.api.DataBinderMapperImpl());
        result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
        // The binding-collection-adapter library contributes two mappers, one for its core package
        // and one for its recyclerview package.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class for the variable-name table. It has no member other than sKeys, and as a
     * private nested class it is read only from convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Holds the binding variable names keyed by their numeric ids. A nested class with a
         * static initializer is set up only on first use, so this table is not built until
         * convertBrIdToString is called. The capacity 20 matches the 20 names.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            // Keys are this module's BR variable ids, each paired with the variable's name. The
            // strings must match the variable names declared in the layouts, because the id is
            // resolved back to its name through this table.
            sKeys.put(BR._all, "_all");
            // SparseArray sorts keys as they are put, so the order of these lines does not affect
            // lookups. If two of these ids were equal, only the later name would remain.
            sKeys.put(BR.adapter, "adapter");
            sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
            sKeys.put(BR.checkRefreshListener, "checkRefreshListener");
            sKeys.put(BR.fabList, "fabList");
            sKeys.put(BR.faqVo, "faqVo");
            sKeys.put(BR.introViewModel, "introViewModel");
            sKeys.put(BR.isOpen, "isOpen");
            sKeys.put(BR.isPopSupported, "isPopSupported");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.itemClickedListener, "itemClickedListener");
            sKeys.put(BR.leaveserverviewmodel, "leaveserverviewmodel");
            sKeys.put(BR.noticeAdapter, "noticeAdapter");
            sKeys.put(BR.presenter, "presenter");
            sKeys.put(BR.refreshCommand, "refreshCommand");
            sKeys.put(BR.searchResultadapter, "searchResultadapter");
            sKeys.put(BR.starviewmodel, "starviewmodel");
            sKeys.put(BR.term, "term");
            sKeys.put(BR.tipsAdapter, "tipsAdapter");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Holder for the tag-to-resource-id map used by getLayoutId. As with InnerBrLookup, the JVM
     * runs its static block once, on the first access to sKeys, and finishes it before that access
     * reads the map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 95 equals the number of puts: 85 layouts plus 10 extra "layout-large/" tags.
         * HashMap rounds 95 up to 128 buckets and, with the default load factor 0.75, resizes only
         * past 96 entries, so all 95 fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

        static {
            // Keys are the exact strings getDataBinder compares with the root view's tag, so a tag
            // changed in one place must change in both. Values are R.layout ids, the same keys
            // INTERNAL_LAYOUT_ID_LOOKUP uses. Every key ends in "_0" and starts with its folder
            // name.
            sKeys.put("layout/club_activity_clan_0", R.layout.club_activity_clan);
            sKeys.put("layout/club_activity_clan_city_0", R.layout.club_activity_clan_city);
            sKeys.put("layout/club_activity_clan_member_0", R.layout.club_activity_clan_member);
            sKeys.put("layout/club_activity_clan_school_0", R.layout.club_activity_clan_school);
            sKeys.put("layout/club_activity_clan_sel_0", R.layout.club_activity_clan_sel);
            sKeys.put("layout/club_activity_clan_set_0", R.layout.club_activity_clan_set);
            sKeys.put("layout/club_activity_commonforum_0", R.layout.club_activity_commonforum);
            sKeys.put("layout/club_activity_hybird_base_0", R.layout.club_activity_hybird_base);
            sKeys.put("layout/club_activity_leave_server_0", R.layout.club_activity_leave_server);
            sKeys.put("layout/club_activity_my_production_0", R.layout.club_activity_my_production);
            sKeys.put("layout/club_activity_my_theme_0", R.layout.club_activity_my_theme);
            // Two keys lead to the same resource id here, one per folder. getLayoutId therefore
            // cannot tell the two variants apart; only getDataBinder does, through the tag.
            sKeys.put("layout-large/club_activity_new_search_0", R.layout.club_activity_new_search);
            sKeys.put("layout/club_activity_new_search_0", R.layout.club_activity_new_search);
            sKeys.put("layout/club_activity_order_process_0", R.layout.club_activity_order_process);
            sKeys.put("layout/club_activity_order_process_pay_0", R.layout.club_activity_order_process_pay);
            sKeys.put("layout/club_activity_photography_0", R.layout.club_activity_photography);
            sKeys.put("layout/club_activity_photolist_0", R.layout.club_activity_photolist);
            sKeys.put("layout/club_activity_star_exchage_0", R.layout.club_activity_star_exchage);
            sKeys.put("layout/club_activity_z_home_0", R.layout.club_activity_z_home);
            sKeys.put("layout/club_activity_z_interaction_0", R.layout.club_activity_z_interaction);
            sKeys.put("layout/club_activity_zmes_detail_0", R.layout.club_activity_zmes_detail);
            // Same two-key pattern as club_activity_new_search: the plain and large tags resolve
            // to one R.layout id.
            sKeys.put("layout-large/club_activity_zmes_detail_0", R.layout.club_activity_zmes_detail);
            sKeys.put("layout/club_binding_loadmore_default_footer_0", R.layout.club_binding_loadmore_default_footer);
            sKeys.put("layout/club_clan_bga_banner_0", R.layout.club_clan_bga_banner);
            sKeys.put("layout/club_clan_bga_banner_item_image_0", R.layout.club_clan_bga_banner_item_image);
            sKeys.put("layout/club_clan_head_view_0", R.layout.club_clan_head_view);
            sKeys.put("layout/club_clan_list_bottom_0", R.layout.club_clan_list_bottom);
            sKeys.put("layout/club_clan_list_div_0", R.layout.club_clan_list_div);
            sKeys.put("layout/club_clan_list_header_0", R.layout.club_clan_list_header);
            sKeys.put("layout/club_clan_list_item_0", R.layout.club_clan_list_item);
            sKeys.put("layout/club_clan_list_top_0", R.layout.club_clan_list_top);
            sKeys.put("layout/club_clanmenu_item_0", R.layout.club_clanmenu_item);
            sKeys.put("layout-large/club_clanrecycle_list_item_0", R.layout.club_clanrecycle_list_item);
            sKeys.put("layout/club_clanrecycle_list_item_0", R.layout.club_clanrecycle_list_item);
            sKeys.put("layout/club_clanrecycle_list_item_ad_0", R.layout.club_clanrecycle_list_item_ad);
            sKeys.put("layout/club_clanrecycle_list_item_banner_0", R.layout.club_clanrecycle_list_item_banner);
            sKeys.put("layout/club_clanrecycle_list_item_grid_0", R.layout.club_clanrecycle_list_item_grid);
            sKeys.put("layout/club_clanrecycle_list_item_single_0", R.layout.club_clanrecycle_list_item_single);
            sKeys.put("layout/club_clanrecycle_list_item_tag_0", R.layout.club_clanrecycle_list_item_tag);
            sKeys.put("layout-large/club_clanrecycle_list_top_item_0", R.layout.club_clanrecycle_list_top_item);
            sKeys.put("layout/club_clanrecycle_list_top_item_0", R.layout.club_clanrecycle_list_top_item);
            sKeys.put("layout/club_commonforum_rv_item_0", R.layout.club_commonforum_rv_item);
            sKeys.put("layout-large/club_commonforum_rv_item_0", R.layout.club_commonforum_rv_item);
            sKeys.put("layout/club_commonforum_rv_top_item_0", R.layout.club_commonforum_rv_top_item);
            sKeys.put("layout-large/club_commonforum_rv_top_item_0", R.layout.club_commonforum_rv_top_item);
            sKeys.put("layout-large/club_commonforum_rv_voc_item_0", R.layout.club_commonforum_rv_voc_item);
            sKeys.put("layout/club_commonforum_rv_voc_item_0", R.layout.club_commonforum_rv_voc_item);
            sKeys.put("layout/club_fragment_clan_city_tab_0", R.layout.club_fragment_clan_city_tab);
            sKeys.put("layout/club_fragment_clan_citylist_0", R.layout.club_fragment_clan_citylist);
            sKeys.put("layout/club_fragment_clan_schoollist_0", R.layout.club_fragment_clan_schoollist);
            sKeys.put("layout/club_fragment_his_photo_0", R.layout.club_fragment_his_photo);
            sKeys.put("layout/club_fragment_hybird_web_0", R.layout.club_fragment_hybird_web);
            sKeys.put("layout/club_fragment_new_notice_0", R.layout.club_fragment_new_notice);
            sKeys.put("layout/club_fragment_new_search_0", R.layout.club_fragment_new_search);
            sKeys.put("layout/club_fragment_new_tips_0", R.layout.club_fragment_new_tips);
            sKeys.put("layout/club_fragment_photolist_tab_0", R.layout.club_fragment_photolist_tab);
            sKeys.put("layout/club_fragment_photowork_tab_0", R.layout.club_fragment_photowork_tab);
            sKeys.put("layout/club_fragment_search_faq_0", R.layout.club_fragment_search_faq);
            sKeys.put("layout/club_home_list_item_galaxy_shop_card_0", R.layout.club_home_list_item_galaxy_shop_card);
            sKeys.put("layout/club_home_recycle_list_item_card_0", R.layout.club_home_recycle_list_item_card);
            sKeys.put("layout/club_item_clan_member_grid_empty_0", R.layout.club_item_clan_member_grid_empty);
            sKeys.put("layout/club_item_clan_member_grid_item_0", R.layout.club_item_clan_member_grid_item);
            sKeys.put("layout/club_item_clan_member_group_bottom_0", R.layout.club_item_clan_member_group_bottom);
            sKeys.put("layout/club_item_clan_member_group_header_0", R.layout.club_item_clan_member_group_header);
            sKeys.put("layout/club_item_clan_member_recyle_header_0", R.layout.club_item_clan_member_recyle_header);
            sKeys.put("layout/club_item_clan_no_data_0", R.layout.club_item_clan_no_data);
            sKeys.put("layout/club_item_his_invivation_0", R.layout.club_item_his_invivation);
            sKeys.put("layout/club_item_his_photo_0", R.layout.club_item_his_photo);
            sKeys.put("layout/club_item_his_reply_0", R.layout.club_item_his_reply);
            sKeys.put("layout/club_item_hot_key_0", R.layout.club_item_hot_key);
            sKeys.put("layout/club_item_load_more_0", R.layout.club_item_load_more);
            sKeys.put("layout/club_item_no_more_0", R.layout.club_item_no_more);
            sKeys.put("layout/club_item_photo_tab_list_item_0", R.layout.club_item_photo_tab_list_item);
            sKeys.put("layout/club_item_photo_tab_list_top_item_0", R.layout.club_item_photo_tab_list_top_item);
            sKeys.put("layout/club_item_photo_z_item_0", R.layout.club_item_photo_z_item);
            sKeys.put("layout/club_item_result_faq_0", R.layout.club_item_result_faq);
            sKeys.put("layout-large/club_item_result_notice_0", R.layout.club_item_result_notice);
            sKeys.put("layout/club_item_result_notice_0", R.layout.club_item_result_notice);
            sKeys.put("layout/club_item_result_tips_0", R.layout.club_item_result_tips);
            sKeys.put("layout-large/club_item_result_tips_0", R.layout.club_item_result_tips);
            sKeys.put("layout-large/club_item_search_result_0", R.layout.club_item_search_result);
            sKeys.put("layout/club_item_search_result_0", R.layout.club_item_search_result);
            sKeys.put("layout/club_os_activity_hybird_base_0", R.layout.club_os_activity_hybird_base);
            sKeys.put("layout/club_photo_bga_banner_item_image_0", R.layout.club_photo_bga_banner_item_image);
            sKeys.put("layout/club_pop_clan_set_select_lv_0", R.layout.club_pop_clan_set_select_lv);
            sKeys.put("layout/club_recycle_list_item_no_more_0", R.layout.club_recycle_list_item_no_more);
            sKeys.put("layout/club_search_item_no_more_0", R.layout.club_search_item_no_more);
            sKeys.put("layout/club_search_loadmore_footer_0", R.layout.club_search_loadmore_footer);
            sKeys.put("layout/club_view_clan_set_item_0", R.layout.club_view_clan_set_item);
            sKeys.put("layout/club_z_commonforum_rv_item_0", R.layout.club_z_commonforum_rv_item);
            sKeys.put("layout/club_zircle_home_head_view_0", R.layout.club_zircle_home_head_view);
            sKeys.put("layout/club_zmes_fragment_frame_0", R.layout.club_zmes_fragment_frame);
            sKeys.put("layout/club_zmes_header_view_0", R.layout.club_zmes_header_view);
            sKeys.put("layout/home_floating_action_button_layout_0", R.layout.home_floating_action_button_layout);
            // This last put brings the count to 95. A tag added beyond it still works, because
            // HashMap grows on demand, but the 97th entry would trigger one resize.
            sKeys.put("layout/home_floating_fab_item_0", R.layout.home_floating_fab_item);
        }
    }
}
