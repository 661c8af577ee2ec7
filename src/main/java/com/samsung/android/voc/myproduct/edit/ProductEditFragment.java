/*
 * Screen that loads one product, shows its rows and lets the user rename it. onCreate creates a
 * ProductClient for the id and observes it. onCreateView builds the toolbar, wires the adapter and
 * starts a fetch, whose result arrives in update. The fetched ProductDetailData object is shared
 * with the adapter, which writes the typed name into it. The Done button sends that same object
 * back with modify, and a successful modify closes the activity.
 */
package com.samsung.android.voc.myproduct.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.myproduct.detail.ProductClient;
import com.samsung.android.voc.myproduct.detail.ProductDetailData;
import com.samsung.android.voc.myproduct.detail.ProductDetailItem;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ProductEditFragment extends BaseFragment implements Observer {

    private ProductClient mClient;
    private ProductEditRecyclerViewAdapter mRecyclerViewAdapter;
    private String mProductId;
    private Button mDoneButton;
    /**
     * Set from the fetch result and handed to the adapter; the adapter's edits to deviceUserName
     * land here before Done calls modify.
     */
    private ProductDetailData mProductData;

    /**
     * The id travels as a fragment argument so it survives recreation and is read back in
     * onCreate.
     */
    public static ProductEditFragment newInstance(String productId) {
        ProductEditFragment fragment = new ProductEditFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductId = getArguments().getString("productId");
        // Registering as observer here, before any fetch is started in onCreateView, ensures the
        // fetch result is not missed.
        mClient = new ProductClient(mProductId, false, getActivity());
        mClient.addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130969000, container, false);

        // Must run before the adapter is built, because it creates mDoneButton, which the adapter
        // needs in order to enable or disable it.
        initToolbar(inflater);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.product_recycle_view);
        mRecyclerViewAdapter = new ProductEditRecyclerViewAdapter(getActivity(), mDoneButton);
        recyclerView.setAdapter(mRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The result is delivered asynchronously or synchronously through update; nothing is
        // displayed until then.
        mClient.fetch(true);
        return view;
    }

    private void initToolbar(LayoutInflater inflater) {
        // The custom bar replaces the title with Cancel and Done buttons and is shown through
        // updateActionBar.
        _customActionBarView = inflater.inflate(R.layout.winset_edit_app_bar_layout, null);

        Button negative_button = (Button) _customActionBarView.findViewById(R.id.appbar_negative_button);
        negative_button.setText(R.string.product_edit_menu_cancel);
        negative_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mDoneButton = (Button) _customActionBarView.findViewById(R.id.appbar_positive_button);
        mDoneButton.setText(R.string.product_edit_menu_done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the shared product data, including any name typed into the editable row.
                mClient.modify(mProductData);
            }
        });
        // Done starts disabled and is enabled only by the adapter's text watcher once the name
        // field holds non-empty text.
        mDoneButton.setEnabled(false);

        updateActionBar();

        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the translucent status bar with a drawn, light grey background that matches the
        // custom bar.
        window.setStatusBarColor(Color.parseColor("#f0f0f0"));
    }

    @Override
    public void updateActionBar() {
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The support bar can be null, in which case the custom view is not shown at all.
        if (null != toolbar) {
            toolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            super.updateActionBar();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        ProductClient.Result result = (ProductClient.Result) data;
        // status 1 means the request failed
        if (result.getStatus() == 1) {
            return;
        }
        switch (result.getType()) {
            case 1: // fetch
                mProductData = (ProductDetailData) result.getResponse();
                display((List<ProductDetailItem>) result.getTransformedResponse());
                break;
            case 2: // modify
                // The activity may already be gone when the modify result arrives, hence the null
                // check.
                if (null != getActivity()) getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing first keeps a repeated fetch from appending duplicate rows; the data object is
     * handed over so edits made in the rows update it.
     */
    private void display(List<ProductDetailItem> transformedResponse) {
        mRecyclerViewAdapter.clear();
        mRecyclerViewAdapter.addAll(transformedResponse);
        mRecyclerViewAdapter.setProductData(mProductData);
    }
}
