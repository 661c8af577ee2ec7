/*
 * An RxJava Consumer of any Object; its accept method may throw a checked Exception, and it has a
 * public no-argument constructor.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import io.reactivex.functions.Consumer;

class OSSearchResultNoticeRecyclerAdapter$2 implements Consumer<Object> {
    public OSSearchResultNoticeRecyclerAdapter$2() {
        throw null;
    }

    @Override
    public final void accept(Object o) throws Exception {
        throw null;
    }
}
