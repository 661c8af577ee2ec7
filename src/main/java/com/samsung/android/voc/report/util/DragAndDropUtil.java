/*
 * Lets views accept dropped or pasted files through two paths that share static state.
 * setDragAndDropListener stores one EventCallback and attaches the same drag and key listeners to
 * every given view. An ordinary drop goes to handleClipData, which checks each item's type and
 * calls onItemDrop with the uri. While isDoPEnabled is true, a drag labelled "startDoPDrag" (or a
 * Ctrl+V whose clipboard clip has that label) takes a different path. It sends a broadcast naming
 * the clip's id and registers a DoPReceiver, and when the transfer finishes, onItemDrop receives
 * file paths instead of uris.
 */
package com.samsung.android.voc.report.util;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PersistableBundle;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class DragAndDropUtil {
    /**
     * Set when handleClipData handled a drop. It is reset on ACTION_DRAG_ENDED and whenever
     * listeners are set again.
     */
    private static boolean sIsDndHandled = false;

    /**
     * Read by every listener created here. A later setDragAndDropListener call therefore replaces
     * the callback for views registered earlier as well.
     */
    private static EventCallback sCallback = null;
    /**
     * True from a drag start labelled startDoPDrag until its ACTION_DRAG_ENDED.
     */
    private static boolean sIsDoPRunning = false;

    /**
     * A null callback sets null listeners, which removes the drag and key handling from the views.
     * WebViews receive only the drag listener.
     */
    public static void setDragAndDropListener(EventCallback callback, final View... views) {
        sIsDoPRunning = false;
        sIsDndHandled = false;

        sCallback = callback;

        View.OnDragListener onDragListener = callback != null ? new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Captured before the switch. Events that break out of it, such as entered, exited
                // or location events, return whether a drop was already handled or a special drag
                // is running.
                boolean isDoPOrDndHandled = sIsDndHandled || sIsDoPRunning;

                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        Log.debug("OnDragListener - Entered");
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.debug("OnDragListener - Exited");
                        break;
                    case DragEvent.ACTION_DROP:
                        Log.debug("OnDragListener - Drop");
                        // During a special drag the files are not read here. The broadcast is sent
                        // and a receiver waits for the transfer, and the drop is consumed even
                        // when nothing was sent.
                        if (sIsDoPRunning) {
                            ClipData clipData = event.getClipData();
                            if (clipData != null) {
                                Log.debug("itemCount=" + clipData.getItemCount());
                                if (sendResponseBroadcast(v.getContext(), clipData, false)) {
                                    runBroadcastReceiver(v.getContext(), clipData, false);
                                }
                            } else {
                                Log.error("ClipData is null");
                            }

                            return true;
                        } else {
                            // If no item was handled, this breaks out and returns the earlier
                            // flag, which is sIsDndHandled as captured.
                            if (handleClipData(v.getContext(), event.getClipData())) {
                                sIsDndHandled = true;
                                return true;
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        Log.debug("OnDragListener - Ended");
                        // Both flags are cleared so the next drag starts with both false.
                        sIsDndHandled = false;
                        sIsDoPRunning = false;
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Returning true at drag start makes the system keep sending this drag's
                        // later events, including the drop, to this view.
                        if (isDoPEnabled(v.getContext()) && event.getClipDescription() != null)
                        {
                            if (event.getClipDescription().getLabel() != null && "startDoPDrag".equalsIgnoreCase(event.getClipDescription().getLabel().toString())) {
                                Log.info("startDoPDrag");
                                sIsDoPRunning = true;
                                return true;
                            }
                        }

                        // For other drags, acceptance depends on the described mime type or the
                        // secdndfiletype extras.
                        if (isEnableForDrop(event)) {
                            Log.info("DnD enabled");
                            return true;
                        } else {
                            Log.info("DnD disabled");
                            return false;
                        }
                }
                return isDoPOrDndHandled;
            }
        } : null;

        View.OnKeyListener dopListener = callback != null ? new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up reaches onKeyUp, so each press acts once, not on both down and up.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                return onKeyUp(v.getContext(), keyCode, event);
            }
        } : null;


        for (View view : views) {
            if (view != null) {
                view.setOnDragListener(onDragListener);
                if (!(view instanceof WebView)) {
                    view.setOnKeyListener(dopListener);
                }
            }
        }
    }

    /**
     * Returns true if at least one item reached onItemDrop. Support for each item with a uri is
     * tested in this order: the description's first mime type, then the content resolver type for
     * content uris, then whether the path contains /images/ or /video/. An item accepted only by
     * its path is passed with the last checked type, which may be null. Each unsupported item
     * shows its own toast.
     */
    public static boolean handleClipData(Context context, ClipData clipData) {
        boolean handled = false;
        if (clipData != null) {
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null) {
                    Log.debug("item index - " + i + ", path - " + uri.getPath());
                    boolean isSupported = false;
                    String mimeType = null;

                    ClipDescription clipDescription = clipData.getDescription();
                    if (clipDescription != null && clipDescription.getMimeTypeCount() > 0) {
                        mimeType = clipDescription.getMimeType(0);
                        isSupported = checkMimeType(mimeType);
                        Log.info(mimeType + ", " + isSupported);
                    }

                    if (!isSupported && (uri.getScheme() != null && uri.getScheme().equals("content"))) {
                        mimeType = context.getContentResolver().getType(uri);
                        isSupported = checkMimeType(mimeType);
                        Log.info(mimeType + ", " + isSupported);
                    }

                    if (!isSupported) {
                        isSupported = uri.getPath().contains("/images/") || uri.getPath().contains("/video/");
                    }

                    if (isSupported) {
                        if (sCallback != null) {
                            sCallback.onItemDrop(uri, null, mimeType);
                            handled = true;
                        }
                    } else {
                        SMToast.showText(R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
                    }
                } else {
                    Log.debug("The uri in item is null. item - " + item.toString());
                }
            }
        }
        return handled;
    }

    /**
     * With no callback set, every type is unsupported.
     */
    private static boolean checkMimeType(String type) {
        Log.info(type);

        if (sCallback != null) {
            return sCallback.isSupportedType(type);
        } else {
            return false;
        }
    }

    /**
     * Returns true if the callback supports the first described mime type, or if any
     * secdndfiletype entry starts with image/ or video/. The toast is shown only when that array
     * exists and no entry matched, including when the array is empty.
     */
    private static boolean isEnableForDrop(DragEvent event) {
        ClipDescription clipDescription = event.getClipDescription();

        if (clipDescription != null) {
            if (clipDescription.getMimeTypeCount() > 0) {
                String type = clipDescription.getMimeType(0);
                Log.info(type);

                if (sCallback != null && sCallback.isSupportedType(type)) {
                    return true;
                }
            }

            PersistableBundle extrasBundle = clipDescription.getExtras();
            if (extrasBundle != null) {
                String[] lists = extrasBundle.getStringArray("secdndfiletype");
                if (lists != null) {
                    int count = 0;

                    for (String type : lists) {
                        if (type.startsWith("image/") || type.startsWith("video/")) {
                            Log.info(type);
                            return true;
                        } else {
                            count++;
                            Log.error("Not supported type - " + type);
                        }
                    }

                    if (count == lists.length) {
                        SMToast.showText(R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true only after the broadcast was sent. It first requires force or isDoPEnabled. It
     * then counts the items whose path maps to a supported type, and if none do, it shows a toast
     * when the clip had items and stops. Example: three items with one supported gives added 1, so
     * the method goes on to check canAddItem.
     */
    public static boolean sendResponseBroadcast(Context context, ClipData clipData, boolean force) {
        if (!force && !isDoPEnabled(context)) {
            return false;
        }

        if (clipData == null) {
            return false;
        }

        int id = -1;
        ClipDescription clipDescription = clipData.getDescription();

        int count = clipData.getItemCount();
        int added = 0;
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Log.debug(item.getUri().getPath());

            if (sCallback != null && sCallback.isSupportedType(FileUtil.getMimeTypeFromPath(item.getUri().getPath()))) {
                added++;
            }
        }
        Log.info("count: " + count + ", added: " + added);

        if (added == 0) {
            Log.info("no file to add");
            if (count > 0) {
                SMToast.showText(R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
            }
            return false;
        }

        if (sCallback == null || !sCallback.canAddItem()) {
            Log.info("canAddItem returns false");
            return false;
        }

        // The id comes from the description extras and is -1 when they are absent. The same lookup
        // in runBroadcastReceiver keeps the sent id and the receiver's id in step.
        if (clipDescription != null) {
            PersistableBundle extrasBundle = clipDescription.getExtras();
            if (extrasBundle != null) {
                id = extrasBundle.getInt("id", -1);
            }
        }

        Intent intent = new Intent("com.sec.android.app.dexonpc.dstFolder");
        intent.putExtra("id", id);
        // Only receivers holding the named permission get this broadcast.
        context.sendBroadcast(intent, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO");

        return true;
    }

    /**
     * Registers, through the callback, a DoPReceiver keyed to the clip's id, so only transfer
     * broadcasts with that id reach it. It returns without registering when not forced and
     * isDoPEnabled is false, or when the callback, clip or description is missing.
     */
    public static void runBroadcastReceiver(Context context, ClipData clipData, boolean force) {
        if (!force && !isDoPEnabled(context)) {
            return;
        }

        if (sCallback == null) {
            return;
        }

        if (clipData == null) {
            return;
        }

        ClipDescription clipDescription = clipData.getDescription();
        if (clipDescription == null) {
            return;
        }

        int id = -1;

        PersistableBundle extrasBundle = clipDescription.getExtras();
        if (extrasBundle != null) {
            id = extrasBundle.getInt("id", -1);
        }
        Log.debug("id=" + String.valueOf(id));

        ArrayList<String> pathList = new ArrayList<>();

        for (int i = 0, count = clipData.getItemCount(); i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            pathList.add(item.getUri().getPath());

            Log.debug("file" + (i + 1) + ", " + pathList.get(pathList.size() - 1));
        }

        DoPReceiver receiver = new DoPReceiver(id, new DoPReceiver.Callback() {

            // Completed and failed events only log, so the receiver stays registered until a
            // finished or canceled event arrives.
            @Override
            public void onTransitCompleted(Context context, Intent intent) {
                Log.debug("BroadcastReceive onCompleted  " + intent.getStringExtra("fileUri"));
            }

            @Override
            public void onTransitFailed(Context context, Intent intent) {
                Log.debug("BroadcastReceive onFailed  " + intent.getStringExtra("fileUri"));
            }

            @Override
            public void onTransitFinished(Context context, Intent intent) {
                // The finished event carries the transferred paths. Each supported path goes to
                // onItemDrop with a null uri, and every other path shows a toast.
                ArrayList<String> pathList = intent.getStringArrayListExtra("fileUriList");
                Log.info("pathList: " + (pathList != null ? pathList.size() : "null"));

                if (pathList != null) {
                    for (String pathName : pathList) {
                        String mimeType = FileUtil.getMimeTypeFromPath(pathName);
                        Log.debug(pathName + ", " + mimeType);

                        if (mimeType != null && sCallback.isSupportedType(mimeType)) {
                            sCallback.onItemDrop(null, pathName, mimeType);
                        } else {
                            Log.error("unsupported type");
                            SMToast.showText(R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
                        }
                    }
                }

                // Unregistering is left to the callback, after all paths have been delivered.
                sCallback.unregisterReceiver();
            }

            @Override
            public void onTransitCanceled(Context context, Intent intent) {
                Log.debug("BroadcastReceive onCanceled  " + intent.getStringExtra("fileUri"));
                sCallback.unregisterReceiver();
            }
        });

        sCallback.registerReceiver(receiver, DoPReceiver.getIntentFilter());
    }

    /**
     * Handles Ctrl+V as the keyboard counterpart of a special drop. It needs isDoPEnabled and a
     * clipboard clip labelled startDoPDrag, then runs the same broadcast-then-register sequence
     * and consumes the key even if nothing was sent. Other keys and clips return false so normal
     * key handling goes on.
     */
    public static boolean onKeyUp(Context context, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed() && isDoPEnabled(context)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();

            if (clipData != null && clipData.getDescription() != null && clipData.getDescription().getLabel() != null) {
                Log.debug("cm Clipdata " + clipData.toString());

                if ("startDoPDrag".equalsIgnoreCase(clipData.getDescription().getLabel().toString())) {
                    Log.info("startDoPDrag");
                    if (sendResponseBroadcast(context, clipData, false)) {
                        runBroadcastReceiver(context, clipData, false);
                    }
                    return true;
                }
            } else {
                Log.debug("Clipdata from ClibBoardManager is null!!!");
            }
        }
        return false;
    }

    /**
     * Gives the same result as SecUtilityWrapper.isDexMode. Every special-drag check here, and the
     * uri paste check in ClipboardHelper, goes through this method.
     */
    public static boolean isDoPEnabled(Context context) {
        return SecUtilityWrapper.isDexMode(context);
    }

    /**
     * canAddItem gates the transfer, and isSupportedType filters mime types; it can receive null
     * from a content resolver lookup. onItemDrop gets either a uri or a path, never both from this
     * class, and the receiver methods control how long a DoPReceiver stays registered.
     */
    public interface EventCallback {
        boolean canAddItem();

        boolean isSupportedType(String mimeType);

        void onItemDrop(Uri uri, String pathName, String mimeType);

        void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

        void unregisterReceiver();
    }
}
