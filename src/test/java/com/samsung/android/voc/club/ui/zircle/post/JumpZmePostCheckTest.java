package com.samsung.android.voc.club.ui.zircle.post;

import static org.junit.Assert.assertEquals;

import com.samsung.android.voc.club.common.RxBus;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class JumpZmePostCheckTest {

    @Test
    public void certificateSuccessReachesTheBusSubscribers() {
        TestObserver<String> events = RxBus.getDefault().toObservable(String.class).test();
        JumpZmePostCheck.ItemMonitor.Companion.postCertificateSuccess();
        events.assertValueCount(1);
        assertEquals("CertificateSuccess", events.values().get(0));
    }
}
