/*
 * Adapts a list of LevelHistoryData rows to a ListView. It keeps its own list, which getCount and
 * getItem read, alongside the ArrayAdapter's storage. The list-taking add clears that list and
 * wraps each LevelHistoryVO, so every call replaces the rows rather than extending them. getView
 * fills a level_history_row with level, cause and date, colors the level text by matching it
 * against three level string resources, and consumes touches on each row.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.membership.LevelHistoryVO;

import java.util.ArrayList;
import java.util.List;

public class LevelDetailHistoryArrayAdapter extends ArrayAdapter<LevelHistoryData> {

    // Lazily decoded strings
    public static final String[] STRING_CACHE = new String[1];

    private Context mContext;
    /**
     * This list, not the ArrayAdapter's own storage, is what getCount and getItem read, so it
     * decides which rows are shown.
     */
    private final List<LevelHistoryData> mLevelDetailHistoryList;

    public LevelDetailHistoryArrayAdapter(Context context, int row) {
        super(context, row);
        mLevelDetailHistoryList = new ArrayList();
        this.mContext = context;
    }

    /**
     * Clears only mLevelDetailHistoryList, then notifies the list view so it redraws with a count
     * of zero.
     */
    private void clearAll() {
        mLevelDetailHistoryList.clear();
        notifyDataSetChanged();
    }

    // XORs the data with the repeating key in place
    static char[] xorChars(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Override
    public void add(LevelHistoryData object) {
        // Each item is stored in both lists, which keeps the parent ArrayAdapter's storage in step
        // on additions.
        mLevelDetailHistoryList.add(object);
        super.add(object);
    }

    /**
     * Replaces all rows. With 3 rows shown and a list of 2 passed in, clearAll drops the count to
     * 0 and two single adds bring it to 2. A null list throws when the loop starts.
     */
    void add(List<LevelHistoryVO> list) {
        clearAll();
        for (LevelHistoryVO levelHistoryVO : list) {
            add(new LevelHistoryData(levelHistoryVO));
        }
    }

    @Override
    public int getCount() {
        return mLevelDetailHistoryList.size();
    }

    @Override
    public LevelHistoryData getItem(int index) {
        return mLevelDetailHistoryList.get(index);
    }

    /**
     * Decodes the whole array from offset 0. BitmapFactory returns null when the bytes are not a
     * decodable image, and a null array throws on length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        // A null convertView makes getClass throw, and the catch inflates a new row. A recycled
        // row is reused as it is.
        try {
            convertView.getClass();
        } catch (NullPointerException e) {
            String serviceName = STRING_CACHE[0];
            if (serviceName == null) {
                char[] chars = xorChars(""
                        .toCharArray(),
                        new char[]{});
                serviceName = new String(chars).intern();
                STRING_CACHE[0] = serviceName;
            }
            inflater = (LayoutInflater) mContext.getSystemService(serviceName);
            convertView = inflater.inflate(R.layout.level_history_row, parent, false);
        }
        // Returning true consumes every touch on the row, so rows do not react to presses.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // find all the views in our row level_history_row.xml
        TextView levelLevel = (TextView) convertView.findViewById(R.id.levelLevel);
        TextView levelCause = (TextView) convertView.findViewById(R.id.levelCause);
        TextView levelDate = (TextView) convertView.findViewById(R.id.levelDate);

        // find the correct data for this row
        LevelHistoryData levelHistory = getItem(position);

        // get the text
        String textLevel = levelHistory.getLevel();
        levelLevel.setText(textLevel);
        // A level that matches none of the three strings keeps whatever text color the row view
        // already had. For a recycled row, that is the color set for an earlier item.
        if (textLevel.equals(mContext.getString(R.string.levelAmbassador))) {
            levelLevel.setTextColor(ContextCompat.getColor(mContext, R.color.levelHistoryAmbassador));
        } else if (textLevel.equals(mContext.getString(R.string.levelPremium))) {
            levelLevel.setTextColor(ContextCompat.getColor(mContext, R.color.levelHistoryPremium));
        } else if (textLevel.equals(mContext.getString(R.string.levelNormal))) {
            levelLevel.setTextColor(ContextCompat.getColor(mContext, R.color.levelHistoryNormal));
        }

        levelCause.setText(levelHistory.getCause());
        levelDate.setText(levelHistory.getDate());
        return convertView;
    }

}
