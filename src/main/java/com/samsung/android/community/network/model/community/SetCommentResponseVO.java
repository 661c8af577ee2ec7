/*
 * Declares no fields, so a parsed response keeps nothing from the body.
 */
package com.samsung.android.community.network.model.community;

public class SetCommentResponseVO {
}
