/*
 * Adapts membership level history records for a list view. addAll wraps each LevelHistoryVO in a
 * LevelHistoryData kept in the adapter's own list, and getView fills a row layout with that
 * record's level, cause and date. Rows are inflated only when no recycled view is offered, and
 * every row swallows touch events.
 */
package com.samsung.android.loyalty.ui.mypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.membership.LevelHistoryVO;
import com.samsung.android.loyalty.ui.leveldetail.LevelHistoryData;

import java.util.ArrayList;
import java.util.List;

public class MyPageMembershipHistoryArrayAdapter extends ArrayAdapter<LevelHistoryData> {
    // decoded strings, filled on first use
    public static final String[] stringCache = new String[1];
    /**
     * getCount and getItem read this list rather than ArrayAdapter's storage, so this list alone
     * decides the rows shown.
     */
    private final List<LevelHistoryData> items = new ArrayList<LevelHistoryData>();
    private Context context;

    public MyPageMembershipHistoryArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * The old rows are cleared and a change is notified before adding, so a null list throws
     * NullPointerException after the rows are already gone.
     */
    public void addAll(List<LevelHistoryVO> list) {
        items.clear();
        notifyDataSetChanged();

        for (LevelHistoryVO vo : list) {
            LevelHistoryData data = new LevelHistoryData(vo);
            items.add(data);
            super.add(data);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LevelHistoryData getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView makes getClass() throw and leads to inflating a new row; a
        // non-null one is a recycled row reused as is.
        try {
            // check unexpected result
            convertView.getClass();
        } catch (NullPointerException e) {
            String serviceName = stringCache[0];
            if (serviceName == null) {
                // The service name is built once by xorChars, interned and kept in the shared
                // slot, then used to fetch the LayoutInflater.
                char[] chars = xorChars("".toCharArray(), new char[]{});
                serviceName = new String(chars).intern();
                stringCache[0] = serviceName;
            }
            convertView = ((LayoutInflater) context.getSystemService(serviceName)).inflate(R.layout.my_page_membership_history_item, parent, false);
        }

        // Returning true consumes every touch, so the row's own touch and click handling never
        // runs; each bind replaces the previous listener.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        TextView level = (TextView) convertView.findViewById(R.id.my_page_membership_history_item_level);
        TextView basis = (TextView) convertView.findViewById(R.id.my_page_membership_history_item_basis);
        TextView date = (TextView) convertView.findViewById(R.id.my_page_membership_history_item_date);

        LevelHistoryData data = getItem(position);
        level.setText(data.getLevel());
        basis.setText(data.getCause());
        date.setText(data.getDate());

        return convertView;
    }

    /**
     * The same in-place XOR as MyPageMainFragment.xorChars, with the key index wrapping to 0 at
     * the key length.
     */
    static char[] xorChars(final char[] chars, final char[] key) {
        int keyLength = key.length;
        for (int i = 0, lastKeyIndex = 0; i < chars.length; i++, lastKeyIndex++) {
            if (lastKeyIndex >= keyLength) {
                lastKeyIndex = 0;
            }
            chars[i] = (char) (key[lastKeyIndex] ^ chars[i]);
        }
        return chars;
    }

}
