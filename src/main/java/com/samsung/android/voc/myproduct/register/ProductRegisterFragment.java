/*
 * Runs a product registration screen: it shows the model number, serial number and IMEI inputs
 * that the chosen product category uses, checks them, and hands registration or deletion to a
 * ProductRegisterPresenterImpl. The presenter calls back through the ProductRegisterView methods
 * at the end of the class (getInputData, registrationSuccess, registrationFail, deleteSuccess). A
 * field can be typed or filled by a CODE_128 barcode scan through the ZXing IntentIntegrator with
 * ScanActivity, and the scanned text goes to whichever field the presenter holds as the current
 * input type. When a product id is passed in, the stored product's values are prefilled and marked
 * invalid, a delete action may appear, and a resubmit must change at least one value. Field text,
 * errors and the input type are written to the saved-state bundle, and handleArguments reads them
 * back in a handler-posted task.
 */
package com.samsung.android.voc.myproduct.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.samsung.android.voc.common.AppFeatures;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.data.RegistrationInputDataType;
import com.samsung.android.voc.myproduct.data.ProductState;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.pop.register.PopRegisterActivity;
import com.samsung.android.voc.myproduct.register.qrscan.ScanActivity;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanData;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ProductRegisterFragment extends BaseFragment implements ProductRegisterView {

    /**
     * Bundle key set to true when registrationSuccess() routes to the product list, so the
     * receiving screen can tell it was reached after a registration.
     */
    public static final String REGISTER_PRODUCT = "registerProduct";

    private static final String TAG = ProductRegisterFragment.class.getSimpleName();

    private ViewGroup mRootView;

    private ProductRegisterPresenter mPresenter;
    private ProgressDialog mWaitingDialog;

    private ProductEditTextHelper mModelNumberHelper;
    private ProductEditTextHelper mSerialHelper;
    private ProductEditTextHelper mImeiHelper;

    private Dialog mDialog;

    private int mHasChanged = 0;

    /**
     * Both guide buttons are hidden by initGuideLayout and made visible only by initTextHelpers,
     * when the current category uses serial numbers or IMEIs.
     */
    private TextView serialGuideTextButton;
    private TextView imeiGuideTextButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists and gets this fragment as its view;
        // passing the saved state lets it restore its own data before onCreateView's posted
        // argument handling reads from it.
        mPresenter = new ProductRegisterPresenterImpl(this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initView must run first because it creates the three edit-text helpers that every later
        // step writes into.
        mRootView = (ViewGroup) inflater.inflate(R.layout.myproduct_fragment_register_product, container, false);
        initView();

        // A non-empty saved bundle wins over the launch arguments, so a recreated screen restores
        // what the user typed instead of reloading the stored product.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            handleArguments(savedInstanceState);
        } else {
            handleArguments(getArguments());
        }

        setTitle(getString(R.string.myproduct_register_toolbar_title));
        updateActionBar();

        setHasOptionsMenu(true);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marker read by handleArguments: its presence sends the restore through restoreSavedData
        // instead of fetching the product again.
        outState.putBoolean("isDataSaved", true);

        // The presenter writes its own state into the same bundle, so the keys it uses must not
        // clash with the field keys below.
        mPresenter.onSaveInstanceState(outState);

        // Only non-empty texts and errors are stored; a key left out comes back as null in
        // restoreSavedData, which then sets that null on the helper.
        if (!TextUtils.isEmpty(mModelNumberHelper.getText())) {
            outState.putString("modelName", mModelNumberHelper.getText().toString());
        }
        if (!TextUtils.isEmpty(mModelNumberHelper.getError())) {
            outState.putString("modelNumberErrorMessage", mModelNumberHelper.getError());
        }

        if (!TextUtils.isEmpty(mSerialHelper.getText())) {
            outState.putString("serialNumber", mSerialHelper.getText().toString());
        }
        if (!TextUtils.isEmpty(mSerialHelper.getError())) {
            outState.putString("serialNumberErrorMessage", mSerialHelper.getError());
        }

        if (!TextUtils.isEmpty(mImeiHelper.getText())) {
            outState.putString("imei", mImeiHelper.getText().toString());
        }
        if (!TextUtils.isEmpty(mImeiHelper.getError())) {
            outState.putString("imeiErrorMessage", mImeiHelper.getError());
        }

        // Stores the enum name of the field the last scan was aimed at, next to the other state.
        if (mPresenter.getCurrentInputType() != null && !TextUtils.isEmpty(mPresenter.getCurrentInputType().name())) {
            outState.putString("type", mPresenter.getCurrentInputType().name());

        }
    }

    /**
     * Order matters: widths are set on views that already exist, the guide buttons come before
     * initEditText, and initEditText must create the helpers before any handler can touch them.
     */
    public void initView() {
        setScreenWidth();
        initGuideLayout();
        initEditText();
        initRegisterButton();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // -1 is the "no existing product" id also used as the bundle default in handleArguments
        // and updateProductList, so a new registration gets no menu at all.
        long productId = mPresenter.getErrorProductId();
        if (productId != -1) {
            inflater.inflate(R.menu.menu_one_button, menu);
            MenuItem firstItem = menu.findItem(R.id.action_btn_first);
            firstItem.setTitle(R.string.product_detail_menu_delete);
            Drawable drawable = getResources().getDrawable(R.drawable.app_bar_ic_delete);
            drawable.setTint(getResources().getColor(R.color.text_color_common_2));
            firstItem.setIcon(drawable);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the delete action for the default product. When no stored product is found the
        // item keeps its inflated visibility, and when no menu was inflated this branch is not
        // reached because getProductData finds nothing for -1 only if the presenter returns null.
        ProductData product = mPresenter.getProductData(mPresenter.getErrorProductId());
        if (product != null) {
            MenuItem deleteItem = menu.findItem(R.id.action_btn_first);
            deleteItem.setVisible(!product.isDefaultProduct());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_btn_first) {
            showDeleteAgreeDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is kept in mDialog so onDestroy can dismiss it; confirming asks the presenter to
     * delete, and the result comes back through deleteSuccess.
     */
    private void showDeleteAgreeDialog() {
        if (isActivityFinished()) {
            return;
        }
        mDialog = new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.product_detail_delete_dialog_content)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.requestDelete();
                }).create();
        mDialog.show();
    }

    private void setScreenWidth() {
        Utility.setListWidth(mRootView.findViewById(R.id.scrollView));
        Utility.setListWidth(mRootView.findViewById(R.id.registerButton));
    }

    /**
     * Runs three gates in turn: the fragment must still have a live activity, the device camera
     * policy must allow the camera, and CAMERA must be granted. If PermissionUtil has to ask, this
     * returns and onRequestPermissionsResult retries under the same request code 9001.
     */
    private void startScan(boolean scanAgain) {
        if (getActivity() == null || isActivityFinished()) {
            return;
        }
        if (!SecUtilityWrapper.isMdmCameraEnabled(safeContext)) {
            SMToast.makeText(getActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionUtil.isPermissionAllowed(getActivity(), this, getString(R.string.permission_dialog_msg, getString(R.string.camera)), 9001, Manifest.permission.CAMERA)) {
            return;
        }

        // The scanner is set up for CODE_128 only, with no beep, free orientation and ScanActivity
        // as the capture screen; its result comes back to onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        IntentIntegrator integrator = new IntentIntegrator(getSafeActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.CODE_128);
        integrator.setBeepEnabled(false);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setOrientationLocked(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scanType", ScanData.ScanType.BARCODE_SCAN_TYPE);
        // Tells ScanActivity which kind of value is being scanned; an input type other than these
        // three leaves "inputDataType" out of the bundle.
        switch (mPresenter.getCurrentInputType()) {
            case SERIAL_NUMBER:
                bundle.putSerializable("inputDataType", ScanData.InputType.SERIAL_TYPE);
                break;
            case MODEL_NUMBER:
                bundle.putSerializable("inputDataType", ScanData.InputType.MODEL_TYPE);
                break;
            case IMEI:
                bundle.putSerializable("inputDataType", ScanData.InputType.IMEI_TYPE);
                break;
        }
        // The flag is added only when true, so the receiver sees it missing rather than false;
        // every caller shown here passes false.
        if (scanAgain) {
            bundle.putBoolean("scanAgain", true);
        }

        // The whole bundle travels as one extra named "scanBundle" for ScanActivity to unpack.
        integrator.addExtra("scanBundle", bundle);
        integrator.initiateScan();
    }

    /**
     * Each field's own barcode button stores which field it belongs to as the presenter's current
     * input type before scanning; setInputTypeText later uses that to place the result, so the
     * order of these two calls matters.
     */
    private void createScanButton(View view, RegistrationInputDataType inputDataType) {
        view.findViewById(R.id.barcodeButton).setOnClickListener(v -> {
            // Scanning is refused in desktop mode with a toast, and the keyboard is hidden first
            // so it does not cover the scanner or the category toast.
            if (SecUtilityWrapper.isDexMode(getContext())) {
                SMToast.makeText(requireActivity(), R.string.myproduct_cant_use_diagnosis_at_desktop_mode, Toast.LENGTH_SHORT).show();
            } else {
                hideKeyboard(view);
                ProductCategory category = mPresenter.getCurrentProductCategory();
                // A category must be chosen first, because the category decides which fields
                // exist.
                if (category == null || category == ProductCategory.NONE) {
                    showCategorySelectToast();
                } else {
                    mPresenter.setCurrentInputType(inputDataType);
                    startScan(false);
                }
            }
        });
    }

    /**
     * Uses the window token of the clicked view, so it closes the keyboard of the window that view
     * lives in.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each guide button logs its usability event, then opens the guide for the current category;
     * showGuideDialog returns at once when no category is set.
     */
    private void initGuideLayout() {
        serialGuideTextButton = mRootView.findViewById(R.id.serialGuideTextButton);
        serialGuideTextButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SPR4", "EPR64");
            showGuideDialog(mPresenter.getCurrentProductCategory(), RegistrationInputDataType.SERIAL_NUMBER);
        });

        serialGuideTextButton.setVisibility(View.GONE);

        imeiGuideTextButton = mRootView.findViewById(R.id.imeiGuideTextButton);
        imeiGuideTextButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SPR4", "EPR63");
            showGuideDialog(mPresenter.getCurrentProductCategory(), RegistrationInputDataType.IMEI);
        });
        imeiGuideTextButton.setVisibility(View.GONE);
    }

    /**
     * Each helper gets two filters, each with its own message: an allowed-characters filter and a
     * length cap. Model and serial numbers are capped at 50 and IMEIs at 15, and the limit text is
     * built by formatting the shared resource with that number, for example 50.
     */
    private void initEditText() {
        String limitReachedMessage = getString(R.string.common_characters_limit_reached);

        // The model field uses IME action NEXT because another field follows it; the serial field
        // uses DONE, and the IMEI's action is changed again in initTextHelpers once the category
        // is known.
        mModelNumberHelper = new ProductEditTextHelper(mRootView.findViewById(R.id.modelNumberInput),
                getString(R.string.product_model_number),
                new ProductEditTextHelper.Filter[]{
                        new ProductEditTextHelper.Filter(ProductEditTextHelper.MODEL_AND_SERIAL_NO_FILTER, getString(R.string.product_allow_chars_message)),
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(50),
                                String.format(limitReachedMessage, 50))
                },
                EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        mSerialHelper = new ProductEditTextHelper(mRootView.findViewById(R.id.serialInput),
                getString(R.string.product_serial_number),
                new ProductEditTextHelper.Filter[]{
                        new ProductEditTextHelper.Filter(ProductEditTextHelper.MODEL_AND_SERIAL_NO_FILTER, getString(R.string.product_allow_chars_message)),
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(50),
                                String.format(limitReachedMessage, 50))
                }, EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        mImeiHelper = new ProductEditTextHelper(mRootView.findViewById(R.id.imeiInput),
                getContext().getString(R.string.product_imei_or_meid),
                new ProductEditTextHelper.Filter[]{
                        new ProductEditTextHelper.Filter(ProductEditTextHelper.IMEI_FILTER, getContext().getString(R.string.product_register_check_imei)),
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(15),
                                String.format(limitReachedMessage, 15))

                }, EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // All fields start hidden; only initTextHelpers reveals the ones the chosen category
        // needs.
        mSerialHelper.setVisible(false);
        mImeiHelper.setVisible(false);
        mModelNumberHelper.setVisible(false);

        // Only the model and serial helpers get adjustTextInput; the IMEI helper is left as built.
        mModelNumberHelper.adjustTextInput();
        mSerialHelper.adjustTextInput();

        // The scan buttons are found inside each field's container, so each button is tied to its
        // own field's input type.
        createScanButton(mRootView.findViewById(R.id.imeiInput), RegistrationInputDataType.IMEI);
        createScanButton(mRootView.findViewById(R.id.serialInput), RegistrationInputDataType.SERIAL_NUMBER);
        createScanButton(mRootView.findViewById(R.id.modelNumberInput), RegistrationInputDataType.MODEL_NUMBER);
    }

    /**
     * The register action is an item of a BottomNavigationView. When proof-of-purchase is
     * supported and the US region flag is off, the item is relabelled as a continue step, because
     * that path opens PopRegisterActivity instead of registering at once.
     */
    private void initRegisterButton() {
        BottomNavigationView bnv = mRootView.findViewById(R.id.registerButton);

        if (ProductDataManager.isPopSupported() && !AppFeatures.US_REGION_ENABLED) {
            MenuItem item = bnv.getMenu().findItem(R.id.menu_product_register);
            item.setTitle(R.string.myproduct_register_continue_button);
            // MenuItem.setTooltipText and setContentDescription exist only from API 26 (O), hence
            // the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.setTooltipText(getString(R.string.myproduct_register_continue_button));
                item.setContentDescription(getString(R.string.myproduct_register_continue_button));
            }
        }

        // Click flow: check the inputs, check the network, log the category, then show the waiting
        // dialog. On the proof-of-purchase path the dialog is hidden at once and a confirmation
        // opens PopRegisterActivity; otherwise the presenter registers and its callbacks hide the
        // dialog. Returning false on a network error keeps the item from being shown as selected.
        bnv.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menu_product_register) {
                if (isInputDataValid()) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(getActivity());
                        return false;
                    }
                    UsabilityLogger.eventLog("SPR4", "EPR69", getProductName(mPresenter.getCurrentProductCategory()));
                    showWaitingProgressDialog();
                    if (ProductDataManager.isPopSupported() && !AppFeatures.US_REGION_ENABLED) {
                        hideWaitingProgressDialog();
                        showUseReferenceMsg();
                    } else {
                        mPresenter.requestRegistration();
                    }
                }
            }
            return true;
        });
    }

    /**
     * OK passes the presenter's product info bundle to PopRegisterActivity under request code 2;
     * onActivityResult hands that activity's extras back to the presenter. Cancelling does nothing
     * further.
     */
    private void showUseReferenceMsg() {
        new AlertDialog.Builder(requireActivity()).setMessage(getString(R.string.myproduct_pop_is_optional_and_use_for_reference_only))
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    Bundle productInfo = mPresenter.getProductInfoBundle();
                    Intent intent = new Intent(getContext(), PopRegisterActivity.class);
                    intent.putExtras(productInfo);
                    startActivityForResult(intent, 2);
                }).setCancelable(true).show();
    }

    /**
     * Builds the label sent with the usability log by matching the enum's name() string; null and
     * any category not listed give "None".
     */
    private String getProductName(ProductCategory productCategory) {
        if (productCategory == null) {
            return "None";
        }
        switch (productCategory.name()) {
            case "PHONE":
                return "Phone";
            case "TABLET":
                return "Tablet";
            case "SMARTWATCH":
                return "Watch";
            case "TV":
                return "TV";
            case "AIR_CONDITIONER":
                return "Air conditioner";
            case "WASHER":
                return "Washer";
            case "REFRIGERATOR":
                return "Refrigerator";
            case "MONITOR":
                return "MONITOR";
            default:
                return "None";
        }
    }

    /**
     * Every input type of the category is checked without stopping at the first failure, so all
     * empty fields show their error together. The change check runs only when all are filled,
     * because && skips isErrorDataChanged otherwise.
     */
    private boolean isInputDataValid() {
        ProductCategory category = mPresenter.getCurrentProductCategory();
        if (category == null || category == ProductCategory.NONE) {
            showCategorySelectToast();
            return false;
        }
        boolean allValid = true;
        for (RegistrationInputDataType type : category.getInputDataTypes()) {
            if (type == null) {
                continue;
            }
            allValid = checkErrorTypeAndSaveErrorMsg(allValid, category, type);
        }
        if (allValid && isErrorDataChanged()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * allValid is passed in and only ever lowered to false, so one failing field keeps the whole
     * result false. An IMEI is optional for SMARTWATCH and TABLET and required for PHONE and for
     * any other category that lists it. Example: a tablet with model and serial filled and an
     * empty IMEI stays valid.
     */
    private boolean checkErrorTypeAndSaveErrorMsg(boolean allValid, ProductCategory category, RegistrationInputDataType type) {
        switch (type) {
            case MODEL_NUMBER:
                if (TextUtils.isEmpty(mModelNumberHelper.getText())) {
                    mModelNumberHelper.setError(getString(RegistrationInputDataType.MODEL_NUMBER.mEmptyErrorMessage));
                    allValid = false;
                }
                break;
            case SERIAL_NUMBER:
                if (TextUtils.isEmpty(mSerialHelper.getText())) {
                    mSerialHelper.setError(getString(RegistrationInputDataType.SERIAL_NUMBER.mEmptyErrorMessage));
                    allValid = false;
                }
                break;
            case IMEI:
                switch (category) {
                    case PHONE:
                        if (TextUtils.isEmpty(mImeiHelper.getText())) {
                            mImeiHelper.setError(getString(RegistrationInputDataType.IMEI.mEmptyErrorMessage));
                            allValid = false;
                        }
                        break;
                    case SMARTWATCH:
                    case TABLET:
                        break;
                    default:
                        if (TextUtils.isEmpty(mImeiHelper.getText())) {
                            mImeiHelper.setError(getString(RegistrationInputDataType.IMEI.mEmptyErrorMessage));
                            allValid = false;
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return allValid;
    }

    /**
     * With no stored product this is a new registration and passes. With no category it fails, and
     * a changed category always counts as a change. Otherwise every field the category uses is
     * compared with the stored product; if none differ, each of those fields gets its invalid
     * message and false is returned. Example: stored model "A" and serial "B" resubmitted
     * unchanged gives false and two errors.
     */
    private boolean isErrorDataChanged() {
        ProductData productData = mPresenter.getProductData(mPresenter.getErrorProductId());
        if (productData == null) {
            return true;
        }

        ProductCategory category = mPresenter.getCurrentProductCategory();
        if (category == null) {
            return false;
        }

        if (category != productData.getProductCategory()) {
            return true;
        }

        boolean isChanged = false;
        List<RegistrationInputDataType> types = category.getInputDataTypes();
        for (RegistrationInputDataType type : types) {
            isChanged = findAndCheckIsProductChanged(productData, isChanged, type);
        }

        if (!isChanged) {
            for (RegistrationInputDataType type : types) {
                switch (type) {
                    case MODEL_NUMBER:
                        mModelNumberHelper.setError(getString(RegistrationInputDataType.MODEL_NUMBER.mInvalidErrorMessage));
                        break;
                    case SERIAL_NUMBER:
                        mSerialHelper.setError(getString(RegistrationInputDataType.SERIAL_NUMBER.mInvalidErrorMessage));
                        break;
                    case IMEI:
                        mImeiHelper.setError(getString(RegistrationInputDataType.IMEI.mInvalidErrorMessage));
                        break;
                }
            }
        }
        return isChanged;
    }

    /**
     * Works as an accumulator: the incoming isChanged is returned untouched unless this field
     * differs, so once one field differs the result stays true. TextUtils.equals compares
     * character content and treats two nulls as equal.
     */
    private boolean findAndCheckIsProductChanged(ProductData productData, boolean isChanged, RegistrationInputDataType type) {
        switch (type) {
            case MODEL_NUMBER:
                if (!TextUtils.equals(mModelNumberHelper.getText(), productData.getModelName())) {
                    isChanged = true;
                }
                break;
            case SERIAL_NUMBER:
                if (!TextUtils.equals(mSerialHelper.getText(), productData.getSerialNumber())) {
                    isChanged = true;
                }
                break;
            case IMEI:
                if (!TextUtils.equals(mImeiHelper.getText(), productData.getIemi())) {
                    isChanged = true;
                }
                break;
        }
        return isChanged;
    }

    /**
     * Built once and reused for later requests. It cannot be cancelled, so the user waits until a
     * callback calls hideWaitingProgressDialog.
     */
    private void showWaitingProgressDialog() {
        if (isActivityFinished()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(getActivity());
            mWaitingDialog.setMessage(getResources().getString(R.string.please_wait));
            mWaitingDialog.setIndeterminate(true);
            mWaitingDialog.setCancelable(false);
        }
        mWaitingDialog.show();
    }

    private void showCategorySelectToast() {
        if (isActivityFinished()) {
            return;
        }
        // The category's empty-error value is passed to makeText as it is, not resolved through
        // getString like the other fields' messages.
        SMToast.makeText(requireActivity(), RegistrationInputDataType.PRODUCT_CATEGORY.mEmptyErrorMessage, Toast.LENGTH_SHORT).show();
    }

    private void showDuplicatedProductToast() {
        if (isActivityFinished()) {
            return;
        }
        SMToast.makeText(requireActivity(), R.string.product_register_duplicated_product, Toast.LENGTH_SHORT).show();
    }

    private void showInvalidUserBpToast() {
        if (isActivityFinished()) {
            return;
        }
        SMToast.makeText(requireActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
    }

    /**
     * Model numbers get no header. Serial numbers get a header, and the barcode image is shown
     * only for categories other than phone, tablet and smartwatch; IMEIs get a header and no
     * image. The body text comes from the category itself for the given type.
     */
    private void showGuideDialog(ProductCategory productCategory, RegistrationInputDataType type) {
        if (isActivityFinished() || productCategory == null) {
            return;
        }
        String headerMessage = null;
        boolean showBarcodeImage = false;

        switch (type) {
            case MODEL_NUMBER:
                break;
            case SERIAL_NUMBER:
                headerMessage = getString(R.string.product_serial_number_input_guide_title);
                switch (productCategory) {
                    case PHONE:
                    case TABLET:
                    case SMARTWATCH:
                        showBarcodeImage = false;
                        break;
                    default:
                        showBarcodeImage = true;
                        break;
                }
                break;
            case IMEI:
                headerMessage = getString(R.string.product_imei_input_guide_title);
                showBarcodeImage = false;
                break;
        }

        String bodyMessage = productCategory.inputGuideString(getSafeContext(), type);

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(R.layout.myproduct_custom_dialog_myproduct_serial)
                .setPositiveButton(R.string.ok, (dialog12, which) -> dialog12.dismiss()).create();

        // The custom layout's views are looked up only after show(), when the dialog has installed
        // its content; the null checks cover a layout without those ids.
        dialog.show();

        TextView header = dialog.findViewById(R.id.dialog_header);
        if (header != null) {
            TextUtility.setFontScaleLarge(header);
            header.setText(headerMessage);
        }
        TextView body = dialog.findViewById(R.id.dialog_body_text);
        if (body != null) {
            TextUtility.setFontScaleLarge(body);
            body.setText(bodyMessage);
        }
        if (showBarcodeImage) {
            ImageView imageView = dialog.findViewById(R.id.barcode_image);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only smartwatch and tablet have a check-your-input message; any other category returns
     * without showing anything.
     */
    private void showCheckInputDataDialog(ProductCategory productCategory) {
        if (isActivityFinished()) {
            return;
        }
        String text;
        switch (productCategory) {
            case SMARTWATCH:
                text = getString(R.string.product_register_check_input_data_dialog_body_smartwatch);
                break;
            case TABLET:
                text = getString(R.string.product_register_check_input_data_dialog_body_tablet);
                break;
            default:
                return;
        }

        mDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.product_register_check_input_data_dialog_title)
                .setMessage(text)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss()).create();
        mDialog.show();
    }

    /**
     * Discard logs its event and closes the screen, losing the input; cancel logs its own event
     * and keeps the user on the form.
     */
    private void showCancelDialog() {
        if (isActivityFinished()) {
            return;
        }
        mDialog = new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.product_register_cancel_dialog_body)
                .setPositiveButton(R.string.discard, (dialog, which) -> {
                    UsabilityLogger.eventLog("SPR4", "EPR72");
                    dialog.dismiss();
                    finishActivity();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                    UsabilityLogger.eventLog("SPR4", "EPR71");
                    dialog.dismiss();
                }).create();
        mDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so callbacks can call
     * it without tracking whether it was shown.
     */
    private void hideWaitingProgressDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * For an ERROR or DUPLICATED product, every field its category uses is filled with the stored
     * value and marked invalid, so the user sees what to correct. After that, ERROR also shows the
     * check dialog (smartwatch and tablet only) and DUPLICATED shows the duplicate toast.
     */
    private void setErrorProductInfo(ProductData data) {
        if (data.getProductState() == ProductState.ERROR ||
                data.getProductState() == ProductState.DUPLICATED) {
            if (data.getProductCategory().getInputDataTypes().contains(RegistrationInputDataType.MODEL_NUMBER)) {
                mModelNumberHelper.setText(data.getModelName());
                mModelNumberHelper.setError(getString(RegistrationInputDataType.MODEL_NUMBER.mInvalidErrorMessage));
            }

            if (data.getProductCategory().getInputDataTypes().contains(RegistrationInputDataType.IMEI)) {
                mImeiHelper.setText(data.getIemi());
                mImeiHelper.setError(getString(RegistrationInputDataType.IMEI.mInvalidErrorMessage));
            }

            if (data.getProductCategory().getInputDataTypes().contains(RegistrationInputDataType.SERIAL_NUMBER)) {
                mSerialHelper.setText(data.getSerialNumber());
                mSerialHelper.setError(getString(RegistrationInputDataType.SERIAL_NUMBER.mInvalidErrorMessage));
            }
        }

        if (data.getProductState() == ProductState.ERROR) {
            showCheckInputDataDialog(data.getProductCategory());
        }

        if (data.getProductState() == ProductState.DUPLICATED) {
            showDuplicatedProductToast();
        }
    }

    /**
     * The text is prefilled first, then the presenter is initialised with the product, and
     * initTextHelpers runs last so it reads the presenter's category after init(data).
     */
    private void initWithProductData(ProductData data) {
        setErrorProductInfo(data);
        mPresenter.init(data);
        initTextHelpers();
    }

    /**
     * The work is posted to the handler, so it runs after the current call (onCreateView) has
     * returned. It takes one of three paths: restore saved input, initialise from a product the
     * presenter already knows, or fetch the product list and wait for it. A missing productId
     * reads as -1.
     */
    private void handleArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            getHandler().post(() -> {
                long productId = bundle.getLong("productId", -1);
                mPresenter.setErrorProductId(productId);

                boolean isDataSaved = bundle.getBoolean("isDataSaved", false);
                if (isDataSaved) {
                    restoreSavedData(bundle);
                } else {
                    ProductData productData = mPresenter.getProductData(mPresenter.getErrorProductId());
                    if (productData != null) {
                        initWithProductData(productData);
                        return;
                    }
                    observeAndFetchProductList(bundle);
                }
            });
        }
    }

    /**
     * The observer is added before the fetch starts, so an update sent during getProductDataList
     * is not missed; the observer removes itself in updateProductList.
     */
    @SuppressWarnings("squid:S3599")
    private void observeAndFetchProductList(Bundle bundle) {
        ProductDataManager.getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                updateProductList(this, bundle);
            }
        });
        ProductDataManager.getInstance().getProductDataList(true);
    }

    private void updateProductList(Observer observer, Bundle bundle) {
        // The observer may fire after onDestroy has cleared mPresenter. It only unregisters itself then.
        if (mPresenter == null || isActivityFinished()) {
            ProductDataManager.getInstance().deleteObserver(observer);
            return;
        }
        // The id is read again from the same bundle after the list refresh. If the product is
        // still missing it is treated as removed: a toast is shown and the screen closes.
        long productId = bundle.getLong("productId", -1);
        mPresenter.setErrorProductId(productId);

        ProductData productData = mPresenter.getProductData(mPresenter.getErrorProductId());

        if (productData != null) {
            initWithProductData(productData);
        } else {
            SCareLog.e(TAG, "product id is not existed in product list");
            SMToast.makeText(requireActivity(), R.string.myproduct_product_is_already_removed, Toast.LENGTH_LONG).show();
            finishActivity();
        }

        // Reached after either branch, so the observer handles only the first update.
        ProductDataManager.getInstance().deleteObserver(observer);
    }

    /**
     * Restores the category from its enum name. Enum.valueOf throws for a null or unknown name;
     * that is caught and logged, the category stays null and no fields are revealed. The texts and
     * errors are set again either way, and keys that were never saved come back as null.
     */
    private void restoreSavedData(Bundle savedInstanceState) {
        ProductCategory category = null;
        String categoryName = savedInstanceState.getString("productCategory", null);
        String modelName = savedInstanceState.getString("modelName", null);
        String modelNameErrorMessage = savedInstanceState.getString("modelNumberErrorMessage", null);
        String serialNumber = savedInstanceState.getString("serialNumber", null);
        String serialNumberErrorMessage = savedInstanceState.getString("serialNumberErrorMessage", null);
        String iemi = savedInstanceState.getString("imei", null);
        String imeiErrorMessage = savedInstanceState.getString("imeiErrorMessage", null);

        // Proof-of-purchase data is taken from the bundle only when that feature is supported.
        if (ProductDataManager.isPopSupported()) {
            mPresenter.setPopDataFromBundle(savedInstanceState);
        }

        try {
            category = ProductCategory.valueOf(categoryName);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        // initTextHelpers runs before the texts are set, so the right fields are visible and their
        // mandatory flags are set when the values arrive.
        if (category != null) {
            mPresenter.setCurrentCategory(category);
            initTextHelpers();
        }

        mModelNumberHelper.setText(modelName);
        mModelNumberHelper.setError(modelNameErrorMessage);
        mSerialHelper.setText(serialNumber);
        mSerialHelper.setError(serialNumberErrorMessage);
        mImeiHelper.setText(iemi);
        mImeiHelper.setError(imeiErrorMessage);
    }

    /**
     * Falls back to the activity's content root when nothing has focus, so the keyboard is hidden
     * even when no field is focused.
     */
    private void hideKeyBoardFromFocusView() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        View focusView = requireActivity().getCurrentFocus();
        if (focusView == null) {
            focusView = requireActivity().findViewById(android.R.id.content);
        }
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Asks before discarding only when a category is chosen, every mandatory field has text and at
     * least one helper's text changed; in any other case the screen closes at once. Example: a
     * phone with an empty IMEI closes without asking.
     */
    public void onBackPressed() {
        if (isActivityFinished()) {
            return;
        }

        boolean needToShowDialog = (mPresenter.getCurrentProductCategory() != null && mPresenter.getCurrentProductCategory() != ProductCategory.NONE);

        if (mModelNumberHelper.isMandatory() && TextUtils.isEmpty(mModelNumberHelper.getText())) {
            needToShowDialog = false;
        }

        if (mSerialHelper.isMandatory() && TextUtils.isEmpty(mSerialHelper.getText())) {
            needToShowDialog = false;
        }

        if (mImeiHelper.isMandatory() && TextUtils.isEmpty(mImeiHelper.getText())) {
            needToShowDialog = false;
        }

        if (inputTextNotChanged()) {
            needToShowDialog = false;
        }

        if (needToShowDialog) {
            showCancelDialog();
        } else {
            finishActivity();
        }
    }

    /**
     * True only when all three helpers report their text unchanged; one changed field makes it
     * false.
     */
    private boolean inputTextNotChanged() {
        return mModelNumberHelper.isTextNotChanged() && mSerialHelper.isTextNotChanged() && mImeiHelper.isTextNotChanged();
    }

    /**
     * The presenter is destroyed and nulled, which is the state updateProductList checks for.
     * mDialog is dismissed and cleared only when it is showing. The helpers are destroyed last,
     * after the dialogs that might still reference the form.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mPresenter = null;

        hideWaitingProgressDialog();
        mWaitingDialog = null;

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        mModelNumberHelper.onDestroy();
        mModelNumberHelper = null;
        mSerialHelper.onDestroy();
        mSerialHelper = null;
        mImeiHelper.onDestroy();
        mImeiHelper = null;
    }

    /**
     * Writes a scan result into the field whose scan button set the current input type; any other
     * input type drops the result.
     */
    private void setInputTypeText(String resultCode) {
        switch (mPresenter.getCurrentInputType()) {
            case SERIAL_NUMBER:
                mSerialHelper.setText(resultCode);
                break;
            case MODEL_NUMBER:
                mModelNumberHelper.setText(resultCode);
                break;
            case IMEI:
                mImeiHelper.setText(resultCode);
                break;
        }
    }

    /**
     * Request code 2 is the PopRegisterActivity launched from showUseReferenceMsg, and its extras
     * go to the presenter. IntentIntegrator.REQUEST_CODE is the scanner, whose text is trimmed
     * before it goes into a field. Other codes and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                mPresenter.setPopDataFromBundle(data.getExtras());
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                setInputTypeText(intentResult.getContents().trim());
            }
        }
    }

    /**
     * 9001 is the camera request code used in startScan; if the first result is granted the scan
     * starts again, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan(false);
            }
        }
    }

    /**
     * Hides the keyboard, hides all three fields, then shows only those the category lists, along
     * with the matching guide buttons. A null category returns after the hiding, so no fields are
     * shown.
     */
    private void initTextHelpers() {
        hideKeyBoardFromFocusView();

        mSerialHelper.setVisible(false);
        mImeiHelper.setVisible(false);
        mModelNumberHelper.setVisible(false);

        TextView productType = mRootView.findViewById(R.id.productType);
        ProductCategory category = mPresenter.getCurrentProductCategory();

        if (category == null) {
            return;
        }

        productType.setText(category.mCategoryNameRes);
        List<RegistrationInputDataType> types = category.getInputDataTypes();

        for (RegistrationInputDataType type : types) {
            if (type == null) {
                continue;
            }
            switch (type) {
                case MODEL_NUMBER:
                    mModelNumberHelper.setVisible(true);
                    break;
                case SERIAL_NUMBER:
                    mSerialHelper.setVisible(true);
                    serialGuideTextButton.setVisibility(View.VISIBLE);
                    break;
                case IMEI:
                    mImeiHelper.setVisible(true);
                    imeiGuideTextButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // The IMEI field becomes the last field, with DONE, when the category has no serial field;
        // example: a category with model and IMEI only. Otherwise it keeps NEXT.
        if (!types.contains(RegistrationInputDataType.SERIAL_NUMBER) && types.contains(RegistrationInputDataType.IMEI)) {
            mImeiHelper.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        } else {
            mImeiHelper.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        // Model number is always mandatory; the IMEI is mandatory for PHONE and the serial number
        // for every other category. onBackPressed reads these flags to decide whether to ask
        // before discarding.
        mModelNumberHelper.setMandatory(true);
        mSerialHelper.setMandatory(false);
        mImeiHelper.setMandatory(false);

        if (mPresenter.getCurrentProductCategory() == ProductCategory.PHONE) {
            mImeiHelper.setMandatory(true);
        } else {
            mSerialHelper.setMandatory(true);
        }
    }

    @Override
    public boolean isFinished() {
        return isActivityFinished();
    }

    /**
     * The presenter reads the inputs through this method, upper-cased, so "sm-a" is sent as
     * "SM-A". PRODUCT_CATEGORY returns the enum name, and null when no category is set or the type
     * is not handled.
     */
    @Override
    public String getInputData(RegistrationInputDataType type) {
        switch (type) {
            case MODEL_NUMBER:
                return mModelNumberHelper.getText().toString().toUpperCase();
            case SERIAL_NUMBER:
                return mSerialHelper.getText().toString().toUpperCase();
            case IMEI:
                return mImeiHelper.getText().toString().toUpperCase();
            case PRODUCT_CATEGORY:
                if (mPresenter.getCurrentProductCategory() != null) {
                    return mPresenter.getCurrentProductCategory().name();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Asks the data manager to refresh so other screens drop the deleted product, then closes this
     * screen.
     */
    @Override
    public void deleteSuccess() {
        hideWaitingProgressDialog();
        ProductDataManager.getInstance().requestUpdateData();
        finishActivity();
    }

    /**
     * In the US region with a SUPPORT state, a dialog that cannot be cancelled offers warranty
     * registration. OK routes there with the new product id and closes the screen; cancel goes to
     * the help tab instead. Every other case goes straight to the help tab.
     */
    @Override
    public void registrationSuccess(Long productId, String state) {
        hideWaitingProgressDialog();
        if (AppFeatures.US_REGION_ENABLED && ProductState.SUPPORT.name().equals(state)) {
            new AlertDialog.Builder(requireActivity()).setMessage(R.string.myproduct_warranty_register_description_after_register_product)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        UsabilityLogger.eventLog("SPR4", "EPR84");
                        Bundle bundle = new Bundle();
                        bundle.putLong("productId", productId);
                        LinkCenter.route(getActivity(), "voc://view/myproduct/registerWarranty", bundle);
                        finishActivity();
                    })
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                        moveToGetHelpWithSelectedProduct(productId);
                    })
                    .setCancelable(false)
                    .show();
        } else {
            moveToGetHelpWithSelectedProduct(productId);
        }
    }

    /**
     * Routes to the main activity on its "GETHELP" tab and adds the product id only when it is not
     * -1, then closes this screen.
     */
    private void moveToGetHelpWithSelectedProduct(long productId) {
        UsabilityLogger.eventLog("SPR4", "EPR83");
        Bundle bundle = new Bundle();
        bundle.putString("tab", "GETHELP");
        if (productId != -1) {
            bundle.putLong("productId", productId);
        }
        LinkCenter.route(getActivity(), ActionLink.MAIN_ACTIVITY.toString(), bundle);
        finishActivity();
    }

    /**
     * Refreshes the product data, opens the product list with the REGISTER_PRODUCT flag, shows the
     * success toast and closes this screen.
     */
    public void registrationSuccess() {
        hideWaitingProgressDialog();
        ProductDataManager.getInstance().requestUpdateData();

        Bundle bundle = new Bundle();
        bundle.putBoolean(REGISTER_PRODUCT, true);
        LinkCenter.route(getActivity(), ActionLink.MY_PRODUCTS_LIST_ACTIVITY.toString(), bundle);
        SMToast.makeText(getSafeContext(), R.string.myproduct_commit_success, Toast.LENGTH_SHORT).show();
        finishActivity();
    }

    /**
     * The network check comes first, so while offline the network dialog is shown whatever the
     * code is. The codes 4081, 4086 and 4085 each map to the toast shown in their branch, and any
     * other code goes to the server error dialog with that code.
     */
    @Override
    public void registrationFail(int ErrorCode) {
        if (isActivityFinished()) {
            return;
        }
        hideWaitingProgressDialog();
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }
        switch (ErrorCode) {
            case 4081:
                showInvalidUserBpToast();
                break;
            case 4086:
                showDuplicatedProductToast();
                break;
            case 4085:
                SMToast.makeText(requireActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                break;
            default:
                DialogsCommon.showServerErrorDialog(getActivity(), ErrorCode);
                break;
        }
    }
}
