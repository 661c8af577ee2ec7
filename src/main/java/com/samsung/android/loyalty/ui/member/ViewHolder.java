/*
 * Plain holder with one public field for an icon ImageView.
 */
package com.samsung.android.loyalty.ui.member;

import android.widget.ImageView;

class ViewHolder
{
    public ImageView _iconImageView;
}
