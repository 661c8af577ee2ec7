/*
 * Static helpers that let a fragment attach an image as proof of purchase and set a purchase date.
 * The attach dialog routes a tap to the gallery or the camera only after the matching permission
 * check passes, and each route launches an activity for result with the caller's request code. A
 * returned image Uri is turned into a File by convertImageUriToFile, and isPopFileSizeExceeded
 * with showPopFileSizeExceedToast apply a 4 MB limit to that file. Every public method that takes
 * a fragment first calls isActivityFinished and does nothing, or returns null or false, when the
 * host activity is gone, so callers must handle null dialogs.
 */
package com.samsung.android.voc.myproduct.pop;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PopUtil {

    /**
     * Bytes per megabyte, held as a long so the limit product in isPopFileSizeExceeded is computed
     * in long arithmetic.
     */
    private static final long MB_UNIT = 1024 * 1024;
    /**
     * The size limit in megabytes: 4 * 1048576 = 4194304 bytes.
     */
    private static final int MAX_POP_FILE_SIZE_MB = 4;

    public static final int REQUEST_CODE_POP_DATA = 2;

    /**
     * Starts a single-image pick from external storage images; the picked Uri comes back in the
     * caller's onActivityResult under requestCode.
     */
    public static void openGallery(Fragment fragment, int requestCode) {
        if (isActivityFinished(fragment)) return;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Local-only limits the picker to images already on the device; the two extras after it
        // take effect only in pickers that read them.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra("multi-pick", false);
        intent.putExtra("pick-max-item", 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing, with no feedback, when photoFile is null or no matching camera activity
     * resolves; the caller must create photoFile beforehand, because the camera writes its output
     * there.
     */
    public static void dispatchTakePictureIntent(Fragment fragment, File photoFile, int requestCode) {
        if (isActivityFinished(fragment)) return;
        // The device-policy camera check is repeated here, so a direct call still shows the toast
        // even when checkCameraPermission was skipped.
        if (!SecUtilityWrapper.isMdmCameraEnabled(fragment.getActivity())) {
            SMToast.makeText(fragment.getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }

        Activity activity = fragment.getActivity();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Restricting the intent to one camera package means resolveActivity returns null on
        // devices without it, and the method then returns silently.
        takePictureIntent.setPackage("com.sec.android.app.camera");

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (photoFile != null) {
                // The authority must match a FileProvider declared as the package name plus
                // ".provider", or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                fragment.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Builds, but does not show, the gallery-or-camera chooser. Each button dismisses the dialog
     * whether or not its permission check passed, so after a denied or pending check the user has
     * to open the chooser again.
     */
    public static Dialog getPopImageAttachDialog(Fragment fragment, File photoFile, int requestCodeGallery, int requestCodeCamera, String pageId) {
        if (isActivityFinished(fragment)) return null;

        // The dialog is created before the listeners so that both click handlers can capture it
        // and dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.myproduct_view_pop_attach_dialog, null);
        contentView.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog(pageId, "EPR47", "Gallery");
                if (checkStoragePermission(fragment)) {
                    openGallery(fragment, requestCodeGallery);
                }
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog(pageId, "EPR47", "Take picture");
                if (checkCameraPermission(fragment)) {
                    dispatchTakePictureIntent(fragment, photoFile, requestCodeCamera);
                }
                dialog.dismiss();
            }
        });

        dialog.setView(contentView);
        dialog.setTitle(R.string.product_proof_of_purchase);
        return dialog;
    }

    /**
     * A message dialog with only an OK button; listener receives the positive-button click, and
     * the dialog has no negative button.
     */
    public static Dialog getPopAgreeDialog(Fragment fragment, DialogInterface.OnClickListener listener) {
        if (isActivityFinished(fragment)) return null;
        return new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.product_pop_agreement_dialog_message)
                .setPositiveButton(R.string.ok, listener)
                .create();
    }

    /**
     * With a null cal the picker opens on today. Calendar.MONTH is zero-based, as DatePickerDialog
     * expects, so it is passed through unchanged.
     */
    public static DatePickerDialog getDatePicker(Fragment fragment, Calendar cal, DatePickerDialog.OnDateSetListener listener) {
        if (isActivityFinished(fragment)) return null;
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), listener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Caps selection at the current moment so a future purchase date cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    /**
     * Returns true only when device policy allows the camera and, on Android M and later,
     * PermissionUtil reports the camera permission allowed; the policy check runs first and shows
     * a toast when it fails.
     */
    public static boolean checkCameraPermission(Fragment fragment) {
        if (isActivityFinished(fragment)) return false;
        Activity activity = fragment.getActivity();

        if (!SecUtilityWrapper.isMdmCameraEnabled(activity.getApplicationContext())) {
            SMToast.makeText(fragment.getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Below Android M, permissions are granted at install time, so both permission checks
        // return true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtil.isPermissionAllowed(activity, fragment, activity.getString(R.string.permission_dialog_msg, activity.getString(R.string.myproduct_home_icon_my_products)), 3000, Manifest.permission.CAMERA);
        }
        return true;
    }

    public static boolean checkStoragePermission(Fragment fragment) {
        if (isActivityFinished(fragment)) return false;
        Activity activity = fragment.getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtil.isPermissionAllowed(activity, fragment, activity.getString(R.string.permission_dialog_msg, activity.getString(R.string.myproduct_home_icon_my_products)), 3001, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return true;
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by dots. The formatter
     * uses the default time zone and locale rather than those of cal, and a null cal throws.
     */
    public static String getDisplayDateString(Calendar cal) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Returns null for a null context or Uri, for http or https Uris, and when the media lookup
     * yields an empty path. A file Uri maps straight to its path, and any other scheme goes
     * through the media store query.
     */
    public static File convertImageUriToFile(Context context, Uri imageUri) {
        if (context != null && imageUri != null && !URLUtil.isHttpsUrl(imageUri.toString()) && !URLUtil.isHttpUrl(imageUri.toString())) {
            if (URLUtil.isFileUrl(imageUri.toString())) {
                return new File(imageUri.getPath());
            } else {
                String imageFilePath = getImageFilePath(imageUri);
                if (!TextUtils.isEmpty(imageFilePath)) {
                    return new File(imageFilePath);
                }
            }
        }
        return null;
    }

    /**
     * Reads the media store data column through the application context from CommonData, not the
     * caller's context. Returns an empty string when the query returns a null cursor or no rows;
     * getColumnIndexOrThrow throws IllegalArgumentException if that column is absent.
     */
    public static String getImageFilePath(Uri imageUri) {
        String imagePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor and skips the close call when the query returns
        // null.
        try (Cursor cursor = CommonData.getInstance().getAppContext().getContentResolver().query(imageUri, filePathColumn, null, null, null)) {
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
            }
        }
        return imagePath;
    }

    public static boolean isPopFileSizeExceeded(File file) {
        // The comparison is strict, so a file of exactly 4194304 bytes passes, and a null or
        // missing file never counts as exceeded.
        return file != null && file.exists() && MAX_POP_FILE_SIZE_MB * MB_UNIT < file.length();
    }

    public static void showPopFileSizeExceedToast(Fragment fragment) {
        if (isActivityFinished(fragment)) return;
        Activity activity = fragment.getActivity();
        // The message format receives the limit as the string "4" and the localized megabyte unit.
        SMToast.makeText(activity, String.format(activity.getString(R.string.myproduct_product_exceeded_max_file_size), String.valueOf(MAX_POP_FILE_SIZE_MB), activity.getString(R.string.unit_mb)), Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the fragment is null, detached (no activity), or its activity is finishing or
     * destroyed, all cases where showing UI or starting activities would fail.
     */
    private static boolean isActivityFinished(Fragment fragment) {
        if (fragment == null) return true;
        Activity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
