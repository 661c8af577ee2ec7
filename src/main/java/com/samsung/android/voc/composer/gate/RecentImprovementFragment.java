/*
 * Shows a standalone list of FAQ entries. onCreateView builds its own GateModel, which loads both
 * FAQs and products, and shows a progress indicator while either load is pending. When the model
 * reports both loads finished, the observer hides the indicator and fills the RecyclerView.
 * Tapping a row opens that FAQ through an action link carrying its id, and the bottom navigation's
 * all-categories item opens the categories screen. onDestroyView detaches the observer and closes
 * the model.
 */
package com.samsung.android.voc.composer.gate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.picker.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RecentImprovementFragment extends BaseFragment {
    private ViewGroup _rootView;
    private GateModel gateModel = null;
    private RecyclerView mRecyclerView;

    public RecentImprovementFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        _rootView = (ViewGroup) inflater.inflate(2131493233, container, false);
        // The bundle is empty but not null, so the model still starts both loads; isAlone true
        // sends no paging limit with the FAQ search.
        this.gateModel = new GateModel(new Bundle(), true);
        gateModel.addObserver(mObserver);

        this._title = getResources().getString(2131821763);
        updateActionBar();
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            getActivity().setTitle(_title);
        }
        ((TextView)_rootView.findViewById(com.samsung.android.community.R.id.header)).setText(2131821770);

        // The list itself is filled only by the observer, never here.
        if (gateModel.isLoading()) {
            ((View)_rootView.findViewById(R.id.progress)).setVisibility(View.VISIBLE);
        }

        ((BottomNavigationView)_rootView.findViewById(R.id.bottom_navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Other item ids do nothing but are still reported as handled by returning true.
                if (item.getItemId() == R.id.allCategories) {
                    if(RecentImprovementFragment.this.getActivity() != null) {
                        ActionLinkManager.performActionLink(RecentImprovementFragment.this.getActivity(), ActionLink.CATEGORIES);
                        UsabilityLogger.eventLog("SFB4", "EFB43");
                    }
                }
                return true;
            }
        });

        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before close so no further updates reach the destroyed view.
        gateModel.deleteObserver(mObserver);
        gateModel.close();
    }

    @Override
    public void updateActionBar() {

        ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        // setDisplayOptions replaces every option, so only the up arrow and the title stay
        // enabled.
        int actionBarOption = ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE;


        actionBar.setDisplayOptions(actionBarOption);

        super.updateActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        UsabilityLogger.pageLog("SFB4");

    }

    /**
     * Notifications are ignored while either load is pending; if the FAQs arrive first, nothing is
     * drawn until the product load also finishes.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable observable, Object arg) {
            if (gateModel.isLoading()) {
                Log.info("loading");
                return;
            } else {
                Log.info("gateModel updated");
                updateFaqList();
                _rootView.findViewById(R.id.progress).setVisibility(View.GONE);
            }
        }
    };

    /**
     * An empty FAQ list leaves the RecyclerView without an adapter, so only the header shows.
     */
    private void updateFaqList() {
        ArrayList<GateModel.FaqItem> list = gateModel.getFaqList();
        if (!list.isEmpty()) {
            mRecyclerView = (RecyclerView) _rootView.findViewById(R.id.recycler);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(new FeedbackFaqListAdapter(list));
            mRecyclerView.seslSetGoToTopEnabled(true);
        }
    }

    /**
     * Wraps the model's own list instance; it is not copied.
     */
    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {

        ArrayList<GateModel.FaqItem> mItems;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> items) {
            mItems = items;
        }

        class FeedbackFaqVH extends RecyclerView.ViewHolder {

            FeedbackFaqVH(@NonNull View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @NonNull
        @Override
        public FeedbackFaqVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(com.samsung.android.loyalty.R.layout.basic_simple_list_item_1, parent, false);
            return new FeedbackFaqVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull FeedbackFaqVH holder, int position) {
            // The row layout's root view is used directly as the TextView.
            TextView tv = (TextView) holder.itemView;
            GateModel.FaqItem item = mItems.get(position);
            tv.setText(item.title);
            tv.setClickable(true);
            tv.setFocusable(true);
            // The FAQ id is kept in the view tag so the click handler reads it back; id 42, for
            // example, opens the FAQ action link with id=42 and logs "42".
            tv.setTag(item.id);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle attr = new Bundle();
                    attr.putString("referer", "SFB4");
                    int id = (int) v.getTag();
                    ActionLinkManager.performActionLinkUri(RecentImprovementFragment.this.getActivity(), "voc://view/faq?id=" + id, attr);
                    UsabilityLogger.eventLog("SFB4", "EFB42", "" + id);
                }
            });
        }
    }

    /**
     * Called by RecentImprovementActivity after its own back handling; the fragment does no extra
     * work.
     */
    public void onBackPressed() {

    }
}
