/*
 * Runnable that queries MediaStore for images or videos, newest modified first, and groups the
 * found files by bucket name into FloderBean folders, led by one folder that holds every accepted
 * item. Each failure path reports an empty list through the callback: no scan permission, an
 * unsupported data type, a null cursor, or a runtime error while reading. Images are filtered by
 * display-name extension, and files missing on disk are dropped. Scanning stops after totalCount
 * accepted items. The callback runs on whichever thread executes run().
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadMediaRuner implements Runnable {

    private Context context;
    private MediaDataType dataType;
    /**
     * The scan stops once this many items are accepted. Zero or a negative value never equals the
     * running count, which starts at 1, so the whole cursor is read.
     */
    private int totalCount;
    private MediaManager.LoadMediaDataCallback<FloderBean> callback;
    /**
     * Stays false with the four-argument constructor. When true, GIF files are skipped. When
     * false, they are kept.
     */
    private boolean isShowGif;

    public LoadMediaRuner(Context context, MediaDataType dataType, int totalCount, MediaManager.LoadMediaDataCallback<FloderBean> callback) {
        this.context = context;
        this.dataType = dataType;
        this.totalCount = totalCount;
        this.callback = callback;
    }

    public LoadMediaRuner(Context context, boolean isShowGif,MediaDataType dataType, int totalCount, MediaManager.LoadMediaDataCallback<FloderBean> callback) {
        this.context = context;
        this.dataType = dataType;
        this.totalCount = totalCount;
        this.callback = callback;
        this.isShowGif = isShowGif;
    }

    @Override
    public void run() {

        ArrayList<FloderBean> photoFolderList = new ArrayList<>();

        List<Image> recentList = new ArrayList<>();//最近的照片,单独列一个文件夹

        if (!PermissionUtil.hasReadyForScanImages()) {
            Log.e("LoadMediaRuner", "load sys works failed:no permission WRITE_EXTERNAL_STORAGE!");
            callback.loadMediaFinish(photoFolderList);
            return;
        }

        long now = System.currentTimeMillis();

        ContentResolver resolver = context.getContentResolver();

        Uri uri = null;
        boolean isTypeImage = true;

        switch (dataType) {
            case IMAGE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                isTypeImage = true;
                break;
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                isTypeImage = false;
                break;
            default:
                Log.e("LoadMediaRuner", "load sys works failed:dataType unAvailable!");
                callback.loadMediaFinish(photoFolderList);
                return;
        }

        // A null projection returns every column. Descending DATE_MODIFIED order means the first
        // totalCount accepted rows are the most recently modified ones.
        Cursor mCursor = resolver.query(uri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (mCursor == null) {
            Log.e("LoadMediaRuner", "load sys works failed:cursor is null!");
            callback.loadMediaFinish(photoFolderList);
            return;
        }

        Map<String, List<Image>> folderImageMap = new LinkedHashMap<String, List<Image>>();
        // A LinkedHashMap iterates in insertion order, so this entry stays first in the output. A
        // real bucket with the same name would share this list and add its images twice.
        folderImageMap.put("最近", recentList);//最近的照片，提到最前

        try {
        // The loop body runs at most once, because the break after the for loop ends it. An empty
        // cursor makes moveToFirst false and skips straight on.
        while (mCursor.moveToFirst()) {

            int count = 0;

            for (; !mCursor.isAfterLast(); mCursor.moveToNext()) {
                long id = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                String displayName = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                String floderName = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                long addDate = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                long modifyDate = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                int width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
                int height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
                // Rows with an empty path, or whose file is gone, are skipped and do not count
                // toward totalCount.
                if (!StringUtils.isEmpty(path) && new File(path).exists()) {//文件确实存在
                    Image image = new Image();
                    image.setType(dataType);
                    image.setMediaStoreId(id + "");
                    image.setLocalPath(path);
                    image.setSize(size + "");
                    image.setDisplayName(displayName);
                    Calendar added = Calendar.getInstance();
                    // MediaStore dates are in seconds, so multiplying by 1000 gives the
                    // milliseconds Calendar expects: 1700 s becomes 1700000 ms.
                    added.setTimeInMillis(addDate * 1000);
                    image.setAddedDate(added);
                    Calendar modified = Calendar.getInstance();
                    modified.setTimeInMillis(modifyDate * 1000);
                    image.setModifiedDate(modified);
                    image.setWidth(width + "");
                    image.setHeight(height + "");

                    if (!isTypeImage) {//不是图片
                        image.setExtType(ExtNameType.MP4);
                    } else {//是图片
                        // Each extension is matched with a case-sensitive endsWith against the
                        // ExtNameType value. BMP, RAW and any unmatched name hit continue, so they
                        // are neither stored nor counted. A null display name throws and lands in
                        // the catch below.
                        if (image.getDisplayName().endsWith(ExtNameType.JPG.getValue()))
                            image.setExtType(ExtNameType.JPG);
                        else if (image.getDisplayName().endsWith(ExtNameType.JPEG.getValue()))
                            image.setExtType(ExtNameType.JPEG);
                        else if (image.getDisplayName().endsWith(ExtNameType.PNG.getValue()))
                            image.setExtType(ExtNameType.PNG);
                        else if (image.getDisplayName().endsWith(ExtNameType.BMP.getValue()))
                            continue;
                        else if (image.getDisplayName().endsWith(ExtNameType.RAW.getValue()))
                            continue;
                        else if (image.getDisplayName().endsWith(ExtNameType.HEIF.getValue()))
                            image.setExtType(ExtNameType.HEIF);
                        else if(image.getDisplayName().endsWith((ExtNameType.GIF.getValue()))){
                            // A GIF is kept only when isShowGif is false.
                            if(!isShowGif){
                                image.setExtType(ExtNameType.GIF);
                            }else {
                                continue;
                            }
                        }
                        else continue;
                    }

                    // Groups the image under its bucket name, creating the list on first sight. A
                    // null bucket name becomes a null map key.
                    List<Image> imageList = folderImageMap.get(floderName);
                    if (imageList != null) {
                        imageList.add(image);
                    } else {
                        List<Image> list = new ArrayList<Image>();
                        list.add(image);
                        folderImageMap.put(floderName, list);
                    }

                    //将最近的照片,加入到最近集合中
                    recentList.add(image);

                    count += 1;
                    // With totalCount 3, the third accepted image makes count 3 and the for loop
                    // ends, even if the cursor has more rows.
                    if (count == totalCount) {//够了
                        break;
                    }
                }
            }
            // Leaves the outer while after a single pass.
            break;
        }
        } catch (RuntimeException e) {
            // The cursor is closed and an empty list is reported. Items gathered so far are
            // dropped, because the folder list is built only after the scan.
            Log.e("LoadMediaRuner", "load sys works failed:" + e);
            mCursor.close();
            callback.loadMediaFinish(photoFolderList);
            return;
        }

        Log.d("LoadMediaRuner","加载Media Store图库耗时:"+(System.currentTimeMillis()-now));

        // Each non-empty group becomes one folder whose first image is its newest, by the query
        // order. The leading folder is skipped when nothing was accepted.
        for (Map.Entry<String, List<Image>> entry : folderImageMap.entrySet()) {
            String fd = entry.getKey();
            List<Image> pic = entry.getValue();
            if (pic == null || pic.size() <= 0)
                continue;
            FloderBean photoFolder = new FloderBean();
            photoFolder.setFolderName(fd);
            photoFolder.setPhotoList(pic);
            photoFolder.setPhotoCount(pic.size());
            photoFolder.setFirstImage(pic.get(0));
            photoFolderList.add(photoFolder);
        }

        int size = photoFolderList.size();

        Log.d("LoadMediaRuner","加载Media Store图库耗时:"+(System.currentTimeMillis()-now));

        int lenght = folderImageMap.size();

        // Closing here covers the success path. The catch path closes the cursor itself.
        mCursor.close();

        callback.loadMediaFinish(photoFolderList);

    }
}
