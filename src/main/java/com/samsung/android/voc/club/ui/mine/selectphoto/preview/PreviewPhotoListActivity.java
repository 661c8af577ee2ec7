/*
 * Shows a full-screen swipeable pager of images above a horizontal thumbnail strip, where the user
 * ticks or unticks each image and then confirms or backs out. The list comes from the ViewModel
 * when it survives recreation, otherwise from the launching intent's extras. One list object is
 * shared by the pager, the thumbnail adapter and the ViewModel, so selection and focus flags set
 * on an Image show in both views after a refresh. Pager swipes and thumbnail taps both go through
 * focusItem, which leaves exactly one item focused. initData uses mAdapter and mRv, so initView
 * must have run first.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.mine.photo.PhotoView;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePlayer;
import com.samsung.android.voc.club.ui.msg.MsgPresenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PreviewPhotoListActivity extends BaseMvpActivity implements PreviewPhotoAdapter.PreviewPhotoItemClick {
    /**
     * Replaced wholesale in initData, which is why the adapter's items field is reassigned rather
     * than relying on the list passed to its constructor.
     */
    public ArrayList<Image> mPreviewList = new ArrayList<>();
    private FrameLayout mToolbar;
    private LinearLayout mLlBottom;
    private ImageView mIvSelect;
    private ImageView mIvBack;
    private TextView mTvConfirm;
    private ViewPager mPager;
    private RecyclerView mRv;
    private PreviewPhotoAdapter mAdapter;
    private PreviewPhotoListViewModel viewModel;

    /**
     * Index of the page on screen; mirrored into the ViewModel so a recreated activity can restore
     * it.
     */
    private int currentPos = 0;
    /**
     * Upper limit shown in the confirm label, read from the intent extra
     * "key_img_can_select_count" or restored from the ViewModel.
     */
    private int canSelectCount = 0;
    private Disposable mDisposable;
    private final static String TAG = PreviewPhotoListActivity.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_photo_list_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        mPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void initData() {
        // The ViewModel outlives configuration changes, so a non-empty images list means the
        // activity is being recreated and the intent is not read again.
        viewModel = ViewModelProviders.of(this).get(PreviewPhotoListViewModel.class);
        if (null != viewModel.images && !viewModel.images.isEmpty()) {
            mPreviewList = viewModel.images;
            currentPos = viewModel.currentPos;
            mAdapter.items = mPreviewList;
            mAdapter.refreshAll();
            mRv.setVisibility(View.VISIBLE);
            // currentPos was restored just above and indexes the restored list; an index past its
            // end would throw here.
            mIvSelect.setSelected(mPreviewList.get(currentPos).isSelected());
            canSelectCount = viewModel.canSelectCount;
            updateBtn();
        } else if (null != getIntent() && null != getIntent().getExtras() && null != getIntent().getExtras().get("img_preview_list")) {
            Intent intent = getIntent();
            canSelectCount = intent.getIntExtra("key_img_can_select_count", 0);
            viewModel.canSelectCount = canSelectCount;
            mPreviewList = (ArrayList<Image>) intent.getExtras().get("img_preview_list");
            if (mPreviewList != null && !mPreviewList.isEmpty()) {
                mRv.setVisibility(View.VISIBLE);
                // currentPos is still 0 on first start, so the first thumbnail is the focused one.
                mPreviewList.get(currentPos).setFocus(true);
                mAdapter.items = mPreviewList;
                mAdapter.refreshAll();
                mIvSelect.setSelected(mPreviewList.get(0).isSelected());
                // Stored so that a later recreation takes the restore branch.
                viewModel.images = mPreviewList;
            } else {
                mRv.setVisibility(View.GONE);
                // Swapped for an empty list so the later size() calls in updateBtn and the pager
                // adapter do not hit null.
                mPreviewList = new ArrayList<>();
            }
            updateBtn();
        }

        // Built after the list is settled because the pager adapter reads mPreviewList on every
        // call.
        initViewPager();
    }

    @Override
    public void initListener() {
        initRxBus();
        mIvBack.setOnClickListener(view -> {
            finishWithResult(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mTvConfirm.setOnClickListener(view -> {
            // Confirming posts the event but does not finish; the activity closes only when the
            // String "img_preview_list" arrives on the bus in initRxBus.
            finishWithResult(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.ll_select).setOnClickListener(view -> {
            // Flips the tick of whichever page is on screen.
            selectPhoto(!mIvSelect.isSelected(), currentPos);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void initView() {
        mToolbar = findViewById(R.id.tool_bar);
        mLlBottom = findViewById(R.id.ll_bottom);
        mIvSelect = findViewById(R.id.iv_select);
        mIvBack = findViewById(R.id.iv_back);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mPager = findViewById(R.id.view_pager);
        mRv = findViewById(R.id.rv);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        // Created with the initial empty list; initData later points items at the real list.
        mAdapter = new PreviewPhotoAdapter(this, mPreviewList, this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void showLoading(String hintText) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressedSupport() {
        // System back behaves like the back icon: unconfirmed, and the activity finishes.
        finishWithResult(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears every focus flag before posting so the receiver gets the list with no item focused;
     * the same list object is sent, not a copy.
     */
    private void finishWithResult(boolean confirmed) {
        for (int i = 0; i < mPreviewList.size(); i++) {
            mPreviewList.get(i).setFocus(false);
        }
        RxBus.getDefault().post(new PreviewPhotoEvent(mPreviewList, confirmed));
        if (!confirmed) {
            finish();
        }
    }

    @Override
    public void onFocus(int pos) {
        mPager.setCurrentItem(pos, false);
        focusItem(pos);
        viewModel.images = mPreviewList;
        SCareLog.e(TAG, "onFocus");
    }

    /**
     * Clears all focus flags, then sets one. Example: focusing index 2 of four images leaves only
     * index 2 focused. An index outside the list throws.
     */
    private void focusItem(int position) {
        for (int i = 0; i < mPreviewList.size(); i++) {
            mPreviewList.get(i).setFocus(false);
        }
        mPreviewList.get(position).setFocus(true);
        mAdapter.refreshAll();
        mRv.scrollToPosition(position);
    }

    private void initRxBus() {
        // Listens for String events on the bus; results are handled on the main thread, so
        // finish() is called there.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(flag -> {
                    SCareLog.log(TAG + "---flag--" + flag);
                    switch (flag) {
                        // Same text as the key PreviewPhotoEvent carries; receiving it closes this
                        // screen.
                        case "img_preview_list":
                            finish();
                            break;

                        default:
                            break;
                    }
                });
    }

    private void initViewPager() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Read live, so the page count follows whatever list mPreviewList currently points
                // to.
                return mPreviewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is its PhotoView itself, so identity comparison is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PreviewPhotoListActivity.this);
                photoView.setImgUrl(mPreviewList.get(position).getLocalPath());
                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoView.enable();
                photoView.setMaxScale(4.5f);
                String path = mPreviewList.get(position).getLocalPath();
                Context context = getApplicationContext();
                if (context != null) {
                    // local paths are loaded as file URIs
                    ImagePlayer.get().displayImage(!path.startsWith("file:") ? "file://".concat(path) : path, photoView, 0);
                }

                // A tap on the photo toggles the toolbar and bottom bar together, hiding them with
                // outgoing animations or showing them with incoming ones.
                photoView.setOnClickListener(v -> {
                    if (mToolbar.getVisibility() == View.VISIBLE) {
                        mToolbar.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        // slide the toolbar up out of view
                        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        animation.setDuration(200L);
                        mToolbar.startAnimation(animation);
                        mLlBottom.startAnimation(AnimationUtil.bottomOutAnimation());
                    } else {
                        mToolbar.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(View.VISIBLE);
                        mToolbar.startAnimation(AnimationUtil.topInAnimation());
                        mLlBottom.startAnimation(AnimationUtil.bottomInAnimation());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added to the container.
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(0);
        // A limit equal to the list size keeps every page alive, so no PhotoView is rebuilt while
        // swiping; an empty list gives 0, which ViewPager raises to its minimum of 1.
        mPager.setOffscreenPageLimit(mPreviewList.size());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPos, the ViewModel, the tick icon and the thumbnail focus in step
                // with the page now shown.
                currentPos = position;
                viewModel.currentPos = currentPos;
                mIvSelect.setSelected(mPreviewList.get(position).isSelected());
                focusItem(position);
                SCareLog.e(TAG, "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDelete(int position) {
        // A delete from the thumbnail strip only unticks the image; the list keeps its size and
        // the pager keeps the page.
        selectPhoto(false, position);
    }

    /**
     * The tick icon is updated only when the target is the page on screen, but the image's flag,
     * the confirm label and the thumbnails are always refreshed.
     */
    private void selectPhoto(boolean isSelect, int position) {
        if (currentPos == position)
            mIvSelect.setSelected(isSelect);

        mPreviewList.get(position).setSelected(isSelect);
        viewModel.images = mPreviewList;
        updateBtn();
        mAdapter.refreshAll();

    }

    /**
     * Counts selected images on each call. Example: 2 selected with canSelectCount 9 formats
     * st_confirm_msg with (2, 9); none selected shows the plain st_confirm text.
     */
    private void updateBtn() {
        int count = 0;
        for (int i = 0; i < mPreviewList.size(); i++) {
            if (mPreviewList.get(i).isSelected()) {
                count++;
            }
        }
        if (count > 0) {
            mTvConfirm.setText(getResources().getString(R.string.st_confirm_msg, count,canSelectCount));
        } else {
            mTvConfirm.setText(getResources().getString(R.string.st_confirm));
        }
    }

    /**
     * Disposes the adapter's subscription and the bus subscription so neither keeps delivering to
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mAdapter) {
            if (null != mAdapter.disposable && !mAdapter.disposable.isDisposed()) {
                mAdapter.disposable.dispose();
                mAdapter.disposable = null;
            }
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
