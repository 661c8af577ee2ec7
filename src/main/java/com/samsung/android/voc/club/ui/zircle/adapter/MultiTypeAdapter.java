/*
 * Feeds a staggered home grid whose rows are chosen by each ZHomeIndex show type: full-width
 * video, a still image of that video, a category block, a banner carousel, or a placeholder for
 * any other type. The adapter owns one MediaPlayer. Binding the video row sizes its SurfaceView,
 * attaches a surface callback, replaces the player and calls startVideo. startVideo plays a cached
 * download when one exists, and otherwise plays a bundled raw video while downloading the remote
 * one for later binds. A background task takes a frame near the end of the video and passes it to
 * the fragment and to the Handler given through setHandler. Scrolling, completion and errors then
 * stop or restart the video and decide which dialog to request. setDataList must supply the list
 * before rows are laid out, since getItemViewType reads it directly.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserActivity;
import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.home.ChildRecyclerView;
import com.samsung.android.voc.club.ui.zircle.home.ResizeAbleSurfaceView;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeDataViewModel;
import com.samsung.android.voc.club.ui.zircle.home.ZircleFragment1;
import com.samsung.android.voc.club.ui.zircle.home.viewholder.CategoryViewHolder1;
import com.samsung.android.voc.club.ui.zircle.utils.DownloadInfo;
import com.samsung.android.voc.club.ui.zircle.utils.DownloadManager;
import com.samsung.android.voc.club.ui.zircle.utils.DownloadUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the type returned by the last getItemViewType call, so it only reflects whichever
     * position RecyclerView asked about most recently.
     */
    private int mViewType; //视图类型
    private List<ZHomeIndex> mZHomeIndexList; //数据集合
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Playback position in milliseconds, saved when the surface is destroyed during playback and
     * reset to 0 when the player is dropped instead.
     */
    private int mPosition; //当前播放进度
    /**
     * The single player shared by every binding; initVideo releases the previous one and creates a
     * new one, and surfaceDestroyed may release it and set it to null.
     */
    private MediaPlayer mPlayer; //mediaplayer对象，控制视频播放
    /**
     * Set when the surface goes away mid-playback, so the next surfaceCreated resumes with
     * start(); that callback clears it again.
     */
    private boolean mIsReady = false; //判断是否开始播放
    /**
     * Receives the frame bitmap from GetBitMapThread as a message with what == 1; while it is null
     * no message is sent.
     */
    private Handler mHandler;
    /**
     * Counts handled completions; once it is above 0 the completion listener returns early, so its
     * dialog and state steps run at most once per adapter.
     */
    private int mPalyCount = 0;
    /**
     * Only the category holder created most recently is kept, and getCurrentChildRecyclerView
     * reads through it.
     */
    CategoryViewHolder1 mCategoryViewHolder;

    //首页以及点击跳转banner视图
    private static class TypeBannerHolder extends RecyclerView.ViewHolder {

        /**
         * Carousel view filled in onBindViewHolder from the first show-type-4 entry.
         */
        private MyBGABanner myBGABanner;

        private TypeBannerHolder(@NonNull View itemView) {
            super(itemView);
            myBGABanner = itemView.findViewById(R.id.banner_zircle);
        }
    }

    //首页以及点击跳转视频视图
    private static class TypeVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Surface whose SurfaceHolder gives the MediaPlayer its display; it is resized in
         * initVideo to a height-derived width.
         */
        private ResizeAbleSurfaceView mVideoView;
        private Button mBtnArrow;
        /**
         * Kept on the holder so that a rebind can remove the previous callback before adding a new
         * one, leaving only one callback per surface.
         */
        private SurfaceHolder.Callback mSurfaceCallback;

        public TypeVideoHolder(View view) {
            super(view);
            mVideoView = view.findViewById(R.id.club_video_view);
            mBtnArrow = view.findViewById(R.id.club_video_arrow);
        }
    }

    /**
     * Together with BANNER_NORMAL_HEIGHT this sets the banner aspect ratio of 270:125 used by
     * initBanner.
     */
    private final int BANNER_NORMAL_WIDTH = 270;
    /**
     * Placeholder row for show types that have no dedicated layout, and for type 4 on big screens.
     */
    private static class ItemNoDataHolder extends RecyclerView.ViewHolder {

        private ItemNoDataHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row that shows a still frame of the video in place of the playing surface.
     */
    private static class TypeVideoImgHolder extends RecyclerView.ViewHolder {

        private ImageView mClubZircleItemVideoImg;

        private TypeVideoImgHolder(@NonNull View itemView) {
            super(itemView);
            mClubZircleItemVideoImg = itemView.findViewById(R.id.club_zircle_item_video_img);
        }
    }

    /**
     * Worked example: a 1080 px wide screen gives a banner height of 1080 * 125 / 270 = 500 px.
     */
    private final int BANNER_NORMAL_HEIGHT = 125;
    private ZircleFragment1 mZircleFragment;

    /**
     * The inflater is taken from the given context once; the data list stays null until
     * setDataList, and getItemCount reports 0 until then.
     */
    public MultiTypeAdapter(Context context, ZircleFragment1 mZircleFragment) {
        this.mContext = context;
        this.mZircleFragment = mZircleFragment;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Uses the entry's show type directly as the view type; only 0, 1, 3 and 4 have their own
     * layouts in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        mViewType = mZHomeIndexList.get(position).getShowType();
        return mViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each case marks its view full-span so the row covers every column of the staggered grid;
        // the cast requires the RecyclerView to use StaggeredGridLayoutManager.
        switch (viewType) {
            case 0:
                View view = mInflater.inflate(R.layout.club_zircle_home_item_video, viewGroup, false);
                StaggeredGridLayoutManager.LayoutParams layoutParamsTypeVideo = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParamsTypeVideo.setFullSpan(true);
                view.setLayoutParams(layoutParamsTypeVideo);
                return new TypeVideoHolder(view);
            case 1:
                View viewVideoImg = mInflater.inflate(R.layout.club_zircle_home_item_video_img, viewGroup, false);
                StaggeredGridLayoutManager.LayoutParams layoutParamsVideoImg = (StaggeredGridLayoutManager.LayoutParams) viewVideoImg.getLayoutParams();
                layoutParamsVideoImg.setFullSpan(true);
                viewVideoImg.setLayoutParams(layoutParamsVideoImg);
                return new TypeVideoImgHolder(viewVideoImg);
            case 3:
                View viewCategory = mInflater.inflate(R.layout.layout_item_category_default1, viewGroup, false);
                StaggeredGridLayoutManager.LayoutParams layoutParamsCategory = (StaggeredGridLayoutManager.LayoutParams) viewCategory.getLayoutParams();
                layoutParamsCategory.setFullSpan(true);
                viewCategory.setLayoutParams(layoutParamsCategory);
                // Overwrites the reference on each creation, so only the newest category holder is
                // reachable from getCurrentChildRecyclerView.
                mCategoryViewHolder = new CategoryViewHolder1(viewCategory);
                return mCategoryViewHolder;
            case 4:
                // On a big screen, type 4 inflates nothing here and drops to the placeholder
                // below, so no banner is shown.
                if (!ScreenUtil.isBigScreen(mContext)) {
                    View viewBanner = mInflater.inflate(R.layout.layout_item_banner, viewGroup, false);
                    StaggeredGridLayoutManager.LayoutParams layoutParamsBanner = (StaggeredGridLayoutManager.LayoutParams) viewBanner.getLayoutParams();
                    layoutParamsBanner.setFullSpan(true);
                    viewBanner.setLayoutParams(layoutParamsBanner);
                    return new TypeBannerHolder(viewBanner);
                }
        }
        //其他类型使用空视图
        View noDataView = mInflater.inflate(R.layout.club_home_notlogin_userinfo, viewGroup, false);
        StaggeredGridLayoutManager.LayoutParams layoutParamsItem = (StaggeredGridLayoutManager.LayoutParams) noDataView.getLayoutParams();
        layoutParamsItem.setFullSpan(true);
        noDataView.setLayoutParams(layoutParamsItem);
        return new ItemNoDataHolder(noDataView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Each holder binds from the whole list rather than the entry at position; the checks are
        // independent, so exactly one matching branch does the work for a given holder.
        if (viewHolder instanceof TypeVideoHolder) {
            if (mZHomeIndexList != null) {
                initVideo((TypeVideoHolder) viewHolder, mZHomeIndexList);
            }
        }
        if (viewHolder instanceof CategoryViewHolder1) {
            if (mZHomeIndexList != null) {
                // The tag holds the list last bound, compared with equals; rebinding with the same
                // or an equal list skips bindData, and a new list from setDataList triggers it.
                if (!mZHomeIndexList.equals(((CategoryViewHolder1) viewHolder).getTag())) {
                    ((CategoryViewHolder1) viewHolder).setTag(mZHomeIndexList);
                    ((CategoryViewHolder1) viewHolder).bindData(mZHomeIndexList, mContext, mZircleFragment);
                }
            }
        }
        if (viewHolder instanceof TypeVideoImgHolder) {
            if (mZHomeIndexList != null) {
                initVideoImgHolder((TypeVideoImgHolder) viewHolder, mZHomeIndexList);
            }
        }
        if (viewHolder instanceof TypeBannerHolder) {
            if (mZHomeIndexList == null) {
                return;
            }
            List<String> imgesUrl = new ArrayList<>();
            // Scans for the first show-type-4 entry and uses its data as the slide list, returning
            // after that entry; if its data is null, binding stops without touching the banner.
            for (int i = 0; i < mZHomeIndexList.size(); i++) {
                if (mZHomeIndexList.get(i).getShowType() == 4) {
                    if (mZHomeIndexList.get(i).getData() == null) return;
                    List<ZircleHomeBean1.BannerBean> data = (List<ZircleHomeBean1.BannerBean>) mZHomeIndexList.get(i).getData();

                    initBanner(mContext, ((TypeBannerHolder) viewHolder).myBGABanner);
                    ((TypeBannerHolder) viewHolder).myBGABanner.setDelegate((MyBGABanner.Delegate<View, ZircleHomeBean1.BannerBean>) (banner, itemView, model, position1) -> {
                        if (model != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAllowComments", model.isAllowComments());
                            bundle.putString("title", model.getTitle());
                            bundle.putString("key_url", RouterUtil.splicingUrl(model.getUrl()));
                            bundle.putString("imgUrl", model.getOrdinaryModelImg());
                            bundle.putString("imgFoldUrl", model.getFoldModelImg());
                            bundle.putInt("id", model.getID());
                            ActivityUtils.callupActivity(mContext, ZpremierInsideBrowserActivity.class, bundle);
                        }
                    });

                    ((TypeBannerHolder) viewHolder).myBGABanner.setAdapter((MyBGABanner.Adapter<View, ZircleHomeBean1.BannerBean>) (banner, itemView, model, position12) -> {
                        // Each slide view is assumed to be an ImageView, loaded with the
                        // ordinary-model image and the same drawable as placeholder and error
                        // image.
                        ImageUtils.load(mContext, model.getOrdinaryModelImg(), R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, (ImageView) itemView);
                    });
                    // With zero or one slide, auto-play is switched off because there is nothing
                    // to rotate to.
                    if (data.size() <= 1) {
                        ((TypeBannerHolder) viewHolder).myBGABanner.setAutoPlayAble(false);
                    }
                    ((TypeBannerHolder) viewHolder).myBGABanner.setData(data, null);
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mZHomeIndexList == null ? 0 : mZHomeIndexList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listens for the start of a drag or a fling that is settling, so that the top video stops
        // as soon as the user moves the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    // Acts only while a player exists and the first entry is the video row; the
                    // dialog branch below runs on every such scroll, whether or not the video was
                    // still playing.
                    if (mPlayer != null && mZHomeIndexList.get(0).getShowType() == 0) {

                        try {
                            // isPlaying can throw IllegalStateException in some player states, so
                            // the check and stop share a try block that only logs.
                            if (mPlayer.isPlaying()) {
                                UsabilityLogger.eventLog("SBSC30", "ECMC102");
                                mPlayer.stop();
                            }
                        } catch (Exception ex) {
                            SCareLog.e(TAG, ex.toString());
                        }

                        // Logged in with user info whose fold IMEI is not authenticated leads to
                        // the certification dialog; logged in otherwise leads to the
                        // activity-dialog request; not logged in also leads to the certification
                        // dialog.
                        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
                            if ((LoginUtils.getmUserBean().getUserinfo() != null)
                                    && (!LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei())) {
                                showDialog();
                            } else {
                                requestZpremierActivityDialog();
                            }
                        } else {
                            showDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null until a category row has been created.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (mCategoryViewHolder != null) {
            return mCategoryViewHolder.getCurrentChildRecyclerView();
        }
        return null;
    }

    /**
     * Worked example for a small screen 2400 px high: width = 2400 * 608 / 1080 = 1351 px; on a
     * 1080 px wide screen that stays 1351, and it would only be raised if it came out narrower
     * than the screen.
     */
    private void initVideo(TypeVideoHolder viewHolder, List<ZHomeIndex> mZHomeIndexList) {
        int width;
        SurfaceHolder holder = viewHolder.mVideoView.getHolder();
        int height = ScreenUtil.getScreenHeight(mContext);
        //根据现实视频宽高更改视频宽高
        if (ScreenUtil.isBigScreen(mContext)) {//大屏
            // Big screens use the 948/1080 ratio against the screen height instead of 608/1080.
            width = (height * 948) / 1080;

        } else {
            width = (height * 608) / 1080;
        }
        //当视频宽度小于屏幕宽度，差值为正，需要填充剩余的尺寸
        if (width < ScreenUtil.getScreenWidth(mContext)) {
            // Both branches raise the width to the screen width, so the video never ends up
            // narrower than the screen.
            if (ScreenUtil.isBigScreen(mContext)) {
                width = ScreenUtil.getScreenWidth(mContext);
            } else {
                width = ScreenUtil.getScreenWidth(mContext);
            }
        }

        viewHolder.mVideoView.resize(width, height);
        // Removing the old callback first keeps a rebind from leaving two callbacks acting on the
        // same player.
        if (viewHolder.mSurfaceCallback != null) {
            holder.removeCallback(viewHolder.mSurfaceCallback);
        }
        viewHolder.mSurfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The callback runs later, so it reads the current player; with no player there is
                // nothing to attach.
                if (mPlayer == null) {
                    return;
                }
                mPlayer.setDisplay(holder);
                if (mIsReady) {
                    mIsReady = false;
                    mPlayer.start();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // If the video was playing, it is paused and its position is stored so it can
                // resume on surfaceCreated; otherwise the player is released and the fragment
                // swaps the video row for the image row.
                try {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mIsReady = true;
                        mPlayer.pause();
                        mPosition = mPlayer.getCurrentPosition();
                    } else {
                        if (mPlayer != null) {
                            mPlayer.reset();
                            mPlayer.release();
                            mPlayer = null;
                        }
                        mZircleFragment.changVideoToImg(mZHomeIndexList);
                        //初始化为0
                        mPosition = 0;
                    }
                } catch (Exception ex) {
                    SCareLog.e(TAG, ex.toString());
                    // On any failure the player is released and the row is swapped to the image,
                    // the same outcome as the not-playing path.
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                    mZircleFragment.changVideoToImg(mZHomeIndexList);
                }
                SCareLog.e(TAG, "当前播放时间：" + mPosition);
            }
        };
        holder.addCallback(viewHolder.mSurfaceCallback);
        // Keeps the display awake while this surface is shown.
        holder.setKeepScreenOn(true);
        // The old player is released before it is replaced, so at most one MediaPlayer is held at
        // a time.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        // A surface that is already there fires no surfaceCreated, so the new player gets it here.
        if (holder.getSurface().isValid()) {
            mPlayer.setDisplay(holder);
        }
        // Data source, listeners and asynchronous preparation all happen in startVideo.
        startVideo(viewHolder);
    }

    /**
     * Frame supplied through setHomeImag; when set, it takes priority over the fragment's copy.
     */
    private Bitmap mHomeImag;

    //接收首页传过来的视频截图
    private void initVideoImgHolder(TypeVideoImgHolder typeVideoImgHolder, List<ZHomeIndex> mZHomeIndexList) {
        // Matching the parent with zero margins and center-crop makes the frame fill the row; if
        // neither the adapter nor the fragment has a bitmap, the image view is left as it is.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        typeVideoImgHolder.mClubZircleItemVideoImg.setLayoutParams(lp);
        typeVideoImgHolder.mClubZircleItemVideoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mHomeImag != null) {
            typeVideoImgHolder.mClubZircleItemVideoImg.setImageBitmap(mHomeImag);
        } else {
            if (mZircleFragment.getHomeImag() != null) {
                typeVideoImgHolder.mClubZircleItemVideoImg.setImageBitmap(mZircleFragment.getHomeImag());
            }
        }
    }

    /**
     * Only small screens are resized, to full screen width with the 270:125 ratio; big screens
     * keep the layout's own size.
     */
    private void initBanner(Context context, MyBGABanner mBGABanner) {
        if (!ScreenUtil.isBigScreen(context)) {
            ViewGroup.LayoutParams layoutParams = mBGABanner.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(context);
            layoutParams.height = ScreenUtil.getScreenWidth(context) * BANNER_NORMAL_HEIGHT / BANNER_NORMAL_WIDTH;
            mBGABanner.setLayoutParams(layoutParams);
        }
    }

    /**
     * Despite the name it is only a Runnable; startVideo runs it on SMExecutor, away from the main
     * thread.
     */
    public static class GetBitMapThread implements Runnable {

        private String url;
        private AssetFileDescriptor file;
        private boolean isResources;
        private Handler mHandler;
        private Bitmap mBitmap;
        private ZircleFragment1 mZircleFragment;

        public GetBitMapThread(String url, AssetFileDescriptor file,
                               boolean isResources, Handler handler, ZircleFragment1 zircleFragment) {
            this.url = url;
            this.file = file;
            this.isResources = isResources;
            this.mHandler = handler;
            this.mZircleFragment = zircleFragment;
        }

        @Override
        public void run() {
            // The one-second sleep comes before extraction; the fragment receives the result even
            // when it is null, but the Handler only gets a non-null bitmap.
            try {
                Thread.sleep(1000);
                mBitmap = getVideoBitmap(url, file, isResources);
                mZircleFragment.setHomeImag(mBitmap);
                if (mBitmap != null) {
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = mBitmap;
                        mHandler.sendMessage(message);
                    }
                }
            } catch (InterruptedException e) {
                SCareLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Picks the source by URL scheme: http, https and widevine URLs are fetched through the
     * retriever with an empty header map; otherwise the bundled descriptor is used when
     * isResources is set, and the path is used when it is not.
     */
    public static Bitmap getVideoBitmap(String url, AssetFileDescriptor file, boolean isResources) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                Log.debug("ZircleHomeAdapter", "进入retriever");
                retriever.setDataSource(url, new Hashtable<>());
            } else {
                if (isResources) {
                    retriever.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                } else {
                    retriever.setDataSource(url);
                }
            }

            //获取时间
            String durationS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration comes back as a millisecond string, and when it is empty or null no frame
            // is taken and null is returned.
            SCareLog.e(TAG, "duration" + durationS);

            if (!TextUtils.isEmpty(durationS)) {
                Long duration = Long.valueOf(durationS);
                // Takes the nearest sync frame 70 ms before the end, converted to microseconds;
                // for a duration of 15000 that is 14930 ms, or 14,930,000 µs.
                bitmap = retriever.getFrameAtTime((duration - 70) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        } catch (IllegalArgumentException ex) {
            SCareLog.e(TAG, ex.getMessage());
        } catch (RuntimeException ex) {
            SCareLog.e(TAG, ex.getMessage());
        } finally {
            try {
                // The retriever is released in every case; release can throw on some platform
                // levels, and that is only logged.
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                SCareLog.e(TAG, ex.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * The offline check runs before the cache lookup, so even a cached video is not played without
     * network; the activity's play state is set and a toast shown instead.
     */
    private void startVideo(TypeVideoHolder viewHolder) {
        String ordinaryUrl;
        AssetFileDescriptor file = null;
        boolean isResource = false;
        if (!NetworkUtil.isNetworkAvailable()) {

            if (mZircleFragment.getActivity() != null)
                if (mZircleFragment.getActivity() instanceof ZHomeActivity) {
                    ((ZHomeActivity) mZircleFragment.getActivity()).setPlaySata(true);
                }
            ToastUtil.toastS(ClubController.getContext(), R.string.club_network_no);
            return;
        }

        // A null player means nothing can be prepared, so no listeners are attached either.
        if (mPlayer == null) {
            return;
        }

        try {
            String path;
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (ScreenUtil.isBigScreen(mContext)) {
                // The URL is read from entry 0's VideoBean, so the first list entry must be the
                // video data; big screens use the fold URL.
                ordinaryUrl = ((ZircleHomeBean1.VideoBean) mZHomeIndexList.get(0).getData()).getFoldVideoUrl();
            } else {
                ordinaryUrl = ((ZircleHomeBean1.VideoBean) mZHomeIndexList.get(0).getData()).getOrdinaryModelVideoUrl();
            }
            // The cache file name is whatever follows the last slash in the URL, stored directly
            // under the disk cache directory.
            String fileName = getNameFromUrl(ordinaryUrl);//Ad6590275.mp4
            path = getDiskCacheDir(mContext) + "/" + fileName;
            // A cached copy is played when present; otherwise a bundled raw video matching the
            // screen size is played, and the remote file is downloaded so later binds find it in
            // the cache.
            if (fileIsExists(path)) {
                //播放缓存的视频
                File initialFile = new File(path);
                mPlayer.setDataSource(initialFile.getAbsolutePath());
                SCareLog.e(TAG, "播放缓存视频");
            } else {
                if (ScreenUtil.isBigScreen(mContext)) {
                    file = mContext.getResources().openRawResourceFd(R.raw.eed17e3717884b2ebd6efece06af7c97);   //大屏
                } else {
                    file = mContext.getResources().openRawResourceFd(R.raw.eed17e3717884b2ebd6efece06af7c96);
                }
                isResource = true;
                Log.debug(TAG, "播放本地视频");
                //播放本地视频
                mPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                downLoadMp4(ordinaryUrl);  //下载mp4
            }
            mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // Preparation is asynchronous; playback only begins from the OnPreparedListener set
            // below.
            mPlayer.prepareAsync();
            AssetFileDescriptor finalFile = file;
            boolean finalIsResource = isResource;
            // The frame task receives the cache path plus the bundled descriptor, and the finally
            // block closes that descriptor only after the task has finished reading it.
            GetBitMapThread task = new GetBitMapThread(path, finalFile, finalIsResource, mHandler, mZircleFragment);
            SMExecutor.execute(() -> {
                try {
                    task.run();
                } finally {
                    closeFile(finalFile);
                }
            });
        } catch (Exception ex) {
            SCareLog.e(TAG, ex.toString());
            closeFile(file);
        }
        // Starts playback only if the view model exists and has not recorded a full play; when the
        // fragment is not visible to the user the video is muted and its row swapped to the image.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.debug(TAG, "播放准备完成");
                ZHomeDataViewModel dataViewModel = mZircleFragment.getZHomeDataViewModel();
                if (dataViewModel != null && !dataViewModel.isPlayed()) {
                    SCareLog.i(TAG, "开始播放");
                    mPlayer.start();
                    if (mZircleFragment != null && !mZircleFragment.getUserVisibleHint()) {
                        //关闭声音
                        mPlayer.setVolume(0.0f, 0.0f);
                        //显示封面
                        mZircleFragment.changVideoToImg(mZHomeIndexList);
                    }
                }
            }
        });
        // The first completion shows the arrow button, sets the activity's play state and marks
        // the view model as played, which stops later preparations from auto-starting and turns
        // stopPlaying into a no-op.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                SCareLog.i(TAG, "播放完成");
                UsabilityLogger.eventLog("SBSC30", "ECMC100");
                if (mPalyCount > 0) {
                    return;
                }
                mPalyCount++;
                viewHolder.mBtnArrow.setVisibility(View.VISIBLE);
                if (mZircleFragment.getActivity() != null)
                    if (mZircleFragment.getActivity() instanceof ZHomeActivity) {
                        ((ZHomeActivity) mZircleFragment.getActivity()).setPlaySata(true);
                    }

                ZHomeDataViewModel dataViewModel = mZircleFragment.getZHomeDataViewModel();
                if (dataViewModel != null) {
                    dataViewModel.setPlayed(true);
                }
                // The same login and fold-IMEI rule as the scroll listener decides between the
                // certification dialog and the activity-dialog request.
                if (LoginUtils.isLogin()) {
                    if ((LoginUtils.getmUserBean().getUserinfo() != null) && (!LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei())) {
                        showDialog();
                    } else {
                        requestZpremierActivityDialog();
                    }
                } else {
                    showDialog();
                }
            }
        });
        // Resets the player and runs startVideo again from the start; returning false also makes
        // MediaPlayer call the completion listener for this error.
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SCareLog.e(TAG, "播放异常，重新播放");
                UsabilityLogger.eventLog("SBSC30", "ECMC101");
                //异常播放
                mp.reset();
                startVideo(viewHolder);
                return false;
            }
        });
    }

    /**
     * A null descriptor is ignored and a close failure is only logged, so callers can pass
     * whatever they hold.
     */
    private static void closeFile(AssetFileDescriptor file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            SCareLog.e(TAG, e.toString());
        }
    }

    /**
     * Reports false for no player and for a player whose state makes isPlaying throw.
     */
    public boolean getPlaying() {
        boolean isPlaying = false;
        if (mPlayer == null) return false;
        try {
            if (mPlayer.isPlaying()) {
                isPlaying = mPlayer.isPlaying();
            }
        } catch (IllegalStateException e) {
            SCareLog.e(TAG, e.toString());
        }
        return isPlaying;
    }

    /**
     * Only stops before the video has been marked as played; stop() leaves the player needing a
     * new preparation before it can start again.
     */
    public void stopPlaying() {
        ZHomeDataViewModel dataViewModel = mZircleFragment.getZHomeDataViewModel();
        if (mPlayer != null && dataViewModel != null && !dataViewModel.isPlayed()) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (IllegalStateException e) {
                SCareLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Restores full volume on both channels of the current player, if there is one.
     */
    public void openVolume() {
        if (mContext != null && mPlayer != null) {
            mPlayer.setVolume(1f, 1f);
        }
    }

    /**
     * Mutes both channels of the current player without pausing it.
     */
    public void closeVolume() {
        if (mContext != null && mPlayer != null) {
            mPlayer.setVolume(0f, 0f);
        }
    }

    /**
     * 下载MP4
     */
    public void downLoadMp4(String url) {
        // Worked example: a URL ending in "/clip.mp4" yields the name "clip.mp4", which is then
        // checked against the bundled names and the cache.
        String name = getNameFromUrl(url);//Ad744325b147d2556.mp4
        if (name.contentEquals("eed17e3717884b2ebd6efece06af7c97.mp4")) return; //与本地资源视频同名
        if (name.contentEquals("eed17e3717884b2ebd6efece06af7c96.mp4")) return; //与本地资源视频同名
        // If a file with the target name is already in the cache directory, no download starts.
        List<String> fileAllName = DownloadUtil.getInstance().getFilesAllName(getDiskCacheDir(mContext));
        if (fileAllName.contains(name)) {
            Log.debug("MultiTypeAdapter", "存在相同名称文件");
            return;
        } else {
            Log.debug("MultiTypeAdapter", "拉起下载");
            DownloadManager.getInstance()
                    .download(url, getDiskCacheDir(mContext),
                            new DownloadManager.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(final DownloadInfo downInfo) {
                                    SCareLog.e(TAG, "下载完成");
                                    //重命名下载的文件
                                    String sourceStr = getDiskCacheDir(mContext) + "/" + downInfo.getFileName();
                                    String destStr = getDiskCacheDir(mContext) + "/" + name;
                                    renameFile(sourceStr, destStr);
                                }

                                @Override
                                public void onDownloading(DownloadInfo downInfo) {
                                    // Logs the integer percentage; 512 of 2048 bytes logs 25.
                                    SCareLog.d(TAG, (int) (downInfo.getProgress() * 1.0f / downInfo.getTotal() * 100) + "");
                                }

                                @Override
                                public void onDownloadFailed(DownloadInfo downInfo) {
                                    SCareLog.e(TAG, "下载失败");
                                    // On failure the download is cancelled through the manager,
                                    // and nothing is renamed.
                                    DownloadManager.getInstance().cancelDownload(downInfo);
                                }
                            });
        }
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
        // gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Any exception while checking the path counts as the file being absent.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public String getDiskCacheDir(Context context) {
        // External cache is used when storage is mounted or not removable; otherwise the app's
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * Stores the given list itself rather than a copy, and rebinds every row through
     * notifyDataSetChanged.
     */
    public void setDataList(List<ZHomeIndex> zHomeIndexList) {
        this.mZHomeIndexList = zHomeIndexList;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        // Must be set before startVideo's frame task runs for the Handler to receive the bitmap.
        this.mHandler = handler;
    }


    public void setHomeImag(Bitmap homeImag) {
        this.mHomeImag = homeImag;
    }

    private static final String TAG = "MultiTypeAdapter";

    /**
     * 弹起认证框
     */
    public void showDialog() {
        // The certification dialog appears only when a view model exists and the model is
        // supported, either per the view model or per the stored "supportModel" preference.
        Log.debug(TAG, "弹起认证框");
        ZHomeDataViewModel dataViewModel = mZircleFragment.getZHomeDataViewModel();
        if (dataViewModel != null) {
            boolean supportModel = SharedPreferencesUtils.getBoolean(mContext, "supportModel", false);
            if (dataViewModel.isSuppotrModel() || supportModel) {
                mZircleFragment.showCertificationDialog(mContext.getString(R.string.club_z_certification_first_tips));
            }
        }
    }

    /**
     * 请求活动弹框
     */
    public void requestZpremierActivityDialog() {
        // The fragment is asked for the activity dialog only if the view model exists and has not
        // already recorded getting it.
        Log.debug(TAG, "请求活动弹框");
        ZHomeDataViewModel dataViewModel = mZircleFragment.getZHomeDataViewModel();
        if (dataViewModel != null) {
            if (!dataViewModel.isZpremierDialogHasGet()) {
                mZircleFragment.getZpremierDialog();
            }
        }
    }

    /**
     * 重命名文件
     *
     * @param oldPath 原来的文件地址
     * @param newPath 新的文件地址
     */
    public void renameFile(String oldPath, String newPath) {
        // Both paths sit under the same cache directory, and the boolean result of renameTo is not
        // checked.
        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        //执行重命名
        oleFile.renameTo(newFile);
    }

}
