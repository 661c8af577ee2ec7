/*
 * Abstract presenter for the tabbed main screen: create returns a TabMainPresenterImpl, and the
 * host calls the lifecycle methods and reads the tabs and drawer maps.
 */
package com.samsung.android.voc.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

public abstract class TabMainPresenter {
    /**
     * The view and activity go straight to the implementation.
     */
    public static TabMainPresenter create(TabMainView view, Activity activity) {
        return new TabMainPresenterImpl(view, activity);
    }

    public abstract void onCreate(@Nullable Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onStop();

    public abstract List<TabElement> getTabs();

    public abstract List<Map<String, Object>> getDrawers();


}
