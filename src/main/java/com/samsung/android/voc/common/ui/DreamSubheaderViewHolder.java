/*
 * Holds the title TextView of a subheader row, looked up once by R.id.subheader_title when the
 * holder is built, so binding code can set its text directly.
 */
package com.samsung.android.voc.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.R;

public class DreamSubheaderViewHolder extends RecyclerView.ViewHolder {

    public TextView dreamSubheaderTitle;

    public DreamSubheaderViewHolder(@NonNull View itemView) {
        super(itemView);
        dreamSubheaderTitle = itemView.findViewById(R.id.subheader_title);
    }
}
