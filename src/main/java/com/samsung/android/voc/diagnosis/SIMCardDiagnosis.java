/*
 * Reports the SIM card's condition as one diagnosis item on top of DiagnosisBase. The constructor
 * reads the SIM state, line-1 number, SIM country and network operator name from TelephonyManager
 * once, so every later view shows that snapshot rather than live values. onCreateDetailView turns
 * the saved state into a status text, icon and row visibility, and it is the only method here that
 * sets _simCardState. saveDiagnosisResultDetail copies that state into the result map, so it adds
 * nothing until the detail view has been built. onCreateIconView picks the small icon from the
 * same saved state, and map keys come from cachedString.
 */
package com.samsung.android.voc.diagnosis;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SIMCardDiagnosis extends DiagnosisBase {
    // Lazily decoded strings, cached by index
    public static final String[] DECODED_STRINGS = new String[10];

    protected ImageView _iconImageView;
    private View _phoneNumberLayout;
    private View _countryLayout;
    private View _providerLayout;

    /**
     * Raw getSimState value captured at construction; both view builders switch on it instead of
     * querying the SIM again.
     */
    protected int _lastSimState;
    /**
     * Stays null until onCreateDetailView runs, which is why saveDiagnosisResultDetail checks it
     * before saving.
     */
    protected String _simCardState;
    protected String _phoneNumber;
    protected String _country;
    protected String _provider;

    public SIMCardDiagnosis(Context context) {
        super(context, context.getString(R.string.sim_card), R.drawable.self_diagnose_btn_sim);

        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(cachedString(0, "", new char[]{}));
        _lastSimState = telephonyManager.getSimState();

        _phoneNumber = telephonyManager.getLine1Number();

        // A Locale with an empty language and the SIM's ISO code as region; for example "fr" gives
        // "France" under an English default locale, and when the display name comes back empty the
        // raw ISO code is kept instead.
        Locale locale = new Locale("", telephonyManager.getSimCountryIso());
        _country = locale.getDisplayCountry().length() > 0 ? locale.getDisplayCountry() : telephonyManager.getSimCountryIso();

        _provider = telephonyManager.getNetworkOperatorName();
    }

    /**
     * XORs data in place with key repeated cyclically and returns the same array; a 5-char data
     * with a 2-char key uses key indexes 0, 1, 0, 1, 0. The key must be non-empty whenever data
     * is, because key[0] is read on the first pass.
     */
    static char[] xorChars(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    /**
     * Decodes and interns only on the first call for an index; later calls return the cached slot
     * and ignore data and key. An index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    private static String cachedString(int index, String data, char[] key) {
        String s = DECODED_STRINGS[index];
        if (s == null) {
            s = new String(xorChars(data.toCharArray(), key)).intern();
            DECODED_STRINGS[index] = s;
        }
        return s;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        ViewGroup detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_detail_sim, parent, false);
        // Default message id for updateTestResultMessage; only the ready state replaces it.
        int messageResId = 2131231409;
        final ViewGroup failGuideLayout = (ViewGroup) detailView.findViewById(R.id.failGuideLayout);
        TextView moreTextView = (TextView) detailView.findViewById(R.id.moreTextView);
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFailGuidePopUpWindow(failGuideLayout);
            }
        });

        boolean simFailed = false;
        int statusResId;
        // Each case fixes two things used below: the string id shown as status and the cached
        // state string later compared and saved.
        switch (_lastSimState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                statusResId = 2131230771;
                _simCardState = cachedString(2, "", new char[]{});
                simFailed = true;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                statusResId = 2131231505;
                _simCardState = cachedString(3, "", new char[]{});
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                statusResId = 2131231533;
                _simCardState = cachedString(4, "", new char[]{});
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                statusResId = 2131231412;
                _simCardState = cachedString(5, "", new char[]{});
                break;
            case TelephonyManager.SIM_STATE_READY:
                statusResId = 2131231553;
                _simCardState = cachedString(6, "", new char[]{});
                messageResId = 2131231429;
                break;
            default:
                statusResId = 2131230899;
                _simCardState = cachedString(1, "", new char[]{});
                simFailed = true;
                break;
        }

        int iconResId = 0;
        int guideResId = 0;
        // Three outcomes: ready hides both the absent section and the fail guide, absent shows
        // both, and every other state hides the absent section but shows the fail guide with its
        // text view.
        if (_simCardState.equals(cachedString(6, "", new char[]{}))) {
            detailView.findViewById(R.id.simAbsentLayout).setVisibility(View.GONE);

            guideResId = 2131624320;
            iconResId = 2130837889;
            failGuideLayout.setVisibility(View.GONE);
        } else if (_simCardState.equals(cachedString(2, "", new char[]{}))) {
            detailView.findViewById(R.id.simAbsentLayout).setVisibility(View.VISIBLE);

            iconResId = 2130837890;
            guideResId = 2131624249;
            failGuideLayout.setVisibility(View.VISIBLE);
        } else {
            detailView.findViewById(R.id.simAbsentLayout).setVisibility(View.GONE);
            detailView.findViewById(R.id.failGuideTextView).setVisibility(View.VISIBLE);

            iconResId = 2130837890;
            failGuideLayout.setVisibility(View.VISIBLE);
            guideResId = 2131624249;
        }

        _phoneNumberLayout = detailView.findViewById(R.id.phoneNumberLayout);
        _countryLayout = detailView.findViewById(R.id.countryLayout);
        _providerLayout = detailView.findViewById(R.id.providerLayout);

        ImageView imageView = (ImageView) detailView.findViewById(R.id.iconImageView);
        imageView.setImageDrawable(_context.getResources().getDrawable(iconResId));

        TextView statusView = (TextView) detailView.findViewById(R.id.statusTextView);
        SpannableString spannable;
        // Only the ready state gets the normal styling; PIN, PUK, network-locked, absent and
        // unknown states all use the negative variant.
        if (_simCardState.equals(cachedString(6, "", new char[]{})))
            spannable = makeSpannable(_context.getString(R.string.sim_status), _context.getString(statusResId));
        else
            spannable = makeNegativeSpannable(_context.getString(R.string.sim_status), _context.getString(statusResId));

        statusView.setText(spannable);

        // A null, empty or whitespace-only value hides the whole row rather than showing a label
        // with no value.
        if (_phoneNumber != null && !_phoneNumber.trim().equals("")) {
            TextView phoneNumberView = (TextView) detailView.findViewById(R.id.phoneNumberTextView);
            phoneNumberView.setText(makeSpannable(_context.getString(R.string.phone_number), _phoneNumber));
        } else {
            _phoneNumberLayout.setVisibility(View.GONE);
        }

        if (_country != null && !_country.trim().equals("")) {
            TextView countryView = (TextView) detailView.findViewById(R.id.countryTextView);
            countryView.setText(makeSpannable(_context.getString(R.string.country), _country));
        } else {
            _countryLayout.setVisibility(View.GONE);
        }

        if (_provider != null && !_provider.trim().equals("")) {
            TextView providerView = (TextView) detailView.findViewById(R.id.providerTextView);
            providerView.setText(makeSpannable(_context.getString(R.string.service_provider), _provider));
        } else {
            _providerLayout.setVisibility(View.GONE);
        }

        // Placed after the per-field checks so an absent SIM hides all three rows even if the
        // constructor read a number, country or provider.
        if (_simCardState.equals(cachedString(2, "", new char[]{}))) {
            _phoneNumberLayout.setVisibility(View.GONE);
            _countryLayout.setVisibility(View.GONE);
            _providerLayout.setVisibility(View.GONE);
        }

        updateTestResultMessage(messageResId);

        return detailView;
    }

    @Override
    protected View onCreateIconView(ViewGroup parent) {
        ViewGroup iconView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_icon_general, parent, false);
        _iconImageView = (ImageView) iconView.findViewById(R.id.iconImageView);

        int icon = 0;

        // Absent, unknown and any unlisted state set the flag that selects the pressed drawable;
        // PIN, PUK, network-locked and ready keep the normal SIM drawable.
        switch (_lastSimState) {
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_READY:
                break;
            default:
                icon = 1;
        }

        // Stores the choice in the inherited _iconResId before drawing it, so the base class can
        // read the same id.
        _iconResId = icon != 0 ? R.drawable.self_diagnose_btn_sim_press : R.drawable.self_diagnose_btn_sim;
        _iconImageView.setImageDrawable(_context.getResources().getDrawable(_iconResId));
        return iconView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        super.saveDiagnosisResultDetail();
        // The base call runs first so its entries exist; the SIM detail is attached only when the
        // key from slot 7 is present and the state has been set by onCreateDetailView.
        if(_diagnosisResultMap.containsKey(cachedString(7, "", new char[]{}))){
            if(_simCardState!=null){
                Map<String, Object> detailMap = new HashMap<String, Object>();
                detailMap.put(cachedString(8, "", new char[]{}),_simCardState);
                // The value is a fresh one-entry map holding the state string, placed under the
                // key from slot 9.
                _diagnosisResultMap.put(cachedString(9, "", new char[]{}),detailMap);
            }
        }
    }
}
