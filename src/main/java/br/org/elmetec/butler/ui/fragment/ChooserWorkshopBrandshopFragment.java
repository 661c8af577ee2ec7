/*
 * Lets the user pick a branded store for a workshop: first a state spinner, then a city spinner,
 * and then it opens ChooseSessionActivity for the chosen store. GetWorkshopCitiesTask fetches the
 * workshop's cities, and the state list is derived from them. Picking a state filters those
 * cities, and picking a real city runs GetBrandShopStoreSearchTask. The displayed list
 * mBrandshopAllList holds the search results under their header, followed by the suggested stores
 * from GetSuggestedBrandshopWorkshopTask under theirs, and each task listener rebuilds its own
 * part. The instance is retained, so its fields survive recreation, including a Bundle kept by
 * onSaveInstanceState, and onActivityCreated can restore the spinners instead of reloading.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.tasks.galaxylab.GetBrandShopStoreSearchTask;
import br.org.elmetec.butler.tasks.galaxylab.GetSuggestedBrandshopWorkshopTask;
import br.org.elmetec.butler.tasks.galaxylab.GetWorkshopCitiesTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ChooseSessionActivity;
import br.org.elmetec.butler.ui.adapter.BrandshopAdapter;
import br.org.elmetec.butler.ui.adapter.CityAdapter;
import br.org.elmetec.butler.ui.adapter.StateAdapter;
import br.org.elmetec.butler.ui.view.ChooseSpinner;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the click listener for its own store list and as the TryAgainListener passed to the
 * containers built in showEmptyStoresMessage and showTryAgainMessage.
 */
public class ChooserWorkshopBrandshopFragment extends BaseFragment implements AdapterView.OnItemClickListener, BaseFragment.TryAgainListener {

    /**
     * Bundle keys under which onSaveInstanceState writes the spinners' selected positions and
     * onActivityCreated reads them back.
     */
    private static final String STATE_ITEM_POSITION = "state_item_selected";
    private static final String CITY_ITEM_POSITION = "city_item_selected";

    private View mRoot;
    private ListView mBrandShopListView;
    private CityAdapter mCityAdapter;
    private StateAdapter mStateAdapter;
    private ChooseSpinner mCitySpinner;
    private ChooseSpinner mStateSpinner;
    /**
     * Built only by getStateAvailable, which always puts a placeholder prompt at index 0, so a
     * real state has position 1 or higher.
     */
    private List<State> mStateList;
    /**
     * Every city returned for the workshop. It stays null until a load returns at least one city,
     * and showEmptyStoresMessage resets it to null so that onActivityCreated reloads.
     */
    private List<City> mAllCityList;
    /**
     * Cities of the selected state, with a placeholder at index 0, as built by getCitiesByState;
     * createCityAdapter wraps whatever this field holds at that moment.
     */
    private List<City> mCityByStateList;
    /**
     * Positions read from the saved Bundle. handleStateItemSelected uses mCityPosition once and
     * then resets it to 0.
     */
    private int mStatePosition;
    private int mCityPosition;
    private LinearLayout mBrandshopContent;
    private BrandshopAdapter mBrandshopAdapter;
    /**
     * Suggested stores with their header at index 0; a size of 1 means the header alone, with no
     * suggestions.
     */
    private List<BrandshopStore> mBrandshopRecentList;
    /**
     * A header plus the non-header stores from the latest city search, or empty when the search
     * returned none.
     */
    private List<BrandshopStore> mBrandshopResultList;
    /**
     * The list the adapter is built on; result entries come first and suggested entries after
     * them.
     */
    private List<BrandshopStore> mBrandshopAllList;
    private Workshop mWorkshop;
    private TextView mTxtWorkshopTitle;
    /**
     * Last Bundle from onSaveInstanceState. Because the instance is retained, it is passed to the
     * superclass in onCreate and onCreateView in place of the framework's bundle.
     */
    private Bundle mSavedInstanceState;
    private GetWorkshopCitiesTask mGetWorkshopCitiesTask;
    private GetBrandShopStoreSearchTask mGetBrandShopStoreSearchTask;
    private GetSuggestedBrandshopWorkshopTask mSuggestedBrandshopTask;
    /**
     * Message shown as a list footer only when the suggestion request returns no stores.
     */
    private View mFooterView;

