/*
 * Builds the benefits section of the home screen from a list of benefit maps and keeps one shared
 * instance. The public getView records the host container, and the private getView hides that
 * container when there is nothing to show. Otherwise it reuses or inflates the section view and
 * fills it through setView. The inflated view is cached per Activity and is inflated again only
 * when a different Activity asks for it.
 */
package com.samsung.android.loyalty.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsEventsViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemEvents;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BenefitsHomeView {
    /**
     * The volatile field lets the double-checked lock in getInstance create exactly one instance
     * and publish it safely across threads.
     */
    private static volatile BenefitsHomeView instance = null;
    private Activity mActivity;
    private ViewGroup mMainViewGroup = null;
    private ViewGroup mViewGroup = null;

    BenefitsHomeView() {
        Log.debug("Creating...");
    }

    public static BenefitsHomeView getInstance() {
        if (instance == null) {
            synchronized (BenefitsHomeView.class) {
                if (instance == null) {
                    instance = new BenefitsHomeView();
                }
            }
        }

        return instance;
    }


    public ViewGroup getView(Activity aActivity, ViewGroup aViewGroup, List<Map<String, Object>> aJsonArray) {
        if (mMainViewGroup != null) {
            // The new container takes the visibility of the previous one, so a section that was
            // hidden stays hidden until setView shows it.
            aViewGroup.setVisibility(mMainViewGroup.getVisibility());
        }

        mMainViewGroup = aViewGroup;

        return getView(aActivity, aJsonArray);
    }

    private ViewGroup getView(Activity aActivity, List<Map<String, Object>> aJsonArray) {
        Log.debug("");

        // When there is no activity or the list is empty, the container is hidden and null is
        // returned instead of a view.
        if (aActivity == null || aJsonArray.size() == 0) {
            removeView();
            return null;
        }

        if (mActivity != aActivity) {
            mActivity = aActivity;
            mViewGroup = (ViewGroup) View.inflate(mActivity, R.layout.benefit_home_view, null);
        } else if (mViewGroup.getParent() != null) {
            ((ViewGroup) mViewGroup.getParent()).removeView(mViewGroup);
        }

        setView(aJsonArray);

        return mViewGroup;
    }

    private void removeView() {
        Log.debug("" + mMainViewGroup);

        if (mMainViewGroup != null) {
            mMainViewGroup.setVisibility(View.GONE);
        }
    }


    private void setView(List<Map<String, Object>> aJsonArray) {
        if (aJsonArray == null || aJsonArray.size() == 0) {
            Log.error("null");
            return;
        }

        // Nothing is drawn once the activity is finishing or destroyed, and the container keeps
        // whatever visibility it had.
        if (mViewGroup == null || mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }

        mMainViewGroup.setVisibility(View.VISIBLE);

        LinearLayout benefitListView = ((LinearLayout) mViewGroup.findViewById(R.id.benefits_home_list_view));

        benefitListView.removeAllViews();

        ArrayList<EventVO> arrayEvent = new ArrayList<>();
        Iterator<Map<String, Object>> iter = aJsonArray.iterator();

        int iter_cnt = 0;

        // At most two entries are read, so a list of five benefits produces two EventVO items.
        // Only benefitId and thumbnail are copied, into offerId and listImageUrl.
        while (iter.hasNext() && iter_cnt < 2) {
            iter_cnt++;

            EventVO aMenuListItem = new EventVO();

            Map<String, Object> aMapValue = iter.next();

            aMenuListItem.offerId = (String) aMapValue.get("benefitId");
            aMenuListItem.listImageUrl = (String) aMapValue.get("thumbnail");
            arrayEvent.add(aMenuListItem);
        }

        //benefits_events_item
        View view = View.inflate(mActivity, R.layout.benefits_events_item, null);
        benefitListView.addView(view);

        BenefitsEventsViewHolder views = new BenefitsEventsViewHolder(view);

        // A single events item view shows both entries in HOME mode, with the item list passed as
        // null.
        new BenefitsItemEvents(arrayEvent, null, BenefitsViewType.HOME).display(new BenefitsItem.Parameters(views, mActivity));
    }
}
