/*
 * Runs a photo picker screen. It checks image-scan permission, then either goes straight to the
 * camera or loads recent images into a grid where the user toggles selections up to a configured
 * limit. All settings and results pass through the shared static ImagePicker.config, whose
 * selected-image list is changed in place by grid taps and read back on confirm. Each path handed
 * to the callback first goes through handleDegree, which writes an upright copy into app-private
 * storage. The callback gets code 1 with a path list on confirm, 2 with a single camera path, and
 * 3 with nulls on cancel or an empty confirm.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.dialog.LocalPhotoListDialog;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.Log;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickImageNewActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private List<Image> imageList;
    private PickImageAdapter adapter;
    private PickerConfig config;
    private LocalPhotoListDialog dialog;
    private boolean showCamera;
    /**
     * Request code that onActivityResult matches to recognise the camera's result.
     */
    private static final int REQUEST_TAKE_PHOTO_BY_CAMERA = 1;
    private ImageView bt_cancel;
    private TextView bt_confirm;
    private TextView tv_title;
    private GridView gv_image;
    /**
     * The file name is fixed when the activity is constructed, so every camera launch within one
     * activity instance targets this same path; onActivityResult checks that it exists before
     * reporting it.
     */
    private File cameraImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
            + File.separator + "GalaxyZone_" + System.currentTimeMillis() + ".jpg");
    /**
     * Storage permission request code; results with any other code go to the superclass.
     */
    private static final int SPERMISSION_CODE = 1001;
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by the first confirm that gets past the avatar branch, so repeated taps cannot deliver a
     * result twice; it is never reset.
     */
    private boolean mConfirmFlag;
    /**
     * The open picker, which the avatar editor closes once the new avatar is saved.
     */
    public static PickImageNewActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the config check, so it points at this instance even when the check below
        // closes it at once.
        instance = this;
        // The picker only works with a config prepared by ImagePicker; without one the activity
        // closes and no callback is called.
        if (ImagePicker.config == null){
            finish();
            return;
        }
        // create() runs now if permission is already held; otherwise onRequestPermissionsResult
        // runs it once every requested permission is granted.
        if (PermissionUtil.hasScanImagesPermission()) {
            create();
        } else {
            requestPermission();
        }

    }

    /**
     * Makes the window draw behind the status bar. LIGHT and DARK set the icon mode through
     * StatusBarUtil and make the bar transparent; any other type only changes the layout flags.
     */
    protected void initStatusBar(StatusBarUtil.StatusType type) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (type == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (type == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, permission, SPERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == SPERMISSION_CODE) {
            // A single denial is enough to show the refusal toast and close the screen; a null or
            // empty result array does nothing and leaves the activity open without content.
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "读写权限拒绝,请授权之后使用", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                create();
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void create() {
        initStatusBar(StatusBarUtil.StatusType.LIGHT);
        setContentView(R.layout.club_activity_pick_image_new);
        // The layout and the media, thread pool and player singletons are set up before either
        // branch, because initData loads through MediaManager.
        MediaManager.getInstance().init(this);
        SDKThreadPool.getInstance().init(this);
        ImagePlayer.get().init(this);
        //初始化参数
        config = ImagePicker.config;
        // In camera-only mode initView and initData are skipped, so the grid and the cancel and
        // confirm buttons are never wired up.
        if (config.getImagePickMode() == ImagePickMode.MODE_CAMERA_ONLY) {
            //从相机获取图片
            startCamera(true);
        } else {
            //初始化View和数据
            initView();
            initData();
        }
    }

    private TitleBar titleBar;

    /**
     * 初始化View控件
     */
    private void initView() {
        // These ids must exist in club_activity_pick_image_new; the cancel and confirm listeners
        // are attached later, in initData, only after the images have loaded.
        bt_cancel = (ImageView) findViewById(R.id.bt_cancel_uilib);
        bt_confirm = (TextView) findViewById(R.id.bt_confirm_uilib);
        tv_title = (TextView) findViewById(R.id.tv_title_uilib);
        gv_image = (GridView) findViewById(R.id.gv_image_uilib);
        tv_see = (TextView) findViewById(R.id.tv_see);
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClick marks tv_see selected only while at least one image is chosen, so
                // taps are ignored when nothing is selected.
                if (tv_see.isSelected()){
                    reviewPhotoList();
                }
            }
        });
    }

    private TextView tv_see;
    private void reviewPhotoList() {
        // Each selected path goes through handleDegree, so previewing writes rotated copies to app
        // storage just as confirming does.
        if (config.getCallback() != null && config.getSelectedImgList().size() > 0) {
            List<String> imgList = new ArrayList<>();
            for (Image image : config.getSelectedImgList()) {
                imgList.add(handleDegree(image.getLocalPath()));
            }
            dialog = new LocalPhotoListDialog(this, imgList);
            dialog.show();
            dialog.setListener(new LocalPhotoListDialog.ChangeUrlListListener() {
            });
        } else {
            Log.debug("SelectPhoto","config.getCallback() ==== null");
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Loads up to getLoadCount() images. Only the first folder's photo list is used, so
        // dataList must hold at least one folder. UI changes are posted back with runOnUiThread.
        MediaManager.getInstance().loadNearImage(config.getLoadCount(), new MediaManager.LoadMediaDataCallback<FloderBean>() {
            @Override
            public void loadMediaFinish(List<FloderBean> dataList) {
                imageList = new ArrayList<>();
                imageList.addAll(dataList.get(0).getPhotoList());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // In mix mode a placeholder item goes to index 0; onItemClick treats it as
                        // the camera tile.
                        if (config.getImagePickMode() == ImagePickMode.MODE_MIX) {
                            //如果是混合模式，添加拍照位占位
                            Image media = new Image();
                            media.setPlaceHolder(true);
                            if (imageList.size() == 0) {
                                imageList.add(media);
                            } else {
                                imageList.add(0, media);
                            }
                        }
                        // Drops a second placeholder at index 1, for example when the loaded list
                        // already began with one, leaving a single camera tile.
                        if (imageList.size() > 1) {
                            MediaObject cameraHolder = imageList.get(0);
                            MediaObject cameraHolder2 = imageList.get(1);
                            //仅能判断第一张、二张，不满足的需要去除
                            if (cameraHolder.isPlaceHolder() && cameraHolder2.isPlaceHolder()) {
                                imageList.remove(1);
                            }
                        }
                        adapter = new PickImageAdapter(PickImageNewActivity.this, imageList);
                        gv_image.setAdapter(adapter);
                        gv_image.setOnItemClickListener(PickImageNewActivity.this);

                        bt_cancel.setOnClickListener(PickImageNewActivity.this);
                        bt_confirm.setOnClickListener(PickImageNewActivity.this);
                    }
                });
            }
        });
    }

    /**
     * 启动相机获取图片
     */
    @SuppressLint("QueryPermissionsNeeded")
    private void startCamera(boolean isFromInit) {

        // PermissionUtil asks for camera permission through RxPermissions; the capture intent is
        // built only on success.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A MediaStore row whose DATA column points at cameraImageFile is inserted, and
                // its content Uri is passed as EXTRA_OUTPUT so the camera writes the shot there.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO_BY_CAMERA);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            // A permanent denial shows the dialog that leads to app settings; an ordinary denial
            // does nothing and the screen stays open.
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                displayPermissionMessageAndExit();
            }
        }, new RxPermissions(this));
    }

    /**
     * GridView 点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match imageList because the adapter is built from this same list, including
        // the placeholder.
        Image image = imageList.get(position);
        if (image.isPlaceHolder()) {
            //启动相机
            startCamera(false);
        } else {
            if (image.isSelected()) {
                image.setSelected(false);
                // Deselecting removes the image from the shared config list using equals.
                config.getSelectedImgList().remove(image);
            } else {
                // Selection is capped at getTotalCount(). With the default of 9, a tenth tap shows
                // getOverflowText() instead, if that text is set.
                if (config.getSelectedImgList().size() < config.getTotalCount()) {
                    image.setSelected(true);
                    config.getSelectedImgList().add(image);
                } else {
                    if (!StringUtils.isEmpty(config.getOverflowText())) {
                        Toast.makeText(this, config.getOverflowText(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // The title shows the count over the limit; for example, 3 picked out of 9 appends "3/9".
        if (config.getSelectedImgList().size() == 0){
            tv_title.setText("选择照片");
        }else{
            tv_title.setText("选择照片"+config.getSelectedImgList().size()+"/"+config.getTotalCount());
        }
        adapter.notifyDataSetChanged();

        tv_see.setSelected( config.getSelectedImgList().size() == 0 ? false : true);

    }

    /**
     * 点击事件
     */
    @Override

    public void onClick(View v) {
        // Cancel reports code 3 with no paths and closes the picker.
        if (v.getId() == R.id.bt_cancel_uilib) {
            config.getCallback().onImgPickFinish(3, null, null, null);
            finish();
        } else if (v.getId() == R.id.bt_confirm_uilib) {
            // The member's new avatar (startForResult): the picture picked goes to the avatar editor,
            // which closes this picker once the avatar is saved.
            if (config.isSelectUserIcon() && config.getSelectedImgList().size() > 0) {
                // The first selected image, rotated upright, is passed to EditImageActivity as the
                // "imagePath" extra; this branch never sets mConfirmFlag.
                startActivity(new Intent(this, EditImageActivity.class).putExtra("imagePath", handleDegree(config.getSelectedImgList().get(0).getLocalPath())));
                return;
            }
            if (mConfirmFlag) return;
            mConfirmFlag = true;
            // With a callback, a non-empty selection is returned as code 1 with rotated paths and
            // an empty one as code 3. Without a callback nothing is reported and the screen stays
            // open, with mConfirmFlag already set.
            if (config.getCallback() != null && config.getSelectedImgList().size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (Image image : config.getSelectedImgList()) {
                    imgList.add(handleDegree(image.getLocalPath()));
                }
                config.getCallback().onImgPickFinish(1, null, null, imgList);
                finish();
            } else if (config.getCallback() != null) {
                config.getCallback().onImgPickFinish(3, null, null, null);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO_BY_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The photo is reported only if the file exists and a callback is set; otherwise
                // the activity stays open.
                if (cameraImageFile != null && cameraImageFile.exists() && config.getCallback() != null) {
                    String photoPath = handleDegree(cameraImageFile.getAbsolutePath());
                    config.getCallback().onImgPickFinish(2, null, photoPath, null);
                    finish();
                }
            } else {
                // A cancelled capture closes the screen only in camera-only mode; in other modes
                // the user goes back to the grid.
                if (config.getImagePickMode() == ImagePickMode.MODE_CAMERA_ONLY) {   //从相机获取图片
                    finish();
                }
            }
        }
    }

    /**
     * 弹出拍照权限提示，并且跳设置手动打开
     */
    private void displayPermissionMessageAndExit() {
        // Prevents attaching a dialog to an activity that is already finishing.
        if (this.isFinishing()) {
            return;
        }
        final Dialog permissionDialog = new Dialog(this);
        if (permissionDialog.getWindow() != null) {
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View permissionLy = LayoutInflater.from(this).inflate(R.layout.club_layout_permission_alert_uilib, null);
        Button btToSystem = (Button) permissionLy.findViewById(R.id.bt_to_system_uilib);
        btToSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                // Opens this app's details page in system settings; the dialog is dismissed but
                // the activity stays open.
                startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        permissionDialog.setContentView(permissionLy);
        permissionDialog.show();
    }

    /**
     * 修复方向
     */
    public String handleDegree(String oriPath) {
        // Only orientation values 90, 180 and 270 trigger a rotation; other values decode the file
        // unrotated. Either way the bitmap is saved under a new name in app storage and the EXIF
        // data is copied from the source. On an exception or a null save result, the original path
        // is returned.
        try {
            int photoDegree = CommonUtil.getExifOrientation(oriPath);
            Bitmap bitmap = null;
            if (photoDegree == 90 || photoDegree == 180 || photoDegree == 270) {
                Bitmap bm = CommonUtil.decodeFile(oriPath);
                bitmap = CommonUtil.rotaingImageView(photoDegree, bm);
            } else {
                bitmap = CommonUtil.decodeFile(oriPath);
            }
            String temImgPath = getTemImagePath();
            if (temImgPath == null) {
                return oriPath;
            }
            String imagePath = CommonUtil.saveBitmap(bitmap, temImgPath);
            imagePath = CommonUtil.saveExif(oriPath, imagePath);
            return imagePath != null ? imagePath : oriPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oriPath;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. After that, an open preview dialog is dismissed;
        // otherwise the callback gets code 3.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        } else {
            config.getCallback().onImgPickFinish(3, null, null, null);
        }
    }

    /**
     * Builds a path in app-private storage named by the current time in milliseconds; the file is
     * created only when the bitmap is saved.
     */
    public String getTemImagePath() {
        String savePath = getFilesDir().getAbsolutePath() + File.separator + "temImg_" + System.currentTimeMillis() + ".jpeg";
        return savePath;
    }

}
