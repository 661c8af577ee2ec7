package com.samsung.android.voc.club.ui.mine.update;

/**
 * Inherits all of its fields and behaviour from BaseBean and declares nothing of its own.
 */
public class Version  extends BaseBean{
}
