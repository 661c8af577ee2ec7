/*
 * Presenter for the post-composing screen. It asks PostMainModel for post options and draft
 * details and passes each callback result to the attached view. It also offers helpers that the
 * screen calls directly: post-type labels, form checks, hiding fragments and setting up the topic
 * list. Both network callbacks read the shared mView and stop once it is null, so results that
 * arrive after the view detaches are dropped. When either load fails with the data-conversion
 * message, the failure is also reported through ErrorPostUtil under that request's path before the
 * view is told.
 */
package com.samsung.android.voc.club.ui.post;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.post.live.LiveFragment;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;
import com.samsung.android.voc.club.ui.post.myutils.SelectTopicsAdapter;
import com.samsung.android.voc.club.ui.post.photo.PhotoFragment;
import com.samsung.android.voc.club.ui.post.post.PostFragment1;
import com.samsung.android.voc.club.ui.post.voc.PostVocFragment;
import com.samsung.android.voc.club.ui.post.vote.VoteFragment1;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PostMainPresenter extends BasePresenter<PostMainContract.IView> {
    /**
     * Set once in the constructor and used by both loadOption and getDraftData.
     */
    private PostMainModel mPostMainModel;

    public PostMainPresenter() {
        mPostMainModel = getModel(PostMainModel.class);
    }


    //result 为OptionBean.getTitle 用于指定获取TAB。为空获取全部tab
    public void loadOption(String type, final String result) {
        // A null response or null data reaches the view as nothing at all. Otherwise an empty
        // result passes the whole list. A non-empty result keeps only entries whose title equals
        // it exactly: with result "X" and data [A titled "X", B titled "Y", null], the view gets
        // [A].
        this.mPostMainModel.getOptions(type, new HttpEntity<ResponseData<List<OptionBean>>>() {
            public void onFinish() {
            }

            public void onSuccess(ResponseData<List<OptionBean>> optionBean) {
                if (PostMainPresenter.this.mView != null) {
                    if (optionBean == null) {
                        return;
                    }
                    if (optionBean.getData() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        ((PostMainContract.IView) PostMainPresenter.this.mView).loadOptionSuccess(optionBean.getData());
                        return;
                    }
                    // The filtered list may be empty, and it is still delivered as a success.
                    List<OptionBean> newOpList = new ArrayList<>();
                    for (OptionBean bean : optionBean.getData()) {
                        if (bean != null && result.equals(bean.getTitle())) {
                            newOpList.add(bean);
                        }
                    }
                    ((PostMainContract.IView) PostMainPresenter.this.mView).loadOptionSuccess(newOpList);
                }
            }

            public void onError(String errInfo) {
                // A null error message is dropped, so the view is not told of that failure.
                if (PostMainPresenter.this.mView != null && errInfo != null) {
                    // Only this exact message is also reported, tagged with the options endpoint
                    // path.
                    if (errInfo.equals("数据转换异常")) {
                        ErrorPostUtil.PostErrorForUM("post/getoptions");
                    }
                    ((PostMainContract.IView) PostMainPresenter.this.mView).loadOptionError(errInfo);
                }
            }
        });
    }

    public void cleanFocus(BaseActivity activity) {
        // Clearing the focused view releases focus without knowing which field held it. An
        // activity with nothing focused is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * type must be non-null, because equals is called on it. Any type other than the two constants
     * yields an empty list.
     */
    public ArrayList<String> getPostTypeDatas(String type, BaseActivity activity, boolean isAdministrator, String result) {
        ArrayList<String> postTypeDatas = new ArrayList<>();
        // Normal posts give, in order: post, photo (only when result is empty), vote, voc, and
        // live (only for administrators). So an administrator with a non-empty result gets four
        // labels: post, vote, voc, live.
        if (type.equals(PostMainActivity3.LOAD_NORMAL_OPTION)) {
            postTypeDatas.add(activity.getResources().getString(R.string.club_post_posttext));
            if (TextUtils.isEmpty(result)) {
                postTypeDatas.add(activity.getResources().getString(R.string.club_post_phototext));
            }
            postTypeDatas.add(activity.getResources().getString(R.string.club_post_votetext));
            postTypeDatas.add(activity.getResources().getString(R.string.club_post_voc));
            if (isAdministrator) {
                postTypeDatas.add(activity.getResources().getString(R.string.club_post_livetext));
            }
        } else if (type.equals(PostMainActivity3.LOAD_STARCLUB_OPTION)) {
            postTypeDatas.add(activity.getResources().getString(R.string.club_post_posttext));
            postTypeDatas.add(activity.getResources().getString(R.string.club_post_votetext));
        }
        return postTypeDatas;
    }

    public boolean checkOption(BaseActivity activity, String lv3result, String toptips,
                               boolean isHaveTopics, int topicsTip) {
        boolean isOption;
        // The option is taken as chosen when the label no longer shows either of the two
        // placeholder texts.
        String mText = ((TextView) activity.findViewById(R.id.tv_club_activity_postcommon_option)).getText().toString();
        Log.d("_optionCheck", mText);
        if (mText.equals(activity.getResources().getString(R.string.club_post_selectoptions))) {
            isOption = false;
        } else if (mText.equals(activity.getResources().getString(R.string.club_post_photograph_optiondefault))) {
            isOption = false;
        } else {
            isOption = true;
        }
        boolean isLV3 = false;
        boolean isTopic = false;
        if (lv3result != null) {
            isLV3 = true;
        }
        // When the section has no topics, no topic choice is needed.
        if (toptips != null || !isHaveTopics) {
            isTopic = true;
        }
        // When topics exist, topicsTip must be at least 1. With isHaveTopics true, toptips "a" and
        // topicsTip 0, the result is false.
        if (topicsTip < 1 && isHaveTopics) {
            isTopic = false;
        }
        // The form passes only when an option label is set, lv3result is non-null and the topic
        // rule holds.
        return isOption && isLV3 && isTopic;
    }

    public int strTimes(String str, String type) {
        // Counts how often type occurs in str, overlaps included, because each step skips only one
        // character past the match start. ">" in "A>B>C" gives 2, and "aa" in "aaa" also gives 2.
        int indexNew = str.indexOf(type);
        int i = 0;
        while (indexNew != -1) {
            i++;
            str = str.substring(str.indexOf(type) + 1);
            indexNew = str.indexOf(type);
        }
        return i;
    }

    /**
     * Only queues hide operations and skips null fragments. The caller must still commit the
     * transaction for them to take effect.
     */
    public void hideFragment(FragmentTransaction mFragmentSaction, PostFragment1 mPostFragment1, VoteFragment1 mVoteFragment1, PhotoFragment mPhotoFragment1, PostVocFragment mPostVocFragment1, LiveFragment mLiveFragment) {
        if (mPostFragment1 != null) {
            mFragmentSaction.hide(mPostFragment1);
        }
        if (mVoteFragment1 != null) {
            mFragmentSaction.hide(mVoteFragment1);
        }
        if (mLiveFragment != null) {
            mFragmentSaction.hide(mLiveFragment);
        }
        if (mPhotoFragment1 != null) {
            mFragmentSaction.hide(mPhotoFragment1);
        }
        if (mPostVocFragment1 != null) {
            mFragmentSaction.hide(mPostVocFragment1);
        }
    }

    /**
     * 用于显示Topics选择列表
     */
    public void initTopicsView(Context context, List<OptionBean.OptionsBean.TopicsBean> strArr, RecyclerView recyclerView, PostMainContract.OptionTopicsClick listener) {
        // Lays the topics out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        SelectTopicsAdapter mAdapter = new SelectTopicsAdapter(context, strArr, listener);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 选择列表显示
     */
    public void showSelectView(LinearLayout optionsLL, LinearLayout topicsLL, String tip) {
        // A tip with exactly two ">" separators, such as "A>B>C", shows the topics layout. Any
        // other count, such as "A>B", shows the options layout instead.
        int OptionTimes = strTimes(tip, ">");
        if (OptionTimes == 2) {
            topicsLL.setVisibility(View.VISIBLE);
            optionsLL.setVisibility(View.GONE);
        } else {
            topicsLL.setVisibility(View.GONE);
            optionsLL.setVisibility(View.VISIBLE);
        }
    }

    public void getDraftData(long PostCaches) {
        // PostCaches is passed unchanged to the model to pick which draft to fetch.
        this.mPostMainModel.getPostDraftData(PostCaches, new HttpEntity<ResponseData<PostDraftDetailBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseData<PostDraftDetailBean> data) {
                if (PostMainPresenter.this.mView == null) {
                    return;
                }
                // A non-null response is forwarded even when its data is null, so
                // loadDraftDataSuccess can receive null.
                if (data == null) {
                    return;
                }
                ((PostMainContract.IView) PostMainPresenter.this.mView).loadDraftDataSuccess(data.getData());
            }

            @Override
            public void onError(String error) {
                if (PostMainPresenter.this.mView == null) {
                    return;
                }
                if (error == null) {
                    return;
                }
                // Only this exact message is also reported, tagged with the draft endpoint path.
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/getpostdraft");
                }
                ((PostMainContract.IView) PostMainPresenter.this.mView).loadDraftDataError(error);
            }
        });
    }
}
