/*
 * Screen for editing a saved product. It shows the product's fixed fields dimmed, shows the pop
 * section when supported and adds a custom action bar with Cancel and Done. A
 * ProductEditPresenterImpl, created in onCreate, receives the lifecycle, result and permission
 * callbacks. handleArguments reads the product id, purchase date and image from the arguments or
 * saved state, passes them to the presenter and builds the view. Done shows a progress dialog and
 * asks the presenter to update, and the presenter reports back through updateSuccess, updateFail
 * or updateCancel.
 */
package com.samsung.android.voc.myproduct.edits;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.Calendar;

public class ProductEditFragment extends BaseFragment implements ProductEditView {

    /**
     * Non-null only between onCreate and onDestroy, which is why every forwarding method checks
     * it.
     */
    private ProductEditPresenter mPresenter;
    private ViewGroup mRootView;
    private EditText mProductNameEditText;
    /**
     * Created on first show and reused after that; onDestroy dismisses it and drops the reference.
     */
    private ProgressDialog mWaitingDialog;


    public ProductEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateView, because handleArguments calls it there.
        mPresenter = new ProductEditPresenterImpl(this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(2130968891, container, false);

        // A non-empty saved state replaces the original arguments, so it must carry the same keys
        // that handleArguments reads, such as productId.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            handleArguments(savedInstanceState);
        } else {
            handleArguments(getArguments());
        }
        initToolbar(inflater);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
        // Saved under the same "aliasName" key that handleArguments checks, so the text is seen
        // there on recreation.
        if (mProductNameEditText != null) {
            outState.putString("aliasName", mProductNameEditText.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int reqCode, int rstCode, Intent intent) {
        super.onActivityResult(reqCode, rstCode, intent);
        if (mPresenter != null) {
            mPresenter.onActivityResult(reqCode, rstCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPresenter != null) {
            mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Dismisses a dialog that is still showing so it does not outlive the activity window.
        hideWaitingProgressDialog();
        mWaitingDialog = null;
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions with DISPLAY_SHOW_CUSTOM alone clears every other display flag.
            // The base update runs only when an action bar exists.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            super.updateActionBar();
        }
    }

    /**
     * Sets up the pop section when supported, then fills the type, model, serial and IMEI rows and
     * hides IMEI when it is empty. All four rows are dimmed and disabled so they show as not
     * editable.
     */
    private void initView(@NonNull ProductData productData, @Nullable String aliasName) {
        if (ProductDataManager.isPopSupported()) {
            // initPop and setVisiblePop run here, before handleArguments passes the purchase date
            // and image to the presenter.
            mPresenter.initPop(this);
            mPresenter.setVisiblePop(true);
        }
        ViewGroup typeLayout = (ViewGroup) mRootView.findViewById(R.id.product_type);
        ViewGroup modelNumberLayout = (ViewGroup) mRootView.findViewById(R.id.model_number);
        ViewGroup serialNumberLayout = (ViewGroup) mRootView.findViewById(R.id.serial_number);
        ViewGroup imeiLayout = (ViewGroup) mRootView.findViewById(R.id.imei);

        setProductDataLayout(typeLayout, R.string.product_type, mContext.getString(productData.getProductCategory().mCategoryNameRes));
        setProductDataLayout(modelNumberLayout, R.string.product_model_number, productData.getModelName());
        setProductDataLayout(serialNumberLayout, R.string.product_serial_number, productData.getSerialNumber());

        if (!TextUtils.isEmpty(productData.getIemi())) {
            setProductDataLayout(imeiLayout, R.string.product_imei, productData.getIemi());
        } else {
            imeiLayout.setVisibility(View.GONE);
        }

        setEnableLayout(typeLayout, false);
        setEnableLayout(modelNumberLayout, false);
        setEnableLayout(serialNumberLayout, false);
        setEnableLayout(imeiLayout, false);
    }

    private void setProductDataLayout(@NonNull ViewGroup itemView, @StringRes int titleRes, String descString) {
        ((TextView) itemView.findViewById(androidx.core.R.id.title)).setText(titleRes);
        ((TextView) itemView.findViewById(com.samsung.android.community.R.id.description)).setText(descString);
    }

    /**
     * A disabled view gets 0.37 alpha and an enabled one full opacity; setEnabled is applied in
     * both cases.
     */
    private void setEnableLayout(@NonNull View view, boolean enable) {
        if (enable) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.37f);
        }
        view.setEnabled(enable);
    }

