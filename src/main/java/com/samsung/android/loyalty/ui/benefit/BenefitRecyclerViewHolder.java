/*
 * Holds the views of one row, either the divider header or a benefit item, and acts as Picasso's
 * image target. When a bitmap arrives, it stretches the image to the screen width minus the
 * parent's horizontal margins and sets the height from the bitmap's aspect ratio. Failures are
 * only logged.
 */
package com.samsung.android.loyalty.ui.benefit;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BenefitRecyclerViewHolder extends RecyclerView.ViewHolder implements Target {

    public static final String[] STRING_CACHE = new String[2];
    TextView dividerTitleView;
    ImageView listImage;
    TextView recommendTag;
    View spaceView;


    public BenefitRecyclerViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for ids the inflated layout lacks, so which fields are set
        // depends on the row type.
        dividerTitleView = (TextView) itemView.findViewById(R.id.voucher_main_divider);
        listImage = (ImageView) itemView.findViewById(R.id.benefit_list_image);
        recommendTag = (TextView) itemView.findViewById(R.id.benefit_list_recommend_text);
        spaceView = (View) itemView.findViewById(R.id.benefit_list_space);
    }

    // Repeating-key XOR over the data, used to restore the cached strings.
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    /**
     * Lazy per-index cache of log text for index 0 or 1; the arguments are ignored after the first
     * call.
     */
    private static String cachedString(int index, char[] data, char[] key) {
        String s = STRING_CACHE[index];
        if (s == null) {
            s = new String(xorDecode(data, key)).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Log.debug(cachedString(0, "".toCharArray(), new char[]{}) + getAdapterPosition());
        // Requires listImage's parent to be a RelativeLayout whose layout params are
        // MarginLayoutParams, or the casts throw.
        RelativeLayout parent = ((RelativeLayout) listImage.getParent());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)parent.getLayoutParams();
        // Example: a screen width of 1080 with 30 px side margins gives width 1020, and a 720x360
        // bitmap then gets height 1020*360/720 = 510. Multiplying before dividing keeps integer
        // precision.
        int width = (DeviceUtil.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin);
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        ViewGroup.LayoutParams params = listImage.getLayoutParams();
        params.height = height;
        listImage.setLayoutParams(params);
        // The bitmap is set after the view is resized, so it shows at the computed height.
        listImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        Log.debug(cachedString(1, "".toCharArray(), new char[]{}));
    }

    /**
     * No placeholder is shown while the image loads.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
