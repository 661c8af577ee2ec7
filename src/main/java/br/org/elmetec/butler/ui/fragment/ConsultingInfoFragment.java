/*
 * Info screen shown before booking a consultation: its checkbox says whether to skip it next time,
 * and the booking button saves that choice, logs the tap and opens ChooseBrandshopActivity. After
 * starting it, the host activity is finished whenever the consulting screen preference reads
 * false.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.ChooseBrandshopActivity;
import br.org.elmetec.butler.util.SharedPreferenceManager;

public class ConsultingInfoFragment extends BaseFragment {

    private CheckBox mCkOptionNotShowAgain;
    private TextView mBtnBooking;

    /**
     * Return a new instance of the ConsultingInfoFragment.
     * 
     * @return A new instance of ConsultingInfoFragment
     */
    public static ConsultingInfoFragment newInstance() {
        return new ConsultingInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.butler_fragment_consulting_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mCkOptionNotShowAgain = (CheckBox) view.findViewById(R.id.butler_ck_option_not_show_again);
        mBtnBooking = (TextView) view.findViewById(R.id.butler_btn_booking);

        mBtnBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNextScreen();
            }
        });
    }

    /**
     * Needs initView to have run first, since the checkbox is null before that.
     */
    public boolean isChecked() {
        return mCkOptionNotShowAgain.isChecked();
    }

    private void callNextScreen() {
        // Stored inverted: a checked box saves false, meaning the info is not to be shown again.
        SharedPreferenceManager.getInstance().setShownConsultingInfo(!isChecked());

        ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9092");

        startActivity(new Intent(getActivity(), ChooseBrandshopActivity.class));
        // Preference is read after starting the next activity; when it is false the host activity
        // finishes, so going back skips this screen.
        if (!SharedPreferenceManager.getInstance().mustShownConsultingScreen()) {
            getActivity().finish();
        }

    }

}
