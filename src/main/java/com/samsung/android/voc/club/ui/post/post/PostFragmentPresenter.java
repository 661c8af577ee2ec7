/*
 * Sits between the post-editing fragment and PostFragmentModel. It turns form fields into request
 * maps for publishing a post or saving a draft, then passes the outcomes back to the contract
 * view, and it routes to the new post's URL after a successful publish. It also builds the editor
 * toolbar buttons (first-level tools, a font sub-menu and a colour palette) and supplies emoji
 * categories. The activity is held weakly and the fragment strongly, and each network callback
 * checks mView before touching it.
 */
package com.samsung.android.voc.club.ui.post.post;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.GetPlatformMarkerUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.EditorRichButton.RichType;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.EmojiCategory;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostFragmentPresenter extends BasePresenter<PostFragmentContract.IView> {
    private PostFragmentModel mPostFragmentModel;
    /**
     * Held weakly so the presenter does not keep the activity alive; get() yields null once the
     * activity has been collected.
     */
    private WeakReference<FragmentActivity> mContext;
    /**
     * Held strongly; it is the source passed to RouterManager when routing and the Context for dp
     * conversion.
     */
    private PostFragment1 fragment;

    public PostFragmentPresenter(FragmentActivity context,PostFragment1 fragment) {
        mContext = new WeakReference<>(context);
        // The model instance is obtained once through getModel and reused for both the publish and
        // draft requests.
        mPostFragmentModel = getModel(PostFragmentModel.class);
        this.fragment = fragment;
    }
    /**
     * Publishes a post. Each argument goes into the request map under a key spelled exactly like
     * the parameter, plus a PlatformMarker, so renaming a key changes the request sent to the
     * server.
     */
    public void getPostData(int PId, int FId, int ParentFId, int PTId, int TId, String Title, String Content, String Img,String ImgCode , String PostToken){

        Map map = new HashMap();
        map.put("PId", PId);
        map.put("FId", FId);
        map.put("ParentFId", ParentFId);
        map.put("PTId", PTId);
        map.put("TId", TId);
        map.put("Title", Title);
        map.put("Content", Content);
        map.put("Img", Img);
        map.put("ImgCode", ImgCode);
        map.put("PostToken", PostToken);
        // The presenter adds this value itself rather than taking it from the caller; the draft
        // request below does not carry it.
        map.put("PlatformMarker", GetPlatformMarkerUtils.getPlatformMarker());

        mPostFragmentModel.getPostData(map, new HttpEntity<ResponseData<PostBean>>() {

            @Override
            public void onSuccess(ResponseData<PostBean> data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // The view is shown every non-null response, including one whose status is false,
                // before any navigation happens.
                mView.showPostResult(data);
                // Routing happens only when the status is true and a PostBean is present. For
                // example, status true with data holding a post URL opens that URL through
                // RouterManager from this fragment, while status false stops after showPostResult.
                if (data.getStatus()) {
                    if (data.getData() != null) {
                        PostBean bean = data.getData();
                        if (bean != null) {
                            RouterManager.get(mContext.get()).routeBy(fragment, bean.getPostUrl());
                        }

                    }

                }


            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                if (msg == null) {
                    return;
                }
                // Only an exact match on this one message is reported through ErrorPostUtil,
                // tagged with the publish endpoint path; the message reaches the view in every
                // case.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/publishpost");
                }
                mView.showErrorResult(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Builds the five first-level toolbar buttons. List order is toolbar order: font, bold, image,
     * emoji and then colour. Each button gets an idle icon, an active icon and the RichType the
     * editor acts on.
     */
    public List<EditorRichButton> getRichBtnList() {
        int scale = DeviceUtil.dp2px(fragment.getContext(), 25);
        int height = DeviceUtil.dp2px(fragment.getContext(), 25);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10,10);
        List<EditorRichButton> list = new ArrayList<>();
        // Buttons are created first and configured by index afterwards, so this count must match
        // the five inflateData calls below or list.get throws IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            EditorRichButton imageButton = new EditorRichButton(mContext.get());
            imageButton.setFocusable(true);
            list.add(imageButton);
        }
        list.get(0).inflateData(R.mipmap.club_post_ic_t, R.mipmap.club_ic_t_on, RichType.TEXT_FONT);
        list.get(0).setFirstLevel(true);
        list.get(1).inflateData(R.mipmap.club_post_ic_b, R.mipmap.club_ic_b_on, RichType.TEXT_BOLD);
        list.get(1).setFirstLevel(true);
        list.get(2).inflateData(R.mipmap.club_post_ic_posting_img, R.mipmap.club_ic_posting_img_on, RichType.INSERT_IMG);
        list.get(2).setFirstLevel(true);
        list.get(3).inflateData(R.mipmap.club_post_ic_expression, R.mipmap.club_ic_expression_on, RichType.INSERT_EMOJI);
        list.get(3).setFirstLevel(true);
        list.get(4).inflateData(R.mipmap.club_post_ic_edit, R.mipmap.club_ic_edit_on, RichType.TEXT_COLOR);
        list.get(4).setFirstLevel(true);
        return list;
    }

    /**
     * Builds the font sub-menu: italic first, then headings from h4 up to h1. The heading buttons
     * pass one more integer to inflateData, rising 2, 4, 5, 6 with the heading level, and all five
     * buttons share the same background selector.
     */
    public List<EditorRichButton> getFontSecList(){
        List<EditorRichButton> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            EditorRichButton imageButton = new EditorRichButton(mContext.get());
            list.add(imageButton);
        }
        list.get(0).inflateData(R.mipmap.club_ic_post_italic_white, R.mipmap.club_ic_post_italic, RichType.TEXT_ITALIC, R.drawable.club_post_graydeep_nothing_selector);
        list.get(1).inflateData(R.mipmap.club_ic_post_h4_white, R.mipmap.club_ic_post_h4, EditorRichButton.RichType.TEXT_FONT_4, R.drawable.club_post_graydeep_nothing_selector, 2);
        list.get(2).inflateData(R.mipmap.club_ic_post_h3_white, R.mipmap.club_ic_post_h3, EditorRichButton.RichType.TEXT_FONT_3, R.drawable.club_post_graydeep_nothing_selector, 4);
        list.get(3).inflateData(R.mipmap.club_ic_post_h2_white, R.mipmap.club_ic_post_h2, EditorRichButton.RichType.TEXT_FONT_2, R.drawable.club_post_graydeep_nothing_selector, 5);
        list.get(4).inflateData(R.mipmap.club_ic_post_h1_white, R.mipmap.club_ic_post_h1, EditorRichButton.RichType.TEXT_FONT_1, R.drawable.club_post_graydeep_nothing_selector, 6);
        return list;
    }

    /*字体颜色二级菜单*/
    public List<EditorRichButton> getFontColorSecList(){
        // Builds nine colour swatches. Each shows the same drawable in both states and carries its
        // colour as a CSS-style rgb(r,g,b) string for TEXT_COLOR_VALUE. List index fixes the
        // palette order, with black first and pink last.
        List<EditorRichButton> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            EditorRichButton imageButton = new EditorRichButton(mContext.get());
            list.add(imageButton);
        }
        list.get(0).inflateData(R.drawable.club_post_shape_color_btn_black, R.drawable.club_post_shape_color_btn_black, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(0,0,0)");
        list.get(1).inflateData(R.drawable.club_post_shape_color_btn_red, R.drawable.club_post_shape_color_btn_red, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(255,13,15)");
        list.get(2).inflateData(R.drawable.club_post_shape_color_btn_greendeep, R.drawable.club_post_shape_color_btn_greendeep, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(1,128,0)");
        list.get(3).inflateData(R.drawable.club_post_shape_color_btn_greentint, R.drawable.club_post_shape_color_btn_greentint, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(0,204,101)");
        list.get(4).inflateData(R.drawable.club_post_shape_color_btn_yellow, R.drawable.club_post_shape_color_btn_yellow, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(254,255,1)");
        list.get(5).inflateData(R.drawable.club_post_shape_color_btn_cyan, R.drawable.club_post_shape_color_btn_cyan, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(1,255,255)");
        list.get(6).inflateData(R.drawable.club_post_shape_color_btn_blue, R.drawable.club_post_shape_color_btn_blue, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(43,153,204)");
        list.get(7).inflateData(R.drawable.club_post_shape_color_btn_orange, R.drawable.club_post_shape_color_btn_orange, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(255,102,0)");
        list.get(8).inflateData(R.drawable.club_post_shape_color_btn_pink, R.drawable.club_post_shape_color_btn_pink, RichType.TEXT_COLOR_VALUE, R.drawable.club_post_graydeep_nothing_selector,"rgb(255,1,255)");
        return list;
    }

    /**
     * Delegates to the EmojiManager singleton, using the weakly held activity as the Context.
     */
    public List<EmojiCategory> getEmojiData(){
        return EmojiManager.getInstance().getEmojiCategoryList(mContext.get());
    }

    /**
     * Saves a draft. The map carries FId, ParentFId, PTId, TId, Title, Content, PostToken and
     * forumType but no PlatformMarker, so its shape differs from the publish request.
     */
    public void submitPostDraft(int PId, int FId, int ParentFId, int PTId, int TId, String Title, String Content, String PostToken, String forumType) {
        Map map = new HashMap();
        map.put("FId", FId);
        map.put("ParentFId", ParentFId);
        map.put("PTId", PTId);
        map.put("TId", TId);
        map.put("Title", Title);
        map.put("Content", Content);
        map.put("PostToken", PostToken);
        map.put("forumType", forumType);

        mPostFragmentModel.submitNormalPostDraft(map, new HttpEntity<ResponseData>(){

            @Override
            public void onSuccess(ResponseData data) {
                if (mView == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Draft results go to their own view method and never trigger navigation.
                mView.showPostDraftResult(data);

            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                if (msg == null) {
                    return;
                }
                // Same message check as publishing, but tagged with the draft-update path so the
                // two failures are reported separately.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/updatepostdraft");
                }
                mView.showErrorResult(msg);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
