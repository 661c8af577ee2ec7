/*
 * Builds the form for a live-stream post: six text fields (PC and mobile titles, PC and mobile
 * video codes, share title and share text) plus three images (PC kv, mobile kv and share photo).
 * Each upload button records its image slot in mSubmitFrom and opens the image picker, whose
 * callback stores the chosen path in mLivePicHashMap and shows the image. publishLive validates
 * the fields, uploads the three paths in a fixed order, and one second after the upload succeeds
 * hands the returned URLs and the field text to the presenter. The presenter answers through
 * showLiveResult or showLiveerror. The chosen image paths are carried across recreation through
 * the saved-instance bundle.
 */
package com.samsung.android.voc.club.ui.post.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.mybean.livebean.LiveBean;
import com.samsung.android.voc.club.ui.post.myutils.StringUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the listener for its own buttons and fields; the publish
 * path is publishLive, then uploadFiles, then mPresenter.getLiveData, then showLiveResult or
 * showLiveerror.
 */
public class LiveFragment extends BaseFragment<LiveFragmentPresenter> implements LiveFragmentContract.IView,View.OnTouchListener,View.OnFocusChangeListener,View.OnClickListener {
    private ImageView mPCkv, mMobilekv, mPhoto;
    private Button mSubmitPCkv, mSubmitMobilekv, mSubmitPhoto;
    /**
     * Set by onClick before the picker opens and read by the picker callback to choose the slot;
     * while it is still empty, a picked image matches no slot and is neither stored nor shown.
     */
    private String mSubmitFrom = "";//区分按钮是哪一个
    /**
     * Maps PCKV, MOBILEKV and PHOTO to local file paths; publishLive reads the keys in that order,
     * and a key that was never put yields a null entry.
     */
    private Map<String, Object> mLivePicHashMap;//保存图片的hashmap
    /**
     * Created in initView, shown through handleProgressDialog and cancelled by the result
     * callbacks or in onDestroy.
     */
    private ProgressDialog mLiveProgressDialog = null;
    EditText mPCtitle,//PC端标题
			 mMobileTitle, 
			 mPCCode,//PC端视频代码
			 mMobileCode,//手机端视频代码
			 mShareTitle,//分享标题
			 mShareContent;//分享语

    private String optionCheck;
    private PopupWindow popupWindow;

    /**
     * These keys tag both mSubmitFrom and the entries of mLivePicHashMap, so one string identifies
     * a slot on both the click side and the callback side.
     */
    private static final String PCKV = "pckv";//PC端kv
    private static final String MOBILEKV = "mobilekv";//移动端kv
    private static final String PHOTO = "photo";//分享图片

 private static final int REQUEST_CODE_CHOOSE = 666;// 图片选择
    
    /**
     * textLimit enforces these limits while the user types, and checkeLength checks them again at
     * publish time.
     */
    private static final int TITLE_LENGTH = 28;//PC手机端标题字数限制
    private static final int CODE_LENGTH = 1000;//PC手机端视频代码字数限制
    private static final int SHARETITLE_LENGTH = 100;//分享标题字数限制
    private static final int SHARECONTENT_LENGTH = 500;//分享内容字数限制

    //上传图片状态重新编辑 保存参数
    private String pckv_path;
    /**
     * Together with pckv_path, these mirror the map entries so that onSaveInstanceState can store
     * them and onViewStateRestored can reload them.
     */
    private String mbkv_path;
    private String sp_path;

    private boolean  mUploadImg;
    private boolean upLoadDone;

    private int iCount = 0;
    /**
     * Set in initView to the screen width minus the layout padding on both sides; for example, a
     * 1080 px screen with 48 px padding gives 984 px.
     */
    private float imgWid;//图片显示宽度
    private boolean hasUpLoadImg = false;
    private ArrayList<String> mImgUrl;

