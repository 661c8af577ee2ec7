package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for android.arch.paging's PagedListAdapter: shows the submitted PagedList, grows as its pages arrive,
 * and reading an item lets the list load the next page.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private PagedList<T> currentList;
    private final PagedList.Callback callback = (position, count) -> notifyItemRangeInserted(position, count);

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        if (currentList != null) {
            currentList.removeCallback(callback);
        }
        currentList = pagedList;
        if (pagedList != null) {
            pagedList.addCallback(callback);
        }
        notifyDataSetChanged();
    }

    protected T getItem(int position) {
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
