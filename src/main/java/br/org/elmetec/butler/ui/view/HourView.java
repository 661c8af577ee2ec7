/*
 * Shows hour slots in a grid through HourAdapter and passes the adapter's selection on to callers.
 * setEnabledHoursList replaces the list, drops unavailable hours when mostrar is false, picks the
 * column count and hands the list to the adapter. Selection state lives in the adapter, so the
 * selection methods only delegate to it. onMeasure makes the grid measure at its full content
 * height instead of scrolling inside a fixed height.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import br.org.elmetec.butler.ui.adapter.HourAdapter;

import java.util.ArrayList;
import java.util.List;

public class HourView extends GridView {

    private HourAdapter mHourAdapter;
    private List<HourViewInfo> mHoursList;

    /**
     * A slot only needs its label text and whether it is available.
     */
    public interface HourViewInfo {
        boolean isAvailable();
        String getHour();
    }

    public interface OnHourListener {
        void onHourItemSelected(HourViewInfo hourInfo);
    }

    public HourView(Context context) {
        super(context);
        initView(context);
    }

    public HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mHoursList = new ArrayList<>();
        // The adapter starts out with an empty list; new lists reach it through setEnableHourList.
        mHourAdapter = new HourAdapter(context, mHoursList);
        setAdapter(mHourAdapter);
    }

    public void setEnabledHoursList(List<HourViewInfo> hoursInfoList, boolean mostrar) {
        // A null list only clears the list this view holds; the invalidate below runs in either
        // case.
        if (hoursInfoList != null) {
            mHoursList = hoursInfoList;
            // With mostrar false only available hours are kept; with true every hour is listed.
            if (!mostrar) {
                removeDisabledHour();
            }
            calculateColumn(mostrar);
            mHourAdapter.setEnableHourList(mHoursList);
        } else if (mHoursList != null) {
            mHoursList.clear();
        }
        mHourAdapter.notifyDataSetInvalidated();
    }

    private void removeDisabledHour() {
        // Filtering works on a copy, so removing during the loop cannot break the iteration and
        // the caller's list is left as it was.
        List<HourViewInfo> hourInfoList = new ArrayList<>();
        hourInfoList.addAll(mHoursList);
        for (HourViewInfo hour : mHoursList) {
            if (!hour.isAvailable()) {
                hourInfoList.remove(hour);
            }
        }
        mHoursList = hourInfoList;
    }

    public void setSelectedHourDisabled() {
        mHourAdapter.setSelectedItemDisabled();
        mHourAdapter.notifyDataSetInvalidated();
    }

    private void calculateColumn(boolean mostrar) {
        int size = mHoursList.size();
        // Short filtered lists of at most 10 hours get 4 columns with 20 px vertical spacing, e.g.
        // 8 available hours fill two rows of 4; every other case uses 5 columns and keeps any
        // spacing set earlier.
        if (size <= 10 && !mostrar) {
            setNumColumns(4);
            setVerticalSpacing(20);
        } else {
            setNumColumns(5);
        }
    }

    public HourViewInfo getSelectedHour() {
        return mHourAdapter.getSelectedItem();
    }

    public void setSelectedItem(int position) {
        mHourAdapter.setItemSelected(position);
    }

    public void setOnHourListener(OnHourListener listener) {
        mHourAdapter.setOnHourListener(listener);
    }

    @Override
    public int getSelectedItemPosition() {
        if(mHourAdapter != null) {
            return mHourAdapter.getSelectedItemPosition();
        }
        // -1 means no selection, returned while the adapter is not yet set.
        return -1;
    }

    public boolean hasAvailableSlots() {
        return (mHourAdapter != null && mHourAdapter.getCount() > 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take all the height it needs so every item is shown
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
