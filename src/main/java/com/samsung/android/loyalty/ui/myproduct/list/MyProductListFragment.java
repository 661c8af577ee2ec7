/*
 * Shows the user's products in a RecyclerView and switches the adapter between signed-in and
 * signed-out modes from the account state. The state is read on every resume and is also pushed by
 * an account observer. The observer lives for as long as the view does. On a fresh view, when a
 * signed-in account still has its per-user flag "isInitProductsNeed" set, a selection screen is
 * started with request code 1234. Its result is turned into status updates for the selected and
 * unselected product ids and sent to the server. Only a successful reply clears the flag and
 * forces a list refresh.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.myproduct.MyProductHttpClient;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.SamsungAccount;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;
import java.util.List;

public class MyProductListFragment extends LoyaltyBaseFragment {

    /**
     * Created only once per fragment instance, so the same adapter is reattached when the view is
     * recreated.
     */
    private MyProductListAdapter mProductsAdapter;
    /**
     * Registered in onCreateView, and unregistered and cleared in onDestroyView; each view
     * creation builds a new one.
     */
    private SamsungAccount.AccountUpdateObserver mAccountObserver = null;

    /**
     * Set just before the selection screen starts and cleared when request 1234 returns, so
     * another onCreateView in between does not launch it twice.
     */
    private boolean mIsSelectPageLaunching = false;

    // 1: signed in, 2: signed out, 0: not yet known
    private int mPrevSamsungRegCode = 0;

    /**
     * Attaches an empty argument bundle, so getArguments() returns a Bundle rather than null.
     */
    public MyProductListFragment() {
        Bundle args = new Bundle();
        setArguments(args);
    }

    public static MyProductListFragment newInstance() {
        return new MyProductListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isSignedIn = SamsungAccount.isSignedIn();
        Log.debug("onResume. isSignedIn - " + isSignedIn);

        // Forcing makes the mode apply even when the code equals the last one seen; 1 means signed
        // in and 2 means signed out.
        updateList(true, isSignedIn ? 1 : 2);
        getBaseActivityManager().setTitle(R.string.product_list_title);
        getBaseActivityManager().setToolbarAsActionBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_product_list_fragment, container, false);

        RecyclerView mMyProductsRecyclerView = (RecyclerView) view.findViewById(R.id.my_product_list_recycler_view);
        mMyProductsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMyProductsRecyclerView.setLayoutManager(layoutManager);
        mMyProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Reuses an existing adapter across onDestroyView and onCreateView instead of building a
        // new one.
        if (mProductsAdapter == null) {
            mProductsAdapter = new MyProductListAdapter(this);
        }
        mMyProductsRecyclerView.setAdapter(mProductsAdapter);

        // Account events call updateList without forcing, so the mode changes only when the code
        // differs from mPrevSamsungRegCode; add and delete events are ignored.
        mAccountObserver = new SamsungAccount.AccountUpdateObserver() {
            @Override
            public void SADeleted() {}
            @Override
            public void SAAdded() {}
            @Override
            public void SASignIn() {
                updateList(false, 1);
            }
            @Override
            public void SASignOut() {
                updateList(false, 2);
            }
        };
        SamsungAccount.getInstance().registerListener(mAccountObserver);

        // A non-null saved state means the view is being restored, and in that case the initial
        // selection screen is skipped.
        boolean activityRestored = savedInstanceState != null;
        if (!activityRestored) {
            //select my product page is needed to show after sign in.
            if (CommonData.isSASignedIn()) {
                String userId = UserData.getInstance().getSaUserId();
                // The flag is keyed by account id and defaults to true, so each account is sent to
                // selection until a successful update stores false.
                boolean isInitProductsNeed = Pref.getInstance(getActivity()).getBoolean("isInitProductsNeed-" + userId, true);
                Log.debug("onCreateView. isInitProductsNeed - " + isInitProductsNeed + ", mIsSelectPageLaunching - " + mIsSelectPageLaunching);
                if (isInitProductsNeed) {
                    if (!mIsSelectPageLaunching) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("launchType", 11);
                        intent.putExtra("multiSelection", true);
                        mIsSelectPageLaunching = true;
                        // The result comes back through onActivityResult under the same request
                        // code, 1234.
                        startActivityForResult(intent, 1234);

                        mProductsAdapter.clearCache();
                    }
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops account events from reaching updateList once the view is gone; the next
        // onCreateView registers a fresh observer.
        SamsungAccount.getInstance().unregisterListener(mAccountObserver);
        mAccountObserver = null;
    }

    /**
     * Sets the adapter mode when forced or when the code differs from the last recorded one. For
     * example, with a previous code of 1, a sign-out event with 2 switches to NOT_SIGNED, while a
     * repeated 1 without force does nothing. Returns early when no activity is attached.
     */
    private void updateList(boolean forceUpdate, int samsungRegCode) {
        if (getActivity() == null) {
            Log.error("can not update product list because getActivity() or view is null");
            return;
        }

        Log.debug("updateList. force - " + forceUpdate + "mPrevSamsungRegCode - " + mPrevSamsungRegCode + " , regCode - " + samsungRegCode);
        if (forceUpdate || mPrevSamsungRegCode != samsungRegCode) {
            boolean isSignedIn = (samsungRegCode == 1);
            if (mProductsAdapter != null) {
                mProductsAdapter.setMode(isSignedIn ? MyProductListAdapter.AdapterMode.SIGNED : MyProductListAdapter.AdapterMode.NOT_SIGNED);

                // Recorded only after the adapter has taken the mode, so a call made with no
                // adapter still counts as a change next time.
                mPrevSamsungRegCode = samsungRegCode;
            }
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.MY_PRODUCT_MAIN;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_BACK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the selection screen are handled here, and the launch flag is cleared
        // whatever the resultCode.
        if (requestCode == 1234) {
            Log.debug("onActivityResult from select page.");
            mIsSelectPageLaunching = false;

            List<ProductSimpleVO> updateProducts = new ArrayList<>();
            if (data != null) {
                String[] registeredProducts = data.getStringArrayExtra("SelectedProductId");
                if (registeredProducts != null) {
                    for (String productId : registeredProducts) {
                        // Selected ids are sent with the values 2 and 1, and unselected ids with 1
                        // and 2. For example, choosing A and leaving B gives A(2,1) followed by
                        // B(1,2).
                        ProductSimpleVO productData = new ProductSimpleVO(productId, 2, 1);
                        updateProducts.add(productData);
                    }
                }
                String[] dismissedProducts = data.getStringArrayExtra("NotSelectedProductId");
                if (dismissedProducts != null) {
                    for (String productId : dismissedProducts) {
                        ProductSimpleVO productData = new ProductSimpleVO(productId, 1, 2);
                        updateProducts.add(productData);
                    }
                }
            }

            // Nothing is sent when data is null or both arrays are missing or empty. The per-user
            // flag then stays true, so the selection screen opens again on the next fresh view.
            if (updateProducts == null || updateProducts.size() <= 0) {
                Log.debug("do not call updateProductStatusList because It is empty that the products to update");
            } else {
                MyProductHttpClient.getInstance().updateProductStatusList(updateProducts, new BaseListener<Void>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, Void object) {
                        Log.debug("result=" + result);
                        String userId = UserData.getInstance().getSaUserId();
                        // The per-user flag is cleared only after the server has accepted the
                        // update.
                        Pref.getInstance(CommonData.getInstance().getAppContext()).putBoolean("isInitProductsNeed-" + userId, false);

                        // Forces a refresh with the last recorded code, so the mode is applied
                        // again even though it did not change.
                        updateList(true, mPrevSamsungRegCode);
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detailMessage) {
                        Log.error("errorCode=" + errorCode + ", detail=" + detailMessage);
                        // UNKNOWN_ERROR shows a network-error toast; any other code goes through
                        // ToastUtil.debug instead.
                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        }
        // The super call runs for every request code, after any handling of 1234.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
