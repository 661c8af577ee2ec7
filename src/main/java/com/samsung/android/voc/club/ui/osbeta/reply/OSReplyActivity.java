/*
 * Collects a reply of text and up to nine pictures for a post, then hands it to the presenter for
 * posting. initView reads the post id and comment id from the launching Intent, caps the text at
 * 200 characters and wires a throttled submit button. initData builds the four-column picture
 * grid. On submit, the adapter's list, minus its trailing "add" marker, is uploaded through
 * UploadImgUtil, and the returned URL paths are posted. The presenter reports back through
 * showData, sendResult, CustomToast and finishActivity. The picture list is carried across
 * configuration changes and instance-state restores under the key "imgs".
 */
package com.samsung.android.voc.club.ui.osbeta.reply;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 评论界面
 */


public class OSReplyActivity extends BaseMvpActivity<OSReplyActivityPresenter> implements OSReplyActivityContact.IView{

    /**
     * 回复页面帖子Id
     */
    public static final String PID_REPLIES_ACTIVITY = "Pid";

    /** 回复页面回复的内容Id*/
    public static final String COMMENTID_REPLIES_ACTIVITY = "commentId";


    /**
     * Seeds the adapter in initData; the adapter copies it rather than keeping it. At submit it is
     * refilled from the adapter's list and then replaced by the uploaded URL paths. After a
     * configuration change or restore it refers to the list that was carried over.
     */
    List<String> mImageList = new ArrayList<>();//存储图片的list集合


    /** 帖子id */
    private int Pid;

    /** 回复的帖子内容id*/
    private int commentId;
    /**
     * Receives focus in initView so typing can start at once; its text is read again when the
     * upload callback posts the reply.
     */
    private EditText mEdittext; // 回复的评论输入框
    private RecyclerView mRv;
    private ImageView mFinishImage;//取消回复按钮
    /**
     * Clicks reach the submit logic only through the RxView subscription, at most one per second.
     */
    private TextView mRepilesButton;//确定回复按钮

    /**
     * Replaced by a new instance in onConfigurationChanged and onRestoreInstanceState, so any held
     * reference to an older adapter goes stale.
     */
    OSReplyActivityAdapter mAdapter;

    /**
     * Kept here as well as registered through addToPresenters, so the submit callbacks can call
     * postReplies on it.
     */
    private OSReplyActivityPresenter mPresenter;

