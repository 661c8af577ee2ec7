/*
 * Keeps List<FeedbackDetailItem> available at runtime for Gson deserialization.
 */
package com.samsung.android.voc.feedback.history

import com.google.gson.reflect.TypeToken

class FeedbackDetailItemListTypeToken : TypeToken<List<FeedbackDetailItem>>() {
}
