/*
 * Builds the user's community profile page and keeps its counts in step with the server.
 * onCreateView takes the base profile layout and hosts either the nickname editor or the profile
 * sub-page in the myPageFiller container. It first shows post, comment and favorite counts from
 * cached member data and counts local drafts in the app database. It then asks the server for
 * fresh counts and the nickname, and writes them back to the screen and the cache. The packageName
 * field, read from the launching intent, picks which category id is sent to the server and which
 * category ids filter the draft count.
 */
package com.samsung.android.community.ui.mypage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.MyPageInfoGetResponseVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.util.ToastUtil;
import com.samsung.android.voc.common.database.AppDatabase;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;

public class MyPageFragment extends ProfileBaseFragment {
    /**
     * Button that leads to the main tab screen; its width is set in onCreateView and again on
     * every configuration change, so onConfigurationChanged relies on onCreateView having assigned
     * it.
     */
    private Button mCommListBut;
    /**
     * Stays empty unless the launching intent has launchType 2; an empty value makes onCreateView
     * use the BOARD category's id and count drafts without a category filter.
     */
    private String packageName = "";

    /**
     * Arguments start as an empty bundle, so fromBoard and showEdit read as false unless the
     * caller adds them afterwards.
     */
    public static MyPageFragment newInstance() {
        MyPageFragment fragment = new MyPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // The base class inflates the profile layout; the views looked up below come from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Kept final so the server callback below can show or hide the new-comment marker.
        final View newAlertIv = view.findViewById(R.id.myPagePostNewV);
        mCommListBut = (Button) view.findViewById(R.id.myPageCommListBut);

        // Unless opened from a board, the button finishes this activity and opens the community
        // tab of the main tab activity through an explicit component with a VIEW deep link.
        if (!getArguments().getBoolean("fromBoard", false)) {
            mCommListBut.setVisibility(View.VISIBLE);
            mCommListBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.samsung.android.voc", "com.samsung.android.voc.main.TabMainActivity"));
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("voc://activity/communitytab"));
                        activity.startActivity(intent);
                        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_COMMUNITY_TAB);
                    }
                }
            });

            // An unattached copy of the button is measured with unspecified specs (0, 0) to get
            // its natural width, and the visible button gets at least half the screen width; for
            // example, a measured 300 px on a 1080 px screen becomes 540.
            Button mCommListButMeasure = (Button) inflater.inflate(R.layout.my_page_measure_button, null);
            mCommListButMeasure.measure(0, 0);
            int textSize = mCommListButMeasure.getMeasuredWidth();
            if (textSize < DeviceUtil.getScreenWidth() / 2) {
                textSize = DeviceUtil.getScreenWidth() / 2;
            }
            mCommListBut.setWidth(textSize);
        } else {
            mCommListBut.setVisibility(View.GONE);
        }

        // Sets up the optional nickname-delete button when the layout has one.
        forTest(view);

        if (getChildFragmentManager() != null) {
            // A sub-page is added only when the child back stack is empty, so a recreated view
            // does not stack a second copy on top of a restored one.
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                if (getArguments() != null && getArguments().getBoolean("showEdit")) {
                    // showEdit is cleared before the editor is added, so a later onCreateView with
                    // an empty stack shows the profile sub-page instead of reopening the editor.
                    getArguments().putBoolean("showEdit", false);
                    getChildFragmentManager().beginTransaction().replace(R.id.myPageFiller,
                        new NickNameSubFragment(),
                        NickNameSubFragment.class.getName()).addToBackStack(
                        NickNameSubFragment.class.getName()).commitAllowingStateLoss();
                } else {
                    Bundle bb = new Bundle();
                    bb.putBoolean("self", true);
                    Fragment subFrag = new MyPageSubFragment();
                    subFrag.setArguments(bb);
                    getChildFragmentManager().beginTransaction()
                        .replace(R.id.myPageFiller, subFrag, MyPageSubFragment.class.getName())
                        .addToBackStack(MyPageSubFragment.class.getName()).commitAllowingStateLoss();
                }
            }
        } else {
            Log.error("null");
        }

        setPostsVisible(true);
        setCommentsVisible(true);
        setFavoritesVisible(true);
        setDraftsVisible(true);
        // Cached counts appear first; the server callback below replaces them once it answers.
        setPostsCount(CommunityMemberData.getInstance().getPostCount());
        setCommentsCount(CommunityMemberData.getInstance().getCommentCount());
        setFavoritesCount(CommunityMemberData.getInstance().getFavoriteCount());

        Bundle b = getActivity().getIntent().getExtras();
        // packageName is read only when launchType is 2; any other value keeps it empty.
        if (b != null && b.getInt("launchType", -1) == 2) {
            packageName = b.getString("packageName", "");
            Log.debug("package Name: " + packageName);
        }

        String size;
        // With no packageName the server gets the BOARD category's id, or "-1" when no BOARD
        // category exists, and every draft is counted.
        if (packageName == null || packageName.length() == 0) {
            size = CategoryManager.getInstance().getCategoryByMeta("BOARD") != null
                ? CategoryManager.getInstance().getCategoryByMeta("BOARD").getVo().getId() : "-1";
            setDraftsCount(getDraftCount(null));
        } else {
            Category category = CategoryManager.getInstance().getCategoryByMeta(packageName);
            if (category != null) {
                size = category.getVo().getId();
                ArrayList<String> ids = new ArrayList<>();
                // Drafts are counted only in the category ids that addCategoryIds collects from
                // this category.
                DraftRecyclerAdapter.addCategoryIds(category, ids);
                setDraftsCount(getDraftCount(ids));
            } else {
                // An unknown packageName falls back to the same BOARD id and unfiltered draft
                // count as the empty case.
                Log.info("PackageName:" + packageName + " is not existed on CategoryManager.");
                size = CategoryManager.getInstance().getCategoryByMeta("BOARD") != null
                    ? CategoryManager.getInstance().getCategoryByMeta("BOARD").getVo().getId() : "-1";
                setDraftsCount(getDraftCount(null));
            }
        }

        // The reply arrives asynchronously and the fragment may be detached by then, which is why
        // isAdded is checked before any view is touched.
        CommunityClient.getInstance().getMypageInfo("" + size, new BaseListener<MyPageInfoGetResponseVO>() {
            public void onSuccess(BaseResponseVO.Result reason, MyPageInfoGetResponseVO response) {
                if (response != null) {
                    if (MyPageFragment.this.isAdded()) {
                        MyPageFragment.this.setPostsCount(response.getPostCount());
                        MyPageFragment.this.setCommentsCount(response.getCommentCount());
                        MyPageFragment.this.setFavoritesCount(response.getFavoriteCount());
                        Log.info(response.getPostCount() + " " + response.getCommentCount() + " " + response.getFavoriteCount() + " " + response.getNewCommentCount());
                        // The new-comment marker is visible only for a positive new-comment count.
                        if (response.getNewCommentCount() > 0) {
                            newAlertIv.setVisibility(View.VISIBLE);
                        } else {
                            newAlertIv.setVisibility(View.INVISIBLE);
                        }
                        // A non-empty server nickname always replaces the cached one, with a
                        // differing value only logged; an empty server nickname clears any cached
                        // one.
                        if (!TextUtils.isEmpty(response.getNickName())) {
                            if (CommunityMemberData.getInstance().getNickname() == null
                                    || !CommunityMemberData.getInstance().getNickname().equals(response.getNickName())) {
                                Log.warning("not equal");
                            }
                            CommunityMemberData.getInstance().setNickname(response.getNickName());
                        } else if (CommunityMemberData.getInstance().getNickname() != null) {
                            Log.error("mismatch");
                            CommunityMemberData.getInstance().clearNickname();
                        }
                    } else {
                        Log.warning("frag not added");
                    }
                } else {
                    // A null body is routed through onFail, so the user sees the same error toast
                    // as for a failed request.
                    onFail(ErrorCode.SERVER_ERROR, "response body is null");
                }
            }

            public void onFail(ErrorCode ec, String msg) {
                Log.error("errorCode:" + ec + " detail:" + msg);
                ToastUtil.show(ec, MyPageFragment.this.getActivity());
            }
        });

        return view;
    }

    /**
     * Each click handler keeps the base behavior and adds a usability event for its tab.
     */
    protected void onPostsClicked() {
        super.onPostsClicked();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_MY_POSTS);
    }

    protected void onCommentsClicked() {
        super.onCommentsClicked();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_MY_COMMENTS);
    }

    protected void onFavoritesClicked() {
        super.onFavoritesClicked();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_MY_FAVORITES);
    }

    protected void onDrafsClicked() {
        super.onDrafsClicked();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_DRAFTS);
    }

    protected String getPageTitle() {
        return getText(R.string.communityMyCommunity).toString();
    }

    /**
     * Counts the drafts the posting page saved. With ids [3, 7] the filter is "categoryId = ? OR
     * categoryId = ?" with arguments {"3", "7"}.
     */
    private int getDraftCount(ArrayList<String> ids) {
        int draftCount = 0;
        // The result is the row count of the cursor from the draft query, read from the app
        // database's readable connection.
        SupportSQLiteDatabase database = AppDatabase.Companion.getInstance(getActivity()).getOpenHelper().getReadableDatabase();
        Cursor cursor;
        String cat;
        if (ids == null) {
            // Null ids means no WHERE clause, so every draft is counted.
            cursor = database.query(DraftRecyclerAdapter.DRAFT_QUERY);
            if (cursor != null) {
                draftCount = cursor.getCount();
            }
        } else {
            // Adds one "categoryId = ?" placeholder per id, so the ids are passed as bound
            // arguments; callers pass null or at least one id, since an empty list leaves cat
            // empty and the substring below gets a negative end index.
            cat = "";
            ArrayList<String> where1 = new ArrayList<>();
            for (String catid : ids) {
                where1.add(catid);
                cat = cat + "categoryId = ? OR ";
            }

            // strip the trailing " OR "
            cat = cat.substring(0, cat.length() - 4);
            Log.debug(cat);
            cursor = database.query(DraftRecyclerAdapter.DRAFT_QUERY + " WHERE " + cat,
                where1.toArray(new String[where1.size()]));
            if (cursor != null) {
                draftCount = cursor.getCount();
            }
        }
        // Both branches leave their cursor here, so it is closed once after counting.
        if (cursor != null) {
            cursor.close();
        }
        return draftCount;
    }

    public void onResume() {
        super.onResume();
        Log.debug("");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the width rule from onCreateView because the screen width changes with
        // orientation.
        Button mCommListButMeasure = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.my_page_measure_button, null);
        mCommListButMeasure.measure(0, 0);
        int textSize = mCommListButMeasure.getMeasuredWidth();
        if (textSize < DeviceUtil.getScreenWidth() / 2) {
            textSize = DeviceUtil.getScreenWidth() / 2;
        }
        mCommListBut.setWidth(textSize);
    }

    protected void updateActionbar() {
        // The page uses the plain toolbar with no options menu, and invalidateOptionsMenu makes
        // the activity rebuild its menu without this fragment's items.
        this.getBaseActivityManager().setToolbarAsActionBar();
        this.setHasOptionsMenu(false);
        this.getActivity().invalidateOptionsMenu();
    }

    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY;
    }

    public void onPause() {
        super.onPause();
        Log.debug("");
    }

    public void onDestroy() {
        super.onDestroy();
        // Tells the sign-in component that the page has closed once the fragment is destroyed.
        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.MY_PAGE_EXIT);
    }

    public void onBackPressed() {
        Log.debug("");
        if (getChildFragmentManager() != null) {
            // The first sub-page is also on the back stack, so only entries above it are popped;
            // for example, profile then editor makes 2 entries, so back returns to the profile,
            // and a second back goes to the base class.
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } else {
            Log.error("null");
            super.onBackPressed();
        }
        // The back event is logged whichever branch ran.
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_BACK);
    }

    private void forTest(View v) {
        // The delete button exists only in some layouts; it is enabled only while signed in and is
        // disabled after a successful delete.
        final Button deleteBut = (Button) v.findViewById(R.id.testDeleteNick);
        if (deleteBut != null) {
            deleteBut.setEnabled(CommunitySignIn.getInstance().isSignedIn());
            deleteBut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CommunityClient.getInstance().deleteNickname(new BaseListener<Boolean>() {
                        public void onSuccess(BaseResponseVO.Result reason, Boolean aBoolean) {
                            Log.debug("deleted");
                            CommunityMemberData.getInstance().clearNickname();
                            deleteBut.setEnabled(false);
                        }

                        public void onFail(ErrorCode ec, String msg) {
                            ToastUtil.show(ec, MyPageFragment.this.getActivity());
                        }
                    });
                }
            });
        }
    }
}
