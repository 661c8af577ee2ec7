/*
 * Shows a list of attached files, whose paths come in the fragment arguments, as full-screen pages
 * in a ViewPager. onCreateView drops paths whose files no longer exist and builds one image, video
 * or audio page for each remaining file, chosen by its MIME type, before handing the list of pages
 * to ScreenShotViewPagerAdapter. Each page view carries its file path as its tag, and the delete
 * button, the page-change reset and view removal all read that tag back. Video and audio playback
 * share the _playButton, _previewImage and _video fields and the _mediaPlayer and _audioManager
 * pair, with audio focus tracked in _audioFocusState, so focus loss, page changes, deletion and
 * onPause can stop whatever is playing. Tapping a page slides the action bar, which holds the back
 * and delete buttons, in or out, and the window is full screen from onAttach until onDetach.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Provides interface for full-size display of the attached files, one file per page.
 */
public class ScreenShotFragment extends FragmentBase {
    /**
     * Cache of lookup strings, filled lazily. Each slot is built once by xorCharArray on first
     * use, interned, and reused by every later read. Slots 0 and 1 are the argument keys, 2 splits
     * off the file name, 3 is the MIME split delimiter, and 4 to 8 are compared against MIME types
     * and file names. Slot 6 is also the service name passed to getSystemService in playAudio. The
     * array is static, so all instances share it.
     */
    public final static String[] cachedStrings = new String[9];

    // Constants
    protected final static int MAX_HEIGHT = 2560;
    /**
     * Bounds for choosing inSampleSize when decoding images. If either side is larger the image is
     * sampled by 4, and if either side is exactly equal it is sampled by 2.
     */
    protected final static int MAX_WIDTH = 1440;

    /**
     * Focus states: DEFAULT before any request, FOCUS after a granted request, and RELEASE after
     * focus is abandoned. playAudio asks for focus again only when the state is not FOCUS.
     */
    protected final static int AUDIO_STATE_DEFAULT = -1;
    protected final static int AUDIO_STATE_FOCUS = 1;
    protected final static int AUDIO_STATE_RELEASE = 2;
    private final static String _TAG = ScreenShotFragment.class.getSimpleName();
    // Members
    protected int _audioFocusState = AUDIO_STATE_DEFAULT;
    protected View _rootView;
    protected ImageView _backImageView;
    protected ViewGroup _actionBarLayout;
    protected ViewGroup _backButton;
    protected ViewGroup _deleteButton;
    /**
     * Page views in the order they were built, passed as-is to the adapter. onPageSelected indexes
     * this list by pager position.
     */
    protected List<View> _attachedViewArrayList;
    protected ViewPager _viewPager;
    protected ScreenShotViewPagerAdapter _screenShotViewPagerAdapter;
    /**
     * Attachment paths from the arguments. Paths to missing files are removed while the pages are
     * built, and the delete button removes the path of the deleted page.
     */
    protected List<String> _attachedFilePathArrayList;
    /**
     * Path of the page to show first, matched against _attachedFilePathArrayList after the pages
     * are built.
     */
    protected String _currentPath;
    protected AudioManager _audioManager;
    protected MediaPlayer _mediaPlayer;
    /**
     * Transient and permanent focus loss both stop audio and show the last audio play button
     * again. Any other focus change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopAudio();
                    try {
                        // Calling getClass() on a null reference throws NullPointerException, so
                        // this try/catch pattern works as a null check throughout the class.
                        _playButton.getClass();
                        _playButton.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {
                    }
            }
        }
    };

    /**
     * XORs each char of a with the matching key char, in place, wrapping the key index back to 0
     * at the end of the key, and returns the same array. For example, with a of length 5 and a key
     * of length 2, the key indexes used are 0,1,0,1,0. An empty a returns at once without reading
     * the key, while a non-empty a with an empty key would read key[0] and throw.
     */
    static char[] xorCharArray(char[] a, char[] key) {
        int ai = 0;
        int ki = 0;
        while (ai < a.length) {
            a[ai] = (char) (key[ki] ^ a[ai]);
            ++ai;
            ++ki;
            if (ki >= key.length) ki = 0;
        }
        return a;
    }

