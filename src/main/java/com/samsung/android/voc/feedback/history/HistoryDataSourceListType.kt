/*
 * Gives Gson the full generic type of a nullable list of nullable FeedbackListItem entries;
 * subclassing TypeToken keeps the type argument that erasure would otherwise drop.
 */
package com.samsung.android.voc.feedback.history

import com.google.gson.reflect.TypeToken

class HistoryDataSourceListType : TypeToken<List<FeedbackListItem?>?>()
