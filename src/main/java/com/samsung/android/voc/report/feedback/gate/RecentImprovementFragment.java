/*
 * Shows the full list of feedback FAQ entries. onCreateView builds a GateModel with isAllFaq true,
 * which sends the request, then registers an observer and shows a progress view while loading is
 * under way. When the model notifies, the observer fills the RecyclerView with the entries and
 * hides the progress view. Tapping an entry opens its FAQ link, and the bottom button opens the
 * categories page. onDestroyView unregisters the observer and closes the model.
 */
package com.samsung.android.voc.report.feedback.gate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import stubs.platform.SeslRecyclerView;

@Keep
public class RecentImprovementFragment extends BaseGethelpFragment {
    private ViewGroup _rootView;
    private GateModel gateModel = null;
    /**
     * Ignores notifications while the model still reports loading. Otherwise it binds the current
     * list and hides progress.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (gateModel.isLoading()) {
                Log.info("loading");
                return;
            }
            Log.info("gateModel updated");
            updateFaqList();

            // Progress is hidden even when the list is empty, in which case updateFaqList leaves
            // the RecyclerView unbound.
            _rootView.findViewById(R.id.progress).setVisibility(View.GONE);
        }
    };
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.report_fragment_recent_improvement, container, false);

        Utility.setListWidth(_rootView.findViewById(R.id.parent_layout));

        Bundle inBundle = getArguments();
        // An empty bundle keeps GateModel past its null check, so the product is resolved and the
        // request is sent.
        if (null == inBundle) {
            inBundle = new Bundle();
        }

        gateModel = new GateModel(inBundle, true);
        gateModel.addObserver(mObserver);
        setTitle(getResources().getString(R.string.feedback_faq_subheader));
        updateActionBar();

        setHasOptionsMenu(true);
        if (getActivity() != null) {
            getActivity().setTitle(getTitle());
        }


        TextView desc = _rootView.findViewById(R.id.header);
        desc.setText(R.string.feedback_recent_improvement_desc);

        // Progress appears only while a request is in flight. When the model skips the request,
        // the spinner never shows.
        if (gateModel.isLoading()) {
            _rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        BottomNavigationView bottomButton = _rootView.findViewById(R.id.bottomButton);
        // Returning true for every item keeps the tapped item selected. Only seeOthers triggers an
        // action.
        bottomButton.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.seeOthers) {
                if (getActivity() != null) {
                    LinkCenter.getInstance().performLink(getActivity(),"voc://view/categories", null);
                    UsabilityLogger.eventLog("SFB4", "EFB43");
                }
            }

            return true;
        });

        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before close so that no update reaches the destroyed view.
        gateModel.deleteObserver(mObserver);
        gateModel.close();
    }

    @Override
    public void updateActionBar() {
        // Requires the host to be an AppCompatActivity for this cast.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);

        super.updateActionBar();
    }

    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SFB4");
    }

    /**
     * Wraps the list reference taken from the model. A later response gives the model a new list,
     * and this adapter keeps the old entries until updateFaqList sets a fresh adapter.
     */
    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {
        ArrayList<GateModel.FaqItem> mItems;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> items) {
            mItems = items;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public FeedbackFaqVH onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.basic_simple_list_item_1, viewGroup, false);

            return new FeedbackFaqVH(view);
        }

        @Override
        public void onBindViewHolder(FeedbackFaqVH viewHolder, int index) {
            TextView tv = (TextView) viewHolder.itemView;
            GateModel.FaqItem item = mItems.get(index);
            tv.setText(item.title);
            tv.setClickable(true);
            tv.setFocusable(true);
            // The id is kept as the view's tag so the click listener can read it back. The cast
            // unboxes the stored Integer.
            tv.setTag(item.id);
            tv.setOnClickListener(view -> {
                int id = (int) view.getTag();

                Bundle mBundle = new Bundle();
                mBundle.putInt("id", id);
                mBundle.putString("referer", "SFB4");

                // The id travels both in the link query and in the bundle, along with the referer
                // page code.
                LinkCenter.getInstance().performLink(getActivity(),
                        "voc://view/faq?id=" + id, mBundle);
                UsabilityLogger.eventLog("SFB4", "EFB42", id + "");
            });
        }

        class FeedbackFaqVH extends RecyclerView.ViewHolder {
            FeedbackFaqVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * An empty list returns without touching the RecyclerView. Otherwise the view is configured
     * and given a new adapter over the model's current list.
     */
    private void updateFaqList() {
        ArrayList<GateModel.FaqItem> faqList = gateModel.getFaqList();
        if (faqList.isEmpty()) {
            return;
        }

        mRecyclerView = _rootView.findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new FeedbackFaqListAdapter(faqList));
        SeslRecyclerView.seslSetGoToTopEnabled(mRecyclerView, true);
    }
}
