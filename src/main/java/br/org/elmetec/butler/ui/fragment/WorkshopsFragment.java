/*
 * Loads workshops from the server in pages of 15 and lists them, growing the list as the user
 * scrolls. getAllWorkshops starts a GetWorkshopsTask for the window mBeginIndex..mEndIndex, and
 * the listener appends the parsed page through fillWorkshopList. fillWorkshopList attaches a
 * scroll listener that moves the window forward and asks for the next page once the last row is
 * visible. While a page loads, a placeholder row flagged as loading sits at the end of the list
 * and isShowPagination is true. A failed or cancelled page removes that row and moves the window
 * back, and buildContainers then chooses between the list, the can't-load view and the empty
 * message.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopResponse;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.tasks.galaxylab.GetWorkshopsTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ChooseWorkshopBrandShopActivity;
import br.org.elmetec.butler.ui.adapter.WorkshopsAdapter;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WorkshopsFragment extends BaseFragment implements WorkshopsAdapter.ClickWorkshopListener,
        BaseFragment.TryAgainListener {


    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private WorkshopsAdapter mWorkshopsAdapter;
    private View mRoot;
    private TextView mChooseWorkshopTextView;

    private List<Workshop> mWorkshopsList = null;
    private View mWorkshopContainer;
    private GetWorkshopsTask mGetWorkshopsTask;
    /**
     * One-based inclusive request window, 15 items wide: the first request is 1..15, the next one
     * 16..30.
     */
    private int mBeginIndex = 1;
    private int mEndIndex = 15;
    /**
     * Count taken from the "total" response header; zero means no page has succeeded yet, so
     * getAllWorkshops does no clamping.
     */
    private int mTotalWorkshops = 0;
    /**
     * True while the loading placeholder row is in the list and a next page is in flight; the
     * scroll listener requests nothing while it is set.
     */
    private boolean isShowPagination = false;
    /**
     * Paging watermark: a next page is only requested while this is below mEndIndex.
     * addPaginationLoading raises it to mEndIndex, and clamping to the total makes the two equal,
     * which ends paging.
     */
    private int mPostsCurrentIndex = mBeginIndex;

    public static WorkshopsFragment newInstance() {
        return new WorkshopsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.butler_fragment_workshops, container, false);
        initView(mRoot);
        buildCantLoadContainer(mRoot,
                R.string.butler_comm_try_again,
                R.drawable.butler_no_connection_icon,
                this,
                false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAllWorkshops();
    }

    @Override
    public void onDestroyView() {
        // Cancels an unfinished request when the view goes away and drops the reference, so a new
        // view starts a fresh task.
        if (mGetWorkshopsTask != null) {
            mGetWorkshopsTask.cancel(true);
            mGetWorkshopsTask = null;
        }
        super.onDestroyView();
    }

    private void initView(View fragmentView) {
        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.butler_WorkshopRecyclerView);
        mChooseWorkshopTextView = (TextView) fragmentView.findViewById(R.id.butler_text_view_choose_workshop_theme);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mWorkshopContainer = fragmentView.findViewById(R.id.butler_workshops_fragment_container);
    }


    private void getAllWorkshops() {
        // Clamps the window to the known total. Example: with a total of 20 and the window moved
        // to 16..30, the window becomes 16..20 and mPostsCurrentIndex becomes 20, so
        // canScrollerLastItems fails from then on and no further page is requested.
        if (mTotalWorkshops != 0 && mEndIndex > mTotalWorkshops) {
            mEndIndex = mTotalWorkshops;
            mPostsCurrentIndex = mTotalWorkshops;
        }

        // Only one request runs at a time, and a window whose begin is past its end requests
        // nothing.
        if (mGetWorkshopsTask == null || mGetWorkshopsTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (mBeginIndex <= mEndIndex) {
                mGetWorkshopsTask = new GetWorkshopsTask(mRequestWorkshopsTask, mBeginIndex, mEndIndex);
                mGetWorkshopsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
        }
        // Reached only when no request was started, so the loading row, if present, is taken out
        // and the paging flag is reset.
        removePaginationLoading();
    }

    RequestTaskListener mRequestWorkshopsTask = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            // Only the first page uses the blocking progress dialog; later pages show the inline
            // loading row instead.
            if (mBeginIndex == 1)
                mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues requestResultValues) {
            RequestResultCode requestResultCode = requestResultValues.getHeaderResponseCode();
            LogButler.print("GetWorkshopTask :: onTaskFinished. ResultCode = " + requestResultCode);
            mDialogManager.hideLastShownDialog(getFragmentManager());
            String errorMessageCode = MessageErrorUtil.MY_GALAXY(requestResultCode.getCode());
            switch (requestResultCode) {
                case SUCCESS: {
                    WorkshopResponse[] mWorkshopResponse = (WorkshopResponse[]) requestResultValues.getRequestResult();
                    // This total feeds the clamp at the start of the next getAllWorkshops call.
                    mTotalWorkshops = Integer.parseInt(requestResultValues.getHeaders().get("total"));
                    if (isShowPagination)
                        removePaginationLoading();

                    // A null response body leaves the list untouched. An empty array yields an
                    // empty list, which makes buildContainers show the empty-workshops message
                    // when it arrives on the first page.
                    List<Workshop> workshopList = null;
                    if (mWorkshopResponse != null) {
                        workshopList = new ArrayList<>();
                        if (mWorkshopResponse.length > 0)
                            workshopList.addAll(CommunicationParser.getInstance().parseToWorkshopList(mWorkshopResponse));
                    }
                    fillWorkshopList(workshopList);
                    break;
                }
                case UNAUTHORIZED:
                    handlerUnauthorizedError(requestResultValues);
                    break;
                case BAD_REQUEST:
                    ErrorCodeParser myGalaxyErrorCodeParser = requestResultValues.getErrorCodeParser();
                    if (myGalaxyErrorCodeParser != null) {
                        mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), myGalaxyErrorCodeParser);
                    } else {
                        mDialogManager.showServerErrorFragment(getFragmentManager(), errorMessageCode);
                    }
                    break;
                case TIMEOUT:
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), errorMessageCode);
                    break;
                case SSL_FAIL:
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    break;
                default:
                    handleGalaxyLabGenericError(requestResultValues);

            }
            // Any non-success result rolls the paging window back, so a later scroll can request
            // the same page again.
            if (requestResultCode != RequestResultCode.SUCCESS)
                cancelPaginationLoading();
            buildContainers();
        }

        @Override
        public void onTaskCancelled() {
            // Nothing to update once the fragment has no view.
            if (getView() == null)
                return;
            mDialogManager.hideLastShownDialog(getFragmentManager());
            cancelPaginationLoading();
            buildContainers();
        }
    };

    /**
     * Reverses onScrolledToLastItem, acting only while a page request is outstanding. Example:
     * window 16..30 goes back to 1..15 with mPostsCurrentIndex at 1, so the next scroll to the
     * bottom asks for 16..30 again.
     */
    private void cancelPaginationLoading() {
        if (isShowPagination) {
            removePaginationLoading();
            mBeginIndex -= 15;
            mEndIndex = mBeginIndex + 14;
            mPostsCurrentIndex = mBeginIndex;
        }
    }

    /**
     * The listed result codes are shown with the error parser's own dialog. Other codes get a
     * server-error screen with a message chosen by that code, and without a parser the HTTP header
     * code chooses the message.
     */
    private void handlerUnauthorizedError(RequestResultValues requestResultValues) {
        ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
        if (errorCodeParser != null) {
            switch (errorCodeParser.getResultCode()) {
                case 2000:
                case 2001:
                case 2009:
                case 2010:
                case 2011:
                case 2019:
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
                    break;
                default:
                    String errorMessageCode = MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode());
                    mDialogManager.showServerErrorFragment(getFragmentManager(), errorMessageCode);
                    break;
            }
        } else {
            String errorMessageCode = MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode());
            mDialogManager.showServerErrorFragment(getFragmentManager(), errorMessageCode);
        }
    }

    /**
     * Rebuilds the can't-load container with the no-workshops texts and icon, then shows it in
     * place of the list.
     */
    private void showEmptyWorkshopMessage() {
        buildCantLoadContainer(mRoot,
                R.string.butler_no_workshop_first_msg,
                R.string.butler_no_workshop_second_msg,
                R.drawable.butler_ic_workshop_icon_copy,
                this,
                true);

        showCantLoadContent(mWorkshopContainer);
    }


    /**
     * Appends one page to the shared list. The first non-null page creates the list and an adapter
     * that holds it, so later pages need only addAll and a data-set refresh. A null page changes
     * nothing.
     */
    private void fillWorkshopList(List<Workshop> workshopsList) {
        if (workshopsList != null) {
            if (mWorkshopsList == null) {
                mWorkshopsList = new ArrayList<>();
                mWorkshopsAdapter = new WorkshopsAdapter(mWorkshopsList, this, getActivity());
                mRecyclerView.setAdapter(mWorkshopsAdapter);

            }

            mChooseWorkshopTextView.setVisibility(View.VISIBLE);
            mWorkshopsList.addAll(workshopsList);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // Registers a scroll listener for paging; this runs after each appended page.
            PaginationHandle();
        }
    }

    /**
     * Paging works only with a LinearLayoutManager, whose child count, item count and first
     * visible position decide when the end is reached.
     */
    private void PaginationHandle() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int totalVisibleItem;
                private int totalItemCount;
                private int firstVisibleItem;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls can trigger a new page.
                    if (dy > 0) {
                        totalVisibleItem = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        // Skips while a page is already loading or the end of the list has not
                        // been reached.
                        if (isShowPagination || !canScrollerLastItems()) {
                        } else {
                            onScrolledToLastItem();
                        }
                    }
                }

                // True when more items may exist and the visible rows reach the last item.
                // Example: 15 items with 6 visible starting at position 9 gives 9 + 6 = 15 >= 15.
                private boolean canScrollerLastItems() {
                    return mPostsCurrentIndex < mEndIndex && ((totalVisibleItem + firstVisibleItem) >= totalItemCount);
                }

                // Without a connection nothing changes, so a later scroll tries again. Otherwise
                // the loading row is added before the window moves forward, because
                // addPaginationLoading copies the old mEndIndex into mPostsCurrentIndex.
                private void onScrolledToLastItem() {
                    if (Util.isInternetConnected(getActivity())) {
                        addPaginationLoading();
                        mBeginIndex += 15;
                        mEndIndex += 15;
                        isShowPagination = true;
                        getAllWorkshops();
                    }
                }
            });
        }

    }

    private void addPaginationLoading() {
        // Records the end of the window already loaded, for example 15 before the window moves to
        // 16..30.
        mPostsCurrentIndex = mEndIndex;
        //add loading progress bar item
        Workshop workshop = new Workshop();
        workshop.setLoading(true);
        // The placeholder is a Workshop flagged as loading, appended as the last row.
        mWorkshopsList.add(mWorkshopsList.size(), workshop);
        mWorkshopsAdapter.notifyItemInserted(Util.getLastPositionFromList(mWorkshopsList));
        mRecyclerView.swapAdapter(mWorkshopsAdapter, false);
    }

    /**
     * Clears the paging flag and removes the last row only when it is the loading placeholder, so
     * a real workshop is never removed here.
     */
    private void removePaginationLoading() {
        isShowPagination = false;
        int lastPosition = Util.getLastPositionFromList(mWorkshopsList);
        if (mWorkshopsList.get(lastPosition).isLoading()) {
            mWorkshopsList.remove(lastPosition);
            // After the removal, the list size equals the old index of the removed row.
            mWorkshopsAdapter.notifyItemRemoved(mWorkshopsList.size());
            mRecyclerView.swapAdapter(mWorkshopsAdapter, false);
        }
    }

    private void buildContainers() {
        // A null list means no page has ever succeeded, so the can't-load view built in
        // onCreateView is shown. An empty list shows the empty-workshops message. Otherwise the
        // list is shown and the can't-load view is hidden.
        if (mWorkshopsList == null) {
            mWorkshopContainer.setVisibility(View.GONE);
            showCantLoadContent(mWorkshopContainer);

        } else if (mWorkshopsList.size() == 0) {
            mWorkshopContainer.setVisibility(View.GONE);
            hideCantLoadContent(mWorkshopContainer);
            showEmptyWorkshopMessage();

        } else {
            mWorkshopContainer.setVisibility(View.VISIBLE);
            hideCantLoadContent(mRoot);
        }
    }

    /**
     * Click Listener
     */
    @Override
    public void clickWorkshop(Workshop workshop) {
        // Null clicks are ignored. Otherwise an analytics event is logged and the workshop is
        // passed under "workshop_key" to the next screen.
        if (workshop != null) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9132");
            Intent intent = new Intent(getActivity(), ChooseWorkshopBrandShopActivity.class);
            intent.putExtra("workshop_key", workshop);
            startActivity(intent);
        }
    }
}
