/*
 * Shows the paged pre-booking history for one product. Fragment arguments and saved state are
 * merged into one bundle, and its productId builds the view model through a factory. Scroll events
 * ask the view model for the next page. View model events open the new-booking page, report errors
 * or reset paging after a refresh. Two LiveData values drive the booking-available and loading
 * flags on the binding. init must run before the scroll listener is restored, because
 * initRecyclerView creates that listener.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.databinding.FragmentPreBookingHistoryBinding;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.booking.BookingApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreBookingHistoryFragment extends BaseFragment {

    private static final String TAG = "[PreBookingHistory]";

    private PreBookingHistoryViewModel viewModel;
    private FragmentPreBookingHistoryBinding binding;
    private EndlessRecyclerViewScrollListener endlessRVScrollListener;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPreBookingHistoryBinding.inflate(inflater, container, false);
        // The title is set before updateActionBar so the action bar shows it.
        _title = getContext().getString(2131362075);
        updateActionBar();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle extras = new Bundle();
        if (getArguments() != null) extras.putAll(getArguments());
        // Saved state is merged after the arguments, so a saved productId overrides the one from
        // the arguments.
        if (savedInstanceState != null) {
            extras.putAll(savedInstanceState);
        } else {
            // The page view is logged only on first creation, not after recreation.
            VocApplication.pageLog("SQH27");
        }

        // Yields -1 when neither the arguments nor the saved state hold a productId.
        init(extras.getLong("productId", -1));
        // Must follow init, which creates endlessRVScrollListener; it receives null on first
        // creation.
        endlessRVScrollListener.restoreInstance(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on onActivityCreated having set viewModel and endlessRVScrollListener.
        outState.putLong("productId", viewModel.getProductId());
        endlessRVScrollListener.saveInstance(outState);
    }

    private void init(long productId) {
        Log.d(TAG, "[init] productId : " + productId);

        // The factory ignores modelClass. ViewModelProviders keeps one instance per fragment, so
        // productId takes effect only when no instance exists yet, and later values are ignored.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PreBookingHistoryViewModel(VocApplication.getVocApplication(), productId);
            }
        }).get(PreBookingHistoryViewModel.class);

        binding.setViewModel(viewModel);

        binding.setItems(viewModel.getHistoryItemList());

        initRecyclerView();
        initEventObserver();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        PreBookingHistoryListAdapter adapter = new PreBookingHistoryListAdapter();
        // The layout manager is set first because the scroll listener on the next line is built
        // from it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(recyclerView.getLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(endlessRVScrollListener);

        recyclerView.seslSetGoToTopEnabled(true);
    }

    private void initEventObserver() {
        bindTo(Lifecycle.State.CREATED, endlessRVScrollListener.getLoadMoreObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> {
                            // request the page after the one reported by the scroll listener
                            int nextPage = (Integer) pair.first + 1;
                            // For example, a reported page of 2 requests page 3.
                            viewModel.loadMore(nextPage);
                        },
                        throwable -> Log.e(TAG, throwable.getMessage(), throwable)));

        bindTo(Lifecycle.State.CREATED, viewModel.getEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> {
                            PreBookingHistoryViewModel.EventType type = (PreBookingHistoryViewModel.EventType) pair.first;
                            switch (type) {
                                case CLICK_NEW_BOOK:
                                    gotoNewBookingPage();
                                    break;
                                case API_ERROR:
                                    binding.setIsLoading(false);
                                    // A null payload is accepted, because handleException returns
                                    // early for null.
                                    BookingApiException exception = (BookingApiException) pair.second;
                                    handleException(exception);
                                    break;
                                case REFRESHED:
                                    // Resetting the scroll listener makes paging start over from
                                    // the refreshed list.
                                    endlessRVScrollListener.reset();
                                    break;
                            }
                        },
                        throwable -> Log.e(TAG, throwable.getMessage(), throwable)));

        // Both observers use the fragment as lifecycle owner, so updates stop when it is
        // destroyed.
        viewModel.isBookingAvailable().observe(this, isBookingAvailable -> binding.setIsBookingAvailable(isBookingAvailable));
        viewModel.isLoading().observe(this, isLoading -> binding.setIsLoading(isLoading));
    }

    /**
     * processing error code
     * 4085, 4097 : show a toast and close the page
     * etc... : show the server error dialog
     */
    private void handleException(BookingApiException exception) {
        // Also returns without action when the activity is finishing.
        if (isActivityFinished() || exception == null) return;

        // Without a network, the network error dialog is shown whatever the error code is.
        if (!Utility.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
        } else {
            Log.d(TAG, "[handleException] errorCode = " + exception.errorCode);

            switch (exception.errorCode) {
                case 4085:
                    Toast.makeText(getActivity(), 2131363180, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                case 4097:
                    Toast.makeText(getActivity(), 2131363211, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                default:
                    DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
                    break;
            }
        }
    }

    private void gotoNewBookingPage() {
        if (!isActivityFinished()) {
            // A productId of -1, or an id with no stored product, yields null, and then only a log
            // is written.
            ProductData productData = ProductDataManager.getInstance().getProductData(viewModel.getProductId());
            if (productData != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("productId", productData.getProductId());
                bundle.putString("modelName", productData.getModelName());
                ActionLinkManager.performActionLink(getSafeActivity(), ActionLink.PRE_BOOKING_BOOK.toString(), bundle);
            } else {
                Log.e(TAG, "[gotoNewBookingPage] product data is null");
            }
        }
    }

}