    private void initToolbar(LayoutInflater inflater) {
        // Assigned before updateActionBar is called at the end of this method.
        _customActionBarView = inflater.inflate(R.layout.winset_edit_app_bar_layout, null);
        Button cancel = (Button) _customActionBarView.findViewById(R.id.appbar_negative_button);
        Button done = (Button) _customActionBarView.findViewById(R.id.appbar_positive_button);

        cancel.setText(R.string.product_edit_menu_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P187", "S000E1695");
                // Cancel closes the activity without asking the presenter for anything.
                getActivity().finish();
            }
        });

        done.setText(R.string.product_edit_menu_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does nothing while the activity is finishing or after onDestroy has cleared
                // the presenter. Otherwise the non-cancelable dialog goes up before the request
                // and stays until a result callback hides it.
                if (!isActivityFinished()) {
                    if (mPresenter != null) {
                        VocApplication.eventLog("S000P187", "S000E1696");
                        showWaitingProgressDialog();
                        mPresenter.requestUpdateProduct();
                    }
                }
            }
        });

        updateActionBar();
        Window window = getActivity().getWindow();
        // setStatusBarColor takes effect only when translucent status is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(VocApplication.getVocApplication().getResources().getColor(R.color.f)); //set status bar color
    }

    /**
     * A null or empty bundle is ignored and the view stays unfilled. A missing productId becomes
     * -1, and if the presenter then returns no product, nothing is built.
     */
    private void handleArguments(Bundle args) {
        if (args == null || args.isEmpty()) {
            return;
        }
        mPresenter.setProductId(args.getLong("productId", -1));
        ProductData productData = mPresenter.getProductData();
        if (productData == null) {
            return;
        }
        // An "aliasName" entry, even a null one, takes priority over the product's stored alias.
        if (args.containsKey("aliasName")) {
            String name = args.getString("aliasName", null);
            initView(productData, name);
        } else {
            initView(productData, productData.getAliasName());
        }
        if (ProductDataManager.isPopSupported()) {
            // A Calendar passed under "purchaseDate" wins. Without that key, a stored date above 0
            // is used; a stored date of 0 is skipped and the presenter gets no date.
            if (args.containsKey("purchaseDate")) {
                Calendar cal = (Calendar) args.getSerializable("purchaseDate");
                if (cal != null) {
                    mPresenter.setPurchaseDate(cal.getTimeInMillis());
                }
            } else if (productData.getPurchaseDate() > 0) {
                mPresenter.setPurchaseDate(productData.getPurchaseDate());
            }
            // The image follows the same order: a "receipt" Uri from the bundle first, otherwise
            // the stored pop URL parsed into a Uri.
            if (args.containsKey("receipt")) {
                Uri uri = args.getParcelable("receipt");
                if (uri != null) {
                    mPresenter.setPopImage(uri);
                }
            } else if (!TextUtils.isEmpty(productData.getPopUrl())) {
                mPresenter.setPopImage(Uri.parse(productData.getPopUrl()));
            }
        }
    }

    private void showWaitingProgressDialog() {
        if (isActivityFinished()) {
            return;
        }
        // The dialog is indeterminate and cannot be dismissed with back; only
        // hideWaitingProgressDialog closes it.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(getActivity());
            mWaitingDialog.setMessage(getResources().getString(2131362730));
            mWaitingDialog.setIndeterminate(true);
            mWaitingDialog.setCancelable(false);
        }
        mWaitingDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is not showing, so it can be called from every
     * result path and from onDestroy.
     */
    private void hideWaitingProgressDialog() {
        if (mWaitingDialog == null) {
            return;
        }
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    public boolean isFinished() {
        return isActivityFinished();
    }

    @Override
    public String getInputName() {
        // Returns null while no name field is set, otherwise the field's current text.
        return mProductNameEditText == null ? null : mProductNameEditText.getText().toString();
    }

    @Override
    public void updateSuccess() {
        // Each result callback returns at once when the activity is finishing, so no dialog, toast
        // or refresh runs on a closing screen.
        if (isActivityFinished()) {
            return;
        }
        hideWaitingProgressDialog();
        // Asks ProductDataManager to refresh its data, then closes the screen.
        ProductDataManager.getInstance().requestUpdateData();
        getActivity().finish();
    }

    @Override
    public void updateFail(int type) {
        if (isActivityFinished()) {
            return;
        }
        hideWaitingProgressDialog();
        // 4062 keeps the screen open and shows the presenter's size toast. 4085 shows a toast and
        // closes the screen. 4081 and every other code show the server error dialog and leave the
        // screen open.
        switch (type) {
            case 4062:
                mPresenter.showPopFileSizeExceedToast();
                break;
            case 4085:
                Toast.makeText(getActivity(), 2131362824, Toast.LENGTH_SHORT).show();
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

    /**
     * Closes the screen without hiding the dialog itself; onDestroy dismisses it.
     */
    @Override
    public void updateCancel() {
        if (isActivityFinished()) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Searches mRootView on every call, so it needs onCreateView to have run first.
     */
    @Override
    public ViewGroup getPopLayout() {
        return mRootView.findViewById(R.id.edit_pop_layout);
    }
}
