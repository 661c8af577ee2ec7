/*
 * Picks the data-binding class for an inflated layout of this module, going from a layout resource
 * id plus the root view's tag to a new binding object. A layout id is first turned into a small
 * internal index through a sparse array, and a switch on that index compares the view tag with the
 * tag string(s) expected for that layout before building the binding. getLayoutId runs the other
 * way, from a tag string back to the layout resource id, through a map held in a nested class.
 * collectDependencies returns two further mappers for the data-binding framework to use alongside
 * this one. All lookup tables are filled once in static initializers and only read afterwards.
 */
package com.samsung.android.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.databinding.BoardContestEmptyItemBindingImpl;
import com.samsung.android.community.databinding.BoardFragmentBindingImpl;
import com.samsung.android.community.databinding.BoardHeaderBindingImpl;
import com.samsung.android.community.databinding.BoardItemBindingImpl;
import com.samsung.android.community.databinding.BoardItemContestBindingImpl;
import com.samsung.android.community.databinding.BoardItemFooterBindingImpl;
import com.samsung.android.community.databinding.BoardItemGalleryBindingImpl;
import com.samsung.android.community.databinding.BoardItemHeaderBindingImpl;
import com.samsung.android.community.databinding.CommentUserInfoBindingImpl;
import com.samsung.android.community.databinding.ContestListFragmentBindingImpl;
import com.samsung.android.community.databinding.ContestListItemBindingImpl;
import com.samsung.android.community.databinding.DetailCommentAcceptedSolutionBindingImpl;
import com.samsung.android.community.databinding.DetailCommentHeaderLayoutBindingImpl;
import com.samsung.android.community.databinding.DetailCommentItemAttachmentLayoutBindingImpl;
import com.samsung.android.community.databinding.DetailCommentMainItemBindingImpl;
import com.samsung.android.community.databinding.DetailContestPostLayoutBindingImpl;
import com.samsung.android.community.databinding.DetailHeaderLayoutBindingImpl;
import com.samsung.android.community.databinding.DetailLikeLayoutBindingImpl;
import com.samsung.android.community.databinding.EmptyViewHolderBindingImpl;
import com.samsung.android.community.databinding.FeedFragmentBindingImpl;
import com.samsung.android.community.databinding.ForumChooserBoardItemBindingImpl;
import com.samsung.android.community.databinding.FragmentContestPostListBindingImpl;
import com.samsung.android.community.databinding.FragmentContestPostingBindingImpl;
import com.samsung.android.community.databinding.LayoutContestDetailBindingImpl;
import com.samsung.android.community.databinding.MyCommunityCommentItemBindingImpl;
import com.samsung.android.community.databinding.MyCommunityProfileEditBindingImpl;
import com.samsung.android.community.databinding.MyCommunityProfileEditBindingSw523dpImpl;
import com.samsung.android.community.databinding.MyCommunityRefreshRecyclerViewBindingImpl;
import com.samsung.android.community.databinding.MyProfileAvatarListItemBindingImpl;
import com.samsung.android.community.databinding.PostingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here is stateless apart from the two static tables, so one instance can answer
 * calls for any view and any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are internal indexes 1 to 29, which are the case
     * labels in getDataBinder; the initial capacity 29 matches the number of layouts put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // The index given to each layout must equal the case label in getDataBinder that builds
        // its binding, so adding or reordering a layout means changing both places together.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_contest_empty_item, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_fragment, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_header, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_item, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_item_contest, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_item_footer, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_item_gallery, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_item_header, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_user_info, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contest_list_fragment, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contest_list_item, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comment_accepted_solution, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comment_header_layout, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comment_item_attachment_layout, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comment_main_item, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_contest_post_layout, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_header_layout, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_like_layout, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_holder, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fragment, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_chooser_board_item, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_post_list, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_posting, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contest_detail, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_community_comment_item, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_community_profile_edit, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_community_refresh_recycler_view, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_avatar_list_item, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.posting_fragment, 29);
    }

    /**
     * Returns null when the layout id is not one of this module's layouts, so the caller can try
     * other mappers. For a known layout it returns a binding or throws, and it never returns null
     * there. For example, R.layout.board_item looks up index 4, and a view tagged
     * "layout/board_item_0" gets a new BoardItemBindingImpl.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and every stored index is 1 or more, so
        // 0 here means the layout id is unknown.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This check comes before the tag is read, so an unknown layout with an untagged view
        // yields null rather than an exception.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root view's tag records which layout file the view was inflated from. It is compared
        // by equals against string constants, so a tag of any other type never matches and leads
        // to an IllegalArgumentException in its case.
        Object tag = view.getTag();
        // A known layout whose root view has no tag cannot be matched to a binding class, so this
        // is treated as an error instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the tag string(s) listed for its layout and throws otherwise. A
        // view inflated from board_fragment but passed with the board_item layout id lands in case
        // 4, fails the "layout/board_item_0" comparison and throws with the received tag in the
        // message.
        switch(localizedLayoutId) {
            case 1:
                // The literal comparison is done on the constant side, so equals still works for
                // any tag object type.
                if ("layout/board_contest_empty_item_0".equals(tag)) {
                    return new BoardContestEmptyItemBindingImpl(dataBindingComponent, view);
                }
                // Reached when the layout id is known but the tag belongs to another layout or
                // variant; the message names the expected layout and shows the tag actually
                // received.
                throw new IllegalArgumentException("The tag for board_contest_empty_item is invalid. Received: " + tag);
            case 2:
                if ("layout/board_fragment_0".equals(tag)) {
                    return new BoardFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/board_header_0".equals(tag)) {
                    return new BoardHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_header is invalid. Received: " + tag);
            case 4:
                if ("layout/board_item_0".equals(tag)) {
                    return new BoardItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item is invalid. Received: " + tag);
            case 5:
                if ("layout/board_item_contest_0".equals(tag)) {
                    return new BoardItemContestBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_contest is invalid. Received: " + tag);
            case 6:
                if ("layout/board_item_footer_0".equals(tag)) {
                    return new BoardItemFooterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_footer is invalid. Received: " + tag);
            case 7:
                if ("layout/board_item_gallery_0".equals(tag)) {
                    return new BoardItemGalleryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_gallery is invalid. Received: " + tag);
            case 8:
                if ("layout/board_item_header_0".equals(tag)) {
                    return new BoardItemHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_header is invalid. Received: " + tag);
            case 9:
                if ("layout/comment_user_info_0".equals(tag)) {
                    return new CommentUserInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for comment_user_info is invalid. Received: " + tag);
            case 10:
                if ("layout/contest_list_fragment_0".equals(tag)) {
                    return new ContestListFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for contest_list_fragment is invalid. Received: " + tag);
            case 11:
                if ("layout/contest_list_item_0".equals(tag)) {
                    return new ContestListItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for contest_list_item is invalid. Received: " + tag);
            case 12:
                if ("layout/detail_comment_accepted_solution_0".equals(tag)) {
                    return new DetailCommentAcceptedSolutionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_comment_accepted_solution is invalid. Received: " + tag);
            case 13:
                if ("layout/detail_comment_header_layout_0".equals(tag)) {
                    return new DetailCommentHeaderLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_comment_header_layout is invalid. Received: " + tag);
            case 14:
                if ("layout/detail_comment_item_attachment_layout_0".equals(tag)) {
                    return new DetailCommentItemAttachmentLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_comment_item_attachment_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/detail_comment_main_item_0".equals(tag)) {
                    return new DetailCommentMainItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_comment_main_item is invalid. Received: " + tag);
            case 16:
                if ("layout/detail_contest_post_layout_0".equals(tag)) {
                    return new DetailContestPostLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_contest_post_layout is invalid. Received: " + tag);
            case 17:
                if ("layout/detail_header_layout_0".equals(tag)) {
                    return new DetailHeaderLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_header_layout is invalid. Received: " + tag);
            case 18:
                if ("layout/detail_like_layout_0".equals(tag)) {
                    return new DetailLikeLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detail_like_layout is invalid. Received: " + tag);
            case 19:
                if ("layout/empty_view_holder_0".equals(tag)) {
                    return new EmptyViewHolderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for empty_view_holder is invalid. Received: " + tag);
            case 20:
                if ("layout/feed_fragment_0".equals(tag)) {
                    return new FeedFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
            case 21:
                if ("layout/forum_chooser_board_item_0".equals(tag)) {
                    return new ForumChooserBoardItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forum_chooser_board_item is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_contest_post_list_0".equals(tag)) {
                    return new FragmentContestPostListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contest_post_list is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_contest_posting_0".equals(tag)) {
                    return new FragmentContestPostingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contest_posting is invalid. Received: " + tag);
            case 24:
                if ("layout/layout_contest_detail_0".equals(tag)) {
                    return new LayoutContestDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_contest_detail is invalid. Received: " + tag);
            case 25:
                if ("layout/my_community_comment_item_0".equals(tag)) {
                    return new MyCommunityCommentItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_community_comment_item is invalid. Received: " + tag);
            // my_community_profile_edit is the only layout with two tags, because it exists both
            // in the default layout folder and in a layout-sw523dp folder. The tag shows which
            // file was inflated, and each file gets its own binding class even though both share
            // one layout id.
            case 26:
                // The sw523dp variant is checked first. The two tags differ, so the order does not
                // change which tag matches which class; either tag maps to exactly one class.
                if ("layout-sw523dp/my_community_profile_edit_0".equals(tag)) {
                    return new MyCommunityProfileEditBindingSw523dpImpl(dataBindingComponent, view);
                }
                // Default-folder variant of the same layout id, built with
                // MyCommunityProfileEditBindingImpl; any third tag falls through to the exception
                // below.
                if ("layout/my_community_profile_edit_0".equals(tag)) {
                    return new MyCommunityProfileEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_community_profile_edit is invalid. Received: " + tag);
            case 27:
                if ("layout/my_community_refresh_recycler_view_0".equals(tag)) {
                    return new MyCommunityRefreshRecyclerViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_community_refresh_recycler_view is invalid. Received: " + tag);
            case 28:
                if ("layout/my_profile_avatar_list_item_0".equals(tag)) {
                    return new MyProfileAvatarListItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_profile_avatar_list_item is invalid. Received: " + tag);
            case 29:
                if ("layout/posting_fragment_0".equals(tag)) {
                    return new PostingFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for posting_fragment is invalid. Received: " + tag);
            // Taken only for an index that is in the lookup table but has no case here. With the
            // current table, indexes 1 to 29 all have cases.
            default:
                return null;
        }
    }

    /**
     * Overload for a layout whose root is given as several views. It never builds a binding
     * itself. It returns null when the array is null or empty, when the layout is not in this
     * module, or when the first view has a tag, and it throws only for a known layout whose first
     * view has no tag. For example, two views for R.layout.feed_fragment with views[0] tagged give
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The conditions short-circuit from left to right, so views[0] is read only after the
        // array is known to be non-null and non-empty and the layout is known.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is known and views[0].getTag() is null.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a tag string such as "layout/board_item_0" to its layout resource id, here
     * R.layout.board_item, and returns 0 for a null or unrecognized tag. Both profile-edit tags
     * return the same R.layout.my_community_profile_edit id.
     */
    public int getLayoutId(String tag) {
        // The null check stops the map lookup from running on a null key, so a null tag is treated
        // the same as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys is the first use of InnerLayoutIdLookup, so under Java class
        // initialization its static block fills the map at this point and not when
        // DataBinderMapperImpl itself loads.
        Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal != null) {
            // The Integer is auto-unboxed here; tmpVal was already checked for null, so unboxing
            // cannot fail.
            return tmpVal;
        }
        return 0;
    }

    /**
     * Builds a new list with two new mapper instances on each call; the capacity of 2 matches the
     * two entries added.
     */
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(2);
        // Mapper from the androidx data-binding library's baseAdapters package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper from the com.samsung.android.voc.common package, created with its fully qualified
        // name because it shares this class's simple name.
        result.add(new com.samsung.android.voc.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeping the tag map in its own nested class means it is filled only when getLayoutId first
     * needs it, separate from the sparse array filled when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 30 entries, one for each tag the switch accepts: 29 layouts plus the extra sw523dp
         * tag for my_community_profile_edit. Keys must match the tag literals in getDataBinder
         * exactly, since the two tables are kept in step by hand.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(30);

        static {
            sKeys.put("layout/board_contest_empty_item_0", Integer.valueOf(R.layout.board_contest_empty_item));
            sKeys.put("layout/board_fragment_0", Integer.valueOf(R.layout.board_fragment));
            sKeys.put("layout/board_header_0", Integer.valueOf(R.layout.board_header));
            sKeys.put("layout/board_item_0", Integer.valueOf(R.layout.board_item));
            sKeys.put("layout/board_item_contest_0", Integer.valueOf(R.layout.board_item_contest));
            sKeys.put("layout/board_item_footer_0", Integer.valueOf(R.layout.board_item_footer));
            sKeys.put("layout/board_item_gallery_0", Integer.valueOf(R.layout.board_item_gallery));
            sKeys.put("layout/board_item_header_0", Integer.valueOf(R.layout.board_item_header));
            sKeys.put("layout/comment_user_info_0", Integer.valueOf(R.layout.comment_user_info));
            sKeys.put("layout/contest_list_fragment_0", Integer.valueOf(R.layout.contest_list_fragment));
            sKeys.put("layout/contest_list_item_0", Integer.valueOf(R.layout.contest_list_item));
            sKeys.put("layout/detail_comment_accepted_solution_0", Integer.valueOf(R.layout.detail_comment_accepted_solution));
            sKeys.put("layout/detail_comment_header_layout_0", Integer.valueOf(R.layout.detail_comment_header_layout));
            sKeys.put("layout/detail_comment_item_attachment_layout_0", Integer.valueOf(R.layout.detail_comment_item_attachment_layout));
            sKeys.put("layout/detail_comment_main_item_0", Integer.valueOf(R.layout.detail_comment_main_item));
            sKeys.put("layout/detail_contest_post_layout_0", Integer.valueOf(R.layout.detail_contest_post_layout));
            sKeys.put("layout/detail_header_layout_0", Integer.valueOf(R.layout.detail_header_layout));
            sKeys.put("layout/detail_like_layout_0", Integer.valueOf(R.layout.detail_like_layout));
            sKeys.put("layout/empty_view_holder_0", Integer.valueOf(R.layout.empty_view_holder));
            sKeys.put("layout/feed_fragment_0", Integer.valueOf(R.layout.feed_fragment));
            sKeys.put("layout/forum_chooser_board_item_0", Integer.valueOf(R.layout.forum_chooser_board_item));
            sKeys.put("layout/fragment_contest_post_list_0", Integer.valueOf(R.layout.fragment_contest_post_list));
            sKeys.put("layout/fragment_contest_posting_0", Integer.valueOf(R.layout.fragment_contest_posting));
            sKeys.put("layout/layout_contest_detail_0", Integer.valueOf(R.layout.layout_contest_detail));
            sKeys.put("layout/my_community_comment_item_0", Integer.valueOf(R.layout.my_community_comment_item));
            // Two keys, this one and the next, map to the same layout id, so the map is not
            // one-to-one, and going from layout id back to a tag is not possible through it.
            sKeys.put("layout-sw523dp/my_community_profile_edit_0", Integer.valueOf(R.layout.my_community_profile_edit));
            sKeys.put("layout/my_community_profile_edit_0", Integer.valueOf(R.layout.my_community_profile_edit));
            sKeys.put("layout/my_community_refresh_recycler_view_0", Integer.valueOf(R.layout.my_community_refresh_recycler_view));
            sKeys.put("layout/my_profile_avatar_list_item_0", Integer.valueOf(R.layout.my_profile_avatar_list_item));
            sKeys.put("layout/posting_fragment_0", Integer.valueOf(R.layout.posting_fragment));
        }
    }
}
