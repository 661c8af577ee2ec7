/*
 * Wraps another request body so an upload can report progress. The type and length come straight
 * from the wrapped body. writeTo sends the wrapped body's bytes through a counting sink, which
 * calls the listener after each chunk with the total length and the running count.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.ui.mine.update.UploadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that writes the wrapped multipart body and tells the listener the bytes written
 * so far out of the body's length.
 */
public class ExMultipartBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final UploadProgressListener mProgressListener;

    public ExMultipartBody(RequestBody requestBody, UploadProgressListener progressListener) {
        mRequestBody = requestBody;
        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // This is read once before writing. If the wrapped body reports -1 (length unknown), the
        // listener gets -1 as the total.
        final long max = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            // The counter is created on each writeTo call, so a second write starts again from
            // zero.
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mProgressListener != null) {
                    mProgressListener.onProgress(max, written);
                }
            }
        });
        mRequestBody.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the wrapping buffer through the counting sink before
        // writeTo returns, so the last chunk is written and reported.
        bufferedSink.flush();
    }
}
