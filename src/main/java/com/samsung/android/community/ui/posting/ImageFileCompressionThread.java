/*
 * Adds one picked image as an attachment. It queries the content resolver for the image's id,
 * orientation and file path, then decodes a downsampled bitmap sized against the screen and writes
 * it as a JPEG into the resize directory. Before adding the file it checks the attachment list for
 * a duplicate path, the 25600 KB total limit and the 10-file limit. Whatever the outcome, it posts
 * back to the UI thread, which refreshes the posting fragment's attachment UI with any error text
 * and restores the checkbox passed to the constructor.
 */
package com.samsung.android.community.ui.posting;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCompressionThread implements Runnable {
    private PostingFragment mPostingFragment;
    private String mResizeDirectory;
    private CheckBox mCheckBox;
    private AttachmentFileList mAttachedFileList;
    Uri mUri;
    /**
     * Lazily filled cache built by decodeChars: slots 0 to 2 hold the three queried column names,
     * and the others hold log text and the pieces placed around the content id in the output file
     * name.
     */
    public static final String[] decodedStrings = new String[9];

    public ImageFileCompressionThread(PostingFragment postingFragment, CheckBox checkBox,
            AttachmentFileList attachedFileList, String resizeDirectory, Uri uri) {
        mPostingFragment = postingFragment;
        mCheckBox = checkBox;
        mAttachedFileList = attachedFileList;
        mResizeDirectory = resizeDirectory;
        mUri = uri;
    }

    @Override
    public void run() {
        // Each column name is built on first use and cached, so the query projection and the later
        // getColumnIndex lookups use the same three strings.
        String[] projections = new String[3];
        if ((projections[0] = decodedStrings[0]) == null) {
            projections[0] = (decodedStrings[0] = new String(decodeChars("".toCharArray(), new char[]{
            }
            )).intern());
        }
        if ((projections[1] = decodedStrings[1]) == null) {
            projections[1] = (decodedStrings[1] = new String(decodeChars("".toCharArray(), new char[]{
            }
            )).intern());
        }
        if ((projections[2] = decodedStrings[2]) == null) {
            projections[2] = (decodedStrings[2] = new String(decodeChars("".toCharArray(), new char[]{
            }
            )).intern());
        }
        Cursor cursor = mPostingFragment.getActivity().getContentResolver().query(mUri,
                projections, null, null, null);
        // Defaults used when the query returns no cursor: id 0, orientation 0 and a null file
        // path.
        long contentImageId = 0;
        int orientation = 0;
        String filePath = null;
        if (cursor != null) {
            // Only the first row of the result is read.
            cursor.moveToFirst();
            try {
                contentImageId = cursor.getLong(cursor.getColumnIndex(
                        ((decodedStrings[0] == null) ? (decodedStrings[0] =
                                new String(decodeChars("".toCharArray(), new char[]{
                                }
                                )).intern()) : decodedStrings[0])));
                orientation = cursor.getInt(cursor.getColumnIndex(
                        ((decodedStrings[1] == null) ? (decodedStrings[1] =
                                new String(decodeChars("".toCharArray(), new char[]{
                                }
                                )).intern()) : decodedStrings[1])));
                filePath = cursor.getString(cursor.getColumnIndex(
                        ((decodedStrings[2] == null) ? (decodedStrings[2] =
                                new String(decodeChars("".toCharArray(), new char[]{
                                }
                                )).intern()) : decodedStrings[2])));
            } finally {
                // In finally, so the cursor is closed even when a column lookup throws.
                cursor.close();
            }
        }
        Point screenSize = new Point();
        mPostingFragment.getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        Log.debug(this, ((decodedStrings[3] == null) ? (decodedStrings[3] =
                new String(decodeChars("".toCharArray(), new char[]{
                }
                )).intern()) : decodedStrings[3]) + shortSide);
        Log.debug(this, ((decodedStrings[4] == null) ? (decodedStrings[4] =
                new String(decodeChars("".toCharArray(), new char[]{
                }
                )).intern()) : decodedStrings[4]) + longSide);
        // short side is scaled against half the screen width, long side against half the screen height
        int sampleSize = Math.max(shortSide / (screenSize.x / 2), longSide / (screenSize.y / 2));

        // Integer division: a 3000x4000 photo on a 1080x1920 screen gives max(3000/540, 4000/960)
        // = max(5, 4) = 5. An image smaller than half the screen gives 0, which, like 1, decodes
        // at full size.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // The second decode returns pixels scaled down by the sample size, or null when the file
        // cannot be decoded.
        Bitmap resizeBmp = BitmapFactory.decodeFile(filePath, options);
        try {
            resizeBmp.getClass();
        } catch (NullPointerException npex) {
            Log.warning(this, ((decodedStrings[5] == null) ? (decodedStrings[5] =
                    new String(decodeChars("".toCharArray(), new char[]{
                    }
                    )).intern()) : decodedStrings[5]));
            // No return here: fileName stays null below, so the UI is still updated with the
            // format error.
        }

        File resizeDir = new File(mResizeDirectory);
        // Creates the resize directory on first use; mkdir creates only the final level of the
        // path.
        if (!resizeDir.exists()) {
            resizeDir.mkdir();
        }

        // A failed decode forces fileName to null, which selects the format error below and skips
        // both the write and the list update.
        String fileName = resizeBmp != null ? FileUtil.getFileName(filePath) : null;
        String toastMessage = null;
        try {
            fileName.getClass();
        } catch (NullPointerException npex) {
            // check null fileName
            toastMessage = mPostingFragment
                    .getString(R.string.community_attachment_error_file_format_not_supported);
        }

        if (fileName != null) {

            // The resize directory is joined to the name with no separator, so it must already end
            // with one. The content id goes between the original file name and the suffix.
            String resizePath = mResizeDirectory + fileName
                    + ((decodedStrings[6] == null) ? (decodedStrings[6] =
                            new String(decodeChars("".toCharArray(), new char[]{
                            }
                            )).intern()) : decodedStrings[6]) + contentImageId
                    + ((decodedStrings[7] == null) ? (decodedStrings[7] =
                            new String(decodeChars("".toCharArray(), new char[]{
                            }
                            )).intern()) : decodedStrings[7]);
            Log.debug(this, ((decodedStrings[8] == null) ? (decodedStrings[8] =
                    new String(decodeChars("".toCharArray(), new char[]{
                    }
                    )).intern()) : decodedStrings[8]) + resizePath);
            try {
                FileOutputStream out = new FileOutputStream(resizePath);
                // Writes the bitmap as JPEG at quality 85; a write failure is only logged, and a
                // file that was never created then reads as length 0 below.
                resizeBmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.close();
            } catch (FileNotFoundException fnfEx) {
                Log.warning(this, fnfEx);
            } catch (IOException ioEx) {
                Log.warning(this, ioEx);
            }

            // Whole kilobytes, truncated: 1536000 bytes gives 1500.
            long reSize = new File(resizePath).length() / 1024;

            /*
             * |update rule| - file existence - file size - file number
             */
            if (mAttachedFileList.contains(filePath)) {
                toastMessage = mPostingFragment
                        .getString(R.string.community_attachment_error_file_exist);
            } else
                    if ((reSize + mAttachedFileList.fileSize()) > 25600) {
                toastMessage = String.format(
                        mPostingFragment.getString(R.string.community_attachment_error_file_size),
                        25,
                        mPostingFragment.getString(R.string.unit_mb));
            } else if (mAttachedFileList.size() >= 10) {
                toastMessage = String.format(
                        mPostingFragment
                                .getString(R.string.community_attachment_error_file_number),
                        10);
            } else {
                AttachmentFile addFile = new AttachmentFile();
                addFile.id = contentImageId;
                addFile.orientation = orientation;
                addFile.type = 0; // image
                addFile.path = filePath;
                addFile.resizePath = resizePath;
                // Width and height are those of the downsampled bitmap, not of the original image.
                addFile.width = resizeBmp.getWidth();
                addFile.height = resizeBmp.getHeight();
                if (resizePath == null) {
                    addFile.size = (int) new File(filePath).length() / 1024;
                } else {
                    addFile.size = (int) new File(resizePath).length() / 1024;
                }
                mAttachedFileList.add(addFile);
            }
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final String finalToastMessage = toastMessage;
        // View updates must run on the main thread, so the result is posted there.
        mPostingFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Called for every outcome; a null message means the file was added.
                mPostingFragment.updateAttachedFileUI(finalToastMessage);

                try {
                    // getClass throws when there is no checkbox, so the work ends after the UI
                    // refresh.
                    mCheckBox.getClass();
                } catch (NullPointerException npex) {
                    return;
                }
                if (mCheckBox != null) {
                    // Restores the checkbox to enabled and fully opaque.
                    mCheckBox.setEnabled(true);
                    mCheckBox.setAlpha(1.0f);
                    try {
                        // With no message (success), the scroll view scrolls to the bottom after
                        // 100 ms and the checkbox stays checked; any error unchecks it instead.
                        finalToastMessage.getClass();
                    } catch (NullPointerException npex) {
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                mPostingFragment.mScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                    mCheckBox.setChecked(false);
                }
            }
        });
    }
    /**
     * The same cycling XOR as in the pager adapter: char i is XORed in place with keys[i %
     * keys.length].
     */
    static char[] decodeChars(char[] chars, char[] keys) {
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ keys[index]);
            index++;
            if (index >= keys.length) {
                index = 0;
            }
        }
        return chars;
    }
}
