/*
 * Manages a proof-of-purchase section inside a caller-supplied ViewGroup: a purchase date picked
 * through a date dialog and a receipt image chosen from the gallery or captured with the camera.
 * The constructor only stores the layout type and root view. initView must be called with the
 * hosting fragment before any click, dialog or image load, because those steps reach the activity
 * through a weak reference to that fragment. The host forwards onActivityResult and
 * onRequestPermissionsResult, so gallery picks (100), camera captures (102) and permission answers
 * (3000, 3001) end in setPopImage or resume the pending action. The date and image URI are kept in
 * two fields, written out by onSaveInstanceState and cleared by destroy, which also dismisses open
 * dialogs.
 */
package com.samsung.android.voc.myproduct.pop;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The PopLayoutType passed in decides, in every switch below, which views are shown, which
 * listeners are attached and what the main button says.
 */
public class PopHelperImpl implements IPopHelper
{
    /**
     * Root of every findViewById lookup in this class. setViewVisibility and setVisiblePop skip
     * work once destroy has set it to null.
     */
    private ViewGroup mPopLayout;
    /**
     * Replaced by a new dialog on each showDatePicker call, unlike the agree and attach dialogs,
     * which are built once and reused.
     */
    private DatePickerDialog mDatePickerDialog;
    private Dialog mPopAgreeDialog;
    private Dialog mPopAttachDialog;
    /**
     * Created once by the first showDatePicker call and shared by every later picker, so all of
     * them write into the same calendar field.
     */
    private DatePickerDialog.OnDateSetListener mDateListener;

    // pop purchase date
    private Calendar mPoPDateCalendar;
    private WeakReference<Fragment> mFragment;
    /**
     * Absolute path of the temp file made by createImageFile just before the camera starts. The
     * request-102 result reads it, and it is cleared once that result has been handled.
     */
    private String mCapturePopImageFilePath;
    /**
     * May be an http(s), file or content URI. getPopImageFile resolves a local file for each of
     * these kinds differently.
     */
    private Uri mPopImageUri;
    private PopLayoutType mLayoutType;

    /**
     * Limit in megabytes, compared in bytes: 4 * 1024 * 1024 = 4,194,304.
     */
    private static final int PROOF_OF_PURCHASE_SIZE_MB = 4;
    /**
     * Used both as the permission request code and as an onActivityResult code. Either path
     * resumes the camera or gallery step.
     */
    private static final int CAMERA_PERMISSION = 3000;
    private static final int PHOTO_GALLERY_PERMISSION = 3001;

    public PopHelperImpl(@NonNull final PopLayoutType layoutType, @NonNull final ViewGroup popLayout)
    {
        this.mLayoutType = layoutType;
        this.mPopLayout = popLayout;
    }

    @Override
    public long getPurchaseDate()
    {
        // -1 means no date has been set or picked yet.
        return this.mPoPDateCalendar == null ? -1 : this.mPoPDateCalendar.getTimeInMillis();
    }

    @Override
    public void setPurchaseDate(long purchaseDate)
    {
        // The calendar is created lazily. updateDate then rewrites the date view and, in REGISTER
        // or EDIT, enables the attach button, so this needs initView to have run and destroy not
        // yet.
        if (this.mPoPDateCalendar == null)
        {
            this.mPoPDateCalendar = Calendar.getInstance();
        }
        this.mPoPDateCalendar.setTimeInMillis(purchaseDate);
        updateDate(this.mPoPDateCalendar);
    }

    @Nullable
    @Override
    public File getPopImageFile()
    {
        final Uri popImageFileUri = getPopImageUri();
        if (popImageFileUri == null || URLUtil.isHttpsUrl(popImageFileUri.toString())
                || URLUtil.isHttpUrl(popImageFileUri.toString()))
        {
            return null;
        }

        if (URLUtil.isFileUrl(popImageFileUri.toString()))
        {
            return new File(popImageFileUri.getPath());
        }

        final String column = MediaStore.Images.Media.DATA;
        final String[] proj = { column };

        // Starts empty, so a null cursor or an empty result falls through to a null return.
        String path = "";
        Cursor c = VocApplication.getVocApplication().getContentResolver().query(getPopImageUri(), proj,
                null, null, null);
        if (c != null)
        {
            try
            {
                // Throws if the provider has no DATA column. The finally block still closes the
                // cursor. Only the first row is read.
                int columnIndex = c.getColumnIndexOrThrow(column);
                if (c.moveToFirst())
                {
                    path = c.getString(columnIndex);
                }
            } finally
            {
                c.close();
            }
        }

        return !TextUtils.isEmpty(path) ? new File(path) : null;
    }