    private final String TAG = "UploadImgUtil";

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_live;
    }

    @Override
    protected LiveFragmentPresenter getPresenter() {
        // The presenter is passed to addToPresenters as well as being returned, and it keeps this
        // fragment as its view.
        LiveFragmentPresenter liveFragmentPresenter = new LiveFragmentPresenter(this);
        addToPresenters(liveFragmentPresenter);
        return liveFragmentPresenter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Created in initView; uploadSuccess posts the delayed presenter call on it, so initView must
     * have run before any upload finishes.
     */
    Handler progressHandler = null;

    @Override
    public void initView(View view) {

        // The handler and the map have to exist before the picker callback, restore or upload
        // success can run, because all of them use them without a null check.
        progressHandler = new Handler();
        mLivePicHashMap = new HashMap<>();
        //分别获取标题/视频代码/分享/编辑控件
        mPCtitle = (EditText) view.findViewById(R.id.et_club_fragment_live_pctitle);
        mMobileTitle = (EditText) view.findViewById(R.id.et_club_fragment_live_mobiletitle);
        mPCCode = (EditText) view.findViewById(R.id.et_club_fragment_live_pccode);
        mMobileCode = (EditText) view.findViewById(R.id.et_club_fragment_live_mobilecode);
        mShareTitle = (EditText) view.findViewById(R.id.et_club_fragment_live_sharetitle);
        mShareContent = (EditText) view.findViewById(R.id.et_club_fragment_live_sharecontent);
        //分别获取按钮
        mSubmitPCkv = (Button) view.findViewById(R.id.btn_club_fragment_live_submitpckv);
        mSubmitMobilekv = (Button) view.findViewById(R.id.btn_club_fragment_live_submitmobilekv);
        mSubmitPhoto = (Button) view.findViewById(R.id.btn_club_fragment_live_submitphoto);
        //分别获取ImageView
        mPCkv = (ImageView) view.findViewById(R.id.iv_club_fragment_live_pckv);
        mMobilekv = (ImageView) view.findViewById(R.id.iv_club_fragment_live_mobilekv);
        mPhoto = (ImageView) view.findViewById(R.id.iv_club_fragment_live_photo);
        // Runs after every findViewById because initListener dereferences the text fields and
        // buttons.
        initListener();
        // Built on the host activity; handleProgressDialog returns early if this is still null.
        mLiveProgressDialog = new ProgressDialog(getBaseActivity());
        //获取焦点
        mPCtitle.requestFocus();
        //计算图片的显示宽度
        imgWid = ScreenUtil.getScreenWidth(getContext()) - 2 * SystemUtil.getCompatDimen(R.dimen.club_glo_layout_padding);
        UsabilityLogger.pageLog("SCM21");

    }

    /**
     * Adds focus listeners to three fields, click listeners to the three upload buttons, and a
     * length-limiting watcher to each of the six text fields.
     */
    public void initListener() {
        mPCCode.setOnFocusChangeListener(this);
        mMobileCode.setOnFocusChangeListener(this);
        mShareContent.setOnFocusChangeListener(this);
        mSubmitPCkv.setOnClickListener(this);
        mSubmitMobilekv.setOnClickListener(this);
        mSubmitPhoto.setOnClickListener(this);
        textLimit(mPCtitle, TITLE_LENGTH);
        textLimit(mMobileTitle, TITLE_LENGTH);
        textLimit(mPCCode, CODE_LENGTH);
        textLimit(mMobileCode, CODE_LENGTH);
        // The share title uses SHARETITLE_LENGTH both while typing and in checkeLength.
        textLimit(mShareTitle, SHARETITLE_LENGTH);
        textLimit(mShareContent, SHARECONTENT_LENGTH);
    }

    /**
     * The three button ids differ, so at most one branch matches a click; each one sets the slot
     * before getImage, which the picker callback relies on.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_club_fragment_live_submitpckv) {
            mSubmitFrom = PCKV;
            getImage();
        }

        if (v.getId() == R.id.btn_club_fragment_live_submitmobilekv) {
            mSubmitFrom = MOBILEKV;
            getImage();
        }
        if (v.getId() == R.id.btn_club_fragment_live_submitphoto) {
            mSubmitFrom = PHOTO;
            getImage();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * On a press, asks the parent not to intercept touches so the view can scroll its own content,
     * and hands that back on release or cancel; returning false lets the view still handle the
     * event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }


    @Override
    public void showLiveResult(ResponseData<LiveBean> responseDataLive) {
        EventApi.get().onPublishSuccess(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:直播发帖", null)
	                                                 .setPageTypebyLive());
        if (mLiveProgressDialog != null) {
            mLiveProgressDialog.cancel();
        }
        String message;
        if (responseDataLive != null && responseDataLive.getStatus() != null) {
            if (responseDataLive.getStatus()) {
                // Sent through the local broadcast manager on the global context, so receivers
                // registered for REFRESH_LIST_DATA can reload their lists even after this activity
                // finishes.
                LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(new Intent("REFRESH_LIST_DATA"));
                if (responseDataLive.getData() != null && responseDataLive.getData().getCredit() != null
                        && responseDataLive.getData().getCredit().getMessage() != null) {
                    message = responseDataLive.getData().getCredit().getMessage();
                    Toast.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                }

                // The host activity is finished first, and the router then opens the post URL
                // returned by the server, with this fragment as the source of the route.
                if (responseDataLive.getStatus() && responseDataLive.getData() != null) {
                    LiveBean liveBean = responseDataLive.getData();
                    if (liveBean != null) {
                        getBaseActivity().finish();
                        RouterManager.get(getContext()).routeBy(this, liveBean.getPostUrl());
                    }
                }
                UsabilityLogger.eventLog("SCM21", "ECMC5");//直播发帖 发帖成功ECMC5
            } else {
                Toast.makeText(getBaseActivity(), responseDataLive.getError(), Toast.LENGTH_SHORT).show();
                UsabilityLogger.eventLog("SCM21", "ECMC6");
            }
        }

    }

    @Override
    public void showLiveerror(String error) {
        EventApi.get().onPublishFailed(AnalyticsData.createByLoginFailed(getActivity(), "盖乐世社区:APP:发帖:直播发帖", error).setPageTypebyLive());
        UsabilityLogger.eventLog("SCM21", "ECMC6");//直播发帖发帖失败ECMC6
        if (mLiveProgressDialog != null) {
            mLiveProgressDialog.cancel();
        }
        Toast.makeText(getBaseActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadingStr) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 发表直播
     */
    public void publishLive(final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken) {
    	EventApi.get().onPublishStart(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:直播发帖", null)
	                .setPageTypebyLive());
        if (!checkEmpty() || !checkeLength()) {
            return;
        }

        // The list order (PC kv, mobile kv, share photo) is a contract with uploadSuccess, which
        // reads the URLs back by index 0, 1 and 2.
        String PCImg = (String) mLivePicHashMap.get(PCKV);
        String MobileImg = (String) mLivePicHashMap.get(MOBILEKV);
        String PhotoImg = (String) mLivePicHashMap.get(PHOTO);
        List<String> mlist = new ArrayList<>();
        mlist.add(PCImg);
        mlist.add(MobileImg);
        mlist.add(PhotoImg);

        UsabilityLogger.eventLog("SCM21", "ECMC4");//直播发帖直播发帖入口ECMC4
        uploadFiles(mlist, pid, fid, parentfid, ptid, tid, posttoken);
    }

    /**
     * 判断输入框成空发表直播
     */
    public boolean checkEmpty() {
        boolean IsEmptyCheck = true;
        int len = mPCtitle.getText().length();
        int lenmobile = mMobileTitle.getText().length();
        int lenpccode = mPCCode.getText().length();
        int lenmobilecode = mMobileCode.getText().length();
        int lenStr = mShareTitle.getText().length();
        int lenShareContent = mShareContent.getText().length();
        if (len == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "PC端标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (lenmobile == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "手机端标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (lenpccode == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "PC端视频代码不能为空", Toast.LENGTH_SHORT).show();
        } else if (lenmobilecode == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "手机端视频代码不能为空", Toast.LENGTH_SHORT).show();
        } else if (lenStr == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (lenShareContent == 0) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "分享语不能为空", Toast.LENGTH_SHORT).show();
        }else if (mPCkv.getDrawable() == null) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "PC端KV不能为空", Toast.LENGTH_SHORT).show();
        } else if (mMobilekv.getDrawable() == null) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "手机端KV不能为空", Toast.LENGTH_SHORT).show();
        } else if (mPhoto.getDrawable() == null) {
            IsEmptyCheck = false;
            Toast.makeText(getBaseActivity(), "分享图片不能为空", Toast.LENGTH_SHORT).show();
        }

        return IsEmptyCheck;
    }

    /**
     * 判断输入字数
     */
    public boolean checkeLength() {
        boolean IsEmptyCheck = true;
        int len = mPCtitle.getText().length();
        int lenmobile = mMobileTitle.getText().length();
        int mCodePCLength= mPCCode.getText().length();
        int mCodeMobileLength = mMobileCode.getText().length();
        int mShareTitleLength = mShareTitle.getText().length();
        int mShareContentLength = mShareContent.getText().length();
        if (len > 28) {
            IsEmptyCheck = false;
            toastS("抱歉，PC端标题长度不可超过28个字");
        }
        if (lenmobile > 28) {
            IsEmptyCheck = false;
            toastS("抱歉，手机端标题长度不可超过28个字");
        }
        if (mCodePCLength > 1000) {
            IsEmptyCheck = false;
            int len1 = mPCCode.getText().length();
            toastS("抱歉，PC端视频代码,不可超过1000个字");
        }
        if (mCodeMobileLength > 1000) {
            IsEmptyCheck = false;
            int len2 = mMobileCode.getText().length();
            toastS("抱歉，手机端视频代码不可超过1000个字");
        }
        if (mShareTitleLength > SHARETITLE_LENGTH) {
            IsEmptyCheck = false;
            toastS("抱歉，分享标题不能为空不可超过100个字");
        }
        if (mShareContentLength > SHARECONTENT_LENGTH) {
            IsEmptyCheck = false;
            toastS("抱歉，分享内容不可超过500个字");
        }
        return IsEmptyCheck;
    }

    /**
     * 获取相册图片回传结果
     */
   
    private void getImage() {
        ImagePicker.with(getActivity())
                .setTotalCount(1, "一次最多选择1张图片")
				.setCallback(new ImagePickerCallback() {// 设置结果回调
                    @Override
                    public void onImgPickFinish(int type, Bitmap bitmap, String path, List<String> pathList) {
                        // decodeFile fills options.outWidth and outHeight; the returned bitmap is
                        // not kept, so only the dimensions are used, for sizing.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        switch (type) {
                            case 1:// 相册图片
                                if (!StringUtils.isNullOrZero(pathList)) {
                                    // With a total count of 1 this normally runs once; if more
                                    // paths arrive, each later one overwrites the same slot, so
                                    // the last one wins.
                                    for (int i = 0; i < pathList.size(); i++) {
                                        String piclujing = pathList.get(i);
                                        BitmapFactory.decodeFile(piclujing, options);
                                        // Worked example: a 1920x1080 image gives a ratio of about
                                        // 1.778, and with imgWid at 984 the height is about 553.5,
                                        // laid out as 553 px.
                                        float ratio = (float) options.outWidth / (float) options.outHeight;
                                        float height = imgWid / ratio;
                                        if (PCKV.equals(mSubmitFrom)) {
                                            mLivePicHashMap.put(PCKV, piclujing);
                                            mPCkv.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                            ImageUtils.loadCornersPic(getContext(), piclujing, mPCkv);
                                            pckv_path=piclujing;
                                        } else if (MOBILEKV.equals(mSubmitFrom)) {
                                            mLivePicHashMap.put(MOBILEKV, piclujing);
                                            mMobilekv.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                            ImageUtils.loadCornersPic(getActivity(), piclujing, mMobilekv);
                                            mbkv_path = piclujing;
                                        } else if (PHOTO.equals(mSubmitFrom)) {
                                            mLivePicHashMap.put(PHOTO, piclujing);
                                            mPhoto.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                            ImageUtils.loadCornersPic(getActivity(), piclujing, mPhoto);
                                            sp_path = piclujing;
                                        }
                                    }
                                }
                                break;

                            case 2:// 拍照图片
                                // Same sizing and slot logic as the gallery case, applied to the
                                // single camera path.
                                if (!StringUtils.isEmpty(path)) {
                                    BitmapFactory.decodeFile(path, options);
                                    float ratio = (float) options.outWidth / (float) options.outHeight;
                                    float height = imgWid / ratio;
                                    if (PCKV.equals(mSubmitFrom)) {
                                        mLivePicHashMap.put(PCKV, path);
                                        mPCkv.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                        ImageUtils.loadCornersPic(getActivity(), path, mPCkv);
                                        pckv_path=path;
                                    } else if (MOBILEKV.equals(mSubmitFrom)) {
                                        mLivePicHashMap.put(MOBILEKV, path);
                                        mMobilekv.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                        ImageUtils.loadCornersPic(getActivity(), path, mMobilekv);
                                        mbkv_path=path;
                                    } else if (PHOTO.equals(mSubmitFrom)) {
                                        mLivePicHashMap.put(PHOTO, path);
                                        mPhoto.setLayoutParams(new LinearLayout.LayoutParams((int) imgWid, (int) height));
                                        ImageUtils.loadCornersPic(getActivity(), path, mPhoto);
                                        sp_path=path;
                                    }

                                }
                                break;
                        }

                    }
                })
                .start();
    }

    /**
     * Does nothing when the activity is missing, finishing or destroyed, or when there is no
     * dialog. Hiding dismisses it. Showing updates the message and shows a non-cancelable dialog
     * only if it is not already showing, so repeated calls just change the text.
     */
    public void handleProgressDialog(boolean show, String msg) {


        if (getBaseActivity() == null || getBaseActivity().isFinishing() || mLiveProgressDialog == null || getBaseActivity().isDestroyed()) {
            return;
        }
        if (!show) {
            mLiveProgressDialog.dismiss();
        } else {
            mLiveProgressDialog.setMessage(msg);
            if (!mLiveProgressDialog.isShowing()) {
                mLiveProgressDialog.setCancelable(false);
                mLiveProgressDialog.show();
            }
        }
    }

    /**
     * Cancels without a null check, so it needs initView to have created the dialog.
     */
    public void dialogDismiss() {
        mLiveProgressDialog.cancel();
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroy() {
        if (mLiveProgressDialog!=null && mLiveProgressDialog.isShowing()) {
            try {
                mLiveProgressDialog.dismiss();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    /**
     * When run, this shows the progress dialog with the publishing message; onDestroyView drops
     * the reference.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            handleProgressDialog(true, "正在发布中...");
        }
    };


    /**
     * Wraps each path in an UploadImageBean carrying fid and posttoken and uploads the list
     * through UploadImgUtil. On failure it shows a long toast and leaves any dialog untouched. On
     * success it continues only while the activity is alive.
     */
    public void uploadFiles(final List<String> path,final int pid,final int fid,final int parentfid,final int ptid,final int tid,final String posttoken) {

        //获取图片路径
        ArrayList<UploadImageBean> localImg = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            UploadImageBean uploadImageBean = new UploadImageBean(path.get(i), "", true, fid, posttoken);
            localImg.add(uploadImageBean);
        }


        UploadImgUtil.uploadImageList2(getBaseActivity(), localImg, 1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String msg) {
                ToastUtil.toastL(getBaseActivity(), msg);
            }


            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> urllist) {
                // The upload can finish after the user has left, so without this guard the dialog
                // and the presenter call would act on a dead activity.
                if (getActivity() ==null || getActivity().isDestroyed() ||
                        getActivity().isFinishing()){
                    Log.d("VIEW_EMPTY","VIEW_EMPTY");
                    return;
                }

                // 依次为PC端kv、移动端kv、分享图片的地址
                final String pcKvUrl = urllist.get(0).getUrlPath();
                final String mobileKvUrl = urllist.get(1).getUrlPath();
                final String shareImageUrl = urllist.get(2).getUrlPath();
                // The dialog is shown before the one-second delay, so the user sees progress while
                // the post request is pending.
                handleProgressDialog(true,"正在生成帖子...");
                // The task runs 1000 ms later on the main thread and reads the EditText contents
                // at that moment.
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The PC and mobile kv go as the top pictures, the share photo last.
                        mPresenter.getLiveData(pid, fid, parentfid, ptid, tid,
                                mPCtitle.getText().toString(), null, null, null, posttoken, pcKvUrl, mobileKvUrl,
                                mPCCode.getText().toString(), mMobileCode.getText().toString(),
                                mMobileTitle.getText().toString(),
                                mShareTitle.getText().toString(), mShareContent.getText().toString(), shareImageUrl);
                    }
                }, 1000);

            }

        });
    }

    /**
     * Truncates text that goes past textLength. For example, with a limit of 28, pasting 30
     * characters keeps the first 28 and puts the cursor at the end. Calling setText inside
     * onTextChanged fires this watcher again, but the new length is within the limit, so it does
     * not loop.
     */
    public void textLimit(final EditText mEditText,final int textLength) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > textLength) {
                    String content = s.toString().substring(0, textLength);
                    mEditText.setText(content);
                    mEditText.setSelection(textLength);
                    // content1 is the last kept character, content2 is the one before it, and
                    // content3 is the two of them together.
                    String content1 = s.toString().substring(textLength - 1, textLength);

                    String content2 = s.toString().substring(textLength - 2, textLength - 1);
                    String content3 = s.toString().substring(textLength - 2, textLength);
                    // When the StringUtil tests on these pieces match either combination, one more
                    // character is dropped, so the text ends at textLength - 1 and the cursor goes
                    // there.
                    if ((StringUtil.isMessyCode(content1) && !StringUtil.isHasEmoji(content3)) || (StringUtil.isMessyCode(content1)
                            && StringUtil.isHasEmoji(content3) && !StringUtil.isHasEmoji(content1)
                            && StringUtil.isHasEmoji(content2))) {
                        mEditText.setText(s.toString().substring(0, textLength - 1));
                        mEditText.setSelection(textLength - 1);
                    }
                    // Shown on every truncation and names the limit that was reached.
                    toastS("输入字数已达" + textLength + "个上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public AnalyticsData getAnalyticsData(){
        return AnalyticsData.createByPageView(getActivity(), "盖乐世社区:APP:发帖:直播发帖", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (runnableUi!=null){
            runnableUi=null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (mPCkv != null) {
            outState.putString("PCKV", pckv_path);
        }
        if (mMobilekv!=null){
            outState.putString("MBKV", mbkv_path);
        }
        if (mPhoto!=null){
            outState.putString("SHARE_PHOTO", sp_path);
        }

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            String pcKvPath = savedInstanceState.getString("PCKV");
            String mobileKvPath=savedInstanceState.getString("MBKV");
            String sharePhotoPath=savedInstanceState.getString("SHARE_PHOTO");
            if (pcKvPath != null) {
                pckv_path=pcKvPath;
                ImageUtils.loadCornersPic(getActivity(), pcKvPath, mPCkv);
                mLivePicHashMap.put(PCKV, pcKvPath);
            }
            if (mobileKvPath!=null){
                mbkv_path=mobileKvPath;
                ImageUtils.loadCornersPic(getActivity(), mobileKvPath, mMobilekv);
                mLivePicHashMap.put(MOBILEKV, mobileKvPath);
            }
            if (sharePhotoPath!=null){
                sp_path=sharePhotoPath;
                ImageUtils.loadCornersPic(getActivity(), sharePhotoPath, mPhoto);
                mLivePicHashMap.put(PHOTO, sharePhotoPath);
            }
        }
    }
}
