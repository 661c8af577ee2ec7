/*
 * Drives the form for registering a product, built on ProductInput's shared fields and listening
 * both to the form's ProductClient and to the proof-of-purchase helper. The register button
 * validates the inputs, uploads the proof image first when there is one, and sends the
 * registration only from the upload's success result in update. The menu lets the user pick a
 * product from a list; the chosen id returns through onActivityResult, is fetched by a new
 * ProductClient and fills the inputs. onPause snapshots the inputs into mProduct, and onResume
 * puts them back unless a fetch is pending.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.myproduct.common.ProductClient;
import com.samsung.android.loyalty.ui.myproduct.select.SelectProductsFragment;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.Observable;
import java.util.Observer;

public class ProductRegister extends ProductInput implements Observer {
    /**
     * Holds either the inputs saved on pause or the product fetched from the list; whether it has
     * a productId decides between modify and register.
     */
    private ProductVO mProduct;
    /**
     * True from the moment a list choice is fetched until its result arrives, so onResume does not
     * overwrite the inputs with the older snapshot.
     */
    private boolean mIsProductSelected;

    public ProductRegister(Context context, BaseActivityManager activityManager, BaseFragment fragment) {
        super(context, activityManager, fragment, null, false);

        // Both observables report back through update.
        mClient.addObserver(this);
        mProofOfPurchase.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initRegisterButton();

        mFragment.setHasOptionsMenu(true);
        mActivityManager.setToolbarAsActionBar();
        mActivityManager.setTitle(R.string.product_register_toolbar_title);
        return view;
    }

    @Override
    public void onResume() {
        if (!mIsProductSelected && mProduct != null) {
            displayInputs(mProduct);
            if (!mProofOfPurchase.isEmpty()) {
                // Only the first attachment is shown, matching what upload sends.
                AttachmentFile attachment = mProofOfPurchase.get(0);
                setProofOfPurchaseView(attachment.path);
            }
        }
    }

    @Override
    public void onPause() {
        mProduct = getInputs();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_register_menu, menu);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.product_register_menu_show_my_device_list) {
            ((LoyaltyBaseFragment) mFragment).usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_SHOW_LIST);
            hideSoftInputs();
            SelectProductsFragment fragment = SelectProductsFragment.newInstance(false);
            // Request code 1234 is what onActivityResult checks to recognise the list's answer.
            fragment.setTargetFragment(mFragment, 1234);

            mFragment.getBaseActivityManager().replaceFragment(R.id.loyalty_container, fragment);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean ret = true;

        ((LoyaltyBaseFragment) mFragment).usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_BACK);
        // A non-empty model number counts as unsaved input; the back press is then held and the
        // discard dialog decides instead.
        if (!TextUtils.isEmpty(mModelNumberEditText.getText().toString())) {
            ret = false;
            showDiscardWarningDialog();
        }

        return ret;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ProductClient) {
            final ProductClient.Result result = (ProductClient.Result) data;
            // Results with status 1 are ignored. Types 0 and 2 leave the screen; type 1 carries
            // the fetched product, which replaces mProduct and the inputs and ends the
            // pending-selection state.
            if (result.getStatus() != 1) {
                switch (result.getType()) {
                    case 0:
                    case 2:
                        BaseActivityManager.pressBack((Activity) mContext);
                        break;
                    case 1:
                        mProduct = (ProductVO) result.getResponse();
                        displayInputs(mProduct);
                        mIsProductSelected = false;
                        break;
                }
            }
        } else if (observable instanceof ProductProofOfPurchase) {
            final ProductProofOfPurchase.Result result = (ProductProofOfPurchase.Result) data;
            // Only successful results are acted on.
            if (result.getStatus() != ProductProofOfPurchase.Result.FAIL) {
                switch (result.getType()) {
                    case ProductProofOfPurchase.Result.UPLOAD:
                        register(result.getImageUri());
                        break;
                    case ProductProofOfPurchase.Result.GET:
                        // GET results can arrive on the download's worker thread, so the view
                        // update is posted to the UI thread through the button.
                        mProofOfPurchaseButton.post(new Runnable() {
                            @Override
                            public void run() {
                                setProofOfPurchaseView(result.getImageUri());
                            }
                        });
                        break;
                }
            }
        }
    }

    private void initRegisterButton() {
        mRegisterButtonLayout.setVisibility(View.VISIBLE);
        mRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an image, registration waits for the upload's success in update; without
                // one, it registers at once with a null proof uri.
                if (checkValidityOfInputs()) {
                    if (!mProofOfPurchase.isEmpty()) {
                        mProofOfPurchase.upload();
                    } else {
                        ((LoyaltyBaseFragment) mFragment).usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_REGISTER, new String[] {"type"}, new String[] {getInputs().deviceCategoryName});
                        register(null);
                    }
                }
            }
        });
    }

    private void showDiscardWarningDialog() {
        (new AlertDialog.Builder(mContext))
                .setMessage(R.string.product_discard_warning_dialog_message)
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.button_discard, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        Activity activity = mFragment.getActivity();
                        // With more than one back-stack entry only this fragment is popped;
                        // otherwise the whole activity finishes, if the fragment is still
                        // attached.
                        if ((mFragment).getFragmentManager().getBackStackEntryCount() > 1) {
                            (mFragment).getFragmentManager().popBackStack();
                        } else if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the answer to the 1234 request with result code 5 starts a fetch; every result
        // still goes on to the superclass.
        if (requestCode == 1234 && resultCode == 5) {
            String productId = data.getStringExtra("SelectedProductId");
            ProductClient client = new ProductClient(productId, false, mContext);
            client.addObserver(this);
            client.fetch();
            mIsProductSelected = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void register(String proofOfPurchase) {
        ProductVO vo = getInputs();
        // A null from getInputs sends nothing.
        if (vo != null) {
            vo.userImage1 = proofOfPurchase;
            // A product that already has an id, such as one picked from the list, is modified in
            // place, keeping its registration type and set to status 2 and visible 1; otherwise a
            // new product is registered with registration type 2.
            if (mProduct != null && !TextUtils.isEmpty(mProduct.productId)) {
                vo.registrationType = mProduct.registrationType;
                vo.productId = mProduct.productId;
                vo.productStatus = 2;
                vo.productVisible = 1;
                mClient.modify(vo);
            } else {
                vo.registrationType = 2;
                mClient.register(vo);
            }
        }
    }
}
