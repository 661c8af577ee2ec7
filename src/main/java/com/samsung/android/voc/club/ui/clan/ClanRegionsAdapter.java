/*
 * Adapter whose context field ClanRegionClickListener uses to start activities.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ClanRegionsAdapter extends RecyclerView.Adapter {

    Context context;

}
