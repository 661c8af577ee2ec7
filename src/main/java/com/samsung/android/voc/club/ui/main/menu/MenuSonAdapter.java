/*
 * Adapter that shows a list of third-level menu items as rows, each displaying the item's title. A
 * tap on either the row container or its title calls the listener registered through
 * setOnItemClickListener. The call carries the tapped view, the row position, the third-level item
 * and the second-level item given to the constructor. The click handlers call the listener without
 * a null check, so it must be set before any row can be tapped.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.menu.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuSonAdapter extends RecyclerView.Adapter<MenuSonAdapter.SonViewHolder> {

    /**
     * The empty list here is replaced by the constructor argument, so getItemCount reflects
     * whatever list the caller passed in.
     */
    private List<MenuBean.MenuItemThirdBean> mListData = new ArrayList<>();
    /**
     * The parent menu item, passed unchanged to every click callback so the listener knows which
     * section the tapped child belongs to.
     */
    private MenuBean.MenuItemSecondBean mSecondBean;

    public MenuSonAdapter(List<MenuBean.MenuItemThirdBean> listData, MenuBean.MenuItemSecondBean secondBean) {
        mListData = listData;
        mSecondBean = secondBean;
    }

    @NonNull
    @Override
    public SonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_menu_item_son, parent, false);
        return new SonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SonViewHolder holder, int position) {
        // The item and position are captured by the click handlers below, so each handler reports
        // the values from the bind that created it.
        MenuBean.MenuItemThirdBean thirdBean = mListData.get(position);
        holder.tv_son.setText(thirdBean.getTitle());

        // The row and its title both get the same handler, so a tap reaches the listener whichever
        // of the two views receives it.
        holder.rl_son.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position, thirdBean, mSecondBean);
            }
        });
        holder.tv_son.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position, thirdBean, mSecondBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Holds the inflated row's container and title views, looked up once per holder so rebinding
     * does not repeat findViewById.
     */
    class SonViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_son;
        private TextView tv_son;

        public SonViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_son = (RelativeLayout) itemView.findViewById(R.id.rl_son);
            tv_son = (TextView) itemView.findViewById(R.id.tv_son);
        }
    }

    /**
     * Callback for a tapped child item; it receives both levels of the menu so the receiver can
     * act without looking up the parent again.
     */
    public interface OnMenuItemClickListener{
        public void onItemClick(View view, int position, MenuBean.MenuItemThirdBean thirdBean, MenuBean.MenuItemSecondBean secondBean);
    }

    private OnMenuItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
