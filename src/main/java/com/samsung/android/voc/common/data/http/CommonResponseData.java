package com.samsung.android.voc.common.data.http;

/**
 * A server reply of the community services: status tells success, code and error say why not,
 * data is the payload.
 */
public class CommonResponseData<T> {

    private Boolean status;
    private int code;
    private String error;
    private T data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
