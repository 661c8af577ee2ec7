/*
 * Shows a full-screen, swipeable preview of local images and lets the user pick or unpick each
 * one, with the picked images mirrored in a horizontal thumbnail strip. On a fresh start the
 * images, start page and pick limit come from a PreviewPhotoEvent kept in RxBus's sticky events;
 * after recreation they are restored from PreviewPhotoViewModel instead. Every pick change is
 * written back to the view model, whose LiveData drives the confirm button text and the strip
 * through updateSelection. Back or confirm posts the picked list on RxBus, and a String
 * "img_preview_list" arriving on the bus closes the screen.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Also receives the thumbnail strip's delete and focus taps through PreviewPhotoItemClick.
 */
public class PreviewPhotoActivity extends BaseMvpActivity implements PreviewPhotoAdapter.PreviewPhotoItemClick {
    private static final String TAG = "PreviewPhotoActivity";

    private FrameLayout mToolbar;
    private LinearLayout mLlBottom;
    private ImageView mIvSelect;
    private ImageView mIvBack;
    private TextView mTvConfirm;
    private ViewPager mPager;
    private RecyclerView mRv;
    private PreviewPhotoAdapter mAdapter;
    /**
     * Every image shown as a pager page, indexed by currentPos; whether an image is picked lives
     * in its own selected flag.
     */
    public ArrayList<Image> mTotalList = new ArrayList<>();
    /**
     * Picked images in pick order; onDelete, onFocus and focusItem map between this list and
     * mTotalList with indexOf, so they rely on Image equality between the two lists.
     */
    public ArrayList<Image> mPreviewList = new ArrayList<>();

    private PreviewPhotoViewModel viewModel;

    /**
     * Index into mTotalList of the page on screen, mirrored into viewModel.currentPos so a
     * recreated activity reopens the same page.
     */
    private int currentPos = 0;
    /**
     * Largest number of picks allowed; onSelectClick refuses a new pick once mPreviewList has
     * reached it.
     */
    private int canSelectCount = 0;

    /**
     * Subscription to the sticky event; disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Subscription to the close flag; disposed in onDestroy.
     */
    private Disposable mFlagDisposable;