    /**
     * Controls of the page whose play button was pressed most recently. The play click handlers
     * set them, and onPause and audio-focus loss use them to restore the idle look.
     */
    protected Button _playButton;
    protected ImageView _previewImage;
    protected VocVideoView _video;

    /**
     * Adds given view to the pager and moves to its page.
     *
     * @param newView View which is to be added
     */
    public void addView(View newView) {
        // The adapter returns the index where the page was added, and the pager smooth-scrolls to
        // it.
        int pageIndex = _screenShotViewPagerAdapter.addView(newView);
        _viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Returns current page view.
     *
     * @return View of current page
     */
    public View getCurrentPage() {
        // Looks up the page view at the pager's current position. The delete handler checks the
        // result for null before using it.
        return _screenShotViewPagerAdapter.getView(_viewPager.getCurrentItem());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The full-screen flag stays on while the fragment is attached, and onDetach clears it.
        _mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _rootView = inflater.inflate(R.layout.viewpager_one_on_one_ask, container, false);
        _backImageView = (ImageView) _rootView.findViewById(R.id.backImageView);
        _actionBarLayout = (ViewGroup) _rootView.findViewById(R.id.actionBarLayout);
        _backButton = (ViewGroup) _rootView.findViewById(R.id.backButton);
        _deleteButton = (ViewGroup) _rootView.findViewById(R.id.deleteButton);

        // Tints the back icon with color g. onDetach fetches the same drawable resource again and
        // applies color i.
        Drawable myDrawable = _mainActivity.getResources().getDrawable(R.drawable.tw_ic_ab_back_mtrl);
        try {
            myDrawable.getClass();
            myDrawable.setColorFilter(_mainActivity.getResources().getColor(R.color.g), PorterDuff.Mode.SRC_ATOP);
        } catch (NullPointerException e) {
        }
        _backImageView.setImageDrawable(myDrawable);

        _backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                _mainActivity.popFragment();
            }
        });
        // Reads the path tag before removing the page, so the matching path can still be dropped
        // from the path list afterwards. It stops any audio and leaves the fragment once no pages
        // remain.
        _deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String path = null;
                View currentPage = getCurrentPage();
                if (currentPage != null) {
                    path = (String) currentPage.getTag();
                    removeView(currentPage);
                }
                if (path != null) {
                    // List.remove(Object) drops only the first equal path, so a duplicated path
                    // leaves one copy in the list.
                    _attachedFilePathArrayList.remove(path);
                }
                // stopAudio does nothing unless the media player is currently playing.
                stopAudio();
                if (_screenShotViewPagerAdapter.getCount() == 0) {
                    _mainActivity.popFragment();
                }
            }
        });
        setHasOptionsMenu(true);
        // read arguments
        {
            // getArguments() is dereferenced without a check, so this fragment must be created
            // with an arguments bundle. The path list and current path are read with the keys in
            // cache slots 0 and 1.
            Bundle bundle = getArguments();
            String cs = cachedStrings[0];
            if (cs == null) {
                char[] buf = "".toCharArray();
                char[] key = "".toCharArray();
                char[] rv = xorCharArray(buf, key);
                cachedStrings[0] = cs = (new String(rv)).intern();
            }
            _attachedFilePathArrayList = bundle.getStringArrayList(cs);
            cs = cachedStrings[1];
            if (cs == null) {
                char[] buf = "".toCharArray();
                char[] key = "".toCharArray();
                char[] rv = xorCharArray(buf, key);
                cachedStrings[1] = cs = (new String(rv)).intern();
            }
            _currentPath = bundle.getString(cs);
        }

        _attachedViewArrayList = new ArrayList<View>();
        // A missing path list becomes empty, so the build loop and the start-page search below run
        // over zero items instead of failing.
        try {
            _attachedFilePathArrayList.getClass();
        } catch (NullPointerException e) {
            _attachedFilePathArrayList = new ArrayList<String>();
        }
        // Uses an explicit iterator so that missing files can be removed with itr1.remove() during
        // the walk without a ConcurrentModificationException.
        Iterator<String> itr1 = _attachedFilePathArrayList.iterator();
        while (itr1.hasNext()) {
            final String path = itr1.next();
            File file = new File(path);
            if (!file.exists()) {
                itr1.remove();
                continue;
            }
            String filename = null;
            {
                String csFN;
                csFN = cachedStrings[2];
                if (csFN == null) {
                    char[] buf = "".toCharArray();
                    char[] key = "".toCharArray();
                    char[] rv = xorCharArray(buf, key);
                    cachedStrings[2] = csFN = (new String(rv)).intern();
                }
                // The name is the part after the last occurrence of the separator. For example, a
                // separator found at index 7 gives a name starting at index 8. If the separator is
                // absent, lastIndexOf gives -1, so the name starts at 0 and is the whole path.
                filename = path.substring(path.lastIndexOf(csFN) + 1, path.length());
            }
            // The lookup can return null. A null type matches none of the comparisons below, so
            // such a file gets no page but stays in the path list.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename);
            try {
                mimeType.getClass();
                String cs = cachedStrings[3];
                if (cs == null) {
                    char[] buf = "".toCharArray();
                    char[] key = "".toCharArray();
                    char[] rv = xorCharArray(buf, key);
                    cachedStrings[3] = cs = (new String(rv)).intern();
                }
                // Keeps only the part before the first delimiter. split always returns at least
                // one element, so [0] exists.
                mimeType = mimeType.split(cs)[0];
            } catch (NullPointerException e) {
            }
            {
                String cs = cachedStrings[4];
                if (cs == null) {
                    char[] buf = "".toCharArray();
                    char[] key = "".toCharArray();
                    char[] rv = xorCharArray(buf, key);
                    cachedStrings[4] = cs = (new String(rv)).intern();
                }
                // First kind: an image page, decoded to a bitmap and shown directly in an
                // ImageView.
                if (Objects.equals(mimeType, cs)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // and these sizes choose the sample size.
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // The "larger" test runs first. A 3000x2000 image has a height above 2560, so
                    // it gets 4. A 2560x2000 image also gets 4, because its width exceeds 1440. A
                    // 2000x1440 image has no side larger but its width equals 1440, so it gets 2.
                    // Anything smaller keeps the default and is not subsampled.
                    if (options.outHeight > MAX_HEIGHT || options.outWidth > MAX_WIDTH) {
                        options.inSampleSize = 4;
                    } else if (options.outHeight == MAX_HEIGHT || options.outWidth == MAX_WIDTH) {
                        options.inSampleSize = 2;
                    }

                    options.inJustDecodeBounds = false;
                    // The second decode rewrites outWidth and outHeight to the sampled size, so
                    // the scaled copy takes the decoded bitmap's dimensions, with filtering on.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    Bitmap toStretchBitmap = Bitmap.createScaledBitmap(bitmap, options.outWidth,
                            options.outHeight, true);

                    ImageView newView = new ImageView(_mainActivity);
                    newView.setImageBitmap(toStretchBitmap);
                    // The tag path is what the delete handler and onPageSelected read back to
                    // identify the file.
                    newView.setTag(path);
                    // Tapping any page toggles the action bar.
                    newView.setOnClickListener(_backgroundClickListener);
                    _attachedViewArrayList.add(newView);
                } else {
                    cs = cachedStrings[5];
                    if (cs == null) {
                        char[] buf = "".toCharArray();
                        char[] key = "".toCharArray();
                        char[] rv = xorCharArray(buf, key);
                        cachedStrings[5] = cs = (new String(rv)).intern();
                    }
                    if (Objects.equals(mimeType, cs)) {
                        // Second kind: a video page, with a thumbnail preview over a VocVideoView
                        // and a play button on top.
                        FrameLayout frameLayout = (FrameLayout) View.inflate(_mainActivity,
                                R.layout.listitem_viewpager, null);

                        Bitmap dummyBitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 2);

                        final ImageView image = (ImageView) frameLayout.findViewById(R.id.viewpagerImageView);
                        image.setImageBitmap(dummyBitmap);
                        final VocVideoView video = (VocVideoView) frameLayout.findViewById(R.id.viewpagerVideoView);
                        video.setVideoPath(file.getAbsolutePath());
                        // Seeks to 100 ms so the player is positioned past the start.
                        // onPageSelected seeks back to the same point when it resets this page.
                        video.seekTo(100);
                        final Button playButton = (Button) frameLayout.findViewById(R.id.viewpagerPlayButton);
                        // Hides the play button and preview and starts the video. It stores these
                        // controls in the fields so onPause can stop playback and restore them.
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                playButton.setVisibility(View.GONE);
                                image.setVisibility(View.GONE);
                                video.start();
                                _playButton = playButton;
                                _previewImage = image;
                                _video = video;
                            }
                        });
                        // When the video ends, the preview and play button are shown again. The
                        // shared fields keep pointing at this page.
                        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playButton.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);
                            }
                        });
                        frameLayout.setTag(path);
                        frameLayout.setOnClickListener(_backgroundClickListener);
                        _attachedViewArrayList.add(frameLayout);
                    } else {
                        cs = cachedStrings[6];
                        if (cs == null) {
                            char[] buf = "".toCharArray();
                            char[] key = "".toCharArray();
                            char[] rv = xorCharArray(buf, key);
                            cachedStrings[6] = cs = (new String(rv)).intern();
                        }
                        // Third kind: an audio page, with fixed artwork and an audio play button
                        // that hands the path to playAudio.
                        if (Objects.equals(mimeType, cs)) {
                            FrameLayout frameLayout = (FrameLayout) View.inflate(_mainActivity,
                                    R.layout.listitem_viewpager, null);
                            ((ImageView) frameLayout.findViewById(R.id.
                                    viewpagerImageView)).setImageResource(R.drawable.bg_attach_audio_play);
                            final Button playButton = (Button) frameLayout.findViewById(R.id.
                                    viewpagerPlayButton);
                            playButton.setBackground(_mainActivity.getResources().getDrawable(R.drawable.
                                    galaxycare_ic_audio_player));
                            playButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    _playButton = playButton;
                                    // path is the final local of this loop pass, so each button
                                    // plays its own file.
                                    playAudio(path);
                                }
                            });
                            frameLayout.setTag(path);
                            frameLayout.setOnClickListener(_backgroundClickListener);
                            _attachedViewArrayList.add(frameLayout);
                        } else {
                            cs = cachedStrings[7];
                            if (cs == null) {
                                char[] buf = "".toCharArray();
                                char[] key = "".toCharArray();
                                char[] rv = xorCharArray(buf, key);
                                cachedStrings[7] = cs = (new String(rv)).intern();
                            }
                            // Fourth kind: the MIME type must match slot 7 and the file name must
                            // also equal slot 8. It then builds the same audio page as the third
                            // kind. A file that matches no kind gets no page.
                            if (Objects.equals(mimeType, cs)) {
                                cs = cachedStrings[8];
                                if (cs == null) {
                                    char[] buf = "".toCharArray();
                                    char[] key = "".toCharArray();
                                    char[] rv = xorCharArray(buf, key);
                                    cachedStrings[8] = cs = (new String(rv)).intern();
                                }
                                if (Objects.equals(filename, cs)) {
                                    FrameLayout frameLayout = (FrameLayout) View.inflate(_mainActivity,
                                            R.layout.listitem_viewpager, null);
                                    ((ImageView) frameLayout.findViewById(R.id.
                                            viewpagerImageView)).setImageResource(R.drawable.
                                            bg_attach_audio_play);
                                    final Button playButton = (Button) frameLayout.findViewById
                                            (R.id.viewpagerPlayButton);
                                    playButton.setBackground(_mainActivity.getResources().getDrawable
                                            (R.drawable.galaxycare_ic_audio_player));
                                    playButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            _playButton = playButton;
                                            playAudio(path);
                                        }
                                    });
                                    frameLayout.setTag(path);
                                    frameLayout.setOnClickListener(_backgroundClickListener);
                                    _attachedViewArrayList.add(frameLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is built on the very list of pages just filled.
        _screenShotViewPagerAdapter = new ScreenShotViewPagerAdapter(_attachedViewArrayList);
        _viewPager = (ViewPager) _rootView.findViewById(R.id.viewpager);
        _viewPager.setAdapter(_screenShotViewPagerAdapter);

        // The start page is the index of the first path equal to _currentPath. With no match, the
        // pager stays on page 0.
        for (int i = 0; i < _attachedFilePathArrayList.size(); i++) {
            if (_attachedFilePathArrayList.get(i).equals(_currentPath)) {
                _viewPager.setCurrentItem(i);
                break;
            }
        }
        // On page change, the listener resets playback on every page that is no longer shown. It
        // carries its own six-slot string cache and XOR helper, which shadow the outer ones. Slots
        // 0 to 5 play the roles of outer slots 2, 3, 5, 6, 7 and 8.
        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public final static String[] cachedStrings = new String[6];

            static char[] xorCharArray(char[] a, char[] key) {
                int ai = 0;
                int ki = 0;
                while (ai < a.length) {
                    a[ai] = (char) (key[ki] ^ a[ai]);
                    ++ai;
                    ++ki;
                    if (ki >= key.length) ki = 0;
                }
                return a;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // The file's kind is derived again from the page's path tag, in the same way as in
            // onCreateView. Image pages need no reset and fall through every branch.
            @Override
            public void onPageSelected(int arg0) {
                // reset playback state of all other pages
                for (int i = 0; i < _attachedViewArrayList.size(); i++) {
                    // arg0 is the newly selected page, and every other entry of
                    // _attachedViewArrayList is reset.
                    if (i != arg0) {
                        View view = _attachedViewArrayList.get(i);
                        try {
                            view.getClass();
                        } catch (NullPointerException e) {
                            continue;
                        }
                        String path = (String) view.getTag();
                        String filename = null;
                        String csFN;
                        csFN = cachedStrings[0];
                        if (csFN == null) {
                            char[] buf = "".toCharArray();
                            char[] key = "".toCharArray();
                            char[] rv = xorCharArray(buf, key);
                            cachedStrings[0] = csFN = (new String(rv)).intern();
                        }
                        filename = path.substring(path.lastIndexOf(csFN) + 1, path.length());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension
                                (filename);
                        try {
                            mimeType.getClass();
                            String cs = cachedStrings[1];
                            if (cs == null) {
                                char[] buf = "".toCharArray();
                                char[] key = "".toCharArray();
                                char[] rv = xorCharArray(buf, key);
                                cachedStrings[1] = cs = (new String(rv)).intern();
                            }
                            mimeType = mimeType.split(cs)[0];
                        } catch (NullPointerException e) {
                        }
                        {
                            String cs = cachedStrings[2];
                            if (cs == null) {
                                char[] buf = "".toCharArray();
                                char[] key = "".toCharArray();
                                char[] rv = xorCharArray(buf, key);
                                cachedStrings[2] = cs = (new String(rv)).intern();
                            }
                            // For a video page, the preview and play button are shown again, the
                            // video is paused, and it is rewound to the 100 ms preview point.
                            if (Objects.equals(mimeType, cs)) {
                                final VocVideoView video = (VocVideoView) view.findViewById(R.id.viewpagerVideoView);
                                final ImageView image = (ImageView) view.findViewById(R.id.viewpagerImageView);
                                final Button playButton = (Button) view.findViewById(R.id.viewpagerPlayButton);
                                playButton.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);
                                video.pause();
                                video.seekTo(100);
                            } else {
                                cs = cachedStrings[3];
                                if (cs == null) {
                                    char[] buf = "".toCharArray();
                                    char[] key = "".toCharArray();
                                    char[] rv = xorCharArray(buf, key);
                                    cachedStrings[3] = cs = (new String(rv)).intern();
                                }
                                // For an audio page, the play button is shown and stopAudio is
                                // called. The call is repeated per audio page but has no effect
                                // once nothing is playing.
                                if (Objects.equals(mimeType, cs)) {
                                    final Button playButton = (Button) view.findViewById(R.id.viewpagerPlayButton);
                                    playButton.setVisibility(View.VISIBLE);
                                    stopAudio();
                                } else {
                                    cs = cachedStrings[4];
                                    if (cs == null) {
                                        char[] buf = "".toCharArray();
                                        char[] key = "".toCharArray();
                                        char[] rv = xorCharArray(buf, key);
                                        cachedStrings[4] = cs = (new String(rv)).intern();
                                    }
                                    if (Objects.equals(mimeType, cs)) {
                                        cs = cachedStrings[5];
                                        if (cs == null) {
                                            char[] buf = "".toCharArray();
                                            char[] key = "".toCharArray();
                                            char[] rv = xorCharArray(buf, key);
                                            cachedStrings[5] = cs = (new String(rv)).intern();
                                        }
                                        if (Objects.equals(filename, cs)) {
                                            final Button playButton = (Button) view.findViewById(R.id.viewpagerPlayButton);
                                            playButton.setVisibility(View.VISIBLE);
                                            stopAudio();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Gives the root view focus even in touch mode, so key events go to it rather than to a
        // previously focused view.
        _rootView.setFocusableInTouchMode(true);
        _rootView.requestFocus();
        return _rootView;
    }

    @Override
    public void onDetach() {
        _mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Applies color i to a newly fetched copy of the back icon drawable. super.onDetach runs
        // on both the null path and the normal path.
        Drawable myDrawable = _mainActivity.getResources().getDrawable(R.drawable.tw_ic_ab_back_mtrl);
        try {
            myDrawable.getClass();
        } catch (NullPointerException e) {
            super.onDetach();
            return;
        }
        myDrawable.setColorFilter(_mainActivity.getResources().getColor(R.color.i), PorterDuff.Mode.SRC_ATOP);
        super.onDetach();
    }

    /**
     * Stops a running video, shows the last-used play button and preview again, and stops audio
     * before the fragment pauses. Each field may still be null if nothing was ever played.
     */
    @Override
    public void onPause() {
        try {
            _video.getClass();
            if (_video.isPlaying()) {
                _video.stopPlayback();
            }
        } catch (NullPointerException e) {
        }
        try {
            _playButton.getClass();
            _playButton.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
        }
        try {
            _previewImage.getClass();
            _previewImage.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
        }
        stopAudio();
        super.onPause();
    }

    /**
     * Gets the AudioManager lazily, using the service name in cache slot 6. It asks for transient
     * focus on the music stream unless focus is already held. Only on a granted request does it
     * create a new MediaPlayer for the file, start it and hide the play button; a denied request
     * leaves everything unchanged.
     */
    protected void playAudio(String filepath) {
        {
            String cs;
            try {
                _audioManager.getClass();
            } catch (NullPointerException e) {
                cs = cachedStrings[6];
                if (cs == null) {
                    char[] buf = "".toCharArray();
                    char[] key = "".toCharArray();
                    char[] rv = xorCharArray(buf, key);
                    cachedStrings[6] = cs = (new String(rv)).intern();
                }
                _audioManager = (AudioManager) _mainActivity.getSystemService(cs);
            }
            // Starts as granted so that, while focus is already held, playback goes ahead without
            // a second request.
            int result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (_audioFocusState != AUDIO_STATE_FOCUS) {
                result = _audioManager.requestAudioFocus(_audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                _audioFocusState = AUDIO_STATE_FOCUS;
                _mediaPlayer = MediaPlayer.create(_mainActivity, Uri.parse(filepath));
                // When the audio ends, the play button is shown again and focus is abandoned,
                // which moves the state to RELEASE so the next play asks for focus again.
                _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        try {
                            _playButton.getClass();
                            _playButton.setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {
                        }
                        try {
                            _audioManager.getClass();
                        } catch (NullPointerException e) {
                            return;
                        }
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AUDIO_STATE_RELEASE;
                    }
                });
                // A start failure is only logged, and the play button is still hidden afterwards.
                try {
                    _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    _mediaPlayer.start();
                } catch (IllegalStateException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                try {
                    _playButton.getClass();
                    _playButton.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                }
            }
        }
    }

    /**
     * Removes given view from ViewPager.
     *
     * @param view View which is to be removed
     */
    public void removeView(View view) {
        // The adapter returns the index the removed page had. If that was the last page, the index
        // now equals the count, so it steps back one. For example, with 3 pages and page 2
        // removed, the count becomes 2 and page 1 is selected. With page 0 removed, page 0 stays
        // selected and shows the next view.
        int removed = _screenShotViewPagerAdapter.removeView(_viewPager, view);
        if (removed == _screenShotViewPagerAdapter.getCount()) {
            removed--;
        }
        _viewPager.setCurrentItem(removed);
    }

    /**
     * Slides the action bar by its own height over 200 ms: from -1 to 0 of its height to show it,
     * and from 0 to -1 to hide it. Visibility becomes VISIBLE when a show starts and GONE when a
     * hide ends, so the bar stays visible for the whole animation. The looked-up view serves only
     * as a presence check, and the animation runs on _actionBarLayout.
     */
    protected void startActionBarAnimation(final boolean setVisible) {
        ViewGroup actionBarLayout = (ViewGroup) _rootView.findViewById(R.id.actionBarLayout);
        if (actionBarLayout != null) {
            TranslateAnimation translateAnimation;
            if (setVisible)
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            else
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
            translateAnimation.setDuration(200);
            // fillAfter keeps the final offset applied after the animation ends, so a hidden bar
            // stays off-screen.
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!setVisible) {
                        _actionBarLayout.setVisibility(View.GONE);
                        _deleteButton.setVisibility(View.GONE);
                        _backButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (setVisible) {
                        _actionBarLayout.setVisibility(View.VISIBLE);
                        _deleteButton.setVisibility(View.VISIBLE);
                        _backButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            _actionBarLayout.startAnimation(translateAnimation);
        }
    }

    /**
     * Acts only while audio is actually playing. It pauses and rewinds to 0, then abandons focus
     * and records RELEASE. If the player is already paused or finished, the focus state is left as
     * it is.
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
     * Returns without calling super when there is no action bar. setDisplayOptions with one flag
     * replaces all display flags, leaving only home-as-up.
     */
    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        try {
            actionBar.getClass();
        } catch (NullPointerException e) {
            return;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        super.updateActionBar();
    }

    /**
     * Shows the action bar when it is not visible and hides it otherwise, using its visibility at
     * the moment of the tap.
     */
    private View.OnClickListener _backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActionBarAnimation(_actionBarLayout.getVisibility() != View.VISIBLE);
        }
    };
}
