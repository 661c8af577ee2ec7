/*
 * Drives the screen for writing a VOC post: the user picks a category and sub-option from a
 * right-hand drawer, types a title and body, may attach images, and submits. initView builds the
 * views and both adapters. initData then either asks PostVocPresenter for the option tree or
 * reuses state restored in onCreate, and the presenter answers through getVocOptionSuccess or
 * getVocOptionError. sendVocPost checks the input and publishes, uploading images first when there
 * are any. publishPostSuccess broadcasts a list refresh, routes to the new post and finishes the
 * activity. A post can only be sent once mOptionBean and mSubOptionBean are set, by a drawer tap
 * or by matching the title passed in the arguments.
 */
package com.samsung.android.voc.club.ui.post.voc;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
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
import com.samsung.android.voc.club.common.base.BaseFragment;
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
import com.samsung.android.voc.club.ui.post.vote.NoScrollRecyclerView;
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

public class PostVocFragment extends BaseFragment<PostVocPresenter> implements PostVocContract.IView, View.OnClickListener, VocRightDrawerAdapter.OnItemClickListener,OnEmptyClickListener {
    /**
     * Enforced by textLimit in initView, which shows a toast when typing passes 28 characters; the
     * body gets the same treatment at 10000.
     */
    private static final int TITLE_MAX_LENGTH = 28;
    private static final int CONTENT_MAX_LENGTH = 10000;

    private EditText mEdVocTitle;
    private EditText mEdVocContent;

    private List<VocOptionBean> mOptionList = new ArrayList<>();
    private VocOptionBean mOptionBean;
    private VocOptionBean.OptionsBean mSubOptionBean;
    private List<String> mImageList = new ArrayList<>();

    private RelativeLayout optionMainLayout;
    private EmptyView mEmptyView;
    /**
     * Starts true and is cleared only when onCreate restores saved state.
     */
    private boolean mNeedGetData = true;

    public static final String SELECTED_OPTION = "select_option";
    /**
     * Sub-option title passed in the fragment arguments; initSelectedOption preselects the first
     * loaded sub-option whose title equals it, and null matches nothing.
     */
    private String mSelectedOptionStr;

    private Gson mGson;

    private TextView mTvOption;
    private MyDrawerLayout mMyDrawerLayout;
    private ImageView mIvCloseDrawer;
    private MyEvaDiscRecyclerViewNoBugLinearLayoutManager mLinearLayoutManager;
    private VocRightDrawerAdapter mOptionAdapter;
    private RecyclerView mRvOption;
    private NoScrollRecyclerView mRvImage;
    private VocImageAdapter mImageAdapter;

