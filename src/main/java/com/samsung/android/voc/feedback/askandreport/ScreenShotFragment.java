/*
 * Shows attached files in a full-screen swipeable viewer with a slide-in action bar. onCreateView
 * reads the path list and the selected path from the arguments and drops paths whose files are
 * gone. It builds one pager page per image file and selects the page for the selected path.
 * Tapping an image toggles the action bar, and changing pages pauses video and audio on every
 * other page. The media fields used by onPause, stopAudio and the focus listener are protected;
 * stopAudio acts only when _mediaPlayer is set and playing.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.res.Resources;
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
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.VocVideoView;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.SemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ScreenShotFragment extends BaseFragment {
    private static final String _TAG = "ScreenShotFragment";

    protected View _rootView;
    protected ImageView _backImageView;
    protected ViewGroup _actionBarLayout;
    protected ViewGroup _backButton;
    protected ViewPager _viewPager;
    protected ScreenShotViewPagerAdapter _screenShotViewPagerAdapter;
    /**
     * _attachedViewArrayList and _attachedViewFilePathArrayList are parallel lists: a page view
     * and its path share an index, and that index equals the pager position.
     */
    protected List<View> _attachedViewArrayList;
    /**
     * Paths from the arguments; after onCreateView it holds only existing files, and non-image
     * files stay in it without a page.
     */
    protected ArrayList<String> _attachedFilePathArrayList;
    protected List<String> _attachedViewFilePathArrayList;
    protected VocVideoView _video;
    protected Button _playButton;
    protected ImageView _previewImage;
    protected String _currentPath;
    protected AudioManager _audioManager;
    protected MediaPlayer _mediaPlayer;
    /**
     * Starts at -1; stopAudio sets it to 2 after giving up focus.
     */
    protected int _audioFocusState = -1;
    private int _screenWidth = 0;
    private int _screenHeight = 0;

    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Permanent or transient focus loss pauses and rewinds the player and shows the play
            // button again; other focus changes, such as a gain, are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopAudio();
                    if (_playButton != null) {
                        _playButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private View.OnClickListener _backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the bar when it is hidden or gone and hides it when it is visible, so each tap
            // flips it.
            startActionBarAnimation(_actionBarLayout.getVisibility() != View.VISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.viewpager_one_on_one_ask, container, false);

        _backImageView = _rootView.findViewById(R.id.backImageView);
        _actionBarLayout = _rootView.findViewById(R.id.actionBarLayout);
        _backButton = _rootView.findViewById(R.id.backButton);

        Resources resources = getActivity().getResources();
        Drawable backImageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.actionbar_up_button_preview, null);
        if (backImageDrawable != null) {
            // Tints the back arrow with the g colour; a missing drawable leaves the ImageView with
            // no image.
            backImageDrawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g), PorterDuff.Mode.SRC_ATOP);
        }
        _backImageView.setImageDrawable(backImageDrawable);

        SemUtil.setToolTip(_backImageView);
        _backImageView.setContentDescription(getString(R.string.action_bar_back_button_navigate_up));
        _backButton.setOnClickListener(view -> {
            // Logs a usability event, then leaves through onBackPressed.
            DIUsabilityLogKt.eventLog("572", "5731");
            onBackPressed();
        });


        Point size = new Point();
        // The display size becomes the override size for every image, so images are decoded at the
        // screen's dimensions.
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        _screenWidth = size.x;
        _screenHeight = size.y;

        setHasOptionsMenu(true);

        Bundle bundle = this.getArguments();
        // Without arguments the viewer starts empty; with arguments the list key may still be
        // absent, which the null check below covers.
        if (bundle != null) {
            _attachedFilePathArrayList = bundle.getStringArrayList("attachedFilePathArrayList");
            _currentPath = bundle.getString("currentPath");
        } else {
            _attachedFilePathArrayList = new ArrayList<>();
            _currentPath = "";
        }

        _attachedViewArrayList = new ArrayList<>();
        _attachedViewFilePathArrayList = new ArrayList<>();

        if (_attachedFilePathArrayList == null) {
            _attachedFilePathArrayList = new ArrayList<>();
        }

        //file is not existing : remove path
        Iterator iterator = _attachedFilePathArrayList.iterator();
        while (iterator.hasNext()) {
            String iteratingPath = (String) iterator.next();
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list shrinks.
            if (!new File(iteratingPath).exists()) {
                iterator.remove();
                continue;
            }

            String mimeType = FileUtil.getMimeTypeFromPath(iteratingPath);
            if (mimeType != null) {
                // Keeps only the major type, e.g. "image/jpeg" becomes "image".
                mimeType = mimeType.split("/")[0];
            }

            // Only images get a page; each page is the inflated FrameLayout, whose inner
            // ScreenImageView shows a loading state until the loader reports success.
            if (Objects.equals(mimeType, "image")) {
                FrameLayout itemLayout = (FrameLayout) View.inflate(getActivity(), R.layout.listitem_viewpager_image, null);
                ScreenImageView imageView = itemLayout.findViewById(R.id.viewpagerImageView);

                final ScreenImageView viewpagerImageView = imageView;

                ImageLoader.ILoadCallback loadCallback = new ImageLoader.ILoadCallback() {
                    @Override
                    public void onStarted() {
                        viewpagerImageView.startLoading();
                    }

                    @Override
                    public void onFinished() {
                        viewpagerImageView.hideLoading();
                    }
                };

                ImageLoader.get().loadImage(getActivity(), imageView, _screenWidth, _screenHeight, iteratingPath, loadCallback);

                imageView.setOnClickListener(_backgroundClickListener);

                _attachedViewArrayList.add(itemLayout);
                // Adding the view and the path together keeps the two lists aligned.
                _attachedViewFilePathArrayList.add(iteratingPath);
            }
        }

        _screenShotViewPagerAdapter = new ScreenShotViewPagerAdapter(_attachedViewArrayList);

        _viewPager = _rootView.findViewById(R.id.viewpager);
        _viewPager.setAdapter(_screenShotViewPagerAdapter);
        // Keeps up to 100 pages on each side of the current one alive, so loaded pages are not
        // recreated while swiping.
        _viewPager.setOffscreenPageLimit(100);

        // index counts earlier existing image files, as only they get a page. The first path
        // equal to _currentPath selects that position.
        int index = 0;
        // Example: paths a.png, b.pdf, c.jpg with _currentPath c.jpg give index 1, because b.pdf
        // has no page; if no path matches, setCurrentItem is never called and the pager keeps its
        // default position.
        for (int i = 0; i < _attachedFilePathArrayList.size(); i++) {
            File file = new File(_attachedFilePathArrayList.get(i));
            if (!file.exists()) {
                continue;
            }

            String mimeType = FileUtil.getMimeTypeFromPath(_attachedFilePathArrayList.get(i));
            if ((mimeType != null) && Objects.equals(mimeType.split("/")[0], "image")) {
                if (_attachedFilePathArrayList.get(i).equals(_currentPath)) {
                    _viewPager.setCurrentItem(index);
                    break;
                } else {
                    index++;
                }
            }
        }

        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Resets every page other than the selected page i, choosing the branch by the
                // major MIME type of the path at the same index.
                for (int j = 0; j < _attachedViewArrayList.size(); j++) {
                    if (j == i) {
                        continue;
                    }

                    View stopView = _attachedViewArrayList.get(j);
                    if (stopView == null) {
                        continue;
                    }

                    String currentPath = _attachedViewFilePathArrayList.get(j);
                    // Takes the text after the last dot, e.g. "/x/note.ogg" gives "ogg"; with no
                    // dot lastIndexOf returns -1, so the whole path is used.
                    String extension = currentPath.substring(currentPath.lastIndexOf('.') + 1, currentPath.length());
                    String mimeType = FileUtil.getMimeTypeFromPath(currentPath);

                    if (mimeType != null) {
                        mimeType = mimeType.split("/")[0];
                    }

                    // Image pages are reloaded from their path with DATA caching and get the
                    // toggle listener again.
                    if (Objects.equals(mimeType, "image") && stopView instanceof ImageView) {
                        ImageView imageView = (ImageView) stopView;

                        Glide.with(getActivity())
                                .load(currentPath)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(imageView);

                        imageView.setOnClickListener(_backgroundClickListener);

                    } else if (Objects.equals(mimeType, "video")) {
                        VocVideoView videoView = stopView.findViewById(R.id.viewpagerVideoView);
                        ImageView previewImage = stopView.findViewById(R.id.viewpagerImageView);
                        Button playButton = stopView.findViewById(R.id.viewpagerPlayButton);

                        playButton.setVisibility(View.VISIBLE);
                        previewImage.setVisibility(View.VISIBLE);

                        // Pauses the video and seeks to position 100, with its preview image and
                        // play button shown over it again.
                        videoView.pause();
                        videoView.seekTo(100);

                    } else if (Objects.equals(mimeType, "audio") || (Objects.equals(mimeType, "application") && Objects.equals(extension, "ogg"))) {
                        // Audio, or an application type with the ogg extension, is handled as
                        // audio: the play button comes back and the shared player is stopped.
                        Button playButton = stopView.findViewById(R.id.viewpagerPlayButton);
                        playButton.setVisibility(View.VISIBLE);
                        stopAudio();
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Makes the root able to hold focus in touch mode and gives it focus.
        _rootView.setFocusableInTouchMode(true);
        _rootView.requestFocus();

        updateActionBar();

        return _rootView;
    }

    /**
     * Casts each page to ViewGroup and resets its ScreenImageView, skipping null pages; onDestroy
     * calls this.
     */
    private void resetAllScreenImageView() {
        if (_attachedViewArrayList != null) {
            ScreenImageView imageView;
            for (int i = 0; i < _attachedViewArrayList.size(); i++) {
                ViewGroup container = (ViewGroup) _attachedViewArrayList.get(i);
                if (container != null) {
                    imageView = container.findViewById(R.id.viewpagerImageView);
                    imageView.reset();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetAllScreenImageView();
    }

    @Override
    public void onPause() {
        // Before the fragment leaves the foreground, stops video playback, shows the play button
        // and preview again, and pauses audio.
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

    protected void stopAudio() {
        // Acts only while playing: pauses, rewinds to 0 and releases audio focus, so the focus
        // listener stops getting changes for this player.
        if (_mediaPlayer != null && _mediaPlayer.isPlaying()) {
            _mediaPlayer.pause();
            _mediaPlayer.seekTo(0);

            if (_audioManager != null) {
                _audioManager.abandonAudioFocus(_audioFocusChangeListener);

                _audioFocusState = 2;
            }
        }
    }

    protected void startActionBarAnimation(final boolean setVisible) {
        TranslateAnimation translateAnimation;

        // Skips the animation when the inflated layout has no action bar view.
        if (_rootView.findViewById(R.id.actionBarLayout) == null) {
            return;
        }

        if (setVisible) {
            // Slides from one own height above its place (-1.0) down to its place; the hide branch
            // does the reverse.
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        }

        translateAnimation.setDuration(200);
        // fillAfter keeps the final offset after the 200 ms animation ends.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Showing sets the views visible at the start so they are seen sliding in; hiding
                // sets GONE only at the end so they stay visible while sliding out.
                if (setVisible) {
                    _actionBarLayout.setVisibility(View.VISIBLE);
                    _backButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!setVisible) {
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

    public void onBackPressed() {
        // Builds a tinted back drawable, then finishes the host activity, which closes the viewer.
        Drawable backDrawable = getActivity().getResources().getDrawable(R.drawable.tw_ic_ab_back_mtrl);
        if (backDrawable != null) {
            backDrawable.setColorFilter(getActivity().getResources().getColor(R.color.au), PorterDuff.Mode.SRC_ATOP);
        }
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page view each time the fragment resumes.
        DIUsabilityLogKt.pageLog("572");
    }
}
