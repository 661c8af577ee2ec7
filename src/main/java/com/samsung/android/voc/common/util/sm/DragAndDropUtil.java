/*
 * Connects file drops and Ctrl+V pastes on the given views to an EventCallback. An ordinary drag
 * is checked by MIME type, and each supported content URI is passed on as a FileProviderItem. A
 * DeX on PC drag (clip label "startDoPDrag" while DeX mode is on) takes another route: it sends a
 * destination broadcast, registers a DoPReceiver, and when the transfer finishes it filters the
 * reported paths, optionally copies them, and wraps them with FileProvider. The callback, copy
 * helper and two drag flags are static and shared by every registered view, so
 * setDragAndDropListener must run first; calling it with null detaches the listeners and cancels
 * copying.
 */
package com.samsung.android.voc.common.util.sm;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.FileProviderItem;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DragAndDropUtil {
    /**
     * Shared by every static method; most of them do nothing or report false while it is null.
     */
    private static EventCallback sCallback = null;
    /**
     * Created whenever a callback is set, and cancelled and cleared when the callback is null;
     * without it, transferred paths go to the callback as they are.
     */
    private static DragAndDropUtilFileCopyHelper fileCopyHelper = null;
    /**
     * True from a DRAG_STARTED with the DoP label until DRAG_ENDED, and sends the drop to the
     * broadcast route instead of handleClipData.
     */
    private static boolean sIsDoPRunning = false;
    /**
     * Set after an ordinary drop hands at least one item to the callback, and cleared on
     * DRAG_ENDED.
     */
    private static boolean sIsDndHandled = false;

    /**
     * Implemented by the screen that accepts drops; it decides which types are accepted and owns
     * the registration of the transfer receiver.
     */
    public interface EventCallback {
        boolean isSupportedType(String type);
        void onItemDrop(FileProviderItem item);
        boolean canAddItem();
        void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
        void unregisterReceiver();
        /**
         * The default null means transferred files are not copied and their reported paths are
         * used directly.
         */
        default String getTempDirectory() { return null; }
    }

    /**
     * Resets both flags and replaces the callback, then gives every non-null view the same drag
     * listener and key listener, or clears them when the callback is null.
     */
    public static void setDragAndDropListener(EventCallback callback, final View... views) {
        sIsDoPRunning = false;
        sIsDndHandled = false;
        sCallback = callback;

        View.OnDragListener listener = (callback == null) ? null :
            new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    // Starts true once this drag is accepted, so ENTERED, EXITED and ENDED also
                    // report true for it.
                    boolean handle = sIsDndHandled || sIsDoPRunning;
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // The DoP label is checked before the MIME types, so a DoP drag is
                            // accepted without any type check.
                            if (isDoPEnabled(v.getContext())) {
                                ClipDescription clipDescription = event.getClipDescription();
                                if (clipDescription != null &&
                                    clipDescription.getLabel() != null &&
                                    "startDoPDrag".equalsIgnoreCase(clipDescription.getLabel().toString())) {
                                    MLog.info("startDoPDrag");
                                    sIsDoPRunning = true;
                                    handle = true;
                                    break;
                                }
                            }
                            // Returning false from DRAG_STARTED means the view gets no further
                            // events for this drag.
                            if (!isEnableForDrop(event)) {
                                MLog.info("DnD disabled");
                                handle = false;
                                break;
                            }
                            MLog.info("DnD enabled");
                            handle = true;
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            MLog.debug("OnDragListener - Entered");
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            MLog.debug("OnDragListener - Exited");
                            break;
                        case DragEvent.ACTION_DROP:
                            MLog.debug("OnDragListener - Drop");
                            if (sIsDoPRunning) {
                                ClipData data = event.getClipData();
                                if (data != null) {
                                    MLog.debug("itemCount=" + data.getItemCount());
                                    // The receiver is registered only after the destination
                                    // broadcast has actually been sent.
                                    if (sendResponseBroadcast(v.getContext(), data, false)) {
                                        runBroadcastReceiver(v.getContext(), data, false);
                                    }
                                } else {
                                    MLog.error("ClipData is null");
                                }
                                // A DoP drop is always reported as consumed, even when nothing was
                                // sent.
                                handle = true;
                            } else if (handleClipData(v.getContext(), event.getClipData())) {
                                sIsDndHandled = true;
                                handle = true;
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            MLog.debug("OnDragListener - Ended");
                            // Both flags are cleared so the next drag starts with no state left
                            // from this one.
                            sIsDndHandled = false;
                            sIsDoPRunning = false;
                            break;
                    }
                    return handle;
                }
            };

        View.OnKeyListener keyListener = callback == null ? null :
                new View.OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Key-down and repeat events return false, so only the release of a key is
                        // acted on.
                        if (event.getAction() != KeyEvent.ACTION_UP) {
                            return false;
                        }

                        return DragAndDropUtil.onKeyUp(v.getContext(), keyCode, event);
                    }
                };

        for (View view : views) {
            if (view != null) {
                view.setOnDragListener(listener);
                // WebViews get only the drag listener, which leaves their own key handling as it
                // is.
                if (!(view instanceof WebView)) {
                    view.setOnKeyListener(keyListener);
                }
            }
        }

        if (callback != null) {
            fileCopyHelper = new DragAndDropUtilFileCopyHelper();
        } else {
            if (fileCopyHelper != null) {
                fileCopyHelper.cancel();
                fileCopyHelper = null;
            }
        }
    }

    public static boolean handleClipData(Context context, ClipData clipData) {
        boolean ret = false;
        if (clipData != null) {
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                // Items without a URI, such as plain text, are skipped with no toast.
                if (uri == null) {
                    MLog.debug("The uri in item is null. item - " + item.toString());
                    continue;
                }
                MLog.debug("item index - " + i + ", path - " + uri.getPath());
                String mimeType;
                boolean checkMimeType;
                if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    mimeType = context.getContentResolver().getType(uri);
                    checkMimeType = checkMimeType(mimeType);
                    MLog.info(mimeType + ", " + checkMimeType);
                } else {
                    mimeType = null;
                    checkMimeType = false;
                }
                if (checkMimeType) {
                    if (sCallback != null) {
                        sCallback.onItemDrop(new FileProviderItem(uri, null, mimeType));
                        ret = true;
                    }
                } else {
                    ToastUtil.show(context, R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
                }
            }
        }
        return ret;
    }

    /**
     * A null callback rejects every type.
     */
    private static boolean checkMimeType(final String mimeType) {
        MLog.info(mimeType);
        if (sCallback != null) {
            return sCallback.isSupportedType(mimeType);
        }
        return false;
    }

    /**
     * Decides at DRAG_STARTED whether to accept an ordinary drag. Below Android N it always
     * refuses, with no toast. If any declared MIME type is supported, it accepts. If no types are
     * declared, it falls back to the "secdndfiletype" string array in the description extras.
     * Otherwise it shows a toast through the app context, because no view context is passed in
     * here.
     */
    private static boolean isEnableForDrop(DragEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ClipDescription description = event.getClipDescription();
            if (description != null) {
                int count = description.getMimeTypeCount();
                MLog.info("count: " + count);
                for (int i = 0; i < count; i++) {
                    String mimeType = description.getMimeType(i);
                    if ((sCallback != null) && sCallback.isSupportedType(mimeType)) {
                        return true;
                    }
                    MLog.error("Not supported type - " + mimeType);
                }
                // The extras fallback is used only when the description lists no MIME types at
                // all.
                if (count == 0) {
                    PersistableBundle bundle = description.getExtras();
                    if (bundle != null) {
                        String[] types = bundle.getStringArray("secdndfiletype");
                        if (types != null) {
                            for (String type : types) {
                                if (sCallback != null && sCallback.isSupportedType(type)) {
                                    MLog.info(type);
                                    return true;
                                }
                                MLog.error("Not supported type - " + type);
                            }
                        }
                    }
                }
                ToastUtil.show(CommonData.getInstance().getAppContext(),
                        R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
            }
        }
        return false;
    }

    /**
     * Counts the items whose path extension has a supported type. If none match it refuses, and it
     * shows a toast when there were items. If any match and canAddItem allows it, it broadcasts
     * the destination request. It returns true only when that broadcast was sent; for example,
     * three unsupported items give one toast and false.
     */
    public static boolean sendResponseBroadcast(final Context context, ClipData clipData, boolean allowNonDexMode) {
        // Because && binds tighter than ||, this refuses when DeX is off without the override, or
        // when the clip is null in any case.
        if (!allowNonDexMode && !isDoPEnabled(context) || clipData == null) {
            return false;
        }

        int count = clipData.getItemCount();
        int added = 0;
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            MLog.debug(item.getUri().getPath());
            // The type is guessed from the URI path, not resolved through a ContentResolver.
            String mimeType = FileUtil.getMimeTypeFromPath(item.getUri().getPath());
            if (sCallback != null && sCallback.isSupportedType(mimeType)) {
                added++;
            }
        }
        MLog.info("count: " + count + ", added: " + added);
        if (added == 0) {
            MLog.info("no file to add");
            if (count > 0) {
                ToastUtil.show(context, R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
            }
            return false;
        }

        if (sCallback != null && sCallback.canAddItem()) {
            PersistableBundle bundle = (clipData.getDescription() != null) ? clipData.getDescription().getExtras() : null;
            // The same extras id, defaulting to -1, is given to the DoPReceiver in
            // runBroadcastReceiver to tie the reply to this request.
            int id = (bundle != null) ? bundle.getInt("id", -1) : -1;

            Intent intent = new Intent("com.sec.android.app.dexonpc.dstFolder");
            intent.putExtra("id", id);
            // The Downloads folder path is added only up to Android R; on later versions the
            // intent carries only the id.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                File target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (target != null) {
                    intent.putExtra("dstFolderUri", target.getAbsolutePath());
                }
            }
            // Only receivers that hold the named permission get this broadcast.
            context.sendBroadcast(intent, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO");
        } else {
            MLog.info("canAddItem returns false");
            return false;
        }

        return true;
    }

    /**
     * Registers a DoPReceiver through the callback for the transfer started by
     * sendResponseBroadcast, using the same extras id. Finishing or cancelling the transfer
     * unregisters it; completed and failed events only log.
     */
    public static void runBroadcastReceiver(final Context context, final ClipData clipData, boolean allowNonDexMode) {
        if (!allowNonDexMode && !isDoPEnabled(context)) {
            return;
        }

        if (sCallback != null && clipData != null && clipData.getDescription() != null) {
            PersistableBundle bundle = clipData.getDescription().getExtras();
            final int id = (bundle != null) ? bundle.getInt("id", -1) : -1;
            MLog.debug("id=" + id);

            // This list is only logged; onTransitFinished works from the fileUriList extra, which
            // shadows it.
            List<String> files = new ArrayList<>();
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                files.add(item.getUri().getPath());
                MLog.debug("file" + (i + 1) + ", " + files.get(files.size() - 1));
            }

            DoPReceiver receiver = new DoPReceiver(id, new DoPReceiver.Callback() {
                @Override
                public void onTransitCompleted(Context context, Intent intent) {
                    MLog.debug("BroadcastReceive onCompleted  " + intent.getStringExtra("fileUri"));
                }

                @Override
                public void onTransitFinished(Context context, Intent intent) {
                    ArrayList<String> files = intent.getStringArrayListExtra("fileUriList");
                    MLog.info("fileUriList: " + ((files != null) ? files.size() : "null"));
                    if (files != null) {
                        // If three paths are reported and one is unsupported, one toast is shown
                        // and the other two are passed on.
                        List<String> supported = filterSupportedType(files);
                        if (supported.size() != files.size()) {
                            MLog.error("unsupported type. " + (files.size() - supported.size()));
                            ToastUtil.show(context, R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
                        }
                        String path = sCallback.getTempDirectory();
                        // Copying happens only when both the helper and a non-empty temp directory
                        // exist, and handlePathList then gets the paths the helper reports.
                        if ((fileCopyHelper != null) && !TextUtils.isEmpty(path)) {
                            fileCopyHelper.copyFiles(path, supported, paths -> handlePathList(context, paths));
                        } else {
                            handlePathList(context, supported);
                        }
                    }
                    // Unregistered even when the intent carried no file list.
                    sCallback.unregisterReceiver();
                }

                @Override
                public void onTransitCanceled(Context context, Intent intent) {
                    MLog.debug("BroadcastReceive onCanceled  " + intent.getStringExtra("fileUri"));
                    sCallback.unregisterReceiver();
                }

                @Override
                public void onTransitFailed(Context context, Intent intent) {
                    MLog.debug("BroadcastReceive onFailed  " + intent.getStringExtra("fileUri"));
                }
            });

            sCallback.registerReceiver(receiver, DoPReceiver.getIntentFilter());
        }
    }

    /**
     * Keeps the input order and returns an empty list for null input.
     */
    private static List<String> filterSupportedType(List<String> files) {
        ArrayList<String> list = new ArrayList<>();
        if (files == null) {
            return list;
        }
        for (String path : files) {
            String type = FileUtil.getMimeTypeFromPath(path);
            MLog.debug(path + ", " + type);
            if (sCallback.isSupportedType(type)) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * Each path is exposed through the FileProvider authority packageName + ".provider", which has
     * to match the provider the app declares; the path is passed along with the URI, and a null
     * URI is only logged.
     */
    private static void handlePathList(Context context, List<String> paths) {
        for (String path : paths) {
            String mimeType = FileUtil.getMimeTypeFromPath(path);
            MLog.debug(path + ", " + mimeType);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            if (uri != null) {
                sCallback.onItemDrop(new FileProviderItem(uri, path, mimeType));
            } else {
                MLog.error("null uri");
            }
        }
    }

    /**
     * Handles Ctrl+V in DeX mode by reading the primary clip. Only a clip labelled "startDoPDrag"
     * is consumed; it returns true for such a clip even when no broadcast goes out, and false
     * otherwise so that normal pasting goes on.
     */
    public static boolean onKeyUp(Context context, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Ctrl + V pastes a DeX on PC drag from the clipboard
        if (keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed() && isDoPEnabled(context)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();

            if (clipData != null && clipData.getDescription() != null && clipData.getDescription().getLabel() != null) {
                MLog.debug("cm Clipdata " + clipData.toString());
                if ("startDoPDrag".equalsIgnoreCase(clipData.getDescription().getLabel().toString())) {
                    MLog.info("startDoPDrag");
                    if (sendResponseBroadcast(context, clipData, false)) {
                        runBroadcastReceiver(context, clipData, false);
                    }
                    ret = true;
                }
            } else {
                MLog.debug("Clipdata from ClibBoardManager is null!!!");
            }
        }
        return ret;
    }

    /**
     * True only on Android P or later while the wrapper reports DeX mode.
     */
    public static boolean isDoPEnabled(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                && SecUtilityWrapper.isDexMode(context);
    }
}
