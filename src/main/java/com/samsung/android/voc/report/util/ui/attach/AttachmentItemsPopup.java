/*
 * Shows a bottom-anchored picker dialog offering camera, gallery and, unless
 * SecUtilityWrapper.isDexMode reports true, screen capture, and turns the chosen source into
 * attachments handed to OnAttachListener. A tap runs the matching start method. That method checks
 * device policy and permissions, then launches an external activity or creates the floating
 * ScreenGathering capture tools. The host fragment has to forward onActivityResult and
 * onRequestPermissionsResult here so that picked or captured results arrive and granted
 * permissions restart the same flow. The camera flow passes its photo path from createImageFile to
 * onActivityResult through a field backed by a preference copy. The capture flow keeps a single
 * ScreenGathering alive until its callback removes it.
 */
package com.samsung.android.voc.report.util.ui.attach;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.AppFeatures;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.util.screengathering.ScreenGathering;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttachmentItemsPopup {
    /**
     * These strings double as list keys; AttachItemAdapter looks up the first two as installed
     * package names to get their icons, and both are also used with Intent.setPackage.
     */
    private static final String CHOOSER_CAMERA = "com.sec.android.app.camera";
    private static final String CHOOSER_GALLERY = "com.sec.android.gallery3d";
    /**
     * Only a list key; the adapter shows a bundled drawable for this item rather than looking up a
     * package.
     */
    private static final String CHOOSER_SCREENSHOT = "screenshot";
    /**
     * Both request codes are matched in onActivityResult, which reports them as handled.
     */
    private static final int REQUEST_CODE_SELECT_GALLERY = 100;
    private static final int REQUEST_CODE_TAKE_PHOTO = 103;

    /**
     * Passed to the overlay permission dialog; onActivityResult here returns false for it.
     */
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 9000;

    /**
     * Set by createImageFile and cleared after a successful camera result; when it is empty the
     * preference copy is read instead.
     */
    private String mCurrentPhotoPath;

    /**
     * Non-null only while capture tools are active; showScreenCaptureTools refuses to create a
     * second instance while this is set.
     */
    private ScreenGathering mScreenGathering;
    private AlertDialog mDialog;
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * With mMaxItem it gives the gallery pick limit: a maximum of 10 with 3 already attached
     * allows 7 more.
     */
    private int mCurAttachCount;
    private int mMaxItem;
    private LogType mLogType;
    private AttachmentRule mAttachmentRule;
    private OnAttachListener mAttachListener;

    /**
     * The activity is read from the fragment here, once, so the fragment should already be
     * attached when the popup is built.
     */
    public AttachmentItemsPopup(Fragment fragment, LogType logType, int curAttachCount, @NonNull AttachmentRule attachmentRule, OnAttachListener listener) {
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mCurAttachCount = curAttachCount;
        mMaxItem = attachmentRule.getMaxSubmitFileCount();
        mAttachmentRule = attachmentRule;
        mLogType = logType;
        mAttachListener = listener;
    }

    /**
     * Call this whenever attachments are added or removed so the next gallery launch asks for the
     * right remaining count.
     */
    public void updateAttachCount(int newCount) {
        mCurAttachCount = newCount;
    }

    public void show() {
        boolean isDexMode = SecUtilityWrapper.isDexMode(mActivity.getApplicationContext());
        GridView gridView = (GridView) LayoutInflater.from(mActivity).inflate(R.layout.attachment_dialog_grid, null);

        // Order matters: the click handler and the adapter both choose behaviour by position, so
        // camera must be 0, gallery 1 and screenshot 2.
        List<String> items = new ArrayList<>();
        items.add(CHOOSER_CAMERA);
        items.add(CHOOSER_GALLERY);
        if (!isDexMode) {
            items.add(CHOOSER_SCREENSHOT);
        }
        gridView.setAdapter(new AttachItemAdapter(mActivity, items));
        // One column per item keeps all choices in a single row, two or three wide.
        gridView.setNumColumns(items.size());
        gridView.setOnItemClickListener( (AdapterView<?> parent, View view, int position, long id) -> {
            if (position == 0) {
                startCamera(true);
            } else if (position == 1) {
                startGallery(true);
            } else {
                startScreenshot(true);
            }
            // The dialog closes after any choice, even when the start method stops early for a
            // missing permission.
            this.dismiss();
        });

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.common_attachment_popup_title)
                .setView(gridView)
                .setOnDismissListener(dialog -> mDialog = null)
                .create();
        // The gravity is set before show so the dialog opens at the bottom of the window.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.show();
    }

    /**
     * Does nothing when no dialog is open.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Does nothing without overlay permission or while tools already exist. Otherwise it creates
     * the overlay and registers the lifecycle observer so the tools get a rotation update after
     * the fragment stops. It then sends the user home so other screens can be captured.
     */
    private void showScreenCaptureTools(ScreenGathering.ScreenCaptureCallback callback, @NonNull AttachmentRule attachmentRule) {
        if (android.provider.Settings.canDrawOverlays(mActivity)) {
            if (mScreenGathering != null) {
                Log.debug("Already in screen gathering");
                return;
            }

            // A failure here is only logged; the tools are still created.
            try {
                AppOpsManagerWrapper.obtainSystemAlertWindowPermission(mActivity.getApplicationContext());
            } catch (Exception e) {
                Log.error(e);
            }

            mScreenGathering = new ScreenGathering(mActivity, callback, attachmentRule);
            mScreenGathering.setVisibility(View.VISIBLE);
            if (mFragment != null) {
                mFragment.getLifecycle().addObserver(mLifecycleObserver);
            }

            // Go to the home screen so the user can capture other apps
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the home screen cannot be launched the error is printed and the overlay stays
            // shown over this app.
            try {
                mActivity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No-op when no capture tools exist; removal happens separately through
     * removeScreenCaptureTools.
     */
    public void finishScreenCaptureTools() {
        if (mScreenGathering != null) {
            mScreenGathering.finishRecording();
        }
    }

    /**
     * Nulling mScreenGathering lets showScreenCaptureTools create fresh tools next time, and makes
     * any rotation update that is still pending skip its work.
     */
    public void removeScreenCaptureTools() {
        if (mFragment != null) {
            mFragment.getLifecycle().removeObserver(mLifecycleObserver);
        }

        if (mScreenGathering != null) {
            mScreenGathering.destroy();
            mScreenGathering = null;
        }
    }

    /**
     * Registered only while capture tools exist, from showScreenCaptureTools until
     * removeScreenCaptureTools.
     */
    private LifecycleObserver mLifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onFragmentStop() {
            // Update the capture tools for the current rotation after a short delay
            new Handler(Looper.getMainLooper()).postDelayed( new Runnable() {
                @Override
                public void run() {
                    if (mScreenGathering != null) {
                        mScreenGathering.rotationUpdate();
                    }
                }
            }, 200 );
        }
    };

    /**
     * Returns without launching when the fragment or its activity is missing or storage permission
     * is not yet allowed. requestCode only tags the permission request; startGallery passes 6001,
     * which onRequestPermissionsResult uses to retry. The pick result itself always comes back as
     * REQUEST_CODE_SELECT_GALLERY.
     */
    public static void launchGallery(Fragment fragment, int maxItem, int requestCode) {
        if (fragment == null || fragment.getActivity() == null
                || !PermissionUtil.isStoragePermissionAllowed(fragment.getActivity(), fragment, fragment.getString(R.string.gallery), requestCode)) {
            return;
        }

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setPackage(CHOOSER_GALLERY);
        // With the region flag set only images can be picked; otherwise any MIME type is offered.
        if (AppFeatures.Companion.getUS_REGION_ENABLED()) {
            pickIntent.setType("image/*");
        } else {
            pickIntent.setType("*/*");
        }
        pickIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // These extras ask the gallery package for multiple selection, capped at maxItem.
        pickIntent.putExtra("multi-pick", true);
        pickIntent.putExtra("pick-max-item", maxItem);

        try {
            // A launch failure, for example when no activity handles the intent, is logged as a
            // warning and nothing else happens.
            fragment.startActivityForResult(pickIntent,
                    REQUEST_CODE_SELECT_GALLERY);
        } catch (Exception e) {
            Log.warning(e);
        }
    }

    /**
     * Builds DCIM/Camera/<timestamp>.jpg, creating the directory if it is absent and an empty file
     * in it. A creation failure is only logged, and the path is still recorded and returned.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";

        File file = new File(storageDir, timeStamp + ".jpg");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.error(e);
        }

        mCurrentPhotoPath = file.getAbsolutePath();

        // Also kept in preferences so onActivityResult can read it when the field is empty
        SharedPreferencesUtils.getSharedPreferences(mActivity.getApplicationContext()).edit()
                .putString("currentPhotoPath", mCurrentPhotoPath)
                .apply();
        return file;
    }

    /**
     * The scan broadcast makes the new file visible to media apps such as the gallery.
     */
    private void addToMediaStore(String filename) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filename));
        mediaScanIntent.setData(contentUri);
        mActivity.sendBroadcast(mediaScanIntent);
    }

    /**
     * onGallerySelected gets content URIs, onPictureTaken an absolute file path, and
     * onScreenCaptured the capture paths, which may be null.
     */
    public interface OnAttachListener {
        void onGallerySelected(List<Uri> imagePaths);
        void onPictureTaken(String imagePath);
        void onScreenCaptured(List<String> icapPaths);
    }

    public interface SelectionListener {
        void onItemsSelected(CheckBox checkBox, Uri uri, String path);
        void onItemsUnselected(CheckBox checkBox, Uri uri, String path);
    }

    /**
     * Returns true whenever the request code belongs to this popup, whatever the result code, so
     * the host can stop dispatching; every other code returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                String imagePath;
                // A newly built popup has no path in the field, so the preference copy written by
                // createImageFile is used.
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    imagePath = mCurrentPhotoPath;
                } else {
                    imagePath = SharedPreferencesUtils.getString(mActivity.getApplicationContext(), "currentPhotoPath", "");
                }

                if (TextUtils.isEmpty(imagePath)) {
                    Log.warning("mCurrentPhotoPath is empty");
                } else {
                    // The image is shrunk in place to the display size before the existence check
                    // and the callback.
                    BitmapUtil.saveDownSizingImage(imagePath, BitmapUtil.getDisplayWidthInPx(), BitmapUtil.getDisplayHeightInPx());
                    File file = new File(imagePath);
                    if (file.exists()) {
                        // Without a listener the photo is neither scanned nor reported, but it
                        // stays on disk.
                        if (mAttachListener != null) {
                            addToMediaStore(imagePath);
                            mAttachListener.onPictureTaken(imagePath);
                        }
                    } else {
                        Log.error("File not exist");
                    }
                    mCurrentPhotoPath = null;
                }
                // The preference is cleared after every successful camera result, even when no
                // path was found.
                SharedPreferencesUtils.getSharedPreferences(mActivity.getApplicationContext()).edit()
                        .remove("currentPhotoPath")
                        .apply();
            } else {
                // On a cancelled or failed capture, only a zero-length file, the placeholder made
                // by createImageFile, is deleted, so any photo the camera did write is kept.
                String imagePath = !TextUtils.isEmpty(mCurrentPhotoPath) ? mCurrentPhotoPath
                        : SharedPreferencesUtils.getString(mActivity.getApplicationContext(), "currentPhotoPath", "");
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if (file.exists() && file.length() == 0 && !file.delete()) {
                        Log.warning("Failed to delete empty photo file");
                    }
                }
            }
            result = true;
        } else if (requestCode == REQUEST_CODE_SELECT_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    List<Uri> imgUris = new ArrayList<>();
                    // A single pick arrives as getData and a multi-pick as the "selectedItems"
                    // list. Any exception while reading the result, including a missing data
                    // intent, is logged and no callback runs.
                    if (data.getData() != null) {
                        imgUris.add(data.getData());
                    }  else {
                        imgUris = data.getParcelableArrayListExtra("selectedItems");
                    }
                    if(mAttachListener != null) {
                        mAttachListener.onGallerySelected(imgUris);
                    }
                } catch(Exception e) {
                    Log.error(e);
                }
            }
            result = true;
        }

        return result;
    }

    /**
     * The codes match those passed by startCamera, startGallery and startScreenshot. On a retry,
     * false is passed so the user event is not logged twice.
     */
    public boolean onRequestPermissionsResult(int requestCode) {
        boolean result = false;
        Log.info("request: " + requestCode);
        switch (requestCode) {
            case 6000: {
                startCamera(false);
                result = true;
            } break;
            case 6001: {
                startGallery(false);
                result = true;
            } break;
            case 6002: {
                startScreenshot(false);
                result = true;
            } break;
        }
        return result;
    }

    /**
     * Steps run in order: log, stop if detached, stop with a toast if device policy disables the
     * camera, then check camera and storage permission. Both checks use 6000, so a grant of either
     * reruns this method, which then rechecks the other.
     */
    private void startCamera(boolean addLog) {
        if (addLog)
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.camera);

        if (mFragment.getActivity() == null) {
            return;
        }

        if (!SecUtilityWrapper.isMdmCameraEnabled(mFragment.getActivity())) {
            SMToast.makeText(mFragment.getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PermissionUtil.isPermissionAllowed(mActivity, mFragment,
                mFragment.getString(R.string.permission_dialog_msg, mFragment.getString(R.string.camera)),
                6000, Manifest.permission.CAMERA)) {
            return;
        }

        if (!PermissionUtil.isStoragePermissionAllowed(mActivity, mFragment, mFragment.getString(R.string.camera), 6000)) {
            return;
        }

        Intent takePictIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictIntent.setPackage(CHOOSER_CAMERA);

        // If the camera package cannot handle the intent, nothing is launched and no file is
        // created.
        if (takePictIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                // The file is shared through the FileProvider authority "<package name>.provider"
                // so the camera app can write to it.
                takePictIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".provider", photoFile));
                mFragment.startActivityForResult(takePictIntent, REQUEST_CODE_TAKE_PHOTO);
            }
        }
    }

    private void startGallery(boolean addLog) {
        if (addLog)
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.gallery);

        // For example, a maximum of 10 with 4 attached lets the gallery pick at most 6.
        launchGallery(mFragment, mMaxItem - mCurAttachCount, 6001);
    }

    /**
     * Overlay permission is checked before storage permission; without it only the overlay
     * permission dialog is shown. The storage check uses 6002 so a grant reruns this method.
     */
    private void startScreenshot(boolean addLog) {
        if (addLog)
            UserEventLog.getInstance().addUserEventLog(mLogType.screen, mLogType.screenshot);

        if (mFragment.getActivity() == null) {
            return;
        }

        int version = android.os.Build.VERSION.SDK_INT;

        if (!Settings.canDrawOverlays(mActivity)) {
            PermissionUtil.showOverlayPermissionDialog(mFragment, R.string.overlay_permission_dialog_msg, OVERLAY_PERMISSION_REQUEST_CODE);
        } else if (PermissionUtil.isStoragePermissionAllowed(mActivity, mFragment, mFragment.getString(R.string.screen_capture), 6002)) {
            // On API levels above 28 the user must confirm in a dialog first; cancel does nothing,
            // and only the positive button starts capture.
            if (version > 28) {
                // Notify user of the implications of screen recording.
                String appName;
                // The app name variant is chosen by isJPDevice and inserted into both the title
                // and the message with String.format.
                if (SecUtilityWrapper.isJPDevice()) {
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
                        .setPositiveButton(R.string.start_now, (dialog,which) -> {
                            dialog.dismiss();

                            startScreenshot();
                        })
                        .show();
            } else {
                startScreenshot();
            }
        }
    }

    /**
     * The callback scans each captured path into the media library. It reports the paths only
     * while the fragment is attached; otherwise it shows a toast through the application context
     * if at least one file was captured.
     */
    private void startScreenshot() {
        showScreenCaptureTools((filePaths) -> {
            if (mAttachListener != null) {
                if (filePaths != null) {
                    for (String path : filePaths) {
                        addToMediaStore(path);
                    }
                }
                if (mFragment == null || mFragment.getActivity() == null) {
                    // fragment is detached
                    if (filePaths != null && !filePaths.isEmpty()) {
                        Toast.makeText(CommonData.getInstance().getAppContext(), R.string.report_screen_capture_saved_request_compose_again, Toast.LENGTH_LONG).show();
                    }
                } else {
                    mAttachListener.onScreenCaptured(filePaths);
                }
            }
            // This runs even when no listener is set, so every capture session ends with the tools
            // destroyed and the observer removed.
            removeScreenCaptureTools();
        }, mAttachmentRule);
    }

    /**
     * False once the dialog has been dismissed, because the dismiss listener nulls mDialog.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Bundles the screen ID and the three interaction IDs that the start methods log when addLog
     * is true.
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
     * Caches the icon and label lookups; the holder is stored as the item view's tag and reused
     * for recycled views.
     */
    private static class AttachItemViewHolder {
        private final ImageView iconView;
        private final TextView labelView;

        private AttachItemViewHolder(View root) {
            this.iconView = root.findViewById(R.id.icon);
            this.labelView = root.findViewById(R.id.label);
        }
    }

    /**
     * getItem and getItemId return constants; clicks are handled by position in show, not through
     * these.
     */
    class AttachItemAdapter extends BaseAdapter {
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String attachItem = item.get(position);
            AttachItemViewHolder holder;

            // A recycled view already carries its holder in the tag, so it is not inflated or
            // searched again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.attachment_items_dialog, null);
                holder = new AttachItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttachItemViewHolder) convertView.getTag();
            }

            Drawable icon = null;
            int labelId = 0;
            try {
                // The label and icon depend on position, not on the string, so the order built in
                // show must hold; for the first two items the string is used as a package name.
                if (position == 0) {
                    labelId = R.string.camera;
                    icon = context.getPackageManager().getApplicationIcon(attachItem);
                } else if (position == 1) {
                    labelId = R.string.gallery;
                    icon = context.getPackageManager().getApplicationIcon(attachItem);
                } else {
                    labelId = R.string.screen_capture;
                    icon = context.getDrawable(R.drawable.screen_capture);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.error(e.toString());
            }

            if (icon == null || labelId == 0) {
                return null;
            } else {
                holder.iconView.setImageDrawable(icon);
                holder.labelView.setText(labelId);
                return convertView;
            }
        }
    }

}
