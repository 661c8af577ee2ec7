/*
 * Supplies rows to a RecyclerView from an in-memory list of LevelHistoryData. Callers append
 * entries with add, and getItemCount reports the list size. Each bound row shows one entry's
 * level, cause and date in three text views that LevelHistoryHolder keeps.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

import java.util.ArrayList;
import java.util.List;

public class LevelHistoryRVAdapter extends RecyclerView.Adapter<LevelHistoryRVAdapter.LevelHistoryHolder> {
private final List<LevelHistoryData> mLevelHistoryList = new ArrayList<>();
    private Context mContext;
    private RelativeLayout wrapper;


    public LevelHistoryRVAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LevelHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent without attaching, so the row gets layout params from the
        // RecyclerView, which attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_history_row,parent,false);

        return new LevelHistoryHolder(rowView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(LevelHistoryHolder holder, final int position) {

        // The RecyclerView passes a position below getItemCount, so getItem indexes the list
        // directly.
        final LevelHistoryData data = getItem(position);
        holder.levelTV.setText(data.getLevel());
        holder.causeTV.setText(data.getCause());
        holder.levelDateTV.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return mLevelHistoryList.size();
    }

    /**
     * Appends to the end of the list; getItemCount counts the new entry at once, and rows appear
     * in insertion order.
     */
    public void add(LevelHistoryData object) {
        mLevelHistoryList.add(object);
    }

    public LevelHistoryData getItem(int position) {
        return mLevelHistoryList.get(position);
    }

    /**
     * Decodes the whole array, from offset 0 up to its length; BitmapFactory returns null when the
     * bytes can't be decoded.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static class LevelHistoryHolder extends RecyclerView.ViewHolder {
        TextView levelTV;
        TextView causeTV;
        TextView levelDateTV;

        /**
         * Looks up the three text views once per inflated row, so binding only has to set text.
         */
        LevelHistoryHolder(View itemView) {
            super(itemView);
            levelTV = (TextView) itemView.findViewById(R.id.levelLevel);
            causeTV = (TextView) itemView.findViewById(R.id.levelCause);
            levelDateTV = (TextView) itemView.findViewById(R.id.levelDate);

        }
    }
}
