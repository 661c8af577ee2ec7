/*
 * Shows the device details read by a scan and a card for each product category, then turns the
 * user's category choice into either a direct registration request or a hand-off to the manual
 * registration screen. onCreateView copies the arguments into the view model, forwards straight to
 * manual entry as a phone when an IMEI was read, fills the summary rows, builds the cards and
 * subscribes to the view model's result. A card click stores the chosen category in the view
 * model, and the result observer reads it back on serial or IMEI errors.
 */
package com.samsung.android.voc.myproduct.register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.util.ui.RoundedCornerUtil;

import java.util.Map;

public class ProductRegisterScanResultFragment extends BaseFragment
{
    View rootView;
    ProgressDialog progressDialog;
    /**
     * Obtained through ViewModelProviders, so it outlives view recreation and keeps the scanned
     * values and the last result.
     */
    ProductRegisterScanResultViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_register_scan_result, container, false);

        _title = mContext.getResources().getString(R.string.product_register_toolbar_title);

        Bundle bundle = getArguments(); //get product info bundle from scan activity
        viewModel = ViewModelProviders.of(this).get(ProductRegisterScanResultViewModel.class);
        // With no arguments the view model keeps whatever values it already holds, all null on
        // first creation.
        if(bundle != null) {
            viewModel.setModel(bundle);
        }

        // Runs first. When an IMEI is present it starts the manual screen as a phone and finishes
        // the activity, and the remaining setup below still runs on this fragment.
        checkImeiRead();
        initDeviceInfoView();
        initProductTypeList();
        initResultData();

        // The page log key depends on the scan type: SPR5 for a QR code scan and SPR6 for a Wi-Fi
        // scan. With no scan type nothing is logged.
        if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.QR_CODE_SCAN_TYPE.equals(viewModel.getScanType())) { //If QR code scan
            VocApplication.pageLog("SPR5");
        } else if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.WIFI_SCAN_TYPE.equals(viewModel.getScanType())) { //If Wifi scan
            VocApplication.pageLog("SPR6");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void checkImeiRead() { //check if imei number is auto fetched, if it is autofetched get default category and send it
        // Any non-empty IMEI counts, whatever the model or serial. Those values travel in the
        // bundle from getProductTypeDataBundle, which is non-null here because a category is
        // given.
        if(!TextUtils.isEmpty(viewModel.getImeiNumber())) {
            Bundle bundle = viewModel.getProductTypeDataBundle(ProductCategory.PHONE);
            ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
            getActivity().finish();
        }
    }

    private void initDeviceInfoView() { //init device summary view
        // Each of the four rows is left untouched unless its value is non-empty; only then is it
        // made visible and filled.
        if(!TextUtils.isEmpty(viewModel.getSerialNumber())) {
            ((View)(rootView.findViewById(R.id.serialNumberLayout))).setVisibility(View.VISIBLE);
            ((TextView)(rootView.findViewById(R.id.serialNumberTextView))).setText(viewModel.getSerialNumber());
        }

        if(!TextUtils.isEmpty(viewModel.getModelName())) {
            ((View)(rootView.findViewById(R.id.modelNameLayout))).setVisibility(View.VISIBLE);
            ((TextView)(rootView.findViewById(R.id.modelNameTextView))).setText(viewModel.getModelName());
        }

        if(!TextUtils.isEmpty(viewModel.getProductName())) {
            ((View)(rootView.findViewById(R.id.productNameLayout))).setVisibility(View.VISIBLE);
            ((TextView)(rootView.findViewById(R.id.productNameTextView))).setText(viewModel.getProductName());
        }

        if(!TextUtils.isEmpty(viewModel.getImeiNumber())) {
            ((View)(rootView.findViewById(R.id.imeiLayout))).setVisibility(View.VISIBLE);
            ((TextView)(rootView.findViewById(R.id.imeiNumberTextView))).setText(viewModel.getImeiNumber());
        }
    }

    private void initProductTypeList() { //init product category list
        LinearLayout layout = rootView.findViewById(R.id.productRegisterTypeList); //Initialize a layout to be used to host all Products category items available
        RoundedCornerUtil.drawRoundedCorner(layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Cards appear in the enum's declaration order.
        for(ProductCategory productType : ProductCategory.values()) { //Iterate over available Product types (except for None and all)
            if(!productType.equals(ProductCategory.NONE) && !productType.equals(ProductCategory.ALL)) {
                createType(layout, inflater, productType);
            }
        }
    }

    private void createType(ViewGroup layout, LayoutInflater inflater, ProductCategory productType) {

        // Inflated against the list to get its layout parameters but not attached, because addView
        // at the end of this method attaches it.
        View view = inflater.inflate(R.layout.item_product_register_type, layout, false); //Inflate a children product card/item
        ((TextView) view.findViewById(R.id.textTitle)).setText(productType.mCategoryNameRes);
        ((ImageView) view.findViewById(R.id.product_image)).setImageResource(productType.mIconRes);

        view.setOnClickListener(new View.OnClickListener() { //Add onclick listener (depending on selected category type)
            @Override
            public void onClick(View v) {
                // Stored before branching so the result observer can rebuild the manual bundle for
                // the category that was actually requested.
                viewModel.setCurrentCategory(productType);
                // A phone with no IMEI cannot register directly, because isAdditionalInfoRequired
                // needs an IMEI for PHONE. The dialog offers manual entry or a new scan instead.
                if(productType.equals(ProductCategory.PHONE) && TextUtils.isEmpty(viewModel.getImeiNumber())) { //If device type phone and no imei recognized show dialog to use phone imei or manual input
                    Dialog dialog = new AlertDialog.Builder(getSafeActivity())
                            .setMessage(R.string.product_register_scan_imei_failed)
                            .setPositiveButton(R.string.product_register_phone_type_inspection, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // This bundle holds only the category and the saved flag, so
                                    // scanned model, serial or name are not passed to the manual
                                    // screen.
                                    Bundle bundle = new Bundle(); //send imei manually
                                    bundle.putBoolean("isDataSaved", true);
                                    bundle.putString("productCategory", ProductCategory.PHONE.name());
                                    ActionLinkManager.performActionLinkUri(getSafeActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
                                    getSafeActivity().finish();
                                }
                            }).setNegativeButton(R.string.product_register_imei_use_phone_imei, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Restarts the register flow with startScan set, then finishes
                                    // this activity.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("startScan", true);
                                    ActionLinkManager.performActionLinkUriInContext(getSafeActivity(), ActionLink.MY_PRODUCT_REGISTER.toString(), bundle); //send to scan activity using phone imei
                                    getSafeActivity().finish();
                                }
                            }).setCancelable(true).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {

                    // Event logs carry the chosen category's enum name as JSON, under the same
                    // page key as the page log.
                    if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.QR_CODE_SCAN_TYPE.equals(viewModel.getScanType())) { //If QR code scan
                        VocApplication.eventLog("SPR5", "EPR92", Utility.getJson("type", productType.name()));
                    } else if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.WIFI_SCAN_TYPE.equals(viewModel.getScanType())) { //If Wifi scan
                        VocApplication.eventLog("SPR6", "EPR94", Utility.getJson("type", productType.name()));
                    }

                    // Example: a TABLET with model and serial but no IMEI needs more info and goes
                    // to the manual screen. The same data for any category other than PHONE,
                    // SMARTWATCH and TABLET registers directly.
                    if(!viewModel.isAdditionalInfoRequired(productType)) { //check if all fields are present
                        // The progress dialog is shown before the request so it covers the whole
                        // wait. The observer hides it on any new non-null result.
                        showProgress(); //If all infos are present would try to rgister the product
                        Toast.makeText(getContext(), R.string.product_register_try_to_register, Toast.LENGTH_LONG).show();
                        viewModel.requestRegisterProduct(productType);
                    } else { //not all info present, missing fields would be requested 
                        // productType is never null here, so the bundle always carries at least
                        // the category and the saved flag.
                        Bundle bundle = viewModel.getProductTypeDataBundle(productType);
                        if(bundle != null) {
                            ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
                        }
                    }
                }
            }
        });
        layout.addView(view); //add to main layout
    }

    private void initResultData() { //registeration result
        // Observed with the fragment as owner. Because the view model survives recreation, a
        // stored result is delivered again to the new observer; that result was already handled
        // and is skipped.
        final Map<String, Object> handledResult = viewModel.getResultData().getValue();
        viewModel.getResultData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> result) {
                // Compared by identity: every response creates a new map, so only the map stored
                // before this subscription is skipped.
                if (result == null || result == handledResult) {
                    return;
                }
                // Progress is hidden for every outcome before branching.
                hideProgress();
                // Any status other than 200 is treated as a failure and dispatched on errorCode.
                // Unlisted codes only hide the progress.
                if (((Integer) result.get("statusCode")).intValue() != 200) {
                    int errorCode = (Integer) result.get("errorCode");
                    switch (errorCode) {
                        case 4081:
                            DialogsCommon.showServerErrorDialog(getActivity());
                            break;
                        case 4085:
                            Toast.makeText(getActivity(), 2131363261, Toast.LENGTH_LONG).show();
                            break;
                        case 4086:
                            Toast.makeText(getContext(), 2131363312, Toast.LENGTH_LONG).show();
                            break;
                        // 4087 and 4088 both reopen manual entry with the current category's
                        // scanned values, plus an error message keyed to the field to correct: the
                        // serial number for 4087 and the IMEI for 4088. This activity stays open.
                        case 4087: {
                            Toast.makeText(getContext(), R.string.product_register_error_not_supported_serialnumber, Toast.LENGTH_LONG).show();
                            Bundle serialBundle = viewModel.getProductInfoBundle(viewModel.getCurrentCategory());
                            serialBundle.putString("serialNumberErrorMessage", getContext().getResources().getString(R.string.product_register_serialNumber_not_valid));
                            ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), serialBundle);
                            break;
                        }
                        case 4088: {
                            Toast.makeText(getContext(), R.string.product_register_error_not_supported_serialnumber, Toast.LENGTH_LONG).show();
                            Bundle imeiBundle = viewModel.getProductInfoBundle(viewModel.getCurrentCategory());
                            imeiBundle.putString("imeiErrorMessage", getContext().getResources().getString(R.string.product_register_imei_number_not_valid));
                            ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), imeiBundle);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // On success the user goes to the products list and this screen closes.
                    ActionLinkManager.performActionLink(getActivity(), ActionLink.MY_PRODUCTS_LIST_ACTIVITY);
                    getActivity().finish();
                }
            }
        });
    }
    //Progress is showen when user clicks on category item if all device summary is fetched
    private void showProgress() {
        // Not cancelable, so back cannot dismiss it; only hideProgress closes it.
        progressDialog = new ProgressDialog(getContext(), R.style.LoadingCircleStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog does not outlive the fragment.
        hideProgress();
        super.onDestroy();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. That case is logged instead of crashing.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.error(e);
            }
        }
    }

    /**
     * Called by the host activity for both system back and toolbar Up before it closes. It only
     * logs EPR91 under the page key for the scan type.
     */
    public void onBackPressed() {
        if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.QR_CODE_SCAN_TYPE.equals(viewModel.getScanType())) { //If QR code scan
            VocApplication.eventLog("SPR5", "EPR91");
        } else if(viewModel.getScanType() != null && ProductRegisterScanResultViewModel.PRODUCT_REGISTER_SCAN_TYPE.WIFI_SCAN_TYPE.equals(viewModel.getScanType())) { //If Wifi scan
            VocApplication.eventLog("SPR6", "EPR91");
        }
    }
}
