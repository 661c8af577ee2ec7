package com.samsung.android.voc.club.ui.post.mybase;

/**
 * The base of the post screens' request beans.
 */
public class BaseBean {
}
