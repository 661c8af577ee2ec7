/*
 * Shows the details of one product as a list. onCreate reads the product id and current-device
 * flag from the arguments and builds a ProductClient that reports back to this fragment as an
 * observer. onResume starts a fetch, either directly or after the camera permission request
 * returns. In update, a detail result replaces the adapter contents with its transformed rows, and
 * a hide result shows a toast and leaves the screen.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.samsung.android.loyalty.ProductPerformerFactory;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.myproduct.common.ProductActionLink;
import com.samsung.android.loyalty.ui.myproduct.common.ProductClient;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ProductDetailFragment extends LoyaltyBaseFragment implements Observer {
    /**
     * The id and current-device flag are read once in onCreate, and they also decide which menu
     * items are shown.
     */
    private String mProductId;
    /**
     * Holds the product from the last detail result and is used only to name the device in the
     * hide toast. It can still be null if a hide result arrives before any detail result.
     */
    private ProductVO mProduct;
    private boolean mIsCurrentDevice;
    private ProductClient mClient;
    private ProductDetailRecyclerViewAdapter mRecyclerViewAdapter;
    private RequestManager mGlideManager;
    /**
     * Limits the camera permission request to once per fragment instance, so a denial does not
     * cause a new request on every resume.
     */
    private boolean mPermissionRequested;

    public ProductDetailFragment() {
    }

    /**
     * The arguments go in a Bundle so they survive the system recreating the fragment. The keys
     * must match the ones read in onCreate.
     */
    public static ProductDetailFragment newInstance(String productId, boolean isCurrentDevice) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putBoolean("isCurrentDevice", isCurrentDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment has to be created through newInstance.
        this.mProductId = this.getArguments().getString("productId");
        this.mIsCurrentDevice = this.getArguments().getBoolean("isCurrentDevice");
        this.mClient = new ProductClient(this.mProductId, this.mIsCurrentDevice, this.getActivity());
        this.mClient.addObserver(this);
        this.setHasOptionsMenu(true);
        // The same lifecycle-bound Glide manager is passed to the adapter and from there to each
        // row.
        this.mGlideManager = Glide.with(this);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_detail_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.product_detail_list);
        this.mRecyclerViewAdapter = new ProductDetailRecyclerViewAdapter(this.getActivity(), this.mGlideManager);
        recyclerView.setAdapter(this.mRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        return view;
    }

    public void onResume() {
        super.onResume();
        this.getBaseActivityManager().setToolbar(this.getBaseActivityManager().getToolbar());
        this.getBaseActivityManager().setToolbarAsActionBar();
        this.getBaseActivityManager().setTitle(R.string.product_detail_title);
        // Fetching waits for the camera permission: when it is missing, the request is sent once
        // and the fetch runs from onRequestPermissionResult instead. Because this runs in
        // onResume, the list is fetched again each time the screen comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !this.mPermissionRequested && ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.mPermissionRequested = true;
            Log.debug("CAMERA permission will be requested");
            ActivityCompat.requestPermissions(this.getActivity(), new String[] { "android.permission.CAMERA"}, 2);
        } else {
            this.mClient.fetch();
        }

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.product_detail_menu, menu);
        // Hide is offered only for products other than the current device, and edit only when
        // there is a product id to put in the edit link.
        menu.findItem(R.id.product_detail_menu_hide).setVisible(!this.mIsCurrentDevice);
        menu.findItem(R.id.product_detail_menu_edit).setVisible(!TextUtils.isEmpty(this.mProductId));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.product_detail_menu_edit) {
            this.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_DETAIL_EDIT);
            // The edit screen is opened through a link URI given to ProductPerformerFactory. The
            // isAdded check skips this when the fragment is detached.
            String uri = ProductActionLink.makeEditUri(this.mProductId, this.mIsCurrentDevice);
            if(this.getActivity() != null && this.isAdded()) {
                ProductPerformerFactory.action(this.getActivity(), uri, null);
            }
        } else if(id == R.id.product_detail_menu_hide) {
            this.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_DETAIL_HIDE);
            // The outcome comes back later through update as a type 3 result.
            this.mClient.hide();
        }

        return super.onOptionsItemSelected(item);
    }

    public void update(Observable observable, Object o) {
        ProductClient.Result result = (ProductClient.Result)o;
        // Results with status 1 are ignored. Any other status is dispatched by type, and types
        // other than 1 and 3 do nothing.
        if(result.getStatus() != 1) {
            switch(result.getType()) {
                case 1:
                    // A detail result carries the raw ProductVO, which is kept for the hide
                    // message, and a list already turned into ProductDetailItem rows.
                    this.mProduct = (ProductVO)result.getResponse();
                    this.display((List)result.getTransformedResponse());
                    break;
                case 3:
                    Activity activity = this.getActivity();
                    BaseActivityManager activityManager = this.getBaseActivityManager();
                    // When the fragment is no longer attached there is nothing to toast or go back
                    // from, so the result is only logged.
                    if(activity != null && activityManager != null) {
                        if(this.mProduct != null) {
                            String msg = String.format(activity.getString(R.string.product_hide_message), new Object[]{this.mProduct.deviceUserName});
                            ToastUtil.show(this.getActivity(), msg, 0);
                        } else {
                            Log.debug("mProduct == null");
                        }

                        // After a hide, the screen closes by pressing back on the activity, even
                        // when no product was loaded.
                        BaseActivityManager.pressBack(activity);
                    } else {
                        Log.debug("activity == null || activityManager == null");
                    }
            }
        }

    }

    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.MY_PRODUCT_DETAIL;
    }

    public void onBackPressed() {
        super.onBackPressed();
        this.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_DETAIL_BACK);
    }

    /**
     * Request code 2 matches the camera request made in onResume. The fetch runs whether or not
     * the permission was granted, and a nonzero result (not PERMISSION_GRANTED) is only logged. An
     * empty grantResults array skips the fetch.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if(grantResults.length > 0) {
            int grantResult = grantResults[0];
            if(requestCode == 2) {
                if(grantResult != 0) {
                    Log.error("grantResult=" + grantResult);
                }

                this.mClient.fetch();
            }
        }

    }

    /**
     * Clearing before adding means a repeated fetch on resume replaces the rows instead of
     * duplicating them.
     */
    private void display(List<ProductDetailItem> items) {
        this.mRecyclerViewAdapter.clear();
        this.mRecyclerViewAdapter.addAll(items);
    }
}
