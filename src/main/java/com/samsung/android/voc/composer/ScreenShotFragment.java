/*
 * Shows attached image files full screen, one page each, in a ViewPager, and tapping an image
 * slides a custom action bar in or out. onCreateView reads the path list and the current path from
 * the fragment arguments and drops paths whose files no longer exist. It builds a page for each
 * existing image, keeps the page views and their paths in two lists aligned by index, and opens on
 * the current path's page. The back button returns the pruned path list to the host activity as
 * its result. Page changes and lifecycle callbacks pause playback through the shared media fields
 * (_video, _mediaPlayer, _playButton, _previewImage), which this class never assigns.
 */
package com.samsung.android.voc.composer;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocVideoView;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ScreenShotFragment extends BaseFragment {
    private static final String _TAG = "ScreenShotFragment";
    protected ViewGroup _actionBarLayout;
    /**
     * Paths taken from the arguments. Entries whose file is missing are removed during
     * onCreateView, and onBackPressed returns this list as the result.
     */
    protected ArrayList<String> _attachedFilePathArrayList;
    /**
     * One page view per existing image path, in the order of _attachedFilePathArrayList. Index i
     * here matches index i in _attachedViewFilePathArrayList, and the pager adapter is built from
     * this list.
     */
    protected List<View> _attachedViewArrayList;
    protected List<String> _attachedViewFilePathArrayList;
    protected AudioManager _audioManager;
    /**
     * Starts at -1 and is set to 2 only by stopAudio, after it abandons audio focus.
     */
    protected int _audioFocusState = -1;
    protected ViewGroup _backButton;
    protected ImageView _backImageView;
    protected String _currentPath;
    protected MediaPlayer _mediaPlayer;

    protected Button _playButton;
    protected ImageView _previewImage;
    /**
     * Display size in pixels, read in onCreateView and passed to the image loader as the target
     * size for each page.
     */
    private int _screenWidth = 0;
    private int _screenHeight = 0;
    protected ScreenShotViewPagerAdapter _screenShotViewPagerAdapter;

    protected View _rootView;
    protected VocVideoView _video;

    protected ViewPager _viewPager;

    /**
     * -2 and -1 are AudioManager's transient-loss and loss codes. On either one, playback stops
     * and the play button is shown again so the user can restart it. Gain and ducking changes are
     * ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        public void onAudioFocusChange(int focusChange) {
            if (focusChange == -2 || focusChange == -1) {
                ScreenShotFragment.this.stopAudio();
                if (ScreenShotFragment.this._playButton != null) {
                    ScreenShotFragment.this._playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Toggles the bar: a visible bar slides out, and a hidden or GONE bar slides in.
     */
    private View.OnClickListener _backgroundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ScreenShotFragment.this.startActionBarAnimation(ScreenShotFragment.this._actionBarLayout.getVisibility() != View.VISIBLE);
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._rootView = inflater.inflate(R.layout.fragment_full_screenshot, container, false);
        this._backImageView = this._rootView.findViewById(R.id.backImageView);
        this._actionBarLayout = this._rootView.findViewById(R.id.actionBarLayout);
        this._backButton = this._rootView.findViewById(R.id.backButton);
        // The null check means a missing drawable leaves the back image empty instead of failing
        // on setColorFilter.
        Drawable drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.actionbar_up_button_preview, null);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g), PorterDuff.Mode.SRC_ATOP);
        }
        this._backImageView.setImageDrawable(drawable);
        SemUtil.setToolTip(this._backImageView);
        this._backImageView.setContentDescription(getString(R.string.action_bar_back_button_navigate_up));
        this._backButton.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("572", "5731");
                ScreenShotFragment.this.onBackPressed();
            }
        });
        Point size = new Point();
        // getSize reports the display area in pixels; it is read once, so later rotation does not
        // update the loader target size.
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        this._screenWidth = size.x;
        this._screenHeight = size.y;
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // Without arguments the fragment starts with no attachments and an empty current path.
        // getStringArrayList can still return null for an absent key, which the check below
        // handles.
        if (arguments != null) {
            this._attachedFilePathArrayList = arguments.getStringArrayList("attachedFilePathArrayList");
            this._currentPath = arguments.getString("currentPath");
        } else {
            this._attachedFilePathArrayList = new ArrayList<>();
            this._currentPath = "";
        }
        this._attachedViewArrayList = new ArrayList();
        this._attachedViewFilePathArrayList = new ArrayList();
        if (this._attachedFilePathArrayList == null) {
            this._attachedFilePathArrayList = new ArrayList<>();
        }
        // An explicit Iterator lets entries for missing files be removed during this pass;
        // removing inside a for-each loop would throw ConcurrentModificationException.
        Iterator iterator = this._attachedFilePathArrayList.iterator();
        while (iterator.hasNext()) {
            String filePath = (String) iterator.next();
            if (new File(filePath).exists()) {
                String contentType = FileUtil.getMimeTypeFromPath(filePath);
                if (contentType != null) {
                    // Keeps only the top-level MIME type, so "image/png" becomes "image". An
                    // unknown type stays null, and Objects.equals then treats it as not an image.
                    contentType = contentType.split("/")[0];
                }
                if (Objects.equals(contentType, "image")) {
                    FrameLayout view = (FrameLayout) View.inflate(getActivity(), R.layout.view_full_screen_shot, null);
                    final ScreenImageView scrleenShotView = view.findViewById(R.id.screenShotImageView);
                    // The callbacks show a loading indicator on the page while the file is decoded
                    // and hide it when loading finishes.
                    ImageLoader.get().loadImage(getActivity(), scrleenShotView, this._screenWidth, this._screenHeight, filePath, new ImageLoader.ILoadCallback() {

                        @Override
                        public void onStarted() {
                            scrleenShotView.startLoading();
                        }

                        @Override
                        public void onFinished() {
                            scrleenShotView.hideLoading();
                        }
                    });
                    scrleenShotView.setOnClickListener(this._backgroundClickListener);
                    this._attachedViewArrayList.add(view);
                    // The view and its path are added together so both lists stay aligned by
                    // index, which onPageSelected relies on.
                    this._attachedViewFilePathArrayList.add(filePath);
                }
            } else {
                iterator.remove();
            }
        }
        this._screenShotViewPagerAdapter = new ScreenShotViewPagerAdapter(this._attachedViewArrayList);
        this._viewPager = this._rootView.findViewById(R.id.pager);
        this._viewPager.setAdapter(this._screenShotViewPagerAdapter);
        // With a limit of 100 pages kept on each side, already loaded pages stay alive while
        // swiping instead of being destroyed and rebuilt.
        this._viewPager.setOffscreenPageLimit(100);
        // Page index of _currentPath, counting only existing image entries, as only they get a
        // page. Example: [a.mp4, b.png, c.jpg] with current c.jpg selects
        // page 1. If nothing matches, the pager stays on page 0.
        int selectIndex = 0;
        for (int i = 0; i < this._attachedFilePathArrayList.size(); i++) {
            String filePath2 = this._attachedFilePathArrayList.get(i);
            if (new File(filePath2).exists()) {
                String contentType2 = FileUtil.getMimeTypeFromPath(filePath2);
                if (contentType2 != null && Objects.equals(contentType2.split("/")[0], "image")) {
                    if (this._attachedFilePathArrayList.get(i).equals(this._currentPath)) {
                        this._viewPager.setCurrentItem(selectIndex);
                        break;
                    }
                    selectIndex++;
                }
            }
        }
        // On each selection, every page except the new one is reset by its type. Images are
        // reloaded with Glide, video is paused and rewound with its play button and preview shown,
        // and audio is stopped with its play button shown.
        this._viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < ScreenShotFragment.this._attachedViewArrayList.size(); i++) {
                    if (i != position) {
                        View view = ScreenShotFragment.this._attachedViewArrayList.get(i);
                        if (view != null) {
                            String filePath = ScreenShotFragment.this._attachedViewFilePathArrayList.get(i);
                            // Text after the last dot, so "dir/clip.ogg" gives "ogg". With no dot,
                            // lastIndexOf returns -1 and the whole path is used.
                            String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                            String contentType = FileUtil.getMimeTypeFromPath(filePath);
                            if (contentType != null) {
                                contentType = contentType.split("/")[0];
                            }
                            if (Objects.equals(contentType, "image") && (view instanceof ImageView)) {
                                ImageView imageView = (ImageView) view;
                                // DiskCacheStrategy.SOURCE caches the unmodified source data on
                                // disk rather than resized results.
                                Glide.with(ScreenShotFragment.this.getActivity()).load(filePath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView));
                                imageView.setOnClickListener(ScreenShotFragment.this._backgroundClickListener);
                            } else if (Objects.equals(contentType, "video")) {
                                VocVideoView vocVideoView = view.findViewById(R.id.vocVideoView);
                                ImageView imageView2 = view.findViewById(R.id.screenShotImageView);
                                view.findViewById(R.id.buttonPlay).setVisibility(View.VISIBLE);
                                imageView2.setVisibility(View.VISIBLE);
                                vocVideoView.pause();
                                vocVideoView.seekTo(100);
                            } else if (Objects.equals(contentType, "audio") || (Objects.equals(contentType, "application") && Objects.equals(extension, "ogg"))) {
                                view.findViewById(R.id.buttonPlay).setVisibility(View.VISIBLE);
                                ScreenShotFragment.this.stopAudio();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Making the root focusable in touch mode and requesting focus lets it receive key events
        // as soon as it is shown.
        this._rootView.setFocusableInTouchMode(true);
        this._rootView.requestFocus();
        updateActionBar();
        return this._rootView;
    }

    /**
     * Calls reset() on each page's ScreenImageView. Every page is cast to ViewGroup and must
     * contain R.id.screenShotImageView, which holds for the pages built in onCreateView.
     */
    private void resetAllScreenImageView() {
        if (this._attachedViewArrayList != null) {
            for (int index = 0; index < this._attachedViewArrayList.size(); index++) {
                ViewGroup frameLayout = (ViewGroup) this._attachedViewArrayList.get(index);
                if (frameLayout != null) {
                    ((ScreenImageView) frameLayout.findViewById(R.id.screenShotImageView)).reset();
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for full-screen viewing. This is skipped when the activity is
        // already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utility.setStatusBarVisibility(getActivity().getWindow(), false);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        resetAllScreenImageView();
        // Shows the status bar again, undoing onCreate.
        Utility.setStatusBarVisibility(getActivity().getWindow(), true);
    }

    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("572");
    }

    public void onPause() {
        // Stops any playing video and shows the play button and preview again, then stops audio,
        // so nothing keeps playing once the screen loses the foreground. This all happens before
        // super.onPause.
        if (this._video != null && this._video.isPlaying()) {
            this._video.stopPlayback();
        }
        if (this._playButton != null) {
            this._playButton.setVisibility(View.VISIBLE);
        }
        if (this._previewImage != null) {
            this._previewImage.setVisibility(View.VISIBLE);
        }
        stopAudio();
        super.onPause();
    }

    protected void stopAudio() {
        // Acts only while the player is actually playing. It pauses, rewinds to the start, and
        // releases audio focus using the same listener the focus was tied to.
        if (this._mediaPlayer != null && this._mediaPlayer.isPlaying()) {
            this._mediaPlayer.pause();
            this._mediaPlayer.seekTo(0);
            if (this._audioManager != null) {
                this._audioManager.abandonAudioFocus(this._audioFocusChangeListener);
                this._audioFocusState = 2;
            }
        }
    }

    /**
     * Slides the bar by its own height: showing moves it from -1 (fully above) to 0, and hiding
     * moves it from 0 to -1. The bar is made visible when a show starts and set GONE (8) when a
     * hide ends, so it stays visible for both slides. setFillAfter keeps the final offset.
     */
    protected void startActionBarAnimation(final boolean setVisible) {
        if (((ViewGroup) this._rootView.findViewById(R.id.actionBarLayout)) != null) {
            TranslateAnimation anim;
            if (setVisible) {
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            }
            anim.setDuration(200);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (setVisible) {
                        ScreenShotFragment.this._actionBarLayout.setVisibility(View.VISIBLE);
                        ScreenShotFragment.this._backButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!setVisible) {
                        ScreenShotFragment.this._actionBarLayout.setVisibility(8);
                        ScreenShotFragment.this._backButton.setVisibility(8);
                    }
                }
            });
            this._actionBarLayout.startAnimation(anim);
        }
    }

    /**
     * Puts the pruned path list under "FileList" on the activity's own intent and sets it as the
     * result with -1, Activity.RESULT_OK. It then finishes the activity, so the caller learns
     * which attachments still exist.
     */
    public void onBackPressed() {
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.tw_ic_ab_back_mtrl);
        if (drawable != null) {
            drawable.setColorFilter(getActivity().getResources().getColor(R.color.au), PorterDuff.Mode.SRC_ATOP);
        }
        Intent intent3 = getActivity().getIntent();
        Bundle b3 = new Bundle();
        b3.putStringArrayList("FileList", this._attachedFilePathArrayList);
        intent3.putExtras(b3);
        getActivity().setResult(-1, intent3);
        getActivity().finish();
    }
}
