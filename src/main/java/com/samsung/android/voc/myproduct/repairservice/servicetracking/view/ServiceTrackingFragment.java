/*
 * Shows a paged list of the user's service-tracking entries, with an optional header row linking
 * to a tracking web page. The arguments and saved state are merged into one bundle, and its
 * "parameter" parcel builds the view model; without it the activity is finished. The view model's
 * list LiveData feeds the binding. Its refreshing flag removes or re-adds the header and restarts
 * paging. The endless scroll listener's load-more events call the view model for the next page.
 * Event results become toasts. onCreateView must run before onActivityCreated, because the setup
 * reads the binding stored there.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentServiceTrackingBinding;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.viewmodel.ServiceTrackingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import stubs.platform.SeslRecyclerView;
import io.reactivex.schedulers.Schedulers;

public class ServiceTrackingFragment extends BaseFragment {

    private EndlessRecyclerViewScrollListener endlessRVScrollListener;
    private ServiceTrackingViewModel viewModel;
    private ServiceTrackingListAdapter adapter;
    private MyproductFragmentServiceTrackingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onActivityCreated and the observers reach the
        // RecyclerView through it.
        binding = MyproductFragmentServiceTrackingBinding.inflate(inflater, container, false);

        // The title is set before updateActionBar so that the refreshed action bar shows it.
        setTitle(getSafeContext().getString(R.string.service_tracking_title));
        updateActionBar();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is copied after the arguments, so a key present in both, such as
        // "parameter", takes the saved-state value.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        // This is null when neither source holds "parameter", and init then finishes the activity
        // instead of building the screen.
        ServiceTrackingPageParam pageParam = bundle.getParcelable("parameter");
        init(pageParam);
        // The listener is null when init finished early, so scroll state is restored only after
        // the list was actually set up.
        if (endlessRVScrollListener != null) {
            endlessRVScrollListener.restoreInstance(savedInstanceState);
        }
        Utility.setListWidth(binding.recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SQH27");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the scroll listener's paging state so that onActivityCreated can hand it
        // back through restoreInstance after recreation.
        endlessRVScrollListener.saveInstance(outState);
    }

    private void init(ServiceTrackingPageParam pageParam) {
        if (pageParam == null) {
            SCareLog.e("ServiceTracking", "ServiceTrackingPageParam is null. finish.");
            // In this branch no view model, adapter or observers are created, so fields that
            // depend on them stay null.
            getActivity().finish();
        } else {
            initViewModel(pageParam);
            initRecyclerView();
            initEventObserver();
        }
    }

    private void initViewModel(ServiceTrackingPageParam pageParam) {
        // A custom factory is needed because the view model takes the application and the page
        // parameter as constructor arguments. The provider is scoped to this fragment, so the
        // factory only runs when no instance exists yet.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ServiceTrackingViewModel(BaseApplication.Companion.getInstance(), pageParam);
            }
        }).get(ServiceTrackingViewModel.class);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        adapter = new ServiceTrackingListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener is created after the layout manager is set, because it is handed that
        // manager to track scroll position.
        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(recyclerView.getLayoutManager());

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(endlessRVScrollListener);
        SeslRecyclerView.seslSetGoToTopEnabled(recyclerView, true);
        SeslRecyclerView.seslSetOutlineStrokeEnabled(recyclerView, false);
    }

    private void initEventObserver() {
        // Each load-more event requests one past the pair's first value: a pair whose first is 2
        // asks for 3. Failures are passed to the view model's error log instead of crashing the
        // stream.
        bindTo(Lifecycle.State.CREATED, endlessRVScrollListener.getLoadMoreObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> viewModel.loadMoreList(pair.first + 1), throwable -> viewModel.leaveErrorLog(throwable)));

        // Results are observed on the main thread because handleEventResult shows toasts.
        bindTo(Lifecycle.State.CREATED, viewModel.getEventResultObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEventResult, throwable -> viewModel.leaveErrorLog(throwable)));

        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed, so the binding is not touched after that.
        viewModel.getServiceTrackingLiveData().observe(getViewLifecycleOwner(), items -> binding.setItems(items));
        // The header is only toggled when a tracking URL exists. It is removed while a refresh
        // runs and re-added when the refresh ends. For example, true then false removes it and
        // inserts it again. The scroll listener is reset only when the refresh ends, so paging
        // starts over for the fresh list.
        viewModel.isRefreshing().observe(getViewLifecycleOwner(), isRefreshing -> {
            String url = viewModel.getServiceTrackingUrl();
            if (!TextUtils.isEmpty(url)) {
                if (!isRefreshing) {
                    adapter.addHeader(viewModel.getServiceTrackingUrl());
                } else {
                    adapter.removeHeader();
                }
            }
            if (!isRefreshing) {
                endlessRVScrollListener.reset();
            }
            binding.setIsRefreshing(isRefreshing);
        });
    }


    /**
     * Only these two results produce feedback; any other value is ignored.
     */
    private void handleEventResult(ServiceTrackingViewModel.EventResult result) {
        switch (result) {
            case NETWORK_DISCONNECTED:
                SMToast.makeText(getActivity(), R.string.network_error_dialog_body, Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when init finished early. Otherwise destroy disposes every row click
        // subscription.
        if(adapter != null) {
            adapter.destroy();
        }
    }
}
