/*
 * Renders a drawer menu in a RecyclerView grid from a list of MenuIndex entries. Each entry's show
 * type picks its layout, holder class and span width. The constructor hooks a span lookup into the
 * grid manager that reads the same list, so types 1 and 4 take one span and every other type takes
 * two. onBindViewHolder casts each entry's data to the bean type its holder expects, so an entry's
 * show type and its data type must agree. Taps are forwarded to three separate listeners, which
 * are set through the setters near the end.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Private list owned by the adapter and refilled only by setListData; getItemViewType,
     * getItemCount and every bind read from it.
     */
    private List<MenuIndex> mListData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnIncludeItemClickListener onIncludeItemClickListener;
    private OnIconItemClickListener onIconItemClickListener;

    /**
     * The span lookup calls getItemSpan, and through it getItemViewType, on this adapter's list at
     * layout time, so the manager passed in should be the one attached to the RecyclerView that
     * uses this adapter.
     */
    public MenuAdapter(Context context, GridLayoutManager manager) {
        mContext = context;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemSpan(position);
            }
        });
    }

    /**
     * Types 1 and 4 return one span and every other type returns two. For example, in a two-span
     * grid two consecutive type-1 entries sit side by side, while a type-2 entry fills a whole
     * row.
     */
    private int getItemSpan(int position) {
        if (getItemViewType(position) == 1 || getItemViewType(position) == 4) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder myViewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_menu_item_head, viewGroup, false);
            myViewHolder = new HeadHolder(view);
        } else if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_menu_item_center, viewGroup, false);
            myViewHolder = new CenterHolder(view);
        } else if (viewType == 4 || viewType == 5) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_menu_item_notitle_center, viewGroup, false);
            myViewHolder = new NoTitleCenterHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_menu_item_bottom, viewGroup, false);
            myViewHolder = new BottomHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_include_left_drawer_top, viewGroup, false);
            myViewHolder = new InCludeHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_include_left_drawer_top_dynamic, viewGroup, false);
            myViewHolder = new DynamicIconHolder(view);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HeadHolder) {
            MenuBean.MenuItemSecondBean menuItemSecondBean = (MenuBean.MenuItemSecondBean) mListData.get(position).getData();
            HeadHolder headHolder = ((HeadHolder) viewHolder);
            // The title is shown only when it is non-null and non-blank after trimming, so a title
            // of "  " hides the view. The icon check below follows the same rule.
            if (mListData.get(position) != null && mListData.get(position).getData() != null && menuItemSecondBean.getTitle() != null && menuItemSecondBean.getTitle().trim().length() > 0) {
                headHolder.titleHead.setVisibility(View.VISIBLE);
                headHolder.titleHead.setText(menuItemSecondBean.getTitle());
            } else {
                headHolder.titleHead.setVisibility(View.GONE);
            }

            if (mListData.get(position) != null && mListData.get(position).getData() != null && menuItemSecondBean.getIcon() != null && menuItemSecondBean.getIcon().trim().length() > 0) {
                headHolder.icHead.setVisibility(View.VISIBLE);
                ImageUtils.load(mContext, menuItemSecondBean.getIcon(), headHolder.icHead);
            } else {
                headHolder.icHead.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof CenterHolder) {
            final MenuBean.MenuItemThirdBean menuItemThirdBean = (MenuBean.MenuItemThirdBean) mListData.get(position).getData();
            CenterHolder centerHolder = ((CenterHolder) viewHolder);
            // The click callback passes MenuIndex.getPosition() rather than the adapter position,
            // so the listener receives the index stored in the entry.
            if (mListData.get(position) != null && mListData.get(position).getData() != null && menuItemThirdBean.getTitle() != null && menuItemThirdBean.getTitle().trim().length() > 0) {
                centerHolder.titleCenter.setText(menuItemThirdBean.getTitle());
                centerHolder.titleCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, mListData.get(position).getPosition(), menuItemThirdBean);
                    }
                });
                // Horizontal margins depend on whether the item is in the left column and on
                // screen size, and dip2px converts them from dp. For example, on a small screen a
                // left item gets 45 dp before and 9 dp after, and a right item gets 29 dp before
                // and 55 dp after.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centerHolder.titleCenter.getLayoutParams();
                if (menuItemThirdBean.isLeft()) {
                    if (ScreenUtil.isBigScreen(mContext)) {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 61), 0, ScreenUtil.dip2px(mContext, 16), 0);
                    } else {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 45), 0, ScreenUtil.dip2px(mContext, 9), 0);
                    }
                } else {
                    if (ScreenUtil.isBigScreen(mContext)) {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 45), 0, ScreenUtil.dip2px(mContext, 16), 0);
                    } else {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 29), 0, ScreenUtil.dip2px(mContext, 55), 0);
                    }
                }
                centerHolder.titleCenter.setLayoutParams(layoutParams);
            } else {
                centerHolder.titleCenter.setText("");
                centerHolder.titleCenter.setOnClickListener(null);
            }
        } else if (viewHolder instanceof NoTitleCenterHolder) {
            // Untitled center rows bind the same way as titled ones, with the same margin table
            // and the same clearing of empty entries.
            final MenuBean.MenuItemThirdBean menuItemThirdBean = (MenuBean.MenuItemThirdBean) mListData.get(position).getData();
            NoTitleCenterHolder noTitleCenterHolder = ((NoTitleCenterHolder) viewHolder);
            if (mListData.get(position) != null && mListData.get(position).getData() != null && menuItemThirdBean.getTitle() != null && menuItemThirdBean.getTitle().trim().length() > 0) {
                noTitleCenterHolder.noTitleCenter.setText(menuItemThirdBean.getTitle());
                noTitleCenterHolder.noTitleCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, mListData.get(position).getPosition(), menuItemThirdBean);
                    }
                });
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noTitleCenterHolder.noTitleCenter.getLayoutParams();
                if (menuItemThirdBean.isLeft()) {
                    if (ScreenUtil.isBigScreen(mContext)) {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 61), 0, ScreenUtil.dip2px(mContext, 16), 0);
                    } else {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 45), 0, ScreenUtil.dip2px(mContext, 9), 0);
                    }
                } else {
                    if (ScreenUtil.isBigScreen(mContext)) {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 45), 0, ScreenUtil.dip2px(mContext, 16), 0);
                    } else {
                        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 29), 0, ScreenUtil.dip2px(mContext, 55), 0);
                    }
                }
                noTitleCenterHolder.noTitleCenter.setLayoutParams(layoutParams);
            } else {
                noTitleCenterHolder.noTitleCenter.setText("");
                noTitleCenterHolder.noTitleCenter.setOnClickListener(null);
            }
        } else if (viewHolder instanceof InCludeHolder) {
            final InCludeHolder inCludeHolder = ((InCludeHolder) viewHolder);
            // Binds all eight fixed shortcut targets. Each click reports the target's array index,
            // 0 to 7, in the order InCludeHolder fills llayout.
            for (int i = 0; i < 8; i++) {
                final int index = i;
                inCludeHolder.llayout[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onIncludeItemClickListener.onIncludeItemClick(view, index);
                    }
                });
            }
        } else if (viewHolder instanceof DynamicIconHolder) {
            DynamicIconHolder dynamicIconHolder = ((DynamicIconHolder) viewHolder);
            // The entry's data is a list of icon beans, and exactly its first four are read, so
            // the list needs at least four elements.
            final List<MainIconDataResultBean> list = (List<MainIconDataResultBean>) mListData.get(position).getData();
            for (int i = 0; i < 4; i++) {
                final MainIconDataResultBean mainIconDataResultBean = list.get(i);
                // Loads each icon with rounded corners of radius 5, using the same fallback image
                // for both the placeholder and the error case.
                ImageUtils.loadCornersPic(mContext, mainIconDataResultBean.getIcon(),
                        R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, dynamicIconHolder.icons[i], 5);
                dynamicIconHolder.icons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onIconItemClickListener.onIconItemClick(view, mainIconDataResultBean);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getShowType();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Copies the elements one by one, so later changes to the caller's list do not reach the
     * adapter until this method is called again. notifyDataSetChanged then rebinds every row.
     */
    public void setListData(List<MenuIndex> listData) {
        mListData.clear();
        for (int i = 0; i < listData.size(); i++) {
            mListData.add(listData.get(i));
        }
        notifyDataSetChanged();
    }


    /**
     * Holder for head rows (type 0): an optional title text and an optional icon.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        TextView titleHead;
        ImageView icHead;

        public HeadHolder(View itemView) {
            super(itemView);
            titleHead = itemView.findViewById(R.id.tv_title_drawer);
            icHead = itemView.findViewById(R.id.ic_title_drawer);
        }
    }

    public class BottomHolder extends RecyclerView.ViewHolder {
        TextView bottom;

        public BottomHolder(View itemView) {
            super(itemView);
            bottom = itemView.findViewById(R.id.club_menu_bottom_view);
        }
    }

    public class CenterHolder extends RecyclerView.ViewHolder {
        TextView titleCenter;

        public CenterHolder(View itemView) {
            super(itemView);
            titleCenter = itemView.findViewById(R.id.club_menu_center_textview);
        }
    }

    public class NoTitleCenterHolder extends RecyclerView.ViewHolder {
        TextView noTitleCenter;

        public NoTitleCenterHolder(View itemView) {
            super(itemView);
            noTitleCenter = itemView.findViewById(R.id.club_menu_notitle_textview);
        }
    }

    /**
     * Holder for the fixed shortcut panel. Each array slot's index is the value passed to
     * onIncludeItemClick.
     */
    public class InCludeHolder extends RecyclerView.ViewHolder {
        LinearLayout[] llayout = new LinearLayout[8];

        public InCludeHolder(View itemView) {
            super(itemView);
            llayout[0] = itemView.findViewById(R.id.ll_task);
            llayout[1] = itemView.findViewById(R.id.ll_game);
            llayout[2] = itemView.findViewById(R.id.ll_sport);
            llayout[3] = itemView.findViewById(R.id.ll_music);
            llayout[4] = itemView.findViewById(R.id.ll_evaluation);
            llayout[5] = itemView.findViewById(R.id.ll_star_club);
            llayout[6] = itemView.findViewById(R.id.ll_mall);
            llayout[7] = itemView.findViewById(R.id.ll_photograph);
        }
    }

    /**
     * Holder for the dynamic icon row. Slot i shows the i-th bean of the entry's list.
     */
    public class DynamicIconHolder extends RecyclerView.ViewHolder {
        ImageView[] icons = new ImageView[4];

        public DynamicIconHolder(View itemView) {
            super(itemView);
            icons[0] = itemView.findViewById(R.id.club_iv_menu_dynamic_1);
            icons[1] = itemView.findViewById(R.id.club_iv_menu_dynamic_2);
            icons[2] = itemView.findViewById(R.id.club_iv_menu_dynamic_3);
            icons[3] = itemView.findViewById(R.id.club_iv_menu_dynamic_4);
        }
    }

    /**
     * Used by both titled and untitled center rows. A tap on either arrives here.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on the eight fixed shortcut targets.
     */
    public void setOnIncludeItemClickListener(OnIncludeItemClickListener onIncludeItemClickListener) {
        this.onIncludeItemClickListener = onIncludeItemClickListener;
    }

    /**
     * Receives taps on the dynamic icons, together with the icon's bean.
     */
    public void setIconItemClickListener(OnIconItemClickListener onIconItemClickListener) {
        this.onIconItemClickListener = onIconItemClickListener;
    }

    public interface OnIncludeItemClickListener {
        void onIncludeItemClick(View view, int index);
    }

    public interface OnIconItemClickListener {
        void onIconItemClick(View view, MainIconDataResultBean bean);
    }

    /**
     * The position here is the MenuIndex position of the tapped entry, not its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MenuBean.MenuItemThirdBean data);
    }
}
