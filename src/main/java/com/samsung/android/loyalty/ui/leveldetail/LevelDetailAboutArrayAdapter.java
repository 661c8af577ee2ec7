/*
 * Binds membership level descriptions to list rows, choosing one of three row layouts for each
 * item from its description type. Items are kept in the adapter's own list, which getCount and
 * getItem read, so what is shown comes from the add methods. getView inflates the layout and fills
 * in a title, text or remote image. It styles the title and description background by matching the
 * level name against three localized level strings. Image rows load through Picasso with a
 * transformation that widens narrow images to 320dp, using the density helpers at the bottom.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class LevelDetailAboutArrayAdapter extends ArrayAdapter<LevelDescVO> {
    /**
     * Backing list read by getCount, getItem and getView; the single-item add appends here as well
     * as to the superclass.
     */
    private final List<LevelDescVO> mLevelAboutList = new ArrayList<>();
    private Context mContext;

    public LevelDetailAboutArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.mContext = context;
    }

    /**
     * Replaces the contents: clearAll empties the backing list and notifies first, then each
     * element goes through the single-item add. An empty list leaves the adapter with zero rows,
     * and a null list throws a NullPointerException in the loop.
     */
    public void add(List<LevelDescVO> list) {
        clearAll();

        for(LevelDescVO levelDescVO : list) {
            this.add(levelDescVO);
        }

    }

    @Override
    public void add(LevelDescVO levelDescVO) {
        this.mLevelAboutList.add(levelDescVO);
        // ArrayAdapter.add also notifies observers by default, so each appended item triggers a
        // refresh.
        super.add(levelDescVO);
    }

    private void clearAll() {
        this.mLevelAboutList.clear();
        // Notifying here lets the list view redraw with zero rows before the refill begins.
        this.notifyDataSetChanged();
    }

    public Bitmap decodeToBitmap(byte[] decodedByte) {
        // Decodes the whole array from offset 0; BitmapFactory returns null when the bytes are not
        // a decodable image.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public int getCount() {
        // The count comes from the backing list, so it always agrees with getItem.
        return this.mLevelAboutList.size();
    }

    @Override
    public LevelDescVO getItem(int position) {
        return this.mLevelAboutList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        LevelDescVO levelDescVO = this.getItem(position);
        String type = levelDescVO.getDescriptionType();
        final View row;
        // The first matching type comparison picks the layout. A type that matches none logs an
        // error and gets a blank View, which none of the binding branches below touch. A null type
        // throws here.
        if(type.equals("")) {
            row = ((LayoutInflater)this.mContext.getSystemService("")).inflate(R.layout.level_detail_about_row_text, parent,false);
        } else if(levelDescVO.getDescriptionType().equals("")) {
            row = ((LayoutInflater)this.mContext.getSystemService("")).inflate( R.layout.level_detail_about_row_image,parent,false);
        } else if(levelDescVO.getDescriptionType().equals("")) {
            row = ((LayoutInflater)this.mContext.getSystemService("")).inflate(R.layout.level_detail_about_row_end_text, parent,false);
        } else {
            Log.error("");
            row = new View(this.mContext);
        }

        if(row != null) {
            // Returning true consumes every touch, so the row's own touch handling, such as press
            // states and clicks, never runs.
            row.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        // Binding repeats the same comparisons in the same order, so each branch looks up views
        // that exist in the layout inflated above.
        if(type.equals("")) {
            TextView name = (TextView)row.findViewById(R.id.levelAboutLevelTitle);
            TextView description = (TextView)row.findViewById(R.id.levelAboutLevelText);

            LinearLayout descriptionContainer = (LinearLayout)row.findViewById(R.id.levelAboutDescContainer);
            LinearLayout textContainer = (LinearLayout)row.findViewById(R.id.levelAboutRowTextRoot);
            textContainer.setBackgroundResource(R.drawable.level_table_bg);
            String levelName = levelDescVO.getLevelName();
            Log.debug("" + levelName);
            name.setText(levelName);
            // The level name is compared with localized string resources. A name matching none
            // keeps the layout's default title color and background and only logs an error.
            if(levelName.equals(this.mContext.getString(R.string.levelAmbassador))) {
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitleAmba));
                descriptionContainer.setBackgroundResource(R.drawable.level_table_ambassador_bg);
                Log.debug("");
            } else if(levelName.equals(this.mContext.getString(R.string.levelPremium))) {
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitlePrem));
                descriptionContainer.setBackgroundResource(R.drawable.level_table_premium_bg);
                Log.debug("");
            } else if(levelName.equals(this.mContext.getString(R.string.levelNormal))) {
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitleNorm));
                descriptionContainer.setBackgroundResource(R.drawable.level_table_normal_bg);
                Log.debug("");
            } else {
                Log.error("");
            }

            String descStr = levelDescVO.getDescription();
            description.setText(descStr);
        } else if(levelDescVO.getDescriptionType().equals("")) {
            TextView name = (TextView)row.findViewById(R.id.levelAboutLevelTitle);
            ImageView imageImageView = (ImageView)row.findViewById(R.id.levelAboutLevelImage);
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    Log.debug(String.valueOf(pixelsToDp(source.getWidth())));
                    // Images narrower than 320dp are scaled up to 320dp wide, keeping the aspect ratio
                    if(pixelsToDp(source.getWidth()) >= 320.0F) {
                        return source;
                    } else {
                        // Worked example: at 480 dpi (factor 3), a 600x300 px source is 200dp
                        // wide, so the ratio is 0.5 and the target becomes 960x480 px.
                        double aspectRatio = (double)source.getHeight() / (double)source.getWidth();
                        Log.debug(String.valueOf(source.getHeight()) + "" + source.getWidth());
                        Log.debug(String.valueOf(aspectRatio));
                        Log.debug(String.valueOf(dpToPixel(320.0F)));
                        int targetHeight = (int)(dpToPixel(320.0F) * aspectRatio);
                        Bitmap result = Bitmap.createScaledBitmap(source, (int)dpToPixel(320.0F), targetHeight, false);
                        // createScaledBitmap can hand back the source itself. The source is
                        // recycled only when a new bitmap replaces it, as Picasso expects of a
                        // transformation that returns a new bitmap.
                        if(result != source) {
                            Log.debug("");
                            source.recycle();
                        }

                        return result;
                    }
                }

                @Override
                public String key() {
                    return "";
                }
            };
            // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of it, so
            // every bind fetches and transforms the image anew.
            Picasso.with(this.mContext).load(levelDescVO.getDescriptionImageUrl()).transform(transformation).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageImageView);
            LinearLayout descriptionContainer = (LinearLayout)row.findViewById(R.id.levelAboutDescContainer);
            LinearLayout textContainer = (LinearLayout)row.findViewById(R.id.levelAboutRowImgRoot);
            textContainer.setBackgroundResource(R.drawable.level_table_bg);
            String levelName = levelDescVO.getLevelName();
            name.setText(levelName);
            // Same level-name styling as the text rows, applied to the image row's title and
            // description container.
            if(levelName.equals(this.mContext.getString(R.string.levelAmbassador))) {
                descriptionContainer.setBackgroundResource(R.drawable.level_table_ambassador_bg);
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitleAmba));
            } else if(levelName.equals(this.mContext.getString(R.string.levelPremium))) {
                descriptionContainer.setBackgroundResource(R.drawable.level_table_premium_bg);
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitlePrem));
            } else if(levelName.equals(this.mContext.getString(R.string.levelNormal))) {
                descriptionContainer.setBackgroundResource(R.drawable.level_table_normal_bg);
                name.setTextColor(ContextCompat.getColor(this.mContext, R.color.levelAboutTitleNorm));
            } else {
                Log.error("");
            }
        } else if(levelDescVO.getDescriptionType().equals(""))
        {
            // End-text rows carry only the description text, with no title or level styling.
            TextView description = (TextView)row.findViewById(R.id.levelAboutLevelInfo);
            String descStr = levelDescVO.getDescription();
            description.setText(descStr);
        }

        rowView = row;
        return rowView;
    }

    private static float dpToPixel(float dp) {
        // Reads display metrics from the application context held by CommonData, not from the
        // adapter's context.
        Resources resources = CommonData.getInstance().getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts with densityDpi/160; at 480 dpi the factor is 3, so 320dp gives 960 px.
        float px = dp * ((float)metrics.densityDpi / 160.0F);
        return px;
    }

    private static float pixelsToDp(float px) {
        Resources resources = CommonData.getInstance().getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of dpToPixel; at 480 dpi, 600 px gives 200dp.
        float dp = px / ((float)metrics.densityDpi / 160.0F);
        return dp;
    }

    /**
     * Public ten-slot table, filled once by the static initializer when the class loads.
     */
    public static final String[] stringCache = new String[10];

    static {
        stringCache[0] = "".intern();
        stringCache[1] = "".intern();
        stringCache[2] = "".intern();
        stringCache[3] = "".intern();
        stringCache[4] = "".intern();
        stringCache[5] = "".intern();
        stringCache[6] = "".intern();
        stringCache[7] = "".intern();
        stringCache[8] = "".intern();
        stringCache[9] = "".intern();
    }

    // XORs the characters in place, cycling through the key
    static char[] xorChars(char[] charsToXor, char[] xorCode) {
        // Modifies and returns the same array. The key index wraps to zero after the last key
        // char, so five chars with a two-char key use key positions 0,1,0,1,0. An empty key with
        // non-empty input throws ArrayIndexOutOfBoundsException.
        int codeLen = xorCode.length;
        int length = charsToXor.length;

        for(int i = 0, j = 0;i<length;i++) {
            charsToXor[i] ^= xorCode[j++];
            if(j >= codeLen)
                j = 0;
        }

        return charsToXor;
    }
}
