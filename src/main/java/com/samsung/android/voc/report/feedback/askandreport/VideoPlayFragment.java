/*
 * Plays one video file whose absolute path arrives in the fragment arguments under VIDEO_PATH.
 * onCreate reads the path, onCreateView inflates and keeps the root view, and onResume then starts
 * playback, so playVideo relies on that view already existing. A missing or empty path shows an
 * error toast and finishes the host activity, and reaching the end of the clip finishes it too.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.common.widget.AutoPlayVideoView;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;

public class VideoPlayFragment extends BaseGethelpFragment {
    private static final String KEY_VIDEO_PATH = "VIDEO_PATH";

    private String mAbsPath;
    private View _rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mAbsPath = bundle.getString(KEY_VIDEO_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.report_fragment_video_play, container, false);
        return _rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        playVideo();
    }

    private void playVideo() {
        // Null and empty paths are treated alike; the early return keeps setVideoPath from running
        // with nothing to play.
        if (mAbsPath == null || mAbsPath.isEmpty()) {
            SMToast.makeText(safeContext, safeContext.getString(R.string.report_invalid_video_file), Toast.LENGTH_SHORT).show();
            exitActivity();
            return;
        }

        AutoPlayVideoView videoView = _rootView.findViewById(R.id.displayVideoView);
        videoView.setVideoPath(mAbsPath);
        videoView.seekTo(100);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                exitActivity();
            }
        });
    }

    /**
     * getActivity returns null once the fragment is detached, so the check keeps a late completion
     * callback from crashing.
     */
    private void exitActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }
}
