/*
 * Backs the OS beta normal-post screen by submitting a new post through OSNormalPostModel and
 * building the button sets for the rich-text editor toolbar. publishPost packs its arguments into
 * a request map and hands it to the model with a callback. On success the callback reports to the
 * attached view, then routes to the returned post URL. Each button builder creates fresh
 * EditorRichButton instances from the held activity, so every call returns new views. The activity
 * is held weakly, while the fragment is held strongly and used for routing and for its context.
 */
package com.samsung.android.voc.club.ui.osbeta.post.normalpost;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.EmojiCategory;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OSNormalPostPresenter extends BasePresenter<OSNormalPostContract.IView> {
    private OSNormalPostModel mNormalPostModel;
    /**
     * Weak so the presenter does not keep the activity alive; get() yields null once the activity
     * has been collected.
     */
    private WeakReference<FragmentActivity> mContext;
    private OSNormalPostFragment fragment;

    public OSNormalPostPresenter(FragmentActivity context, OSNormalPostFragment fragment) {
        this.mContext = new WeakReference<>(context);
        // The model comes from the base presenter's getModel rather than being constructed here.
        this.mNormalPostModel = getModel(OSNormalPostModel.class);
        this.fragment = fragment;
    }

    /**
     * Submits a new post asynchronously: the result arrives in the HttpEntity callbacks, not as a
     * return value. The request always sends PId 0 and TId as fId. Every other argument goes into
     * the map unchanged under its key.
     */
    public void publishPost(int fId, String subject, String mainContent, String isDraft, String mImgCode, String postoken) {
        //参数： PId =0,
        //         TId, 所选择的板块ID
        //        Title, 帖子标题
        //        Content, 帖子内容,
        //        Img,
        //        ImgCode,
        //        PostToken
        Map postMap = new HashMap<>();
        postMap.put("PId", 0);
        postMap.put("TId", fId);
        postMap.put("Title", subject);
        postMap.put("Content", mainContent);
        postMap.put("Img", isDraft);
        postMap.put("ImgCode", mImgCode);
        postMap.put("PostToken", postoken);

        mNormalPostModel.publishNormalPost(postMap, new HttpEntity<ResponseData<PostBean>>() {
            @Override
            public void onSuccess(ResponseData<PostBean> normalPostResponseData) {
                // The view may have been detached by the time the response arrives; returning here
                // drops the result instead of calling into a missing view.
                if (mView == null)
                    return;
                mView.showSuccess(normalPostResponseData);
                // Success is shown before this check, so a response without data still reports
                // success but triggers no navigation.
                if (normalPostResponseData.getData() == null)
                    return;
                // Opens the created post by its URL, routing from the fragment with the activity
                // as the router's context.
                RouterManager.get(mContext.get()).routeBy(fragment, normalPostResponseData.getData().getPostUrl());
            }

            @Override
            public void onError(String msg) {
                if (mView == null)
                    return;
                mView.showFail(msg);
            }

            @Override
            public void onFinish() {
                // Runs after success or error; it only logs and leaves view state alone.
                SCareLog.d("OSNormalPostPresenter->onFinish");
            }
        });
    }

    /**
     * Builds the five first-level toolbar buttons in fixed order: font, bold, insert image, insert
     * emoji, text colour. Each gets an off icon, an on icon and its RichType. List index is
     * display order, so adding a button needs a larger count and a new inflateData line at the
     * next index.
     */
    public List<EditorRichButton> getRichBtnList() {
        int width = 25;
        DeviceUtil.dp2px(fragment.getContext(), width);
        int height = 25;
        DeviceUtil.dp2px(fragment.getContext(), height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
        List<EditorRichButton> list = new ArrayList<>();


        int size = 5;
        for (int i = 0; i < size; i++) {
            EditorRichButton btn = new EditorRichButton(mContext.get());
            btn.setFocusable(true);
            list.add(btn);
        }
        list.get(0).inflateData(R.mipmap.club_post_ic_t, R.mipmap.club_ic_t_on, EditorRichButton.RichType.TEXT_FONT);
        list.get(0).setFirstLevel(true);
        list.get(1).inflateData(R.mipmap.club_post_ic_b, R.mipmap.club_ic_b_on, EditorRichButton.RichType.TEXT_BOLD);
        list.get(1).setFirstLevel(true);
        list.get(2).inflateData(R.mipmap.club_post_ic_posting_img, R.mipmap.club_ic_posting_img_on, EditorRichButton.RichType.INSERT_IMG);
        list.get(2).setFirstLevel(true);
        list.get(3).inflateData(R.mipmap.club_post_ic_expression, R.mipmap.club_ic_expression_on, EditorRichButton.RichType.INSERT_EMOJI);
        list.get(3).setFirstLevel(true);
        list.get(4).inflateData(R.mipmap.club_post_ic_edit, R.mipmap.club_ic_edit_on, EditorRichButton.RichType.TEXT_COLOR);
        list.get(4).setFirstLevel(true);

        return list;

    }


    /**
     * Builds the secondary font buttons: italic first, then headings from 4 down to 1. Each has a
     * white and a normal icon and the shared selector background. The heading buttons also pass a
     * trailing int to inflateData, rising 2, 4, 5, 6 as the heading number falls.
     */
    public List<EditorRichButton> getFontSecList() {
        List<EditorRichButton> list = new ArrayList<>();
        int SIZE = 5;

        for (int i = 0; i < SIZE; i++) {
            list.add(new EditorRichButton(mContext.get()));
        }

        list.get(0).inflateData(R.mipmap.club_ic_post_italic_white, R.mipmap.club_ic_post_italic, EditorRichButton.RichType.TEXT_ITALIC, R.drawable.club_post_graydeep_nothing_selector);
        list.get(1).inflateData(R.mipmap.club_ic_post_h4_white, R.mipmap.club_ic_post_h4, EditorRichButton.RichType.TEXT_FONT_4, R.drawable.club_post_graydeep_nothing_selector, 2);
        list.get(2).inflateData(R.mipmap.club_ic_post_h3_white, R.mipmap.club_ic_post_h3, EditorRichButton.RichType.TEXT_FONT_3, R.drawable.club_post_graydeep_nothing_selector, 4);
        list.get(3).inflateData(R.mipmap.club_ic_post_h2_white, R.mipmap.club_ic_post_h2, EditorRichButton.RichType.TEXT_FONT_2, R.drawable.club_post_graydeep_nothing_selector, 5);
        list.get(4).inflateData(R.mipmap.club_ic_post_h1_white, R.mipmap.club_ic_post_h1, EditorRichButton.RichType.TEXT_FONT_1, R.drawable.club_post_graydeep_nothing_selector, 6);
        return list;
    }

    /**
     * Delegates to the EmojiManager singleton with the held activity; nothing is cached in this
     * presenter.
     */
    public List<EmojiCategory> getEmojiData() {
        return EmojiManager.getInstance().getEmojiCategoryList(mContext.get());

    }


    /**
     * @return 返回颜色设置的文字列表9个
     */
    public List<EditorRichButton> getFontColorSecList() {
        // Each colour button uses the same drawable for both states and carries its colour as an
        // rgb(r,g,b) string passed to inflateData.
        List<EditorRichButton> list = new ArrayList<>();
        int size = 9;

        for (int i = 0; i < size; i++) {
            list.add(new EditorRichButton(mContext.get()));
        }
        list.get(0).inflateData(R.drawable.club_post_shape_color_btn_black, R.drawable.club_post_shape_color_btn_black, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(0,0,0)");
        list.get(1).inflateData(R.drawable.club_post_shape_color_btn_red, R.drawable.club_post_shape_color_btn_red, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,13,15)");
        list.get(2).inflateData(R.drawable.club_post_shape_color_btn_greendeep, R.drawable.club_post_shape_color_btn_greendeep, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(1,128,0)");
        list.get(3).inflateData(R.drawable.club_post_shape_color_btn_greentint, R.drawable.club_post_shape_color_btn_greentint, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(0,204,101)");
        list.get(4).inflateData(R.drawable.club_post_shape_color_btn_yellow, R.drawable.club_post_shape_color_btn_yellow, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(254,255,1)");
        list.get(5).inflateData(R.drawable.club_post_shape_color_btn_cyan, R.drawable.club_post_shape_color_btn_cyan, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(1,255,255)");
        list.get(6).inflateData(R.drawable.club_post_shape_color_btn_blue, R.drawable.club_post_shape_color_btn_blue, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(43,153,204)");
        list.get(7).inflateData(R.drawable.club_post_shape_color_btn_orange, R.drawable.club_post_shape_color_btn_orange, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,102,0)");
        list.get(8).inflateData(R.drawable.club_post_shape_color_btn_pink, R.drawable.club_post_shape_color_btn_pink, EditorRichButton.RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector, "rgb(255,1,255)");
        return list;
    }

}
