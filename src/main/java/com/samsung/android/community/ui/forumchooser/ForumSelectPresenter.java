/*
 * Fills an expandable list of forums and reports taps to Observable observers as Bundles. With an
 * empty meta the groups are BOARD's children, optionally led by a Recommended and an All group;
 * with a meta, the list is the single path from the top down to that category. ForumAdapter may
 * insert an "All" row at index 0 of a group, so adapter child positions can be one higher than
 * indexes into the category's child list. Only one group stays expanded at a time, and expand()
 * opens the group and row that lie on a target category's path.
 */
package com.samsung.android.community.ui.forumchooser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.CategoryVO;
import com.samsung.android.community.ui.Category;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.Observable;

public class ForumSelectPresenter extends Observable {
    private final boolean mAddRecommend;
    private ViewGroup mView;
    private CustomExpandableListView mListView;
    private ForumAdapter mAdapter;
    private boolean mAddAll = true;
    /**
     * Position of the last expanded group, -1 until the first expansion; used to collapse it when
     * another opens.
     */
    private int mPrevGroupPosition = -1;
    private String mMeta;
    // 목록 앞에 추가된 항목(Recommended, All) 수
    private int mExtraItemCount = 0;

    public ForumSelectPresenter(ViewGroup view, String meta, boolean addAll, boolean addRecommend) {
        mView = view;
        mMeta = meta;
        mAddAll = addAll;
        mAddRecommend = addRecommend;
        // Any exception while loading is only logged, leaving the list unset.
        try {
            if (TextUtils.isEmpty(meta)) {
                loadForums();
            } else {
                loadSubForums();
            }
        } catch (Exception e) {
            Log.error(e);
        }
    }

    // meta 를 이용해서 cat을 구하고, 최상위까지 cat 의 경로만 담은 트리를 만들어 채운다.
    private void loadSubForums() {
        // Walks up from the meta category, wrapping each level in a new Category built from the
        // parent's VO that holds only the path below it. Example: for top, A, B with meta B, the
        // result is new top holding new A holding the real B, and the groups are [new A]. If B's
        // parent is the top itself the loop never runs and the groups are [B].
        Category cat = CategoryManager.getInstance().getCategory(mMeta);
        Category top = new Category(cat.getParent().getVO());
        top.putChild(cat);
        cat = cat.getParent();
        while (cat.getParent() != null) {
            Category newTop = new Category(cat.getParent().getVO());
            newTop.putChild(top);
            cat = cat.getParent();
            top = newTop;
        }
        initListView(top.getChildList());
        // The path always yields one group, so it is opened right away.
        mListView.expandGroup(0);
    }

    // BOARD 하위 forum 리스트로 채운다.
    private void loadForums() {
        // mMeta is overwritten so the rest of the class sees BOARD as the source.
        mMeta = "BOARD";
        ArrayList<Category> list = new ArrayList<>();
        Category cat = CategoryManager.getInstance().getCategory(mMeta);
        if (mAddRecommend) {
            list.add(new Category(CategoryVO.getRecommendVO()));
            // mExtraItemCount counts leading synthetic groups; hasChildAll and getGroupView use it
            // to tell them from real forums. With both flags set it is 2: position 0 is
            // Recommended, 1 is All, and real forums start at 2.
            mExtraItemCount++;
        }
        if (mAddAll) {
            list.add(new Category(cat.getVO()));
            mExtraItemCount++;
        }
        list.addAll(cat.getChildList());
        initListView(list);
    }

