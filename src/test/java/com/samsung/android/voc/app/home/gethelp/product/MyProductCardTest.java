package com.samsung.android.voc.app.home.gethelp.product;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.app.databinding.CardGethelpMyProductBinding;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.data.ProductState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProductCardTest {

    @Test
    public void getHelpMyProductCardShowsTheProduct() {
        Application app = RuntimeEnvironment.getApplication();
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        CardGethelpMyProductBinding binding =
                CardGethelpMyProductBinding.inflate(LayoutInflater.from(app), null, false);

        binding.setMyProductCard(new MyProductCard(owner, new MutableLiveData<>("My phone"), "SM-S901N",
                "Galaxy S22", ProductCategory.NONE, ProductState.ERROR, 7L, false));
        binding.executePendingBindings();

        assertEquals("SM-S901N", binding.displayName.getText().toString());
        assertEquals("Galaxy S22", binding.productName.getText().toString());
        assertEquals(View.VISIBLE, binding.errorIcon.getVisibility());
    }
}
