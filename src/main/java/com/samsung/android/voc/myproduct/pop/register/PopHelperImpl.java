/*
 * Drives a proof-of-purchase section of a fragment layout: a purchase date button, and a receipt
 * image taken from the gallery or the camera. The constructor stores the mode and layout. initView
 * must then attach the fragment and wire the click handlers, and the fragment must forward
 * onActivityResult, onRequestPermissionsResult and onSaveInstanceState here. Choosing a date
 * enables the image button, which opens an agreement dialog and then a gallery/camera chooser.
 * Permission checks use request codes 3000 and 3001, and pick results come back as 100 and 102.
 * Chosen dates and images update the views and are reported to the optional PopHelperListener,
 * while destroy dismisses the dialogs and clears every field.
 */
package com.samsung.android.voc.myproduct.pop.register;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.pop.PopUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PopHelperImpl implements IPopHelper {

    /**
     * Upper bound on downsizing passes after a camera capture; each pass shrinks the target size
     * by 100 px per side more than the previous one.
     */
    private static final int MAX_DOWNSIZING_MULTIPLE_NUMBER = 10;
    /**
     * Request codes for the gallery pick and camera capture; onActivityResult and the launch calls
     * use the literals 100 and 102, so a change here must be made there too.
     */
    private static final int REQUEST_CODE_SELECT_GALLERY = 100;
    private static final int REQUEST_CODE_SELECT_CAMERA = 102;
    private IPopHelper.PopLayoutType mLayoutType;
    private ViewGroup mPopLayout;
    private DatePickerDialog mDatePickerDialog;
    private Dialog mPopAgreeDialog;
    private Dialog mPopAttachDialog;
    /**
     * Chosen purchase date; null until a date is set, and then getPurchaseDate reports -1. The
     * picker changes only year, month and day, so the time of day comes from when the calendar was
     * created or last set.
     */
    private Calendar mPoPDateCalendar;
    private Uri mPopImageUri;
    /**
     * Held weakly so the helper does not keep the fragment alive; getSafeFragment yields null
     * before initView or once the fragment is collected.
     */
    private WeakReference<Fragment> mFragment;
    private DatePickerDialog.OnDateSetListener mDateListener;
    /**
     * Absolute path of the temp file the camera writes to; set by createImageFile and read and
     * then cleared when a successful capture result arrives.
     */
    private String mCapturePopImageFilePath;

    /**
     * Optional; it may stay null, and every notification site checks for null first.
     */
    private PopHelperListener listener;

    public void setPopHelperListener(PopHelperListener popHelperListener){
        this.listener = popHelperListener;
    }

    /**
     * Only stores the mode and layout; no views are touched and no fragment is known until
     * initView runs.
     */
    public PopHelperImpl(final IPopHelper.PopLayoutType popLayoutType, final ViewGroup popLayout) {
        mLayoutType = popLayoutType;
        mPopLayout = popLayout;
    }

    @Override
    public long getPurchaseDate() {
        // -1 signals that no purchase date has been chosen yet.
        long time = -1L;
        if (mPoPDateCalendar != null) {
            time = mPoPDateCalendar.getTimeInMillis();
        }
        return time;
    }

    @Override
    public void setPurchaseDate(final long time) {
        if (mPoPDateCalendar == null) {
            mPoPDateCalendar = Calendar.getInstance();
        }
        // Also refreshes the date views, which in REGISTER and EDIT enables the image button;
        // unlike a pick in the date dialog, the listener is not notified here.
        mPoPDateCalendar.setTimeInMillis(time);
        updateDate(mPoPDateCalendar);
    }

    @Override
    public File getPopImageFile() {
        // Resolves the image to a local file. Remote http/https URIs yield null, and file URIs map
        // directly to their path. Other URIs go through PopUtil.getImageFilePath, and an empty or
        // null result from it also yields null.
        Uri imageUri;
        if ((imageUri = getPopImageUri()) == null) {
            return null;
        }
        if (URLUtil.isHttpsUrl(imageUri.toString()) || URLUtil.isHttpUrl(imageUri.toString())) {
            return null;
        }
        if (URLUtil.isFileUrl(imageUri.toString())) {
            return new File(imageUri.getPath());
        }

        final String realPathFromUri;
        if (!TextUtils.isEmpty((realPathFromUri = PopUtil.getImageFilePath(imageUri)))) {
            return new File(realPathFromUri);
        }
        return null;
    }

    @Override
    public Uri getPopImageUri() {
        return mPopImageUri;
    }

    @Override
    public void setPopImage(final Uri uri) {
        // Stored first because loadImage and the later size check read it back through
        // getPopImageUri.
        mPopImageUri = uri;
        loadImage(getPopImageUri());
    }

    @Override
    public void initView(final Fragment parent) {
        // Must run before any dialog or picker is shown, since they all reach the activity through
        // this reference.
        mFragment = new WeakReference<Fragment>(parent);
        switch (mLayoutType) {
            case REGISTER:
                setViewVisibility(R.id.popDateButton, true);
                break;
            case EDIT:
                setViewVisibility(R.id.popDateButton, true);
                break;
            // Detail mode hides the date, image and preview sections until updateDate or loadImage
            // reveals them once there is data.
            case DETAIL:
                setViewVisibility(R.id.popDateLayout, false);
                setViewVisibility(R.id.popImageLayout, false);
                setViewVisibility(R.id.popPreviewLayout, false);
                break;
            default:
                break;
        }
        // Both methods read mPopLayout directly, so the layout must be non-null here.
        initPopDateLayout();
        initPopImageLayout();
    }

    @Override
    public void destroy() {
        if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
            mDatePickerDialog.dismiss();
        }
        if (mPopAttachDialog != null && mPopAttachDialog.isShowing()) {
            mPopAttachDialog.dismiss();
        }
        if (mPopAgreeDialog != null && mPopAgreeDialog.isShowing()) {
            mPopAgreeDialog.dismiss();
        }
        // After this the layout type is null, so any later call that switches on it would throw;
        // the helper is not meant to be reused after destroy.
        mPopLayout = null;
        mDatePickerDialog = null;
        mPopAttachDialog = null;
        mPopAgreeDialog = null;
        mPoPDateCalendar = null;
        mDateListener = null;
        mLayoutType = null;
        mPopImageUri = null;
        mCapturePopImageFilePath = null;
        if (mFragment != null) {
            mFragment.clear();
            mFragment = null;
        }
        if (listener != null){
            listener = null;
        }
    }

    @Override
    public boolean isPopFileSizeExceeded() {
        File file = getPopImageFile();
        // Strictly greater than 4 × 1048576 = 4194304 bytes, so a file of exactly 4 MB passes; the
        // literal 4 matches MAX_POP_FILE_SIZE_MB used in the toast. Returns false when no local
        // file resolves, so remote or unresolvable images are never reported as too big.
        return file != null && file.exists() && 4L * MB_UNIT < file.length();
    }

    @Override
    public void showPopFileSizeExceedToast() {
        if (isActivityFinished()) return;

        Activity activity = getSafeFragment().getActivity();
        // The format string receives the limit number and the localized unit text as its two
        // arguments.
        SMToast.makeText(activity,
                String.format(activity.getString(R.string.myproduct_product_exceeded_max_file_size),
                        String.valueOf(MAX_POP_FILE_SIZE_MB),
                        activity.getString(R.string.unit_mb)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (mPoPDateCalendar != null) {
            // Each value is written only when it is set, so code that restores this state must
            // cope with missing keys.
            outState.putSerializable("purchaseDate", mPoPDateCalendar);
        }
        if (getPopImageUri() != null) {
            outState.putParcelable("receipt", getPopImageUri());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera capture result, the code passed when dispatchTakePictureIntent launches the
            // camera.
            case 102:
                // The capture path is set by createImageFile just before
                // the camera is launched.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mCapturePopImageFilePath)) {
                    // Shrink the captured image step by step until it fits the size limit
                    for (int decrement = 0; decrement < MAX_DOWNSIZING_MULTIPLE_NUMBER; decrement++) {
                        // Example with a 1080 × 2340 display: pass 0 saves at 1080 × 2340, pass 1
                        // at 980 × 2240, and pass 9, the last, at 180 × 1440. The loop stops as
                        // soon as the saved file is at most 4 MB.
                        int width = BitmapUtil.getDisplayWidthInPx();
                        int height = BitmapUtil.getDisplayHeightInPx();
                        BitmapUtil.saveDownSizingImage(mCapturePopImageFilePath, width - decrement * 100, height - decrement * 100);
                        Uri imageUri = Uri.fromFile(new File(mCapturePopImageFilePath));
                        // The image and the listener are updated on every pass, so the listener
                        // can be told about the same URI up to ten times before the loop ends.
                        setPopImage(imageUri);
                        if (listener != null){
                            listener.onLoadPurchaseImage(imageUri);
                        }


                        if (!isPopFileSizeExceeded()) {
                            break;
                        }
                    }
                    mCapturePopImageFilePath = null;
                }
                break;
            case 100:
                // Gallery pick; the returned content URI is stored as it is and resolved to a file
                // only when its size is checked.
                if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                    setPopImage(data.getData());
                    if (listener != null){
                        listener.onLoadPurchaseImage(data.getData());
                    }
                }
                break;
            // Receiving a permission request code here re-runs the permission check and, if it now
            // passes, resumes the camera action; 3001 does the same for the gallery.
            case 3000:
                if (checkCameraPermission()) {
                    dispatchTakePictureIntent();
                    break;
                }
                break;
            case 3001:
                if (checkStoragePermission()) {
                    openGallery();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3000:
                if (grantResults.length > 0) {
                    // 0 is PackageManager.PERMISSION_GRANTED; only the first result is read
                    // because each request here names a single permission.
                    if (grantResults[0] == 0) {
                        dispatchTakePictureIntent();
                        break;
                    }
                    SCareLog.d(TAG, "onRequestPermissionsResult : Camera permission is not granted.");
                    break;
                }
                break;
            case 3001:
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        openGallery();
                        break;
                    }
                    SCareLog.d(TAG, "onRequestPermissionsResult : Storage permission is not granted.");
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only REGISTER and EDIT make the date clickable; in DETAIL the date is display-only.
     */
    private void initPopDateLayout() {
        switch (mLayoutType) {
            case REGISTER:
            case EDIT:
                mPopLayout.findViewById(R.id.popDateButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        UsabilityLogger.eventLog(mLayoutType.mPageId, "EPR65");
                        showDatePicker();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initPopImageLayout() {
        switch (mLayoutType) {
            case REGISTER:
            case EDIT:
                // The image button starts disabled and becomes usable only when updateDate runs
                // after a date is set, so a date must be chosen before an image.
                enableButton((Button) mPopLayout.findViewById(R.id.popImageButton), false);
                mPopLayout.findViewById(R.id.popImageButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Different events are logged for adding a first image and for replacing
                        // an existing one.
                        UsabilityLogger.eventLog(mLayoutType.mPageId, mPopImageUri == null ? "EPR67" : "EPR66");
                        showPopAgreeDialog();
                    }
                });
                // Tapping the thumbnail opens the full preview; gotoPreview ignores the tap while
                // no image is set.
                mPopLayout.findViewById(R.id.popImageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        UsabilityLogger.eventLog(mLayoutType.mPageId, "EPR68");
                        gotoPreview();
                    }
                });
                break;
            // In DETAIL the same button only opens the preview, with no way to change the image.
            case DETAIL:
                ((Button) mPopLayout.findViewById(R.id.popImageButton)).setText(R.string.product_view_photo);
                mPopLayout.findViewById(R.id.popImageButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        UsabilityLogger.eventLog(mLayoutType.mPageId, "EPR68");
                        gotoPreview();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void showPopAgreeDialog() {
        if (isActivityFinished()) return;

        // Built once and reused on later taps; OK chains to the attach chooser, so the agreement
        // appears each time before the chooser.
        if (mPopAgreeDialog == null) {
            String view = BaseApplication.Companion.getInstance().getString(R.string.product_pop_agreement_dialog_message);
            mPopAgreeDialog = new AlertDialog.Builder(getSafeFragment().getActivity()).setMessage(view).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    showPopAttachDialog();
                }
            }).create();
        }
        mPopAgreeDialog.show();
    }

    private void showDatePicker() {
        if (isActivityFinished()) return;

        // Pre-selects the stored date, or today when none has been chosen.
        Calendar calendar = mPoPDateCalendar != null ? mPoPDateCalendar : Calendar.getInstance();

        if (mDateListener == null) {
            // Created once; it writes year, month and day into the shared calendar, refreshes the
            // views, and reports the resulting millis to the listener.
            mDateListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {

                    if (mPoPDateCalendar == null) {
                        mPoPDateCalendar = Calendar.getInstance();
                    }
                    mPoPDateCalendar.set(Calendar.YEAR, year);
                    mPoPDateCalendar.set(Calendar.MONTH, month);
                    mPoPDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDate(mPoPDateCalendar);
                    if (listener !=null){
                        listener.onLoadPurchaseDate(mPoPDateCalendar.getTimeInMillis());
                    }
                }
            };
        }
        // A new dialog is built on each tap so it opens on the current stored date; setMaxDate
        // blocks any date after now.
        mDatePickerDialog = new DatePickerDialog(mPopLayout.getContext(), mDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }

    private void showPopAttachDialog() {
        if (isActivityFinished()) return;

        if (mPopAttachDialog == null) {
            // Inflated without a parent because the dialog supplies one through setView.
            ViewGroup popAttachDialog = (ViewGroup) LayoutInflater.from(getSafeFragment().getActivity()).inflate(R.layout.myproduct_view_pop_attach_dialog, null);
            popAttachDialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    UsabilityLogger.eventLog(mLayoutType.mPageId, "EPR70", "Gallery");
                    if (checkStoragePermission()) {
                        openGallery();
                    }
                    // The chooser closes whether or not the permission check passed; while a
                    // permission request is pending, the action resumes from
                    // onRequestPermissionsResult.
                    mPopAttachDialog.dismiss();
                }
            });
            popAttachDialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    UsabilityLogger.eventLog(mLayoutType.mPageId, "EPR70", "Take picture");
                    if (checkCameraPermission()) {
                        dispatchTakePictureIntent();
                    }
                    mPopAttachDialog.dismiss();
                }
            });
            mPopAttachDialog = new AlertDialog.Builder(getSafeFragment().getActivity()).setView(popAttachDialog).setTitle(R.string.product_proof_of_purchase).create();
        }
        mPopAttachDialog.show();
    }

    /**
     * May return null before initView, after destroy, or after the fragment has been collected.
     */
    private Fragment getSafeFragment() {
        if (mFragment != null) {
            return mFragment.get();
        }
        return null;
    }

    /**
     * Null URIs are only logged, and the views stay as they were.
     */
    private void loadImage(final Uri imageUri) {
        if (imageUri == null) {
            SCareLog.d(TAG, "imageUri is null");
            return;
        }
        switch (mLayoutType) {
            case REGISTER:
            case EDIT:
                // Shows the preview and a progress indicator. Both Glide callbacks hide the
                // indicator but return false, so Glide still does its default handling, which
                // places the drawable into the image view on success.
                setViewVisibility(R.id.popPreviewLayout, true);
                setViewVisibility(R.id.loadingProgress, true);
                Glide.with(getSafeFragment())
                        .load(imageUri)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (!isActivityFinished()) {
                                    setViewVisibility(R.id.loadingProgress, false);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!isActivityFinished()) {
                                    setViewVisibility(R.id.loadingProgress, false);
                                }
                                return false;
                            }
                        })
                        .into((ImageView) mPopLayout.findViewById(R.id.popImageView));
                ((Button) mPopLayout.findViewById(R.id.popImageButton)).setText(R.string.product_change_photo);
                break;
            case DETAIL:
                ((Button) mPopLayout.findViewById(R.id.popImageButton)).setText(R.string.product_view_photo);
                // Detail mode reveals the image section only once an image exists.
                setViewVisibility(R.id.popImageLayout, true);
                break;
            default:
                break;
        }
    }

    private String getDisplayDateString(final Calendar calendar) {
        // Formats a four-digit year, two-digit month and two-digit day separated by dots, using
        // the default locale and time zone.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(calendar.getTimeInMillis()));
    }

    private void updateDate(final Calendar calendar) {
        switch (mLayoutType) {
            case REGISTER:
            case EDIT:
                ((Button) mPopLayout.findViewById(R.id.popDateButton)).setText(getDisplayDateString(calendar));
                // Setting a date is what enables the image button that initPopImageLayout
                // disabled.
                enableButton((Button) mPopLayout.findViewById(R.id.popImageButton), true);
                break;
            case DETAIL:
                ((TextView) mPopLayout.findViewById(R.id.popDateButton)).setText(getDisplayDateString(calendar));
                // Reveals the date section that initView hid in detail mode.
                setViewVisibility(R.id.popDateLayout, true);
                break;
            default:
                break;
        }
    }

    private void setViewVisibility(final int id, final boolean visibility) {
        // Does nothing once destroy has cleared the layout.
        if (mPopLayout != null) {
            mPopLayout.findViewById(id).setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    private void enableButton(final Button button, final boolean enable) {
        button.setEnabled(enable);
        // Disabled buttons are dimmed to 40% opacity as well as made unclickable.
        button.setAlpha(enable ? 1.0f : 0.4f);
    }

    private boolean isActivityFinished() {
        Fragment fragment = getSafeFragment();
        // Treats a missing fragment as finished, so guarded methods return early instead of
        // dereferencing null.
        if (fragment == null) {
            return true;
        }
        Activity activity = getSafeFragment().getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void openGallery() {
        // Picks from shared external images; the extras ask for a single local item, and the
        // result returns with request code 100.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        intent.putExtra("multi-pick", false);
        intent.putExtra("pick-max-item", 1);
        if (getSafeFragment() != null) {
            getSafeFragment().startActivityForResult(intent, 100);
        }
    }

    private void dispatchTakePictureIntent() {
        if (isActivityFinished()) return;

        // The device policy check runs here as well as in checkCameraPermission, because this
        // method is also called directly after a permission grant.
        if (!(SecUtilityWrapper.isMdmCameraEnabled(getSafeFragment().getActivity()))) {
            SMToast.makeText(getSafeFragment().getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }
        Activity activity = getSafeFragment().getActivity();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Restricted to one camera package; if no activity resolves, nothing is launched and no
        // message is shown.
        intent.setPackage("com.sec.android.app.camera");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // createImageFile records the path that is read back when result 102 arrives, so it
            // must run before the camera is launched.
            File file = createImageFile();
            if (file != null) {
                // The authority is the app package plus ".provider" and must match a FileProvider
                // the app declares; "output" is the MediaStore.EXTRA_OUTPUT key, so the camera
                // writes the full image to this file.
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", file);
                intent.putExtra("output", uri);
                getSafeFragment().startActivityForResult(intent, 102);
            }
        }
    }

    private boolean checkCameraPermission() {
        if (isActivityFinished()) return false;

        Activity activity = getSafeFragment().getActivity();

        if (!(SecUtilityWrapper.isMdmCameraEnabled(activity))) {
            SMToast.makeText(getSafeFragment().getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Runtime permissions exist only from API 23; request code 3000 ties this check to the
        // camera branches of both result callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.isPermissionAllowed(activity, getSafeFragment(),
                    activity.getString(R.string.permission_dialog_msg, activity.getString(R.string.myproduct_home_icon_my_products)),
                    3000, "android.permission.CAMERA")) {
                return false;
            }
        }

        return true;
    }

    private boolean checkStoragePermission() {
        if (isActivityFinished()) return false;

        Activity activity = getSafeFragment().getActivity();

        // Same flow as the camera check, with request code 3001 tied to the gallery branches and
        // no device policy check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.isPermissionAllowed(activity, getSafeFragment(),
                    activity.getString(R.string.permission_dialog_msg, activity.getString(R.string.myproduct_home_icon_my_products)),
                    3001, "android.permission.READ_EXTERNAL_STORAGE")) {
                return false;
            }
        }

        return true;
    }

    private File createImageFile() {
        // The timestamp prefix keeps file names from different captures apart.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + time + "_";

        // Placed in the app's external Pictures directory; a null result means the camera is not
        // launched.
        File image = BitmapUtil.createTempImageFile(imageFileName, BaseApplication.Companion.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        if (image == null) {
            SCareLog.e(TAG, "createImageFile() image file is null");
            return null;
        }
        // Remembered because the capture result is matched to its file only through this path.
        mCapturePopImageFilePath = image.getAbsolutePath();
        return image;
    }

    private void gotoPreview() {
        if (mPopImageUri != null && !isActivityFinished()) {
            Bundle args = new Bundle();
            // Uses the same "receipt" key that onSaveInstanceState writes.
            args.putParcelable("receipt", mPopImageUri);
            LinkCenter.Companion.getInstance().performLink(getSafeFragment().getActivity(),
                    ActionLink.MY_PRODUCT_POP_PREVIEW.toString(), args);
        }
    }
}
