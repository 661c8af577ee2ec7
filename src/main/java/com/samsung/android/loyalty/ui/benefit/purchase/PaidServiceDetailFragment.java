/*
 * Shows the details of one purchased paid service, looked up by the id passed to newInstance.
 * onCreateView starts a PaidServiceClient and observes it; fetch results arrive in update, which
 * sets the title and hands the response to display. display picks a PaidService subclass from the
 * response type, and that subclass fills the shared view in five steps. The result of the
 * card-update activity (request code 20) comes back through onActivityResult: on success it
 * records a pending flag and fetches again. The flag lives in default shared preferences under a
 * key built from the service id.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.Observable;
import java.util.Observer;

/**
 * PaidService Detail screen
 *
 */
public class PaidServiceDetailFragment extends LoyaltyBaseFragment implements Observer {

    /**
     * Root view inflated in onCreateView; the PaidService subclasses fill it, and the preference
     * helpers take their Context from it, so they need onCreateView to have run first.
     */
    private View mView;
    /**
     * Created only when the service id is not empty, so it stays null on the early-return path.
     */
    private PaidServiceClient mClient;
    private String mPurchasedServiceId;

    /**
     * The id is stored under "purchaseServiceId", the same key onCreateView reads back.
     */
    public static Fragment newInstance(String purchasedServiceId) {
        Fragment fragment = new PaidServiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("purchaseServiceId", purchasedServiceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initProgressDialog();
        mView = inflater.inflate(R.layout.paid_service_detail_fragment, container, false);
        mPurchasedServiceId = getArguments().getString("purchaseServiceId");
        // With no id, the inflated layout is returned with no client created, so no fetch is made
        // and the screen stays unfilled.
        if (TextUtils.isEmpty(mPurchasedServiceId)) {
            Log.error("purchaseServiceId is empty");
            return mView;
        }

        getBaseActivityManager().setToolbarAsActionBar();
        mClient = new PaidServiceClient(this, mPurchasedServiceId);
        // The observer is registered before fetch so the first result reaches update.
        mClient.addObserver(this);
        mClient.fetch();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The payload is cast without a check, so every notification is expected to carry a
        // PaidServiceClient.Result.
        PaidServiceClient.Result result = (PaidServiceClient.Result) data;
        ResPurchaseOneVO vo = result.getResponse();
        // Status 1 and a missing response are both treated as failure, and nothing is drawn.
        if(result.getStatus() == 1 || vo == null) {
            Log.error("Invalid server response");
            return;
        }
        // Only type 0 leads to drawing; other types are ignored.
        switch (result.getType()) {
            case 0:
                Activity activity = getActivity();
                BaseActivityManager baseActivityManager = getBaseActivityManager();
                // The response can arrive after the fragment has been detached or the activity is
                // finishing, so drawing is skipped rather than touching a dead screen.
                if( activity == null || baseActivityManager == null || activity.isFinishing() || isAdded() == false) {
                    Log.error("Not ready to display");
                    break;
                }

                Log.debug("title="+vo.title);
                baseActivityManager.setTitle(vo.title);
                display(activity, vo);
                break;
            default:
                break;
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_PAID_SERVICE;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_BACK);
    }

    /**
     * "CP" selects PaidServiceCare and "GC" selects PaidServiceClub; any other type is logged and
     * nothing is drawn.
     */
    private void display(Activity activity, ResPurchaseOneVO vo) {
        PaidService paidService = null;
        switch (vo.type) {
            case "CP":
                paidService = new PaidServiceCare(vo, mView, this, activity);
                break;
            case "GC":
                paidService = new PaidServiceClub(vo, mView, this, activity);
                break;
            default:
                Log.error("Incorrect type=" + vo.type);
                return;
        }

        // Each section setter runs in this fixed order on the subclass chosen above.
        paidService.setHeader();
        paidService.setServiceDates();
        paidService.setPerks();
        paidService.setPayment();
        paidService.setMoreInformation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.debug("moon", "requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Only request code 20 is handled; the progress dialog is hidden first for every result
        // code of that request.
        switch (requestCode) {
            case 20:
            // Acquiring of credit card information for update payment result
            hideProgressDialog();
            // Result codes: 1 success, 2 cancel, 3 failure, 4 close the screen. Success is acted
            // on only when result data came back.
            if (resultCode == 1) {
                Log.debug("moon", "UPHelper.RESULT_OK");
                if (null != data) {
                    String rcpt = data.getStringExtra("PAYMENT_RECEITE");
                    String sign = data.getStringExtra("SIGNATURE");
                    Log.debug("moon", "result received = " + (rcpt != null)
                            + ", signature received = " + (sign != null));

                    // Marks this service's payment as pending; isPaymentStatusPending reads the
                    // flag back.
                    savePaymentStatus(true);

                    // re-fetch the server to reflect the latest change.
                    mClient.fetch();

                    // The success dialog can't be cancelled, and its OK button does nothing beyond
                    // closing it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.pre_mobile_care_pack_creditcard_update_success_header))
                            .setMessage(getResources().getString(R.string.pre_mobile_care_pack_creditcard_update_success_body))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            } else if (resultCode == 2) {
                // A cancel only logs; no dialog is shown and no fetch is made.
                Log.debug("moon", "UPHelper.RESULT_CANCELED");
            } else if (resultCode == 3) {//UPHelper.RESULT_FAILURE
                Log.debug("moon", "UPHelper.RESULT_FAILURE");
                if (null != data) {
                    String errorId = data.getStringExtra("ERROR_ID");
                    String errorMsg = data.getStringExtra("ERROR_MESSAGE");
                    Log.debug("moon", "errorId = " + errorId
                            + ", errorMessage = " + errorMsg);
                }

                // Unlike the success case, the failure dialog is shown even when no result data
                // came back.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.pre_mobile_care_pack_creditcard_update_error_header))
                        .setMessage(getResources().getString(R.string.pre_mobile_care_pack_creditcard_update_error_body))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else if (resultCode == 4) {
                getActivity().finish();
            } else {
                Log.debug("moon", "invalid result code");
            }
            break;
            default:
                Log.debug("moon", "invalid request code");
                break;
        }
    }

    /**
     * The key is the prefix joined to the service id, so each service has its own flag; id "123"
     * uses "PAYMENT_STATUS_PENDING123". apply writes asynchronously.
     */
    public void savePaymentStatus(boolean isPending) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mView.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PAYMENT_STATUS_PENDING" + mPurchasedServiceId, isPending);
        editor.apply();
    }
    /**
     * After removal, isPaymentStatusPending returns its default, false.
     */
    public void removePaymentStatus() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mView.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("PAYMENT_STATUS_PENDING" + mPurchasedServiceId);
        editor.apply();
    }
    /**
     * Returns false when no flag has been saved for this service id.
     */
    public boolean isPaymentStatusPending() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mView.getContext());
        return prefs.getBoolean("PAYMENT_STATUS_PENDING" + mPurchasedServiceId, false);
    }

}
