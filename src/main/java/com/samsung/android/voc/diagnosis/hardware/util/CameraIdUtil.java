/*
 * Reads the rear camera list from a sysfs node and turns it into id and type records. Only the
 * first line is read, split on commas and taken in groups of three. A missing node, an empty file,
 * a count not divisible by three, or a read error all give an empty list.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class CameraIdUtil {
    private static final String PATH_GET_CAMERA_EXT = "/sys/class/camera/rear/supported_cameraIds_ext";
    private static final String TAG = "CameraDiagnosisCameraIdUtil";

    public static class CameraIdData {
        public String cameraId;
        public String cameraType;
    }

    public static ArrayList<CameraIdData> getCameraIdData() {
        ArrayList<CameraIdData> cameraIdDataList = new ArrayList<>();
        try (FileInputStream inputStream = new FileInputStream(PATH_GET_CAMERA_EXT)) {
            try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)
            ) {
                // Any lines after the first are ignored.
                String cameraIdList = bufferedReader.readLine();
                if (cameraIdList == null) {
                    return cameraIdDataList;
                }
                String[] cameraIdDataStringList = cameraIdList.split(",");
                // the cameras are listed as comma separated groups of three values
                if ((cameraIdDataStringList.length % 3) != 0) {
                    return cameraIdDataList;
                }
                // Example: "0,1,2,3,4,5" has length 6, so two records: (id "0", type "1") and (id
                // "3", type "4"). Values are not trimmed, so spaces around commas stay in the
                // strings.
                for (int i = 0; i < (cameraIdDataStringList.length / 3); i++) {
                    CameraIdData cameraIdData = new CameraIdData();
                    cameraIdData.cameraId = cameraIdDataStringList[(3 * i)];
                    cameraIdData.cameraType = cameraIdDataStringList[(3 * i) + 1];
                    String cameraTechType = cameraIdDataStringList[(3 * i) + 2];
                    cameraIdDataList.add(cameraIdData);
                }
            }
        } catch (IOException e) {
            // The exception is only logged; the caller gets the list as built so far, which is
            // empty if the read failed before parsing.
            SCareLog.i(TAG, "getCameraIdData IOException");
        }
        return cameraIdDataList;
    }
}