    private String data = "";
    /**
     * Created lazily and shared by the length check on submit and by showData, so only one such
     * dialog instance exists per activity.
     */
    private SingleBtnDialog mSingleBtnDialog = null;
    private  boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_reply_activity;
    }

    @Override
    protected OSReplyActivityPresenter getPresenter() {
        mPresenter = new OSReplyActivityPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }


    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);

        setAutoLogin(true);

        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is absent, and a 0 leaves the field at its default
        // of 0.
        if (intent.getIntExtra(PID_REPLIES_ACTIVITY, 0) != 0) {
            Pid = intent.getIntExtra(PID_REPLIES_ACTIVITY, 0);
        }
        if (intent.getIntExtra(COMMENTID_REPLIES_ACTIVITY, 0) != 0) {
            commentId = intent.getIntExtra(COMMENTID_REPLIES_ACTIVITY, 0);
        }

        //以下是展示输入法的配置
        mEdittext = (EditText) findViewById(R.id.et_club_activity_replies_txt);
        mEdittext.setFocusable(true);
        // Requesting focus puts the cursor in the reply box when the page opens.
        mEdittext.requestFocus();

        //评论框输入限制 200字
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting 250 characters cuts the text to its first 200, puts the cursor at the
                // end and shows a toast. The setText call runs this listener again with length
                // 200, which fails the check, so it does not loop.
                if (s.length() > 200) {
                    mEdittext.setText(s.toString().substring(0, 200));
                    mEdittext.setSelection(200);
                    toastS(getString(R.string.club_forumlist_Input_more_than_the_maximum_number_of_words));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRv = (RecyclerView) findViewById(R.id.rv_club_activity_replies);
        mFinishImage = (ImageView) findViewById(R.id.club_activity_replies_finish);
        mRepilesButton = (TextView) findViewById(R.id.btn_club_activity_replies);
        mFinishImage.setOnClickListener(this);
        //首页的提交按钮
        RxView.clicks(mRepilesButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The keyboard is hidden first so it does not cover the warning dialog or the
                // loading dialog that follow.
                hideInput();
                // Whitespace is trimmed before the count, so "ab" and "  a  " are rejected and
                // "abc" is accepted.
                if (mEdittext.getText().toString().trim().length() < 3) {
                    if (mSingleBtnDialog == null) {
                        mSingleBtnDialog = new SingleBtnDialog(OSReplyActivity.this, SingleBtnDialog.CONFIRM_TYPE);
                    }
                    // The listener is set again on every show; it only dismisses the dialog.
                    mSingleBtnDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                        @Override
                        public void doAterConfirm() {
                            mSingleBtnDialog.dismiss();
                        }
                    });
                    mSingleBtnDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
                    mSingleBtnDialog.setContent(getString(R.string.club_forumlist_Input_more_than_the_two_number_of_words));
                    mSingleBtnDialog.show();
                    return;
                }else{
                    ArrayList<UploadImageBean> imageBeen = new ArrayList<UploadImageBean>();
                    mImageList.clear();
                    // While fewer than nine pictures are held, the adapter's list ends with the
                    // marker string for the "add" cell. For example, two pictures plus the marker
                    // give count 3, and removing the marker leaves 2.
                    mImageList.addAll(mAdapter.getmListInfo());
                    int count = mImageList.size();
                    if(count > 0){
                        if(mImageList.get(count -1).equals(getString(R.string.club_forumlist_default_image))){
                            mImageList.remove(count - 1);
                            count = mImageList.size();
                        }
                    }

                    if(count > 0){
                        for (int i = 0; i < count; i++) {
                            // Each local path is wrapped in an UploadImageBean with the same fixed
                            // extra arguments.
                            imageBeen.add(new UploadImageBean(mImageList.get(i), "", true, 11, "33"));
                        }

                        //上传图片
                        UploadImgUtil.uploadImageList2(OSReplyActivity.this, imageBeen, 1, new UploadImgUtil.OnUpLoadOrderListener() {
                            @Override
                            public void uploadSuccess(ArrayList<UploadImageBean> imglist) {
                                // Stops if the activity is finishing or destroyed when the upload
                                // returns, so nothing is posted from a closed page.
                                if (OSReplyActivity.this == null || OSReplyActivity.this.isFinishing() || OSReplyActivity.this.isDestroyed()) {
                                    return;
                                }
                                // The local paths are replaced by the server URL paths, in the
                                // order the upload returned them; these are what postReplies
                                // sends.
                                mImageList.clear();
                                ProgressDialogUtils.showLoading(OSReplyActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                                for (int i = 0; i < imglist.size(); i++) {
                                    mImageList.add(imglist.get(i).getUrlPath());
                                }
                                ProgressDialogUtils.showLoading(OSReplyActivity.this, getString(R.string.club_forumlist_Under_processing), false);

                                // Spaces are sent as "&nbsp;", so "a  b" becomes "a&nbsp;&nbsp;b".
                                String content = mEdittext.getText().toString().replace(" ", "&nbsp;");
                                // The third argument (rid) is always sent empty from this screen.
                                mPresenter.postReplies(Pid, commentId, "", content, mImageList);
                            }

                            @Override
                            public void uploadFaile(String msg) {
                                // On upload failure only the message is shown. No reply is posted,
                                // and the user can press submit again.
                                ToastUtil.toastL(OSReplyActivity.this, msg);
                            }
                        });
                    } else {
                        // With no pictures the reply is posted at once with the now-empty
                        // mImageList.
                        ProgressDialogUtils.showLoading(OSReplyActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                        String content = mEdittext.getText().toString().replace(" ", "&nbsp;");
                        mPresenter.postReplies(Pid, commentId, "", content, mImageList);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Four columns place a full set of nine cells in three rows: four, four and one.
        GridLayoutManager mManger = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(mManger);
        // The adapter appends the "add" marker to its copy, so a fresh page shows a single "add"
        // cell.
        mAdapter = new OSReplyActivityAdapter(mImageList ,this);
        mRv.setAdapter(mAdapter);

        // Reports the start of a reply to analytics, tagged with a label string taken from
        // resources.
        EventApi.get().onReplyStart(AnalyticsData.createByReplyStart(this, getString(R.string.club_forumlist_galgaxy_app_replies)));
    }

    /**
     * These loading hooks do nothing; the loading dialog on submit is shown directly through
     * ProgressDialogUtils.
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


    /**
     * Shows a message from the presenter in the same shared dialog used for the length warning.
     */
    @Override
    public void showData(String content) {

        if (mSingleBtnDialog == null) {
            mSingleBtnDialog = new SingleBtnDialog(OSReplyActivity.this, SingleBtnDialog.CONFIRM_TYPE);
        }
        mSingleBtnDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                mSingleBtnDialog.dismiss();
            }
        });
        mSingleBtnDialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
        mSingleBtnDialog.setContent(content);
        mSingleBtnDialog.show();
    }


    /**
     * 监听按钮的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.club_activity_replies_finish) {//取消回复按钮
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            hideInput();
            finish();
        }
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 回复成功，传回回复的id
     *
     * @param Id
     */
    @Override
    public void sendResult(boolean ret, String Id) {
        // On failure the page stays open with its text and pictures, so the reply can be sent
        // again. On success the reply id goes back to the caller under "key_reply_id".
        if (ret) {
            setResult(RESULT_OK, new Intent().putExtra("key_reply_id", Id));
            finish();
        }
    }


    /**
     * 自定义的 toast
     */
    @Override
    public void CustomToast(String text) {
        // Builds a toast from a custom layout, full width at the top of the screen. A null or
        // empty text falls back to the default success string.
        Toast toast = new Toast(this);
        View view = View.inflate(this, R.layout.club_activity_replies_toast, null);
        LinearLayout club_root_ll = (LinearLayout) view.findViewById(R.id.club_root_ll);
        // Inflating with a null parent drops the root view's layout parameters, so width and
        // height are set here explicitly.
        club_root_ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView club_replies_toast_txt = (TextView) view.findViewById(R.id.club_replies_toast_txt);
        if (text == null || text.equals("")) {
            club_replies_toast_txt.setText(getString(R.string.club_forumlist_success_reply));
        } else {
            club_replies_toast_txt.setText(text);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * 关闭页面
     */
    @Override
    public void finishActivity() {
        hideInput();
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is rebuilt from the previous adapter's own list, marker included. The
        // constructor appends a second marker, and setData then resets the new adapter to exactly
        // the carried-over entries.
        List<String> imgs = mAdapter.getmListInfo();
        mAdapter = null;
        mImageList = imgs;
        mAdapter = new OSReplyActivityAdapter(imgs ,this);
        mRv.setAdapter(mAdapter);
        mAdapter.setData(imgs);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved list is the adapter's list, marker included, so setData below restores it
            // unchanged.
            List<String> imgs = (List<String>) savedInstanceState.getSerializable("imgs");
            mImageList = imgs;
            mAdapter = null;
            mAdapter = new OSReplyActivityAdapter(imgs,this);
            mRv.setAdapter(mAdapter);
            mAdapter.setData(mImageList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picture list is saved only when the adapter holds at least one entry.
        if(mAdapter != null && mAdapter.getmListInfo() != null && mAdapter.getmListInfo().size() > 0){
            outState.putSerializable("imgs", (Serializable) mAdapter.getmListInfo());
        }
    }
}