    private GridLayoutManager mGridLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The restored lists and selections replace the field defaults. With mNeedGetData false,
        // initData reuses them instead of fetching the options again, unless no options came back.
        if (null != savedInstanceState) {
            mNeedGetData = false;
            mOptionList = (List<VocOptionBean>) savedInstanceState.getSerializable("mOptionList");
            mImageList = savedInstanceState.getStringArrayList("mImageList");
            mOptionBean = (VocOptionBean) savedInstanceState.getSerializable("mOptionBean");
            mSubOptionBean = (VocOptionBean.OptionsBean) savedInstanceState.getSerializable("mSubOptionBean");
        }
        // The fields are restored before the superclass onCreate runs, so they are already in
        // place when it starts.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mOptionList", (Serializable) mOptionList);
        // Saves the adapter's current list rather than mImageList, so images added since the last
        // upload survive a restore; the list can end with the add-image placeholder that
        // uploadImage strips.
        outState.putStringArrayList("mImageList",(ArrayList)mImageAdapter.getmListInfo());
        outState.putSerializable("mOptionBean",mOptionBean);
        outState.putSerializable("mSubOptionBean",mSubOptionBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter calls showMsg and hideLoading on errors, but they do nothing here; error
     * feedback reaches the user through getVocOptionError's empty view or the toast in
     * publishPostFail.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void initView(View view) {
        initArgument();
        // Only fields marked with @Expose are serialized, which limits what the EXIF JSON in
        // uploadImage contains.
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        mMyDrawerLayout = view.findViewById(R.id.drawerLayout);
        mTvOption = view.findViewById(R.id.tv_option);
        mEdVocTitle = view.findViewById(R.id.et_voc_title);
        mEdVocContent = view.findViewById(R.id.et_voc_content);
        mIvCloseDrawer = view.findViewById(R.id.iv_close_drawer);

        mRvOption = view.findViewById(R.id.op_rv);
        mRvImage = view.findViewById(R.id.rv_image);
        optionMainLayout = view.findViewById(R.id.rl_option);
        initOptionAdapter();
        initImageAdapter();
        // Load errors for the option list are drawn into the option layout, and taps on the error
        // view come back through setOnClickEmptyErrorListener.
        mEmptyView = new EmptyView(getActivity(), optionMainLayout);

        textLimit(mEdVocTitle, TITLE_MAX_LENGTH);
        textLimit(mEdVocContent, CONTENT_MAX_LENGTH);

        initListener();
    }

    private void initArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectedOptionStr = bundle.getString(SELECTED_OPTION);
        }
    }

    @Override
    public void initData() {
        // After a restore with saved options, no request is made. Any empty or error view is
        // cleared and the saved data is shown.
        if (mNeedGetData || mOptionList == null || mOptionList.isEmpty()) {
            mPresenter.getVocOption();
        }else{
            mEmptyView.resetNormalView();
            mOptionAdapter.setData(mOptionList);
            mImageAdapter.setData(mImageList);
        }
    }

    private void initImageAdapter() {
        // Four columns on a big screen, otherwise three; onConfigurationChanged recomputes this.
        mGridLayoutManager = new GridLayoutManager(getActivity(), ScreenUtil.isBigScreen(getActivity()) ? 4 : 3);
        mRvImage.setLayoutManager(mGridLayoutManager);
        mImageAdapter = new VocImageAdapter(mImageList, getActivity());
        mRvImage.setAdapter(mImageAdapter);
    }

    private void initOptionAdapter() {
        mLinearLayoutManager = new MyEvaDiscRecyclerViewNoBugLinearLayoutManager(getActivity());
        mLinearLayoutManager.setSpeedSlow();
        mRvOption.setLayoutManager(mLinearLayoutManager);
        mOptionAdapter = new VocRightDrawerAdapter(getActivity(), mOptionList, this);
        mRvOption.setAdapter(mOptionAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new manager is built so the column count follows the new screen size, for example
        // after a rotation or window resize.
        mGridLayoutManager = new GridLayoutManager(getActivity(), ScreenUtil.isBigScreen(getActivity()) ? 4 : 3);
        mRvImage.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_acitivity_post_voc;
    }

    private void initListener() {
        // onClick acts only on the tv_option and iv_close_drawer ids, so clicks on the drawer
        // layout itself do nothing.
        mMyDrawerLayout.setOnClickListener(this);
        mTvOption.setOnClickListener(this);
        mIvCloseDrawer.setOnClickListener(this);
    }

    @Override
    protected PostVocPresenter getPresenter() {
        // Assigns mPresenter as a side effect and registers it with the base class.
        addToPresenters(mPresenter = new PostVocPresenter());
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_option) {
            // The keyboard is hidden before the drawer opens over the form.
            hideSoftInput();
            mMyDrawerLayout.openDrawer(Gravity.END);
        } else if (v.getId() == R.id.iv_close_drawer) {
            mMyDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Checks run in a fixed order and the first failure returns without any request: a missing
     * category opens the drawer, then an empty title, an empty body and a body under 10 characters
     * each show a toast.
     */
    public void sendVocPost() {
        hideSoftInput();
        if (null == mOptionBean || null == mSubOptionBean) {
            mMyDrawerLayout.openDrawer(Gravity.END);
            return;
        }
        if (StringUtil.isEmpty(mEdVocTitle.getText().toString())) {
            ToastUtil.show(getActivity(), R.string.club_post_title_not_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtil.isEmpty(mEdVocContent.getText().toString())) {
            ToastUtil.show(getActivity(), R.string.club_post_content_not_empty, Toast.LENGTH_SHORT);
            return;
        }

        // Counts characters after trimming: "   123456789  " trims to 9 and is rejected, while
        // "1234567890" passes.
        if (mEdVocContent.getText().toString().trim().length() < 10) {
            ToastUtil.show(getActivity(), R.string.club_post_content_needs_greater_than_10, Toast.LENGTH_SHORT);
            return;
        }
        // The dialog is stopped by publishPostSuccess, publishPostFail or the upload failure
        // callback.
        ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_post_Under_processing), false);
        // The adapter list always carries the add-image placeholder, so more than one entry means
        // at least one real picture; [placeholder] is size 1 and posts without images, while
        // [a.jpg, placeholder] is size 2 and uploads.
        if (hasPicture()) {
            uploadImage(mSubOptionBean.getFId());
        } else {
            // With no images the cover is empty and the body is sent as plain text.
            mPresenter.publishPost(createDataMap("", null));
        }
    }

    private void uploadImage(int fId) {
        // Copies the adapter's list so that removing the placeholder does not change what the grid
        // shows.
        mImageList = new ArrayList<>(mImageAdapter.getmListInfo());
        int length = mImageList.size();
        // the last entry is the "add image" placeholder, not a real picture
        if (length > 0 && mImageList.get(length - 1).equals(getString(R.string.club_zme_post_default_image))) {
            mImageList.remove(length - 1);
            length = mImageList.size();
        }

        ArrayList<UploadImageBean> pathList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if(mImageList!=null && !mImageList.isEmpty()) {
                // The fifth argument is the current time in milliseconds as a string, taken
                // separately for each image.
                UploadImageBean uploadImageBean = new UploadImageBean(mImageList.get(i), "", true, fId, "" + System.currentTimeMillis());
                UploadImgExif uploadImgExif = new UploadImgExif(uploadImageBean.getPathname());
                if (uploadImgExif.inflateExifInfo()) {
                    // EXIF JSON is attached only when inflateExifInfo reports success; otherwise
                    // the image is uploaded without it.
                    uploadImageBean.setExif(mGson.toJson(uploadImgExif));
                }
                pathList.add(uploadImageBean);
            }
        }
        UploadImgUtil.uploadImageList2(getBaseActivity(),
                pathList,
                1,
                new UploadImgUtil.OnUpLoadOrderListener() {
                    @Override
                    public void uploadFaile(String msg) {
                        // The form is left as it was, so the user can press send again after the
                        // toast.
                        ProgressDialogUtils.stopLoading();
                        ToastUtil.show(getActivity(), msg, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void uploadSuccess(ArrayList<UploadImageBean> imageUrlList) {
                        // The upload can finish after the screen has closed, so publishing only
                        // happens while the activity is still alive.
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            if(imageUrlList!=null && imageUrlList.size()!= 0 ) {
                                // The first uploaded image's URL becomes the post cover sent as
                                // "Img".
                                String cover = imageUrlList.get(0).getUrlPath();
                                mPresenter.publishPost(createDataMap(cover, imageUrlList));
                            }
                        }
                    }
                });
    }

    /**
     * Builds the publish request body. FId, ParentFId and PTId come from the selected sub-option,
     * which sendVocPost guarantees is non-null. PId is 0, PostToken is the current time in
     * milliseconds and IsVoc is true.
     */
    private Map<String, Object> createDataMap(String cover, ArrayList<UploadImageBean> imageUrlList) {
        Map<String, Object> map = new HashMap<>();
        map.put("PId", 0);
        map.put("FId", mSubOptionBean.getFId());
        map.put("ParentFId", mSubOptionBean.getParentFId());
        map.put("PTId", mSubOptionBean.getPTId());
        map.put("Title", mEdVocTitle.getText().toString());
        if (imageUrlList == null) {
            map.put("Content", mEdVocContent.getText().toString());
        } else {
            // With images, the body becomes HTML from splicingContent; without them it is the raw
            // text.
            map.put("Content", splicingContent(imageUrlList));
        }
        map.put("Img", cover);
        map.put("ImgCode", "imgcode");
        map.put("PostToken", System.currentTimeMillis());
        map.put("PlatformMarker", GetPlatformMarkerUtils.getPlatformMarker());
        map.put("IsVoc", true);
        return map;
    }

    /**
     * Wraps the body text in a font tag and appends one img tag per uploaded image, in list order.
     * For example, text "hi" and one image with URL u and token t give <font>hi</font><img src="u"
     * class="ueditor_img" alt="" id="t">.
     */
    private String splicingContent(ArrayList<UploadImageBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.format("<font>%s</font>", mEdVocContent.getText().toString()));
        for (UploadImageBean uploadImageBean : list) {
            stringBuffer.append(String.format("<img src=\"%s\" class=\"ueditor_img\" alt=\"\" id=\"%s\">",  uploadImageBean.getUrlPath(), uploadImageBean.getPosttoken()));
        }
        return stringBuffer.toString();
    }

    private boolean hasPicture() {
        return null != mImageAdapter && mImageAdapter.getmListInfo() != null && mImageAdapter.getmListInfo().size() > 1;
    }

    /**
     * Replaces any existing filters on the field with a single length filter; when input would
     * pass textLength, it shows a toast saying the input has reached the limit of textLength
     * characters.
     */
    public void textLimit(final EditText editText, final int textLength) {
        editText.setFilters(new InputFilter[]{new LimitLengthFilter(textLength, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(getActivity(), "输入字数已达" + textLength + "个上限", Toast.LENGTH_SHORT);
            }
        })});
    }

    /* Api getVocOption*/
    @Override
    public void getVocOptionSuccess(List<VocOptionBean> list) {
        // The error view is cleared first so that a retry after a failed load shows the list
        // again.
        mEmptyView.resetNormalView();
        mOptionList = list;
        mOptionAdapter.setData(list);
        // Runs after every successful load, so a reload selects the argument's option again.
        initSelectedOption(list);
    }

    private void initSelectedOption(List<VocOptionBean> list) {
        // The labeled break leaves both loops at the first match; if two sub-options share the
        // title, the one earlier in list order wins.
        outter:
        for (VocOptionBean bean : list) {
            if (bean != null && bean.getOptions() != null) {
                for (VocOptionBean.OptionsBean subBean : bean.getOptions()) {
                    if (subBean != null && subBean.getTitle().equals(mSelectedOptionStr)) {
                        setSelectedOption(bean, subBean);
                        break outter;
                    }
                }
            }
        }
    }

    @Override
    public void getVocOptionError(String msg) {
        // Passing this fragment as listener means a tap on the error view calls
        // setOnClickEmptyErrorListener, which requests the options again.
        mEmptyView.setEmptyView(PostVocFragment.this,msg, EmptyType.LOAD_ERROR);
    }

    /* Api publishPost*/
    @Override
    public void publishPostSuccess(PostBean postBean) {
        ProgressDialogUtils.stopLoading();
        //通知给其他UI界面我发布啦
        LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(new Intent("REFRESH_LIST_DATA"));
        if(!StringUtil.isEmpty(postBean.getMessage())) {
            ToastUtil.show(getActivity(), postBean.getMessage(), Toast.LENGTH_SHORT);
        }
        // The credit message is optional and is shown as a second toast only when present and
        // non-empty.
        if (postBean.getCredit() != null && !StringUtil.isEmpty(postBean.getCredit().getMessage())) {
            ToastUtil.show(getActivity(), postBean.getCredit().getMessage(), Toast.LENGTH_SHORT);
        }
        RouterManager.get(getActivity()).routeBy(this, postBean.getPostUrl());
        // The fragment routes to the new post first, then closes this screen if its activity is
        // still alive.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() ) {
            getActivity().finish();
        }
    }

    @Override
    public void publishPostFail(String s) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(),s,Toast.LENGTH_SHORT);
    }

    /*Callback setOnItemClick*/
    @Override
    public void onItemClick(VocOptionBean option, VocOptionBean.OptionsBean subOption) {
        setSelectedOption(option, subOption);
        mMyDrawerLayout.closeDrawer(Gravity.END);
    }

    private void setSelectedOption(VocOptionBean option, VocOptionBean.OptionsBean subOption) {
        mOptionBean = option;
        mSubOptionBean = subOption;
        // Shows the choice as "Category > Sub-option" in the option field.
        mTvOption.setText(option.getTitle() + " > " + subOption.getTitle());
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        mPresenter.getVocOption();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open option drawer; only with the drawer closed does it reach the
        // default handling.
        if (mMyDrawerLayout != null && mMyDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mMyDrawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return super.onBackPressedSupport();
    }
}
