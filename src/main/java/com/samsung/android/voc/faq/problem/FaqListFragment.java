package com.samsung.android.voc.faq.problem;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.databinding.FragmentFaqListBinding;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.gethelp.common.util.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class FaqListFragment extends BaseGethelpFragment {

    private FragmentFaqListBinding binding;
    private FaqListViewModel viewModel;
    /**
     * Holds the event-stream subscription, which onDestroy clears.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Kept so onDestroy can release the go-to-top handler attached to the scroll view.
     */
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_list, container, false);
        // The view model is scoped to the activity, so this fragment shares it with any other user
        // of the same owner. Each onCreateView calls initViewModel again, which re-reads the
        // arguments and reloads the list.
        viewModel = new ViewModelProvider(requireActivity()).get(FaqListViewModel.class);
        Utility.setListWidth(binding.scrollView);
        setHasOptionsMenu(true);

        // initViewModel sets parentSymptomTitle from the arguments, so it has to run before the
        // title check below.
        viewModel.initViewModel(getArguments());
        if (!TextUtils.isEmpty(viewModel.getParentSymptomTitle())) {
            setTitle(viewModel.getParentSymptomTitle());
        } else {
            setTitle(getString(R.string.faqs));
        }
        updateActionBar();

        // Links the go-to-top button in the layout to the scroll view.
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(binding.scrollView, binding.getRoot().findViewById(R.id.go_to_top), null);

        initEventObserver();

        return binding.getRoot();
    }

    private void initEventObserver() {
        disposable.add(viewModel.getEventSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    // Events can arrive after the activity has started finishing, and then no
                    // dialog or view work is done.
                    if (isActivityFinished()) {
                        return;
                    }
                    switch (tag.first) {
                        case NO_NETWORK:
                            DialogsCommon.showNetworkErrorDialog(requireActivity(),false,true);
                            break;
                        case LIST_LOADED:
                            // The progress view is hidden once the list has loaded. An empty
                            // result shows the empty text instead.
                            if (!viewModel.getFaqListData().isEmpty()) {
                                binding.progress.setVisibility(View.GONE);
                                binding.emptyTextView.setVisibility(View.GONE);
                                binding.problemsLayout.setVisibility(View.VISIBLE);
                                // initializeList removes the existing rows first, so a repeated
                                // LIST_LOADED event does not duplicate them.
                                initializeList();
                            } else {
                                binding.progress.setVisibility(View.GONE);
                                binding.emptyTextView.setVisibility(View.VISIBLE);
                                binding.problemsLayout.setVisibility(View.GONE);
                            }
                            break;
                        case API_ERROR:
                            // tag.second carries the Integer error code that the view model parsed
                            // from the repository's error message, and the cast unboxes it.
                            DialogUtils.errorDialog(getContext(), (int) tag.second);
                            break;
                        default:
                            break;
                    }
                }));
    }

    /**
     * Inflates one row for problemData, shows its title as HTML, wires the click, hides the bottom
     * delimiter on the last row and appends the row to problemsLayout. Null data or a finishing
     * activity adds nothing.
     */
    protected void addProblem(final FaqList problemData, boolean isLastProblem) {
        if (problemData == null) return;
        if (isActivityFinished())
            return;
        ViewGroup newProblemLayout = (ViewGroup) LayoutInflater.from(safeContext).inflate(R.layout.listitem_problem, binding.problemsLayout, false);
        String title = problemData.getTitle();
        TextView titleTextView = newProblemLayout.findViewById(R.id.titleTextView);
        titleTextView.setText(Html.fromHtml(title));

        newProblemLayout.setOnClickListener(v -> {
            // faqId is 0 when the entry had no faqId key or the server sent zero, and a click on
            // such a row does nothing.
            if (problemData.getFaqId() == 0)
                return;

            // The usability payload carries the FAQ and category ids as JSON, for example
            // {"FaqID":12,"CategoryID":3}.
            JsonObject blanc = new JsonObject();
            blanc.addProperty("FaqID", problemData.getFaqId());
            blanc.addProperty("CategoryID", problemData.getCategoryId());
            UsabilityLogger.eventLog("SFQ2", "EFQ13", blanc.toString());

            // Adobe
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("app.user.click", "1");
            parameters.put("app.parent.id", Integer.toString(problemData.getCategoryId()));
            parameters.put("app.id", Integer.toString(problemData.getFaqId()));
            parameters.put("app.parent.name", getTitle());
            parameters.put("app.name", problemData.getTitle());
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表", parameters);

            // The detail screen always gets id and referer. It gets productCategory only when the
            // configuration supports that category, and modelName only when it is non-empty.
            Bundle arguments = new Bundle();
            arguments.putInt("id", problemData.getFaqId());
            arguments.putString("referer", "SFQ2");

            if (ConfigurationDataManager.getInstance().isSupportCategoryProduct(viewModel.getProductCategory())) {
                arguments.putString("productCategory", viewModel.getProductCategory());
            }
            if (!TextUtils.isEmpty(viewModel.getModelName())) {
                arguments.putString("modelName", viewModel.getModelName());
            }
            performActionLink("voc://view/faq", arguments);
        });
        // No separator is drawn below the final row.
        if (isLastProblem) {
            newProblemLayout.findViewById(R.id.delimiter).setVisibility(View.GONE);
        }
        binding.problemsLayout.addView(newProblemLayout);
    }

    /**
     * Clears the rows and adds one for each non-null entry. isLastProblem is judged by index in
     * the full list, so with three entries where the third is null, rows 0 and 1 are added and
     * neither hides its delimiter.
     */
    protected void initializeList() {
        binding.problemsLayout.removeAllViews();
        for (int i = 0; i < viewModel.getFaqListData().size(); i++) {
            FaqList problemData = viewModel.getFaqListData().get(i);
            if (problemData != null) {
                boolean isLastProblem = (i == viewModel.getFaqListData().size() - 1);
                addProblem(problemData, isLastProblem);
            }
        }
        // When every entry was null or skipped, no row was added, so the empty text is shown.
        if (binding.problemsLayout.getChildCount() == 0) {
            binding.emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        super.onResume();
        // The page view is logged on every resume, including the return from the detail screen.
        pageLog();
    }

    private void pageLog() {
        JsonObject blanc = new JsonObject();
        // The view model's id is zero when no arguments were passed.
        blanc.addProperty("ID", Long.toString(viewModel.getId()));
        UsabilityLogger.pageLog("SFQ2", blanc.toString());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so that it holds the step-by-step menu in their
        // place.
        menu.clear();
        inflater.inflate(R.menu.menu_step_by_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.search) {
            // Adobe
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("app.button", "搜索");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表", parameters);

            try {
                // The search activity is resolved by name at run time, so this module has no
                // compile-time reference to it. If the class is absent, the stack trace is printed
                // and nothing opens.
                Class<?> cls = Class.forName("com.samsung.android.voc.club.ui.search.NewSearchActivity");
                Intent intent = new Intent();
                intent.setClass(getActivity(), cls);
                Bundle bundle = new Bundle();
                bundle.putString("searchCategory", "faq");
                intent.putExtras(bundle);
                intent.putExtra("search_layout_type", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The base handler also runs after the search branch.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is released and nulled so that a second onDestroy is harmless.
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
        // clear() rather than dispose() leaves the container able to accept new subscriptions.
        disposable.clear();
    }
}
