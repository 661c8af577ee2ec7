/*
 * Shows one product's details in a RecyclerView and offers edit and delete from the options menu.
 * A ProductClient fetches the data on each resume, and this fragment observes the client's Result
 * objects. A fetch result fills the adapter; a successful delete closes the activity; failures are
 * ignored here. A second observer on ProductDataManager refetches whenever stored product data
 * changes, while the view exists.
 */
package com.samsung.android.voc.myproduct.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ProductDetailFragment extends BaseFragment implements Observer {

    private ProductDetailRecyclerViewAdapter mRecyclerViewAdapter;
    private ProductClient mClient;
    private String mProductId;
    private boolean mIsCurrentDevice;
    private ProductDetailData mProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the original arguments, so the product survives recreation
        // through onSaveInstanceState.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (args != null) {
            mProductId = args.getString("productId");
            mIsCurrentDevice = args.getBoolean("isCurrentDevice");
        }
        // The client is created once per fragment, with the activity as its Context, before any
        // view exists. Results only reach this fragment through the observer registered next.
        mClient = new ProductClient(mProductId, mIsCurrentDevice, getActivity());
        mClient.addObserver(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);

        _title = mContext.getResources().getString(R.string.product_details_title);
        updateActionBar();

        // Registered here and removed in onDestroyView, so refetches triggered by data changes
        // happen only while the view exists.
        ProductDataManager.getInstance().addObserver(mDataObserver);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.product_detail_recycler_view);
        mRecyclerViewAdapter = new ProductDetailRecyclerViewAdapter(getActivity());
        recyclerView.setAdapter(mRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("productId", mProductId);
        outState.putBoolean("isCurrentDevice", mIsCurrentDevice);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes. The result arrives through update.
        mClient.fetch(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ProductDataManager.getInstance().deleteObserver(mDataObserver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_product_detail, menu);
        // Delete is hidden for the device the app runs on.
        menu.findItem(R.id.product_detail_menu_delete).setVisible(!mIsCurrentDevice);
        // Edit appears only when receipts are supported and the ID is a real product ID, neither
        // empty nor "0".
        menu.findItem(R.id.product_detail_menu_edit).setVisible(ProductDataManager.isPopSupported() && !TextUtils.isEmpty(mProductId) && !"0".equals(mProductId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.product_detail_menu_edit) {
            VocApplication.eventLog("S000P182", "S000E1642");
            ActionLinkManager.performActionLink(getActivity(), "voc://view/productEdit?productId=" + mProductId);
        } else if (itemId == R.id.product_detail_menu_delete) {
            VocApplication.eventLog("S000P182", "S000E1643");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.product_delegate_proceed_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Long.parseLong needs a numeric ID. The delete outcome returns
                            // through update as type 3.
                            mClient.delete(Long.parseLong(mProductId));
                        }
                    });
            builder.setNegativeButton(R.string.dialog_cancel_button, null);
            builder.setMessage(R.string.product_register_delete_message);
            builder.setTitle(R.string.product_register_delete_title);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable observable, Object data) {
        ProductClient.Result result = (ProductClient.Result) data;
        // status 1 means the request failed
        if (result.getStatus() == 1) {
            return;
        }
        switch (result.getType()) {
            case 1:
                // The raw data is stored in mProduct. The list produced by
                // ProductDetailData.transform is what gets displayed.
                mProduct = (ProductDetailData) result.getResponse();
                display((List<ProductItem>) result.getTransformedResponse());
                break;
            case 3:
                Activity activity = getActivity();
                if (activity == null) {
                    Log.debug("activity == null || activityManager == null");
                    return;
                }
                // A successful delete closes the hosting activity.
                activity.finish();
                break;
            default:
                break;
        }

    }

    /**
     * Replaces all rows, so repeated fetches never duplicate items.
     */
    private void display(List<ProductItem> productItemList) {
        mRecyclerViewAdapter.clear();
        mRecyclerViewAdapter.addAll(productItemList);
    }

    private Observer mDataObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            // Skips the refetch when the fragment is detached or has no view.
            if (getActivity() == null || getView() == null) {
                Log.error("view is not attached to screen");
                return;
            }
            Log.debug("mDataObserver update");
            mClient.fetch(false);
        }
    };
}
