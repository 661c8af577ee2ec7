/*
 * Lists hot keywords one per row and opens SearchResultActivity when a row is tapped. The tapped
 * text becomes the search key, with scope "0", layout type 0, the whole list, and a flag marking
 * the search as coming from a hot keyword. The isResult flag picks the launch method:
 * startActivity when true, startActivityForResult with request code 11 otherwise.
 */
package com.samsung.android.voc.club.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchKeyTextRecyclerAdapter extends RecyclerView.Adapter<SearchKeyTextRecyclerAdapter.SearchKeyTextViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    class SearchKeyTextViewHolder extends RecyclerView.ViewHolder {
        TextView mKeyTv;

        public SearchKeyTextViewHolder(View itemView) {
            super(itemView);
            mKeyTv = (TextView) itemView.findViewById(R.id.tv_club_adapter_search_key_text);
            // The click subscription is set up once per holder. It reads the text at tap time, so
            // a recycled holder opens the keyword it currently shows. throttleFirst passes the
            // first tap and drops further taps in the next second, so a double tap opens only one
            // screen.
            RxView.clicks(mKeyTv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            Intent intent = new Intent(mContext, SearchResultActivity.class);
                            intent.putExtra("key", mKeyTv.getText());
                            intent.putExtra("search_post_style", "0");
                            intent.putExtra("search_layout_type", 0);
                            intent.putExtra("hot_key_data", (Serializable) mDatas);
                            intent.putExtra("is_hot_key_data", true);
                            UsabilityLogger.eventLog("SBS11", "EBS110");
                            if(mIsResult){
                                mContext.startActivity(intent);
                            }
                            else {
                                mContext.startActivityForResult(intent, 11);
                            }
                        }
                    });
        }
    }

    private List<SearchHotKeyBean> mDatas;
    private boolean mIsResult;

    public SearchKeyTextRecyclerAdapter(Activity context, List<SearchHotKeyBean> datas, boolean isResult) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mIsResult = isResult;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(SearchKeyTextViewHolder searchKeyTextViewHolder, int position) {
        SearchHotKeyBean SearchHotKeyBean = mDatas.get(position);
        // A null item or title shows an empty row instead of failing.
        if (SearchHotKeyBean != null && SearchHotKeyBean.getTitle() != null) {
            searchKeyTextViewHolder.mKeyTv.setText(SearchHotKeyBean.getTitle());
        } else {
            searchKeyTextViewHolder.mKeyTv.setText("");
        }
    }

    @Override
    public SearchKeyTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        View view = mInflater.inflate(R.layout.club_adapter_search_key_text, viewGroup, false);
        return new SearchKeyTextViewHolder(view);
    }

}
