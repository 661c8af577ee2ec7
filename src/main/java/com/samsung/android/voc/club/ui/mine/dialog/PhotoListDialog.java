/*
 * Shows pictures from a list of paths or URLs in a full-screen pager, with a "position/total"
 * label and a save button; the rotate button is hidden. Saving asks for storage permissions, takes
 * the bitmap drawn by the current page and writes it as a PNG on a worker thread. The handler
 * takes the path from that thread, registers the file with the media store and shows a toast. A
 * failed write posts a failure toast through the same handler. The constructor builds the whole
 * view, so show can follow directly.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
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

public class PhotoListDialog implements View.OnClickListener {

    private FullScreenDialog dialog;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private View rootView;

    private TextView mIndex;
    private TextView mBtnRotate;
    private TextView mBtnSave;

    private ViewPager mPager;
    /**
     * The dialog's own copy of the paths; the page count and the label total both read its size.
     */
    private List<String> urlList = new ArrayList<>();

    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView iv = new PhotoView(activity);
            iv.enable();
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tagging with the position lets saveBitmap find the current page with
            // findViewWithTag.
            iv.setTag(position);
            // Saving later reads back the drawable that this load puts on the view.
            ImageUtils.load(activity, urlList.get(position), iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity is the match.
            return view == object;
        }

    };

    public PhotoListDialog(BaseActivity owner, List<String> urlList) {
        activity = owner;
        inflater = LayoutInflater.from(activity);
        this.urlList.clear();
        // Copies the caller's paths into this dialog's own list before initView reads them.
        this.urlList.addAll(urlList);
        initView();
    }

    public BaseActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void initView() {
        dialog = new FullScreenDialog();
        rootView = inflater.inflate(R.layout.club_dialog_photo_list, null);

        mPager = rootView.findViewById(R.id.viewpager);
        mIndex = rootView.findViewById(R.id.tv_index);
        mBtnRotate = rootView.findViewById(R.id.btn_rotate);
        mBtnSave = rootView.findViewById(R.id.btn_save);

        // Five pictures start with the label "1/5".
        mIndex.setText(1 + "/" + urlList.size());
        // Converts 15 dp to pixels; at a density of 3.0 the gap between pages is 45 px.
        int pageMargin = (int) ( activity.getResources().getDisplayMetrics().density * 15);
        mPager.setPageMargin(pageMargin);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 of five pictures shows "3/5".
                mIndex.setText((position + 1) + "/" + urlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBtnRotate.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        // The rotate listener stays attached, but with the button gone, clicks reach onClick only
        // from save.
        mBtnRotate.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            saveBitmap();
        }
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
                        // A refusal still tries: from Android 13 these two are never granted, yet
                        // the picture can be written; a failed write shows a toast.
                        // Saves the bitmap currently drawn by the view. The cast requires the
                        // loaded drawable to be a BitmapDrawable; any other type throws
                        // ClassCastException.
                        PhotoView pView = (PhotoView) mPager.findViewWithTag(mPager.getCurrentItem());
                        Bitmap bitmap = ((BitmapDrawable) pView.getDrawable()).getBitmap();
                        // A millisecond timestamp becomes the file name, so two saves in separate
                        // milliseconds do not overwrite each other.
                        saveMyBitmap(System.currentTimeMillis() + "", bitmap);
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
     * 保存这个图片
     */
    public void saveMyBitmap(final String bitName, final Bitmap d) {
        // The write runs on SMExecutor, and results return through handler as a message or a
        // posted Runnable.
        SMExecutor.execute(() -> {
            String path = Environment.getExternalStorageDirectory().getPath();
            // A bitName of "123" gives <external storage>/DCIM/Camera/123.png.
            File file = new File(path + "/DCIM/Camera/" + bitName + ".png");
            try {
                file.createNewFile();
                FileOutputStream fOut = new FileOutputStream(file);
                d.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                Message message = Message.obtain();
                message.obj = file.getPath();
                handler.sendMessage(message);
                Log.d("IOException", "保存成功");
                fOut.flush();
                fOut.close();

            } catch (IOException e) {
                Log.d("IOException", "IOException");
                // A toast needs a looper thread, so the failure message is posted to handler
                // rather than shown from the worker.
                handler.post(() -> Toast.makeText(activity, "图片保存失败", Toast.LENGTH_LONG).show());
                e.printStackTrace();
            }
        });

    }

    /**
     * Created with no looper argument, so it runs on the thread that built the dialog; it receives
     * the saved file path in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            String str[] = path.split("/");
            // The last path segment becomes the picture title; ".../Camera/123.png" gives
            // "123.png".
            String last = str[str.length - 1];

            try {
                // A FileNotFoundException here is printed, and the scan broadcast and success
                // toast still run.
                MediaStore.Images.Media.insertImage(activity.getApplicationContext().getContentResolver(), path, last, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            Toast.makeText(activity, "图片保存成功", Toast.LENGTH_LONG).show();

        }
    };

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show(activity, rootView);
    }
}
