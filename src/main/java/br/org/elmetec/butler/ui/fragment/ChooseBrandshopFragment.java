/*
 * Lets the user pick a state and then a city from two spinners, fetches the stores for that city,
 * and lists them next to suggested stores; tapping a store opens a calendar screen for it. On
 * first start two background tasks run: one loads every available city, from which the distinct
 * states for the state spinner are derived, and one loads suggested stores. Choosing a state
 * filters the cities into the city spinner, and choosing a city starts a store lookup by city id.
 * A single list, mBrandshopAllList, backs the store list; the store and suggestion listeners
 * rebuild it in place, with search results first and suggestions after. Because the instance is
 * retained, spinner positions are kept in a field-held bundle and reapplied after the view is
 * recreated.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.tasks.galaxylab.GetAvailableCitiesTask;
import br.org.elmetec.butler.tasks.galaxylab.GetBrandshopStoreTask;
import br.org.elmetec.butler.tasks.galaxylab.GetSuggestedAppointmentsTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ConsultingCalendarActivity;
import br.org.elmetec.butler.ui.adapter.BrandshopAdapter;
import br.org.elmetec.butler.ui.adapter.CityAdapter;
import br.org.elmetec.butler.ui.adapter.StateAdapter;
import br.org.elmetec.butler.ui.view.ChooseSpinner;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment class that control the actions to be taken when the user chooses city
 * and the specific store.
 * <p>
 * You can extends BaseFragment which handles with several basic components.
 *
 * @see BaseFragment
 */
public class ChooseBrandshopFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, BaseFragment.TryAgainListener {

    /**
     * Returns a new fragment with no arguments; lists, views and tasks are all created later in
     * the lifecycle.
     */
    public static ChooseBrandshopFragment newInstance() {
        return new ChooseBrandshopFragment();
    }

    // <----- Views ----->
    private View mRoot;
    /**
     * Shown under the store list when the suggestion request returns no stores. It is inflated in
     * initFooterView and added or removed whenever the suggestion count changes.
     */
    private View mFooterView;

    /**
     * Position 0 of the state spinner is a placeholder, and the city spinner stays disabled while
     * the state spinner is on it.
     */
    private ChooseSpinner mStateSpinner;
    private ChooseSpinner mCitySpinner;

    /**
     * Its adapter is fed from mBrandshopAllList, so rows follow that list's order: result header,
     * results, suggestion header, suggestions.
     */
    private ListView mBrandShopListView;
    private TextView mTxtDescription;
    /**
     * Container that showCantLoadContent and hideCantLoadContent switch between the store content
     * and the error or empty panel.
     */
    private LinearLayout mBrandshopContent;

    // <----- Array Lists ----->
    private List<State> mStateList;
    /**
     * Cities of the selected state, with a placeholder entry at index 0. This is why both
     * selection handlers read position 0 as "nothing chosen".
     */
    private List<City> mCityByStateList;
    /**
     * Every city returned by the available-cities request. It stays null until a non-empty
     * success, and showEmptyStoresMessage sets it back to null so onActivityCreated requests the
     * cities again.
     */
    private List<City> mAllCityList;
    /**
     * Suggested stores. Once loaded, a header entry sits at index 0, so a size of 1 means the
     * request returned no suggestions.
     */
    private List<BrandshopStore> mBrandshopRecentList;
    /**
     * Stores from the last city lookup, preceded by a header entry when the lookup returned any.
     */
    private List<BrandshopStore> mBrandshopResultList;
    /**
     * Combined list shown on screen. It is created once in onCreate and handed to the adapter; the
     * code only mutates it with clear and addAll and then calls notifyDataSetChanged.
     */
    private List<BrandshopStore> mBrandshopAllList;

    // <----- Adapters ----->
    private StateAdapter mStateAdapter;
    private CityAdapter mCityAdapter;
    private BrandshopAdapter mBrandshopAdapter;