    @Nullable
    public Uri getPopImageUri()
    {
        return this.mPopImageUri;
    }

    @Override
    public void setPopImage(@NonNull final Uri popImageUri)
    {
        // The URI is stored before loading, so later calls to getPopImageFile and gotoPreview see
        // the new image.
        this.mPopImageUri = popImageUri;
        loadImage(getPopImageUri());
    }

    @Override
    public void initView(@NonNull final Fragment fragment)
    {
        // Dialogs, toasts, Glide loads and intent launches started later all obtain the activity
        // from this fragment.
        this.mFragment = new WeakReference<>(fragment);

        // REGISTER shows the date button and hides the image info. EDIT shows both. DETAIL hides
        // the date info and the image areas until updateDate or loadImage reveals them.
        switch (this.mLayoutType)
        {
            case REGISTER:
                setViewVisibility(R.id.proof_of_purchase_date, true);
                setViewVisibility(R.id.pop_image_info, false);
                break;
            case EDIT:
                setViewVisibility(R.id.proof_of_purchase_date, true);
                setViewVisibility(R.id.pop_image_info, true);
                break;
            case DETAIL:
                setViewVisibility(R.id.pop_date_info, false);
                setViewVisibility(R.id.proof_image_layout, false);
                setViewVisibility(R.id.proof_image_edit_layout, false);
                setViewVisibility(R.id.pop_image_info, false);
                break;
            default:

        }

        // The listeners are attached after the visibility changes, and both steps depend on
        // mLayoutType.
        initPopDateLayout();
        initPopImageLayout();
    }

    @Override
    public void destroy()
    {
        // Open dialogs are dismissed before their references are dropped, so no dialog window
        // stays attached to the finishing activity.
        if (this.mDatePickerDialog != null && this.mDatePickerDialog.isShowing())
        {
            this.mDatePickerDialog.dismiss();
        }

        if (this.mPopAttachDialog != null && this.mPopAttachDialog.isShowing())
        {
            this.mPopAttachDialog.dismiss();
        }

        if (this.mPopAgreeDialog != null && this.mPopAgreeDialog.isShowing())
        {
            this.mPopAgreeDialog.dismiss();
        }

        // After this the helper cannot be reused: the switches on mLayoutType and the lookups
        // through mPopLayout would meet null.
        this.mPopLayout = null;
        this.mDatePickerDialog = null;
        this.mPopAttachDialog = null;
        this.mPopAgreeDialog = null;
        this.mPoPDateCalendar = null;
        this.mDateListener = null;
        this.mLayoutType = null;
        this.mPopImageUri = null;
        this.mCapturePopImageFilePath = null;

        if (this.mFragment != null)
        {
            this.mFragment.clear();
            this.mFragment = null;
        }
    }

