/*
 * Shows the overflow topic tags in a full-width popup as a four-column grid driven by
 * ZSpaceMoreTopicAdapter. setData shows only the tags from the seventh onward, and the selection
 * flags on those shown items are what cancelAllSelect clears and hasSelect reads. A close view
 * inside the layout dismisses the popup.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesMineGridLayoutMananger;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsItem;

import java.util.ArrayList;
import java.util.List;

public class ZSpaceMoreTopicDialog extends PopupWindow {

    private Context mContext;
    private RecyclerView mRv;
    private View mRootView;
    /**
     * Starts empty so the adapter has a list before setData, which replaces it with the shown
     * sublist.
     */
    private List<ZmePostTagsItem> mList = new ArrayList<>();
    private ZmesMineGridLayoutMananger mGridLayoutManager;
    private ZSpaceMoreTopicAdapter mAdapter;

    public ZSpaceMoreTopicDialog(Context context, ZSpaceMoreTopicAdapter.TopicSelectListener mListener) {
        init(context,mListener);
    }

    private void init(Context context,ZSpaceMoreTopicAdapter.TopicSelectListener mListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.mContext = context;


        mRootView = inflater.inflate(R.layout.club_z_space_more_topic_dialog, null);
        RelativeLayout mClose =  mRootView.findViewById(R.id.club_pop_more_topic);
        mRv = mRootView.findViewById(R.id.club_rv_more_topic);
        // Grid of four columns; setSpeedSlow is applied before the manager is attached.
        mGridLayoutManager = new ZmesMineGridLayoutMananger(context,4);
        mGridLayoutManager.setSpeedSlow();
        mRv.setLayoutManager(mGridLayoutManager);
        mAdapter = new ZSpaceMoreTopicAdapter(context,mList,mListener);
        mRv.setAdapter(mAdapter);



        mClose.setOnClickListener(view -> dismiss());


        setContentView(mRootView);
        // 设置宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置是否可以获取焦点
        setFocusable(false);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    public void setData(List<ZmePostTagsItem> list){
       // The first six tags are skipped, so ten tags show indices 6 to 9; the list must hold at
       // least six tags or subList throws IndexOutOfBoundsException, and the result is a view
       // backed by the caller's list.
       List<ZmePostTagsItem> newList =  list.subList(6,list.size());
        mList = newList;
        mAdapter.setDataList(newList);
    }

    public void cancelAllSelect(){
        if(mList == null){
            return;
        }
        // Clears the flag on every shown tag and redraws the grid; an empty list leaves the grid
        // untouched.
        for (int i =0;i<mList.size();i++){
            mList.get(i).setSelected(false);
            mAdapter.notifyItemRangeChanged(0,mList.size());
        }
    }

    public boolean hasSelect(){
        if(mList == null){
            return false;
        }
        // Returns true as soon as one shown tag is selected, and false for a null or empty list.
        for (int i =0;i<mList.size();i++){
           if(mList.get(i).isSelected()){
               return true;
           }
        }
        return false;
    }

}
