/*
 * Shows a full-screen guide of three images in a ViewPager, with a button that ends the guide. The
 * button is visible only on the last page. Tapping it stores false under IS_FRIST_LOGIN in shared
 * preferences and dismisses the dialog. The dismiss listener passed to the constructor is attached
 * to the dialog while the view is built, before show() is called.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

public class GuideDialog implements View.OnClickListener {
    private FragmentActivity activity;
    private FullScreenDialog dialog;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Preference key written by the finish button; the spelling is part of the stored key, so
     * renaming it changes which value is read.
     */
    public static final String IS_FRIST_LOGIN = "IS_FRIST_LOGIN";

    private View rootView;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private GuidePagerAdapter mAdapter;
    /**
     * The page count comes from this array, but onPageSelected checks the literal 2, which is the
     * last index only while there are three images.
     */
    private int[] imgsId = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

    private Button button;

    public GuideDialog(FragmentActivity activity, DialogInterface.OnDismissListener listener) {

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.mOnDismissListener = listener;
        initView();

    }

    public FragmentActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void initView() {

        // Clears the host activity's window background, not the dialog's.
        activity.getWindow().setBackgroundDrawable(null);

        dialog = new FullScreenDialog();

        rootView = inflater.inflate(R.layout.club_activity_guide, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        button = (Button) rootView.findViewById(R.id.button);
        button.setOnClickListener(this);
        // A limit of 3 with three pages keeps every page alive once created, so swiping back does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        dialog.setOnDismissListener(this.mOnDismissListener);
        mAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the button is only shown on the last guide page
                button.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // Storing false marks the guide as seen, then the dialog is dismissed, which fires the
            // listener given to the constructor.
            SharedPreferencesUtils.saveBoolean(activity, IS_FRIST_LOGIN, false);
            dismiss();
        }
    }

    public void show() {
        dialog.show(activity, rootView);
    }

    /**
     * An inner class rather than a static one, so it can read imgsId and activity from the dialog.
     */
    public class GuidePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return imgsId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as returned from instantiateItem, so the
            // view and its key are the same object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned.
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imgView = new ImageView(activity);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(activity).load(imgsId[position]).into(imgView);
            imgView.setImageResource(imgsId[position]);
            // The view is added to the pager and also returned as its key, which is what
            // isViewFromObject expects.
            container.addView(imgView);

            return imgView;
        }

    }


}
