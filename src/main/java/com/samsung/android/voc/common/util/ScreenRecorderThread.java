/*
 * Records the screen to an MP4 file on its own thread: run() builds an H.264 encoder whose input
 * surface backs a virtual display, then loops draining encoded buffers into a MediaMuxer until
 * quit() is called or the byte cap is reached. The _quit flag is the only state shared with other
 * threads; quit() may be called from any thread and is also called internally when the cap is hit.
 * All resources are released in the finally block, after which the listener is told the outcome
 * and output path once per run, whichever way run() ended.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenRecorderThread extends Thread {
    /**
     * Outcome passed to the listener: ERROR_IO for encoder, muxer or runtime failures, ERROR_EMPTY
     * when the output is missing or at most 500 bytes, ERROR_FULL when the size cap stopped
     * recording.
     */
    public enum ErrorType {
        ERROR_NONE,
        ERROR_IO,
        ERROR_EMPTY,
        ERROR_FULL
    }

    /**
     * Invoked on the recorder thread, not the caller's thread, after every resource has been
     * released.
     */
    public interface IScreenRecorderListener {
        void onStopRecording(ErrorType type, String path);
    }
    protected static final String _TAG = ScreenRecorderThread.class.getSimpleName();

    /**
     * Polled once per loop pass in run(); atomic so a write from another thread is seen there.
     */
    protected final AtomicBoolean _quit = new AtomicBoolean(false);

    protected final Context _context;
    protected final IScreenRecorderListener _listener;

    protected final int _width;
    protected final int _height;
    protected final int _bitrate;
    protected final int _dpi;
    protected final MediaProjection _mediaProjection;
    protected final String _dstPath;
    /**
     * Caps the summed encoded sample bytes, not the final file length, which also includes
     * container data.
     */
    protected final long _maxVideoSize;


    public ScreenRecorderThread(Context context, IScreenRecorderListener listener, int width, int height, int bitrate, int dpi, String dstPath, long maxVideoSize, MediaProjection mediaProjection) {
        super(_TAG);
        this._context = context;
        this._listener = listener;
        this._width = width;
        this._height = height;
        this._bitrate = bitrate;
        this._dpi = dpi;
        this._mediaProjection = mediaProjection;
        this._dstPath = dstPath;
        this._maxVideoSize = maxVideoSize;
    }

    /**
     * Only requests a stop; each loop pass waits up to 10 ms for a buffer and may sleep another 10
     * ms, so the flag is seen within roughly 20 ms plus one buffer's work.
     */
    public final void quit() {
        _quit.set(true);
    }

    @Override
    public void run() {
        ErrorType errorType = ErrorType.ERROR_NONE;
        MediaCodec encoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        VirtualDisplay display = null;
        long totalByte = 0;
        File videoFile = new File(_dstPath);

        // The muxer needs the folder to exist, so missing parents are created first; failure is
        // only logged and the run continues.
        File parent = videoFile.getParentFile();
        if (null != parent && ! parent.exists()) {
            if (parent.mkdirs()) {
                Log.d(_TAG, "Directory Created");
            } else {
                Log.e(_TAG, "Fail Directory Create");
            }
        }

        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, _width, _height);
            // Surface input means frames come from the virtual display, so no input buffers are
            // queued anywhere below.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, _bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 60);
            // One key frame per second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            {
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 0);
                format.setInteger("capture-rate", 60);
                // 16666 µs is one frame period at 60 fps, so the encoder repeats the last frame
                // while the screen stays still.
                format.setInteger("repeat-previous-frame-after", 16666);
            }
            Log.d(_TAG, "created video format: " + format);

            try {
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            } catch (IOException e) {
                Log.e(_TAG, e.getMessage(), e);
                encoder = null;
            }
            // Returning here still runs finally, so the listener receives ERROR_IO.
            if (null == encoder) {
                errorType = ErrorType.ERROR_IO;
                return;
            }
            // configure must come before createInputSurface, and the surface must exist before
            // start().
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            Log.d(_TAG, "created input surface: " + surface);
            encoder.start();

            try {
                muxer = new MediaMuxer(_dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                Log.e(_TAG, e.getMessage(), e);
                muxer = null;
            }
            if (null == muxer) {
                errorType = ErrorType.ERROR_IO;
                return;
            }

            // Newer releases create the display through the projection; older ones create it
            // directly through DisplayManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                display = _mediaProjection.createVirtualDisplay(_TAG + "-display",
                        _width, _height, _dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                        surface, null, null);
            } else {
                display = ((DisplayManager) _context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE))
                    .createVirtualDisplay(_TAG + "-display",
                            _width, _height, _dpi, surface,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC);
            }
            Log.d(_TAG, "created virtual display: " + display);

            // Stays -1 until the encoder reports its output format; the muxer is started at that
            // moment, and writeSampleData needs a started muxer and a real track.
            int videoIndex = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!_quit.get()) {
                // Timeout is in microseconds: 10000 µs is 10 ms.
                int index = encoder.dequeueOutputBuffer(info, 10000);
                Log.i(_TAG, "dequeue output buffer index=" + index);

                switch (index) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                        MediaFormat newFormat = encoder.getOutputFormat();
                        Log.i(_TAG, "output format changed.\n new format: " + newFormat.toString());
                        videoIndex = muxer.addTrack(newFormat);
                        muxer.start();
                        Log.i(_TAG, "started media muxer, videoIndex=" + videoIndex);
                        continue;
                    }
                    case MediaCodec.INFO_TRY_AGAIN_LATER: {
                        Log.d(_TAG, "retrieving buffers time out!");
                        try {
                            // wait 10ms
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }
                        continue;
                    }
                    default: {
                        ByteBuffer data = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            data = encoder.getOutputBuffer(index);
                        } else {
                            ByteBuffer[] buffers = encoder.getOutputBuffers();
                            data = buffers[index];
                        }

                        // Codec config data already reaches the muxer through the output format,
                        // so it is zeroed here and dropped below instead of being written as a
                        // sample.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            Log.d(_TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
                            info.size = 0;
                        }
                        if (info.size == 0) {
                            Log.d(_TAG, "info.size == 0, drop it.");
                            data = null;
                        } else {
                            Log.d(_TAG, "got buffer, info: size=" + info.size
                                        + ", presentationTimeUs=" + info.presentationTimeUs
                                        + ", offset=" + info.offset);
                        }
                        // Position and limit restrict the write to this sample's bytes, e.g.
                        // offset 0 and size 4096 expose bytes 0 to 4095.
                        if (null != data) {
                            ((Buffer) data).position(info.offset);
                            ((Buffer) data).limit(info.offset + info.size);
                            muxer.writeSampleData(videoIndex, data, info);

                            // Stop recording immediately if max video size is exceeded
                            totalByte += info.size;
                            Log.i(_TAG, "Total Byte : " + totalByte);
                            // With a cap of 1,000,000 and samples of 400,000 bytes, the third
                            // sample brings the total to 1,200,000, so the file can overshoot the
                            // cap by up to one sample.
                            if (totalByte >= _maxVideoSize) {
                                errorType = ErrorType.ERROR_FULL;
                                quit();
                            }

                            Log.i(_TAG, "sent " + info.size + " bytes to muxer...");
                        }
                        // Every dequeued buffer, dropped or written, must go back to the codec, or
                        // it runs out of output buffers and stalls.
                        encoder.releaseOutputBuffer(index, false);
                        continue;
                    }
                }
            }

            Log.i(_TAG, "FILELENGTH" + videoFile.length());

            // Runs after the loop and takes precedence over ERROR_FULL.
            if (!videoFile.exists() || videoFile.length() <= 500) {
                errorType = ErrorType.ERROR_EMPTY;
            }
        } catch (RuntimeException e) {
            Log.e(_TAG, e.getMessage(), e);
            errorType = ErrorType.ERROR_IO;
        } finally {
            // The display goes first so it stops drawing into the encoder surface; each release
            // has its own try so one failure cannot skip the rest.
            if (null != display) {
                try {
                    display.release();
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            if (null != muxer) {
                try {
                    // stop throws if the muxer never started, e.g. no format change arrived before
                    // quitting; catching it lets release still run.
                    muxer.stop();
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                try {
                    muxer.release();
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            if (null != surface) {
                try {
                    surface.release();
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            if (null != encoder) {
                try {
                    encoder.release();
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            // false widens read access to all users rather than only the owner.
            new File(_dstPath).setReadable(true, false);
            _listener.onStopRecording(errorType, _dstPath);
        }
    }
}
