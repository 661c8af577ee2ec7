package com.samsung.android.voc.gethelp.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.gethelp.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentGethelpDisclaimerBindingTest {

    @Test
    public void disclaimerBindingHoldsEachViewUnderItsOwnField() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));

        FragmentGethelpDisclaimerBinding binding = FragmentGethelpDisclaimerBinding.inflate(inflater);
        binding.executePendingBindings();

        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertEquals(R.id.btn_agree, binding.btnAgree.getId());
        assertEquals(R.id.btn_skip, binding.btnSkip.getId());
        assertEquals(R.id.chk_text_pdc, binding.chkTextPdc.getId());
        assertEquals(R.id.chk_text_pd, binding.chkTextPd.getId());
        assertEquals(R.id.text_pdc_detail, binding.textPdcDetail.getId());
        assertEquals(R.id.progress_bar, binding.progressBar.getId());
        assertFalse(binding.hasPendingBindings());
    }
}
