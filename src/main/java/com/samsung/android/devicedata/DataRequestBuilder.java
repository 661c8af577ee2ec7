/*
 * Collects the mode, module name and result callback for a data request into one DataRequest
 * object, which build hands back for DeviceData.requestData to dispatch.
 */
package com.samsung.android.devicedata;

import com.samsung.android.devicedata.result.ResultHandler;

public class DataRequestBuilder {
    /**
     * Created once in the constructor; build returns this same instance, so setter calls after
     * build still change the returned request.
     */
    private DataRequest dataRequest;

    public DataRequestBuilder() {
        dataRequest = new DataRequest();
    }

    public DataRequestBuilder setMode(int mode){
        dataRequest.setMode(mode);

        return this;
    }

    public DataRequestBuilder setModule(String module){
        dataRequest.setModule(module);

        return this;
    }

    public DataRequestBuilder setResultHandler(ResultHandler resultHandler){
        dataRequest.setResultHandler(resultHandler);

        return this;
    }

    public DataRequest build(){
        return dataRequest;
    }

    /**
     * As an inner class, each instance is tied to the builder that created it.
     */
    public class DataRequest {
        /**
         * DQATask reads 1 and 2 as its first two providers, and any other value, including this
         * default 0, as the third.
         */
        private int mode = 0;
        private String module; // The Value is "DQA" or "SamsungAnalytics"
        /**
         * No setter exists here, so both times stay 0, which SATask turns into the last day up to
         * now.
         */
        private long startTime = 0L; // "Epoch Time in millis unit", This is a Criteria in creating time
        private long endTime = 0L; // "Epoch Time in millis unit", This is a Criteria in creating time
        private ResultHandler resultHandler;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public ResultHandler getResultHandler() {
            return resultHandler;
        }

        public void setResultHandler(ResultHandler resultHandler) {
            this.resultHandler = resultHandler;
        }
    }
}
