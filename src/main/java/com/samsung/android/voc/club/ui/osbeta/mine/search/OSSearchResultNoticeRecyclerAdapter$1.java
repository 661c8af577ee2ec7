/*
 * Implements the RxJava Consumer over Object, with a public no-argument constructor and an accept
 * method allowed to throw Exception.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import io.reactivex.functions.Consumer;

class OSSearchResultNoticeRecyclerAdapter$1 implements Consumer<Object> {
    public OSSearchResultNoticeRecyclerAdapter$1() {
        throw null;
    }

    @Override
    public final void accept(Object o) throws Exception {
        throw null;
    }
}
