/*
 * Shows hour slots in a grid and tracks one selected position, which drives both the highlighted
 * cell style and the calls to an optional listener. A touch on a cell reads the position stored in
 * that cell's tag, records it as selected, reports that item and invalidates the data so every
 * cell redraws with the new highlight. Callers can set the selection directly, replace the list,
 * which clears the selection, or remove the selected slot.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.ui.view.HourView;
import br.org.elmetec.butler.ui.view.HourView.HourViewInfo;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class HourAdapter extends BaseAdapter {

    private HourView.OnHourListener mOnHourListener;
    /**
     * Index into mHourList of the selected slot, or GridView.INVALID_POSITION while nothing is
     * selected.
     */
    private int mItemSelected = GridView.INVALID_POSITION;
    private Context mContext;
    private List<HourViewInfo> mHourList;

    public HourAdapter(Context context, List<HourViewInfo> hourList) {
        mContext = context;
        mHourList = hourList;
    }

    @Override
    public int getCount() {
        return mHourList.size();
    }

    @Override
    public HourViewInfo getItem(int position) {
        return mHourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.butler_calendar_hour_item, null);
            // The tag holds the cell's current position. It is reset on every bind below because
            // recycled cells move between positions and keep the listener attached here.
            gridView.setTag(position);

            gridView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    // Only ACTION_DOWN changes the selection. Returning false leaves the event
                    // unconsumed, so the grid's own press and click handling still run.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mItemSelected = (int) v.getTag();
                        if (mOnHourListener != null) {
                            mOnHourListener.onHourItemSelected(getItem(mItemSelected));
                        }
                        // Invalidation makes the grid rebind all cells, so the old cell loses the
                        // highlight and the touched one gains it.
                        notifyDataSetInvalidated();
                    }
                    return false;
                }
            });
        } else {
            gridView.setTag(position);
        }

        TextView textView = gridView.findViewById(R.id.butler_hour_grid_text_item);

        // Both branches set the background, size and colour because a recycled cell may still
        // carry the other style.
        if (position == mItemSelected) {
            Drawable background = mContext.getResources().getDrawable(R.drawable.butler_ic_hour_pic, null);
            textView.setBackground(background);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(ContextCompat.getColor(gridView.getContext(), R.color.butler_consulting_hour_selected));
        } else {
            Drawable background = mContext.getResources().getDrawable(R.drawable.butler_ic_hour_default, null);
            textView.setBackground(background);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(ContextCompat.getColor(gridView.getContext(), R.color.butler_hour_view_text));

        }

        HourViewInfo hourViewInfo = getItem(position);
        textView.setText(hourViewInfo.getHour());

        return gridView;
    }

    public HourViewInfo getSelectedItem() {
        return getItem(mItemSelected);
    }

    /**
     * Only stores the index and sends no notify, so the highlight appears when the grid next
     * rebinds.
     */
    public void setItemSelected(int position) {
        mItemSelected = position;
    }

    /**
     * The selection is cleared because the old index pointed into the previous list.
     */
    public void setEnableHourList(List<HourViewInfo> hourList) {
        mItemSelected = GridView.INVALID_POSITION;
        mHourList = hourList;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return mItemSelected;
    }

    /**
     * Removes from the same list object the adapter holds, which shifts every later slot down by
     * one position. No notify is sent, so the caller must refresh the grid.
     */
    public void setSelectedItemDisabled() {
        mHourList.remove(mItemSelected);
        mItemSelected = GridView.INVALID_POSITION;
    }

    public void setOnHourListener(HourView.OnHourListener onHourListener) {
        mOnHourListener = onHourListener;
    }
}
