/*
 * Keeps view models alive across activity recreation by storing them in a headless fragment that
 * retains its instance and is found through a fixed tag. initialize adds that holder if absent,
 * and getViewModel returns the model cached under the class name or builds one with the factory
 * and stores it, adding a holder when none exists. When the holder is finally destroyed, every
 * stored model is cleared.
 */
package com.samsung.android.voc.newsandtips.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.samsung.android.voc.newsandtips.vm.ViewModel;

import java.util.Iterator;
import java.util.Map;

public class ViewModelProvider {
    public interface Factory {
        @NonNull
        ViewModel create();
    }

    public static class ViewModelHolderFragment extends Fragment {
        /**
         * Keyed by the class's fully qualified name, so a holder keeps at most one model per
         * class.
         */
        final ArrayMap<String, ViewModel> viewModelArrayMap = new ArrayMap<>();

        public ViewModelHolderFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retention keeps this fragment, and so the map, through configuration changes, so
            // onDestroy runs only when the host is really going away.
            this.setRetainInstance(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Each model gets cleared() before the map is emptied, so it can release what it
            // holds.
            Iterator iterator = this.viewModelArrayMap.entrySet().iterator();
            while (iterator.hasNext()) {
                ((Map.Entry<String, ViewModel>) iterator.next()).getValue().cleared();
            }
            this.viewModelArrayMap.clear();
        }
    }

    private static final String VIEW_MODEL_HOLDER_TAG = "VIEW_MODEL_HOLDER_TAG";

    public static void initialize(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Skipping when a holder exists avoids two fragments sharing the tag, of which a tag
        // lookup would find only one.
        if (findHolderFragment(fragmentManager) == null) {
            ViewModelHolderFragment viewModelHolderFragment = new ViewModelHolderFragment();
            addFragmentToActivity(fragmentManager, viewModelHolderFragment, VIEW_MODEL_HOLDER_TAG);
        }
    }

    public static <T extends ViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> clazz, @NonNull Factory factory) {
        boolean store;
        ViewModel viewModel;
        ViewModelHolderFragment viewModelHolderFragment = findHolderFragment(fragment.getFragmentManager());
        String name = clazz.getName();
        // A cached model is returned without calling the factory; the cast at the end relies on
        // the factory having built an instance of clazz.
        if (viewModelHolderFragment != null && viewModelHolderFragment.viewModelArrayMap.containsKey(name)) {
            viewModel = viewModelHolderFragment.viewModelArrayMap.get(name);
        } else {
            store = false;
            if (viewModelHolderFragment == null) {
                viewModelHolderFragment = new ViewModelHolderFragment();
                store = true;
            }
            viewModel = factory.create();
            viewModelHolderFragment.viewModelArrayMap.remove(name);
            viewModelHolderFragment.viewModelArrayMap.put(name, viewModel);
            // The new holder is added only after the model is in its map, so the first lookup that
            // finds it also finds the model.
            if (store) {
                addFragmentToActivity(fragment.getFragmentManager(), viewModelHolderFragment, VIEW_MODEL_HOLDER_TAG);
            }
        }
        return (T) viewModel;
    }

    public static ViewModelHolderFragment findHolderFragment(@NonNull FragmentManager fragmentManager) {
        return (ViewModelHolderFragment) fragmentManager.findFragmentByTag(VIEW_MODEL_HOLDER_TAG);
    }

    static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(fragment, tag);
        beginTransaction.commit();
        // Running the commit at once lets a findHolderFragment call made right afterwards see the
        // holder instead of creating a second one.
        fragmentManager.executePendingTransactions();
    }
}