    @Override
    public BasePresenter getPresenter() {
        mPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    private void addObserve() {
        // Bound to this activity's lifecycle, so each new picked list refreshes the confirm text
        // and strip only while the screen is alive; on recreation the last value is redelivered.
        viewModel.imagesLiveData.observe(this, images -> updateSelection(images));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mLlBottom = findViewById(R.id.ll_bottom);
        mIvSelect = findViewById(R.id.iv_select);
        mIvBack = findViewById(R.id.iv_back);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mPager = findViewById(R.id.pager);
        mRv = findViewById(R.id.rv_bottom);
        LinearLayoutManager llm = new LinearLayoutManager(getBaseContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(llm);
        // The adapter starts on the current mPreviewList; initData and the sticky handler later
        // swap lists in through mAdapter.items.
        mAdapter = new PreviewPhotoAdapter(this, mPreviewList, this);
        mRv.setAdapter(mAdapter);
        // With no item animator, the range changes from refreshAll are applied without animation.
        mRv.setItemAnimator(null);
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(PreviewPhotoViewModel.class);
        // Non-empty images in the view model means the activity was recreated after the sticky
        // event was consumed and removed, so state is restored from the view model instead of the
        // bus.
        if (viewModel.images != null && !viewModel.images.isEmpty()) {
            this.mTotalList = viewModel.images;
            this.currentPos = viewModel.currentPos;
            this.canSelectCount = viewModel.canSelectCount;
            // The strip is restored only when something was picked.
            if (viewModel.imagesLiveData != null && viewModel.imagesLiveData.getValue() != null && !viewModel.imagesLiveData.getValue().isEmpty()) {
                this.mPreviewList = viewModel.imagesLiveData.getValue();
                mRv.setVisibility(View.VISIBLE);
                mAdapter.items = mPreviewList;
                mAdapter.refreshAll();
            }
            // The tick reflects the page on screen; currentPos must be a valid index into
            // mTotalList here.
            mIvSelect.setSelected(mTotalList.get(currentPos).isSelected());

            initCloseFlag();
            initViewPager();
        } else {
            initRxBus();
        }

        // Registered on both paths so every later setValue reaches updateSelection.
        addObserve();

    }


    private void initRxBus() {
        initCloseFlag();
        initStickyEvent();
    }

    private void initCloseFlag() {
        // Any String posted on the bus reaches this; it is observed on the main thread so finish
        // runs there.
        mFlagDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(event -> {
            String flag = event;
            SCareLog.log(TAG + "---flag--" + flag);
            if (flag.equals("img_preview_list")) {
                finish();
            }
        });
    }

    private void initStickyEvent() {
        mDisposable = RxBus.getDefault().toStickyObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(o -> {
            PreviewPhotoEvent event = (PreviewPhotoEvent) o;
            // An event without images or without a previewList is ignored and the screen stays
            // empty.
            if (event != null && event.images != null && !event.images.isEmpty() && event.previewList != null) {
                mTotalList.clear();
                mPreviewList.clear();
                mTotalList.addAll(event.images);
                mPreviewList.addAll(event.previewList);
                currentPos = event.currentPos;
                canSelectCount = event.canSelectCount;
                // The leading placeholder entry is not a photo
                if (mTotalList.get(0).isPlaceHolder()) {
                    mTotalList.remove(0);
                    // currentPos is shifted so it still points at the same image: a tapped image
                    // at index 3 behind the placeholder becomes index 2.
                    currentPos -= 1;
                }
                // Saving to the view model makes a recreated activity take the restore branch in
                // initData.
                viewModel.images = mTotalList;
                viewModel.canSelectCount = canSelectCount;
                viewModel.currentPos = currentPos;
                if (!mPreviewList.isEmpty()) {
                    mAdapter.items = mPreviewList;
                    mAdapter.refreshAll();

                    viewModel.images = mTotalList;
                    viewModel.imagesLiveData.setValue(mPreviewList);
                    focusItem(currentPos);
                }
                mIvSelect.setSelected(mTotalList.get(currentPos).isSelected());

                // Built only after the lists are filled, since the pager adapter reads mTotalList
                // for its count and pages.
                initViewPager();

                // The sticky event has been consumed
                RxBus bus = RxBus.getDefault();
                // Removing the event stops a later subscription from receiving it again; the map's
                // own lock guards the removal.
                synchronized (bus.stickyEvents) {
                    PreviewPhotoEvent.class.cast(bus.stickyEvents.remove(PreviewPhotoEvent.class));
                }
            }

        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initListener() {
        mIvBack.setOnClickListener(this::onBackClick);
        mTvConfirm.setOnClickListener(this::onConfirmClick);
        findViewById(R.id.iv_select_area).setOnClickListener(this::onSelectClick);
    }

    @Override
    public void onBackPressedSupport() {
        // The system back key behaves like the back icon: posts an unconfirmed result and closes.
        finishWithResult(false);
    }


    private void onConfirmClick(View view) {
        finishWithResult(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Resets every picked image to selected and unfocused before posting. Confirming with nothing
     * picked picks the image on screen, so the result has at least one entry. Only the unconfirmed
     * path finishes here; on confirm the screen stays open until "img_preview_list" arrives
     * through initCloseFlag.
     */
    private void finishWithResult(boolean isConfirm) {
        for (int i = 0; i < mPreviewList.size(); i++) {
            mPreviewList.get(i).setSelected(true);
            mPreviewList.get(i).setFocus(false);
        }
        if (isConfirm && mPreviewList.isEmpty()) {
            mTotalList.get(currentPos).setSelected(true);
            mPreviewList.add(mTotalList.get(currentPos));
        }
        RxBus.getDefault().post(new PreviewPhotoEvent(mPreviewList, isConfirm));
        if (!isConfirm) {
            finish();
        }
    }

    private void onBackClick(View view) {
        finishWithResult(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViewPager() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mTotalList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand, one PhotoView per page, and removed again in
                // destroyItem.
                PhotoView photoView = new PhotoView(PreviewPhotoActivity.this);
                photoView.setImgUrl(mTotalList.get(position).getLocalPath());
                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoView.enable();
                photoView.setMaxScale(4.5f);
                String path = mTotalList.get(position).getLocalPath();
                Context context = getApplicationContext();
                if (context != null) {
                    // Local paths need a file:// scheme
                    ImagePlayer.get().displayImage(!path.startsWith("file:") ? "file://".concat(path) : path, photoView, 0);
                }
                // Tapping a page toggles the toolbar, bottom bar and strip; the strip only comes
                // back when there are picks.
                photoView.setOnClickListener(view -> {
                    if (mToolbar.getVisibility() == View.VISIBLE) {
                        mToolbar.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        mRv.setVisibility(View.GONE);
                        // Slides the toolbar up by its own height (Y from 0 to -1.0 relative to
                        // itself) over 200 ms.
                        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        animation.setDuration(200L);
                        mToolbar.startAnimation(animation);
                        mLlBottom.startAnimation(AnimationUtil.bottomOutAnimation());
                    } else {
                        mToolbar.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(View.VISIBLE);
                        if (mPreviewList != null && !mPreviewList.isEmpty()) {
                            mRv.setVisibility(View.VISIBLE);
                        }
                        mToolbar.startAnimation(AnimationUtil.topInAnimation());
                        mLlBottom.startAnimation(AnimationUtil.bottomInAnimation());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                });
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });


        // Set before the listener is added, so this first jump does not go through onPageSelected;
        // the callers set the tick themselves.
        mPager.setCurrentItem(currentPos);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SCareLog.e(TAG, "onPageSelected");
                // Stored in the view model so a recreated activity reopens this page.
                currentPos = position;
                viewModel.currentPos = currentPos;
                mIvSelect.setSelected(mTotalList.get(position).isSelected());
                focusItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * position indexes mTotalList. Clears focus on every pick, then focuses and scrolls to the
     * thumbnail matching that page; if the page is not picked, no thumbnail stays focused. Does
     * nothing when there are no picks.
     */
    private void focusItem(int position) {
        SCareLog.e(TAG, "focusItem");
        if (this.mPreviewList != null && !this.mPreviewList.isEmpty()) {
            for (int i = 0; i < this.mPreviewList.size(); i++) {
                this.mPreviewList.get(i).setFocus(false);
            }

            if (this.mPreviewList.contains(mTotalList.get(position))) {
                mPreviewList.get(mPreviewList.indexOf(mTotalList.get(position))).setFocus(true);
                mRv.scrollToPosition(mPreviewList.indexOf(mTotalList.get(position)));
            }

            mAdapter.refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the adapter's stored click subscription and both bus subscriptions so no event
        // reaches the finished activity.
        super.onDestroy();
        if (mAdapter != null) {
            if (mAdapter.disposable != null && !mAdapter.disposable.isDisposed()) {
                mAdapter.disposable.dispose();
                mAdapter.disposable = null;
            }
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mFlagDisposable != null && !mFlagDisposable.isDisposed()) {
            mFlagDisposable.dispose();
            mFlagDisposable = null;
        }
    }


    /**
     * Toggles the pick of the image on screen, reading the tick's old state before flipping it at
     * the end.
     */
    private void onSelectClick(View view) {
        // The limit applies only to new picks; unpicking is always allowed. With canSelectCount 9
        // and 9 picks, tapping an unpicked page shows the toast and changes nothing.
        if ((canSelectCount <= mPreviewList.size()) && !mIvSelect.isSelected()) {
            ToastUtil.showToast(getBaseContext(), Toast.LENGTH_SHORT, getString(R.string.can_select_pics, canSelectCount));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // A new pick becomes selected and focused; an unpick becomes neither.
        mTotalList.get(currentPos).setSelected(!mIvSelect.isSelected());
        mTotalList.get(currentPos).setFocus(!mIvSelect.isSelected());
        if (mIvSelect.isSelected()) {
            mPreviewList.remove(mTotalList.get(currentPos));
            // Additions are refreshed through the LiveData update below, which rebinds the adapter
            // in updateSelection.
            mAdapter.refreshAll();
        } else {
            mPreviewList.add(mTotalList.get(currentPos));
        }
        mIvSelect.setSelected(!mIvSelect.isSelected());

        viewModel.images = mTotalList;
        // setValue on the main thread runs updateSelection at once through the observer.
        viewModel.imagesLiveData.setValue(mPreviewList);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With picks, brings back the bars and strip if hidden and shows the count against
     * canSelectCount on the confirm button; with none, shows the no-pick text and hides the strip.
     * The adapter then rebinds against the given list.
     */
    private void updateSelection(ArrayList<Image> list) {
        if (!list.isEmpty()) {
            if (mToolbar.getVisibility() != View.VISIBLE) {
                mToolbar.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.VISIBLE);
                mToolbar.startAnimation(AnimationUtil.topInAnimation());
                mLlBottom.startAnimation(AnimationUtil.bottomInAnimation());
            }
            if (mRv.getVisibility() != View.VISIBLE) {
                mRv.setVisibility(View.VISIBLE);
            }
            mTvConfirm.setText(getResources().getString(R.string.club_post_confirm_select, list.size(), canSelectCount));
        } else {
            mTvConfirm.setText(getResources().getString(R.string.club_post_confirm_no_select));
            mRv.setVisibility(View.GONE);
        }
        mAdapter.items = list;
        mAdapter.refreshAll();
    }

    @Override
    public void onDelete(int position) {
        // position indexes mPreviewList and is mapped back to mTotalList to clear that image's
        // selected flag.
        int index = mTotalList.indexOf(mPreviewList.get(position));
        mTotalList.get(index).setSelected(false);
        // The tick is cleared only when the deleted thumbnail is the page on screen, compared by
        // local path.
        if (mPreviewList.get(position).getLocalPath().equals(mTotalList.get(currentPos).getLocalPath())) {
            mIvSelect.setSelected(false);
        }
        mPreviewList.remove(position);
        mAdapter.notifyItemRemoved(position);
        // Rebinding the remaining items refreshes the positions captured by their click handlers,
        // which shift after the removal.
        mAdapter.refreshAll();

        viewModel.images = mTotalList;
        viewModel.imagesLiveData.setValue(mPreviewList);
    }

    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onFocus(int position) {
        SCareLog.e(TAG, "onFocus");
        int index = mTotalList.indexOf(mPreviewList.get(position));
        // Jumps without smooth scrolling; if the page changes, onPageSelected also updates
        // currentPos and the tick.
        mPager.setCurrentItem(index, false);
        focusItem(index);
        viewModel.images = mTotalList;
        viewModel.imagesLiveData.setValue(mPreviewList);
    }
}
