/*
 * Holds the views of the fragment_favorite layout. inflate inflates the layout, and the
 * constructor then looks up the list, the text view and the progress bar by id once, so callers
 * reach them as fields instead of searching the tree each time.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.voc.R;

/**
 * Views of fragment_favorite: the saved articles' list, its empty or error text and its loading mark.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView errorView;
    public final ProgressBar progressBar;

    private FragmentFavoriteBinding(View root) {
        this.root = root;
        // findViewById returns null rather than throwing when an id is absent, so any of these
        // fields is null if the layout lacks that view.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.errorView = root.findViewById(R.id.errorView);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFavoriteBinding(inflater.inflate(R.layout.fragment_favorite, parent, attachToParent));
    }
}
