/*
 * Hosts the product list screen and keeps the adapter's mode in step with the account sign-in
 * state. onCreateView builds the RecyclerView, registers a product-data observer and an account
 * observer, and wires the register button. onResume forces a refresh from the current sign-in
 * state, while account events refresh only when the state really changes, as tracked in
 * mPrevSamsungRegCode. The data observer rebuilds the list whenever the product manager notifies,
 * and both observers are removed in onDestroyView.
 */
package com.samsung.android.voc.myproduct.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.account.SamsungAccount;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;

import stubs.platform.SeslRecyclerView;

import java.util.Observable;
import java.util.Observer;

public class MyProductsListFragment extends BaseFragment {
    /**
     * Created only once per fragment and reattached to each new RecyclerView, so it survives view
     * recreation.
     */
    private MyProductsListAdapter mProductsAdapter;
    /**
     * Last account state applied to the adapter; it starts at INITIAL_VALUE (0), which matches
     * neither real code, so the first updateList call always applies.
     */
    private int mPrevSamsungRegCode = 0;
    private SamsungAccount.AccountUpdateObserver mAccountObserver = null;

    public static final String PREF_KEY_INIT_PRODUCTS = "isInitProductsNeed-";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myproduct_product_list_fragment, container, false);
        Log.debug("onCreateView");

        UsabilityLogger.pageLog("SPR1");

        setTitle(getResources().getString(R.string.product_list_title));

        updateActionBar();

        // Also added in onResume; java.util.Observable ignores adding an observer that is already
        // registered, so it is held only once.
        ProductDataManager.getInstance().addObserver(mDataObserver);
        mAccountObserver  = new SamsungAccount.AccountUpdateObserver() {
            public void signIn() {
                // Account events pass forceUpdate false, so the adapter is rebuilt only when the
                // state differs from the last one applied.
                updateList(false,SamsungRegCode.SA_REGISTERED);
            }

            @Override
            public void signOut() {
                updateList(false,SamsungRegCode.SA_NOT_REGISTERED);
            }

            @Override
            public void added() {

            }

            @Override
            public void deleted() {

            }
        };
        SamsungAccount.getInstance().registerListener(mAccountObserver);

        TextView description = v.findViewById(R.id.list_description);
        // Japanese devices get their own header description.
        if(SecUtilityWrapper.isJPDevice()){
            description.setText(R.string.myproduct_list_header_description_japan);
        }
        else{
            description.setText(R.string.myproduct_list_header_description);
        }

        RecyclerView listView = v.findViewById(R.id.my_product_list_recycler_view);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(new RoundedDecoration(getActivity(), true));
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        SeslRecyclerView.seslSetGoToTopEnabled(listView, true);
        if (mProductsAdapter == null) {
            // Passing the fragment lets item clicks start links from its activity.
            mProductsAdapter = new MyProductsListAdapter(MyProductsListFragment.this);
        }
        listView.setAdapter(mProductsAdapter);
        BottomNavigationView bottomNavigationView = v.findViewById(R.id.register_product_button);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.menu_product_list_register) {
                    // If the fragment is detached, the event is consumed without navigating.
                    if(getActivity() == null) return true;
                    UsabilityLogger.eventLog("SPR1", "EPR4");
                    // Registration is offered only below the product limit; at the limit a toast
                    // explains why nothing opens.
                    if (!ProductDataManager.getInstance().isMaxProductsReached()) {
                        // With at most one product listed, a notice dialog comes first and
                        // registration opens only on OK; cancelling dismisses it without
                        // navigating.
                        if(ProductDataManager.getInstance().getProductDataList().size() <= 1){
                            new AlertDialog.Builder(getContext())
                                    .setMessage(getString(R.string.product_first_registration_notice))
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LinkCenter.Companion.getInstance().performLink(getActivity(),ActionLink.MY_PRODUCT_REGISTER.toString(),null);
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        }else{
                            LinkCenter.Companion.getInstance().performLink(getActivity(),ActionLink.MY_PRODUCT_REGISTER.toString(),null);
                        }

                    } else {
                        SMToast.makeText(getActivity(), R.string.product_exceeded_max_of_registration, Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning true for every item, handled or not, marks it as selected in the
                // bottom navigation.
                return true;
            }
        });
        return v;
    }

    /**
     * When this fragment is resumed, it will setup Product List interface and refresh its data
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isSignedIn = SamsungAccount.isSignedIn();
        Log.debug("onResume. isSignedIn - " + isSignedIn);
        // Needed after onDestroyView removed the observer; Observable skips the add if it is still
        // present.
        ProductDataManager.getInstance().addObserver(mDataObserver);
        // forceUpdate true reloads even when the sign-in state is unchanged, so returning to the
        // screen always refreshes the list.
        updateList(true,isSignedIn?SamsungRegCode.SA_REGISTERED: SamsungRegCode.SA_NOT_REGISTERED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.debug("onDestroyView");
        SamsungAccount.getInstance().unregisterListener(mAccountObserver);
        ProductDataManager.getInstance().deleteObserver(mDataObserver);
        // Cleared so that the next onCreateView creates and registers a new account observer.
        mAccountObserver = null;
    }

    /**
     * Update fragment data list with flag of registered resolution.
     * @param forceUpdate if false, don't update data list if last register code is same with new register code.
     * @param regCode     new register status of current samsung account
     */
    private void updateList(boolean forceUpdate, int regCode) {
        // Calls made while detached are dropped, and mPrevSamsungRegCode is left unchanged so a
        // later call still applies the change.
        if(getActivity() == null){
            Log.error("can not update product list because getActivity() or view is null");
            return;
        }
        Log.debug("updateList. force - " + forceUpdate + " mPrevSamsungRegCode - " + mPrevSamsungRegCode + " , regCode - " + regCode);
        if (forceUpdate || mPrevSamsungRegCode != regCode) {
            boolean isRegistered = (regCode == SamsungRegCode.SA_REGISTERED);
            if (mProductsAdapter != null) {
                mProductsAdapter.setMode( isRegistered? MyProductsListAdapter.AdapterMode.SIGNED: MyProductsListAdapter.AdapterMode.NOT_SIGNED);
                // The code is stored only after the adapter has switched mode, so with no adapter
                // the change stays pending for the next call.
                mPrevSamsungRegCode = regCode;
            }
        }
    }

    /**
     * Constant value for register status of account
     */
    private static class SamsungRegCode {
        /**
         * Same value as the starting mPrevSamsungRegCode, meaning no state has been applied yet.
         */
        private static final int INITIAL_VALUE = 0;
        private static final int SA_REGISTERED = 1;
        private static final int SA_NOT_REGISTERED = 2;
    }

    /**
     * {@link Observer} for observing any change in product data
     */
    private Observer mDataObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // Notifications that arrive while the fragment is detached or has no view are ignored.
            if(getActivity() == null || getView() == null) {
                Log.error("view is not attached to screen");
                return;
            }
            // A Bundle rebuilds the list only when notifyType is 1, and a missing key reads as -1
            // and is ignored; any non-Bundle argument, including null, always rebuilds.
            if (arg instanceof Bundle) {
                Bundle b = (Bundle) arg;
                if (b.getInt("notifyType", -1) == 1) {
                    Log.debug("mDataObserver update");
                    mProductsAdapter.initProductList(ProductDataManager.getInstance().getProductDataList());
                }
            } else {
                Log.debug("mDataObserver update");
                mProductsAdapter.initProductList(ProductDataManager.getInstance().getProductDataList());
            }
        }
    };


}
