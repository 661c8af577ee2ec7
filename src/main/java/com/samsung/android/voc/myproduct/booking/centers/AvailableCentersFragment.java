/*
 * Shows the city and center list and returns the chosen center to the host activity as its result.
 * When the activity is created, it merges the arguments with any saved state and builds the
 * adapter and a view model that receives the "date" extra. It then subscribes to the view model's
 * event stream, wires the list listeners and asks for the city list. Events drive a progress bar,
 * a window-wide touch block while centers load, adapter updates, expansion of the selected city,
 * and error dialogs. Expanding a city that has no centers yet collapses it and asks the view model
 * to fetch them. Saved list state moves through the arguments under "listState" and is applied
 * once city data arrives.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.myproduct.booking.BookingApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class AvailableCentersFragment extends BaseFragment {
    /**
     * Holds the event subscription and is disposed in onDestroyView.
     */
    private CompositeDisposable mCreateDisposable = new CompositeDisposable();
    private View mRootView;
    private ExpandableListView mCentersListView;
    private AvailableCentersAdapter mAdapter;
    private AvailableCentersViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_available_centers, container, false);
        mCentersListView = mRootView.findViewById(R.id.expandable_list_view);
        _title = mContext.getResources().getString(R.string.find_store);
        updateActionBar();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is added after the arguments, so a saved key overrides an argument key with
        // the same name.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        } else {
            // The page view is logged only on a fresh start, not after recreation.
            VocApplication.pageLog("SQH23");
        }
        init(bundle);
    }

    private void init(Bundle bundle) {
        mAdapter = new AvailableCentersAdapter(null);
        mCentersListView.setAdapter(mAdapter);

        // The factory runs only when this fragment has no view model yet. After a configuration
        // change the retained instance is returned, together with its cached data and date.
        mViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                String date = bundle.getString("date", null);
                return (T) new AvailableCentersViewModel(date);
            }
        }).get(AvailableCentersViewModel.class);
        // The subscription must exist before loadCityList, because the PublishSubject does not
        // replay. Otherwise the REQUEST_LOAD_CITY_DATA or cached CITY_DATA_LOADED event emitted by
        // that call would be lost.
        initEventObserver();
        initListItemClickEvent();
        mViewModel.loadCityList();

        // Copies the saved list state into the arguments so restoreListState can apply it when
        // CITY_DATA_LOADED arrives.
        if (getArguments() != null && bundle.containsKey("listState")) {
            getArguments().putParcelable("listState", bundle.getParcelable("listState"));
        }
    }

    private void initEventObserver() {
        mCreateDisposable.add(
                mViewModel.getEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventTypeObjectPair -> {
                    // Events that arrive after the activity is finishing are dropped.
                    if (!isActivityFinished() && eventTypeObjectPair != null) {
                        AvailableCentersViewModel.EventType eventType = eventTypeObjectPair.first;
                        Log.d("[AvailableCenter]", "[initEventObserver] : eventType = " + eventType + " // object = " + eventTypeObjectPair.second);
                        switch (eventType) {
                            case REQUEST_LOAD_CITY_DATA:
                                showProgress(true);
                                break;

                            case CITY_DATA_LOADED:
                                ResponseData reservationData = (ResponseData) eventTypeObjectPair.second;
                                mAdapter.updateCityData(reservationData.getCityDataList());
                                mAdapter.notifyDataSetChanged();
                                // Restored after the adapter has groups, so the saved scroll and
                                // expansion state applies to real rows.
                                restoreListState();
                                showProgress(false);
                                break;

                            case REQUEST_LOAD_CENTER_DATA:
                                // Blocks touches on the whole window while a center request runs.
                                // The refresh shows the progress bar on the city being loaded.
                                enableActivityClick(false);
                                mAdapter.notifyDataSetChanged();
                                break;

                            case CENTER_DATA_LOADED:
                                reservationData = (ResponseData) eventTypeObjectPair.second;
                                mAdapter.updateCityData(reservationData.getCityDataList());
                                mAdapter.notifyDataSetChanged();
                                //선택된 도시를 expand 해 준다.

                                CityData cityData = mViewModel.getSelectedCityData();
                                // The city is looked up by name and country code because
                                // updateCityData has rebuilt the group list.
                                if (cityData != null && !cityData.getCenterDataList().isEmpty()) {
                                    int position = mAdapter.getGroupPosition(cityData);
                                    if (position >= 0) {
                                        // expandGroup fires onGroupExpand. Since the city now has
                                        // centers, it stays open and becomes lastExpandedPosition.
                                        mCentersListView.expandGroup(position);
                                    }
                                }
                                // Touches are enabled again here, on API_ERROR and on a stream
                                // error, so the window does not stay blocked.
                                enableActivityClick(true);
                                break;

                            case API_ERROR:
                                showProgress(false);
                                enableActivityClick(true);
                                BookingApiException exception = (BookingApiException) eventTypeObjectPair.second;
                                handleException(exception);
                                break;
                        }
                    }
                }, throwable -> {
                    if(!isActivityFinished()) {
                        enableActivityClick(true);
                        Log.e("[AvailableCenter]", throwable.getMessage(), throwable);
                    }
                }));
    }

    private void initListItemClickEvent() {
        mCentersListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (!isActivityFinished()) {
                CityData group = mAdapter.getGroup(groupPosition);
                VocApplication.eventLog("SQH23", "EQH222", group != null ? Utility.getJson("City", group.getCityName()) : null);
            }
            // Returning false keeps the list's normal expand and collapse on a group tap.
            return false;
        });
        mCentersListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Kept in the listener object. -1 means no group has been opened yet.
            int lastExpandedPosition = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (isActivityFinished()) {
                    return;
                }

                if (lastExpandedPosition == groupPosition) {
                    //이미 열려 있는 그룹이면 return
                    return;
                }

                //한개의 그룹만 열어두기 위함
                if (lastExpandedPosition >= 0 && mCentersListView.isGroupExpanded(lastExpandedPosition)) {
                    mCentersListView.collapseGroup(lastExpandedPosition);
                }

                // An empty city is closed at once and its centers are requested.
                // lastExpandedPosition is left unchanged, so the expandGroup call on
                // CENTER_DATA_LOADED is not treated as a repeat.
                CityData cityData = mAdapter.getGroup(groupPosition);
                if (cityData != null && cityData.getCenterDataList().isEmpty()) {
                    //center list 가 비어 있는 경우에는 server 에서 받아와서 expand
                    mCentersListView.collapseGroup(groupPosition);
                    mViewModel.clickCity(cityData);
                } else {
                    lastExpandedPosition = groupPosition;
                }
            }
        });
        mCentersListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (!isActivityFinished()) {
                CenterData centerData = mAdapter.getChild(groupPosition, childPosition);
                VocApplication.eventLog("SQH23", "EQH223", centerData != null ? Utility.getJson("Center", centerData.getCenterName()) : null);
                Intent intent = new Intent();
                // centerData is null if the position had no center, and it is still sent.
                intent.putExtra("selectedCenter", centerData);
                // The result is set before finish so the calling activity receives it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            return false;
        });
    }

    private void showProgress(boolean show) {
        if(!isActivityFinished()) {
            mRootView.findViewById(R.id.progress_bar).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void enableActivityClick(boolean enable) {
        if(!isActivityFinished()) {
            if (enable) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void handleException(BookingApiException exception) {
        if(!isActivityFinished()) {
            if (exception == null) {
                return;
            }

            // With no network, the network dialog is shown whatever the error code is.
            if (!Utility.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(getActivity());
            } else {
                Log.d("[AvailableCenter]", "[handleException] errorCode = " + exception.errorCode);
                switch (exception.errorCode) {
                    // Error code 4097 shows the dcreg_error_invalid_session toast and closes the
                    // screen instead of showing the server error dialog.
                    case 4097:
                        Toast.makeText(getActivity(), R.string.dcreg_error_invalid_session, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        return;
                    default:
                        DialogsCommon.showServerErrorDialog(getActivity(), exception.errorCode);
                        break;
                }
            }
        }
    }

    private void restoreListState() {
        if (getArguments() != null && getArguments().containsKey("listState")) {
            mCentersListView.onRestoreInstanceState(getArguments().getParcelable("listState"));
            // Removed so the state is applied only once and a later CITY_DATA_LOADED does not
            // reset the list.
            getArguments().remove("listState");

            //Restore List 인 경우에는, 도시만 보여주고 expand 는 하지 않는다.
            if (mViewModel.getSelectedCityData() == null) {
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mCentersListView.collapseGroup(i);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is stored only once there are groups, so a list that is still empty saves nothing.
        if (mCentersListView != null && mAdapter.getGroupCount() > 0) {
            outState.putParcelable("listState", mCentersListView.onSaveInstanceState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching a destroyed view.
        mCreateDisposable.dispose();
    }
}
