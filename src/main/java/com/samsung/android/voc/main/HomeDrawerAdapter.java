/*
 * Feeds an ExpandableListView from a list of maps, one map per top-level drawer row. A row's
 * "type" picks its look: "divider" shows only the divider view, "group" shows an expand arrow and
 * exposes the maps in its "child" list as children, and "single" and "tab" show only icon and
 * text. A row may carry a "drawerType" that selects a badge count from BadgeManager, and an
 * "order" read through getOrder. setupDrawerMap swaps in the list; until it is called the adapter
 * reports no groups.
 */
package com.samsung.android.voc.main;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.design.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.util.NumberDisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeDrawerAdapter extends BaseExpandableListAdapter {
    /**
     * Replaced wholesale by setupDrawerMap; the empty list from the constructor keeps every count
     * at zero until then.
     */
    private List<Map<String, Object>> mDrawerMap = null;
    private LayoutInflater mInflater = null;

    public HomeDrawerAdapter(Context context) {
        mDrawerMap = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setupDrawerMap(List<Map<String, Object>> drawerMap) {
        // Keeps the caller's list itself rather than a copy, so later edits to it show on the next
        // refresh; the adapter sends no change notification of its own.
        mDrawerMap = drawerMap;
    }

    @Override
    public int getGroupCount() {
        return mDrawerMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a row whose "type" is "group" and that has a "child" entry reports children; a
        // "single" row with a "child" key still reports 0.
        int childrenNum = 0;

        Map<String, Object> groupMap = mDrawerMap.get(groupPosition);

        if (groupMap != null) {
            if (groupMap.containsKey("type")
                    && groupMap.get("type").equals("group")) {

                if (groupMap.containsKey("child")) {
                    // The "child" value must be a List of maps, and each child map supplies at
                    // least "name".
                    List<Map<String, Object>> childMap = (List<Map<String, Object>>) groupMap.get("child");
                    childrenNum = childMap.size();
                }
            }
        }
        return childrenNum;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDrawerMap.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Map<String, Object> childMap = null;

        Map<String, Object> groupMap = mDrawerMap.get(groupPosition);

        if (groupMap != null) {
            if (groupMap.containsKey("type")
                    && groupMap.get("type").equals("group")) {

                if (groupMap.containsKey("child")) {
                    List<Map<String, Object>> childList = (List<Map<String, Object>>) groupMap.get("child");
                    // Follows the same rules as getChildrenCount and returns null for rows that
                    // are not groups.
                    childMap = childList.get(childPosition);
                }
            }
        }

        return childMap;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            // One layout serves both dividers and items; the switch below sets which part is
            // visible, so a recycled view can change kind.
            view = mInflater.inflate(R.layout.home_drawer_group, null);
            viewHolder.divider = view.findViewById(R.id.divider);
            viewHolder.drawerItem = (ViewGroup) view.findViewById(R.id.drawer_item);
            viewHolder.drawerArrow = (ImageView) view.findViewById(R.id.arrow);
            viewHolder.drawerIcon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.drawerText = (TextView) view.findViewById(R.id.text);
            viewHolder.newTextView = (TextView) view.findViewById(R.id.new_textview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        switch (getViewType(groupPosition)) {
        case HOME_DRAWER_VIEW_TYPE_DIVIDER:
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.drawerItem.setVisibility(View.GONE);
            break;
        case HOME_DRAWER_VIEW_TYPE_ITEM:
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.drawerItem.setVisibility(View.VISIBLE);
            Map<String, Object> groupMap = (Map<String, Object>) getGroup(groupPosition);
            if (groupMap != null) {
                String type = (String) groupMap.get("type");
                String name = (String) groupMap.get("name");
                // Every row that is not a divider must carry an Integer "icon", because it is
                // unboxed here and a missing value would throw.
                int icon = (Integer) groupMap.get("icon");
                // The badge visibility is set on every path, so a recycled row never keeps another
                // row's count.
                if (groupMap.containsKey("drawerType")) {
                    int drawerType = (Integer) groupMap.get("drawerType");
                    // drawerType picks which BadgeManager badge supplies the count, shown in
                    // locale digits; any other value hides the badge.
                    switch (drawerType) {
                    // notice and news
                    case 1:
                        if(BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.NOTICE)) {
                            int newCount = BadgeManager.getInstance().getNoticeBadgeCount();
                            viewHolder.newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(VocApplication.getVocApplication(), newCount));
                            viewHolder.newTextView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.newTextView.setVisibility(View.GONE);
                        }
                        break;
                    // setting
                    case 7:
                        if(BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.SETTING)) {
                            int newCount = BadgeManager.getInstance().getSettingBadgeCount();
                            viewHolder.newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(VocApplication.getVocApplication(), newCount));
                            viewHolder.newTextView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.newTextView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        viewHolder.newTextView.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    viewHolder.newTextView.setVisibility(View.GONE);
                }
                Drawable iconDrawable = VocApplication.getVocApplication().getDrawable(icon);
                if (iconDrawable != null) {
                    // SRC_ATOP tints the icon with the tar color, keeping the drawable's shape
                    // while replacing its color.
                    iconDrawable.setColorFilter(VocApplication.getVocApplication().getResources().getColor(com.samsung.android.community.R.color.tar), PorterDuff.Mode.SRC_ATOP);
                    viewHolder.drawerIcon.setImageDrawable(iconDrawable);
                }

                switch (type) {
                case "group":
                    viewHolder.drawerArrow.setVisibility(View.VISIBLE);
                    viewHolder.drawerText.setText(name);
                    // The arrow shows the expansion state the list passes in, collapse when
                    // expanded and expand otherwise.
                    viewHolder.drawerArrow.setImageResource(isExpanded ? R.drawable.drawer_ic_collapse : R.drawable.drawer_ic_expand);
                    break;
                case "single":
                    viewHolder.drawerArrow.setVisibility(View.GONE);
                    viewHolder.drawerText.setText(name);
                    break;
                case "tab":
                    viewHolder.drawerArrow.setVisibility(View.GONE);
                    viewHolder.drawerText.setText(name);
                    break;
                default:
                    break;
                }
            }
            break;
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            // Child rows use their own layout, so this holder fills only drawerText.
            view = mInflater.inflate(R.layout.home_drawer_child, null);
            viewHolder.drawerText = (TextView) view.findViewById(R.id.text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Map<String, Object> childMap = (Map<String, Object>) getChild(groupPosition, childPosition);
        if (childMap != null) {
            String name = (String) childMap.get("name");
            viewHolder.drawerText.setText(name);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the row's "order" value, or 0 when the key is missing or the row map is null.
     */
    public int getOrder(int groupPosition) {
        int order = 0;
        Map<String, Object> groupMap = (Map<String, Object>) getGroup(groupPosition);
        if (groupMap != null) {
            if (groupMap.containsKey("order")) {
                order = (Integer) groupMap.get("order");
            }
        }
        return order;
    }

    public static final int HOME_DRAWER_VIEW_TYPE_ITEM = 1;
    public static final int HOME_DRAWER_VIEW_TYPE_DIVIDER = 2;

    @IntDef({HOME_DRAWER_VIEW_TYPE_ITEM, HOME_DRAWER_VIEW_TYPE_DIVIDER})
    public @interface HomeDrawerViewType {
    }

    @HomeDrawerViewType
    public int getViewType(int groupPosition) {
        Map<String, Object> groupMap = (Map<String, Object>) getGroup(groupPosition);
        if(null != groupMap) {
            // Only the exact type "divider" is a divider; a null map and any other type, including
            // a missing one, count as an item.
            if(TextUtils.equals((String)groupMap.get("type"), "divider")) {
                return HOME_DRAWER_VIEW_TYPE_DIVIDER;
            }else{
                return HOME_DRAWER_VIEW_TYPE_ITEM;
            }
        }
        return HOME_DRAWER_VIEW_TYPE_ITEM;
    }

    /**
     * Holds the views found at inflation so rebinding skips findViewById; group rows fill every
     * field, child rows only drawerText.
     */
    public static class ViewHolder {
        View divider;
        ViewGroup drawerItem;
        ImageView drawerArrow;
        ImageView drawerIcon;
        TextView drawerText;
        TextView newTextView;


    }
}
