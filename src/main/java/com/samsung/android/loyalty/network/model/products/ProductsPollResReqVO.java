/*
 * One poll answer: a question id and the chosen answer id.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

@Keep
public class ProductsPollResReqVO {
    public int answerId;
    public int questionId;
}
