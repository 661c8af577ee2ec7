/*
 * Shows local pictures from a list of paths in a full-screen pager and lets the user tick or
 * untick each one while a label counts the ticked pages. Three lists share page indexes: the path,
 * the tick state and an optional in-memory bitmap. The adapter draws from the bitmap when one is
 * held and otherwise loads the path. Rotating decodes the current picture if needed, turns it a
 * quarter turn and stores it back. Saving writes a bitmap as a PNG on a worker thread, then the
 * handler registers it with the media store and points the current page at the new file.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;
import com.samsung.android.voc.club.ui.mine.photo.PhotoView;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalPhotoListDialog implements View.OnClickListener {

    private static final String TAG = "LocalPhotoListDialog";
    private FullScreenDialog dialog;
    private FragmentActivity activity;
    private LayoutInflater inflater;
    private View rootView;
    private TextView mBtnFinish;
    private TextView mBtnRotate;
    private TextView mBtnSave;
    private TextView mIndex;
    private TextView mtvCurrent;
    private ImageView mIvBack;

    private ViewPager mPager;
    /**
     * Page paths. The constructor fills all three lists together, and later code only replaces
     * entries, so the lists always have the same length.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Tick state for each page, all true at first; the count in the tv_index label is computed
     * from this list.
     */
    private List<Boolean> urlIsSelectList = new ArrayList<>();
    /**
     * Per-page bitmap, null until the page is rotated; a non-null entry is drawn instead of
     * loading the path.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(activity);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tagging the view with its position lets findViewWithTag(getCurrentItem()) find the
            // page on screen later.
            view.setTag(position);
            // Showing a rotated page from memory keeps the rotation when the page is recreated
            // after scrolling out of the pager's range.
            if (bitmapList.get(position) != null) {
                view.setImageBitmap(bitmapList.get(position));
            } else {
                ImageUtils.load(activity, urlList.get(position), view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity is the match.
            return view == object;
        }
    };


    public LocalPhotoListDialog(FragmentActivity owner, List<String> urlList) {
        activity = owner;
        inflater = LayoutInflater.from(activity);
        // Copies the paths into this dialog's own list, so adding or removing items in the
        // caller's list does not change the pager.
        this.urlList.clear();
        this.urlList.addAll(urlList);
        // Every page starts ticked with no bitmap; for example, three paths give [true, true,
        // true] and [null, null, null].
        int size = urlList.size();
        for (int i = 0; i < size; i++) {
            urlIsSelectList.add(true);
            bitmapList.add(null);
        }
        // initView reads urlList for the count label and the adapter, so the lists must be filled
        // before it runs.
        initView();
    }

    public FragmentActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        // dialog is created by initView inside the constructor, so it is set by the time this
        // runs.
        return dialog.isShowing();
    }

    private void initView() {
        dialog = new FullScreenDialog();
        rootView = inflater.inflate(R.layout.club_dialog_local_photo_list, null);
        mPager = rootView.findViewById(R.id.viewpager);
        mIndex = rootView.findViewById(R.id.tv_index);
        mtvCurrent = rootView.findViewById(R.id.tv_curent_index);
        mIvBack = rootView.findViewById(R.id.iv_head_back);
        // Page 1 shows first and starts ticked, which matches the all-true list.
        mtvCurrent.setText("1");
        mtvCurrent.setSelected(true);
        // Every page starts ticked, so the first count equals the number of paths.
        mIndex.setText("完成(" + urlList.size() + ")");

        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the label is one-based; position 2 shows "3".
                mtvCurrent.setText(position + 1 + "");
                // The selected state of the view mirrors the stored tick of the page just shown,
                // and onClick relies on this.
                mtvCurrent.setSelected(urlIsSelectList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvBack.setOnClickListener(this);
        mtvCurrent.setOnClickListener(this);
        mIndex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head_back) {
            dismiss();
        } else if (id == R.id.tv_curent_index) {
            int index = mPager.getCurrentItem();
            // The new tick is the opposite of the view's selected flag, which onPageSelected keeps
            // equal to the current page's stored tick.
            urlIsSelectList.set(index, !mtvCurrent.isSelected());
            mtvCurrent.setSelected(!mtvCurrent.isSelected());
            // The ticks are recounted from scratch on each tap; unticking one of three pages gives
            // a label count of 2.
            int selected = 0;
            int totalSize = urlIsSelectList.size();
            for (int i = 0; i < totalSize; i++) {
                if (urlIsSelectList.get(i)) {
                    selected++;
                }
            }
            mIndex.setText("完成(" + selected + ")");
        }

    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show(activity, rootView);
    }

    private void saveBitmap() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs the save whatever the permission result. It uses the current page's
                        // in-memory bitmap and a millisecond timestamp as the file name.
                        saveMyBitmap(System.currentTimeMillis() + "", bitmapList.get(mPager.getCurrentItem()));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each call rotates the result of the previous one, because the rotated bitmap is stored back.
     * Four calls return the picture to its starting orientation.
     */
    public void ChangeCurrentBitmap() {
        Bitmap current = bitmapList.get(mPager.getCurrentItem());
        if (current == null) {
            // No bitmap is held before the first rotation, so the picture is decoded from its
            // path.
            current = BitmapFactory.decodeFile(urlList.get(mPager.getCurrentItem()));
        }
        Bitmap newBitmap = rotate(current);
        PhotoView photoView = (PhotoView) mPager.findViewWithTag(mPager.getCurrentItem());
        photoView.setImageBitmap(newBitmap);
        // Storing the bitmap lets the next rotation, and a recreated page, start from the turned
        // picture.
        bitmapList.set(mPager.getCurrentItem(), newBitmap);
    }

    private Bitmap rotate(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preRotate(90);
        // The 90-degree matrix swaps the output size, so 400x300 becomes 300x400. Passing true
        // filters the pixels while transforming.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }



    /**
     * 保存这个图片
     */
    public void saveMyBitmap(final String bitName, final Bitmap d) {
        // File writing runs on SMExecutor. The path is sent to handler, which runs on the looper
        // it was created on.
        SMExecutor.execute(() -> {
            FileOutputStream fOut;
            String path = Environment.getExternalStorageDirectory().getPath();
            // A bitName of "123" gives <external storage>/DCIM/Camera/123.png.
            File file = new File(path + "/DCIM/Camera/" + bitName + ".png");
            try {
                file.createNewFile();
                fOut = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality value of 100 for this format.
                d.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                Message message = Message.obtain();
                message.obj = file.getPath();
                handler.sendMessage(message);
                Log.d(TAG, "保存成功");
                fOut.flush();
                fOut.close();

            } catch (IOException e) {
                Log.d(TAG, "IOException " + e);
                e.printStackTrace();
            }
        });

    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * dialog; toasts and the media-store call run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The last path segment becomes the picture title; ".../Camera/123.png" gives
            // "123.png".
            String str[] = path.split("/");
            String last = str[str.length - 1];

            try {
                // Adds a copy of the file to the media store; a FileNotFoundException is printed
                // and the scan, toast and path update still run.
                MediaStore.Images.Media.insertImage(activity.getApplicationContext().getContentResolver(), path, last, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            Toast.makeText(activity, "图片保存成功", Toast.LENGTH_LONG).show();
            // The page that is current when the message is handled is pointed at the saved file.
            urlList.set(mPager.getCurrentItem(), path);

        }
    };

    private ChangeUrlListListener listener;

    public void setListener(ChangeUrlListListener listener) {
        this.listener = listener;

    }

    public interface ChangeUrlListListener {
    }
}