    @Override
    public void setVisiblePop(boolean visible)
    {
        if (this.mPopLayout != null)
        {
            // GONE rather than INVISIBLE, so the hidden section takes no space in its parent.
            this.mPopLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isPopFileSizeExceeded()
    {
        // The file must exist and be strictly larger than 4,194,304 bytes. A file of exactly 4 MB
        // passes. A remote or unresolvable URI gives null and therefore false.
        final File file = getPopImageFile();
        return file != null && file.exists()
                && PROOF_OF_PURCHASE_SIZE_MB * 1024 * 1024 < file.length();
    }

    @Override
    public void showPopFileSizeExceedToast()
    {
        // The format string receives "4" and the localized unit text as its two arguments.
        if (!isActivityFinished())
        {
            final Activity activity = getSafeFragment().getActivity();
            Toast.makeText(
                    activity,
                    String.format(
                            getSafeFragment().getActivity().getString(
                                    R.string.file_size_exceeded_error_message),
                            String.valueOf(PROOF_OF_PURCHASE_SIZE_MB),
                            activity.getString(com.samsung.android.loyalty.R.string.unit_mb)),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saved under "purchaseDate" (Calendar is Serializable) and "receipt". The caller restores
        // from the same keys, and "receipt" is also the key gotoPreview uses.
        if (this.mPoPDateCalendar != null)
        {
            outState.putSerializable("purchaseDate", this.mPoPDateCalendar);
        }

        if (getPopImageUri() != null)
        {
            outState.putParcelable("receipt", getPopImageUri());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 100 is the gallery pick and 102 the camera capture. The permission codes cover a return
        // from a screen started with those codes.
        switch (requestCode)
        {
            case 100: {
                // The gallery returns the picked image as the intent's data URI.
                if (resultCode == Activity.RESULT_OK && data.getData() != null)
                {
                    setPopImage(data.getData());
                }
                break;
            }

            case 102: {
                // Camera output was written to the path recorded by createImageFile, not returned
                // in the intent.
                if (resultCode == Activity.RESULT_OK
                        && !TextUtils.isEmpty(this.mCapturePopImageFilePath))
                {
                    // Up to ten passes, each shrinking the target by 100 px per side. On a
                    // 1080x2220 display the passes use 1080x2220, then 980x2120, and so on down to
                    // 180x1320. If the file still exceeds the limit after pass ten, that last
                    // image remains set.
                    for (int i = 0; i < 10; i++)
                    {
                        int width = BitmapUtil.getDisplayWidthInPx() - (100 * i);
                        int height = BitmapUtil.getDisplayHeightInPx() - (100 * i);

                        BitmapUtil.saveDownSizingImage(this.mCapturePopImageFilePath, width, height);
                        // Each pass re-sets the same file URI, which starts a new Glide load.
                        setPopImage(Uri.fromFile(new File(this.mCapturePopImageFilePath)));

                        // 사이즈 내에 안들어오면 계속 사이즈 줄여 저장하여 setPopImage() 호출.
                        if (!isPopFileSizeExceeded())
                        {
                            break;
                        }
                    }

                    // Cleared so a later result cannot resize the same file again.
                    this.mCapturePopImageFilePath = null;
                }
                break;
            }

            case CAMERA_PERMISSION: {
                // The check runs again. If permission is now granted, the camera step continues
                // where the attach dialog left off.
                if (checkCameraPermission())
                {
                    dispatchTakePictureIntent();
                }
                break;
            }

            case PHOTO_GALLERY_PERMISSION: {
                if (checkStoragePermission())
                {
                    openGallery();
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        // Each request asks for exactly one permission, so only the first grant result is
        // examined. An empty array (a cancelled request) does nothing.
        switch (requestCode)
        {
            case CAMERA_PERMISSION: {
                if (grantResults.length > 0)
                {
                    int result = grantResults[0];
                    if (result == PackageManager.PERMISSION_GRANTED)
                    {
                        dispatchTakePictureIntent();
                    } else
                    {
                        Log.d(TAG, "onRequestPermissionsResult : Camera permission is not granted.");
                    }
                }
                break;
            }
            case PHOTO_GALLERY_PERMISSION: {
                if (grantResults.length > 0)
                {
                    int result = grantResults[0];
                    if (result == PackageManager.PERMISSION_GRANTED)
                    {
                        openGallery();
                    } else
                    {
                        Log.d(TAG, "onRequestPermissionsResult : Storage permission is not granted.");
                    }
                }
                break;
            }
        }
    }

    private void initPopDateLayout()
    {
        // Only REGISTER and EDIT make the date tappable. DETAIL shows the date as text.
        switch (this.mLayoutType)
        {
            case REGISTER:
            case EDIT:

                this.mPopLayout.findViewById(R.id.proof_of_purchase_date).setOnClickListener(
                        new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                // Event logs are tagged with the page id of the current layout
                                // type.
                                VocApplication.eventLog(PopHelperImpl.this.mLayoutType.mPageId,
                                        "EPR65");
                                showDatePicker();
                            }
                        });

                break;
            case DETAIL:
                break;
            default:

        }
    }

    private void initPopImageLayout()
    {
        switch (this.mLayoutType)
        {
            case REGISTER:
            case EDIT:
                // The attach button starts disabled. updateDate enables it, so a date must be
                // chosen before an image can be attached.
                enableButton((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase), false);

                this.mPopLayout.findViewById(R.id.proof_of_purchase).setOnClickListener(
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // The event code differs depending on whether an image has already
                                // been chosen.
                                VocApplication.eventLog(
                                        PopHelperImpl.this.mLayoutType.mPageId,
                                        PopHelperImpl.this.mPopImageUri == null ? "EPR67"
                                                : "EPR66");
                                showPopAgreeDialog();
                            }
                        });

                // Tapping the thumbnail opens the preview of the current image.
                this.mPopLayout.findViewById(R.id.proof_image).setOnClickListener(
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                VocApplication.eventLog(PopHelperImpl.this.mLayoutType.mPageId, "EPR68");
                                gotoPreview();
                            }
                        });
                break;
            case DETAIL:
                ((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase)).setText(R.string.confirm);
                this.mPopLayout.findViewById(R.id.proof_of_purchase).setOnClickListener(
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                VocApplication.eventLog(PopHelperImpl.this.mLayoutType.mPageId, "EPR68");
                                gotoPreview();
                            }
                        });
                break;

            default:

        }

    }

