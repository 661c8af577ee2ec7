/*
 * Offers three attachment sources (camera, gallery and screen capture), either as a bottom-aligned
 * dialog grid or as a list popup anchored to a view, and sends the chosen position through
 * onItemClicked to startCamera, startGallery or startScreenshot. Those starters check permissions.
 * When a prompt is raised, the host must pass its request code to onRequestPermissionsResult,
 * which re-enters the same starter without logging again. Camera and gallery results come back
 * through onActivityResult under request codes 103 and 100 and reach the OnAttachListener. Screen
 * captures are scanned into the media store and posted to the shared LiveData. mCurrentPhotoPath
 * links the camera launch to its result, so the host should carry it across recreation with
 * saveInstanceState and restoreInstanceState.
 */
package com.samsung.android.voc.common.ui.attach;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.report.util.screengathering.ScreenGathering;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.FileProviderItem;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.OnSingleItemClickListener;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttachmentItemsPopup {
    /**
     * Passed to ScreenGathering when a capture session is created.
     */
    private ActionUri mTargetUri;
    /**
     * Taken from the fragment once, in the constructor, and used for contexts, the package manager
     * and the UI thread.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Non-null while a capture session exists; showScreenCaptureTools refuses to start a second
     * one until removeScreenCaptureTools clears it.
     */
    private ScreenGathering mScreenGathering;
    private AlertDialog mDialog;
    private ListPopupWindow mPopupWindow;
    private LogType mLogType;
    /**
     * Subtracted from mMaxItem to give how many gallery items may still be picked.
     */
    private int mCurAttachCount;
    private int mMaxItem;
    private AttachmentRule mAttachmentRule;
    /**
     * Set by createImageFile before the camera launches, then read and cleared when result 103
     * arrives.
     */
    private String mCurrentPhotoPath;

    /**
     * flag to look at image only
     */
    private final boolean imageOnly;

    private OnAttachListener mAttachListener;
    /**
     * Receives the scanned screen-capture items; may be null, in which case captures are scanned
     * but not delivered.
     */
    private MutableLiveData<List<FileProviderItem>> screenshotResults;

    /**
     * Bundles the screen id with one interaction id per source, logged only when a starter runs
     * from a user click.
     */
    public static class LogType {
        UserEventLog.ScreenID screen;
        UserEventLog.InteractionObjectID camera;
        UserEventLog.InteractionObjectID gallery;
        UserEventLog.InteractionObjectID screenshot;

        public LogType(UserEventLog.ScreenID screen, UserEventLog.InteractionObjectID camera, UserEventLog.InteractionObjectID gallery, UserEventLog.InteractionObjectID screenshot) {
            this.screen = screen;
            this.camera = camera;
            this.gallery = gallery;
            this.screenshot = screenshot;
        }
    }

    /**
     * onPictureTaken is delivered on the UI thread after the media scan; onGallerySelected gets
     * one URI for a single pick or the whole multi-pick list.
     */
    public interface OnAttachListener{
        void onPictureTaken(Uri uri);
        void onGallerySelected(List<Uri> uris);
    }

    /**
     * The attach limit is read from the rule once here; only the current count can be changed
     * later, through updateAttachCount.
     */
    public AttachmentItemsPopup(Fragment fragment, ActionUri targetUri, LogType logType, int curAttachCount, AttachmentRule attachRule, OnAttachListener attachListener, MutableLiveData<List<FileProviderItem>> screenshot, boolean imageOnly){
        mActivity = fragment.getActivity();
        mTargetUri = targetUri;
        mFragment = fragment;
        mCurAttachCount = curAttachCount;
        mMaxItem = attachRule.getMaxSubmitFileCount();
        mAttachmentRule = attachRule;
        mLogType = logType;
        mAttachListener = attachListener;
        this.screenshotResults = screenshot;
        this.imageOnly = imageOnly;
    }

    /**
     * Call this whenever attachments are added or removed, so the next gallery launch asks for the
     * right number of items.
     */
    public void updateAttachCount(int curAttachCount) {
        mCurAttachCount = curAttachCount;
    }

    /**
     * Builds a new dialog on each call; the grid position maps to camera, gallery and screenshot
     * in that order.
     */
    public void show(){
        // In DeX mode the screenshot entry is left out, so only two entries are offered.
        boolean isDexMode = SecUtilityWrapper.isDexMode(mActivity.getApplicationContext());
        GridView gridView = (GridView) LayoutInflater.from(mActivity).inflate(R.layout.attachment_dialog_grid, null);
        List<String> itemList = new ArrayList<>();
        // These strings are package names that AttachItemAdapter uses to load app icons for the
        // first two positions; the third entry is only a placeholder, because its icon comes from
        // a drawable.
        itemList.add("com.sec.android.app.camera");
        itemList.add("com.sec.android.gallery3d");
        if (!isDexMode) {
            itemList.add("screenshot");
        }

        gridView.setAdapter(new AttachItemAdapter(mActivity, itemList));
        // One column per entry keeps all choices in a single row: three normally, two in DeX mode.
        gridView.setNumColumns(itemList.size());
        // The chosen action is started before the dialog is dismissed.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClicked(position);
            dismiss();
        });


        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.common_attachment_popup_title)
                .setView(gridView)
                .setOnDismissListener(dialog -> mDialog = null)
                .create();
        // Window gravity is set before show() so the dialog opens at the bottom of the screen.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.show();
    }

    /**
     * An existing popup is shown again as it is; with no popup and a null anchor, nothing happens.
     */
    public void show(View v) {
        if (mPopupWindow != null) {
            mPopupWindow.show();
        } else if (v != null) {
            boolean isDexMode = SecUtilityWrapper.isDexMode(mActivity.getApplicationContext());

            mPopupWindow = getPopupWindow(mActivity, v, isDexMode);
            // Dropping the reference on dismissal makes the next call build a fresh popup against
            // the given anchor.
            mPopupWindow.setOnDismissListener(() -> mPopupWindow = null);
            mPopupWindow.show();
        }
    }

    private ListPopupWindow getPopupWindow(Context context, View v, boolean isDexMode) {
        // Indexed by position, so labels and icons stay in step; in DeX mode only the first two
        // icons are used.
        int[] iconList = new int[]{
                R.drawable.post_composer_camera,
                R.drawable.post_composer_gallery,
                R.drawable.post_composer_screen_capture
        };

        ArrayList list = new ArrayList<String>();
        list.add(context.getString(R.string.camera));
        list.add(context.getString(R.string.gallery));

        if (!isDexMode) {
            list.add(context.getString(R.string.screen_capture));
        }

        ListPopupWindow popupWindow = new ListPopupWindow(context);
        // getView inflates a new row each time and reads the label from the same list that sized
        // the adapter.
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.attach_popup_item, (String[]) list.toArray(new String[]{})) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View rootView = LayoutInflater.from(mActivity).inflate(R.layout.attach_popup_item, parent, false);
                ImageView icon = rootView.findViewById(R.id.icon);
                icon.setImageResource(iconList[position]);

                TextView text = rootView.findViewById(R.id.text);
                text.setText((String) list.get(position));
                // The first row gets 5dp extra top padding and the last row 5dp extra bottom
                // padding; in DeX mode the last row is gallery, at position 1.
                if (position == 0) {
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + Utility.dp2px(context, 5), rootView.getPaddingRight(), rootView.getPaddingBottom());
                } else if (position == list.size() - 1) {
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom() + Utility.dp2px(context, 5));
                }
                return rootView;
            }
        };
        popupWindow.setAdapter(adapter);
        // Dispatches the position to the same handler as the dialog grid, then closes the popup.
        popupWindow.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttachmentItemsPopup.this.onItemClicked(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setModal(true);
        popupWindow.setWidth(Utility.dp2px(context, 200));
        popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.show();
        return popupWindow;
    }

    /**
     * Any position other than 0 or 1 means screenshot; passing true makes each starter log the
     * click.
     */
    private void onItemClicked(int which) {
        if(which == 0){
            startCamera(true);
        }else if(which == 1){
            startGallery(true);
        }else{
            startScreenshot(true);
        }
    }

    /**
     * Renders the dialog grid entries by position: 0 and 1 use the installed app's icon for the
     * package string, and any later position uses the screen-capture drawable.
     */
    static class AttachItemAdapter extends BaseAdapter {
        Context context;
        List<String> item;

        AttachItemAdapter(Context context, List<String> item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Object getItem(int position) {
            // The click listener uses only the position, so no item object or id is supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = this.item.get(position);

            AttachItemViewHolder holder;
            // Rows are recycled: the holder is stored in the tag the first time and reused after
            // that.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.attachment_items_dialog, null);
                holder = new AttachItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttachItemViewHolder) convertView.getTag();
            }

            Drawable icon = null;
            int labelResId = 0;

            // If a package is not installed, getApplicationIcon throws, the error is logged and
            // the icon stays null.
            try {
                if (position == 0) {
                    labelResId = R.string.camera;
                    icon = context.getPackageManager().getApplicationIcon(item);
                } else if (position == 1) {
                    labelResId = R.string.gallery;
                    icon = context.getPackageManager().getApplicationIcon(item);
                } else {
                    labelResId = R.string.screen_capture;
                    icon = context.getDrawable(R.drawable.screen_capture);
                }
            } catch (PackageManager.NameNotFoundException e) {
                MLog.error(e.toString());
            }

            if (icon == null || labelResId == 0)
                return null;

            holder.iconView.setImageDrawable(icon);
            holder.labelView.setText(labelResId);
            return convertView;
        }

        private static class AttachItemViewHolder {

            private final ImageView iconView;
            private final TextView labelView;

            private AttachItemViewHolder(View itemView) {
                iconView = itemView.findViewById(R.id.icon);
                labelView = itemView.findViewById(R.id.label);
            }
        }
    }

    /**
     * Either form may be open, so both references are checked and cleared independently.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Returns without prompting if overlay permission is missing; startScreenshot prompts for it
     * before reaching this point.
     */
    private void showScreenCaptureTools(ScreenGathering.ScreenCaptureCallback callback, AttachmentRule attachRule) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) return;
        }
        if (mScreenGathering != null) {
            MLog.debug("Already in screen gathering");
            return;
        }

        // A failure to get the system alert window permission is only logged; the session setup
        // carries on.
        try {
            AppOpsManagerWrapper.obtainSystemAlertWindowPermission(mActivity.getApplicationContext());
        } catch (Exception e) {
            MLog.error(e);
        }

        // Opens the home screen in a new task so the capture tools float over whatever the user
        // navigates to.
        Intent homeActivity = new Intent(Intent.ACTION_MAIN);
        homeActivity.addCategory(Intent.CATEGORY_HOME);
        homeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            mActivity.startActivity(homeActivity);
        } catch (Exception e) {
            MLog.error("error: " + e);
        }

        // In lock task (pinned) mode, no session is created and mScreenGathering stays null.
        if (isInLockTaskMode(mActivity)) {
            MLog.info("app is locked or pinned");
        }else {
            mScreenGathering = new ScreenGathering(mActivity, mTargetUri, callback, attachRule, imageOnly);
        }
    }

    /**
     * Asks the active session to finish recording; it does not destroy the session.
     */
    public void finishScreenCaptureTools() {
        if (mScreenGathering != null) {
            mScreenGathering.finishRecording();
        }
    }

    /**
     * Destroys the session and clears the reference, so a later screenshot request can start a new
     * one.
     */
    public void removeScreenCaptureTools() {
        if (mScreenGathering != null) {
            mScreenGathering.destroy();
            mScreenGathering = null;
        }
    }

    /**
     * requestCode is used only for the storage permission prompt; the picker itself is always
     * started with code 100, which onActivityResult handles.
     */
    public static void launchGallery(final Fragment fragment, final int maxItem, final int requestCode, final boolean imageOnly) {
        if (fragment != null && fragment.getActivity() != null) {
            if (PermissionUtil.isStoragePermissionAllowed(fragment.getActivity(), fragment, fragment.getString(R.string.gallery), requestCode)) {
                Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
                gallery.setPackage("com.sec.android.gallery3d");
                if (imageOnly) {
                    gallery.setType("image/*");
                } else {
                    gallery.setType("*/*");
                }
                // The multi-pick extras cap the selection at maxItem; for example, a limit of 10
                // with 3 already attached allows 7.
                gallery.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                gallery.putExtra("multi-pick", true);
                gallery.putExtra("pick-max-item", maxItem);

                try {
                    fragment.startActivityForResult(gallery, 100);
                } catch (Exception e) {
                    MLog.warning(e);
                }
            }
        }
    }

    /**
     * Creates an empty file named yyyyMMdd_HHmmss.jpg under DCIM/Camera and records its absolute
     * path in mCurrentPhotoPath for the result handler.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/Camera";
        File storageDir = new File(path, timeStamp + ".jpg");
        // The Camera folder is created if it is missing; a failure to create the file is only
        // logged, and the path is still recorded and returned.
        if (storageDir.getParentFile() != null && !storageDir.getParentFile().exists())
            storageDir.getParentFile().mkdirs();
        try {
            storageDir.createNewFile();
        } catch (IOException e) {
            MLog.error(e);
        }

        mCurrentPhotoPath = storageDir.getAbsolutePath();
        return storageDir;
    }

    /**
     * The scanner calls the listener once per path, off the main thread, with a null URI when a
     * scan fails.
     */
    private void addToMediaStore(String[] path, MediaScannerConnection.OnScanCompletedListener listener){
        MediaScannerConnection.scanFile(mActivity, path, null, listener);
    }

    // Do not manage return value for other tasks
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: on success the photo is downsized, scanned and handed to the listener; on
        // cancel an empty placeholder is deleted.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                if (TextUtils.isEmpty(mCurrentPhotoPath)) {
                    MLog.warning("mCurrentPhotoPath is empty");
                } else {
                    // The saved image is reduced to the display's width and height before it is
                    // scanned.
                    BitmapUtil.saveDownSizingImage(mCurrentPhotoPath, BitmapUtil.getDisplayWidthInPx(), BitmapUtil.getDisplayHeightInPx());
                    File file = new File(mCurrentPhotoPath);
                    if(file.exists()) {
                        if (mAttachListener != null){
                            addToMediaStore(new String[]{mCurrentPhotoPath}, (path, uri) -> {
                                if(uri != null) {
                                    // The scan callback is off the main thread, so delivery is
                                    // posted to the UI thread.
                                    mActivity.runOnUiThread(() -> mAttachListener.onPictureTaken(uri));
                                }else{
                                    MLog.error("scan failed: " + path);
                                }
                            });
                        }
                    } else {
                        MLog.error("File not exist");
                    }
                    // Cleared once the result is handled, so a later result cannot reuse this
                    // path.
                    mCurrentPhotoPath = null;
                }
            } else if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                File file = new File(mCurrentPhotoPath);
                if (file.exists() && file.length() == 0 && !file.delete()) {
                    MLog.warning("Failed to delete empty photo file");
                }
            }
            // Both handled codes return true whatever the result code was, telling the caller the
            // result was consumed.
            return true;
        }

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    List<Uri> selectedUris = new ArrayList<>();
                    // A single pick arrives as getData; otherwise the multi-pick list is read from
                    // the "selectedItems" extra. Any exception here, such as null data, is logged
                    // and nothing is delivered.
                    if (data.getData() != null) {
                        selectedUris.add(data.getData());
                    } else {
                        selectedUris = data.getParcelableArrayListExtra("selectedItems");
                    }

                    if (mAttachListener != null){
                        mAttachListener.onGallerySelected(selectedUris);
                    }
                } catch (Exception e) {
                    MLog.error(e);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * The codes match those the starters pass to PermissionUtil; each starter is re-entered with
     * show=false, so the click is not logged twice, and it checks the permission again itself.
     */
    public boolean onRequestPermissionsResult(int requestCode) {
        MLog.info("request: " + requestCode);
        switch (requestCode) {
            case 6000:
                startCamera(false);
                return true;
            case 6001:
                startGallery(false);
                return true;
            case 6002:
                startScreenshot(false);
                return true;
        }
        return false;
    }

    /**
     * Stops early if the fragment is detached, or if device policy disables the camera, which
     * shows a toast.
     */
    private void startCamera(boolean show) {
        if (show) {
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.camera);
        }
        if (mFragment.getActivity() == null) {
            return;
        }
        if (!SecUtilityWrapper.isMdmCameraEnabled(mFragment.getActivity())) {
            Toast.makeText(mFragment.getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Asks for storage and CAMERA permission under code 6000; if the prompt is shown, the
        // launch resumes through onRequestPermissionsResult.
        if (PermissionUtil.isStoragePermissionAllowed(mActivity, mFragment, mFragment.getString(R.string.camera), 6000, "android.permission.CAMERA")) {
            //camera intent
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.setPackage("com.sec.android.app.camera");
            // Launches only if the camera package can handle the capture intent.
            if (camera.resolveActivity(mActivity.getPackageManager()) != null) {
                // The output file is created before launch so mCurrentPhotoPath is set when result
                // 103 returns.
                File photoFile = createImageFile();
                if (photoFile != null) {
                    // The authority is the app package name plus ".provider", so the camera writes
                    // through a content URI instead of a file path.
                    Uri photoURI = FileProvider.getUriForFile(mActivity,
                            mActivity.getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    mFragment.startActivityForResult(camera, 103);
                }
            }
        }
    }

    private void startGallery(boolean show) {
        if (show) {
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.gallery);
        }
        // Passes the remaining slots as the pick limit and 6001 as the permission request code.
        launchGallery(mFragment, (mMaxItem - mCurAttachCount), 6001, imageOnly);
    }

    private void startScreenshot(boolean show) {
        if (show) {
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.screenshot);
        }

        // Missing overlay permission opens the overlay dialog with code 9000 and stops; the
        // storage prompt uses code 6002.
        if (mFragment.getActivity() == null) {
            return;
        }
        //Overlay permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                PermissionUtil.showOverlayPermissionDialog(mFragment, R.string.overlay_permission_dialog_msg, 9000);
                return;
            }
        }

        if (PermissionUtil.isStoragePermissionAllowed(mActivity, mFragment, mFragment.getString(R.string.screen_capture), 6002)) {
            // From API 29 on, a confirmation dialog naming the app (a Japan-specific name on Japan
            // devices) comes first, and capture starts only from its positive button.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                String appName = null;
                if (DeviceInfo.isJapanDevice()) {
                    appName = mFragment.getActivity().getString(R.string.common_app_name_jpn);
                } else {
                    appName = mFragment.getActivity().getString(R.string.common_app_name);
                }

                String title = String.format(mFragment.getActivity().getString(R.string.screen_recording_alert_common_header), appName);
                String message = String.format(mFragment.getActivity().getString(R.string.screen_recording_alert_common_content), appName);

                new AlertDialog.Builder(mFragment.getActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(R.string.dialog_cancel_button, null)
                        .setPositiveButton(R.string.start_now, (dialog, which) -> {
                            startScreenshot();
                        })
                        .show();
            } else {
                startScreenshot();
            }
        }
    }

    private void startScreenshot() {
        // remain counts outstanding scans and completed gathers the URIs that scanned
        // successfully. For example, 3 paths with one failed scan post a list of 2 after the third
        // callback.
        ScreenGathering.ScreenCaptureCallback screenCaptureCallback = new ScreenGathering.ScreenCaptureCallback() {
            private int remain = 0;
            private List<FileProviderItem> completed = new ArrayList<>();

            @Override
            public void screenShotPathTransfer(List<String> mList_Path) {
                // Scanning runs only when a listener is set, but the tools are removed in every
                // case.
                if (mAttachListener != null) {
                    if(mList_Path != null) {
                        remain = mList_Path.size();
                        MLog.info("remain: " + remain);
                        addToMediaStore(mList_Path.toArray(new String[]{}), (path, uri) -> {
                            if(uri != null) {
                                MLog.info(uri.toString());
                                completed.add(new FileProviderItem(uri, path, null));
                            } else {
                                MLog.error("scan failed: " + path);
                            }
                            remain--;
                            if (remain <= 0) {
                                if (screenshotResults != null) {
                                    screenshotResults.postValue(completed);
                                }
                            }
                        });
                    }
                }
                removeScreenCaptureTools();
            }
        };

        showScreenCaptureTools(screenCaptureCallback, mAttachmentRule);
    }

    /**
     * True if either the dialog or the list popup is currently on screen.
     */
    public boolean isShowing(){
        if(mDialog != null && mDialog.isShowing()){
            return true;
        }

        if(mPopupWindow != null && mPopupWindow.isShowing()){
            return true;
        }

        return false;
    }

    /**
     * Passes the refresh to the active capture session, if there is one.
     */
    public void updateCaptureTool(){
        if(mScreenGathering != null){
            mScreenGathering.updateCaptureTool();
        }
    }

    /**
     * Stores the pending camera path so a result arriving after recreation can still find the
     * photo file; restoreInstanceState reads it back under the same key.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putString("attach_popup_photo_path", mCurrentPhotoPath);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        mCurrentPhotoPath = savedInstanceState.getString("attach_popup_photo_path");
    }

    /**
     * Before API 23, the boolean lock-task query is used; from API 23, any state other than NONE
     * (locked or pinned) counts. Errors are logged and treated as not locked.
     */
    private boolean isInLockTaskMode(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return am.isInLockTaskMode();
            }

            return (am.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE);
        } catch (Exception e) {
            MLog.error("error: " +e);
            return false;
        }
    }
}