    private void initListView(ArrayList<Category> list) {
        mListView = (CustomExpandableListView) mView.findViewById(R.id.expandableListView);
        mListView.setExpanded(true);
        mAdapter = new ForumAdapter(list);
        mListView.setAdapter(mAdapter);

        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previous group keeps at most one group open; re-expanding the
                // same group only logs.
                if (mPrevGroupPosition != -1) {
                    if (groupPosition != mPrevGroupPosition) {
                        mListView.collapseGroup(mPrevGroupPosition);
                    } else {
                        Log.debug("onGroupExpand - re-opened same forum");
                    }
                }
                mPrevGroupPosition = groupPosition;
            }
        });

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Child -1 marks the group itself; getGroupView highlights it only when the group
                // has no children.
                mAdapter.setSelected(groupPosition, -1);

                Bundle bundle = new Bundle();
                bundle.putInt("type", -1);
                bundle.putInt("categoryId", (Integer) v.getTag(R.id.category_id));
                bundle.putBoolean("isAll", (Boolean) v.getTag(R.id.is_all));
                bundle.putBoolean("soloGroup", (Boolean) v.getTag(R.id.soloGroup));
                // The isExpanded tag holds the inverse of the state at the last draw, so this is
                // true when the tap is about to expand the group.
                bundle.putBoolean("isSelected", (Boolean) v.getTag(R.id.isExpanded));
                setChanged();
                notifyObservers(bundle);
                // Returning false lets the list do its default expand or collapse after observers
                // are notified.
                return false;
            }
        });

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                mAdapter.setSelected(groupPosition, childPosition);

                Bundle bundle = new Bundle();
                // Type -2 marks a child tap, against -1 for a group tap; both carry the tags set
                // in getChildView or getGroupView.
                bundle.putInt("type", -2);
                bundle.putInt("categoryId", (Integer) v.getTag(R.id.category_id));
                bundle.putBoolean("isAll", (Boolean) v.getTag(R.id.is_all));
                setChanged();
                notifyObservers(bundle);
                return false;
            }
        });
    }

    private class ForumAdapter extends BaseExpandableListAdapter {
        private final ArrayList<Category> mList;
        /**
         * Built from the outer mView, which the constructor sets before initListView creates the
         * adapter.
         */
        LayoutInflater li = LayoutInflater.from(mView.getContext());
        /**
         * -1 means nothing selected; a group with child -1 means the group row itself is selected.
         */
        int mSelectedGroup = -1;
        int mSelectedChild = -1;

        public ForumAdapter(ArrayList<Category> childList) {
            mList = childList;
        }

        @Override
        public int getGroupCount() {
            return mList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int childSize = mList.get(groupPosition).getChildList().size();
            // Example: a real group with 3 children and mAddAll set shows 4 rows, row 0 being All.
            int extra = hasChildAll(groupPosition) ? 1: 0;
            return childSize + extra;
        }

        /**
         * Synthetic groups never get an All row, and a real group gets one only when it has more
         * than one child, so a single child appears alone.
         */
        private boolean hasChildAll(int groupPosition) {
            if (!mAddAll) {
                return false;
            }
            if (groupPosition < mExtraItemCount) {
                return false;
            }
            return mList.get(groupPosition).getChildList().size() > 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mList.get(groupPosition).getChildList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and ids are declared unstable.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = li.inflate(R.layout.forum_group_item, parent, false);
            }
            // Stores the inverse of the current expanded state; onGroupClick reads it as
            // "isSelected".
            convertView.setTag(R.id.isExpanded, !isExpanded);
            // Recommended is always position 0 when enabled, so the All check below lands on
            // position 1 with both flags, or 0 with only All. In meta mode mExtraItemCount is 0
            // and neither synthetic branch can apply.
            if (mAddRecommend && groupPosition == 0) {
                convertView.findViewById(R.id.tvHeader).setSelected(isExpanded);
                ((TextView)convertView.findViewById(R.id.tvHeader)).setText(R.string.recommended_opt);
                convertView.setTag(R.id.category_id, mList.get(groupPosition).getVO().id);
                convertView.setTag(R.id.is_all, true);
                convertView.setTag(R.id.soloGroup, false);
                convertView.findViewById(R.id.ivGroupIndicator).setVisibility(View.GONE);
            } else if (mAddAll && groupPosition < mExtraItemCount) {
                convertView.findViewById(R.id.tvHeader).setSelected(isExpanded);
                ((TextView)convertView.findViewById(R.id.tvHeader)).setText(R.string.communityForumCategoryAll);
                convertView.setTag(R.id.category_id, mList.get(groupPosition).getVO().id);
                convertView.setTag(R.id.is_all, true);
                convertView.setTag(R.id.soloGroup, false);
                convertView.findViewById(R.id.ivGroupIndicator).setVisibility(View.GONE);
            } else {
                // A childless forum is drawn as a solo group: it counts as all, has no indicator
                // and selects itself on tap.
                if (mList.get(groupPosition).getChildList().size() == 0) {
                    ((TextView) convertView.findViewById(R.id.tvHeader)).setText(mList.get(groupPosition).getVO().name);
                    convertView.setTag(R.id.category_id, mList.get(groupPosition).getVO().id);
                    convertView.setTag(R.id.is_all, true);
                    convertView.setTag(R.id.soloGroup, true);
                    convertView.findViewById(R.id.ivGroupIndicator).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.tvHeader).setSelected(false);
                    ((TextView) convertView.findViewById(R.id.tvHeader)).setText(mList.get(groupPosition).getVO().name);
                    convertView.setTag(R.id.category_id, mList.get(groupPosition).getVO().id);
                    convertView.setTag(R.id.is_all, false);
                    convertView.setTag(R.id.soloGroup, false);
                    convertView.findViewById(R.id.ivGroupIndicator).setVisibility(View.VISIBLE);
                }
            }

            convertView.findViewById(R.id.ivGroupIndicator).setSelected(isExpanded);
            // The accent colour applies only to a selected group with no children; headers of
            // groups with children keep the normal colour.
            if (groupPosition == mSelectedGroup && mList.get(groupPosition).getChildList().size() == 0) {
                ((TextView) convertView.findViewById(R.id.tvHeader)).setTextColor(mView.getContext().getResources().getColor(R.color.communityColorAccent));
            } else {
                ((TextView) convertView.findViewById(R.id.tvHeader)).setTextColor(mView.getContext().getResources().getColor(R.color.communityItemTitle));
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = li.inflate(R.layout.forum_child_item, parent, false);
            }

            if (hasChildAll(groupPosition) && childPosition == 0) {
                ((TextView) convertView).setText(R.string.communityForumCategoryAll);
                // The All row carries the group's own id with is_all true, so observers get the
                // whole forum.
                convertView.setTag(R.id.category_id, mList.get(groupPosition).getVO().id);
                convertView.setTag(R.id.is_all, true);
            } else {
                // The row position is shifted back past the All row. Example: with All, row 2 maps
                // to child list index 1.
                int adjust = hasChildAll(groupPosition) ? 1 : 0;
                ((TextView) convertView).setText(getChildVO(groupPosition, childPosition - adjust).name);
                convertView.setTag(R.id.category_id, getChildVO(groupPosition, childPosition - adjust).id);
                convertView.setTag(R.id.is_all, false);
            }
            if (groupPosition == mSelectedGroup && childPosition == mSelectedChild) {
                ((TextView) convertView).setTextColor(mView.getContext().getResources().getColor(R.color.communityColorAccent));
            } else {
                ((TextView) convertView).setTextColor(mView.getContext().getResources().getColor(R.color.communityItemTitle));
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public int findGroup(int groupId) {
            // Linear search by VO id returning the group position, or -1 when none matches.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getVO().id == groupId) {
                    return i;
                }
            }
            return -1;
        }

        public int findChild(int groupIndex, int childId) {
            ArrayList<Category> childList = mList.get(groupIndex).getChildList();
            // The match is returned as an adapter row position, shifted by one when the group has
            // more than one child and mAddAll is set. Example: child list index 0 in a 3-child
            // group becomes row 1.
            boolean hasAll = childList.size() > 1;
            for (int i = 0; i < childList.size(); i++) {
                if (childList.get(i).getVO().id == childId) {
                    return i + ((hasAll && mAddAll) ? 1 : 0);
                }
            }
            return -1;
        }

        public void setSelected(int groupPosition, int childPosition) {
            mSelectedChild = childPosition;
            mSelectedGroup = groupPosition;
            // Redraws the rows so the accent colour follows the new selection.
            notifyDataSetChanged();
        }

        private CategoryVO getChildVO(int groupPosition, int childPosition) {
            return mList.get(groupPosition).getChildList().get(childPosition).getVO();
        }
    }

    /**
     * Returns the child category id when a child row was selected, and -1 otherwise, including
     * when the target is a group or is not found.
     */
    public int expand(int targetId) {
        Category cat = CategoryManager.getInstance().getCategory(targetId);
        ArrayList<Category> list = new ArrayList<>();
        // Builds the path root-first by walking parents. Example: top, A, B gives [top, A, B].
        while (cat != null) {
            list.add(0, cat);
            cat = cat.getParent();
        }

        // A path of one entry is the root itself, which no group represents.
        if (list.size() <= 1) {
            return -1;
        }
        // list[1] is the group category, list[2] the child category
        int group = mAdapter.findGroup(list.get(1).getVO().id);
        if (group == -1) {
            return -1;
        }
        // A two-entry path means the target is a group: open it and select its All row if it has
        // one, or else the group itself.
        if (list.size() == 2) {
            mListView.expandGroup(group);
            if (mAddAll) {
                mAdapter.setSelected(group, mAdapter.hasChildAll(group) ? 0 : -1);
            }
            return -1;
        }

        // Levels below list[2] are ignored; only the second-level child is located and selected.
        int child = mAdapter.findChild(group, list.get(2).getVO().id);
        if (child == -1) {
            return -1;
        }
        mListView.expandGroup(group);
        mAdapter.setSelected(group, child);
        return list.get(2).getVO().id;
    }


}
