/*
 * Each page is a full-size ImageView built in code, with no layout file. Binding has the caller's
 * Glide request manager load the path at that position into it, so loads follow the lifecycle that
 * manager belongs to.
 */
package com.samsung.android.voc.common.ui.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * The preview's pages: one image a file, fitted to the page; a tap on a page goes to the given
 * listener.
 */
public class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewPagerAdapter.PageHolder> {
    /**
     * Kept by reference: positions index the caller's list, and a null list shows no pages.
     */
    private final List<String> mFileList;
    private final View.OnClickListener mPageClickListener;
    private final RequestManager mGlideRequest;

    public PreviewPagerAdapter(Fragment fragment, List<String> fileList, View.OnClickListener pageClickListener, RequestManager glideRequest) {
        mFileList = fileList;
        mPageClickListener = pageClickListener;
        mGlideRequest = glideRequest;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // One listener serves every page; it receives the tapped ImageView as its View.
        imageView.setOnClickListener(mPageClickListener);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Loading into a recycled view replaces Glide's earlier request on it, so a reused page
        // does not end up showing the previous file.
        mGlideRequest.load(mFileList.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mFileList == null ? 0 : mFileList.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }
}
