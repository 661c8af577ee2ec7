/*
 * Shows and edits the proof-of-purchase details (date and receipt image) of one product,
 * identified by the "productId" argument. init obtains a ProductDetailViewModel scoped to the host
 * activity and binds its LiveData into the layout, and initEventObserver then turns the view
 * model's event stream into dialogs, a date picker, a receipt preview, or touch blocking while an
 * edit request runs. The image flow runs a consent dialog, then an attach dialog, then a
 * permission request or a return from settings, then onActivityResult, which hands the chosen
 * image back through changePopImage. When the argument is missing, mViewModel stays null, so
 * events are never observed and the edit menu item stays hidden.
 */
package com.samsung.android.voc.myproduct.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentProductDetailPopBinding;
import com.samsung.android.voc.myproduct.pop.PopUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

/**
 * A configuration Fragment for user to setup products of proof of purchase in detail page.
 */
public class PurchaseInfoFragment extends BaseFragment {
    private static final String TAG = PurchaseInfoFragment.class.getSimpleName();
    /**
     * Gallery and camera result codes; they must stay different from 3000 and 3001, which
     * onActivityResult treats as returns from the permission settings screens.
     */
    private static final int REQUEST_CODE_SELECT_GALLERY = 100;
    private static final int REQUEST_CODE_SELECT_CAMERA = 102;

