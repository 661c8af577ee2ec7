package com.samsung.android.voc.gethelp.common.api;

import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.faq.FAQContentsTag;
import com.samsung.android.voc.diagnosis.faq.FAQLoadingCallable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerFeedbackTest {

    /** A request the manager refuses (the get-help intro not agreed) is never sent: the diagnosis' FAQ load ends with an error instead of waiting for ever on its thread. */
    @Test
    public void aRequestTheManagerRefusesEndsWithAnError() {
        CommonData.getInstance().setSecondaryIntroChecked(false);
        Throwable refused = FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_REQUEST_FAQ)
                .subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).ignoreElement().blockingGet();
        assertTrue(String.valueOf(refused), refused instanceof VocHttpException);
    }
}
