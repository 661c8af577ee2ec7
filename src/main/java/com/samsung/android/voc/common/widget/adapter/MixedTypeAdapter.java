/*
 * A RecyclerView adapter whose rows are data-binding layouts of several view types. For each
 * position, getItemViewType asks the type checker for the item's type. onCreateViewHolder asks the
 * creator for a binding of that type, and onBindViewHolder sets the item into the binding under
 * mVariableId. The item list changes only through diffUpdate and clear.
 */
package com.samsung.android.voc.common.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of rows of several view types: the type checker picks each item's type, the
 * creator makes the row's binding, and the item is bound to the row under the variable id.
 */
public class MixedTypeAdapter<T> extends RecyclerView.Adapter<MixedTypeAdapter.BindingHolder> {
    /**
     * The adapter's own list. The constructor copies the caller's items into it, so later edits to
     * that list do not reach the adapter.
     */
    private final List<T> mItems = new ArrayList<>();
    private final int mVariableId;
    private final ViewTypeChecker<T> mTypeChecker;
    private final ViewSpanSizeChecker<T> mSpanSizeChecker;
    private final ViewDataCreator mCreator;

    public MixedTypeAdapter(List<T> items, int variableId, ViewTypeChecker<T> typeChecker,
                            ViewSpanSizeChecker<T> spanSizeChecker, ViewDataCreator creator) {
        mItems.addAll(items);
        mVariableId = variableId;
        mTypeChecker = typeChecker;
        mSpanSizeChecker = spanSizeChecker;
        mCreator = creator;
    }

    /** Replaces the items and tells the list the changes the callback finds. */
    public void diffUpdate(List<T> newItems, DiffUtil.Callback callback) {
        // The diff is computed before the list is replaced. The caller's callback must therefore
        // compare the items still held against newItems.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        mItems.clear();
        mItems.addAll(newItems);
        // Updates are dispatched only after the swap, so the positions RecyclerView is told about
        // agree with the new getItemCount.
        result.dispatchUpdatesTo(this);
    }

    public List<T> getDataList() {
        // Returns a copy, so callers can change it without the adapter noticing.
        return new ArrayList<>(mItems);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position out of range yields null, and both the type checker and the bound variable
        // can then receive null.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypeChecker.viewTypeCheck(getItem(position));
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(mCreator.create(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        holder.binding.setVariable(mVariableId, getItem(position));
        // Applies the binding now rather than on the next frame, so the row is measured with the
        // item's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
