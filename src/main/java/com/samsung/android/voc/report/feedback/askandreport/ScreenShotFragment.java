/*
 * Shows attached files as a full-screen, swipeable preview with a sliding action bar. onCreateView
 * reads the path list and starting path from the arguments, removes paths whose files are gone,
 * builds one page per existing image and hands those pages to ScreenShotViewPagerAdapter, then
 * opens the pager on the starting path's page. Tapping an image toggles the action bar through
 * startActionBarAnimation, and the back button finishes the activity. The media player, the audio
 * focus state and the play button are shared by playAudio, stopAudio, the focus listener, onPause
 * and onDestroy, which stop or release playback when focus, visibility or lifetime ends.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.VocVideoView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ScreenShotFragment extends BaseGethelpFragment {

    private static final String TAG = ScreenShotFragment.class.getSimpleName();

    protected static final int MAX_WIDTH = 1440;
    protected static final int MAX_HEIGHT = 2560;
    /**
     * _audioFocusState starts at AUDIO_STATE_DEFAULT. It becomes AUDIO_STATE_FOCUS when playAudio
     * is granted focus and AUDIO_STATE_RELEASE whenever focus is abandoned. Only AUDIO_STATE_FOCUS
     * lets playAudio skip a new focus request.
     */
    protected static final int AUDIO_STATE_DEFAULT = -1;
    protected static final int AUDIO_STATE_FOCUS = 1;
    protected static final int AUDIO_STATE_RELEASE = 2;
    private static final int KEY_DIRECT_LEFT = 1;
    private static final int KEY_DIRECT_RIGHT = 2;

    /**
     * Filled from the display size in onCreateView and passed to ImageLoader as the target size of
     * each image page; both stay 0 until then.
     */
    private int _screenWidth = 0;
    private int _screenHeight = 0;

    protected View _rootView;
    protected ViewPager _viewPager;
    protected ViewGroup _actionBarLayout;
    protected ViewGroup _backButton;
    protected ImageView _backImageView;
    /**
     * Pages shown by the pager. The same list object is given to the adapter, so the adapter's
     * addView and removeView change this list too.
     */
    protected List<View> _attachedViewArrayList;
    /**
     * Paths from the arguments. After onCreateView it holds only paths whose files existed,
     * non-image files included.
     */
    protected ArrayList<String> _attachedFilePathArrayList;
    /**
     * Built alongside _attachedViewArrayList in onCreateView, so index i holds the path of page i;
     * onPageSelected reads it by that index.
     */
    protected List<String> _attachedViewFilePathArrayList;
    /**
     * Path of the page to open first; an empty string when there are no arguments, which matches
     * no page and leaves the pager on page 0.
     */
    protected String _currentPath;
    protected ScreenShotViewPagerAdapter _screenShotViewPagerAdapter;
    protected AudioManager _audioManager;
    protected int _audioFocusState = AUDIO_STATE_DEFAULT;
    protected VocVideoView _video;
    protected ImageView _previewImage;
    /**
     * A new player is created on each playAudio call. The previous one is released first, and
     * onDestroy releases the last one.
     */
    protected MediaPlayer _mediaPlayer;
    protected Button _playButton;

    /**
     * Kept in a field because the same listener instance is passed to requestAudioFocus and
     * abandonAudioFocus, which match the focus request by that listener.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only a full or transient loss stops playback. A duckable transient loss and
                    // focus gains are ignored, so playback goes on through them.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        stopAudio();
                        if (_playButton != null) {
                            _playButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };

    /**
     * Set on every image page. Each tap inverts the action bar state: a visible bar slides out, a
     * hidden one slides in.
     */
    private View.OnClickListener _backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActionBarAnimation(_actionBarLayout.getVisibility() != View.VISIBLE);
        }
    };

    /**
     * Builds the preview. It sets up the back button, reads the arguments, makes a page for each
     * existing image, attaches the pages to the pager, selects the starting page and only then
     * registers the page change listener, so the initial selection does not run the reset loop in
     * onPageSelected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.report_viewpager_one_on_one_ask, container, false);
        _backImageView = _rootView.findViewById(R.id.backImageView);
        _actionBarLayout = _rootView.findViewById(R.id.actionBarLayout);
        _backButton = _rootView.findViewById(R.id.backButton);

        // The arrow is tinted with SRC_ATOP before it is set. If the drawable is missing, null is
        // still passed to setImageDrawable, which leaves the view without an image.
        final Drawable drawable = ResourcesCompat.getDrawable(getActivity().getResources(),
                R.drawable.actionbar_up_button_preview, null);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g),
                    PorterDuff.Mode.SRC_ATOP);
        }
        _backImageView.setImageDrawable(drawable);
        SemUtil.setToolTip(_backImageView);
        _backImageView.setContentDescription(getString(R.string.action_bar_back_button_navigate_up));
        _backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Usability and Adobe analytics events for the back tap are logged before the
                // activity is finished.
                UsabilityLogger.eventLog("572", "5731");
                HashMap<String, Object> data = new HashMap<>();
                data.put("app.button", "\u8fd4\u56de");
                AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u53d1\u9001\u53cd\u9988:\u586b\u5199\u53cd\u9988:\u5f71\u50cf\u9884\u89c8", data);
                onBackPressed();
            }
        });
        // A D-pad left key-down on the back button pages backward; only the left-key listener is
        // attached here.
        _backButton.setOnKeyListener(_leftKeyListener);

        // The usable display size in pixels becomes the target size for each image load.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        _screenWidth = size.x;
        _screenHeight = size.y;

        // Lets this fragment take part in the activity's options menu callbacks.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            _attachedFilePathArrayList = bundle.getStringArrayList("attachedFilePathArrayList");
            _currentPath = bundle.getString("currentPath");
        } else {
            _attachedFilePathArrayList = new ArrayList<>();
            _currentPath = "";
        }

        _attachedViewArrayList = new ArrayList<>();
        _attachedViewFilePathArrayList = new ArrayList<>();

        // getStringArrayList returns null when the key is absent, so an empty list is put in its
        // place for the loops below.
        if (_attachedFilePathArrayList == null) {
            _attachedFilePathArrayList = new ArrayList<>();
        }

        // An explicit iterator lets missing files be removed from the list during the walk.
        // Existing non-image files stay in the list but get no page. Example: [a.jpg, gone.png,
        // b.mp4] with gone.png missing becomes [a.jpg, b.mp4] and yields one page, for a.jpg.
        for (Iterator<String> iterator = _attachedFilePathArrayList.iterator(); iterator.hasNext(); ) {
            String path = iterator.next();
            File attachedFile = new File(path);
            if (attachedFile.exists()) {
                String mime = FileUtil.getMimeTypeFromPath(path);
                if (mime != null) {
                    // Keeps only the top-level type, so "image/png" becomes "image". A null MIME
                    // type stays null, and Objects.equals treats it as no match.
                    mime = mime.split("/")[0];
                }
                if (Objects.equals(mime, "image")) {
                    FrameLayout frameLayout = (FrameLayout) View.inflate(getActivity(),
                            R.layout.report_listitem_viewpager_image, null);
                    final ScreenImageView imageView = frameLayout.findViewById(R.id.viewpagerImageView);
                    // Loads the image scaled to the screen size; the callbacks show the image
                    // view's loading indicator until the load finishes.
                    ImageLoader.get().loadImage(getActivity(), imageView, _screenWidth, _screenHeight, path, new ImageLoader.ILoadCallback() {
                        @Override
                        public void onStarted() {
                            imageView.startLoading();
                        }

                        @Override
                        public void onFinished() {
                            imageView.hideLoading();
                        }
                    });
                    imageView.setOnClickListener(_backgroundClickListener);
                    _attachedViewArrayList.add(frameLayout);
                    // Added right after its page, which keeps page index and path index in step.
                    _attachedViewFilePathArrayList.add(path);
                }
            } else {
                iterator.remove();
            }
        }

        // The adapter holds _attachedViewArrayList itself, not a copy made here.
        _screenShotViewPagerAdapter = new ScreenShotViewPagerAdapter(_attachedViewArrayList);
        _viewPager = _rootView.findViewById(R.id.viewpager);
        _viewPager.setAdapter(_screenShotViewPagerAdapter);
        // With a limit of 100 on each side, the pager keeps up to 100 pages on either side of the
        // current one attached rather than destroying and re-instantiating them.
        _viewPager.setOffscreenPageLimit(100);

        // Turns the position of _currentPath in the path list into a page index. Only existing
        // image files are counted, as only they get a page. Example: [a.jpg,
        // b.mp4, c.png] with current path c.png selects page 1.
        int index = 0;
        for (int i = 0; i < _attachedFilePathArrayList.size(); i++) {
            String path = _attachedFilePathArrayList.get(i);
            File attachedFile = new File(path);
            if (attachedFile.exists()) {
                String mime = FileUtil.getMimeTypeFromPath(path);
                if (mime != null && Objects.equals(mime.split("/")[0], "image")) {
                    if (_attachedFilePathArrayList.get(i).equals(_currentPath)) {
                        // Runs before the page change listener is registered. If the current path
                        // matches no image page, the pager stays on page 0.
                        _viewPager.setCurrentItem(index);
                        break;
                    }
                    index++;
                }
            }
        }

        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each selection, every page except the new one is reset according to the media
                // type of its path, taken from the parallel path list.
                for (int i = 0; i < _attachedViewArrayList.size(); i++) {
                    if (i != position) {
                        View view = _attachedViewArrayList.get(i);
                        if (view != null) {
                            String attachedfile = _attachedViewFilePathArrayList.get(i);
                            // Text after the last dot, e.g. "clip.ogg" gives "ogg"; a name without
                            // a dot yields the whole string, since lastIndexOf returns -1. It lets
                            // ogg files reported as "application" be treated as audio.
                            String extension = attachedfile.substring(attachedfile.lastIndexOf('.') + 1, attachedfile.length());
                            String mime = FileUtil.getMimeTypeFromPath(attachedfile);
                            if (mime != null) {
                                mime = mime.split("/")[0];
                            }
                            if (Objects.equals(mime, "image") && view instanceof ImageView) {
                                ImageView imageview = (ImageView) view;
                                // Reloads the image through Glide; DiskCacheStrategy.DATA caches
                                // the original source data on disk.
                                Glide.with(getActivity())
                                        .load(attachedfile)
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.DATA))
                                        .into(new DrawableImageViewTarget(imageview));

                                imageview.setOnClickListener(_backgroundClickListener);
                            } else if (Objects.equals(mime, "video")) {
                                // A video page gets its play button and preview image back.
                                ImageView imageview = view.findViewById(R.id.viewpagerImageView);
                                Button playButton = view.findViewById(R.id.viewpagerPlayButton);
                                playButton.setVisibility(View.VISIBLE);
                                imageview.setVisibility(View.VISIBLE);
                            } else if (Objects.equals(mime, "audio") || (Objects.equals(mime, "application") && Objects.equals(extension, "ogg"))) {
                                // An audio page gets its play button back, and stopAudio pauses
                                // and rewinds the player only if it is playing.
                                Button playButton = view.findViewById(R.id.viewpagerPlayButton);
                                playButton.setVisibility(View.VISIBLE);
                                stopAudio();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Makes the root focusable in touch mode and gives it focus, so key events reach this view
        // tree.
        _rootView.setFocusableInTouchMode(true);
        _rootView.requestFocus();
        
        updateActionBar();
        
        /* Usability log collection for screen shot view page */
        UsabilityLogger.pageLog("572");

        AdobeAnalyticUtils.addPageLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u53d1\u9001\u53cd\u9988:\u586b\u5199\u53cd\u9988:\u5f71\u50cf\u9884\u89c8");

        return _rootView;
    }

    /**
     * Calls reset on the ScreenImageView of each page, found by id inside the page layout. A null
     * list, as when onDestroy runs before onCreateView, returns at once.
     */
    private void resetAllScreenImageView() {
        if (_attachedViewArrayList == null) {
            return;
        }
        for (int i = 0; i < _attachedViewArrayList.size(); i++) {
            ViewGroup view = (ViewGroup) _attachedViewArrayList.get(i);
            if (view != null) {
                ScreenImageView screenImageView = (ScreenImageView) view.findViewById(R.id.viewpagerImageView);
                screenImageView.reset();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden only while an activity is attached and not finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Utility.setStatusBarVisibility(getActivity().getWindow(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetAllScreenImageView();
        // Releasing and nulling the player means any later stopAudio or playAudio call finds no
        // old player to use.
        if (_mediaPlayer != null) {
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * The adapter appends the page to the shared list and returns its index; the pager then
     * scrolls smoothly to it.
     */
    public void addView(View page) {
        int position = _screenShotViewPagerAdapter.addView(page);
        _viewPager.setCurrentItem(position, true);
    }

    public void removeView(View page) {
        // The adapter returns the index the page had. If it was the last page, that index now
        // equals the count and is stepped back one. Example: removing index 2 of 3 pages leaves a
        // count of 2, so page 1 is selected.
        int currentPosition = _screenShotViewPagerAdapter.removeView(_viewPager, page);

        if (currentPosition == _screenShotViewPagerAdapter.getCount()) {
            currentPosition--;
        }

        _viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Returns null when the current index is out of range, for example when the pager has no
     * pages.
     */
    public View getCurrentPage() {
        return _screenShotViewPagerAdapter.getView(_viewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        // Video stops, the play button and preview image are shown again and audio is paused
        // before the fragment pauses.
        if (_video != null && _video.isPlaying()) {
            _video.stopPlayback();
        }
        if (_playButton != null) {
            _playButton.setVisibility(View.VISIBLE);
        }
        if (_previewImage != null) {
            _previewImage.setVisibility(View.VISIBLE);
        }
        stopAudio();
        super.onPause();
    }

    /**
     * Asks for transient focus on the music stream unless it is already held. Once focus is
     * granted, it releases any old player and creates a new one from the path. If creation fails,
     * focus is given back and nothing plays. If focus is denied, nothing changes.
     */
    protected void playAudio(String path) {
        if (_audioManager == null) {
            _audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }
        int result;
        if (_audioFocusState != AUDIO_STATE_FOCUS) {
            result = _audioManager.requestAudioFocus(_audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            _audioFocusState = AUDIO_STATE_FOCUS;
            Uri voiceUri = Uri.parse(path);
            if (_mediaPlayer != null) {
                _mediaPlayer.release();
                _mediaPlayer = null;
            }
            _mediaPlayer = MediaPlayer.create(getActivity(), voiceUri);
            if (_mediaPlayer == null) {
                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                _audioFocusState = AUDIO_STATE_RELEASE;
                return;
            }
            // When playback ends, the play button comes back and focus is released.
            _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (_playButton != null) {
                        _playButton.setVisibility(View.VISIBLE);
                    }
                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AUDIO_STATE_RELEASE;
                    }
                }
            });
            // A start failure is only logged; the play button is hidden after the attempt either
            // way.
            try {
                _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                _mediaPlayer.start();
            } catch (IllegalStateException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
            if (_playButton != null) {
                _playButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only while the player is playing: it pauses, rewinds to 0 and releases focus. A player
     * that exists but is not playing keeps its focus state.
     */
    protected void stopAudio() {
        if (_mediaPlayer != null && _mediaPlayer.isPlaying()) {
            _mediaPlayer.pause();
            _mediaPlayer.seekTo(0);
            if (_audioManager != null) {
                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                _audioFocusState = AUDIO_STATE_RELEASE;
            }
        }
    }

    /**
     * Slides the bar by its own height: showing moves it from -1 (fully above) to 0 and hiding
     * from 0 to -1, over 200 ms, with fillAfter holding the final position. It returns early if
     * the root has no action bar layout.
     */
    protected void startActionBarAnimation(final boolean tobevisible) {
        if ((ViewGroup) _rootView.findViewById(R.id.actionBarLayout) == null) {
            return;
        }

        TranslateAnimation translateAnimation;
        if (tobevisible) {
            translateAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            translateAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        }
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The bar is made visible at the start so the slide-in can be seen, and gone only
                // at the end so the slide-out can be seen.
                if (tobevisible) {
                    _actionBarLayout.setVisibility(View.VISIBLE);
                    _backButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!tobevisible) {
                    _actionBarLayout.setVisibility(View.GONE);
                    _backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        _actionBarLayout.startAnimation(translateAnimation);
    }

    /**
     * Tints a back drawable with a color filter, then finishes the hosting activity.
     */
    public void onBackPressed() {
        Drawable backdrawable = getActivity().getResources().getDrawable(com.samsung.android.voc.report.R.drawable.tw_ic_ab_back_mtrl);
        if(backdrawable != null) {
            backdrawable.setColorFilter(getActivity().getResources().getColor(com.samsung.android.voc.report.R.color.au), PorterDuff.Mode.SRC_ATOP);
        }
        getActivity().finish();
    }

    /**
     * Left moves back one page unless the pager is on the first page. Right moves forward while
     * the index is below the pager's attached child count plus one, which is not the adapter's
     * page count.
     */
    private void viewPageSlide(int keyDirect) {
        int currIndex = _viewPager.getCurrentItem();
        switch (keyDirect) {
            case KEY_DIRECT_LEFT:
                if (currIndex > 0) {
                    _viewPager.setCurrentItem(currIndex-1);
                }
                break;
            case KEY_DIRECT_RIGHT:
                if (currIndex < (_viewPager.getChildCount() + 1)) {
                    _viewPager.setCurrentItem(currIndex + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Consumes only the key-down of D-pad left; every other key goes on to normal handling.
     */
    View.OnKeyListener _leftKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                viewPageSlide(KEY_DIRECT_LEFT);
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Same as the left listener but for D-pad right; every other key goes on to normal handling.
     */
    View.OnKeyListener _rightKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                viewPageSlide(KEY_DIRECT_RIGHT);
                return true;
            } else {
                return false;
            }
        }
    };
}
