/*
 * Shows and edits a product's purchase information: its pop date and pop image. It obtains the
 * activity-scoped ProductDetailViewModel the same way BasicInfoFragment does, binds pop data,
 * display type and request state, and handles view model events on the main thread. The menu item
 * switches the view model to EDIT mode. In that mode, date and photo clicks open a date picker, or
 * an agree dialog followed by an image source dialog. Gallery and camera results return through
 * onActivityResult with codes 100 and 102. Codes 3000 and 3001 continue to the camera or gallery
 * once the matching permission is found granted, either from the permission prompt or when checked
 * again on an activity result.
 */
package com.samsung.android.voc.myproduct.detail.purchase;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.databinding.FragmentProductDetailPopBinding;
import com.samsung.android.voc.libnetwork.network.vocengine.CareApiException;
import com.samsung.android.voc.myproduct.detail.ProductDetailViewModel;
import com.samsung.android.voc.myproduct.pop.PopUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

public class PurchaseInfoFragment extends BaseFragment {
	private static final String TAG = PurchaseInfoFragment.class.getSimpleName();

	/**
	 * Null without a productId argument; in that case onActivityCreated skips the event observer
	 * and the edit item stays hidden.
	 */
	private ProductDetailViewModel mViewModel;
	private FragmentProductDetailPopBinding mBinding;

	/**
	 * Holds whichever of the date picker, agree dialog or attach dialog was created last, so
	 * onDestroy can dismiss it.
	 */
	private Dialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		mBinding = FragmentProductDetailPopBinding.inflate(inflater);

