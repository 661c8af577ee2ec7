/*
 * Checks that request configs build their URL from IEnvUrl's final URL base plus a path parameter
 * taken from the parameter map. FileUploadConfig removes feedbackHashId from the map and leaves
 * the other entries. SurveyAgreementConfig leaves surveyCode in the map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestConfigTest {

    /**
     * Fixed environment for both configs. Its fixed base differs from its final base, so a URL
     * built on the wrong base fails the assertions; updateFixedUrl does nothing here.
     */
    private static final IEnvUrl ENV = new IEnvUrl() {
        @Override
        public String getFixedUrlBase() {
            return "https://fixed.example";
        }

        @Override
        public String getFinalUrlBase() {
            return "https://api.example/v1";
        }

        @Override
        public void updateFixedUrl() {
        }
    };

    @Test
    public void configsBuildTheirUrlFromTheParametersTheyTake() {
        Map<String, Object> upload = new HashMap<>();
        upload.put("feedbackHashId", "f1");
        upload.put("title", "screen");
        FileUploadConfig fileUpload = new FileUploadConfig();
        // With this map, what assemble returns is empty.
        assertTrue(fileUpload.assemble(ENV, upload).isEmpty());
        assertEquals("https://api.example/v1/feedback/f1/file", fileUpload.getUrl());
        assertEquals(RequestMethod.POST, fileUpload.getMethod());
        // The hash id goes into the path and is taken out of the map, while title stays.
        assertFalse(upload.containsKey("feedbackHashId"));
        assertTrue(upload.containsKey("title"));

        Map<String, Object> survey = new HashMap<>();
        survey.put("surveyCode", "S7");
        SurveyAgreementConfig agreement = new SurveyAgreementConfig();
        agreement.assemble(ENV, survey);
        assertEquals("https://api.example/v1/survey/S7/terms", agreement.getUrl());
        // Unlike the upload's hash id, the survey code is left in the map after it is placed in
        // the path.
        assertTrue(survey.containsKey("surveyCode"));
    }
}