    /**
     * Runs for both user picks and setSelection calls. It records an event through
     * ConciergeSAManager and then filters the cities.
     */
    private AdapterView.OnItemSelectedListener mStateSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9134");
            handleStateItemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            LogButler.print("onNothingSelected");
        }
    };

    /**
     * Records an event, then either searches stores for the picked city or clears the results when
     * the placeholder is picked.
     */
    private AdapterView.OnItemSelectedListener mCitySelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9135");
            handleCityItemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            LogButler.print("onNothingSelected");
        }
    };

    /**
     * Sets a listener only on a spinner that has none yet, so an existing listener is never
     * replaced.
     */
    private void setOnItemClickLIstener() {
        if (mCitySpinner.getOnItemSelectedListener() == null) {
            mCitySpinner.setOnItemSelectedListener(mCitySelectedListener);
        }
        if (mStateSpinner.getOnItemSelectedListener() == null) {
            mStateSpinner.setOnItemSelectedListener(mStateSelectedListener);
        }
    }

    /**
     * The retained field, not the parameter, goes to the superclass. A retained fragment's
     * onCreate is not repeated on configuration changes, so the three lists created here persist
     * with their contents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null && args.containsKey("workshop_key")) {
            mWorkshop = (Workshop) args.getSerializable("workshop_key");
        }
        mBrandshopRecentList = new ArrayList<>();
        mBrandshopResultList = new ArrayList<>();
        mBrandshopAllList = new ArrayList<>();
    }

    /**
     * When both spinners sit on their placeholders, the city spinner is disabled through post, so
     * the change runs after view work already queued. mStateSpinner is assigned together with
     * mCitySpinner in initView, so one null check covers both.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mCitySpinner != null &&
                mCitySpinner.getSelectedItemPosition() == 0 &&
                mStateSpinner.getSelectedItemPosition() == 0) {

            mCitySpinner.post(new Runnable() {
                @Override
                public void run() {
                    mCitySpinner.setEnabled(false);
                }
            });
        }
    }

    /**
     * A fresh adapter is built over the same retained mBrandshopAllList each time the view is
     * rebuilt. Without a workshop, initView is skipped and the view fields stay null, which the
     * null checks in other methods allow for.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, mSavedInstanceState);
        mRoot = inflater.inflate(R.layout.butler_choose_workshop_store_fragment, container, false);
        mBrandshopAdapter = new BrandshopAdapter(mBrandshopAllList);
        if (mWorkshop != null) {
            initView(mRoot);
        }
        return mRoot;
    }

    /**
     * Header rows inserted by the listeners are ignored. A store opens a session only when a
     * workshop is known.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandshopStore store;

        store = (BrandshopStore) mBrandshopAdapter.getItem(position);
        if (store != null && !store.isHeader()) {
            if (mWorkshop != null) {
                callSessionActivity(store, mWorkshop);
            }
        }
    }

    /**
     * Only tasks still running are cancelled, and their references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetWorkshopCitiesTask != null && mGetWorkshopCitiesTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetWorkshopCitiesTask.cancel(true);
            mGetWorkshopCitiesTask = null;
        }

        if (mGetBrandShopStoreSearchTask != null && mGetBrandShopStoreSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetBrandShopStoreSearchTask.cancel(true);
            mGetBrandShopStoreSearchTask = null;
        }

        if (mSuggestedBrandshopTask != null && mSuggestedBrandshopTask.getStatus() == AsyncTask.Status.RUNNING) {
            mSuggestedBrandshopTask.cancel(true);
            mSuggestedBrandshopTask = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The retained bundle saved in onSaveInstanceState is used instead of the one passed in
        super.onActivityCreated(mSavedInstanceState);

        // A reload happens when no Bundle was kept or no cities are cached. For example, on first
        // launch the Bundle is null, so cities and suggestions load; after a rotation with cities
        // cached, the positions come back from the Bundle.
        savedInstanceState = mSavedInstanceState;
        if (savedInstanceState == null || mAllCityList == null) {
            loadAvailableCitiesTask();
            loadRecentsBrandshop();
        } else {
            if (mStateSpinner != null && mCitySpinner != null) {
                mStatePosition = savedInstanceState.getInt(STATE_ITEM_POSITION);
                mCityPosition = savedInstanceState.getInt(CITY_ITEM_POSITION);
                restoreViewState();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCitySpinner != null && mStateSpinner != null) {
            mCitySpinner.onDetachedFromWindow();
            mStateSpinner.onDetachedFromWindow();
        }
    }

    /**
     * The positions go into outState and are also kept through the field, because the retained
     * instance is what onActivityCreated reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mStateSpinner != null && mCitySpinner != null) {
            outState.putInt(STATE_ITEM_POSITION, mStateSpinner.getSelectedItemPosition());
            outState.putInt(CITY_ITEM_POSITION, mCitySpinner.getSelectedItemPosition());
        }

        this.mSavedInstanceState = outState;
    }

    @Override
    public void onNeutralButtonClick(int dialogId) {
        super.onNeutralButtonClick(dialogId);
    }

    /**
     * Stores the workshop under the same key that onCreate reads; without it mWorkshop stays null
     * and initView is skipped.
     */
    public static ChooserWorkshopBrandshopFragment newInstance(Workshop workshop) {
        ChooserWorkshopBrandshopFragment argument = new ChooserWorkshopBrandshopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("workshop_key", workshop);
        argument.setArguments(bundle);

        return argument;
    }

    /**
     * Both adapters are rebuilt from the cached lists. The state selection set here later fires
     * handleStateItemSelected, which rebuilds the city adapter again. The empty message is not
     * built while a dialog tagged SIMPLE_DIALOG is already showing.
     */
    private void restoreViewState() {
        createStateAdapter();
        mStateSpinner.setSelection(mStatePosition);

        createCityAdapter();
        mCitySpinner.setSelection(mCityPosition);

        if ((mStateList == null || mStateList.isEmpty()) && !mDialogManager.isShowingDialog(getFragmentManager(), "SIMPLE_DIALOG")) {
            showEmptyStoresMessage();
        }

        // Only the header is in the recent list, so the empty footer is shown
        if (mBrandshopRecentList.size() == 1) {
            mBrandShopListView.addFooterView(mFooterView);
            mBrandShopListView.setFooterDividersEnabled(false);
        } else if (mBrandShopListView.getFooterViewsCount() > 0) {
            mBrandShopListView.removeFooterView(mFooterView);
        }
    }

    /**
     * onActivityResult ignores the request code used here and reads only the returned extras.
     */
    private void callSessionActivity(BrandshopStore brandshop, Workshop workshop) {
        ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9136");
        Intent intent = new Intent(getActivity(), ChooseSessionActivity.class);
        intent.putExtra("brand_shop_key", brandshop);
        intent.putExtra("workshop_key", workshop);
        startActivityForResult(intent, 1000);
    }

    /**
     * The adapter is created once and reused; its list is refreshed and it is attached again to
     * the current spinner, which may be a new view after recreation.
     */
    private void createStateAdapter() {
        if (mStateAdapter == null) {
            mStateAdapter = new StateAdapter(getStateAvailable(), getActivity());
        }

        mStateAdapter.setStateList(getStateAvailable());
        mStateSpinner.setAdapter(mStateAdapter);
    }

    /**
     * The list is rebuilt only when it is absent or holds just the placeholder, otherwise the
     * cached one is returned. For example, cities in Bahia, Acre and Bahia give placeholder, Acre,
     * Bahia.
     */
    private List<State> getStateAvailable() {
        if (mStateList == null || mStateList.size() <= 1) {
            mStateList = new ArrayList<>();

            State state = new State();
            state.setName(getString(R.string.butler_choose_state));
            state.setAcronym("");
            if (mAllCityList != null) {
                for (int i = 0; i < mAllCityList.size(); i++) {
                    // Duplicate states are detected with contains, so this depends on how State
                    // defines equals.
                    if (!mStateList.contains(mAllCityList.get(i).getState())) {
                        mStateList.add(mAllCityList.get(i).getState());
                    }
                }
                Collections.sort(mStateList, new Comparator<State>() {
                    @Override
                    public int compare(State state, State t1) {
                        return state.getName().compareTo(t1.getName());
                    }
                });
            }
            // The placeholder is inserted after sorting, so the name order cannot move it away
            // from index 0.
            mStateList.add(0, state);
        }
        return mStateList;
    }

    /**
     * Every path that does not start a new task ends in the try-again message: a task already
     * running, no connection, or no workshop.
     */
    private void loadAvailableCitiesTask() {
        if ((mGetWorkshopCitiesTask == null || mGetWorkshopCitiesTask.getStatus() != AsyncTask.Status.RUNNING) && Util.isInternetConnected(getActivity())) {
            if (mWorkshop != null) {
                mGetWorkshopCitiesTask = new GetWorkshopCitiesTask(getCitiesToWorkshopListener, mWorkshop.getWorkshopId());
                mGetWorkshopCitiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
        }
        showTryAgainMessage();
    }

    /**
     * Unlike the city load, a skipped suggestion load shows no message.
     */
    private void loadRecentsBrandshop() {
        if (null != mWorkshop) {
            if ((mSuggestedBrandshopTask == null || mSuggestedBrandshopTask.getStatus() != AsyncTask.Status.RUNNING) && Util.isInternetConnected(getActivity())) {
                mSuggestedBrandshopTask = new GetSuggestedBrandshopWorkshopTask(getSuggestedBrandshopWorkshopListener, mWorkshop.getWorkshopId(), 3);
                mSuggestedBrandshopTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Must run after the view is inflated. The footer is prepared here so the suggestion listener
     * and restoreViewState can attach it.
     */
    private void initView(View view) {
        mStateSpinner = view.findViewById(R.id.butler_state_spinner);
        mCitySpinner = view.findViewById(R.id.butler_city_spinner);
        setOnItemClickLIstener();
        mBrandShopListView = view.findViewById(R.id.butler_lv_brand_shop);
        mBrandshopContent = view.findViewById(R.id.butler_lnl_brand_shop_content);
        mTxtWorkshopTitle = view.findViewById(R.id.butler_workshop_choose_title);
        if (mWorkshop != null) {
            mTxtWorkshopTitle.setText(mWorkshop.getTitle());
        }
        initFooterView();
        mBrandShopListView.setOnItemClickListener(this);
        mBrandShopListView.setAdapter(mBrandshopAdapter);
    }

    public void onConnectionChanged(boolean status) {
        LogButler.print("onConnectionChanged status: " + status);
    }

    /**
     * Assigns mCityByStateList as a side effect and also returns it. Cities whose state is null
     * are skipped. For example, a state with id 5 and cities A(5), B(7), C(5) gives placeholder,
     * A, C; a null state gives only the placeholder.
     */
    private List<City> getCitiesByState(State state) {
        mCityByStateList = new ArrayList<>();
        City city = new City();
        city.setName(getString(R.string.butler_choose_city));
        mCityByStateList.add(city);

        if (state != null && mAllCityList != null) {
            for (int i = 0; i < mAllCityList.size(); i++) {
                State stateItem = mAllCityList.get(i).getState();
                if (stateItem != null && stateItem.getId() == state.getId()) {
                    mCityByStateList.add(mAllCityList.get(i));
                }
            }
        }
        return mCityByStateList;
    }

    /**
     * Does nothing when a search is already running, when there is no connection, or when there is
     * no workshop.
     */
    private void getBrandshopStoreTask(int cityId) {
        if ((mGetBrandShopStoreSearchTask == null || mGetBrandShopStoreSearchTask.getStatus() != AsyncTask.Status.RUNNING) && Util.isInternetConnected(getActivity())) {
            if (mWorkshop != null) {
                mGetBrandShopStoreSearchTask = new GetBrandShopStoreSearchTask(mWorkshop.getWorkshopId(), cityId, getBrandshopStoreSearchListener);
                mGetBrandShopStoreSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Drops the search results but keeps the suggestions, and does nothing when the list is
     * already empty.
     */
    private void clearBrandshopList() {
        if (mBrandshopAllList != null && mBrandshopAllList.size() > 0) {
            mBrandshopAllList.clear();
            mBrandshopAllList.addAll(mBrandshopRecentList);
            mBrandshopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new adapter on each call, over whatever mCityByStateList holds at that point.
     */
    private void createCityAdapter() {
        mCityAdapter = new CityAdapter(mCityByStateList, getActivity());
        mCitySpinner.setAdapter(mCityAdapter);
    }

    /**
     * When connected with no state picked, the city spinner is kept disabled; the detach calls run
     * on whichever spinners exist.
     */
    public void stateConnectionStateInComponentsChanged(boolean connected) {
        if (mStateSpinner != null && connected && mStateSpinner.getSelectedItemPosition() == 0 && mCitySpinner != null) {
            mCitySpinner.setEnabled(false);

        }
        if (mStateSpinner != null) {
            mStateSpinner.onDetachedFromWindow();
        }

        if (mCitySpinner != null) {
            mCitySpinner.onDetachedFromWindow();
        }
    }

    /**
     * Position 0 is the placeholder city, so only higher positions carry a real city id.
     */
    private void handleCityItemSelected(int position) {
        if (position > 0) {
            City city = (City) mCityAdapter.getItem(position);
            int cityId = city.getId();
            getBrandshopStoreTask(cityId);
        } else {
            clearBrandshopList();
        }
    }

    /**
     * Selections are ignored until createStateAdapter has run. The placeholder state resets the
     * city spinner through buildCitySpinner.
     */
    private void handleStateItemSelected(int position) {
        if (mStateAdapter != null) {
            if (position > 0) {
                mCitySpinner.setEnabled(true);
                mCityByStateList = getCitiesByState((State) mStateAdapter.getItem(position));
                createCityAdapter();
                // A city position restored by restoreViewState is applied once more here, since
                // the state spinner's first selection after recreation rebuilds the city adapter.
                if (mCityPosition > 0 && mCityPosition < mCityByStateList.size()) {
                    mCitySpinner.setSelection(mCityPosition);
                }
                // The reset makes later state changes leave the city spinner on its placeholder.
                mCityPosition = 0;
            } else {
                buildCitySpinner();
            }
        }
    }

    /**
     * Returns the city spinner to a disabled placeholder-only state and removes any search
     * results.
     */
    private void buildCitySpinner() {
        mCitySpinner.setEnabled(false);
        mCitySpinner.setSelection(0);
        mCityByStateList = getCitiesByState(null);
        createCityAdapter();
        clearBrandshopList();
    }


    /**
     * The view is inflated without a parent, so it appears only when it is attached with
     * addFooterView.
     */
    private void initFooterView(){
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mFooterView =
                inflater.inflate(R.layout.butler_brand_shop_recent_empty, null);

        TextView messageTxt = mFooterView.findViewById(R.id.butler_brandshop_item_name);
        messageTxt.setText(R.string.butler_workshop_calendar_recent_empty);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The top margin is the value Util.parserDpToPx gives for 63.0F with this context.
        int top = (int)Util.parserDpToPx(getContext(), 63.0F);
        lp.setMargins(0, top, 0, 0);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        messageTxt.setLayoutParams(lp);
    }

    /**
     * Loads the workshop's cities behind a progress dialog, then rebuilds both spinners whatever
     * the outcome.
     */
    private RequestTaskListener getCitiesToWorkshopListener =
            new RequestTaskListener() {

                @Override
                public void onTaskStarted() {
                    LogButler.print("getCitiesToWorkshopListener :: onTaskStarted.");
                    mDialogManager.showProgressDialog(getFragmentManager());
                }

                @Override
                public void onTaskFinished(RequestResultValues requestResultValues) {
                    RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();
                    LogButler.print("getCitiesToWorkshopListener :: onTaskFinished. ResultCode = " + resultCode);

                    mDialogManager.hideLastShownDialog(getFragmentManager());

                    switch (resultCode) {
                        case SUCCESS:
                            hideCantLoadContent(mBrandshopContent);
                            // The cast expects the task to return a City array on success.
                            City[] availableCities = (City[]) requestResultValues.getRequestResult();
                            if (availableCities != null && availableCities.length > 0) {
                                LogButler.print("getAvailableCitiesTaskListener availableCities not NULL");
                                mAllCityList = new ArrayList<>();
                                for (int i = 0; i < availableCities.length; i++) {
                                    mAllCityList.add(availableCities[i]);
                                }
                                mBrandShopListView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty result hides the list, and showEmptyStoresMessage also
                                // clears mAllCityList and the kept Bundle.
                                mBrandShopListView.setVisibility(View.INVISIBLE);
                                showEmptyStoresMessage();
                            }
                            break;
                        // An SSL failure gets only the generic handling, without the try-again
                        // message that the default branch adds.
                        case SSL_FAIL:
                            handleGalaxyLabGenericError(requestResultValues);
                            break;
                        default:
                            showTryAgainMessage();
                            handleGalaxyLabGenericError(requestResultValues);
                            break;
                    }
                    // Runs after every result code. With no cached cities the state list is just
                    // the placeholder, and the city spinner ends disabled with the results
                    // cleared.
                    createStateAdapter();
                    buildCitySpinner();
                }

                @Override
                public void onTaskCancelled() {
                    LogButler.print("getCitiesToWorkshopListener :: onTaskCancelled.");
                    mDialogManager.hideLastShownDialog(getFragmentManager());
                }
            };

    /**
     * The list is reset to the suggestions when a search starts, and the new results are inserted
     * ahead of them when it finishes.
     */
    private RequestTaskListener getBrandshopStoreSearchListener =
            new RequestTaskListener() {

                @Override
                public void onTaskStarted() {
                    LogButler.print("getBrandshopStoreTaskListener :: onTaskStarted.");
                    mDialogManager.showProgressDialog(getFragmentManager());
                    // Stale results disappear while the search runs, and a new result list is
                    // started for this search.
                    mBrandshopAllList.clear();
                    mBrandshopAllList.addAll(mBrandshopRecentList);
                    mBrandshopAdapter.notifyDataSetChanged();
                    mBrandshopResultList = new ArrayList<>();
                }

                @Override
                public void onTaskFinished(RequestResultValues requestResultValues) {
                    RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();
                    LogButler.print("getBrandshopStoreTaskListener :: onTaskFinished. ResultCode = " + resultCode);

                    mDialogManager.hideLastShownDialog(getFragmentManager());

                    switch (resultCode) {
                        case SUCCESS:
                            hideCantLoadContent(mBrandshopContent);
                            BrandshopStore[] stores = (BrandshopStore[]) requestResultValues.getRequestResult();
                            if (null != stores && stores.length > 0) {

                                LogButler.print("getBrandshopStoreTaskListener brandshopStores not NULL");

                                // The header is added only when there is at least one store, so an
                                // empty search adds nothing to the list.
                                BrandshopStore brandshopStoreHeader = new BrandshopStore();
                                brandshopStoreHeader.setHeader(true);
                                brandshopStoreHeader.setName(getResources().getString(R.string.butler_result));
                                mBrandshopResultList.add(brandshopStoreHeader);

                                for (int i = 0; i < stores.length; i++) {
                                    // Entries from the server that are flagged as headers are
                                    // skipped, so only locally built headers appear.
                                    if (!stores[i].isHeader()) {
                                        mBrandshopResultList.add(stores[i]);
                                    }
                                }
                            } else {
                                // The result list stays empty here, so the insertion below adds
                                // nothing; the empty message also clears the cached cities.
                                mBrandShopListView.setVisibility(View.INVISIBLE);
                                showEmptyStoresMessage();
                            }
                            // Inserting at index 0 keeps the results ahead of the suggestions, and
                            // setSelectionAfterHeaderView moves the list back to its first item.
                            mBrandshopAllList.addAll(0, mBrandshopResultList);
                            mBrandshopAdapter.notifyDataSetChanged();
                            mBrandShopListView.setSelectionAfterHeaderView();
                            break;
                        // These four codes also offer a retry; any other code gets only the
                        // generic error handling.
                        case NOT_FOUND:
                        case BAD_REQUEST:
                        case INTERNAL_SERVER_ERROR:
                        case METHOD_NOT_ALLOWED:
                            showTryAgainMessage();
                            handleGalaxyLabGenericError(requestResultValues);
                            break;
                        default:
                            handleGalaxyLabGenericError(requestResultValues);
                            break;
                    }
                }

                @Override
                public void onTaskCancelled() {
                    LogButler.print("getBrandshopStoreTaskListener :: onTaskCancelled.");
                    // A cancelled search offers a retry, unlike a cancelled city load.
                    showTryAgainMessage();
                    mDialogManager.hideLastShownDialog(getFragmentManager());
                }
            };

    private RequestTaskListener getSuggestedBrandshopWorkshopListener =
            new RequestTaskListener() {

                @Override
                public void onTaskStarted() {
                    LogButler.print("getSuggestedBrandshopWorkshopListener: onTaskStarted.");
                    // The list is left equal to the current results, and the suggestions are
                    // started afresh so the old ones are not shown again.
                    mBrandshopAllList.removeAll(mBrandshopRecentList);
                    mBrandshopAllList.clear();
                    mBrandshopAllList.addAll(mBrandshopResultList);
                    mBrandshopRecentList = new ArrayList<>();
                }

                @Override
                public void onTaskFinished(RequestResultValues requestResultValues) {
                    RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();

                    if (resultCode == RequestResultCode.SUCCESS) {
                        BrandshopStore[] result = (BrandshopStore[]) requestResultValues.getRequestResult();

                        List<BrandshopStore> brandshopStores = new ArrayList<>();
                        for (int i = 0; i < result.length; i++) {
                            brandshopStores.add(result[i]);
                        }
                        for (int i = 0; i < brandshopStores.size(); i++) {
                            mBrandshopRecentList.add(brandshopStores.get(i));
                        }

                        BrandshopStore header = new BrandshopStore();
                        header.setHeader(true);
                        header.setName(getResources().getString(R.string.butler_suggested_locations));

                        // This check runs before the header is added, so 0 means no suggestions;
                        // restoreViewState tests for a size of 1 for the same case.
                        if (mBrandshopRecentList.size() == 0) {
                            mBrandShopListView.addFooterView(mFooterView);
                            mBrandShopListView.setFooterDividersEnabled(false);
                        } else if(mBrandShopListView.getFooterViewsCount() > 0){
                            mBrandShopListView.removeFooterView(mFooterView);
                        }

                        mBrandshopRecentList.add(0, header);
                        // Appending at the end keeps the suggestions after any results already in
                        // the list.
                        mBrandshopAllList.addAll(mBrandshopAllList.size(),
                                mBrandshopRecentList);
                        mBrandshopAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onTaskCancelled() {
                    LogButler.print("getSuggestedBrandshopWorkshopListener :: onTaskCancelled.");
                }
            };

    /**
     * Clearing the cities and the kept Bundle makes the next onActivityCreated reload instead of
     * restoring the spinners.
     */
    private void showEmptyStoresMessage() {
        buildCantLoadContainer(mRoot,
                R.string.butler_no_stores_available,
                R.drawable.butler_ic_notbshop,
                this,
                true);
        showCantLoadContent(mBrandshopContent);
        mAllCityList = null;
        mSavedInstanceState = null;
    }

    /**
     * Unlike the empty message, this keeps the cached cities and the kept Bundle.
     */
    private void showTryAgainMessage() {
        buildCantLoadContainer(mRoot,
                R.string.butler_comm_try_again,
                R.drawable.butler_ic_bshop_error,
                this,
                false);
        showCantLoadContent(mBrandshopContent);
    }

    /**
     * A missing error code reads as 0 and reaches the default branch. Code 1014 closes the host
     * activity together with the activities below it in the task that share its affinity, the
     * group of codes 1029 to 1040 closes only the host, and 1028 reloads cities and suggestions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle extra = data.getExtras();

            if (extra != null) {
                int dialogIdFromSession = extra.getInt("booking_session_error_code");
                switch (dialogIdFromSession) {
                    case 1014:
                        getActivity().finishAffinity();
                        break;
                    case 1029:
                    case 1031:
                    case 1032:
                    case 1040:
                        getActivity().finish();
                        break;
                    case 1028:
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
}
