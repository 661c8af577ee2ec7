/*
 * Lets the user compose a VOC post by picking a category and sub-category from a right-hand
 * drawer, entering a title and content, and optionally attaching images shown in a grid. Options
 * are fetched through PostVocPresenter and listed by VocRightDrawerAdapter, whose item clicks
 * record the chosen pair here. On send, the inputs are checked, any images are uploaded first, and
 * their URLs are merged into the post body before publishPost is called. A successful publish
 * broadcasts a list refresh, routes to the new post and closes the screen. Option data, images and
 * selections survive recreation through the saved-state bundle.
 */
package com.samsung.android.voc.club.ui.post.voc;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.GetPlatformMarkerUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.MyEvaDiscRecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.myutils.MyDrawerLayout;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;
import com.samsung.android.voc.club.ui.zircle.emptyview.EmptyView;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportHelper;

public class PostVocActivity extends BaseMvpActivity<PostVocPresenter> implements PostVocContract.IView,
        VocRightDrawerAdapter.OnItemClickListener, OnEmptyClickListener {

    private MyDrawerLayout mMyDrawerLayout;
    private TextView mTvOption;
    private EditText mEdVocTitle;
    private EditText mEdVocContent;
    private ImageView mIvCloseDrawer;
    private RecyclerView mRvOption;
    private RecyclerView mRvImage;
    private RelativeLayout optionMainLayout;

    private EmptyView mEmptyView;
    /**
     * Chosen sub-category; its FId, ParentFId and PTId go into the publish request, so sending
     * requires it to be set.
     */
    private VocOptionBean.OptionsBean mSubOptionBean;
    private VocOptionBean mOptionBean;
    private VocRightDrawerAdapter mOptionAdapter;
    /**
     * Shared with mOptionAdapter at construction; getVocOptionSuccess later replaces the reference
     * so the fetched list is what gets saved.
     */
    private List<VocOptionBean> mOptionList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private MyEvaDiscRecyclerViewNoBugLinearLayoutManager mLinearLayoutManager;
    private VocImageAdapter mImageAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * True until options are available; initData fetches when true and otherwise reuses the
     * restored lists.
     */
    private boolean mNeedGetData = true;
    /**
     * Built in initView; used only to serialize image EXIF data.
     */
    private Gson mGson;
    /**
     * Character limits applied to the title and content fields through textLimit.
     */
    private static final int TITLE_MAX_LENGTH = 28;
    private static final int CONTENT_MAX_LENGTH = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On recreation, the option lists, images and selections are restored, and mNeedGetData is
        // cleared when options came back, so initData reuses them instead of fetching options
        // again. They are assigned before super.onCreate, so any setup that runs from there sees
        // the restored lists.
        if(savedInstanceState!=null){
            mOptionList= (List<VocOptionBean>) savedInstanceState.getSerializable("mOptionList");
            mNeedGetData = mOptionList == null || mOptionList.isEmpty();
            mImageList=savedInstanceState.getStringArrayList("mImageList");
            mOptionBean= (VocOptionBean) savedInstanceState.getSerializable("mOptionBean");
            mSubOptionBean= (VocOptionBean.OptionsBean) savedInstanceState.getSerializable("mSubOptionBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mOptionList", (Serializable) mOptionList);
        // Saves the adapter's current image list, the same source hasPicture and uploadImage read,
        // rather than the mImageList field.
        outState.putStringArrayList("mImageList", (ArrayList<String>) mImageAdapter.getmListInfo());
        outState.putSerializable("mOptionBean",mOptionBean);
        outState.putSerializable("mSubOptionBean",mSubOptionBean);
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void initView() {
        // Only fields carrying the Gson Expose annotation are written, which shapes the EXIF JSON
        // attached to each upload.
        mGson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        mMyDrawerLayout = (MyDrawerLayout) findViewById(R.id.drawerLayout);
        mTvOption = (TextView) findViewById(R.id.tv_option);
        mEdVocTitle = (EditText) findViewById(R.id.et_voc_title);
        mEdVocContent = (EditText) findViewById(R.id.et_voc_content);
        mIvCloseDrawer = (ImageView) findViewById(R.id.iv_close_drawer);
        mRvOption = (RecyclerView) findViewById(R.id.op_rv);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        optionMainLayout = (RelativeLayout) findViewById(R.id.rl_option);
        // Adapters and the empty view are created here because initData and the presenter
        // callbacks call setData and resetNormalView on them.
        initOptionAdapter();
        initImageAdapter();
        mEmptyView = new EmptyView(this, optionMainLayout);
        textLimit(mEdVocTitle, TITLE_MAX_LENGTH);
        textLimit(mEdVocContent, CONTENT_MAX_LENGTH);
    }

    @Override
    protected void initData() {
        if (mNeedGetData) {
            mPresenter.getVocOption();
        } else {
            mEmptyView.resetNormalView();
            mOptionAdapter.setData(mOptionList);
            mImageAdapter.setData(mImageList);
        }
    }


    private void initImageAdapter() {
        // Four image columns on big screens, three otherwise.
        int spanCnt = ScreenUtil.isBigScreen(this) ? 4 : 3;
        mGridLayoutManager = new GridLayoutManager(this, spanCnt);
        mRvImage.setLayoutManager(mGridLayoutManager);
        mImageAdapter = new VocImageAdapter(mImageList, this);
        mRvImage.setAdapter(mImageAdapter);
    }

    private void initOptionAdapter() {
        mLinearLayoutManager = new MyEvaDiscRecyclerViewNoBugLinearLayoutManager(this);
        mLinearLayoutManager.setSpeedSlow();
        mRvOption.setLayoutManager(mLinearLayoutManager);
        mOptionAdapter = new VocRightDrawerAdapter(this, mOptionList, this);
        mRvOption.setAdapter(mOptionAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_acitivity_post_voc;
    }

    @Override
    protected void initListener() {
        // onClick handles the option label and the close icon; a click on the drawer layout itself
        // matches neither id and does nothing.
        mMyDrawerLayout.setOnClickListener(this);
        mTvOption.setOnClickListener(this);
        mIvCloseDrawer.setOnClickListener(this);
    }

    @Override
    protected PostVocPresenter getPresenter() {
        // Creates a fresh presenter, assigns it to mPresenter and registers it through
        // addToPresenters.
        mPresenter = new PostVocPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the end-edge drawer opens.
        if (v.getId() == R.id.tv_option) {
            hideSoftInput();
            mMyDrawerLayout.openDrawer(GravityCompat.END);
        } else if (v.getId() == R.id.iv_close_drawer) {
            mMyDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    //内容为默认提示文字时，输入框获取焦点并弹出软键盘
    private void focusEditAndShowKeyboard() {
        String defaultText = getResources().getString(R.string.club_post_voc_content);
        // Acts only while the content still equals the default prompt; setSelection(8) needs that
        // prompt to be at least 8 characters long, or it throws.
        if(defaultText.equals(mEdVocContent.getText().toString())){
            mEdVocContent.setFocusable(true);
            mEdVocContent.setFocusableInTouchMode(true);
            mEdVocContent.requestFocus();
            mEdVocContent.setSelection(8);
            ScreenUtil.showKeyboard(mEdVocContent, this);
        }
    }


    private void sendVocPost(){
        // Without both a category and a sub-category chosen, the drawer opens instead of
        // validating.
        if (mOptionBean != null && mSubOptionBean != null) {
            if (StringUtil.isEmpty(mEdVocTitle.getText().toString())) {
                ToastUtil.show(this,R.string.club_post_title_not_empty,Toast.LENGTH_SHORT);
                return;
            }
            if (StringUtil.isEmpty(mEdVocContent.getText().toString())) {
                ToastUtil.show(this,R.string.club_post_content_not_empty,Toast.LENGTH_SHORT);
                return;
            }
            // Length counts trimmed text, so "   abc    " passes the empty check above but fails
            // here with 3 characters.
            if (mEdVocContent.getText().toString().trim().length()<10){
                ToastUtil.show(this,R.string.club_post_content_needs_greater_than_10,Toast.LENGTH_SHORT);
                return;
            }
            //上传图片，并调用发帖接口
            ProgressDialogUtils.showLoading(PostVocActivity.this, getString(R.string.club_post_Under_processing),false);
            // The dialog shown above stays up until a publish or upload callback stops it. The
            // size > 1 test in hasPicture allows for a trailing placeholder entry in the adapter
            // list: [photo, placeholder] has two entries and goes to upload.
            if (hasPicture()) {
                uploadImage(mSubOptionBean.getFId());
            } else {
                //调用发帖接口
                mPresenter.publishPost(createDataMap("",null));
            }
        } else {
            mMyDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    private void uploadImage(int fid) {
        // Copying the adapter list lets the trailing placeholder, if present, be removed without
        // altering what the grid shows.
        mImageList = new ArrayList<>(mImageAdapter.getmListInfo());
        if (mImageList.size() > 0 && mImageList.get(mImageList.size()-1).equals(getString(R.string.club_zme_post_default_image))){
            mImageList.remove(mImageList.size()-1);
        }
        int actual_size = mImageList.size();
        ArrayList<UploadImageBean> uploadImageLists = new ArrayList<>();
        for (int i = 0; i < actual_size; i++) {
            if (mImageList != null && !mImageList.isEmpty()) {
                // Each image carries the forum id and a timestamp string as its token; the token
                // later becomes the img tag id in splicingContent.
                UploadImageBean bean = new UploadImageBean(mImageList.get(i), "", true, fid, "" + System.currentTimeMillis());
                UploadImgExif exifInfo = new UploadImgExif(bean.getPathname());
                // EXIF JSON is attached only when reading the file's EXIF succeeds.
                if (exifInfo.inflateExifInfo()) {
                    bean.setExif(mGson.toJson(exifInfo));
                }
                uploadImageLists.add(bean);
            }
        }

        UploadImgUtil.uploadImageList2(this, uploadImageLists, 1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String msg) {
                // Upload failure ends the flow here: the dialog closes, the message is shown and
                // no post is published.
                ProgressDialogUtils.stopLoading();
                ToastUtil.show(PostVocActivity.this, msg, Toast.LENGTH_LONG);
            }

            @Override
            public void uploadSuccess( ArrayList<UploadImageBean> imageUrlList) {
                // Publishes only if the screen is still alive and at least one URL came back; the
                // first uploaded image becomes the cover.
                if (PostVocActivity.this != null
                        && !PostVocActivity.this.isFinishing()
                        && !PostVocActivity.this.isDestroyed()
                        && imageUrlList!=null
                        && imageUrlList.size()!=0
                ) {
                    String coverUrlPath=imageUrlList.get(0).getUrlPath();
                    //封面为第1张图
                    mPresenter.publishPost(createDataMap(coverUrlPath,imageUrlList));
                }
            }
        });
    }

    private Map<String, Object> createDataMap(String urlPath, ArrayList<UploadImageBean> imageUrlList) {
        Map<String, Object> data = new HashMap<>();
        // PId is always 0 here, and the forum fields all come from the chosen sub-category;
        // PostToken is the current time in milliseconds.
        data.put("PId", 0);
        data.put("FId", mSubOptionBean.getFId());
        data.put("ParentFId", mSubOptionBean.getParentFId());
        data.put("PTId", mSubOptionBean.getPTId());
        data.put("Title", mEdVocTitle.getText().toString());
        // Without uploaded images the content is sent as typed; with them it becomes the HTML
        // built by splicingContent, and Img carries the cover URL, or an empty string when nothing
        // was uploaded.
        if (imageUrlList == null) {
            data.put("Content", mEdVocContent.getText().toString());
        }else {
            data.put("Content", splicingContent(imageUrlList));
        }
        data.put("Img", urlPath);
        data.put("ImgCode", "imgcode");
        data.put("PostToken", System.currentTimeMillis());
        data.put("PlatformMarker", GetPlatformMarkerUtils.getPlatformMarker());
        data.put("IsVoc", true);
        return data;
    }

    private String splicingContent(ArrayList<UploadImageBean> postImgUrls) {
        // Example: content "hi" and two uploads give <font>hi</font> followed by two img tags with
        // class ueditor_img, each using the upload's URL as src and its token as id, in list
        // order.
        StringBuffer contents = new StringBuffer();
        contents.append(String.format("<font>%s</font>", mEdVocContent.getText().toString()));
        for (UploadImageBean url : postImgUrls) {
            contents.append(String.format("<img src=\"%s\" class=\"ueditor_img\" alt=\"\" id=\"%s\">",url.getUrlPath() , url.getPosttoken()));
        }
        return contents.toString();
    }

    //判断帖子是否携带图片
    private boolean hasPicture() {
        return mImageAdapter != null && mImageAdapter.getmListInfo() != null && mImageAdapter.getmListInfo().size() > 1;
    }

    /**
     * 限制输入长度
     */
    public void textLimit(final EditText editText, final int textLength) {
        // Replaces any filters already on the field with one LimitLengthFilter; at the limit, e.g.
        // 28 for the title, a toast reports that number.
        editText.setFilters(new InputFilter[]{new LimitLengthFilter(textLength, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(PostVocActivity.this, "输入字数已达" + textLength + "个上限", Toast.LENGTH_SHORT);
            }
        })});
    }

    @Override
    public void getVocOptionSuccess(List<VocOptionBean> data) {
        mEmptyView.resetNormalView();
        // mOptionList is what onSaveInstanceState stores, so keeping the fetched list here lets a
        // recreated screen skip the fetch.
        mOptionList = data;
        mOptionAdapter.setData(data);
    }

    @Override
    public void getVocOptionError(String err) {
        // This activity is passed as the empty view's click listener, so a tap reaches
        // setOnClickEmptyErrorListener, which fetches the options again.
        mEmptyView.setEmptyView(this, err, EmptyType.LOAD_ERROR);
    }

    @Override
    public void publishPostSuccess(PostBean postBean) {
        ProgressDialogUtils.stopLoading();
        // The broadcast is sent through the global context, so it does not depend on this
        // activity, which finishes just below.
        LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(new Intent("REFRESH_LIST_DATA"));
        // Both the post message and the credit message may be toasted, one after the other; then
        // the app routes to the post URL and closes this screen.
        if (!StringUtil.isEmpty(postBean.getMessage())) {
            ToastUtil.show(this, postBean.getMessage(), Toast.LENGTH_SHORT);
        }
        if (postBean.getCredit()!=null && !StringUtil.isEmpty(postBean.getCredit().getMessage())) {
            ToastUtil.show(this, postBean.getCredit().getMessage(), Toast.LENGTH_SHORT);
        }
        //跳转到帖子页面
        RouterManager.get(this).routeBy(this, postBean.getPostUrl());
        finish();
    }

    @Override
    public void publishPostFail(String err) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(PostVocActivity.this, err, Toast.LENGTH_SHORT);
    }

    /**
     * Left empty because this screen drives its progress dialog through ProgressDialogUtils
     * directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(VocOptionBean vocOptionBean, VocOptionBean.OptionsBean optionsBean) {
        mOptionBean = vocOptionBean;
        mSubOptionBean = optionsBean;
        // The label shows the parent and child titles joined by >, e.g. "A>B".
        mTvOption.setText(vocOptionBean.getTitle() + ">" + optionsBean.getTitle());
        mMyDrawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        //点击空白页重试
        mPresenter.getVocOption();
    }

    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open drawer first; only a second press leaves the screen.
        if(mMyDrawerLayout!=null && mMyDrawerLayout.isDrawerOpen(GravityCompat.END)){
            mMyDrawerLayout.closeDrawer(GravityCompat.END);
        }else{
            super.onBackPressedSupport();
        }
    }

}