    /**
     * Handles to the three requests, kept so that a new request can be skipped while one is
     * RUNNING and so that onDestroy can cancel it.
     */
    private GetAvailableCitiesTask mAvailableCitiesTask;
    private GetBrandshopStoreTask  mBrandshopStoreTask;
    private GetSuggestedAppointmentsTask mAppointmentsAllTask;

    /**
     * Spinner positions read from the saved bundle in onActivityCreated and applied by
     * restoreViewState.
     */
    private int    mStatePosition;
    private int    mCityPosition;

    /**
     * Last bundle written by onSaveInstanceState. Because setRetainInstance keeps this object
     * across recreation, the lifecycle methods read this field rather than their framework
     * argument. showEmptyStoresMessage nulls it to force a reload.
     */
    private Bundle mSavedInstanceState;

    // <--- OnItemSelectedListeners ----->
    private AdapterView.OnItemSelectedListener mStateSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Reports an event through ConciergeSAManager and then lets handleStateItemSelected filter
        // the cities.
        public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9094");
            handleStateItemSelected(position);
        }

        public void onNothingSelected(AdapterView<?> parent) {
            LogButler.print("onNothingSelected");
        }
    };

    private AdapterView.OnItemSelectedListener mCitySelectedListener = new AdapterView.OnItemSelectedListener() {

        // Reports an event and then lets handleCityItemSelected start or clear the store lookup.
        public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9095");
            handleCityItemSelected(position);
        }

        public void onNothingSelected(AdapterView<?> parent) {
            LogButler.print("onNothingSelected");
        }
    };

    // <----- Listeners ----->
    private RequestTaskListener getAvailableCitiesTaskListener = new RequestTaskListener() {

        // The progress dialog shown here is hidden again in onTaskFinished or in onTaskCancelled.
        @Override
        public void onTaskStarted() {
            LogButler.print("getAvailableCitiesTaskListener :: onTaskStarted.");

            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues values) {
            // The result code picks the branch. Every branch other than SUCCESS shows the
            // try-again panel so the user can retry loading cities.
            final RequestResultCode resultCode = values.getHeaderResponseCode();

            LogButler.print("getAvailableCitiesTaskListener :: onTaskFinished. ResultCode = "
                            + resultCode);

            mDialogManager.hideLastShownDialog(getFragmentManager());

            switch (resultCode) {
                case SUCCESS:
                    hideCantLoadContent(mBrandshopContent);

                    // On success the request result is read as a City array.
                    City[] availableCities = (City[])values.getRequestResult();

                    if (availableCities != null && availableCities.length > 0) {
                        LogButler.print("getAvailableCitiesTaskListener availableCities not NULL");

                        // A fresh list replaces any earlier one; getStateAvailable later derives
                        // the states from it.
                        mAllCityList = new ArrayList<City>();
                        for (int i = 0; i < availableCities.length; i++) {
                            mAllCityList.add(availableCities[i]);
                        }

                    } else {
                        // When the result is null or empty, the store list is hidden and the
                        // no-stores panel is shown, which also nulls mAllCityList.
                        mBrandShopListView.setVisibility(View.INVISIBLE);

                        showEmptyStoresMessage();
                    }
                    break;
                case BAD_REQUEST:
                    showTryAgainMessage();
                    // The error code shown is the one parsed from the server body when a parser
                    // exists; otherwise it is resultCode.getCode().
                    ErrorCodeParser errorCodeParser = values.getErrorCodeParser();
                    int errorCode = resultCode.getCode();
                    if(errorCodeParser != null){
                        errorCode = errorCodeParser.getResultCode();
                    }
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCode));
                    break;
                case UNAUTHORIZED:
                    showTryAgainMessage();
                    handlerUnauthorizedErrorBrandshop(values);
                    break;
                case NO_CONNECTION_AVAILABLE:
                    LogButler.print("getAvailableCitiesTaskListener :: NO_CONNECTION_AVAILABLE.");
                    showTryAgainMessage();
                    break;
                case TIMEOUT:
                    showTryAgainMessage();
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                    break;
                case SSL_FAIL:
                    showTryAgainMessage();
                    // SSL failures are reported through the wrong-date dialog rather than a
                    // server-error dialog.
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    LogButler.print("SSL FAIL:" + resultCode.getCode());
                    break;
                default:
                    showTryAgainMessage();
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                    break;
            }

            // Runs after every branch, so the spinners get at least their placeholder entries even
            // on failure. With mAllCityList null, getStateAvailable yields only the "choose state"
            // entry, and buildCitySpinner leaves the city spinner disabled at position 0.
            createStateAdapter();
            buildCitySpinner();
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getAvailableCitiesTaskListener :: onTaskCancelled.");
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };

    private RequestTaskListener getBrandshopStoreTaskListener = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            LogButler.print("getBrandshopStoreTaskListener :: onTaskStarted.");
            // Resets the combined list to the suggestions alone and starts an empty result list,
            // so results from the previous city do not linger. onTaskFinished then inserts the new
            // results ahead of the suggestions.
            mDialogManager.showProgressDialog(getFragmentManager());

            // Clear previous shown store location results
            mBrandshopAllList.clear();

            // Set the recents list
            mBrandshopAllList.addAll(mBrandshopRecentList);

            // New list of store location results
            mBrandshopResultList = new ArrayList<BrandshopStore>();
        }

        @Override
        public void onTaskFinished(RequestResultValues values) {
            final RequestResultCode resultCode = values.getHeaderResponseCode();

            LogButler.print("getBrandshopStoreTaskListener :: onTaskFinished. ResultCode = "
                            + resultCode);

            mDialogManager.hideLastShownDialog(getFragmentManager());

            switch (resultCode) {
                case SUCCESS:
                    hideCantLoadContent(mBrandshopContent);

                    BrandshopStore[] brandshopStores = (BrandshopStore[]) values
                            .getRequestResult();

                    if (brandshopStores != null && brandshopStores.length > 0) {
                        LogButler.print("getBrandshopStoreTaskListener brandshopStores not NULL");

                        // The header is a store object flagged as a header, and onItemClick
                        // ignores it.
                        BrandshopStore header = new BrandshopStore();
                        header.setHeader(true);
                        header.setName(getResources().getString(
                                R.string.butler_result));

                        mBrandshopResultList.add(header);

                        for (int i = 0; i < brandshopStores.length; i++) {
                            // Header entries inside the response are skipped, so only this one
                            // result header appears.
                            if(!brandshopStores[i].isHeader()) {
                                mBrandshopResultList.add(brandshopStores[i]);
                            }
                        }

                    } else {
                        // With no stores found, a dialog is shown and the result list stays empty,
                        // so the addAll below adds nothing and only the suggestions remain.
                        mDialogManager.showNoBrandshopAvailableInTheCity(getFragmentManager());
                    }
                    // Add store location results to list
                    mBrandshopAllList.addAll(0, mBrandshopResultList);

                    mBrandshopAdapter.notifyDataSetChanged();
                    // Scrolls back to the top so the new result header is visible.
                    mBrandShopListView.setSelectionAfterHeaderView();
                    break;
                // These four codes share one error path: the try-again panel plus a server-error
                // dialog carrying the parsed or HTTP code.
                case BAD_REQUEST:
                case NOT_FOUND:
                case INTERNAL_SERVER_ERROR:
                case METHOD_NOT_ALLOWED:
                    showTryAgainMessage();
                    ErrorCodeParser errorCodeParser = values.getErrorCodeParser();
                    int errorCode = resultCode.getCode();
                    if(errorCodeParser != null){
                        errorCode = errorCodeParser.getResultCode();
                    }
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCode));
                    break;
                case UNAUTHORIZED:
                    // Unlike the city listener, the branches from here on show a dialog or a log
                    // line but not the try-again panel.
                    handlerUnauthorizedErrorBrandshop(values);
                    break;
                case NO_CONNECTION_AVAILABLE:
                    LogButler.print("getBrandshopStoreTaskListener :: NO_CONNECTION_AVAILABLE.");
                    break;
                case TIMEOUT:
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                    break;
                case SSL_FAIL:
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    LogButler.print("SSL FAIL:" + resultCode.getCode());
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                    break;
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getBrandshopStoreTaskListener :: onTaskCancelled.");
            // A cancelled lookup replaces the store content with the can't-load panel.
            showCantLoadContent(mBrandshopContent);
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };

    private RequestTaskListener getAllAppointmentListener = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            LogButler.print("getBrandshopStoreTaskListener: onTaskStarted.");

            // Remove past store location results from list
            mBrandshopAllList.removeAll(mBrandshopRecentList);
            // Clear past store location results from list
            mBrandshopAllList.clear();
            // Set new store location results to list
            mBrandshopAllList.addAll(mBrandshopResultList);
            // Clear past recents locations
            mBrandshopRecentList = new ArrayList<BrandshopStore>();
        }

        @Override
        public void onTaskFinished(RequestResultValues values) {
            final RequestResultCode resultCode = values.getHeaderResponseCode();

            // Only SUCCESS is handled. Any other code leaves the list with results only and no
            // suggestion section.
            if (resultCode == RequestResultCode.SUCCESS) {

                // On success the result is read as a BrandshopStore array and iterated directly.
                BrandshopStore[] recentsAppointments = (BrandshopStore[]) values
                        .getRequestResult();

                // Create a simple list of the result
                List<BrandshopStore> buffer = new ArrayList<BrandshopStore>();
                for (int i = 0; i < recentsAppointments.length; i++)
                    buffer.add(recentsAppointments[i]);

                // Fill recentAppointmentList
                for (int i = 0; i < buffer.size(); i++)
                    mBrandshopRecentList.add(buffer.get(i));

                // Create header
                BrandshopStore header = new BrandshopStore();
                header.setHeader(true);
                header.setName(getResources().getString(R.string.butler_suggested_locations));

                // This check runs before the header is inserted, so a size of 0 here means no
                // suggestions. restoreViewState tests a size of 1 for the same case after the
                // header is in.
                if (mBrandshopRecentList.size() == 0) {
                    mBrandShopListView.addFooterView(mFooterView);
                    mBrandShopListView.setFooterDividersEnabled(false);
                } else {

                    // The footer is removed only when one is attached, because removeFooterView is
                    // asked only when getFooterViewsCount is above zero.
                    if (mBrandShopListView.getFooterViewsCount() > 0) {
                        mBrandShopListView.removeFooterView(mFooterView);
                    }
                }

                //Add header on head of list
                mBrandshopRecentList.add(0, header);

                // Add recent list to all appointments list
                mBrandshopAllList.addAll(mBrandshopAllList.size(), mBrandshopRecentList);

                mBrandshopAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getBrandshopStoreTaskListener :: onTaskCancelled.");
        }

    };

    // <----- Life Cycle ----->
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the lists, tasks and saved bundle across configuration
        // changes, so the three lists are created here only once per instance.
        super.onCreate(mSavedInstanceState);

        setRetainInstance(true);
        mBrandshopRecentList = new ArrayList<BrandshopStore>();
        mBrandshopResultList = new ArrayList<BrandshopStore>();
        mBrandshopAllList = new ArrayList<BrandshopStore>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, mSavedInstanceState);

        // The adapter must exist before initView, because initView sets it on the ListView.
        mRoot = inflater.inflate(R.layout.butler_choose_store_fragment, container, false);
        // Create adapter for result of location search
        mBrandshopAdapter = new BrandshopAdapter(mBrandshopAllList);

        initView(mRoot);

        // Prepares the default can't-load panel with the brandshop message, using this fragment as
        // the try-again callback.
        buildCantLoadContainer(mRoot, R.string.butler_msg_cant_load_brandshop_consulting,
                R.drawable.butler_ic_notbshop, this, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(mSavedInstanceState);

        // Data is requested on a first start, or whenever the cities are missing, for example
        // after an empty result nulled them.
        if (mSavedInstanceState == null || mAllCityList == null) {
            // Load data from the web
            loadAvailableCitiesTask();
            loadRecentsBrandshop();
        }

        // Restoring needs saved positions, loaded cities and bound spinners; otherwise the
        // spinners are left to the load listeners.
        if(mSavedInstanceState != null && mAllCityList != null && mStateSpinner != null && mCitySpinner != null) {
            mStatePosition = mSavedInstanceState.getInt("state_item_selected");
            mCityPosition = mSavedInstanceState.getInt("city_item_selected");

            // Restores the view state
            restoreViewState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both spinners get onDetachedFromWindow on pause; the null check covers a pause before
        // initView has run.
        if(mCitySpinner != null && mStateSpinner != null) {
            mCitySpinner.onDetachedFromWindow();
            mStateSpinner.onDetachedFromWindow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads an error code returned by the calendar screen started in callCalendarActivity. The
        // listed codes reload the cities and the suggestions. getInt yields 0 when the key is
        // absent, which falls to the default branch. The requestCode is not checked.
        if(data != null) {
            Bundle localBundle = data.getExtras();
            if(localBundle != null)
            {
                int localErroCode = localBundle.getInt("booking_consulting_error_code");

            switch (localErroCode) {
                case 1022:
                case 1023:
                case 1025:
                    //call endpoints for update availableCitiesList and recentBrandShop
                    loadAvailableCitiesTask();
                    loadRecentsBrandshop();
                    break;

                default:
                    LogButler.print("Invalid Dialog ID");
                    break;
            }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the item click listener that callCalendarActivity removed before launching the
        // calendar.
        enableBrandShopClickListener();
        // While both spinners sit on their placeholders the city spinner is disabled. The change
        // is posted so that it runs later on the view's message queue instead of inside onResume.
        if (mCitySpinner.getSelectedItemPosition() == 0 && mStateSpinner.getSelectedItemPosition() == 0) {
            mCitySpinner.post(new Runnable() {
                @Override
                public void run() {
                    mCitySpinner.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only tasks still RUNNING are cancelled, with interruption allowed, and their handles are
        // dropped.
        if (mAvailableCitiesTask != null
            && mAvailableCitiesTask.getStatus() == AsyncTask.Status.RUNNING) {

            mAvailableCitiesTask.cancel(true);
            mAvailableCitiesTask = null;
        }

        if (mAppointmentsAllTask != null
                && mAppointmentsAllTask.getStatus() == AsyncTask.Status.RUNNING) {

            mAppointmentsAllTask.cancel(true);
            mAppointmentsAllTask = null;
        }

        if (mBrandshopStoreTask != null
            && mBrandshopStoreTask.getStatus() == AsyncTask.Status.RUNNING) {

            mBrandshopStoreTask.cancel(true);
            mBrandshopStoreTask = null;
        }
    }


    /**
     * Attaches the selection listeners only to a spinner that has none yet.
     */
    private void setOnclickItemListener() {
        if(mCitySpinner.getOnItemSelectedListener() == null) {
            mCitySpinner.setOnItemSelectedListener(mCitySelectedListener);
        }
        if(mStateSpinner.getOnItemSelectedListener() == null) {
            mStateSpinner.setOnItemSelectedListener(mStateSelectedListener);
        }
    }

    /**
     * Removing the click listener while the calendar screen is launching stops further taps from
     * starting another one; onResume attaches it again.
     */
    private void disableBrandShopClickListener() {
        if (mBrandShopListView != null) {
            mBrandShopListView.setOnItemClickListener(null);
        }
    }

    private void enableBrandShopClickListener() {
        if (mBrandShopListView != null) {
            mBrandShopListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mStateSpinner != null && mCitySpinner != null) {
            outState.putInt("state_item_selected", mStateSpinner.getSelectedItemPosition());
            outState.putInt("city_item_selected", mCitySpinner.getSelectedItemPosition());
        }
        mSavedInstanceState = outState;
    }

    /**
     * Rebuilds both spinner adapters from retained data and reapplies the saved positions, setting
     * each adapter before its selection. The city adapter is rebuilt from mCityByStateList, which
     * still holds the last filtered cities.
     */
    private void restoreViewState() {
            createStateAdapter();
            mStateSpinner.setSelection(mStatePosition);
            createCityAdapter();
            mCitySpinner.setSelection(mCityPosition);
            // The no-stores panel is shown only when no other dialog tagged SIMPLE_DIALOG is
            // already on screen.
            if ((mStateList == null || mStateList.isEmpty()) &&
                    !mDialogManager.isShowingDialog(getFragmentManager(),
                            "SIMPLE_DIALOG")){
                showEmptyStoresMessage();
            }
            // A size of 1 means the suggestion list holds only its header, so the
            // empty-suggestions footer is shown; otherwise any footer is removed.
            if(mBrandshopRecentList.size() == 1) {
                mBrandShopListView.addFooterView(mFooterView);
                mBrandShopListView.setFooterDividersEnabled(false);
            } else {
                if (mBrandShopListView.getFooterViewsCount() > 0) {
                    mBrandShopListView.removeFooterView(mFooterView);
                }
            }
    }

    /**
     * Position 0 is the placeholder and clears the results. Any other position looks up that
     * city's stores by id; for example, position 2 is the second real city of the filtered list.
     */
    private void handleCityItemSelected(int position) {
        if (position > 0) {
            City city = (City)mCityAdapter.getItem(position);
            getBrandshopStoreTask(city.getId());
        } else {
            clearBrandshopList();
        }
    }

    /**
     * Nothing happens before the state adapter exists. A real state enables the city spinner and
     * fills it with that state's cities, while the placeholder resets the city spinner through
     * buildCitySpinner.
     */
    private void handleStateItemSelected(int position) {
        if(mStateAdapter != null) {
            if (position > 0) {
                mCitySpinner.setEnabled(true);

                // Get the selected state
                State selectedState = (State) mStateAdapter.getItem(position);
                // Filter city list by selected state
                List<City> buffer = getCitiesByState(selectedState);

                // Fill city spinner
                mCityByStateList = buffer;
                createCityAdapter();

            } else {
                buildCitySpinner();
            }
        }
    }

    /**
     * Refresh the city adapter.
     */
    private void buildCitySpinner() {
        // Disables the city spinner, moves it to position 0, gives it a list holding only the
        // placeholder, and drops any shown search results.
        mCitySpinner.setEnabled(false);
        // Clear city spinner
        mCitySpinner.setSelection(0);

        // Filter city list by selected state
        List<City> cityList = getCitiesByState(null);

        // Fill city spinner
        mCityByStateList = cityList;
        createCityAdapter();

        clearBrandshopList();
    }

    /**
     * Clean the previous brandshop results.
     */
    private void clearBrandshopList() {
        // Resets the combined list to the suggestions alone; nothing is done when the list is
        // already empty.
        if (mBrandshopAllList != null && mBrandshopAllList.size() > 0) {
            mBrandshopAllList.clear();
            mBrandshopAllList.addAll(mBrandshopRecentList);
            mBrandshopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows resolve to flagged store objects and are not opened.
        BrandshopStore item = (BrandshopStore)mBrandshopAdapter.getItem(position);

        if (item != null && !item.isHeader()) {
            callCalendarActivity(item);
        }
    }


    /**
     * Swaps the panel to the no-stores message and nulls the cities and saved bundle, so the next
     * onActivityCreated loads everything again.
     */
    private void showEmptyStoresMessage() {
        buildCantLoadContainer(mRoot, R.string.butler_no_stores_available,
                R.drawable.butler_ic_notbshop, this, true);
        showCantLoadContent(mBrandshopContent);
        mAllCityList = null;
        mSavedInstanceState = null;
    }

    /**
     * Only logs the new connection status.
     */
    public void onConnectionChanged(boolean status) {
        LogButler.print("onConnectionChanged status: "+status);
    }

    /**
     * Show the try again message and try again button.
     */
    private void showTryAgainMessage() {
        // Rebuilds the can't-load panel with the try-again text and a no-connection icon, passing
        // this fragment as the retry callback, then shows it.
        buildCantLoadContainer(mRoot, R.string.butler_comm_try_again,
                R.drawable.butler_no_connection_icon, this, false);
        showCantLoadContent(mBrandshopContent);
    }

    /**
     * Update the spinner views when the connection state changes.
     */
    public void stateConnectionStateInComponentsChanged(boolean status) {
        // When connected and the state spinner is on its placeholder, the city spinner is
        // disabled. Both spinners then get onDetachedFromWindow, as in onPause.
        if (mStateSpinner != null && mCitySpinner != null && status
            && mStateSpinner.getSelectedItemPosition() == 0) {
            mCitySpinner.setEnabled(false);
        }
        if(mStateSpinner != null){
            mStateSpinner.onDetachedFromWindow();
        }
        if(mCitySpinner != null){
            mCitySpinner.onDetachedFromWindow();
        }
    }

    private void callCalendarActivity(BrandshopStore brandshopStore) {
        // Reports an event, blocks further item clicks, and starts the calendar screen with the
        // store under "brand_shop_key" and request code 1000. The result comes back through
        // onActivityResult.
        ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9096");

        disableBrandShopClickListener();

        Intent intent = new Intent(getActivity(),ConsultingCalendarActivity.class);
        intent.putExtra("brand_shop_key", brandshopStore);
        startActivityForResult(intent, 1000);
    }

    /**
     * Filter the city list by State
     * @param state state
     * @return List<City>
     */
    private List<City> getCitiesByState(State state) {
        // Rebuilds mCityByStateList as a side effect and also returns it. A placeholder comes
        // first, then every city whose state id equals the given one. For example, cities A(state
        // 1), B(state 2) and C(state 1) with state 1 give [placeholder, A, C]. A null state gives
        // only the placeholder.
        mCityByStateList = new ArrayList<City>();
        City city = new City();
        city.setName(getString(R.string.butler_choose_city));
        mCityByStateList.add(city);
        if ((state != null) && (mAllCityList !=null)) {
            for(int i =0; i < mAllCityList.size(); i++) {
                State s = mAllCityList.get(i).getState();
                if(s != null && s.getId() == state.getId()) {
                    mCityByStateList.add(mAllCityList.get(i));
                }
            }
        }
        return mCityByStateList;
    }

    /**
     * Get the view components and set into their member variables in order to be easily managed
     * when needed.
     */
    private void initView(View view) {
        // The spinners get their listeners as soon as they are found; the list adapter is set
        // last, after the footer has been inflated.
        mStateSpinner = (ChooseSpinner)view.findViewById(R.id.butler_state_spinner);
        mCitySpinner = (ChooseSpinner)view.findViewById(R.id.butler_city_spinner);
        setOnclickItemListener();

        mBrandShopListView = (ListView)view.findViewById(R.id.butler_lv_brand_shop);
        mTxtDescription = (TextView)view.findViewById(R.id.butler_txt_brand_shop_description);
        mBrandshopContent = (LinearLayout) view.findViewById(R.id.butler_lnl_brand_shop_content);

        initFooterView();

        enableBrandShopClickListener();

        mBrandShopListView.setAdapter(mBrandshopAdapter);
    }

    /**
     * The listed server codes open the dedicated dialog with the full parser. Other parsed codes
     * open the generic server-error dialog with that code, and with no parser the HTTP result code
     * is shown instead.
     */
    private void handlerUnauthorizedErrorBrandshop(RequestResultValues requestResult) {
        ErrorCodeParser errorCodeParser = requestResult.getErrorCodeParser();
        if (errorCodeParser != null) {
            switch (errorCodeParser.getResultCode()) {
                case 2000:
                case 2001:
                case 2009:
                case 2010:
                case 2011:
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(),errorCodeParser);
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
                    break;
            }
        } else {
            mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(requestResult.getHeaderResponseCode().getCode()));
        }
    }

    /**
     * Set the value list of the state spinner.
     */
    private void createStateAdapter() {
        // The adapter is created once, but its state list is refreshed and it is set on the
        // spinner on every call.
        if(mStateAdapter == null) {
            mStateAdapter = new StateAdapter(getStateAvailable(), getActivity());
        }

        mStateAdapter.setStateList(getStateAvailable());
        mStateSpinner.setAdapter(mStateAdapter);
    }

    /**
     * Set the value list of the city spinner.
     */
    public void createCityAdapter() {
        // Builds a new adapter from mCityByStateList each time, so callers must assign that list
        // first.
        mCityAdapter = new CityAdapter(mCityByStateList, getActivity());

        mCitySpinner.setAdapter(mCityAdapter);
    }

    /**
     * Filter state list  in availableCitiesList list
     * @return List<State>
     */
    private List<State> getStateAvailable() {
        // The list is rebuilt only while it is null or holds just the placeholder, so once real
        // states exist, later city loads do not change it. Duplicate states are skipped through
        // List.contains, the rest are sorted by name, and the placeholder is inserted at index 0
        // after sorting so it stays first. For example, cities in states B, A and B give
        // [placeholder, A, B].
        if(mStateList == null || mStateList.size() <= 1) {
            mStateList = new ArrayList<State>();
            State localState = new State();
            localState.setName(getString(R.string.butler_choose_state));
            localState.setAcronym("");
            if (mAllCityList != null) {
                for(int i = 0; i < mAllCityList.size(); i++) {
                    if(!mStateList.contains(mAllCityList.get(i).getState())) {
                        mStateList.add(mAllCityList.get(i).getState());
                    }
                }
                Collections.sort(mStateList, new Comparator<State>() {
                    public int compare(State o1, State o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
            mStateList.add(0, localState);
        }

        return mStateList;
    }

    private void loadAvailableCitiesTask() {
        // While a city request is running, or with no connection, the try-again panel is shown
        // instead of starting another request.
        if ((mAvailableCitiesTask != null
                && mAvailableCitiesTask.getStatus() == AsyncTask.Status.RUNNING)
                || !Util.isInternetConnected(getActivity())) {
            showTryAgainMessage();
        }else {
            mAvailableCitiesTask = new GetAvailableCitiesTask(getAvailableCitiesTaskListener);
            mAvailableCitiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Initialize the task to retrieve the brandshop according to the city id passed.
     * @param id int, whose value is the city id.
     */
    private void getBrandshopStoreTask(int id) {
        // A new lookup is skipped without any message while one is running or when there is no
        // connection.
        if((mBrandshopStoreTask == null ||
                mBrandshopStoreTask.getStatus() != AsyncTask.Status.RUNNING) &&
                Util.isInternetConnected(getActivity())) {

            mBrandshopStoreTask = new GetBrandshopStoreTask(id, getBrandshopStoreTaskListener);
            mBrandshopStoreTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void loadRecentsBrandshop() {
        if ((mAppointmentsAllTask == null
                || mAppointmentsAllTask.getStatus() != AsyncTask.Status.RUNNING)
                && Util.isInternetConnected(getActivity())) {

            // Runs on the thread-pool executor so it can overlap the city request, passing the
            // constant 3 to the task.
            mAppointmentsAllTask = new GetSuggestedAppointmentsTask(getAllAppointmentListener, 3);
            mAppointmentsAllTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void initFooterView() {
        // Inflated without a parent; the suggestion listener and restoreViewState attach or remove
        // it from the list as needed.
        mFooterView = ((LayoutInflater)getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.butler_brand_shop_recent_empty,
                null);
    }
}
