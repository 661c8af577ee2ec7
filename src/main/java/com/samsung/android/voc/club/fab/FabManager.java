/*
 * Holds one process-wide list of floating-action items, filled with four singleton items the first
 * time generateFabList finds it empty. getFabItemList returns that same list without filling it,
 * so it is empty until generateFabList has run.
 */
package com.samsung.android.voc.club.fab;

import com.samsung.android.voc.common.data.fab.FabItemModel;

import java.util.ArrayList;
import java.util.List;

public class FabManager {

    private ArrayList<FabItemModel> mFabItemModels = new ArrayList<>();

    private FabManager() {
    }

    /**
     * The holder class loads only on the first call, so the instance is created lazily and exactly
     * once by JVM class initialization.
     */
    public static FabManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public List<FabItemModel> generateFabList() {
        if (mFabItemModels.isEmpty()) {
            return initFabList();
        } else {
            return mFabItemModels;
        }
    }

    private List<FabItemModel> initFabList() {
        mFabItemModels.clear();
        mFabItemModels.add(SignFabIem.getInstance());
        mFabItemModels.add(ReleasePostFabItem.getInstance());
        mFabItemModels.add(ReleaseVocFabItem.getInstance());
        mFabItemModels.add(ZircleFabItem.getInstance());
        return mFabItemModels;
    }

    public List<FabItemModel> getFabItemList() {
        return mFabItemModels;
    }

    private static class SingletonInstance {
        private static final FabManager INSTANCE = new FabManager();
    }
}
