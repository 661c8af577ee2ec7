/*
 * Shows the contact list for picking a gift recipient and hands the chosen contact back to the
 * host activity as its result. onCreateView builds the screen and installs a presenter. onStart
 * asks the presenter for the list, and the presenter answers through renderListData,
 * showNameConfirmDialog, finishWithSelecetion and handleApiError. Typing in the search field, the
 * keyboard search action and the refresh menu item all route to the presenter. A reply name passed
 * in the intent is written into the search field once, after the first list arrives, so it filters
 * that list.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerRecyclerView;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.giftpoints.recipientlist.adapter.RewardsRecipientSelectionAdapter;

import java.util.ArrayList;

public class RewardsRecipientSelectionFragment extends RewardsBaseFragment<RewardsRecipientSelectionView, RewardsRecipientSelectionPresenter>
        implements RewardsRecipientSelectionView, RewardsRecipientSelectionAdapter.OnContactItemClickListener {
    private static final String TAG = RewardsRecipientSelectionFragment.class.getSimpleName();

    private RewardsRoundedCornerRecyclerView mRecyclerView;
    private RewardsRecipientSelectionAdapter mAdapter;
    private EditText mSearchView;
    private SeslRoundedCorner mRoundedCorner;
    private String mReplyName;
    boolean isFromReply;

    /**
     * Draws rounded corners over the visible rows. Rows of view type 1 are skipped. Every other
     * row gets a white background, top corners when it is the first visible child and bottom
     * corners when it is the last. With three children, child 0 gets top corners, child 2 gets
     * bottom corners and child 1 gets none. A single visible row gets all four.
     */
    private RecyclerView.ItemDecoration mAdapterDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            super.onDrawOver(c, parent, state);

            int defaultColor = ContextCompat.getColor(getContext(), R.color.srs_bg_white);
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

                // View type 1 gets no rounded corners
                if (holder.getItemViewType() == 1) {
                    mRoundedCorner.setRoundedCorners(0);
                } else {
                    child.setBackgroundColor(defaultColor);
                    int topCorners = i == 0 ? SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT
                            | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT : 0;
                    int bottomCorners =
                            (i == (childCount - 1)) ? SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT
                                    | SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT : 0;
                    mRoundedCorner.setRoundedCorners(topCorners | bottomCorners);
                    mRoundedCorner.drawRoundedCorner(child, c);
                }
            }
        }
    };

    /**
     * The presenter is not supplied here; onCreateView installs one through setPresenter.
     */
    @Override
    public RewardsRecipientSelectionPresenter createPresenter() {
        return null;
    }

    @Override
    public void initLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later getPresenter call in this class depends on this line having run, which
        // includes onStart and the search listeners.
        setPresenter(new RewardsRecipientSelectionPresenter());

        View view = inflater.inflate(R.layout.gift_recipient_layout, null);

        CollapsingToolbarLayout layout = view.findViewById(R.id.collapsing_app_bar);
        // The collapsing header is sized to 38% of the screen height, for example 760 px on a 2000
        // px tall display.
        layout.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.38);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppBarLayout) view.findViewById(R.id.app_bar)).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true);

        // The corner color is the light theme background, so the rounded rows blend into the page
        // behind the list.
        mRoundedCorner = new SeslRoundedCorner(getContext());
        mRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL,
                ContextCompat.getColor(getContext(), R.color.light_theme_background));

        mSearchView = view.findViewById(R.id.contact_search);
        // Each edit triggers a search through the text watcher, including edits made in code by
        // setText.
        mSearchView.addTextChangedListener(mTextWatcher);
        mSearchView.setOnClickListener(v->RewardsSALoggingUtils.
                sendAnalyticsEventLog("RW022", "RW0084", -1L, 0));
        // The search action repeats the search and closes the keyboard. Returning false lets the
        // default editor handling continue.
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getPresenter().searchMember(mSearchView.getText().toString());
                hideKeypad();
            }
            return false;
        });
        mRecyclerView = view.findViewById(R.id.gift_recipient_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CommonLib.getApplicationContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(mAdapterDecoration);

        // A non-empty reply_name extra marks this screen as opened from a reply and is kept until
        // the first list renders.
        if (getActivity().getIntent() != null) {
            mReplyName = getActivity().getIntent().getStringExtra("reply_name");
            if (!TextUtils.isEmpty(mReplyName)) {
                isFromReply = true;
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first. Passing false means the presenter may sync
        // without forcing a refresh.
        getPresenter().fetchRewardsContactList(getContext(), false);
    }

    @Override
    public void renderListData(ArrayList<RewardsContactVO> list) {
        // A null list is reported as a generic error, using "common" for both error fields.
        if (list == null) {
            LogUtil.d(TAG, "list is null");
            handleApiError(new ErrorResponse("common", "common"));
            return;
         }
        LogUtil.d(TAG, "renderListData " + list.size());
        // Corners are enabled only when there are rows to round.
        mRecyclerView.enableCorner(!list.isEmpty());
        // A new adapter is built on every call, which covers both full loads and search results.
        mAdapter = new RewardsRecipientSelectionAdapter(CommonLib.getApplicationContext(), list, this);
        mRecyclerView.setAdapter(mAdapter);
        // The reply name is cleared after use. Search results also come back through this method,
        // so without the clear the name would be written into the field again on every render.
        if (!TextUtils.isEmpty(mReplyName)) {
            mSearchView.setText(mReplyName);
            mReplyName = "";
        }
    }

    @Override
    public void finishWithSelecetion(RewardsContactVO contact) {
        if (mAttachedActivity != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("contact", contact);
            intent.putExtras(bundle);
            mAttachedActivity.setResult(Activity.RESULT_OK, intent);
            mAttachedActivity.finish();
        }
    }

    @Override
    public void showNameConfirmDialog(String displayName, String realName) {
        AlertDialog dialog = new RewardsDialogBuilder(mAttachedActivity)
                .setMessage(getString(R.string.srs_send_confirm, displayName, realName))
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW022", "RW0096", -1L, 0);
                    getPresenter().finishWithRealNameSelecetion(realName);
                })
                .setNegativeButton(R.string.srs_cancel, (dialog12, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW022", "RW0095", -1L, 0);
                    dialog12.dismiss();
                }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void onClicked(RewardsContactVO contact) {
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW022", "RW0085", -1L, 0);
        getPresenter().checkRealName(contact);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.srs_gift_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh logs the event, then reloads with a forced fetch.
        if (item.getItemId() == R.id.gift_refresh) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW022", "RW0083", -1L, 0);
            refreshContact();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the text first also fires the text watcher, so the presenter gets an empty search
     * before the forced reload.
     */
    public void refreshContact() {
        mSearchView.setText("");
        hideKeypad();
        getPresenter().fetchRewardsContactList(getContext(), true);
    }

    /**
     * Hides the keyboard only when some view holds focus, because the hide call needs a view to
     * work on.
     */
    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) mAttachedActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            APIFactory.getAdapter().forceHideSoftInput(imm, view);
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the screen loses the foreground, so it does not stay open over
        // the next screen.
        hideKeypad();
        super.onPause();
    }

    /**
     * Only afterTextChanged acts. It passes the whole current text to the presenter's debounced
     * search.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().searchMember(s.toString());
        }

    };

    @Override
    public void handleApiError(ErrorResponse error) {
        // Only this one error code gets the "cannot select recipient" dialog, whose OK triggers a
        // forced reload. Every other error goes to the base handling.
        final String ApiError = "RWD4N3001";
        if (ApiError.equals(error.errorCode)) {
            AlertDialog dialog = new RewardsDialogBuilder(mAttachedActivity)
                    .setTitle(R.string.srs_can_not_select_recipient)
                    .setMessage(R.string.srs_can_not_select_recipient_msg)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> getPresenter().fetchRewardsContactList(getContext(), true))
                    .create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        } else {
            super.handleApiError(error);
        }
    }
}
