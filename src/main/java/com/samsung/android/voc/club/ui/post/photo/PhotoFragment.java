/*
 * Edits and submits a photo post made of a title, a body text and an ordered list of rows, each
 * row either a text block or an image with a description, with one image marked as the cover. Row
 * edits come from the adapter's click listeners and change the adapter's list directly.
 * publishPhoto and submitPhotoPostDraft validate that list, skip its first row and flatten the
 * rest into request items. uploadFiles or uploadFilesForDraft then upload local images, write the
 * returned URLs back into those items in order and, after a one-second Timer, hand everything to
 * the presenter. The presenter answers through showResult, showErrorResult or showDraftResult,
 * which close the progress dialog and, on success, delete the local draft tracked by draftID;
 * local drafts are saved as JSON through PostDraftUtil and reloaded by restoreDraft.
 */
package com.samsung.android.voc.club.ui.post.photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.post.PhotoPostDraftRequestBean;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.DraftType;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PostPhotoBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoRequestBean;
import com.samsung.android.voc.club.ui.post.myutils.NonScrollListView;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.ui.post.vote.adapter.GenItemClickListener;
import com.samsung.android.voc.club.utils.PostDraftUtil;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view of PhotoFragmentContract: the presenter built in getPresenter calls back into
 * showResult, showErrorResult and showDraftResult. onClick is empty because row buttons are
 * handled by the two adapter listeners below.
 */
public class PhotoFragment extends BaseFragment<PhotoFragmentPresenter> implements PhotoFragmentContract.IView, View.OnClickListener {
    Gson gson;
    /**
     * Values of publishPhotoFocusPosition, which records the field to refocus when onHiddenChanged
     * shows the fragment again.
     */
    private static final int PHOTO_TITLE_FOCUS = 0;
    private static final int PHOTO_CONTENT_FOCUS = 1;
    private static final int REQUEST_CODE_CHOOSE = 666;

    /**
     * Maximum title length, enforced by the textLimit input filter and checked again by
     * checkeLength before publishing.
     */
    private static final int TITLE_LENGTH = 28;
    /**
     * Maximum body length, enforced only by the textLimit input filter.
     */
    private static final int CONTENT_LENGTH = 10000;
    /**
     * Minimum body length for publishing; for example, checkeLength rejects a 9-character body and
     * accepts a 10-character one.
     */
    private static final int MIN_LENGTH = 10;

