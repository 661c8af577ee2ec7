/*
 * Generic wrapper that pairs an error code and message with a typed response payload.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public final class ProductsBaseResponseVO<T> {
    public int err_code;

    public String err_message;

    public T response;

    public String toJson() {
        // A new Gson instance is built on every call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
