/*
 * Renders a two-level forum category list: directory rows show a name and an expand indicator, and
 * leaf rows show a name plus optional tappable label chips. The current selection comes from
 * select(), which stores a CategoryLabels and redraws; each leaf row compares its id with that
 * selection to mark its name and its pre-selected chips. Tapping a chip flips a Boolean kept in
 * the chip's view tag. The adapter then collects every chip in that row whose tag is true and
 * passes them, with the leaf's id, to the OnLabelSelected listener.
 */
package com.samsung.android.community.ui.forumchooser.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels;
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryDir;
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryLeaf;
import com.samsung.android.community.ui.forumchooser.forum.model.Node;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseTreeAdapter<CategoryDir, CategoryLeaf> {

    private Context mContext;
    private CategoryLabels mCategoryLabels;
    /**
     * When false, leaf rows never show label chips, even for leaves that have labels.
     */
    private boolean mShowLabel;
    private OnLabelSelected mLabelSelectedListener;

    public CategoryAdapter(Context c, List<Node<CategoryDir, CategoryLeaf>> nodes, boolean isNeedLabel,
        OnLabelSelected labelSelected) {
        super(nodes);
        mContext = c;
        mShowLabel = isNeedLabel;
        mLabelSelectedListener = labelSelected;

        setNodeDeviation(18);
    }

    public void setNodes(List<Node<CategoryDir, CategoryLeaf>> nodes) {
        mNodes = nodes;
        notifyDataSetChanged();
    }

    public void select(CategoryLabels categoryLabels) {
        mCategoryLabels = categoryLabels;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string when nothing is selected, so getLeafView can compare leaf ids
     * against it without a null check.
     */
    public String getSelectedCategoryId() {
        if (mCategoryLabels != null) {
            return mCategoryLabels.getCategoryId();
        } else {
            return "";
        }
    }

    /**
     * Matches by label name against the current selection only, whatever category it belongs to;
     * getLeafView also requires the category id to match.
     */
    private boolean isLabelSelected(String labelName) {
        return mCategoryLabels != null && mCategoryLabels.getLabels().contains(labelName);
    }

    @Override
    public View getLeafView(int position, View convertView, boolean isLast) {
        final Node<CategoryDir, CategoryLeaf> node = mNodes.get(position);
        // A fresh row is inflated on every call instead of reusing convertView, so the chips added
        // below start from an empty flexbox and never pile up from an earlier row.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        convertView = layoutInflater.inflate(R.layout.forum_group_child_item, null);
        View divider = convertView.findViewById(R.id.divider);
        divider.setVisibility(isLast ? View.VISIBLE : View.GONE);

        ViewHolder holder = new ViewHolder();
        holder.name = convertView.findViewById(R.id.tvHeader);
        convertView.setTag(holder);
        holder.name.setText(node.getLeaf().getName());
        boolean isSelected =
            TextUtils.equals(node.getLeaf().getId(), getSelectedCategoryId());
        if (isSelected) {
            holder.name.setSelected(true);
        } else {
            holder.name.setSelected(false);
        }

        FlexboxLayout labelFlexbox = convertView.findViewById(R.id.labelFlexbox);
        if (mShowLabel && !node.getLeaf().getLabels().isEmpty()) {
            labelFlexbox.setVisibility(View.VISIBLE);
            for (String label : node.getLeaf().getLabels()) {
                TextView labelTextView = (TextView) layoutInflater.inflate(R.layout.category_label_item,
                    labelFlexbox, false);
                labelTextView.setText(label);
                // Flipping the tag and the view's selected flag together keeps the two in step,
                // and then the whole row is reported. For example, with chips A, B and C where A
                // is on, tapping C reports A and C for this leaf's id.
                View.OnClickListener clickListener = v -> {
                    boolean original = (Boolean) v.getTag();
                    v.setTag(!original);
                    v.setSelected(!original);
                    notifyLabelList(node.getLeaf().getId(), labelFlexbox);
                };

                // A chip starts on only when this leaf is the selected category and its name is
                // among the selected labels. Every chip gets a Boolean tag here because the click
                // handler and notifyLabelList cast it.
                if (isSelected && isLabelSelected(label)) {
                    labelTextView.setTag(true);
                    labelTextView.setSelected(true);
                } else {
                    labelTextView.setTag(false);
                    labelTextView.setSelected(false);
                }
                labelTextView.setOnClickListener(clickListener);
                labelFlexbox.addView(labelTextView);
            }
        } else {
            labelFlexbox.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getDirView(int position, View convertView) {
        final Node<CategoryDir, CategoryLeaf> node = mNodes.get(position);
        convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_group_item, null);

        View divider = convertView.findViewById(R.id.divider);
        // The first row of the list has no divider above it; every other directory row has one.
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        ViewHolder holder = new ViewHolder();
        holder.indicator = convertView.findViewById(R.id.ivGroupIndicator);
        holder.name = convertView.findViewById(R.id.tvHeader);
        convertView.setTag(holder);

        if (node.getDir().isExpand()) {
            holder.indicator.setSelected(true);
        } else {
            holder.indicator.setSelected(false);
        }
        holder.name.setText(node.getDir().getName());

        return convertView;
    }

    /**
     * Does nothing without a listener. It reads the selection back from the chip tags rather than
     * keeping a separate list, so only the chips in this one row are reported.
     */
    private void notifyLabelList(String categoryId, FlexboxLayout labelGroup) {
        if (mLabelSelectedListener != null) {
            ArrayList<String> labels = new ArrayList<>();
            for (int i = 0; i < labelGroup.getChildCount(); i++) {
                View childView = labelGroup.getChildAt(i);
                boolean isSelected = (boolean) childView.getTag();
                if (isSelected) {
                    TextView textView = (TextView) childView;
                    String text = textView.getText().toString();
                    labels.add(text);
                }
            }

            mLabelSelectedListener.onLabelSelected(new CategoryLabels(categoryId, labels));
        }
    }

    private static final class ViewHolder {
        ImageView indicator;
        TextView name;
    }

    public interface OnLabelSelected {
        void onLabelSelected(CategoryLabels labelList);
    }
}
