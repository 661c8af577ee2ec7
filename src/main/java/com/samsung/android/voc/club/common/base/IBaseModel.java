package com.samsung.android.voc.club.common.base;

/**
 * Model层接口，对应MVP模式中的model
 */
public interface IBaseModel {}