    private void showPopAgreeDialog()
    {
        // The dialog is built once and reused. Agreeing leads to the attach dialog. No negative
        // button is set.
        if (!isActivityFinished())
        {
            if (this.mPopAgreeDialog == null)
            {
                final String message = VocApplication.getVocApplication().getString(
                        R.string.pop_confirm_popup_msg);
                this.mPopAgreeDialog = new AlertDialog.Builder(
                        getSafeFragment().getActivity()).setMessage(message)
                        .setPositiveButton(R.string.button_agree, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                showPopAttachDialog();
                            }
                        }).create();
            }

            this.mPopAgreeDialog.show();
        }
    }

    private void showDatePicker()
    {
        if (!isActivityFinished())
        {
            // The picker opens on the stored date or, if none is stored, today. Both Calendar and
            // DatePicker use zero-based months, so values pass through unchanged.
            Calendar calendar = this.mPoPDateCalendar == null ? Calendar.getInstance()
                    : this.mPoPDateCalendar;

            if (this.mDateListener == null)
            {
                this.mDateListener = new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        // Creates the calendar if needed, then overwrites only year, month and
                        // day, keeping the time of day from the earlier value or from creation.
                        if (PopHelperImpl.this.mPoPDateCalendar == null)
                        {
                            PopHelperImpl.this.mPoPDateCalendar = Calendar.getInstance();
                        }

                        PopHelperImpl.this.mPoPDateCalendar.set(Calendar.YEAR, year);
                        PopHelperImpl.this.mPoPDateCalendar.set(Calendar.MONTH, month);
                        PopHelperImpl.this.mPoPDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        PopHelperImpl.this.updateDate(PopHelperImpl.this.mPoPDateCalendar);
                    }
                };
            }

            // Uses the layout's context rather than the fragment's, so it does not depend on the
            // weak reference once initView is done.
            this.mDatePickerDialog = new DatePickerDialog(this.mPopLayout.getContext(),
                    this.mDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Dates after the current moment cannot be picked.
            this.mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            this.mDatePickerDialog.show();
        }
    }

    private void showPopAttachDialog()
    {
        if (!isActivityFinished())
        {
            // Built once. Each option checks its permission first. When that check returns false,
            // the action is resumed later through onRequestPermissionsResult or onActivityResult
            // with the matching code. The dialog closes either way.
            if (this.mPopAttachDialog == null)
            {
                final ViewGroup contentView = (ViewGroup) LayoutInflater.from(
                        getSafeFragment().getActivity())
                        .inflate(R.layout.proof_of_purchase_attach_dialog, null);

                contentView.findViewById(com.samsung.android.community.R.id.gallery)
                        .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        VocApplication.eventLog(PopHelperImpl.this.mLayoutType.mPageId, "EPR70",
                                "Gallery");
                        if (checkStoragePermission())
                        {
                            openGallery();
                        }

                        PopHelperImpl.this.mPopAttachDialog.dismiss();
                    }
                });

                contentView.findViewById(com.samsung.android.community.R.id.camera)
                        .setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        VocApplication.eventLog(PopHelperImpl.this.mLayoutType.mPageId, "EPR70",
                                "Take picture");
                        if (checkCameraPermission())
                        {
                            dispatchTakePictureIntent();
                        }
                        PopHelperImpl.this.mPopAttachDialog.dismiss();
                    }
                });

                this.mPopAttachDialog = new AlertDialog.Builder(
                        getSafeFragment().getActivity()).setView(contentView)
                        .setTitle(com.samsung.android.loyalty.R.string.product_proof_of_purchase).create();
            }
            this.mPopAttachDialog.show();
        }
    }

    /**
     * Returns null before initView, after destroy, or once the fragment has been collected.
     */
    private Fragment getSafeFragment()
    {
        return this.mFragment != null ? this.mFragment.get() : null;
    }

    private void loadImage(Uri imageUri)
    {
        // A null URI only logs a message, so the views keep their previous state.
        if (imageUri == null)
        {
            Log.d(TAG, "imageUri is null");
            return;
        }

        switch (this.mLayoutType)
        {
            case REGISTER:
            case EDIT:
                // The progress view is shown before loading and hidden in both Glide callbacks,
                // but only while the activity is alive.
                setViewVisibility(R.id.proof_image_edit_layout, true);
                setViewVisibility(R.id.proof_image_progress, true);

                // Binding the request to the fragment ties the load to that fragment's lifecycle.
                Glide.with(getSafeFragment()).load(imageUri)
                        .listener(new RequestListener<Uri, GlideDrawable>()
                        {
                            @Override
                            public boolean onException(Exception e, Uri model,
                                    com.bumptech.glide.request.target.Target<GlideDrawable> target,
                                    boolean isFirstResource)
                            {
                                if (!isActivityFinished())
                                {
                                    setViewVisibility(R.id.proof_image_progress, false);
                                }

                                // Returning false lets Glide continue with its default handling of
                                // the error or result.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Uri model,
                                    com.bumptech.glide.request.target.Target<GlideDrawable> target,
                                    boolean isFromMemoryCache, boolean isFirstResource)
                            {
                                if (!isActivityFinished())
                                {
                                    setViewVisibility(R.id.proof_image_progress, false);
                                }
                                return false;
                            }
                        }).into((ImageView) this.mPopLayout.findViewById(R.id.proof_image));

                ((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase)).setText(R.string.change);
                break;
            // DETAIL loads no image here. It only reveals the image area and info and relabels the
            // button.
            case DETAIL:
                ((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase)).setText(R.string.confirm);
                setViewVisibility(R.id.proof_image_layout, true);
                setViewVisibility(R.id.pop_image_info, true);
                break;

            default:

        }

    }

    private String getDisplayDateString(@NonNull final Calendar calendar)
    {
        // Zero-padded fields in the default locale and time zone, so month 3, day 5 print as
        // 03.05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    private void updateDate(@NonNull final Calendar calendar)
    {
        // REGISTER and EDIT write the date onto the date button and enable the attach button.
        // DETAIL writes the date and reveals the date info row.
        switch (this.mLayoutType)
        {
            case REGISTER:
            case EDIT:
                ((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase_date))
                        .setText(getDisplayDateString(calendar));
                enableButton((Button) this.mPopLayout.findViewById(R.id.proof_of_purchase), true);
                break;
            case DETAIL:
                ((TextView) this.mPopLayout.findViewById(R.id.proof_of_purchase_date))
                        .setText(getDisplayDateString(calendar));
                setViewVisibility(R.id.pop_date_info, true);
                break;
            default:
        }
    }

    private void setViewVisibility(@IdRes final int id, final boolean visible)
    {
        if (this.mPopLayout != null)
        {
            // Expects the id to exist in the inflated layout.
            this.mPopLayout.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void enableButton(@NonNull final Button button, final boolean enable)
    {
        button.setEnabled(enable);
        // A disabled button is drawn at 40 percent opacity.
        button.setAlpha(enable ? 1 : 0.4f);
    }

    /**
     * True when no fragment is held, or its activity is missing, finishing or destroyed. Every
     * dialog, toast and intent path checks this first.
     */
    private boolean isActivityFinished()
    {
        if (getSafeFragment() != null)
        {
            Activity activity = getSafeFragment().getActivity();
            return activity == null || activity.isFinishing() || activity.isDestroyed();
        }
        return true;
    }

    private void openGallery()
    {
        // Single-image pick from external storage. The result comes back as request 100.
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra("multi-pick", false);
        intent.putExtra("pick-max-item", 1);
        if (getSafeFragment() != null)
        {
            getSafeFragment().startActivityForResult(intent, 100);
        }
    }

    private void dispatchTakePictureIntent()
    {
        if (!isActivityFinished())
        {
            // When SecUtilityWrapper.isMdmCameraEnabled returns false, only a toast is shown and
            // no intent is sent.
            if (!SecUtilityWrapper.isMdmCameraEnabled(getSafeFragment().getActivity()))
            {
                Toast.makeText(getSafeFragment().getActivity(),
                        "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            } else
            {
                Activity activity = getSafeFragment().getActivity();

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The intent is limited to one camera package. If no activity resolves it, nothing
                // happens and nothing is shown.
                takePictureIntent.setPackage("com.sec.android.app.camera");
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null)
                {
                    // createImageFile also records mCapturePopImageFilePath, which the request-102
                    // result depends on. The FileProvider authority must match the provider
                    // declared for this package.
                    File photoFile = createImageFile();

                    if (photoFile != null)
                    {
                        Uri tempUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                                activity.getApplicationContext().getPackageName() + ".provider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

                        getSafeFragment().startActivityForResult(takePictureIntent, 102);
                    }
                }
            }
        }
    }

    /**
     * Returns false when the activity is gone or SecUtilityWrapper.isMdmCameraEnabled rejects the
     * camera. From Android M, Utility.isPermissionAllowed is consulted with CAMERA_PERMISSION, the
     * code that onRequestPermissionsResult and onActivityResult handle. Below M it returns true.
     */
    private boolean checkCameraPermission()
    {
        if (!isActivityFinished())
        {
            final Activity activity = getSafeFragment().getActivity();
            if (!SecUtilityWrapper.isMdmCameraEnabled(activity))
            {
                Toast.makeText(getSafeFragment().getActivity(),
                        "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (!Utility.isPermissionAllowed(activity, getSafeFragment(),
                        activity.getString(com.samsung.android.loyalty.R.string.permission_dialog_msg,
                        activity.getString(R.string.app_name)), CAMERA_PERMISSION,
                        new String[]{Manifest.permission.CAMERA}))
                {
                    return false;
                }

            }

            return true;
        }

        return false;
    }

    /**
     * Same pattern as checkCameraPermission, but for READ_EXTERNAL_STORAGE and without the
     * SecUtilityWrapper check.
     */
    private boolean checkStoragePermission()
    {
        if (!isActivityFinished())
        {
            final Activity activity = getSafeFragment().getActivity();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (!Utility.isPermissionAllowed(activity, getSafeFragment(),
                        activity.getString(com.samsung.android.loyalty.R.string.permission_dialog_msg,
                        activity.getString(R.string.app_name)), PHOTO_GALLERY_PERMISSION,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}))
                {
                    return false;
                }

            }
            return true;
        }
        return false;
    }

    @Nullable
    private File createImageFile()
    {
        // The name gets a timestamp prefix. The file goes in the app-specific pictures folder,
        // which getExternalFilesDir may return as null when storage is unavailable.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = VocApplication.getVocApplication().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);

        File image = BitmapUtil.createTempImageFile(imageFileName, storageDir);

        // A null file leaves the capture path unchanged, and dispatchTakePictureIntent then
        // launches nothing.
        if (image == null)
        {
            Log.e(TAG, "createImageFile() image file is null");
        } else
        {
            mCapturePopImageFilePath = image.getAbsolutePath();
        }

        return image;
    }

    private void gotoPreview()
    {
        // Needs a chosen image and a live activity. The URI is passed under "receipt", the same
        // key onSaveInstanceState uses.
        if (this.mPopImageUri == null || isActivityFinished())
        {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelable("receipt", this.mPopImageUri);
        ActionLinkManager.performActionLinkUri(getSafeFragment().getActivity(),
                ActionLink.MY_PRODUCT_POP_PREVIEW.toString(), bundle);
    }

}