		if (getContext() != null) {
			_title = getContext().getString(R.string.product_detail_product_information_tab_title);
			updateActionBar();
		}

		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init(getArguments());
		// initEventObserver uses mViewModel without its own null check, so the check is done here.
		if (mViewModel != null) {
			initEventObserver();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The shared menu's delete item is reused here as an edit action, with the edit title and
		// icon.
		inflater.inflate(R.menu.menu_product_delete_done, menu);
		MenuItem itemEdit = menu.findItem(R.id.menu_product_delete);
		itemEdit.setTitle(R.string.product_detail_menu_edit);
		itemEdit.setIcon(R.drawable.app_bar_ic_edit_n);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem itemEdit = menu.findItem(R.id.menu_product_delete);
		// Visible only while the display type is DETAIL; the display type observer in init
		// invalidates the menu, so a switch to EDIT hides the item.
		itemEdit.setVisible(mViewModel != null && mViewModel.getDisplayTypeLiveData().getValue() == ProductDetailViewModel.DisplayType.DETAIL);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = true;

		switch (item.getItemId()) {
			case R.id.menu_product_delete:
				VocApplication.eventLog("SPR2", "EPR23");
				// Switching to EDIT fires the display type observer, which rebinds the layout and
				// hides this item; the item can only be tapped while mViewModel is non-null.
				mViewModel.changeDisplayType(ProductDetailViewModel.DisplayType.EDIT);
				break;
			default:
				isConsumed = super.onOptionsItemSelected(item);
				break;
		}
		return isConsumed;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// 3000 is the camera permission result; if granted, a temp capture file is created and
			// the camera is launched with result code 102.
			case 3000:
				// An empty results array, which Android delivers when the request is interrupted,
				// is ignored.
				if (grantResults.length > 0) {
					int result = grantResults[0];
					if (result == PackageManager.PERMISSION_GRANTED) {
						Log.d(TAG, "[onRequestPermissionsResult] : Camera permission is granted.");
						PopUtil.dispatchTakePictureIntent(this, mViewModel.createTempCaptureFile(), 102);
					} else {
						Log.d(TAG, "[onRequestPermissionsResult] : Camera permission is not granted.");
					}
				}
				break;

			// 3001 is the storage permission result; if granted, the gallery opens with result
			// code 100.
			case 3001:
				if (grantResults.length > 0) {
					int result = grantResults[0];
					if (result == PackageManager.PERMISSION_GRANTED) {
						Log.d(TAG, "[onRequestPermissionsResult] : Storage permission is granted.");
						PopUtil.openGallery(this, 100);
					} else {
						Log.d(TAG, "[onRequestPermissionsResult] : Storage permission is not granted.");
					}
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// When 3000 or 3001 arrive here, the permission is checked again instead of reading grant
		// results, and the flow continues as after a granted request.
		switch (requestCode) {
			case 3000:
				if (PopUtil.checkCameraPermission(this)) {
					Log.d(TAG, "[onActivityResult] : Camera permission is granted.");
					PopUtil.dispatchTakePictureIntent(this, mViewModel.createTempCaptureFile(), 102);
				} else {
					Log.d(TAG, "[onActivityResult] : Camera permission is not granted.");
				}
				break;

			case 3001:
				if (PopUtil.checkStoragePermission(this)) {
					Log.d(TAG, "[onActivityResult] : Storage permission is granted.");
					PopUtil.openGallery(this, 100);
				} else {
					Log.d(TAG, "[onActivityResult] : Storage permission is not granted.");
				}
				break;

			// 100 carries a picked image URI; a cancelled pick, or a result with no data URI,
			// leaves the pop image unchanged.
			case 100:
				if (resultCode == Activity.RESULT_OK && data.getData() != null) {
					mViewModel.changePopImage(data.getData());
				}

				break;
			case 102:
				// 102 is the camera capture; its file is the view model's temp capture path, so an
				// empty path means there is nothing to use.
				if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mViewModel.getTempCaptureFilePath())) {
					// resize and compress Image
					BitmapUtil.saveDownSizingImage(mViewModel.getTempCaptureFilePath(), BitmapUtil.getDisplayWidthInPx(), BitmapUtil.getDisplayHeightInPx());

					// The downsized capture's file URI becomes the new pop image, and the path is
					// then cleared so a later result cannot reuse it.
					mViewModel.changePopImage(Uri.fromFile(new File(mViewModel.getTempCaptureFilePath())));
					mViewModel.clearTempCaptureFilePath();
				}

				break;
		}
	}

	private void init(@Nullable Bundle bundle) {
		if (isActivityFinished()) {
			return;
		}

		// The view model is obtained the same way as on the basic tab: scoped to the activity, and
		// created from productId only if none exists yet.
		if (bundle != null && bundle.containsKey("productId")) {
			mViewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
				@NonNull
				@Override
				public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
					return (T) new ProductDetailViewModel(VocApplication.getVocApplication(), bundle.getLong("productId", -1));
				}
			}).get(ProductDetailViewModel.class);

			mBinding.setViewModel(mViewModel);

			// Each pop data change rebinds the date and image views.
			mViewModel.getPopLiveData().observe(this, popInfo -> mBinding.setPopData(popInfo));
			mViewModel.getDisplayTypeLiveData().observe(this, displayType -> {
				// The menu is invalidated first so that onPrepareOptionsMenu re-checks the edit
				// item against the new display type.
				getActivity().invalidateOptionsMenu();
				mBinding.setDisplayType(displayType);
			});
			mViewModel.getIsApiRequestingData().observe(this, isApiRequesting -> {
				mBinding.setIsApiRequesting(isApiRequesting);
			});
		}
	}

	private void initEventObserver() {
		// Events are delivered on the main thread, and any stream error restores touches, the same
		// as in BasicInfoFragment.
		bindTo(Lifecycle.State.CREATED,
				mViewModel.getEventObservable()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(eventTypeObjectPair -> {
							if (isActivityFinished()) {
								return;
							}

							ProductDetailViewModel.EventType type = eventTypeObjectPair.first;
							Object obj = eventTypeObjectPair.second;

							if (type == null) {
								return;
							}

							Log.d(TAG, "receive eventType : " + type);

							switch (type) {
								// Click events open the date picker, the agree dialog or the
								// preview; EDIT_REQUEST blocks window touches until success,
								// failure or a stream error restores them.
								case CLICK_CHANGE_DATE:
									showDatePicker();
									break;
								case CLICK_CHANGE_PHOTO:
									showPopAgreeDialog();
									break;
								case CLICK_POP_PREVIEW:
									gotoPopImagePreview();
									break;
								case EDIT_REQUEST:
									enableActivityClick(false);
									break;
								case EDIT_SUCCESS:
									// Unlike a deletion, a successful edit restores touches and
									// keeps the screen open.
									enableActivityClick(true);
									break;
								case EDIT_API_EXCEPTION:
									enableActivityClick(true);
									if (obj instanceof CareApiException) {
										handleException((CareApiException) obj);
									}
									break;
								default:
									break;
							}
						}, throwable -> {
							if (isActivityFinished()) {
								return;
							}
							Log.e(TAG, throwable.getMessage(), throwable);
							enableActivityClick(true);
						}));
	}

	private void showDatePicker() {
		if (isActivityFinished()) {
			return;
		}

		// The picker starts on the stored pop date, or on today when no date is set (0 or less) or
		// the data is null.
		PurchaseInfoData data = mViewModel.getPopLiveData().getValue();

		Calendar calendar = Calendar.getInstance();
		if (data != null && data.getPopDate() > 0) {
			calendar.setTimeInMillis(data.getPopDate());
		}

		DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, dayOfMonth) -> {
			// Only the year, month and day come from the picker; the time of day stays as it is
			// now, so picking a day at 14:05 local time stores that day at 14:05.
			Calendar newCal = Calendar.getInstance();
			newCal.set(Calendar.YEAR, year);
			newCal.set(Calendar.MONTH, month);
			newCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			mViewModel.changeDate(newCal.getTimeInMillis());
		};

		// PopUtil may return null here, in which case nothing is shown.
		mDialog = PopUtil.getDatePicker(this, calendar, dateSetListener);

		if (mDialog != null) {
			mDialog.show();
		}
	}

	private void showPopAgreeDialog() {
		// Two-step flow: the agree dialog's listener dismisses it, then opens the attach dialog
		// with a fresh temp capture file and result codes 100 and 102.
		DialogInterface.OnClickListener listener = (dialog, which) -> {
			dialog.dismiss();
			// Overwriting mDialog means only the attach dialog is tracked once the agree dialog
			// has been answered.
			mDialog = PopUtil.getPopImageAttachDialog(this, mViewModel.createTempCaptureFile(), 100, 102, "SPR3");
			if (mDialog != null) {
				mDialog.show();
			}
		};

		mDialog = PopUtil.getPopAgreeDialog(this, listener);
		if (mDialog != null) {
			mDialog.show();
		}
	}

	private void gotoPopImagePreview() {
		if (isActivityFinished()) {
			return;
		}

		PurchaseInfoData data = mViewModel.getPopLiveData().getValue();

		// The preview opens only when an image URI exists; the URI is passed to the preview action
		// link under the "receipt" key.
		if (data != null && data.getPopImageUri() != null) {
			Bundle extras = new Bundle();
			extras.putParcelable("receipt", data.getPopImageUri());
			ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.MY_PRODUCT_POP_PREVIEW.toString(), extras);
		}
	}

	private void handleException(CareApiException exception) {
		if (isActivityFinished() || exception == null) {
			return;
		}

		if (!Utility.isNetworkAvailable()) {
			DialogsCommon.showNetworkErrorDialog(getActivity());
		} else {
			Log.d(TAG, "[handleException] errorCode = " + exception.errorCode);

			// 4062 shows PopUtil's file-size toast, 4085 shows a toast and closes the activity,
			// and 4081 and every other code show the server error dialog.
			switch (exception.errorCode) {
				case 4062:
					PopUtil.showPopFileSizeExceedToast(this);
					break;
				case 4085:
					Toast.makeText(getActivity(), R.string.product_detail_error_msg_api_error, Toast.LENGTH_SHORT).show();
					getActivity().finish();
					break;
				case 4081:
					DialogsCommon.showServerErrorDialog(getActivity());
					break;
				default:
					DialogsCommon.showServerErrorDialog(getActivity());
					break;
			}
		}
	}

	private void enableActivityClick(boolean isEnable) {
		if (isActivityFinished()) {
			return;
		}

		if (isEnable) {
			// Clearing FLAG_NOT_TOUCHABLE ends the touch block that was set when the edit request
			// started.
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismissing whichever tracked dialog is still showing keeps its window from outliving the
		// fragment.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		// With the reference gone, onPrepareOptionsMenu hides the edit item if it runs afterwards.
		mViewModel = null;
	}
}
