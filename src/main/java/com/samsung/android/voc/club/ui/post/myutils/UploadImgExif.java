/*
 * Collects camera metadata for one image file so it can be serialized to JSON and sent with the
 * image. The constructor only stores the path, and nothing is read until inflateExifInfo is
 * called. That method copies EXIF tags from the ExifInterface returned by ExifUtils into the
 * string fields, then decodes just the image bounds to fill the pixel size. Every serialized field
 * is a String marked @Expose with an explicit JSON key, so the output keys come from the
 * annotations and not from the field names.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImgExif {

    /**
     * 图片地址
     */
    private String imgPath;

    /**
     * 制造商
     */
    @SerializedName("make")
    @Expose
    private String make;

    /**
     * 设备型号
     */
    @SerializedName("model")
    @Expose
    private String model;

    /**
     * 分辨率高度
     */
    @SerializedName("length")
    @Expose
    private String length;

    /**
     * 分辨率宽度
     */
    @SerializedName("width")
    @Expose
    private String width;

    /**
     * 拍摄时间
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    /**
     * 感光度
     */
    @SerializedName("isoSpeed")
    @Expose
    private String isoSpeed;

    /**
     * 光圈值
     */
    @SerializedName("fnumber")
    @Expose
    private String fNumber;

    /**
     * 曝光时间
     */
    @SerializedName("exposuretime")
    @Expose
    private String exposureTime;

    /**
     * 闪光灯
     */
    @SerializedName("flash")
    @Expose
    private String flash;

    /**
     * 焦距
     */
    @SerializedName("focallength")
    @Expose
    private String focalLength;

    /**
     * Shutter Speed Value
     */
    @SerializedName("shutterspeedvalue")
    @Expose
    private String shutterSpeedValue;
    /**
     * 测光模式
     */
    @SerializedName("meteringmode")
    @Expose
    private String meteringMode;
    /**
     * 水平分辨率
     */
    @SerializedName("xresolution")
    @Expose
    private String xResolution;
    /**
     * 垂直分辨率
     */
    @SerializedName("YResolution")
    @Expose
    private String yResolution;
    /**
     * 曝光程序
     */
    @SerializedName("exposureprog")
    @Expose
    private String exposureProg;
    /**
     * 有效像素宽度
     */
    @SerializedName("swidth")
    @Expose
    private String swidth;
    /**
     * 有效像素高度
     */
    @SerializedName("sheight")
    @Expose
    private String sheight;
    /**
     * Spectral Sensitivity
     */
    @SerializedName("SpectralSense")
    @Expose
    private String spectralSense;
    /**
     * Exif Version
     */
    @SerializedName("ver")
    @Expose
    private String ver;
    /**
     * Components Configuration
     */
    @SerializedName("compconfig")
    @Expose
    private String compConfig;
    /**
     * Compressed Bits Per Pixel
     */
    @SerializedName("compbpp")
    @Expose
    private String compBPP;
    /**
     * Aperture Value
     */
    @SerializedName("aperture")
    @Expose
    private String aperture;
    /**
     * Brightness Value
     */
    @SerializedName("brightness")
    @Expose
    private String brightness;
    /**
     * Exposure Bias Value
     */
    @SerializedName("exposurebias")
    @Expose
    private String exposureBias;
    /**
     * Max Aperture Value
     */
    @SerializedName("maxaperture")
    @Expose
    private String maxAperture;
    /**
     * Subject Distance
     */
    @SerializedName("subjectdist")
    @Expose
    private String subjectDist;
    /**
     * Light Source
     */
    @SerializedName("lightsource")
    @Expose
    private String lightSource;
    /**
     * Flashpix Version
     */
    @SerializedName("fpxver")
    @Expose
    private String fpxVer;
    /**
     * Color Space
     */
    @SerializedName("colorspace")
    @Expose
    private String colorSpace;
    /**
     * Flash Energy
     */
    @SerializedName("flashenergy")
    @Expose
    private String flashEnergy;
    /**
     * 空间频率(Spatial Frequency Response)
     */
    @SerializedName("spatialfr")
    @Expose
    private String spatialFR;
    /**
     * Focal Plane X Resolution
     */
    @SerializedName("focalxres")
    @Expose
    private String focalXRes;
    /**
     * Focal Plane Y Resolution
     */
    @SerializedName("focalyres")
    @Expose
    private String focalYRes;
    /**
     * Focal Plane Resolution Unit
     */
    @SerializedName("FOCALRESUNIT")
    @Expose
    private String focalResUnit;
    /**
     * ExposureIndex
     */
    @SerializedName("exposureindex")
    @Expose
    private String exposureIndex;
    /**
     * SensingMethod
     */
    @SerializedName("sensingmethod")
    @Expose
    private String sensingMethod;
    /**
     * Scene Capture Type
     */
    @SerializedName("scenetype")
    @Expose
    private String sceneType;
    /**
     * CFA Pattern
     */
    @SerializedName("cfapattern")
    @Expose
    private String cfaPattern;

    /**
     * Stores the path only and touches no file, so a bad path shows up later as a false return
     * from inflateExifInfo.
     */
    public UploadImgExif(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Fills the fields from the file at imgPath and returns true only when the decoded width and
     * height are both positive. EXIF reading and size decoding are independent. EXIF fields can be
     * filled while the method still returns false, and a file with no readable EXIF can still
     * return true with only swidth and sheight set. Nothing is cleared first, so after a second
     * call on an unreadable file the values from the earlier call remain.
     */
    public boolean inflateExifInfo() {
        ExifInterface exifInfo = ExifUtils.getExifInfo(imgPath);
        // When no ExifInterface is available, every EXIF field keeps its previous value (null on a
        // first call) and the method goes straight on to the size check.
        if (exifInfo != null) {
            // getAttribute returns the tag's value as a string, or null when the image lacks that
            // tag. Any field may therefore stay null, and Gson leaves null fields out by default.
            make = exifInfo.getAttribute(ExifInterface.TAG_MAKE);
            model = exifInfo.getAttribute(ExifInterface.TAG_MODEL);
            // length and width are the sizes recorded in EXIF tags. They can differ from swidth
            // and sheight, which are measured from the decoded file below, or be missing where
            // those are present.
            length = exifInfo.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            width = exifInfo.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            datetime = exifInfo.getAttribute(ExifInterface.TAG_DATETIME);
            isoSpeed = exifInfo.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            fNumber = exifInfo.getAttribute(ExifInterface.TAG_F_NUMBER);
            exposureTime = exifInfo.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            flash = exifInfo.getAttribute(ExifInterface.TAG_FLASH);
            focalLength = exifInfo.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            isoSpeed = exifInfo.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            fNumber = exifInfo.getAttribute(ExifInterface.TAG_F_NUMBER);
            shutterSpeedValue = exifInfo.getAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE);
            meteringMode = exifInfo.getAttribute(ExifInterface.TAG_METERING_MODE);
            xResolution = exifInfo.getAttribute(ExifInterface.TAG_X_RESOLUTION);
            yResolution = exifInfo.getAttribute(ExifInterface.TAG_Y_RESOLUTION);
            exposureProg = exifInfo.getAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM);
            spectralSense = exifInfo.getAttribute(ExifInterface.TAG_SPECTRAL_SENSITIVITY);
            ver = exifInfo.getAttribute(ExifInterface.TAG_EXIF_VERSION);
            compConfig = exifInfo.getAttribute(ExifInterface.TAG_COMPONENTS_CONFIGURATION);
            compBPP = exifInfo.getAttribute(ExifInterface.TAG_COMPRESSED_BITS_PER_PIXEL);
            aperture = exifInfo.getAttribute(ExifInterface.TAG_APERTURE_VALUE);
            brightness = exifInfo.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE);
            exposureBias = exifInfo.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE);
            maxAperture = exifInfo.getAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE);
            subjectDist = exifInfo.getAttribute(ExifInterface.TAG_SUBJECT_DISTANCE);
            lightSource = exifInfo.getAttribute(ExifInterface.TAG_LIGHT_SOURCE);
            fpxVer = exifInfo.getAttribute(ExifInterface.TAG_FLASHPIX_VERSION);
            colorSpace = exifInfo.getAttribute(ExifInterface.TAG_COLOR_SPACE);
            flashEnergy = exifInfo.getAttribute(ExifInterface.TAG_FLASH_ENERGY);
            spatialFR = exifInfo.getAttribute(ExifInterface.TAG_SPATIAL_FREQUENCY_RESPONSE);
            focalXRes = exifInfo.getAttribute(ExifInterface.TAG_FOCAL_PLANE_X_RESOLUTION);
            focalYRes = exifInfo.getAttribute(ExifInterface.TAG_FOCAL_PLANE_Y_RESOLUTION);
            focalResUnit = exifInfo.getAttribute(ExifInterface.TAG_FOCAL_PLANE_RESOLUTION_UNIT);
            exposureIndex = exifInfo.getAttribute(ExifInterface.TAG_EXPOSURE_INDEX);
            sensingMethod = exifInfo.getAttribute(ExifInterface.TAG_SENSING_METHOD);
            sceneType = exifInfo.getAttribute(ExifInterface.TAG_SCENE_CAPTURE_TYPE);
            cfaPattern = exifInfo.getAttribute(ExifInterface.TAG_CFA_PATTERN);
        }
        // inJustDecodeBounds makes decodeFile parse only the header. It returns no bitmap and
        // allocates no pixels, but writes the image size into outWidth and outHeight.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The returned bitmap is not needed, because bounds-only decoding returns null. A file
        // that cannot be decoded leaves outWidth and outHeight at -1.
        BitmapFactory.decodeFile(imgPath, options);
        // Both sizes must be positive, so -1 from a failed decode and a zero dimension both lead
        // to false. The sizes are the stored pixel dimensions, not rotated for the EXIF
        // orientation tag. For example, a portrait photo stored as 4000 by 3000 gives swidth 4000
        // and sheight 3000.
        if (options.outWidth > 0 && options.outHeight > 0) {
            swidth = String.valueOf(options.outWidth);
            sheight = String.valueOf(options.outHeight);
            return true;
        }
        // On this path swidth and sheight keep whatever they held before.
        return false;
    }
}
