/*
 * Lets the user write a reply with up to nine attached images and sends it through the presenter.
 * The post id and comment id come from intent extras. The reply button checks the text length and
 * strips the adapter's trailing add-tile placeholder. It then uploads any image paths, swaps them
 * for the returned URLs and calls postReplies. The presenter answers through the view callbacks:
 * showData opens a message dialog, sendResult returns the new reply id and closes, and CustomToast
 * broadcasts a notice locally. The image list lives in the adapter; the activity copies it out
 * before sending and rebuilds the adapter from it on configuration change and state restore.
 */
package com.samsung.android.voc.club.ui.post.replies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 回帖页面
 */
public class RepliesActivity extends BaseMvpActivity<RepliesActivityPresenter> implements RepliesActivityContact.IView
        , DeepLinkOpponent {
    private TextView mRepilesButton;
    private EditText mEdittext;
    private RepliesActivityPresenter mPresenter;
    private RecyclerView mRv;
    /**
     * Post id and comment id handed to postReplies; they stay 0 when the intent lacks the extras
     * or carries 0.
     */
    private int Pid;
    private int commentId;
    private ImageView mFinishImage;
    /**
     * Holds the image paths read from the adapter before sending, then the uploaded URLs; the
     * adapter constructor copies it, so later edits here do not reach the grid unless the adapter
     * is rebuilt from it.
     */
    List<String> mList = new ArrayList<>();
    RepliesActivityAdapter mAdapter;
    private String data = "";
    /**
     * Shared by the too-short warning and showData; it is created on first use and reused, with
     * its listener, title and content reset on each showing.
     */
    SingleBtnDialog dialog = null;
    private boolean isShow = false;
    Gson gson;

    /**
     * Action and extra key of the local broadcast sent by CustomToast.
     */
    public final static String REPLIES_RECEIVER_ACTION = "REPLIES_RECEIVER_ACTION";
    public final static String REPLIES_RECEIVER_DATA = "REPLIES_RECEIVER_DATA";
    /**
     * Intent extra keys for the post id and comment id read in initView.
     */
    public final static String PID_REPLIES_ACTIVITY = "Pid";
    public final static String COMMENTID_REPLIES_ACTIVITY = "commentId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_replies;
    }

    @Override
    protected RepliesActivityPresenter getPresenter() {
        // Kept in a field because the reply click handler calls postReplies on it directly.
        mPresenter = new RepliesActivityPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        getWindow().setBackgroundDrawable(null);
        setAutoLogin(true);
        Intent intent = getIntent();
        if (intent.getIntExtra(PID_REPLIES_ACTIVITY, 0) != 0) {
            Pid = intent.getIntExtra(PID_REPLIES_ACTIVITY, 0);
        }
        if (intent.getIntExtra(COMMENTID_REPLIES_ACTIVITY, 0) != 0) {
            commentId = intent.getIntExtra(COMMENTID_REPLIES_ACTIVITY, 0);
        }
        mEdittext = (EditText) findViewById(R.id.et_club_activity_replies_txt);
        // The filter is given a limit of 200 and calls onExceed, which shows a toast, when input
        // goes past it.
        LimitLengthFilter inputFilter = new LimitLengthFilter(200, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                toastS(getString(R.string.club_forumlist_Input_more_than_the_maximum_number_of_words));
            }
        });
        mEdittext.setFilters(new InputFilter[]{inputFilter});
        mRv = (RecyclerView) findViewById(R.id.rv_club_activity_replies);
        mFinishImage = (ImageView) findViewById(R.id.club_activity_replies_finish);
        mRepilesButton = (TextView) findViewById(R.id.btn_club_activity_replies);
        mFinishImage.setOnClickListener(this);
        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // cannot send the reply twice within that second.
        RxView.clicks(mRepilesButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Exceptions are caught and printed so they do not reach the Rx error path
                        // of this subscription, which has no error handler.
                        try {
                            hideInput();
                            // Text shorter than three characters after trimming is refused with a
                            // dialog; for example, "  ab " trims to "ab" and is rejected.
                            if (mEdittext.getText().toString().trim().length() < 3) {
                                if (dialog == null) {
                                    dialog = new SingleBtnDialog(RepliesActivity.this, SingleBtnDialog.CONFIRM_TYPE);
                                }
                                dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                                    @Override
                                    public void doAterConfirm() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
                                dialog.setContent(getString(R.string.club_forumlist_Input_more_than_the_two_number_of_words));
                                dialog.show();

                            } else {
                                ArrayList<UploadImageBean> mUpList = new ArrayList<>();
                                // The adapter's list ends with the placeholder string while fewer
                                // than nine images are present, and that entry is dropped so only
                                // real paths are uploaded; for example, [p1, p2, placeholder]
                                // becomes [p1, p2].
                                mList.clear();
                                mList.addAll(mAdapter.getmListInfo());
                                int mAdapter_size = mList.size();
                                if (mAdapter_size > 0 && mList.get(mAdapter_size - 1).equals(getString(R.string.club_forumlist_default_image))) {
                                    mList.remove(mAdapter_size - 1);
                                    mAdapter_size = mList.size();
                                }
                                UsabilityLogger.eventLog("SCMC1", "ECMC1");
                                if (mAdapter_size > 0) {
                                    for (int i = 0; i < mAdapter_size; i++) {
                                        // Each path becomes an upload bean stamped with the
                                        // current time in milliseconds.
                                        UploadImageBean imageBean = new UploadImageBean(mList.get(i), "", true, 11,
                                                System.currentTimeMillis() + "");
                                        UploadImgExif exif = new UploadImgExif(imageBean.getPathname());
                                        // EXIF is attached as JSON only when it could be read from
                                        // the file.
                                        if (exif.inflateExifInfo()) {
                                            imageBean.setExif(gson.toJson(exif));
                                        }
                                        mUpList.add(imageBean);
                                    }
                                    // Posting waits for the upload callback; on failure only a
                                    // long toast is shown and nothing is posted.
                                    UploadImgUtil.uploadImageList2(RepliesActivity.this, mUpList, 1, new UploadImgUtil.OnUpLoadOrderListener() {
                                        @Override
                                        public void uploadFaile(String info) {
                                            ToastUtil.toastL(RepliesActivity.this, info);
                                        }

                                        @Override
                                        public void uploadSuccess(ArrayList<UploadImageBean> uploadImageBeans) {
                                            // The callback can arrive after the screen has closed,
                                            // so it stops when the activity is finishing or
                                            // destroyed.
                                            if (RepliesActivity.this == null || RepliesActivity.this.isFinishing()
                                                    || RepliesActivity.this.isDestroyed()) {
                                                return;
                                            }
                                            // Local paths are replaced by the URLs of the uploaded
                                            // beans, in the order the upload returns them.
                                            mList.clear();
                                            ProgressDialogUtils.showLoading(RepliesActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                                            for (int i = 0; i < uploadImageBeans.size(); i++) {
                                                mList.add(uploadImageBeans.get(i).getUrlPath());
                                            }
                                            ProgressDialogUtils.showLoading(RepliesActivity.this, getString(R.string.club_forumlist_Under_processing), false);

                                            // Spaces become "&nbsp;" and "<" becomes "&lt;" so the
                                            // text is shown literally when rendered as HTML. For
                                            // example, "a <b" is sent as "a&nbsp;&lt;b".
                                            String strInfo = mEdittext.getText().toString().replace(" ", "&nbsp;").replaceAll("<", "&lt;");
                                            mPresenter.postReplies(Pid, commentId, "", strInfo, mList);
                                        }
                                    });
                                } else {
                                    // With no images left after removing the placeholder, mList is
                                    // empty and the reply is posted at once without an upload.
                                    ProgressDialogUtils.showLoading(RepliesActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                                    String strInfo = mEdittext.getText().toString().replace(" ", "&nbsp;").replaceAll("<", "&lt;");
                                    mPresenter.postReplies(Pid, commentId, "", strInfo, mList);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        UsabilityLogger.pageLog("SCMC1");
        // Focus goes to the input first so the keyboard opened next is for this field.
        mEdittext.requestFocus();
        ScreenUtil.showKeyboard(mEdittext, mEdittext.getContext());  // pop up keyboard

    }

    @Override
    protected void initData() {
        // Four tiles per row; the adapter copies mList and appends the placeholder that is drawn
        // as the add tile.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RepliesActivityAdapter(mList, this);
        // Stable ids come from getItemId, which hashes each entry's string.
        mAdapter.setHasStableIds(true);
        mRv.setAdapter(mAdapter);
        EventApi.get().onReplyStart(AnalyticsData.createByReplyStart(this, getString(R.string.club_forumlist_galgaxy_app_replies)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        // The close icon hides the keyboard before finishing.
        if (view.getId() == R.id.club_activity_replies_finish) {
            hideInput();
            finish();
        }
    }


    //软件盘消失
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, and then there is nothing
        // to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Loading hooks of the view contract are left empty; the click handler shows progress through
     * ProgressDialogUtils itself.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String description) {

    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showData(String content) {
        // Shows the presenter's message in the shared dialog, reusing it if the length warning
        // already created it.
        if (dialog == null) {
            dialog = new SingleBtnDialog(this, SingleBtnDialog.CONFIRM_TYPE);
        }
        dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
        dialog.setContent(content);
        dialog.show();

    }

    @Override
    public void sendResult(boolean bSuccess, String replyId) {
        // Only a success returns the new reply id to the caller under "key_reply_id" and closes; a
        // failure leaves the screen open.
        if (bSuccess) {
            Intent intent = new Intent();
            intent.putExtra("key_reply_id", replyId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void CustomToast(String info) {
        // A null or empty message falls back to the default success text before the local
        // broadcast.
        if (info == null || info.equals("")) {
            info = getString(R.string.club_forumlist_success_reply);
        }
        Intent intent = new Intent(REPLIES_RECEIVER_ACTION);
        intent.putExtra(REPLIES_RECEIVER_DATA, info);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void finishActivity() {
        hideInput();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter's live list still ends with its placeholder and the new constructor appends
        // another, so setData restores the list to mList with just one; for example, [p1,
        // placeholder] becomes [p1, placeholder, placeholder] and then [p1, placeholder] again.
        mList = mAdapter.getmListInfo();
        mAdapter = null;
        mAdapter = new RepliesActivityAdapter(mList, this);
        mRv.setAdapter(mAdapter);
        mAdapter.setData(mList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's list, placeholder included, is saved under "imgs" only when it is not
        // empty; it is an ArrayList, so the Serializable cast holds.
        if (mAdapter != null && mAdapter.getmListInfo() != null && mAdapter.getmListInfo().size() > 0) {
            outState.putSerializable("imgs", (Serializable) mAdapter.getmListInfo());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored list still carries its placeholder, so setData again removes the extra
            // one the constructor adds.
            mList = (List<String>) savedInstanceState.getSerializable("imgs");
            mAdapter = null;
            mAdapter = new RepliesActivityAdapter(mList, this);
            mRv.setAdapter(mAdapter);
            mAdapter.setData(mList);
        }
    }
}
