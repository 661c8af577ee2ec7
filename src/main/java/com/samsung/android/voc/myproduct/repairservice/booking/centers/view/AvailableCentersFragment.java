/*
 * Lists the cities that have service centers for a booking date and returns the chosen center to
 * the calling activity. init merges the fragment arguments with saved state, requires a "date"
 * value, creates the view model with that date, wires the list and then observes the view model's
 * streams. Expanding a city whose centers are not loaded collapses it and starts a load, and a
 * successful load expands it again. Expanding a city collapses the previously expanded one.
 * Picking a center sets RESULT_OK with the center under "selectedCenter" and finishes the
 * activity, and window touches are blocked while cities or centers load.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentAvailableCentersBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.viewmodel.AvailableCentersViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AvailableCentersFragment extends BaseFragment {

    /**
     * Page id sent with the page log in onResume and with both select events.
     */
    private static final String EVENT_PAGE_ID = "SQH23";
    private static final String EVENT_SELECT_CITY = "EQH222";
    private static final String EVENT_SELECT_SERVICE_CENTER = "EQH223";
    private static final String LOG_TAG = "AvailableCenters";
    /**
     * Bundle key for the list's saved state; it is written only when the list has at least one
     * group.
     */
    private static final String KEY_LIST_STATE = "listState";

    private MyproductFragmentAvailableCentersBinding binding;
    private AvailableCentersAdapter adapter;
    private AvailableCentersViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MyproductFragmentAvailableCentersBinding.inflate(inflater, container, false);
        setTitle(getContext().getString(R.string.myproduct_booking_available_centers));
        updateActionBar();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is added after the arguments, so a saved value replaces an argument with the
        // same key.
        Bundle bundle = new Bundle();
        if(getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if(savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }

        init(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog(EVENT_PAGE_ID);
    }

    private void init(Bundle bundle) {
        String date = bundle.getString("date", null);
        // An empty or missing date stops init before the view model and list are set up, and the
        // activity is finished.
        if(TextUtils.isEmpty(date)) {
            SCareLog.e(LOG_TAG, "date does not exist. finish activity.");
            getActivity().finish();
        }
        else {
            initViewModel(date);
            initExpandableList(bundle);
            initEventObserver();
        }
    }

    private void initViewModel(String date) {
        // A factory is needed because the view model takes the date in its constructor; for a
        // fragment that already holds an instance, ViewModelProvider returns that instance and
        // does not call the factory.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AvailableCentersViewModel(date);
            }
        };

        viewModel = ViewModelProviders.of(this, factory).get(AvailableCentersViewModel.class);
    }

    private void initExpandableList(Bundle bundle) {
        initListAdapter();
        // Runs after the adapter is attached and before the listeners are set, so the collapse
        // calls inside it do not reach the expand listener.
        restoreListState(bundle);
        initGroupExpandEvent();
        initGroupClickEvent();
        initChildClickEvent();
    }

    private void initListAdapter() {
        adapter = new AvailableCentersAdapter();
        binding.centersList.setAdapter(adapter);
    }

    private void restoreListState(Bundle bundle) {
        // The key exists only if onSaveInstanceState found at least one group.
        if(bundle.containsKey(KEY_LIST_STATE)) {
            binding.centersList.onRestoreInstanceState(bundle.getParcelable(KEY_LIST_STATE));
            for(int i = 0; i < adapter.getGroupCount(); i++) {
                binding.centersList.collapseGroup(i);
            }
        }
    }

    private void initGroupExpandEvent() {
        binding.centersList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // State lives in the listener: the group it last let stay open, or -1 before any has
            // opened.
            int lastExpandedPosition = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding the group that is already recorded as open does nothing more.
                if(isActivityFinished() || lastExpandedPosition == groupPosition) {
                    return;
                }

                // Example: group 0 is open and the user expands group 3, so group 0 is collapsed
                // and, if city 3 already has centers, lastExpandedPosition becomes 3.
                if(lastExpandedPosition >= 0 && binding.centersList.isGroupExpanded(lastExpandedPosition)) {
                    binding.centersList.collapseGroup(lastExpandedPosition);
                }

                // A city without loaded centers stays collapsed until its centers are fetched
                CityData cityData = adapter.getGroup(groupPosition);
                // Here lastExpandedPosition is left unchanged; when the load succeeds, expandGroup
                // calls this listener again, the list is no longer empty and the position is
                // recorded then.
                if(cityData != null && cityData.getCenterDataList().isEmpty()) {
                    binding.centersList.collapseGroup(groupPosition);
                    loadServiceCenter(cityData);
                    return;
                }

                lastExpandedPosition = groupPosition;
            }
        });
    }

    private void loadServiceCenter(CityData cityData) {
        // Touches are blocked once subscribed and restored in doFinally on both success and error;
        // the load runs on the io scheduler and its result is handled on the main thread.
        bindTo(Lifecycle.State.CREATED, viewModel.loadServiceCenter(cityData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> enableActivityClick(false))
                .doFinally(() -> enableActivityClick(true))
                .subscribe(
                    () -> {
                        // Reads the same CityData that was passed to the view model; if its list
                        // is still empty nothing expands, since expanding an empty city would
                        // collapse it and start the same load again.
                        if(!cityData.getCenterDataList().isEmpty()) {
                            // The position is looked up again by city name and country, because
                            // the cities can change while the load runs; -1 means the city is gone
                            // and nothing expands.
                            int groupPosition = adapter.getGroupPosition(cityData);
                            if(groupPosition >= 0) {
                                binding.centersList.expandGroup(groupPosition);
                            }
                        }
                    }, e -> handleApiException(e)
                ));
    }

    private void initGroupClickEvent() {
        // Returning false keeps the list's default expand or collapse, which is what calls the
        // expand listener.
        binding.centersList.setOnGroupClickListener((listParent, clickedView, groupPosition, id) -> {
            if(!isActivityFinished()) {
                UsabilityLogger.eventLog(EVENT_PAGE_ID, EVENT_SELECT_CITY, Utility.getJson("City", adapter.getGroup(groupPosition).getCityName()));
            }
            return false;
        });
    }

    private void initChildClickEvent() {
        binding.centersList.setOnChildClickListener((listParent, clickedView, groupPosition, childPosition, id) -> {
            if(!isActivityFinished()) {
                CenterData centerData = adapter.getChild(groupPosition, childPosition);
                notifySelectedCenter(centerData);
            }
            return false;
        });
    }

    private void notifySelectedCenter(CenterData centerData) {
        // Logs the choice before the activity finishes.
        UsabilityLogger.eventLog(EVENT_PAGE_ID, EVENT_SELECT_SERVICE_CENTER, Utility.getJson("Center", centerData.getCenterName()));

        Intent intent = new Intent();
        // The center travels as an intent extra, so CenterData has to be Parcelable or
        // Serializable for this call to compile.
        intent.putExtra("selectedCenter", centerData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initEventObserver() {
        // The same handler takes exceptions the view model emits and any error that ends the
        // stream.
        bindTo(Lifecycle.State.CREATED, viewModel.getApiExceptionObservable()
                .subscribe(
                        this::handleApiException,
                        this::handleApiException
                ));

        viewModel.getCitiesIncludingServiceCenter().observe(this, cityDataList -> {
            binding.setItems(cityDataList);
        });

        viewModel.isMultipleCountry().observe(this, multipleCountry -> {
            adapter.setMultipleCountry(multipleCountry);
        });

        // While cities load, the loading state is shown and window touches are blocked.
        viewModel.isCitiesLoading().observe(this, isActivityLoading -> {
            binding.setIsLoading(isActivityLoading);
            enableActivityClick(!isActivityLoading);
        });
    }

    private void enableActivityClick(boolean enable) {
        // The activity's window is used only while the activity is not finishing.
        if(!isActivityFinished()) {
            if(enable) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void handleApiException(Throwable e) {
        // The error is logged before the finish check, so it is recorded even when no toast can be
        // shown.
        SCareLog.e(LOG_TAG, e.getMessage(), e);
        if(isActivityFinished()) {
            return;
        }

        if(e instanceof BookingApiException) {
            BookingApiException bookingException = (BookingApiException) e;
            // A status code of 12 only shows the network-error toast and keeps the screen open; it
            // is checked before the error code.
            if(bookingException.statusCode == 12) {
                SMToast.makeText(getActivity(), R.string.network_error_dialog_body, Toast.LENGTH_SHORT).show();
            }
            else if(bookingException.errorCode == 4097) {
                SMToast.makeText(getActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            else {
                SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list state is saved only when there are groups, which is what restoreListState
        // checks for with containsKey.
        if(adapter.getGroupCount() > 0) {
            outState.putParcelable(KEY_LIST_STATE, binding.centersList.onSaveInstanceState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if init stopped early because the date was missing.
        if(adapter != null) {
            adapter.destroy();
        }
    }
}
