package com.samsung.android.voc.gethelp.common.initialize.disclaimer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDisclaimerViewModelTest {

    @Test
    public void agreeButtonFollowsTheMandatoryTermsAndAgreeAllChecksEveryTerm() {
        Map<String, MutableLiveData<Boolean>> mandatory = new HashMap<>();
        mandatory.put("terms", new MutableLiveData<>(false));
        mandatory.put("privacy", new MutableLiveData<>(false));
        Map<String, MutableLiveData<Boolean>> optional = new HashMap<>();
        optional.put("marketing", new MutableLiveData<>(false));
        CommonDisclaimerViewModel viewModel = new CommonDisclaimerViewModel(mandatory, optional);

        List<Boolean> agreeEnabled = new ArrayList<>();
        List<Boolean> agreeAll = new ArrayList<>();
        viewModel.getAgreeButtonEnable().observeForever(agreeEnabled::add);
        viewModel.getAgreeAllCheckState().observeForever(agreeAll::add);

        mandatory.get("terms").setValue(true);
        mandatory.get("privacy").setValue(true);
        assertEquals(Boolean.TRUE, viewModel.getAgreeButtonEnable().getValue());
        assertEquals(Boolean.FALSE, viewModel.getAgreeAllCheckState().getValue());

        viewModel.agreeAllCheckedAfterClicked(true);
        assertEquals(Boolean.TRUE, optional.get("marketing").getValue());
        assertEquals(Boolean.TRUE, viewModel.getAgreeAllCheckState().getValue());

        mandatory.get("privacy").setValue(false);
        assertEquals(Boolean.FALSE, viewModel.getAgreeButtonEnable().getValue());
        assertEquals(Boolean.FALSE, viewModel.getAgreeAllCheckState().getValue());
    }
}
