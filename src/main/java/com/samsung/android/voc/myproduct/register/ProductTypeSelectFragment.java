/*
 * Lets the user pick a product category for registration, either after a QR code or Wi-Fi scan or
 * for manual entry. onCreateView loads the argument bundle into ProductSelectTypeViewModel, may
 * route straight to manual registration when an IMEI is already known, then fills the known device
 * fields and adds one clickable row per category. A row click opens manual registration, asks what
 * to do about a phone without an IMEI, or asks the view model to register the product directly.
 * The view model's result LiveData, observed in initResultData, hides the progress dialog and then
 * either routes to the main screen or reacts to the error code.
 */
package com.samsung.android.voc.myproduct.register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.RoundedCornerUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.register.model.ProductSelectTypeViewModel;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanData.ScanType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public class ProductTypeSelectFragment extends BaseFragment {

    /**
     * Holds the click subscription of every category row; onDestroy disposes it so throttled
     * clicks stop reaching a destroyed fragment.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    ProductSelectTypeViewModel viewModel;
    View rootView;
    /**
     * Created by showProgress just before a register request and dismissed when the observer in
     * initResultData receives a result.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myproduct_fragment_product_type_select, container, false);
        ViewGroup listView = rootView.findViewById(R.id.scroll_view);
        Utility.setListWidth(listView);
        setTitle(getString(R.string.myproduct_register_toolbar_title));
        Bundle bundle = getArguments();
        // Scoped to this fragment; when there are no arguments, setModel is skipped and the view
        // model keeps its defaults.
        viewModel = ViewModelProviders.of(this).get(ProductSelectTypeViewModel.class);
        if (bundle != null) {
            viewModel.setModel(bundle);
        }
        // Runs before the views are filled; when an IMEI is known it routes away and finishes the
        // activity, but the rest of onCreateView still runs.
        checkImeiRead();
        initDeviceInfoView();
        initProductTypeList();
        initResultData();

        // reopen the phone-without-IMEI dialog after recreation
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("phoneWithoutImeiDialogOpened") &&
                savedInstanceState.getBoolean("phoneWithoutImeiDialogOpened")) {
            // The key is written in onSaveInstanceState only while the dialog is open, so a
            // missing key means it was closed.
            selectPhoneTypeWithoutImei();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageLog();
    }

    /**
     * Picks the page tag by scan type; with no scan type (manual entry) no page is logged.
     */
    private void pageLog() {
        ScanType scanType = viewModel.getScanType();
        if (ScanType.QR_CODE_SCAN_TYPE.equals(scanType)) {
            UsabilityLogger.pageLog("SPR5");
        } else if (ScanType.WIFI_SCAN_TYPE.equals(scanType)) {
            UsabilityLogger.pageLog("SPR6");
        }
    }

    /**
     * A known IMEI means the category is taken as PHONE, so the user skips this screen and goes
     * straight to manual registration.
     */
    private void checkImeiRead() {
        if (!TextUtils.isEmpty(viewModel.getImeiNumber())) {
            Bundle bundle = viewModel.getProductTypeDataBundle(ProductCategory.PHONE);
            LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
            finishActivity();
        }
    }

    /**
     * Each field is shown only when its value is non-empty; otherwise its layout keeps the
     * visibility the layout file gives it.
     */
    private void initDeviceInfoView() {
        if (!TextUtils.isEmpty(viewModel.getSerialNumber())) {
            rootView.findViewById(R.id.serialNumberLayout).setVisibility(View.VISIBLE);
            TextView serialNumberInputView = rootView.findViewById(R.id.serialNumberInput);
            serialNumberInputView.setText(viewModel.getSerialNumber());
        }

        if (!TextUtils.isEmpty(viewModel.getModelName())) {
            rootView.findViewById(R.id.modelNumberLayout).setVisibility(View.VISIBLE);
            TextView modelNameInputView = rootView.findViewById(R.id.modelNameInput);
            modelNameInputView.setText(viewModel.getModelName());
        }

        if (!TextUtils.isEmpty(viewModel.getProductName())) {
            rootView.findViewById(R.id.productLayout).setVisibility(View.VISIBLE);
            TextView productNameInputView = rootView.findViewById(R.id.productNameInput);
            productNameInputView.setText(viewModel.getProductName());
        }

        if (!TextUtils.isEmpty(viewModel.getImeiNumber())) {
            rootView.findViewById(R.id.imeiLayout).setVisibility(View.VISIBLE);
            TextView imeiInputView = rootView.findViewById(R.id.imeiInput);
            imeiInputView.setText(viewModel.getImeiNumber());
        }
    }

    private void initProductTypeList() {
        RoundedCornerUtil.drawRoundedCorner(rootView.findViewById(R.id.product_list_layout));
        LinearLayout listLayout = rootView.findViewById(R.id.product_list);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // NONE and ALL are skipped, so rows are added for the other categories in enum declaration
        // order.
        for (ProductCategory category : ProductCategory.values()) {
            if (!category.equals(ProductCategory.NONE) &&
                    !category.equals(ProductCategory.ALL)) {
                createType(listLayout, layoutInflater, category);
            }
        }
    }

    private void selectPhoneTypeWithoutImei() {
        // The flag is set before the dialog is built so that a recreation while it is showing
        // rebuilds it; each button and a cancel reset it to false.
        viewModel.setIsPhoneDialogOpened(true);

        Bundle bundle = new Bundle();
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.myproduct_qr_code_scan_imei_or_meid_for_phone)
                .setPositiveButton(R.string.myproduct_register_choice_manual_with_barcode_btn, (dialogInterface, i) -> {
                    // Manual registration is opened for PHONE with the saved scan data, and this
                    // screen is finished.
                    bundle.putBoolean("isDataSaved", true);
                    bundle.putString("productCategory", ProductCategory.PHONE.name());
                    viewModel.setIsPhoneDialogOpened(false);
                    LinkCenter.route(getSafeActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
                    finishActivity();
                })
                .setNegativeButton(R.string.myproduct_qr_code_scan_again, (dialogInterface, i) -> {
                    // Returns to the register screen with a request to start scanning again.
                    bundle.putBoolean("startScan", true);
                    LinkCenter.route(getSafeActivity(), ActionLink.MY_PRODUCT_REGISTER.toString(), bundle);
                    viewModel.setIsPhoneDialogOpened(false);
                    finishActivity();
                })
                .setOnCancelListener(
                        dialogInterface -> viewModel.setIsPhoneDialogOpened(false))
                .setCancelable(true)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Logs the chosen category under the page of the current scan type, then registers directly
     * or, when extra info is needed, opens manual registration.
     */
    private void selectTypeWithScannedData(ProductCategory category) {
        if (viewModel.getScanType() != null && ScanType.QR_CODE_SCAN_TYPE.equals(viewModel.getScanType())) {
            UsabilityLogger.eventLog("SPR5",
                    "EPR92",
                    Utility.getJson("type", category.name()));
        } else if (viewModel.getScanType() != null && ScanType.WIFI_SCAN_TYPE.equals(viewModel.getScanType())) {
            UsabilityLogger.eventLog("SPR6",
                    "EPR94",
                    Utility.getJson("type", category.name()));
        }

        if (!viewModel.isAdditionalInfoRequired(category)) {
            // The progress dialog stays up until the result observer calls hideProgress.
            showProgress();
            SMToast.makeText(requireContext(), R.string.myproduct_qr_code_registering_product, Toast.LENGTH_LONG).show();
            viewModel.requestRegisterProduct(category);
        } else {
            Bundle bundle = viewModel.getProductTypeDataBundle(category);
            // A null bundle leaves the user on this screen with nothing happening.
            if (bundle != null) {
                LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
            }
        }
    }

    private void goToProductManualRegister(ProductCategory category) {
        Bundle bundle = viewModel.getProductTypeDataBundle(category);
        if (bundle != null) {
            UsabilityLogger.eventLog("SPR4",
                    "EPR80",
                    Utility.getJson("type", category.name()));
            LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
        }
    }

    private void createType(ViewGroup parent, LayoutInflater inflater, ProductCategory category) {
        View itemView = inflater.inflate(R.layout.myproduct_scan_product_item_layout, parent, false);
        TextView textView = itemView.findViewById(R.id.product_type);
        textView.setText(category.mCategoryNameRes);
        ImageView imageView = itemView.findViewById(R.id.product_image);
        imageView.setImageResource(category.mIconRes);

        // throttleFirst passes only the first click in each 600 ms window; for example, taps at 0
        // ms and 300 ms give a single action.
        Disposable clickDisposable = RxView.clicks(itemView)
                .throttleFirst(600L, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    // Stored before branching so that showHttpFailMsg can later rebuild the bundle
                    // for this category.
                    viewModel.setCurrentCategory(category);
                    if (viewModel.hasScannedData()) {
                        // A scanned phone with no IMEI cannot be registered directly, so the user
                        // is asked to enter it manually or scan again.
                        if (ProductCategory.PHONE.equals(category) && TextUtils.isEmpty(viewModel.getImeiNumber())) {
                            selectPhoneTypeWithoutImei();
                        } else {
                            selectTypeWithScannedData(category);
                        }
                    } else {
                        goToProductManualRegister(category);
                    }
                });
        disposable.add(clickDisposable);
        parent.addView(itemView);
    }

    private void initResultData() {
        // Bound to this fragment's lifecycle; the progress dialog is hidden first, so even a null
        // map clears it.
        viewModel.getResultData().observe(this, (map) -> {
            hideProgress();
            if (map == null) {
                return;
            }

            // Casting an Object to int unboxes an Integer, so statusCode and errorCode must be
            // stored as Integer, and productId as Long, or a ClassCastException is thrown.
            if ((int) map.get("statusCode") != HttpURLConnection.HTTP_OK) {
                showHttpFailMsg((int) map.get("errorCode"));
            } else {
                Bundle bundle = new Bundle();
                // On success the main activity opens on its GETHELP tab with the register flag
                // and, when present, the new product id.
                bundle.putString("tab", "GETHELP");
                bundle.putBoolean("registerProduct", true);
                bundle.putBoolean("registerProduct", true);
                if (map.containsKey("productId")) {
                    bundle.putLong("productId", (long) map.get("productId"));
                }
                LinkCenter.route(getActivity(), ActionLink.MAIN_ACTIVITY.toString(), bundle);
                finishActivity();
            }
        });
    }

    private void showHttpFailMsg(int errorCode) {
        // Codes not listed fall to default and show nothing; the progress dialog is already
        // hidden.
        switch (errorCode) {
            case 4081:
                DialogsCommon.showServerErrorDialog(getActivity());
                break;
            case 4085:
                SMToast.makeText(requireActivity(),
                        R.string.product_has_been_removed_massage, Toast.LENGTH_LONG).show();
                break;
            case 4086:
                SMToast.makeText(requireContext(),
                        R.string.product_register_duplicated_product, Toast.LENGTH_LONG).show();
                break;
            case 4087:
                SMToast.makeText(requireContext(), R.string.product_register_wrong_scan_message, Toast.LENGTH_LONG).show();
                // For 4087 and 4088 the manual register screen is reopened for the current
                // category with an error message for the serial number or IMEI field.
                Bundle serialFailBundle = viewModel.getProductTypeDataBundle(viewModel.getCurrentCategory());
                serialFailBundle.putString("serialNumberErrorMessage",
                        getString(R.string.product_register_check_serial_number));
                LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), serialFailBundle);
                break;
            case 4088:
                SMToast.makeText(requireContext(), R.string.product_register_wrong_scan_message, Toast.LENGTH_LONG).show();
                Bundle imeiFailBundle = viewModel.getProductTypeDataBundle(viewModel.getCurrentCategory());
                imeiFailBundle.putString("imeiErrorMessage",
                        getString(R.string.product_register_check_imei));
                LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), imeiFailBundle);
                break;
            default:
                break;
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(getContext(), R.style.loadingProgressDialog);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it while the register request is pending.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; the error is logged instead of crashing.
            try{
                progressDialog.dismiss();
            } catch (IllegalArgumentException e){
                Log.error(e);
            }

        }
    }

    /**
     * Logs the navigate-up event under the page of the current scan type, or under the manual page
     * when there is no scan type.
     */
    public void sendNavigateUpLog() {
        if (viewModel.getScanType() != null && ScanType.QR_CODE_SCAN_TYPE.equals(viewModel.getScanType())) {
            UsabilityLogger.eventLog("SPR5",
                    "EPR91");
        } else if (viewModel.getScanType() != null && ScanType.WIFI_SCAN_TYPE.equals(viewModel.getScanType())) {
            UsabilityLogger.eventLog("SPR6", "EPR91");
        } else {
            UsabilityLogger.eventLog("SPR4", "EPR79");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only a true value is written; onCreateView treats a missing key as a closed dialog.
        if (viewModel.getIsPhoneDialogOpened()) {
            outState.putBoolean("phoneWithoutImeiDialogOpened", true);
        }
        super.onSaveInstanceState(outState);
    }
}
