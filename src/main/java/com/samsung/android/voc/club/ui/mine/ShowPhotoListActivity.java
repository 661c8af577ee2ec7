/*
 * Shows a swipeable full-screen gallery of image URLs passed in as JSON and lets the user save or
 * share the image on the current page. initData parses the intent extras into dataList and builds
 * a PagerAdapter that creates one PhotoView per page and loads it with Glide. The page-change
 * listener keeps currentPos and the "n" counter in step with the pager. A long press opens a
 * bottom sheet: Save goes through the storage-permission check to savePicToLocal and copy, and
 * Share opens a ShareDialog whose callbacks come back through onNewIntent and onActivityResult.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.ui.mine.photo.PhotoView;
import com.samsung.android.voc.club.ui.msg.MsgPresenter;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPhotoListActivity extends BaseMvpActivity {


    /**
     * Filled once in initData from the JSON "url" array; its indices are the pager positions, so
     * getCount, instantiateItem and savePicToLocal all index into it directly.
     */
    public List<String> dataList = new ArrayList<>();

    private ViewPager mPager;
    private TextView tvCurrentPos, tvDataSize;
    /**
     * Set only by onPageSelected and read by savePicToLocal to choose which URL to save; it stays
     * 0 until a page other than the first is selected.
     */
    private int currentPos;//当前图片索引
    private ImageView ivBack;
    private int coverMaxHeight;
    private int coverWidth;

    private boolean isShowSaveBtn;//是否显示保存按钮
    /**
     * Comes from the optional "postUrl" extra, so it may be null; it is handed to every PhotoView
     * and included in load-error reports.
     */
    private String mPostUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_show_photo_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter is both registered through addToPresenters and stored in mPresenter before
        // being returned.
        MsgPresenter msgPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter = msgPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mPager = findViewById(R.id.vp_pic);
        tvCurrentPos = findViewById(R.id.tv_current_pos);
        tvDataSize = findViewById(R.id.tv_data_size);
        ivBack = findViewById(R.id.iv_head_back);
    }

    @Override
    protected void initListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based and the counter is one-based, so page 0 shows
                // "1".
                tvCurrentPos.setText("" + (position + 1));
                currentPos = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the activity without any result.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a "json" extra nothing is parsed and no adapter is set, so the pager stays
        // empty.
        if (getIntent() == null || getIntent().getStringExtra("json") == null) return;
        Intent intent = getIntent();
        String urls = intent.getStringExtra("json");
        mPostUrl = intent.getStringExtra("postUrl");
        JSONObject jsonObject = null;
        try {
            // Expects an object such as {"url":["a.jpg","b.gif","c.png"],"pos":1}; that gives a
            // total of "3", a counter of "2" and a start on page 1.
            jsonObject = new JSONObject(urls);
            JSONArray urlArrays = jsonObject.getJSONArray("url");
            // A missing "url" or "pos" throws JSONException before any URL is added, leaving
            // dataList empty and the pager without an adapter.
            int position = jsonObject.getInt("pos");
            for (int i = 0, size = urlArrays.length(); i < size; i++) {
                String url = urlArrays.getString(i);
                dataList.add(url);
            }
            tvDataSize.setText("" + dataList.size());
            tvCurrentPos.setText("" + (position + 1));

            mPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Every page gets a fresh PhotoView with zoom enabled up to 4.5 times;
                    // destroyItem removes it from the container again.
                    PhotoView imageView = new PhotoView(ShowPhotoListActivity.this);
                    imageView.setPostUrl(mPostUrl);
                    imageView.setImgUrl(dataList.get(position));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.enable();
                    imageView.setMaxScale(4.5f);
                    try {
                        // Only a non-.gif URL on a device where removeModel is true is loaded with
                        // fitCenter; every other case uses the plain request. Both show the same
                        // placeholder while loading and on error.
                        if (!dataList.get(position).endsWith(".gif") && removeModel()) {
                            Glide.with(ShowPhotoListActivity.this)
                                    .load(dataList.get(position))
                                    .fitCenter()
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.club_ic_home_noimg02)
                                            .error(R.mipmap.club_ic_home_noimg02)
                                    )
                                    .into(imageView);
                        } else {
                            Glide.with(ShowPhotoListActivity.this)
                                    .load(dataList.get(position))
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.club_ic_home_noimg02)
                                            .error(R.mipmap.club_ic_home_noimg02)
                                    )
                                    .into(imageView);
                        }
                    } catch (Exception e) {
                        // A failure while starting the load is reported with the post and image
                        // URLs instead of being rethrown, so the page still gets added empty.
                        ErrorPostUtil.PostErrorForUM("帖子链接=" + mPostUrl + "=图片链接=" + dataList.get(position));
                    }
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Uses the URL of the page that was long-pressed, not currentPos;
                            // returning false leaves the long press unconsumed.
                            onButtonSheet(dataList.get(position));
                            return false;
                        }
                    });
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    // instantiateItem returns the view itself as the page key, so identity
                    // comparison is enough.
                    return view == o;
                }
            });
            mPager.setCurrentItem(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查读写权限 并保存图片
     */
    public void checkPerimission() {
        //检查读写文件权限
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Saving starts only after read and write permission is granted.
                savePicToLocal();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ToastUtil.toastS(ShowPhotoListActivity.this, getResources().getString(R.string.club_no_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // A denial with "never ask again" gets a different message from a plain denial.
                ToastUtil.toastS(ShowPhotoListActivity.this, getResources().getString(R.string.club_permission_rejected));
            }
        }, new RxPermissions(this));
    }


    /**
     * 保存图片到本地
     */
    private void savePicToLocal() {

        // The URL is captured here, so the name and extension follow the page that was saved
        // even if the user swipes before the download finishes.
        final String url = dataList.get(currentPos);
        // downloadOnly hands back the file Glide downloaded, which is then copied rather than
        // re-encoded.
        Glide.with(activity)
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (resource != null) {
                            // Android 10 and later write into the public Pictures directory; older
                            // versions use a samsungMembers_pic folder at the root of external
                            // storage.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                // The name is a millisecond timestamp; this branch picks .gif only
                                // when the URL ends with ".gif", so "x.gif?w=1" is saved here as
                                // .jpg.
                                String aFileName = url.endsWith(".gif") ? System.currentTimeMillis() + ".gif" :
                                        System.currentTimeMillis() + ".jpg";
                                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                File file = new File(dir, aFileName);

                                copy(resource, file);
                                if (!file.exists()) {
                                    return;
                                }
                                // The media scanner is asked to index the new file, and the URI it
                                // reports is then broadcast with ACTION_MEDIA_SCANNER_SCAN_FILE.
                                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        mediaScanIntent.setData(uri);
                                        sendBroadcast(mediaScanIntent);
                                    }
                                });
                            } else {
                                File file = Environment.getExternalStorageDirectory();
                                File pic = new File(file, "samsungMembers_pic");
                                if (!pic.exists()) {
                                    pic.mkdirs();
                                }
                                // This branch uses contains, so "x.gif?w=1" is saved as .gif here.
                                String aFileName = url.contains(".gif") ? System.currentTimeMillis() + ".gif" :
                                        System.currentTimeMillis() + ".jpg";
                                File newFile = new File(pic, aFileName);
                                copy(resource, newFile);
                                if (!newFile.exists()) {
                                    return;
                                }
                                // Announces the new file by file URI so gallery apps can pick it
                                // up.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newFile.getPath()))));
                            }
                            // This toast is shown only when the copied file exists; copy() deletes
                            // the target when the copy fails.
                            ToastUtil.toastS(activity, getResources().getString(R.string.club_pic_download_success));
                        }
                    }
                });
    }

    /**
     * Copies src to dst in 1 KB chunks; errors are printed, not thrown, and dst is deleted. For
     * non-.gif targets an Exif original-date stamp is written afterwards if dst still exists.
     */
    public void copy(File src, File dst) {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);

            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; a 2500-byte file is written
            // as 1024, 1024 and 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file is what makes the callers' exists() checks skip the
            // success toast.
            dst.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                // The Exif stamp is written only after both streams are closed, and only when dst
                // still exists, so a failed copy leaves no file behind to tag.
                if (!dst.getName().contains(".gif") && dst.exists()) {
                    ExifInterface exifInterface = new ExifInterface(dst);
                    // Uses the Exif date layout with colons in the date part, taking the current
                    // time as the original time.
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(System.currentTimeMillis()));
                    exifInterface.saveAttributes();
                }
            } catch (IOException e) {
                // An Exif failure is only printed; the copied file stays in place and the caller
                // still reports success.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new bottom sheet on every long press, with three actions: save, share and cancel.
     */
    public void onButtonSheet(String url) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.club_photo_dialog, null, false);
        view.findViewById(R.id.club_photo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the permission prompt or share dialog opens, so it
                // does not stay underneath them.
                dialog.dismiss();
                checkPerimission();
            }
        });
        view.findViewById(R.id.club_photo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareDialog mShareDialog = new ShareDialog(ShowPhotoListActivity.this, false, true);
                // Passes the pressed image URL into the ShareBean; the callback closes the share
                // dialog only when sharing reports success.
                ShareBean shareBean = new ShareBean("", "", url, "", success -> {
                    if (success) {
                        mShareDialog.dismiss();
                    }
                });
                mShareDialog.setData(shareBean, -1, "").show();
            }
        });
        view.findViewById(R.id.club_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Makes the sheet container transparent so only the inflated layout's own background is
        // visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent to the shared ShareUtil instance so share results that come back
        // through a new intent reach it.
        ShareUtil.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to ShareUtil as well, after the base class has handled them.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否为 X906 / X900 机型
     */
    private boolean removeModel() {
        try {
            // True when the model name contains "X906" or "X900"; a null name gives false.
            return DeviceInfo.getModelName() != null && (DeviceInfo.getModelName().contains("X906") || DeviceInfo.getModelName().contains("X900"));
        } catch (Exception e) {
            SCareLog.e(e.toString());
            // Any exception while reading the model is logged and treated as false, which selects
            // the plain Glide load.
            return false;
        }
    }

    /**
     * Left empty because every click handler on this screen is attached directly to its view.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The loading callbacks do nothing, since this screen shows no loading indicator.
     */
    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
