/*
 * A Version type that adds no members to the BaseBean it extends.
 */
package com.samsung.android.voc.club.ui.mine.update;

import com.samsung.android.voc.club.ui.post.mybase.BaseBean;

public class Version  extends BaseBean{
}