    private String mContent = "";
    private String mTitle = "";
    private PublishPhotographAdapter2 adapter;
    private EditText et_title, et_content;
    private ProgressDialog mPhotoProgressDialog = null;
    /**
     * Posted from the Timer thread through progressHandler, so the publishing dialog is updated on
     * the thread that created the handler. onDestroyView sets it to null.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            //更新界面
            handleProgressDialog(true, "正在发布中...");
        }
    };
    /**
     * Remote URL of the cover row, set by uploadFiles just before the request is sent;
     * publishPhoto only calls uploadFiles once a valid cover image has been found.
     */
    private String mCover = "";
    /**
     * Created in initView, so it posts to the looper of the thread that runs initView.
     */
    private Handler progressHandler = null;
    /**
     * Id of the local draft row; 0 means none exists yet, so saveDraftLocal inserts instead of
     * updating and deleteLocalDraft does nothing. Saved and restored with the instance state.
     */
    private long draftID = 0L;
    /**
     * Handles the buttons inside each row. position is the tapped row's index in the adapter's
     * list, so inserts land directly after it and deletes remove it.
     */
    private GenItemClickListener<EditPhotographBean2> itemClick = new GenItemClickListener<EditPhotographBean2>() {

        @Override
        public void onItemClick(View itemView, EditPhotographBean2 data, final int position, Object... param) {
            int itemId = itemView.getId();
            if (itemId == R.id.bt_add_text) {
                EditPhotographBean2 dataBean = mPresenter.createDefaultTextData();
                // The new text row goes right after the tapped one; for example, tapping row 2
                // puts it at index 3 and shifts the later rows down by one.
                adapter.getDataList().add(position + 1, dataBean);
                adapter.notifyDataSetChanged();
            } else if (itemId == R.id.bt_add_img) {
                // Focus and the keyboard are dropped before the picker opens or a row is removed,
                // so no covered or removed field keeps focus.
                cleanFocus();
                hideSoftInput();
                getImage(position);
            } else if (itemId == R.id.ib_del_text || itemId == R.id.ib_del_img) {
                cleanFocus();
                hideSoftInput();
                adapter.getDataList().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Handles the set-cover control. Clearing every row's flag before setting the tapped one keeps
     * at most one cover, the rule that publishPhoto checks.
     */
    private GenItemClickListener<EditPhotographBean2.PhotographBean> imgItemClick = new GenItemClickListener<EditPhotographBean2.PhotographBean>() {
        @Override
        public void onItemClick(View v, EditPhotographBean2.PhotographBean data, int position, Object... param) {
            if (v.getId() == R.id.ll_set_cover) {
                cleanFocus();
                EditPhotographBean2 dada = adapter.getDataList().get(position);
                // Tapping the row that is already the cover changes nothing, and this listener
                // offers no way to unset it.
                if (!dada.getImgData().isSetCover()) {
                    //先清空
                    List<EditPhotographBean2> dataList = adapter.getDataList();
                    for (EditPhotographBean2 bean : dataList) {
                        if (bean.getImgData() != null) {
                            bean.getImgData().setSetCover(false);
                        }
                    }

                    adapter.getDataList().get(position).getImgData().setSetCover(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Starts on the title, matching the focus requested in initView.
     */
    private int publishPhotoFocusPosition = PHOTO_TITLE_FOCUS;
    private PublishPhotographHeaderView headerView;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_photo;
    }

    @Override
    public void initData() {

    }

    NonScrollListView lv_edit_photograph_article;
    /**
     * Initial row list from the presenter. It is handed to the adapter and saved under PHOTO_LIST,
     * while edits are always read back through adapter.getDataList().
     */
    ArrayList<EditPhotographBean2> dataList;

    @Override
    public void initView(View view) {
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()//不导出实体中没有用@Expose注解的属性
                .create();
        // The presenter must exist before creatInitialPhotographBeanList is called below.
        mPresenter = getPresenter();
        progressHandler = new Handler();
        lv_edit_photograph_article = (NonScrollListView) view.findViewById(R.id.lv_edit_photograph_article);
        et_title = view.findViewById(R.id.club_post_photo_et_title);
        et_content = view.findViewById(R.id.club_post_photo_et_content);
        dataList = mPresenter.creatInitialPhotographBeanList();

        adapter = new PublishPhotographAdapter2(getActivity(), dataList, itemClick, imgItemClick);
        lv_edit_photograph_article.setAdapter(adapter);
        uploadImgCacheMap = new HashMap<>();

        // One dialog is created here and reused by handleProgressDialog; the result callbacks
        // cancel it.
        mPhotoProgressDialog = new ProgressDialog(getBaseActivity());
        // The title starts focused with the keyboard shown.
        et_title.requestFocus();
        ScreenUtil.showKeyboard(et_title, et_title.getContext());
        initListener();
        // These calls replace any input filters set in the layout with a single length filter per
        // field.
        textLimit(et_title, TITLE_LENGTH);
        textLimit(et_content, CONTENT_LENGTH);

        UsabilityLogger.pageLog("SCM21");
    }

    private void initListener() {
        // Only gaining focus updates the position, so leaving the title keeps the last recorded
        // value.
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    publishPhotoFocusPosition = PHOTO_TITLE_FOCUS;
                }
            }
        });

        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gain and loss of focus, so any focus change on the body records the
                // body as the field to refocus.
                publishPhotoFocusPosition = PHOTO_CONTENT_FOCUS;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected PhotoFragmentPresenter getPresenter() {
        PhotoFragmentPresenter presenter = new PhotoFragmentPresenter(this);
        addToPresenters(presenter);
        return presenter;
    }


    /**
     * Entry point for publishing. It checks the title and body, then every row after the first,
     * and requires exactly one cover among valid images before converting rows to request items
     * and calling uploadFiles. Each failed check shows a toast and returns without sending
     * anything; the ids and posttoken are passed through unchanged.
     */
    public void publishPhoto(String pid, String fid, String parentfid, String ptid, String tid, String posttoken) {
        EventApi.get().onPublishStart(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:拍吧发帖", null).setPageTypebyPostPhoto());
        // Because of short-circuit evaluation, checkeLength runs only when checkEmpty passes.
        if (!checkEmpty() || !checkeLength())
            return;

        // Works on a copy, so removing the first row below leaves the adapter's list untouched.
        List<EditPhotographBean2> dataList = new ArrayList<>();
        dataList.addAll(getDataList());
        // A list holding only the first row has no content rows, so the post is refused.
        if (dataList.size() == 1) {
            Toast.makeText(getActivity(), "拍吧图文不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first row is never validated or sent; only the rows after it become request items.
        dataList.remove(0);
        boolean hasCover = false;
        // Each row must be either a non-empty text row or an image row with a usable picture. A
        // picture is usable when it has a local path whose absolute file still exists, or a remote
        // URL. A row that is neither stops the publish.
        for (EditPhotographBean2 editPhotographBean2 : dataList) {
            if (editPhotographBean2.hasTextData()) {//文字数据不为空
                if (StringUtil.isEmpty(editPhotographBean2.getTextData())) {
                    Toast.makeText(getActivity(), "文字数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (editPhotographBean2.hasImgData()) {
                if (editPhotographBean2.getImgData().getIv_img() != null &&
                        ((!StringUtil.isEmpty(editPhotographBean2.getImgData().getIv_img().getLocalPath()) && new File(editPhotographBean2.getImgData().getIv_img().getAbsPath()).exists())
                                || !StringUtil.isEmpty(editPhotographBean2.getImgData().getIv_img().getImageUrl())
                        )) {
                    // Counts cover rows among valid images; a second cover aborts the publish, a
                    // state the single-cover rule in imgItemClick should not produce.
                    if (editPhotographBean2.getImgData().isSetCover())
                        if (!hasCover) hasCover = true;
                        else {
                            Toast.makeText(getActivity(), "存在多张封面图片,出现此case应该认为代码错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                } else {
                    Toast.makeText(getActivity(), "图片为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(getActivity(), "有空数据体，出现此case应该认为代码错误，此时返回", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Also reached when there are valid images but none is marked as the cover.
        if (!hasCover) {//没有图片，或者没有设置封面
            Toast.makeText(getActivity(), "没有图片，或者没有设置封面", Toast.LENGTH_SHORT).show();
            return;
        }
        // Second pass: every row becomes one item in the same order. Text rows carry their text;
        // image rows carry their description, local absolute path, remote URL and cover flag.
        // uploadFiles depends on this order.
        List<PublishPhotoRequestBean.PhotoRequestItem> itemList = new ArrayList<>();
        for (EditPhotographBean2 editPhotographBean2 : dataList) {
            PublishPhotoRequestBean.PhotoRequestItem pitem = new PublishPhotoRequestBean.PhotoRequestItem();
            if (editPhotographBean2.hasTextData()) {
                pitem.setText(editPhotographBean2.getTextData());

            } else {
                pitem.setText(editPhotographBean2.getImgData().getDesc());
                //本地图片，未上传
                pitem.setImagePath(editPhotographBean2.getImgData().getIv_img().getAbsPath());
                //网络图片
                pitem.setImageUrl(editPhotographBean2.getImgData().getIv_img().getImageUrl());
                if (editPhotographBean2.getImgData().isSetCover()) {
                    pitem.setIsCover(true);
                }
            }
            itemList.add(pitem);
        }
        // Title and body are copied into fields here because the delayed request in uploadFiles
        // reads mTitle and mContent later.
        mTitle = et_title.getText().toString();
        mContent = et_content.getText().toString();
        UsabilityLogger.eventLog("SCM21", "ECMC4");
        uploadFiles(itemList, pid, fid, parentfid, ptid, tid, posttoken);
    }

    /**
     * Both fields must be non-empty; one toast covers either case.
     */
    public boolean checkEmpty() {
        if (et_title.getText().toString().length() == 0 ||
                et_content.getText().toString().length() == 0) {
            toastS("帖子标题或者正文内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * Checks both limits without stopping at the first, so both toasts can appear; lengths are
     * counted in Java chars.
     */
    public boolean checkeLength() {
        boolean title = true, content = true;
        if (et_title.getText().toString().length() > TITLE_LENGTH) {
            toastS("抱歉，标题长度不可超过" + TITLE_LENGTH + "个字");
            title = false;
        }
        if (et_content.getText().toString().length() < MIN_LENGTH) {
            toastS("抱歉，请输入" + MIN_LENGTH + "字以上的内容");
            content = false;
        }
        return title && content;
    }


    @Override
    public void showResult(ResponseData<PostPhotoBean> data) {
        EventApi.get().onPublishSuccess(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:拍吧发帖", null).setPageTypebyPostPhoto());

        boolean status = data.getStatus();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPhotoProgressDialog != null) {
                    mPhotoProgressDialog.cancel();
                }
            }
        }, 0);

        if (status) {

            LocalBroadcastManager.getInstance(CommonData.getGlobalContext())
                    .sendBroadcast(new Intent("REFRESH_LIST_DATA"));

            // Deletion reads draftID, so it runs before the activity finishes.
            deleteLocalDraft();
            getBaseActivity().finish();
            if (data.getData() != null && data.getData().getMessage() != null) {
                Toast.makeText(getActivity(), data.getData().getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (data.getData() != null &&
                    data.getData().getCredit() != null &&
                    data.getData().getCredit().getMessage() != null &&
                    !StringUtil.isEmpty(data.getData().getCredit().getMessage())) {
                Toast.makeText(getActivity(), data.getData().getCredit().getMessage(), Toast.LENGTH_SHORT).show();
            }
            UsabilityLogger.eventLog("SCM21", "ECMC5");
        } else {
            // The activity stays open on a failed status, so the user can edit and publish again.
            Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_SHORT).show();
            UsabilityLogger.eventLog("SCM21", "ECMC6");
        }
    }


    @Override
    public void showErrorResult(String msg) {
        EventApi.get().onPublishFailed(AnalyticsData.createByLoginFailed(getActivity(), "盖乐世社区:APP:发帖:拍吧发帖", msg).setPageTypebyPostPhoto());
        UsabilityLogger.eventLog("SCM21", "ECMC6");
        if (mPhotoProgressDialog != null) {
            mPhotoProgressDialog.cancel();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadingTip) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Opens the picker with a limit of 9 images. Flag 1 returns album paths in picPathLists and
     * flag 2 returns one camera path. Each path becomes a new image row that holds only a local
     * path, inserted after the row at position.
     */
    private void getImage(final int position) {
        ImagePicker.with(getActivity()).setTotalCount(9, "一次最多选择9张图片").setCallback(new ImagePickerCallback() {
            @Override
            public void onImgPickFinish(int flag, Bitmap bitmap, String picPathCamera, List<String> picPathLists) {
                switch (flag) {
                    case 1: //相册
                        if (!StringUtils.isNullOrZero(picPathLists)) {
                            // For example, with position 2 and three picked paths, the rows land
                            // at indices 3, 4 and 5.
                            for (int i = 0; i < picPathLists.size(); i++) {
                                String picPathList = picPathLists.get(i);

                                Image image = new Image();
                                image.setLocalPath(picPathList);
                                EditPhotographBean2 dataBean = mPresenter.createDefaultImgData();
                                dataBean.getImgData().setIv_img(image);
                                // No row is added if onDestroyView released the adapter before the
                                // picker returned.
                                if (adapter != null) {
                                    // Images are inserted in pick order, starting directly after
                                    // the tapped row.
                                    adapter.getDataList().add(position + 1 + i, dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    case 2: //相机
                        // An empty camera path adds nothing.
                        if (!StringUtils.isEmpty(picPathCamera)) {
                            Image image = new Image();
                            image.setLocalPath(picPathCamera);
                            EditPhotographBean2 dataBean = mPresenter.createDefaultImgData();
                            dataBean.getImgData().setIv_img(image);
                            if (adapter != null) {
                                adapter.getDataList().add(position + 1, dataBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        }).start();
    }


    /**
     * Returns the adapter's live list, not a copy; callers that remove rows copy it first.
     */
    public List<EditPhotographBean2> getDataList() {
        return adapter.getDataList();
    }


    /**
     * Shows (state true) or dismisses (state false) the shared dialog, but only while both
     * activity references are alive and neither is finishing or destroyed. When showing, the
     * message is always replaced, and the dialog is made non-cancelable and shown only if it is
     * not already visible, so repeated calls only update the text.
     */
    public void handleProgressDialog(boolean state, String msg) {
        if (getActivity() != null && !getActivity().isFinishing()
                && getBaseActivity() != null && !getBaseActivity().isFinishing()
                && mPhotoProgressDialog != null && !getBaseActivity().isDestroyed()) {
            if (!state) {
                mPhotoProgressDialog.dismiss();
            } else {
                mPhotoProgressDialog.setMessage(msg);
                if (!mPhotoProgressDialog.isShowing()) {
                    mPhotoProgressDialog.setCancelable(false);
                    mPhotoProgressDialog.show();
                }
            }
        }
    }

    @Override
    public void postDelayed(Runnable r, long time) {
        new Handler().postDelayed(r, time);
    }

    @Override
    public void onDestroy() {
        // Failures while dismissing are ignored, so super.onDestroy still runs.
        if (mPhotoProgressDialog != null && mPhotoProgressDialog.isShowing()) {
            try {
                mPhotoProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    private Map<String, String> uploadImgCacheMap;
    private int mPosition;

    /**
     * Collects the items that have a local path but no URL, which are the images still to upload.
     * With none, it sets mCover from the existing URLs and sends the post after one second.
     * Otherwise it uploads those files with their EXIF data and, on success, fills the returned
     * URLs into itemList in place before sending the same delayed request. The request always runs
     * on the Timer's thread.
     */
    public void uploadFiles(final List<PublishPhotoRequestBean.PhotoRequestItem> itemList, final String pid, final String fid, final String parentfid,
                            final String ptid, final String tid, final String posttoken) {
        final ArrayList<UploadImageBean> list = new ArrayList<>();
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            // Items that have both a path and a URL are already uploaded and are not uploaded
            // again.
            if (itemList.get(i).getImagePath() != null
                    && TextUtils.isEmpty(itemList.get(i).getImageUrl())) {
                imagePaths.add(itemList.get(i).getImagePath());
            }
        }
        if (imagePaths.isEmpty()) {
            handleProgressDialog(true, "正在生成帖子...");
            //网络
            for (int i = 0; i < itemList.size(); i++) {
                String url = itemList.get(i).getImageUrl();
                // The cover URL is read from the item whose cover flag publishPhoto set.
                if (itemList.get(i).getIsCover())
                    mCover = url;
            }
            // A one-shot Timer delays the request by 1000 ms; cancelling it inside run ends the
            // Timer's thread after this single task.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The dialog update goes through progressHandler because run executes on the
                    // Timer thread.
                    progressHandler.post(runnableUi);
                    mPresenter.getPhotoData(pid, fid, parentfid, ptid, tid, mTitle, mContent, mCover, "imgcode", posttoken, itemList);
                }
            }, 1000);
        } else {

            for (int i = 0; i < imagePaths.size(); i++) {
                // Each local path becomes one upload bean carrying the posttoken; the other
                // constructor values are passed as given.
                UploadImageBean imageBean = new UploadImageBean(imagePaths.get(i), "", true, 31, posttoken);
                UploadImgExif exif = new UploadImgExif(imageBean.getPathname());
                // EXIF is attached only when it could be read, serialized with the @Expose-only
                // gson.
                if (exif.inflateExifInfo()) {
                    imageBean.setExif(gson.toJson(exif));
                }
                list.add(imageBean);
            }
            // On this path the dialog is not shown until the upload succeeds, so a failure only
            // shows a toast and sends nothing.
            UploadImgUtil.uploadImageList2(getBaseActivity(), list, 1, new UploadImgUtil.OnUpLoadOrderListener() {
                @Override
                public void uploadFaile(String msg) {
                    toastL(msg);
                }

                @Override
                public void uploadSuccess(ArrayList<UploadImageBean> urlList) {
                    // The upload can finish after the screen has closed, in which case nothing
                    // more is done.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        Log.d("VIEW_EMPTY", "VIEW_EMPTY");
                        return;
                    }
                    // A missing or empty URL list leaves the post unsent and shows nothing.
                    if (urlList != null && urlList.size() != 0) {
                        handleProgressDialog(true, "正在生成帖子...");
                        // Pairs the i-th returned URL with the i-th item that still lacks a URL,
                        // so the result depends on urlList keeping the order of the uploaded list.
                        // Example: for items [localA, remoteB, localC] and URLs [uA, uC], uA fills
                        // index 0, the scan resumes at 1, skips remoteB and fills index 2 with uC.
                        // The explicit j++ is needed because break skips the loop's own increment.
                        int j = 0;
                        for (int i = 0; i < urlList.size(); i++) {
                            String url = urlList.get(i).getUrlPath();
                            for (; j < itemList.size(); j++) {
                                if (itemList.get(j).getImagePath() != null
                                        && TextUtils.isEmpty(itemList.get(j).getImageUrl())) {
                                    itemList.get(j).setImageUrl(url);
                                    j++;
                                    break;
                                }
                            }
                        }
                        //封面取自回填地址后的条目
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getIsCover())
                                mCover = itemList.get(i).getImageUrl();
                        }
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                progressHandler.post(runnableUi);
                                mPresenter.getPhotoData(pid, fid, parentfid, ptid, tid, mTitle, mContent, mCover, "imgcode", posttoken, itemList);
                            }
                        }, 1000);
                    }
                }
            });
        }

    }

    /**
     * Installs a LimitLengthFilter capped at photoTextLength that shows a toast with the limit
     * whenever input would go past it.
     */
    public void textLimit(final EditText photoEditText, final int photoTextLength) {
        photoEditText.setFilters(new InputFilter[]{new LimitLengthFilter(photoTextLength, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(getActivity(), "输入字数已达" + photoTextLength + "个上限", Toast.LENGTH_SHORT);
            }
        })});

    }

    public void cleanFocus() {
        // getActivity must not be null here; the focused view, if there is one, loses focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(getActivity(), "盖乐世社区:APP:发帖:拍吧发帖", null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (runnableUi != null) {
            runnableUi = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("PHOTO_LIST", dataList);
        outState.putSerializable("PHOTO_DATA_LIST", (Serializable) getDataList());
        outState.putLong("draftID", draftID);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so the initial list from initView is kept.
        if (savedInstanceState != null) {
            dataList = savedInstanceState.getParcelableArrayList("PHOTO_LIST");
            List<EditPhotographBean2> photoDataList = (List<EditPhotographBean2>) savedInstanceState.getSerializable("PHOTO_DATA_LIST");
            // Replaces the rows built in initView with the saved rows, including their cover flags
            // and local paths.
            adapter.setDataList(photoDataList);
            draftID = savedInstanceState.getLong("draftID");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, focus and the keyboard return to the field recorded by
        // the focus listeners; nothing happens if the views are not bound.
        if (!hidden) {
            if (et_title == null || et_content == null) return;
            switch (publishPhotoFocusPosition) {
                case PHOTO_TITLE_FOCUS:
                    et_title.requestFocus();
                    showSoftInput(et_title);

                    break;
                case PHOTO_CONTENT_FOCUS:
                    et_content.requestFocus();
                    showSoftInput(et_content);
                    break;
            }
        }
    }

    /**
     * 保存草稿结果回调
     */
    @Override
    public void showDraftResult(ResponseData data) {
        // Cancels the dialog with the same deferred post as showResult. A successful save removes
        // the local draft and notifies the host, which is cast to PostMainActivity3; a failure
        // shows the server error only when it is non-empty.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPhotoProgressDialog != null) {
                    mPhotoProgressDialog.cancel();
                }
            }
        }, 0);
        if (data.getStatus()) {
            toastS("保存成功");
            deleteLocalDraft();
            ((PostMainActivity3) getActivity()).onSaveDraftSuccess();
        } else {
            if (!TextUtils.isEmpty(data.getError()))
                Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds draft items from every row after the first, with looser rules than publishPhoto: null
     * rows are skipped and empty text is allowed. An image row keeps its remote URL, or its local
     * absolute path when it has no URL, plus its cover flag. With no rows the draft is sent after
     * one second with no upload; otherwise uploadFilesForDraft uploads local images first.
     */
    public void submitPhotoPostDraft(final int pid, final int fid, final int parentfid,
                                     final int ptid, final int tid, final String posttoken) {
        final List<EditPhotographBean2> dataList = new ArrayList<>();
        dataList.addAll(getDataList());
        // As in publishPhoto, the first row is left out of the draft items.
        dataList.remove(0);
        final List<PublishPhotoDraftRequestBean.PhotoRequestItem> itemList = new ArrayList<>();
        for (EditPhotographBean2 editPhotographBean2 : dataList) {
            if (editPhotographBean2 == null) continue;
            PublishPhotoDraftRequestBean.PhotoRequestItem pitem = new PublishPhotoDraftRequestBean.PhotoRequestItem();
            if (editPhotographBean2.hasTextData()) {
                pitem.setText(editPhotographBean2.getTextData());
            } else if (editPhotographBean2.getImgData() != null) {
                if (editPhotographBean2.getImgData().getDesc() != null) {
                    pitem.setText(editPhotographBean2.getImgData().getDesc());

                }
                //网络图片
                if (!TextUtils.isEmpty(editPhotographBean2.getImgData().getIv_img().getImageUrl())) {
                    pitem.setImageUrl(editPhotographBean2.getImgData().getIv_img().getImageUrl());
                } else {//本地图片，未上传
                    pitem.setImagePath(editPhotographBean2.getImgData().getIv_img().getAbsPath());
                }
                pitem.setIsCover(editPhotographBean2.getImgData().isSetCover());
            }
            itemList.add(pitem);
        }

        mTitle = et_title.getText().toString();
        mContent = et_content.getText().toString();
        // This branch shows no progress dialog, unlike the upload path.
        if (itemList.isEmpty()) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    mPresenter.submitPhotoDraft(pid, fid, parentfid, ptid, tid, posttoken, mTitle, mContent, itemList);
                }
            }, 1000);

        } else {
            uploadFilesForDraft(itemList, pid, fid, parentfid, ptid, tid, posttoken);
        }

    }


    /**
     * Stores the current title, body and full row list, first row included, as JSON in the local
     * draft store. The first save inserts and keeps the emitted id in draftID, and later saves
     * update that row. Insert errors are ignored, so draftID stays 0 and the next call inserts
     * again.
     */
    public void saveDraftLocal(int pid, int fid, int parentfid,
                               int ptid, int tid, String posttoken) {
        Log.e("PostFragment1", "saveDraftLocal");
        // Nothing is saved when title, body and rows are all empty.
        if (!canSubmitDraft()) return;
        PhotoPostDraftRequestBean draftRequestBean = new PhotoPostDraftRequestBean(fid, parentfid, ptid, tid,
                et_title.getText().toString(), et_content.getText().toString(), posttoken, getDataList());

        if (draftID == 0) {//新增草稿
            PostDraftUtil.Companion
                    .getInstance().saveDraft(DraftType.Photo.getType(), new Gson().toJson(draftRequestBean))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Long aDraftTime) {
                            Log.e("PostFragment1", "insert Success");
                            // The emitted value becomes the draft id used for later updates and
                            // for deleteLocalDraft.
                            draftID = aDraftTime;


                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {// 更新草稿
            Log.e("PostFragment1", "update Success");
            PostDraftUtil.Companion.getInstance().updateDraft(draftID, new Gson().toJson(draftRequestBean));

        }
    }

    public void deleteLocalDraft() {
        // Only a draft that was actually inserted, with a non-zero id, is deleted.
        if (draftID != 0) {
            PostDraftUtil.Companion.getInstance().deleteDraft(draftID);
        }
    }

    /**
     * True when the title or the body has text, or when hasImage is true. The first line returns
     * false early when both getText results are null and there are no rows.
     */
    public boolean canSubmitDraft() {
        if (et_title.getText() == null && et_content.getText() == null && !hasImage()) return false;
        return !TextUtils.isEmpty(et_title.getText().toString()) ||
                !TextUtils.isEmpty(et_content.getText().toString()) || hasImage();
    }

    /**
     * Same upload and in-order URL back-fill as uploadFiles, but it ends with submitPhotoDraft,
     * computes no cover and uses the draft-saving message. Items stay in place, so uploaded images
     * are sent with their new URLs.
     */
    public void uploadFilesForDraft(final List<PublishPhotoDraftRequestBean.PhotoRequestItem> itemList, final int pid, final int fid, final int parentfid,
                                    final int ptid, final int tid, final String posttoken) {
        final ArrayList<UploadImageBean> list = new ArrayList<>();
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getImagePath() != null
                    && TextUtils.isEmpty(itemList.get(i).getImageUrl())) {
                imagePaths.add(itemList.get(i).getImagePath());
            }
        }
        if (imagePaths.isEmpty()) {
            handleProgressDialog(true, "正在保存草稿...");
            //网络
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    mPresenter.submitPhotoDraft(pid, fid, parentfid, ptid, tid, posttoken, mTitle, mContent, itemList);
                }
            }, 1000);
        } else {

            for (int i = 0; i < imagePaths.size(); i++) {
                UploadImageBean imageBean = new UploadImageBean(imagePaths.get(i), "", true, 31, posttoken);
                UploadImgExif exif = new UploadImgExif(imageBean.getPathname());
                if (exif.inflateExifInfo()) {
                    imageBean.setExif(gson.toJson(exif));
                }
                list.add(imageBean);
            }
            UploadImgUtil.uploadImageList2(getBaseActivity(), list, 1, new UploadImgUtil.OnUpLoadOrderListener() {
                @Override
                public void uploadFaile(String msg) {
                    toastL(msg);
                }

                @Override
                public void uploadSuccess(ArrayList<UploadImageBean> urlList) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        Log.d("VIEW_EMPTY", "VIEW_EMPTY");
                        return;
                    }
                    if (urlList != null && urlList.size() != 0) {
                        handleProgressDialog(true, "正在保存草稿...");
                        // Same pairing as in uploadFiles: the i-th returned URL goes to the i-th
                        // item still lacking a URL.
                        int j = 0;
                        for (int i = 0; i < urlList.size(); i++) {
                            String url = urlList.get(i).getUrlPath();
                            for (; j < itemList.size(); j++) {
                                if (itemList.get(j).getImagePath() != null
                                        && TextUtils.isEmpty(itemList.get(j).getImageUrl())) {
                                    itemList.get(j).setImageUrl(url);
                                    j++;
                                    break;
                                }
                            }
                        }
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                mPresenter.submitPhotoDraft(pid, fid, parentfid, ptid, tid, posttoken, mTitle, mContent, itemList);
                            }
                        }, 1000);
                    }
                }
            });
        }

    }

    /**
     * Fills the fields and appends rows from a server draft. Items without an image URL become
     * text rows; the rest become image rows with description, URL and cover flag. Rows are
     * appended after those already in the list. Each remote image is then downloaded by Glide as a
     * file, and its local path is set so the row also has a local copy.
     */
    public void restoreDraft(PostDraftDetailBean detailBean) {
        et_title.setText(TextUtils.isEmpty(detailBean.getTitle()) ? "" : detailBean.getTitle());
        // Puts the cursor after the restored title.
        et_title.setSelection(et_title.getText().toString().length());
        if (!TextUtils.isEmpty(detailBean.getContent())) {
            // Draft content is URL-decoded before display; the one-argument decode uses the
            // platform default charset.
            String content = URLDecoder.decode(detailBean.getContent());
            et_content.setText(content);
        }
        if (detailBean.getItems() != null && !detailBean.getItems().isEmpty()) {

            List<PublishPhotoDraftRequestBean.PhotoRequestItem> itemList = detailBean.getItems();
            for (PublishPhotoDraftRequestBean.PhotoRequestItem item : itemList) {
                EditPhotographBean2 edit = new EditPhotographBean2();
                // An item with no URL, including one that has only a local path, is restored as a
                // text row holding its text, or an empty string when the text is null.
                if (TextUtils.isEmpty(item.getImageUrl())) {
                    edit.setTextData(item.getText() == null ? "" : item.getText());
                    adapter.getDataList().add(edit);
                } else {
                    EditPhotographBean2.PhotographBean data = new EditPhotographBean2.PhotographBean();
                    data.setDesc(item.getText());
                    Image image = new Image();
                    image.setImageUrl(item.getImageUrl());
                    data.setIv_img(image);
                    data.setSetCover(item.getIsCover());
                    edit.setImgData(data);
                    adapter.getDataList().add(edit);
                }
            }
            adapter.notifyDataSetChanged();
            // Rows without image data or without a URL are skipped; the loop checks every row,
            // including rows that were present before the restore.
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (adapter.getDataList().get(i).getImgData() == null || TextUtils.isEmpty(adapter.getDataList().get(i).getImgData().getIv_img().getImageUrl())) {
                    continue;
                }
                // The index is captured so the async callback updates the row at that position
                // when the load completes.
                final int index = i;
                Glide.with(this).asFile().load(adapter.getDataList().get(i).getImgData().getIv_img().getImageUrl()).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        adapter.getDataList().get(index).getImgData().getIv_img().setLocalPath(resource.getAbsolutePath());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Returns true whenever any row follows the first, whether that row holds text or an image.
     */
    private Boolean hasImage() {
        List<EditPhotographBean2> dataList = new ArrayList<>();
        dataList.addAll(getDataList());
        dataList.remove(0);
        return !dataList.isEmpty();
    }


}
