package com.samsung.android.voc.common.util;

import androidx.databinding.ObservableField;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingObservableTest {

    @Test
    public void subscriberGetsTheCurrentValueThenEachChangeUntilDisposed() {
        ObservableField<String> field = new ObservableField<>("first");
        TestObserver<String> observer = new DataBindingObservable<>(field).test();

        field.set("second");
        observer.dispose();
        field.set("third");

        observer.assertValues("first", "second");
    }
}