    /**
     * Created in onCreateView; init writes into it, so init has to run after the view exists.
     */
    private MyproductFragmentProductDetailPopBinding mBinding;
    /**
     * Shared with the host activity; null when no "productId" argument was given, and again after
     * onDestroy.
     */
    private ProductDetailViewModel mViewModel;
    /**
     * Only the most recently shown dialog is kept here, and that one is the dialog dismissed in
     * onDestroy.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = MyproductFragmentProductDetailPopBinding.inflate(inflater);

        if (getContext() != null) {
            String title = getContext().getString(R.string.product_detail_title);
            setTitle(title);
            updateActionBar();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first because initEventObserver subscribes to the view model that init
        // creates.
        init(getArguments());
        if (mViewModel != null) {
            initEventObserver();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_one_button, menu);
        MenuItem item = menu.findItem(R.id.action_btn_first);
        item.setTitle(R.string.product_detail_menu_edit);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.app_bar_ic_edit);
        drawable.setTint(ContextCompat.getColor(getContext(), R.color.text_color_common_2));
        item.setIcon(drawable);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_btn_first);
        // The display-type observer calls invalidateOptionsMenu, which reruns this check, so the
        // edit button appears only in DETAIL mode.
        item.setVisible(mViewModel != null && mViewModel.getDisplayTypeLiveData().getValue() == ProductDetailViewModel.DisplayType.DETAIL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_btn_first) {
            UsabilityLogger.eventLog("SPR2", "EPR23");
            // The resulting display-type change invalidates the menu, which hides this item while
            // editing.
            mViewModel.changeDisplayType(ProductDetailViewModel.DisplayType.EDIT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The inline comments label 3001 as storage and 3000 as camera; only the first grant
        // result is checked, and 0 is PackageManager.PERMISSION_GRANTED, while an empty array (a
        // cancelled request) does nothing.
        switch (requestCode) {
            case 3001: // storage permission request
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        SCareLog.d(TAG, "[onRequestPermissionsResult] : Storage permission is granted.");
                        PopUtil.openGallery(this, REQUEST_CODE_SELECT_GALLERY);
                    } else {
                        SCareLog.d(TAG, "[onRequestPermissionsResult] : Storage permission is not granted.");
                    }
                }
                break;
            case 3000: // camera permission request
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        SCareLog.d(TAG, "[onRequestPermissionsResult] : Camera permission is granted.");
                        // A new temp file is created before the camera starts; the view model
                        // keeps its path for the REQUEST_CODE_SELECT_CAMERA result.
                        PopUtil.dispatchTakePictureIntent(this, mViewModel.createTempCaptureFile(), REQUEST_CODE_SELECT_CAMERA);
                    } else {
                        SCareLog.d(TAG, "[onRequestPermissionsResult] : Camera permission is not granted.");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SELECT_GALLERY:
                if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                    mViewModel.changePopImage(data.getData());
                }
                break;
            case REQUEST_CODE_SELECT_CAMERA:
                // The photo is read back from the temp path the view model holds, shrunk in place
                // to the display size, and set as the image through a file Uri; the path is then
                // cleared so a later result cannot reuse it.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mViewModel.getTempCaptureFilePath())) {
                    BitmapUtil.saveDownSizingImage(mViewModel.getTempCaptureFilePath(), BitmapUtil.getDisplayWidthInPx(), BitmapUtil.getDisplayHeightInPx());
                    mViewModel.changePopImage(Uri.fromFile(new File(mViewModel.getTempCaptureFilePath())));
                    mViewModel.clearTempCaptureFilePath();
                }
                break;
            // Returning from the settings screen gives no grant results, so the permission is
            // checked again here.
            case 3001: // returned from storage permission settings
                if (PopUtil.checkStoragePermission(this)) {
                    SCareLog.d(TAG, "[onActivityResult] : Storage permission is granted.");
                    PopUtil.openGallery(this, REQUEST_CODE_SELECT_GALLERY);
                } else {
                    SCareLog.d(TAG, "[onActivityResult] : Storage permission is not granted.");
                }
                break;
            case 3000: // returned from camera permission settings
                if (PopUtil.checkCameraPermission(this)) {
                    SCareLog.d(TAG, "[onActivityResult] : Camera permission is granted.");
                    PopUtil.dispatchTakePictureIntent(this, mViewModel.createTempCaptureFile(), REQUEST_CODE_SELECT_CAMERA);
                } else {
                    SCareLog.d(TAG, "[onActivityResult] : Camera permission is not granted.");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both early returns leave mViewModel null, and onActivityCreated then skips
     * initEventObserver.
     */
    private void init(Bundle args) {
        if (isActivityFinished()) {
            return;
        }

        if (args == null || !args.containsKey("productId")) {
            return;
        }

        // Because the provider is scoped to the activity, the factory runs only when no
        // ProductDetailViewModel exists there yet; if one exists, it is returned with the product
        // id it was created with.
        mViewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ProductDetailViewModel(BaseApplication.Companion.getInstance(), args.getLong("productId", -1L));
            }
        }).get(ProductDetailViewModel.class);

        mBinding.setViewModel(mViewModel);
        // Each observer copies a LiveData value into a binding variable, and the layout reacts
        // through data binding.
        mViewModel.getPopLiveData().observe(this, popData -> mBinding.setPopData(popData));
        mViewModel.getDisplayTypeLiveData().observe(this, displyingType -> {
            // Rebuilds the menu so that onPrepareOptionsMenu shows or hides the edit item for the
            // new mode.
            getActivity().invalidateOptionsMenu();
            mBinding.setDisplayType(displyingType);
        });
        mViewModel.getIsApiRequestingData().observe(this, isRequesting -> mBinding.setIsApiRequesting(isRequesting));
    }

    private void initEventObserver() {
        // Events are pairs of an event type and an optional payload; the subscription is passed to
        // bindTo with the CREATED state, and results arrive on the main thread, where the dialog
        // and window calls below must run.
        bindTo(Lifecycle.State.CREATED, mViewModel.getEventObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventTypes -> {
                    if (isActivityFinished()) {
                        return;
                    }

                    ProductDetailViewModel.EventType eventType = eventTypes.first;
                    Object data = eventTypes.second;

                    if (eventType == null) {
                        return;
                    }

                    SCareLog.d(TAG, "receive eventType : " + eventType);
                    switch (eventType) {
                        case CLICK_CHANGE_PHOTO:
                            showPopAgreeDialog();
                            return;
                        case CLICK_CHANGE_DATE:
                            showDatePicker();
                            return;
                        case CLICK_POP_PREVIEW:
                            gotoPopImagePreview();
                            return;
                        case EDIT_REQUEST:
                            // Blocks touches on the whole window until EDIT_SUCCESS or
                            // EDIT_API_EXCEPTION arrives; the error handler below also unblocks
                            // it, so a failed stream does not leave the screen frozen.
                            enableActivityClick(false);
                            return;
                        case EDIT_SUCCESS:
                            enableActivityClick(true);
                            return;
                        case EDIT_API_EXCEPTION:
                            enableActivityClick(true);
                            // Only a CareApiException payload gets a user-facing error; any other
                            // payload just restores touch input.
                            if (data instanceof CareApiException) {
                                handleException((CareApiException) data);
                            }
                            return;
                        default:
                            return;
                    }
                }, throwable -> {
                    if (isActivityFinished()) {
                        return;
                    }

                    SCareLog.e(TAG, throwable.getMessage(), throwable);
                    enableActivityClick(true);
                }));
    }

    private void showDatePicker() {
        if (isActivityFinished()) {
            return;
        }
        PurchaseInfoData popData = mViewModel.getPopLiveData().getValue();
        // The picker opens on the stored date, or on today when there is no data or the date is
        // not positive.
        Calendar calendar = Calendar.getInstance();
        if (popData != null && popData.getPopDate() > 0) {
            calendar.setTimeInMillis(popData.getPopDate());
        }

        mDialog = PopUtil.getDatePicker(this, calendar, (view, year, month, day) -> {
            // Starts from the current time and replaces only the year, month and day, so the
            // current time of day is kept; month is 0-based as given by the picker, for example 5
            // March arrives as month 2.
            Calendar finalCalendar = Calendar.getInstance();
            finalCalendar.set(Calendar.YEAR, year);
            finalCalendar.set(Calendar.MONTH, month);
            finalCalendar.set(Calendar.DAY_OF_MONTH, day);
            mViewModel.changeDate(finalCalendar.getTimeInMillis());
        });
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void showPopAgreeDialog() {
        // Two steps: a consent dialog first, then, on its positive click, an attach dialog that
        // offers gallery or camera with the two request codes; the temp file is created up front
        // for the camera option.
        mDialog = PopUtil.getPopAgreeDialog(this, (dialog, which) -> {
            dialog.dismiss();
            File tempImageFile = mViewModel.createTempCaptureFile();
            mDialog = PopUtil.getPopImageAttachDialog(
                    this,
                    tempImageFile,
                    REQUEST_CODE_SELECT_GALLERY,
                    REQUEST_CODE_SELECT_CAMERA,
                    "SPR3");
            if (mDialog != null) {
                mDialog.show();
            }
        });

        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void gotoPopImagePreview() {
        if (isActivityFinished()) {
            return;
        }
        PurchaseInfoData popData = mViewModel.getPopLiveData().getValue();
        // Without an image there is nothing to preview, so the event is ignored.
        if (popData == null || popData.getPopImageUri() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The preview screen receives the image Uri under the key "receipt".
        bundle.putParcelable("receipt", popData.getPopImageUri());
        LinkCenter.Companion.getInstance().performLink(getActivity(), ActionLink.MY_PRODUCT_POP_PREVIEW.toString(), bundle);
    }

    private void handleException(CareApiException exception) {
        if (isActivityFinished() || exception == null) {
            return;
        }

        // The network check comes first, so when the device is offline the network dialog is shown
        // whatever the error code is.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }

        SCareLog.d(TAG, "[handleException] errorCode = " + exception.errorCode);
        // 4081 shows the generic server dialog without a code, and any unlisted code shows the
        // server dialog with that code.
        switch (exception.errorCode) {
            case 4062: // pop file size exceed.
                PopUtil.showPopFileSizeExceedToast(this);
                break;
            case 4081:
                DialogsCommon.showServerErrorDialog(getActivity());
                break;
            case 4085: // product has been deleted in server
                SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                // The product no longer exists on the server, so after the toast the whole
                // activity closes.
                getActivity().finish();
                break;
            default:
                DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
                break;
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE on the activity window blocks all touch input to it while the flag is
     * set.
     */
    private void enableActivityClick(boolean isEnabled) {
        if (isActivityFinished()) {
            return;
        }

        if (isEnabled) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the last tracked dialog so it does not outlive the fragment.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // After this, onPrepareOptionsMenu hides the edit item.
        mViewModel = null;
    }
}
