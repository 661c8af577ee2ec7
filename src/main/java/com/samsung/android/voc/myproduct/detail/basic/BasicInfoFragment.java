/*
 * Shows a product's basic information screen and lets the user delete the product. A
 * ProductDetailViewModel, scoped to the hosting activity and created with the productId argument,
 * feeds product data and a requesting flag into the data binding through LiveData observers. It
 * also emits typed events over an Rx stream, which this fragment handles on the main thread. The
 * delete menu item opens a confirmation dialog whose positive button asks the view model to
 * delete. The request, success and failure events block and restore touches on the activity
 * window, close the activity, or route the error to a dialog or toast. init must run before
 * initEventObserver, because the observer needs the view model that init creates.
 */
package com.samsung.android.voc.myproduct.detail.basic;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.databinding.FragmentProductDetailBasicBinding;
import com.samsung.android.voc.libnetwork.network.vocengine.CareApiException;
import com.samsung.android.voc.myproduct.detail.ProductDetailViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasicInfoFragment extends BaseFragment {
	private static final String TAG = BasicInfoFragment.class.getSimpleName();

	/**
	 * Stays null when the arguments lack productId, and is cleared again in onDestroy; menu
	 * visibility and event wiring both check for null.
	 */
	private ProductDetailViewModel mViewModel;
	private FragmentProductDetailBasicBinding mBinding;

	/**
	 * The most recently created dialog, kept so onDestroy can dismiss it if it is still showing.
	 */
	private Dialog mDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the framework would not call the options-menu callbacks below.
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		mBinding = FragmentProductDetailBasicBinding.inflate(inflater);

		if (getContext() != null) {
			_title = getContext().getString(R.string.product_detail_product_information_tab_title);
			updateActionBar();
		}

		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init runs first because initEventObserver returns early while mViewModel is still null.
		init(getArguments());
		initEventObserver();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Reuses the shared delete/done menu resource and gives its item the delete title and icon
		// here.
		inflater.inflate(R.menu.menu_product_delete_done, menu);
		MenuItem itemDelete = menu.findItem(R.id.menu_product_delete);
		itemDelete.setTitle(R.string.product_detail_menu_delete);
		itemDelete.setIcon(R.drawable.app_bar_ic_delete);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem itemDelete = menu.findItem(R.id.menu_product_delete);
		// Re-evaluated whenever the menu is invalidated; the item stays hidden until a view model
		// exists and reports that deletion is allowed.
		itemDelete.setVisible(mViewModel != null && mViewModel.shouldDeleteButtonEnable());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = true;

		switch (item.getItemId()) {
			case R.id.menu_product_delete:
				// Logs the tap with two fixed event codes before asking for confirmation.
				VocApplication.eventLog("SPR2", "EPR25");
				showDeleteAgreeDialog();
				break;
			default:
				isConsumed = super.onOptionsItemSelected(item);
				break;
		}
		return isConsumed;
	}

	private void init(@Nullable Bundle bundle) {
		// Avoids creating a view model and observers for an activity that is already finishing.
		if (isActivityFinished()) {
			return;
		}

		// Without a productId argument no view model is created, which leaves the screen unbound
		// and the delete item hidden.
		if (bundle != null && bundle.containsKey("productId")) {
			// Because the view model is scoped to the activity, the factory runs only when that
			// activity has no instance yet; otherwise the existing one is returned and this
			// productId is not applied. The -1 default cannot be used because containsKey was
			// checked first.
			mViewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
				@NonNull
				@Override
				public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
					return (T) new ProductDetailViewModel(VocApplication.getVocApplication(), bundle.getLong("productId", -1));
				}
			}).get(ProductDetailViewModel.class);

			mBinding.setViewModel(mViewModel);

			// Each product update rebinds the data, the spec text and the battery disclaimer; with
			// this fragment as lifecycle owner, updates stop once it is destroyed.
			mViewModel.getProductLiveData().observe(this, productData -> {
				mBinding.setData(productData);
				mBinding.setDetailSpec(mViewModel.getDetailSpec(getContext()));
				// True only on API 24 (N) or later and only when the product data reports
				// isCurrentDevice; a null productData gives false.
				mBinding.setIsCheckSoftwareUpdateButtonSupported(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
						productData != null && productData.isCurrentDevice());
				mBinding.setBatteryDisclaimer(mViewModel.getBatteryDisclaimer(getContext()));
			});
			mViewModel.getIsApiRequestingData().observe(this, isApiRequesting -> {
				mBinding.setIsApiRequesting(isApiRequesting);
			});
		}
	}

	private void initEventObserver() {
		if (mViewModel == null) {
			return;
		}

		// Subscribed on the io scheduler and delivered on the main thread, so the handlers below
		// can safely touch views and the window.
		bindTo(Lifecycle.State.CREATED,
				mViewModel.getEventObservable()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(eventTypeObjectPair -> {
							// Events that arrive after the activity has started finishing are
							// dropped.
							if (isActivityFinished()) {
								return;
							}

							// Each event is a pair of a type and an optional payload; for API
							// failures the payload is checked for CareApiException.
							ProductDetailViewModel.EventType type = eventTypeObjectPair.first;
							Object obj = eventTypeObjectPair.second;

							if (type == null) {
								return;
							}

							Log.d(TAG, "receive eventType : " + type);

							switch (type) {
								case CLICK_CHECK_SOFTWARE_UPDATED:
									gotoCheckSoftwareUpdate();
									break;
								case DELETE_REQUEST:
									// The whole window ignores touches from here until success,
									// failure or a stream error clears the flag.
									enableActivityClick(false);
									break;
								case DELETE_SUCCESS:
									enableActivityClick(true);
									// After touches are restored, success closes the hosting
									// activity.
									getActivity().finish();
									break;
								case DELETE_API_EXCEPTION:
									enableActivityClick(true);
									// A payload of any other type is ignored, so only the touch
									// restore takes effect.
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
							// An error terminates the Rx subscription, so no later events arrive;
							// touches are restored so the window is not left blocked.
							Log.e(TAG, throwable.getMessage(), throwable);
							enableActivityClick(true);
						}));
	}

	private void gotoCheckSoftwareUpdate() {
		if (isActivityFinished()) {
			return;
		}

		ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/SoftwareUpdate");
	}

	private void handleException(CareApiException exception) {
		if (isActivityFinished() || exception == null) {
			return;
		}

		// With no network, the network error dialog replaces all error-code handling.
		if (!Utility.isNetworkAvailable()) {
			DialogsCommon.showNetworkErrorDialog(getActivity());
		} else {
			Log.d(TAG, "[handleException] errorCode = " + exception.errorCode);

			// Code 4085 shows a toast and closes the activity; 4081 and any other code show the
			// server error dialog.
			switch (exception.errorCode) {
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
			// FLAG_NOT_TOUCHABLE makes the activity window ignore all touch input, so clearing it
			// lets the user interact again.
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}

	private void showDeleteAgreeDialog() {
		if (isActivityFinished()) {
			return;
		}

		// Assigning mDialog replaces any earlier reference, so onDestroy can only dismiss the most
		// recent dialog.
		mDialog = new AlertDialog.Builder(getActivity())
				.setMessage(R.string.product_detail_dialog_msg_delete_agree)
				.setNegativeButton(R.string.cancel,
						(dialog, which) -> dialog.dismiss())
				.setPositiveButton(R.string.product_detail_dialog_menu_delete,
						(dialog, which) -> {
							dialog.dismiss();
							// The view model performs the deletion; this fragment reacts only
							// through the event cases handled in initEventObserver.
							mViewModel.requestDelete();
						})
				.create();
		mDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismissing a dialog that is still showing prevents its window from outliving the
		// destroyed fragment.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		// Dropping the reference makes onPrepareOptionsMenu hide the delete item if it runs
		// afterwards; the activity-scoped view model itself is not cleared here.
		mViewModel = null;
	}
}
