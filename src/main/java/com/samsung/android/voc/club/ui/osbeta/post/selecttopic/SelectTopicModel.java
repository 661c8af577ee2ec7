/*
 * A plain class with no members and no superclass other than Object.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

public class SelectTopicModel  {
}
