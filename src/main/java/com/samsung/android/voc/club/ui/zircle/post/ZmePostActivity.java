/*
 * Activity for writing a new post or editing an existing one. A post has free text that may start
 * with a styled topic prefix and may hold @-mentions, plus a grid of images and, for new posts, a
 * category. initData reads the launch extras, or the state saved by onSaveInstanceState, and asks
 * the presenter for topics, categories and mention users; the presenter answers through the IView
 * callbacks. post() checks the input, uploads local images, then calls zContentPost or
 * zUpDataPost, and showZPostResult sets the result and finishes. The topic is held as text prefix
 * mTopic plus mTopicId; the topic chips, the backspace listener and post() all depend on the
 * prefix length staying in step with the edit text.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.ui.post.vote.NoScrollRecyclerView;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtTxtWindow;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtUserPopupWindow;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.utils.KeyboardStateObserver;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportHelper;

public class ZmePostActivity extends BaseMvpActivity<ZmePostPresenter>
        implements ZmePostContract.IView,
        OnEmptyClickListener, TopicEditText.ClipboardListener, StarSpaceTopicAdapter.TopicSelectListener, AtUserPopupWindow.AtListener,
        AtTxtWindow.AtTxtListener {

    private NoScrollRecyclerView mRv;
    private ZmePostAdapter mAdapter;
    private ImageView mFinishImage;
    private TextView mRepilesButton;
    private TextView mTvCategory;
    private EmptyView mEmptyView;
    /**
     * Image entries, each a local path or a remote URL; the string club_zme_post_default_image
     * marks the placeholder entry, which post() treats as "no image" and drops before upload.
     */
    private List<String> mList = new ArrayList<>();
    private RelativeLayout mRelativeLayout;
    /**
     * True only when the launch extras carried zme_post_pid > 0. It turns post() into an update
     * call, hides the category picker and changes how backspace treats the topic.
     */
    private boolean mIsEditContent = false;
    /**
     * Read by post(): in edit mode, true means new local images must be uploaded before the update
     * call.
     */
    private boolean mIsEditContentAddNewImage = false;
    private Gson mGson;
    private ZmePostPresenter mPresenter;
    private int mPId;
    private Boolean isFromFab = false;
    /**
     * Image list handed back to the caller in showZPostResult after an edit.
     */
    private List<String> mEditContentReturnList = new ArrayList<>();
    private StarSpaceSpinner mSpinner;
    private TopicEditText mEdittext;
    private NoScrollRecyclerView mTopicRv;
    private StarSpaceTopicAdapter mTopicAdapter;
    /**
     * Categories from getPostCategorySuccess. After a restore, the item flagged selected gives the
     * label shown in mTvCategory.
     */
    private List<StarSpacePostCategoryBean.StarSpacePostCategoryItem> mCategoryList = new ArrayList<>();
    /**
     * Set to false when state is restored, so initData rebuilds the views from saved fields
     * instead of reading the intent and calling the network again.
     */
    private boolean mNeedGetData = true;
    /**
     * One dialog shared by all validation and error messages. Each use replaces its listener,
     * title and content.
     */
    SingleBtnDialog mDialog = null;

    /**
     * 屏幕旋转时重新调用onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the fields before super.onCreate runs, so they already hold the saved values
        // during that call. Clearing mNeedGetData sends initData down its restore branch.
        if (savedInstanceState != null) {
            mList = savedInstanceState.getStringArrayList("mList");
            mIsEditContent = savedInstanceState.getBoolean("mIsEditContent");
            mIsEditContentAddNewImage = savedInstanceState.getBoolean("mIsEditContentAddNewImage");
            mPId = savedInstanceState.getInt("mPId");
            mNeedGetData = false;
            mTId = savedInstanceState.getString("mTId");
            mTopic = savedInstanceState.getString("mTopic");
            mTopicId = savedInstanceState.getString("mTopicId");
            topicList = (List<ZmePostTagsItem>) savedInstanceState.getSerializable("topicList");
            mCategoryList = (List<StarSpacePostCategoryBean.StarSpacePostCategoryItem>) savedInstanceState.getSerializable("categoryList");
            isFromFab = savedInstanceState.getBoolean("isFromFab");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the list back from the adapter so that images added or removed since the last save
        // are kept, not the stale field.
        mList = mAdapter.getmListInfo();
        outState.putStringArrayList("mList", (ArrayList<String>) mList);
        outState.putBoolean("mIsEditContent", mIsEditContent);
        outState.putBoolean("mIsEditContentAddNewImage", mIsEditContentAddNewImage);
        outState.putInt("mPId", mPId);
        outState.putString("mTId", mTId);
        outState.putString("mTopic", mTopic);
        outState.putString("mTopicId", mTopicId);
        outState.putSerializable("topicList", (Serializable) topicList);
        outState.putSerializable("categoryList", (Serializable) mCategoryList);
        outState.putBoolean("isFromFab", isFromFab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zme_post;
    }

    @Override
    protected ZmePostPresenter getPresenter() {
        // Kept in mPresenter for direct calls and also registered with the base class through
        // addToPresenters.
        mPresenter = new ZmePostPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // Only @Expose fields are serialised; this Gson turns image EXIF data into JSON in post().
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ZmePostActivity.this.getWindow().setBackgroundDrawable(null);
        setAutoLogin(true);
        mTopicRv = findViewById(R.id.club_star_space_topic_rv);
        mEdittext = findViewById(R.id.et_club_z_zme_post_txt);
        mRv = (NoScrollRecyclerView) findViewById(R.id.rv_club_z_zme_post);
        mFinishImage = findViewById(R.id.club_club_z_zme_post_finish);
        mTvCategory = findViewById(R.id.club_txt_star_space_category);
        mRepilesButton = (TextView) findViewById(R.id.btn_club_z_zme_post);
        mRelativeLayout = findViewById(R.id.club_zme_post_layout);
        mEmptyView = new EmptyView(this, mRelativeLayout);

        mTvCategory.setOnClickListener(this);
        mFinishImage.setOnClickListener(this);

        mEdittext.setClipboardListener(this);

        // The image grid has four columns on big screens and three otherwise.
        GridLayoutManager gridLayout = new GridLayoutManager(this, ScreenUtil.isBigScreen(this) ? 4 : 3);
        mRv.setLayoutManager(gridLayout);
        mAdapter = new ZmePostAdapter(mList, this, this);
        mRv.setAdapter(mAdapter);
        // throttleFirst drops taps within one second of an accepted tap, so a double tap cannot
        // post twice. post() runs only when the account has a bound phone; otherwise the binding
        // screen opens.
        RxView.clicks(mRepilesButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LoginUtils.getInstance().isBindingPhone(ZmePostActivity.this, new LoginUtils.PhoneBindingListener() {
                    @Override
                    public void isBinding() {
                        post();
                    }

                    @Override
                    public void noBinding() {
                        Intent intent = new Intent(ZmePostActivity.this, PhoneBindingActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        initEditText();

        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int keyborardHeight) {
                        // The null check keeps a single @ helper window at a time. It sits above
                        // the keyboard at its height, 50 px higher on tablets. Hiding the keyboard
                        // dismisses it and clears the field so the next show builds a new one.
                        if (atTxtWindow == null) {
                            atTxtWindow = new AtTxtWindow(ZmePostActivity.this, ZmePostActivity.this);
                            if (SecUtilityWrapper.isTabletDevice()) {
                                atTxtWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.END, 0, keyborardHeight + 50);
                            } else {
                                atTxtWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.END, 0, keyborardHeight);
                            }
                        }
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (atTxtWindow != null) {
                            atTxtWindow.dismiss();
                            atTxtWindow = null;
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        mEmptyView.resetNormalView();
        // First launch: read the extras. Restore: reuse saved fields.
        if (mNeedGetData) {
            mIsEditContent = false;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getInt gives 0 when the key is absent, so only a positive pid selects edit mode.
                // The content passes through setTextData so that mention links become AtSpans
                // again.
                if (bundle.getInt("zme_post_pid") > 0) {
                    mPId = bundle.getInt("zme_post_pid");
                    mEdittext.setText(setTextData(bundle.getString("zme_post_content")));
                    mList.addAll(bundle.getStringArrayList("zme_post_img"));
                    mIsEditContent = true;
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                }
                String topicId = getIntent().getStringExtra("post_topic_id");
                if (!TextUtils.isEmpty(topicId)) {
                    //话题标签
                    mTopicId = topicId;
                    // In edit mode the topic is fetched at once. For a new post the id is only
                    // stored, and showTags requests it after the tag list arrives.
                    if (mIsEditContent) {
                        mPresenter.getPostListByTag(topicId);
                    }
                }
                //是否来自星油圈的+号
                isFromFab = getIntent().getBooleanExtra("zme_from_fab", false);
            }
            // New posts load the topic chips and show the category picker; edits keep their
            // category.
            if (!mIsEditContent) {
                //默认星油圈主流程发帖，需要加话题列表
                mPresenter.getPostTags();
                mTvCategory.setVisibility(View.VISIBLE);
            }
            mPresenter.getPostCategory();
        } else {
            // Rebuilds from restored fields without network calls. The category label comes from
            // the first item flagged selected.
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
            mTvCategory.setVisibility(mIsEditContent ? View.GONE : View.VISIBLE);
            mEdittext.setTopic(mTopic);
            if (topicList.size() > 0) {
                initTopicRv(topicList);
                mTopicRv.setVisibility(View.VISIBLE);
            }
            if (mCategoryList != null && mCategoryList.size() > 0) {
                for (int i = 0; i < mCategoryList.size(); i++) {
                    if (mCategoryList.get(i).isSelected()) {
                        mTvCategory.setText(mCategoryList.get(i).getTitle());
                        break;
                    }
                }
            }
        }
        // Runs after both branches so the edit text always knows the final mode.
        mEdittext.setIsEditContent(mIsEditContent);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.club_club_z_zme_post_finish) {
            onBackPressedSupport();
        } else if (view.getId() == R.id.club_txt_star_space_category) {
            initSpinner();
        }
    }

    /**
     * Checks run in order and each failure shows the shared dialog and stops. For a new post a
     * category (mTId) is needed, then at least 10 non-space characters after the topic, then at
     * least one real image.
     */
    private void post() {
        hideInput();
        if (!mIsEditContent && TextUtils.isEmpty(mTId)) {
            if (mDialog == null) {
                mDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
            }
            mDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                @Override
                public void doAterConfirm() {
                    mDialog.dismiss();
                }
            });
            mDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
            mDialog
                    .setContent(getString(R.string.club_star_space_select_category_tip));
            mDialog.show();
            return;
        }
        mList = mAdapter.getmListInfo();
        // All spaces are removed before counting, from the topic too. For topic "Cars  " and
        // text "Cars  hello world", "Carshelloworld".substring(4) leaves 10 characters, which
        // passes.
        String replaceText = mEdittext.getText().toString().replaceAll(" ", "");
        String actualText = ( !TextUtils.isEmpty(mTopic) && !TextUtils.isEmpty(mTopicId) ) ? replaceText.substring(mTopic.replaceAll(" ", "").length()) : replaceText;
        if (actualText.length() < 10) {
            if (mDialog == null) {
                mDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
            }
            mDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                @Override
                public void doAterConfirm() {
                    mDialog.dismiss();
                }
            });
            mDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
            mDialog
                    .setContent(getString(R.string.club_zme_post_Input_more_than_the_ten_number_of_words));
            mDialog.show();
            return;
        } else if (mList == null || mList.size() == 0 || mList.get(0).equals(getString(R.string.club_zme_post_default_image))) {
            if (mDialog == null) {
                mDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
            }
            mDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                @Override
                public void doAterConfirm() {
                    mDialog.dismiss();
                }
            });
            mDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
            mDialog.setContent(getString(R.string.club_zme_post_Input_not_empty_image));
            mDialog.show();
        } else {
            int size = mList.size();
            // A trailing placeholder is dropped so it is neither uploaded nor sent.
            if (size > 0 && mList.get(size - 1).equals(getString(R.string.club_zme_post_default_image))) {
                mList.remove(size - 1);
                size = mList.size();
            }
            ArrayList<String> editList = new ArrayList();
            ArrayList<UploadImageBean> uploadList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (mList != null && mList.size() > 0) {
                    // Only entries starting with "http:" count as remote and are kept as they are.
                    // All others are local files, wrapped for upload with their EXIF JSON when it
                    // can be read.
                    if (mList.get(i).startsWith("http:")) {
                        // 当前图片为网络图片，直接添加
                        editList.add(mList.get(i));
                    } else {
                        UploadImageBean uploadImageBean = new UploadImageBean(mList.get(i), "", false, 11, System.currentTimeMillis() + "");
                        UploadImgExif imgExif = new UploadImgExif(uploadImageBean.getPathname());
                        if (imgExif.inflateExifInfo()) {
                            uploadImageBean.setExif(mGson.toJson(imgExif));
                        }
                        uploadList.add(uploadImageBean);
                    }
                }
            }
            String content = mEdittext.getTextSpanToHtml();
            // The HTML loses its first mTopic.length() characters, spaces included. For topic
            // "Cars  " that is substring(6), so the server gets the body without the prefix.
            String tmp = ( !TextUtils.isEmpty(mTopic) && !TextUtils.isEmpty(mTopicId) ) ? content.substring(mTopic.length()) : content;
            // New posts, and edits with added images, upload first and post in the success
            // callback. For an edit, the remote URLs are put before the new upload URLs, so
            // existing images keep their order at the front.
            if (mIsEditContentAddNewImage || !mIsEditContent) {
                //有图片需要上传先上传
                UploadImgUtil.uploadImageList2(this, uploadList, 1, new UploadImgUtil.OnUpLoadOrderListener() {
                    @Override
                    public void uploadFaile(String reason) {
                        ToastUtil.toastL(ZmePostActivity.this, reason);
                    }

                    @Override
                    public void uploadSuccess(ArrayList<UploadImageBean> list) {
                        List<String> listInfo = new ArrayList<>();
                        if (ZmePostActivity.this == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        ProgressDialogUtils.showLoading(ZmePostActivity.this,
                                getString(R.string.club_forumlist_Under_processing), false);
                        for (int i = 0; i < list.size(); i++) {
                            listInfo.add(list.get(i).getUrlPath());
                        }
                        ProgressDialogUtils.showLoading(ZmePostActivity.this,
                                getString(R.string.club_forumlist_Under_processing), false);
                        if (mIsEditContent) {
                            listInfo.addAll(0, editList);
                            mPresenter.zUpDataPost(mPId, tmp, listInfo, mEdittext.getAtUid());
                            mEditContentReturnList = listInfo;
                        } else {
                            mPresenter.zContentPost(tmp, listInfo, mEdittext.getAtUid(), mTopicId, mTId);
                        }
                    }
                });
            } else if (mIsEditContent) {
                // 用户没有追加图片，直接调用接口
                mEditContentReturnList = editList;
                mPresenter.zUpDataPost(mPId, tmp, mList, mEdittext.getAtUid());
            }
        }
    }

    @Override
    public void showZPostResult(String toastTxt) {
        // A custom full-width toast at the top; on big screens it is moved down by the status bar
        // height.
        Toast toast = new Toast(this);
        View view = View.inflate(this, R.layout.club_activity_replies_toast, null);
        LinearLayout ll = view.findViewById(R.id.club_root_ll);
        LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(ll_lp);
        TextView alertTxt = view.findViewById(R.id.club_replies_toast_txt);
        alertTxt.setText(toastTxt);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        if (ScreenUtil.isBigScreen(this)) {
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
                    ScreenUtil.getStatusBarHeight(getApplicationContext()));
        } else {
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        }

        toast.show();
        // After an edit the caller gets the pid, the HTML content without the topic prefix and, if
        // any, the new image list.
        if (mIsEditContent) {
            Intent intent = new Intent();
            String textSpanToHtml = mEdittext.getTextSpanToHtml();
            intent.putExtra("zme_post_pid", mPId);
            if (TextUtils.isEmpty(mTopic)) {
                intent.putExtra("zme_post_content", textSpanToHtml);
            } else {
                intent.putExtra("zme_post_content", textSpanToHtml.substring(mTopic.length()));
            }
            if (mEditContentReturnList != null && mEditContentReturnList.size() > 0) {
                intent.putStringArrayListExtra("zme_post_img", (ArrayList<String>) mEditContentReturnList);
            }
            setResult(RESULT_OK, intent);
        } else {
            // For a new post, RESULT_OK is set only when no topic came with the launch or the
            // chosen topic still matches it; otherwise no result is set.
            String topicId = getIntent().getStringExtra("post_topic_id");
            if (TextUtils.isEmpty(topicId)) {
                setResult(RESULT_OK);
            } else if (topicId.equals(mTopicId)) {
                setResult(RESULT_OK);
            }
        }
        if (isFromFab && isFinishing()) {
            isDestroyed();
        }
        // Only new posts broadcast REFRESH_LIST_DATA; edits report back through the result intent.
        if (!mIsEditContent) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(
                    "REFRESH_LIST_DATA"));
        }
        finish();
    }

    @Override
    public void showZPostErrorResult(String title) {
        if (mDialog == null) {
            mDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        }
        mDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
        mDialog.setContent(title);
        mDialog.show();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishActivity(int requestCode) {
        hideInput();
        finish();
    }

    // 隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, hence the guard.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Read by post() to decide whether edit mode must upload before updating.
     */
    public void setIsEditContentAddNewImage(boolean isEditContentAddNewImage) {
        this.mIsEditContentAddNewImage = isEditContentAddNewImage;
    }

    public boolean getIsEditContent() {
        return mIsEditContent;
    }

    /**
     * 话题相关
     */
    private String mTopic = "";
    /**
     * Id of the chosen topic as a string; empty means none. post() strips the prefix only when
     * both mTopic and mTopicId are non-empty.
     */
    private String mTopicId = "";
    /**
     * Category id set by the spinner. An empty value blocks posting a new post.
     */
    private String mTId = "";

    @Override
    public void showTags(List<ZmePostTagsBean> postTags) {
        for (int i = 0; i < postTags.size(); i++) {
            ZmePostTagsItem item = new ZmePostTagsItem(postTags.get(i).getTitle(), postTags.get(i).getId());
            topicList.add(item);
        }
        if (topicList.size() > 0) {
            mTopicRv.setVisibility(View.VISIBLE);
            initTopicRv(topicList);
        } else {
            mTopicRv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mTopicId)) {
            mPresenter.getPostListByTag(mTopicId);
        }
    }

    @Override
    public void showTopicListResult(TopicListBean topicListBean) {
        mTopic = addSpace(topicListBean.getPostTag().getTitle());
        Editable editable = mEdittext.getText();
        mEdittext.setText("");
        mEdittext.setTopic(mTopic);
        mEdittext.append(colorText(mTopic));
        mEdittext.append(editable);
        updateTab(mTopicId);
    }

    /**
     * at用户相关
     */
    AtTxtWindow atTxtWindow;

    @Override
    public void atUser() {
        // The first call builds the popup and requests users; getAtUserSuccess shows it. Later
        // calls show the existing popup above the edit text, 244 dp up on big screens and 315 dp
        // otherwise.
        if (atWindow == null) {
            atWindow = new AtUserPopupWindow(this, this);
            mPresenter.getAtUser();
        } else {
            atWindow.showAsDropDown(mEdittext, 0, -(ScreenUtil.isBigScreen(this) ? ScreenUtil.dip2px(this, 244) : ScreenUtil.dip2px(this, 315)));
        }
    }

    @Override
    public void atUser(String str) {
        // Narrows the popup list as the user types after @. Does nothing before the popup exists.
        if (atWindow != null) {
            atWindow.getFilter().filter(str);
        }
    }

    private AtUserPopupWindow atWindow;

    @Override
    public void selectAtUser(int userId, String spannableId) {
        // 关闭@键盘
        mEdittext.handleResult(String.valueOf(userId), spannableId);
        atWindow.dismiss();
        mEdittext.setIsAting(false);
    }

    @Override
    public void cancelAt() {
        if (atWindow != null) {
            atWindow.dismiss();
        }

    }

    @Override
    public void addAtText() {
        // Inserts "@" at the end of the current selection.
        mEdittext.getText().insert(mEdittext.getSelectionEnd(), "@");
    }

    @Override
    public void showTopicErrorResult(String title) {
        toastS(title);
    }

    @Override
    public void getPostCategorySuccess(StarSpacePostCategoryBean topicCategory) {
        // Replaces the list. The spinner is built on the first tap that finds this list non-empty.
        mCategoryList = topicCategory.getStarTopics();
    }

    @Override
    public void getPostCategoryFail(String returnMsg) {
        toastS(returnMsg);
    }

    @Override
    public void getAtUserSuccess(ZPostAtBean atUser) {
        // Shows the popup at the same offsets as atUser().
        atWindow.setTotalData(atUser.getUserList());
        atWindow.showAsDropDown(mEdittext, 0, -(ScreenUtil.isBigScreen(this) ? ScreenUtil.dip2px(this, 244) : ScreenUtil.dip2px(this, 315)));
    }

    @Override
    public void getAtUserError(String msg) {

    }

    private void initEditText() {
        mEdittext.setBackSpaceListener(backSpaceListener);
    }

    /**
     * Returns true when it has handled the key itself, false to let the normal delete run. It acts
     * only when the cursor is inside the topic or nothing is selected, and it leaves alone a
     * cursor at 0 or outside the prefix. Example: topic "Cars  " (6 chars), text "Cars  hi",
     * cursor at 6: a new post loses the whole prefix, keeping "hi" with the cursor at 0, and
     * clears the topic. With the cursor at 8 the normal delete runs.
     */
    TopicInputConnection.BackSpaceListener backSpaceListener = new TopicInputConnection.BackSpaceListener() {
        @Override
        public boolean onBackSpace() {
            //处理话题软删除
            int start = mEdittext.getSelectionStart();
            int end = mEdittext.getSelectionEnd();
            if (start < mTopic.length() || end <= start) {
                if (!TextUtils.isEmpty(mTopic)) {
                    String content = mEdittext.getText().toString();
                    int topicIndex = content.indexOf(mTopic, 0);
                    if (topicIndex != -1) {
                        if (start == 0 || start < topicIndex || start > topicIndex + mTopic.length()) {
                            return false;
                        }
                        // In edit mode the topic is never removed. Only selected text after the
                        // prefix is cut, and a cursor at the prefix end removes nothing.
                        if (mIsEditContent) {
                            //如果是编辑帖子的情况需要判断用户是否有删除话题开头的字符
                            mEdittext.setText(mEdittext.getText().replace(mTopic.length(), Math.max(end, mTopic.length()), ""));
                            return true;
                        }
                        String text = mEdittext.getText().toString();
                        Editable remaining = mEdittext.getText();
                        mEdittext.setText(remaining.replace(0, mTopic.length(), ""));
                        mEdittext.setSelection(topicIndex);
                        mTopic = "";
                        mTopicId = "";
                        mTopicAdapter.cancelSelect();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    private SpannableString colorText(String content) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed next to the prefix from taking the topic
        // style.
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.club_z_post_topic_text_font),
                0,
                content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The two trailing spaces belong to the prefix, so every length based on mTopic counts them.
     */
    private String addSpace(String innerText) {
        return innerText + "  ";
    }

    @Override
    public void unSelectTopic() {
        mTopic = "";
        mTopicId = "";
        mEdittext.setTopic("");
        mTopicAdapter.cancelSelect();
    }

    /**
     * The spinner.
     */
    private void initSpinner() {
        // Built once. If categories have not arrived yet the tap does nothing. Choosing an item
        // stores its id in mTId and shows its title.
        if (mSpinner == null) {
            if (mCategoryList == null || mCategoryList.size() == 0) {
                return;
            }
            mSpinner = new StarSpaceSpinner(this, mTvCategory, mCategoryList, new StarSpaceSpinner.SpinnerItemClickListener() {
                @Override
                public void onSpinnerItemClick(StarSpacePostCategoryBean.StarSpacePostCategoryItem item) {
                    mTId = String.valueOf(item.getTId());
                    mTvCategory.setText(item.getTitle());
                }

                @Override
                public void onDisMiss() {
                }
            });
        }

        mSpinner.showPopupWindow();
        hideSoftInput();
    }

    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }

    @Override
    public void onBackPressedSupport() {
        hideInput();
        super.onBackPressedSupport();
    }

    private void initTopicRv(List<ZmePostTagsItem> data) {
        // Scrolling is off on both axes and rows wrap, so the chips flow across several lines at
        // full height.
        FlexboxLayoutManager topicLayout = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topicLayout.setFlexDirection(FlexDirection.ROW);
        topicLayout.setFlexWrap(FlexWrap.WRAP);
        topicLayout.setJustifyContent(FlexDirection.ROW);
        mTopicRv.setLayoutManager(topicLayout);
        //设置一个更多
        if (!data.get(data.size() - 1).getTitle().equals(getString(R.string.club_my_campaign_more_topic))
                && data.get(data.size() - 1).getId() != -1) {
            data.add(new ZmePostTagsItem("更多话题", -1));
        }
        mTopicAdapter = new StarSpaceTopicAdapter(this, data, this);
        mTopicRv.setAdapter(mTopicAdapter);
    }

    private void updateTab(String id) {
        // Selects the first chip whose id string equals id. Nothing changes when none matches.
        if (topicList == null || topicList.size() <= 0) {
            return;
        }
        int position = 0;
        int Count = topicList.size();
        for (int i = 0; i < Count; i++) {
            if ((topicList.get(i).getId() + "").equals(id)) {
                position = i;
                topicList.get(position).setSelected(true);
                mTopicAdapter.notifyItemChanged(position);
                return;
            }
        }
    }

    /**
     * 选择话题
     * <p>
     * 1.TEXT ADD
     * 2.Adapter Refresh
     * 3.params Refresh
     */
    List<ZmePostTagsItem> topicList = new ArrayList<>();

    @Override
    public void topicSelected(ZmePostTagsItem tab) {
        String topic = tab.getTitle();
        Editable text = mEdittext.getText();
        if (!TextUtils.isEmpty(mTopic) && !TextUtils.isEmpty(text)) {
            try {
                text = text.replace(0, mTopic.length(), "");
            } catch (Exception e) {
                SCareLog.e(e.getMessage());
            }
        }
        mTopic = addSpace(topic);
        mTopicId = String.valueOf(tab.getId());
        mEdittext.setText("");
        mEdittext.setTopic(mTopic);
        mEdittext.append(colorText(mTopic));
        mEdittext.append(text);
        tab.setSelected(true);
        mTopicAdapter.notifyItemRangeChanged(0, topicList.size());
    }

    @Override
    public void topicCancelSelected(ZmePostTagsItem tab) {
        // Cuts the prefix by its length and rebuilds the text without any topic.
        if (!TextUtils.isEmpty(mTopic)) {
            Editable remaining = mEdittext.getText().replace(0, mTopic.length(), "");
            mTopic = "";
            mTopicId = "";
            mEdittext.setText("");
            mEdittext.setTopic(mTopic);
            mEdittext.append(remaining);
        }
    }

    /**
     * 处理内容@的人
     *
     * @param content 帖子内容或者回复内容
     */
    private SpannableStringBuilder setTextData(String content) {
        // Parses the HTML and replaces every URL span with an AtSpan. The user id is the URL from
        // index 14 on, and the name is the text the span covers; all other spans are cleared.
        // Returns null when the parsed result is not Spannable.
        CharSequence charSequence = Html.fromHtml(GCUrlSpan.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT);
        if (charSequence instanceof Spannable) {
            Spannable spannable = (Spannable) charSequence;
            URLSpan[] spans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
            ssb.clearSpans();
            for (URLSpan span : spans) {
                ZPostAtBean.AtUserBean userBean = new ZPostAtBean.AtUserBean();
                String url = span.getURL();
                String uid = url.substring(14);
                CharSequence userName = ssb.subSequence(spannable.getSpanStart(span), spannable.getSpanEnd(span));
                userBean.setUid(Integer.parseInt(uid));
                userBean.setUserName(userName.toString());
                AtSpan atSpan = new AtSpan(this, userBean);
                ssb.setSpan(atSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles result 1000 when it carries a ZmePostTagsBean: the topic becomes the prefix
        // through topicSelected, and the matching chip, if present, is marked selected.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("post_topic_bean") instanceof ZmePostTagsBean) {
                ZmePostTagsBean topicBean = (ZmePostTagsBean) data.getSerializableExtra("post_topic_bean");
                ZmePostTagsItem item = new ZmePostTagsItem(topicBean.getTitle(), topicBean.getId());
                mTopicAdapter.cancelSelect();
                topicSelected(item);
                for (int i = 0; i < topicList.size(); i++) {
                    if (item.getId() == topicList.get(i).getId()) {
                        topicList.get(i).setSelected(true);
                        mTopicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
