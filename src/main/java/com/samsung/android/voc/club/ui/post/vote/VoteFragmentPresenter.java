/*
 * Drives the vote-posting screen: it forwards publish and draft requests to VoteFragmentModel,
 * turns the replies into view calls, and builds the rich-text toolbar buttons and emoji data the
 * editor shows. The activity is kept through a WeakReference, while the fragment is held directly
 * and serves as the routing target after a successful publish. Each onSuccess and onError handler
 * checks mView first, so a reply arriving after the view is gone is ignored. The three toolbar
 * builders create fresh EditorRichButton objects on every call and configure them by index.
 */
package com.samsung.android.voc.club.ui.post.vote;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.EmojiCategory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VoteFragmentPresenter extends BasePresenter<VoteFragmentContract.IView> {
    /**
     * Weak so the presenter does not keep the activity alive; get() returns null once it has been
     * collected, and that null is what the button builders and getEmojiData then pass on.
     */
    private WeakReference<FragmentActivity> mContext;


    private VoteFragmentModel mVoteFragmentModel;
    /**
     * Held strongly; its context and the fragment itself are used to route to the new post's URL
     * after a successful publish.
     */
    private VoteFragment1 fragment;

    public VoteFragmentPresenter(FragmentActivity context, VoteFragment1 fragment){
           //实例化弱引用持有的上下文
        mContext = new WeakReference<>(context);
        mVoteFragmentModel = getModel(VoteFragmentModel.class);
        this.fragment = fragment;
        
    }
    /**
     * Publishes a vote; the outcome reaches the view through showPostResult or showError, never as
     * a return value.
     */
    public void getVoteData(int PId, int FId, int ParentFid, int PTid, int TId, String Subject, String Content,
                            String Images, String ImagesCode, String token, int IsAnonymous, String VoteDeadline, List<String> PollOption){
        mVoteFragmentModel.getPostData( PId,  FId,  ParentFid,  PTid,  TId,  Subject,  Content,
                 Images,  ImagesCode,  token,  IsAnonymous,  VoteDeadline, PollOption, new HttpEntity<ResponseData<VoteBean>>() {
                    @Override
                    public void onSuccess(ResponseData<VoteBean> data) {
                        if(mView == null){
                            return;
                        }
                        if(data==null){
                            return;
                        }
                        // Any reply with a non-null status is shown, whether true or false; only
                        // status true with non-null data goes on to open the post.
                        if(data.getStatus() == null){
                            return;
                        }
                        mView.showPostResult(data);
                        if(data.getStatus() && data.getData() != null) {
                            VoteBean voteBean = data.getData();
                            if(voteBean != null){
                                // Routing follows showPostResult, using the URL the server
                                // returned for the new post; the router gets the fragment's
                                // context, not the weak activity.
                                RouterManager.get(fragment.getContext()).routeBy(fragment, voteBean.getPostUrl());
                            }
                        }
                    }
                    @Override
                    public void onError(String votoFragErrorMsg) {
                        if(mView == null){
                            return;
                        }
                        if(votoFragErrorMsg == null){
                            return;
                        }
                        // For this one fixed message text the failure is also reported via
                        // ErrorPostUtil under the tag post/publishvote, then shown like any other
                        // error.
                        if (votoFragErrorMsg.equals("数据转换异常")){
                            ErrorPostUtil.PostErrorForUM("post/publishvote");
                        }
                        mView.showError(votoFragErrorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
       });

    }

    /**
     * Builds the five top-level toolbar buttons in the order font, bold, image, emoji, color; each
     * gets a normal and an "on" icon and is marked first level.
     */
    public List<EditorRichButton> getRichBtnList() {
        List<EditorRichButton> result = new ArrayList<>();
        // Indices 0 to 4 are filled by position below, so the loop count must match the number of
        // inflateData calls or get() throws IndexOutOfBoundsException.
        for (int i =0;i<5;i++){
            result.add(new EditorRichButton(mContext.get()));
        }
        result.get(0).inflateData(R.mipmap.club_post_ic_t, R.mipmap.club_ic_t_on, EditorRichButton.RichType.TEXT_FONT);
        result.get(0).setFirstLevel(true);
        result.get(1).inflateData(R.mipmap.club_post_ic_b, R.mipmap.club_ic_b_on, EditorRichButton.RichType.TEXT_BOLD);
        result.get(1).setFirstLevel(true);
        result.get(2).inflateData(R.mipmap.club_post_ic_posting_img, R.mipmap.club_ic_posting_img_on, EditorRichButton.RichType.INSERT_IMG);
        result.get(2).setFirstLevel(true);
        result.get(3).inflateData(R.mipmap.club_post_ic_expression, R.mipmap.club_ic_expression_on, EditorRichButton.RichType.INSERT_EMOJI);
        result.get(3).setFirstLevel(true);
        result.get(4).inflateData(R.mipmap.club_post_ic_edit, R.mipmap.club_ic_edit_on, EditorRichButton.RichType.TEXT_COLOR);
        result.get(4).setFirstLevel(true);
        return result;
    }

    /**
     * Second-level font buttons: italic, then heading sizes 4 down to 1; the heading entries pass
     * an extra int (2, 4, 5, 6) to inflateData, the italic one does not.
     */
    public List<EditorRichButton> getFontSecList() {
        List<EditorRichButton> result = new ArrayList<>();
        for (int i=0;i<5;i++){
            result.add(new EditorRichButton(mContext.get()));
        }
        result.get(0).inflateData(R.mipmap.club_ic_post_italic_white, R.mipmap.club_ic_post_italic, EditorRichButton.RichType.TEXT_ITALIC, R.drawable.club_post_graydeep_nothing_selector);
        result.get(1).inflateData(R.mipmap.club_ic_post_h4_white, R.mipmap.club_ic_post_h4, EditorRichButton.RichType.TEXT_FONT_4, R.drawable.club_post_graydeep_nothing_selector, 2);
        result.get(2).inflateData(R.mipmap.club_ic_post_h3_white, R.mipmap.club_ic_post_h3, EditorRichButton.RichType.TEXT_FONT_3, R.drawable.club_post_graydeep_nothing_selector, 4);
        result.get(3).inflateData(R.mipmap.club_ic_post_h2_white, R.mipmap.club_ic_post_h2, EditorRichButton.RichType.TEXT_FONT_2, R.drawable.club_post_graydeep_nothing_selector, 5);
        result.get(4).inflateData(R.mipmap.club_ic_post_h1_white, R.mipmap.club_ic_post_h1, EditorRichButton.RichType.TEXT_FONT_1, R.drawable.club_post_graydeep_nothing_selector, 6);
        return result;
    }

    /**
     * Nine color swatches, each using one drawable for both states and carrying its color as a
     * CSS-style rgb() string; for example index 1 uses the red shape with rgb(255,13,15).
     */
    public List<EditorRichButton> getFontColorSecList() {
        List<EditorRichButton> result = new ArrayList<>();
        for (int i=0;i<9;i++){
            result.add(new EditorRichButton(mContext.get()));
        }
        result.get(0).inflateData(R.drawable.club_post_shape_color_btn_black, R.drawable.club_post_shape_color_btn_black, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(0,0,0)");
        result.get(1).inflateData(R.drawable.club_post_shape_color_btn_red, R.drawable.club_post_shape_color_btn_red, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,13,15)");
        result.get(2).inflateData(R.drawable.club_post_shape_color_btn_greendeep, R.drawable.club_post_shape_color_btn_greendeep, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(1,128,0)");
        result.get(3).inflateData(R.drawable.club_post_shape_color_btn_greentint, R.drawable.club_post_shape_color_btn_greentint, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(0,204,101)");
        result.get(4).inflateData(R.drawable.club_post_shape_color_btn_yellow, R.drawable.club_post_shape_color_btn_yellow, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(254,255,1)");
        result.get(5).inflateData(R.drawable.club_post_shape_color_btn_cyan, R.drawable.club_post_shape_color_btn_cyan, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(1,255,255)");
        result.get(6).inflateData(R.drawable.club_post_shape_color_btn_blue, R.drawable.club_post_shape_color_btn_blue, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(43,153,204)");
        result.get(7).inflateData(R.drawable.club_post_shape_color_btn_orange, R.drawable.club_post_shape_color_btn_orange, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,102,0)");
        result.get(8).inflateData(R.drawable.club_post_shape_color_btn_pink, R.drawable.club_post_shape_color_btn_pink, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,1,255)");

        return result;
    }

    /**
     * Delegates to the EmojiManager singleton with the activity, which may be null if the weak
     * reference has been cleared.
     */
    public List<EmojiCategory> getEmojiData() {
        return EmojiManager.getInstance().getEmojiCategoryList(mContext.get());
    }
    /**
     * 发送草稿
     * @param pId
     * @param fId
     * @param parentFid
     * @param ptId
     * @param tId
     * @param title
     * @param content
     * @param token
     * @param type
     * @param endTime
     * @param optionList
     * @param tag
     */
    public void submitVotePostDraft(int pId, int fId, int parentFid, int ptId, int tId, String title, String content, String token, int type, String endTime, List<String> optionList, String tag) {
        // Parameter names change on the way down: type becomes IsAnonymous, endTime becomes
        // VoteDeadline and optionList becomes PollOption in the model call.
        mVoteFragmentModel.submitVotePostDraft(  pId,  fId,  parentFid,  ptId,  tId,  title,  content,
                 token,  type,  endTime,  optionList, tag, new HttpEntity<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        if(mView == null){
                            return;
                        }
                        if(data==null){
                            return;
                        }
                        // Unlike publishing, a draft reply with any non-null status only goes to
                        // showVoteDraftResult; nothing is routed.
                        if(data.getStatus() == null){
                            return;
                        }
                        mView.showVoteDraftResult(data);

                    }
                    @Override
                    public void onError(String error) {
                        if(mView == null){
                            return;
                        }
                        if(error == null){
                            return;
                        }
                        // Matches the same fixed message as the publish path, but reports it under
                        // the tag post/updatephotodraft.
                        if (error.equals("数据转换异常")){
                            ErrorPostUtil.PostErrorForUM("post/updatephotodraft");
                        }
                        mView.showError(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
