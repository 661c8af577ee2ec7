/*
 * Keeps per-fragment view models alive across fragment recreation by storing them in a headless,
 * retained fragment that is added once to the activity. getViewModel first calls initialize so the
 * holder exists, then looks up or creates the model in the holder's map, under a key built from
 * the fragment class and the model class. When the holder is destroyed, it calls cleared on each
 * stored model and empties both its map and its ViewModelStore. of is separate: it builds a
 * standard ViewModelProvider on the fragment's own store.
 */
package com.samsung.android.voc.common.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Map;

@Deprecated
public class ViewModelHelper {

    /**
     * Adds the holder only when none is found by its tag, so repeated calls leave a single holder
     * per activity.
     */
    public static void initialize(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ViewModelHolderFragment holderFragment = findHolderFragment(fragmentManager);
        if (null == holderFragment) {
            holderFragment = new ViewModelHolderFragment();
            addFragmentToActivity(fragmentManager, holderFragment, ViewModelHolderFragment.TAG);
        }
    }

    /**
     * A provider of the fragment's own view models; with no factory, the application's default.
     */
    public static ViewModelProvider of(@NonNull Fragment fragment, @Nullable ViewModelProvider.Factory factory) {
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().getApplication());
        }
        return new ViewModelProvider(fragment.getViewModelStore(), factory);
    }

    /** Makes a view model kept by {@link #getViewModel}. */
    public interface Factory {
        @NonNull
        ViewModel create();
    }

    /**
     * The fragment's view model of that class: made by the factory the first time, then kept in
     * its activity's holder (across the fragment's recreation) until the activity ends.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass, @NonNull Factory factory) {
        initialize(fragment.requireActivity());
        ViewModelHolderFragment holder = findHolderFragment(fragment.requireActivity().getSupportFragmentManager());
        // For example, fragment class a.b.MyFragment and model a.b.MyModel give
        // a.b.MyFragment:a.b.MyModel, so every instance of one fragment class shares one model,
        // and the factory is not called once a model is stored.
        String key = fragment.getClass().getName() + ":" + modelClass.getName();
        ViewModel model = holder.viewModelArrayMap.get(key);
        if (model == null) {
            model = factory.create();
            holder.viewModelArrayMap.put(key, model);
        }
        return (T) model;
    }

    static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                      @NonNull Fragment fragment,
                                      @NonNull String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        transaction.commit();
        // Runs the commit at once, so findHolderFragment can see the holder right away; without
        // it, getViewModel would get null from the lookup that follows initialize.
        fragmentManager.executePendingTransactions();
    }

    static ViewModelHolderFragment findHolderFragment(FragmentManager fragmentManager) {
        return (ViewModelHolderFragment) fragmentManager.findFragmentByTag(ViewModelHolderFragment.TAG);
    }

    @Deprecated
    public static class ViewModelHolderFragment extends Fragment implements ViewModelStoreOwner {

        static final String TAG = "VIEW_MODEL_HOLDER_TAG";

        final ArrayMap<String, ViewModel> viewModelArrayMap = new ArrayMap<>();
        final ViewModelStore viewModelStore = new ViewModelStore();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the holder, and so its models, through configuration
            // changes; onDestroy then runs only when the activity really ends.
            setRetainInstance(true);
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return viewModelStore;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // process common cleaning.
            for (Map.Entry<String, ViewModel> entry : viewModelArrayMap.entrySet()) {
                ViewModel viewModel = entry.getValue();
                viewModel.cleared();
            }

            viewModelArrayMap.clear();
            // Clearing the store also clears any androidx view models kept in it.
            viewModelStore.clear();
        }
    }

}
