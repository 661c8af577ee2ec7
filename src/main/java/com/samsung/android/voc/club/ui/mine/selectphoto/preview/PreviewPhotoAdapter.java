/*
 * Shows the picked images as a horizontal thumbnail strip and reports taps back to the preview
 * screen. Each bind loads the thumbnail, draws the focus border and picked overlay from the
 * Image's flags, and subscribes throttled click streams: tapping the cell calls onFocus and
 * tapping its select area calls onDelete, both with the bound position. The owner swaps items and
 * calls refreshAll to rebind after changing flags or the list.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.setting.DisposableLogHelper;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import com.samsung.android.voc.club.utils.ImageUtils;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PreviewPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly so the adapter does not keep the activity alive; binding dereferences it and
     * needs the activity to still exist.
     */
    public final WeakReference<Activity> activityRef;

    public ArrayList<Image> items;
    public final PreviewPhotoItemClick itemClick;
    /**
     * The latest click subscription made in onBindViewHolder; the activity disposes it in
     * onDestroy.
     */
    public LambdaObserver disposable;

    public PreviewPhotoAdapter(Activity activity, ArrayList<Image> data, PreviewPhotoItemClick itemClick) {
        super();

        // Ids come from getItemId, so RecyclerView can match items across refreshes.
        setHasStableIds(true);

        this.activityRef = new WeakReference<>(activity);
        this.items = data;
        this.itemClick = itemClick;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Uses the Image's hashCode, or the position for a null entry; images with equal hash
        // codes get equal ids.
        return items.get(position) != null ? items.get(position).hashCode() : position;
    }


    // Rebind every item
    public final void refreshAll() {
        // Marks every current item changed but reports no insertions or removals; onDelete calls
        // notifyItemRemoved first for that.
        notifyItemRangeChanged(0, items.size());
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ItemHolder vh = (ItemHolder) holder;

        Image image = items.get(i);

        ImageUtils.load(activityRef.get(), items.get(i).getLocalPath(), vh.photo);

        // Captured at bind time, so after items shift the handlers keep the old index until the
        // next rebind.
        int position = i;
        // throttleFirst passes the first tap and drops further taps within the next second.
        disposable = (LambdaObserver) RxView.clicks(vh.container).throttleFirst(1, TimeUnit.SECONDS, Schedulers.computation()).subscribe((Object o) -> {
                    itemClick.onFocus(position);
                });


        disposable = (LambdaObserver) RxView.clicks(vh.selectArea).throttleFirst(1, TimeUnit.SECONDS, Schedulers.computation()).subscribe((Object o) -> {
                    itemClick.onDelete(position);
                });

        Drawable bgDrawable;
        // Focused thumbnails get the selected border, all others the plain one.
        if (image.isFocus()) {// focused
            bgDrawable = activityRef.get().getResources().getDrawable(R.drawable.shape_rect_photo_selected);
        } else {
            bgDrawable = activityRef.get().getResources().getDrawable(R.drawable.shape_rect_photo_not_selected);
        }
        vh.container.setBackground(bgDrawable);

        int colorDrawableRes;
        // Picked images get the picked overlay color, others the default.
        if (image.isSelected()) {// selected
            colorDrawableRes = activityRef.get().getResources().getColor(
                    R.color.select_pic_bg);
        } else {
            colorDrawableRes = activityRef.get().getResources().getColor(
                    R.color.select_pic_bg_default);
        }
        vh.overlay.setBackgroundColor(colorDrawableRes);

        StringBuilder builder = new StringBuilder("Disposable: ");
        // Logs the latest subscription under this adapter's name.
        DisposableLogHelper.logDisposable(disposable, builder, "PreviewPhotoAdapter");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preview_photo, viewGroup, false);
        return new ItemHolder(view);
    }


    /**
     * Caches the four views each bind needs, looked up once per inflated row.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final ImageView overlay;
        public final FrameLayout selectArea;
        public final FrameLayout container;

        public ItemHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.img);
            overlay = view.findViewById(R.id.iv_overlay);
            selectArea = view.findViewById(R.id.iv_select_area);
            container = view.findViewById(R.id.item_rect_fl);
        }
    }

    /**
     * Positions passed to both callbacks are indexes into items at the time the row was bound.
     */
    public interface PreviewPhotoItemClick {
        void onDelete(int position);

        void onFocus(int position);
    }

}
