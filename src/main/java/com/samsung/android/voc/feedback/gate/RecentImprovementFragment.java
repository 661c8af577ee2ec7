/*
 * Shows a list of recent-improvement FAQ titles drawn from a `GateModel` built from the fragment's
 * arguments. `onCreateView` inflates the layout, creates the model, registers an observer and
 * shows a spinner while the model is loading. When the model later reports it is done, the
 * observer fills the `RecyclerView` and hides the spinner. Tapping a title opens the FAQ with that
 * item's id, and the bottom "see others" item opens the categories screen for the model's product.
 * `onDestroyView` unregisters the observer and closes the model, and page and event usability logs
 * use the "SFB4" screen code.
 */
package com.samsung.android.voc.feedback.gate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RecentImprovementFragment extends BaseFragment {

    /**
     * Set only once a non-empty FAQ list arrives, so it stays null when the list is empty.
     */
    private RecyclerView mRecyclerView;

    /**
     * Lives from `onCreateView` to `onDestroyView`; the observer and the bottom navigation
     * listener both dereference it.
     */
    private GateModel gateModel = null;

    /**
     * Runs on every model notification. While loading it only logs; after that it rebuilds the
     * list and hides the spinner, which needs `_rootView` to be set.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (gateModel.isLoading()) {
                MLog.info("loading");
            } else {
                MLog.info("gateModel updated");
                updateFaqList();

                _rootView.findViewById(R.id.progress).setVisibility(View.GONE);
            }
        }
    };
    private ViewGroup _rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_recent_improvement, container, false);
        Utility.setListWidth(_rootView.findViewById(R.id.parent_layout));

        Bundle argument = getArguments();
        // Missing arguments become an empty bundle so `GateModel` is never built from null.
        if (argument == null) {
            argument = new Bundle();
        }
        gateModel = new GateModel(argument, true);
        // Registered only after `_rootView` is assigned, because the update callback looks views
        // up through it.
        gateModel.addObserver(mObserver);

        _title = getResources().getString(R.string.feedback_faq_subheader);
        updateActionBar();
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            getActivity().setTitle(_title);
        }

        TextView headerTextView = _rootView.findViewById(R.id.header);
        headerTextView.setText(R.string.feedback_recent_improvement_desc);
        // The spinner is shown only if the model is loading at this moment; it is hidden later by
        // the observer.
        if (gateModel.isLoading()) {
            _rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }


        BottomNavigationView nav = _rootView.findViewById(R.id.bottomButton);
        // Returns true for every item, so each selection is consumed. Only `seeOthers` triggers
        // navigation, and only while the fragment is attached.
        nav.setOnNavigationItemSelectedListener(menuItem -> {
            if (menuItem.getItemId() == R.id.seeOthers && getActivity() != null) {
                ProductData productData = gateModel.getProductData();
                MLog.debug(productData);
                Bundle bundle = new Bundle();
                // The category enum name and model name of the model's product tell the categories
                // screen what to show.
                bundle.putString("productCategory",
                        ProductDataExtensionKt.getProductCategory(productData).name());
                bundle.putString("modelName",
                        productData.getModelName());
                ActionUri.CATEGORIES.perform(getActivity(), bundle);
                DIUsabilityLogKt.eventLog("SFB4", "EFB43");
            }
            return true;
        });
        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The observer is removed before `close()`, so no update after this point touches the
        // destroyed view.
        gateModel.deleteObserver(mObserver);
        gateModel.close();
    }

    @Override
    public void updateActionBar() {
        // Assumes the host activity is an `AppCompatActivity`; without a support action bar it
        // returns without calling the base method.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SFB4");
    }

    private void updateFaqList() {
        ArrayList<GateModel.FaqItem> faqItems = gateModel.getFaqList();
        // An empty list leaves the `RecyclerView` unconfigured; the caller still hides the spinner
        // afterwards.
        if (faqItems.isEmpty()) return;

        mRecyclerView = (RecyclerView) _rootView.findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new FeedbackFaqListAdapter(faqItems));
        mRecyclerView.seslSetGoToTopEnabled(true);
    }

    /**
     * Keeps the list it was given and binds one clickable title row per item.
     */
    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {

        ArrayList<GateModel.FaqItem> mItems;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> item) {
            mItems = item;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public FeedbackFaqVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.basic_simple_list_item_1, viewGroup, false);
            return new FeedbackFaqVH(view);
        }

        @Override
        public void onBindViewHolder(FeedbackFaqVH feedbackFaqVH, int position) {
            // The bind casts the row root to `TextView`, so `basic_simple_list_item_1` must have a
            // `TextView` as its root.
            TextView textView = (TextView) feedbackFaqVH.itemView;
            GateModel.FaqItem item = mItems.get(position);
            textView.setText(item.title);
            textView.setClickable(true);
            textView.setFocusable(true);
            // The item id is kept as the view's tag so the click listener can read it back; the
            // cast to int there requires the tag to be a boxed integer.
            textView.setTag(item.id);
            textView.setOnClickListener(v -> {
                int id = (int) v.getTag();

                Bundle bundle = new Bundle();

                bundle.putInt("id", id);
                // The referer matches this screen's page log code, "SFB4".
                bundle.putString("referer", "SFB4");
                ActionUri.FAQ.perform(getActivity(), bundle);
                // The same id is also logged, as a string, with event "EFB42".
                DIUsabilityLogKt.eventLog("SFB4", "EFB42", "" + id);
            });
        }

        /**
         * Adds nothing to the base holder; rows are reached through `itemView`.
         */
        class FeedbackFaqVH extends RecyclerView.ViewHolder {

            FeedbackFaqVH(View itemView) {
                super(itemView);
            }
        }
    }
}
