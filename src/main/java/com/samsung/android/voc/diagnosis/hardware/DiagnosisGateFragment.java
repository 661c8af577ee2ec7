/*
 * Shows the hardware diagnosis gate, a grid of icons with one icon per supported diagnosis. The
 * diagnosis classes are created reflectively from DiagnosisDataManager's class list and spread
 * over five row layouts of COLUMN_SIZE icons each. A tap checks the activity state and, for some
 * types, the speaker state and a runtime permission. It then opens the diagnosis screen through an
 * action link, with the type name in the bundle. When a permission is missing, the tap's listener
 * is saved in mPendingOnClickListener and replayed once the permission result or activity result
 * allows it. As a DiagnosisDataManager listener, onUpdated marks each icon pass or fail by
 * matching result type names against the type name stored in the icon's tag.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.hardware.view.CameraDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.MicDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.view.SensorDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.view.SpeakerDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.view.WifiDiagnosis;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnosisGateFragment extends BaseFragment implements DiagnosisDataManager.IDiagnosisDataUpdatedListener {

    private static final String _TAG = DiagnosisGateFragment.class.getSimpleName();

    /**
     * Static, so it is shared across instances. It is reread from resources on each rebuild and
     * decides both which row an icon goes to and how many filler icons a row gets.
     */
    private static int COLUMN_SIZE;

    /**
     * Created once in onCreateView and passed to initViewForConfigChange on each rebuild, so all
     * view lookups go through it.
     */
    private ViewGroup mRootView;

    private ViewGroup mDiagnosisIconLayout, mIconLinearLayout1, mIconLinearLayout2,
            mIconLinearLayout3, mIconLinearLayout4, mIconLinearLayout5;

    /**
     * Holds a tap listener whose permission was not yet granted. onRequestPermissionsResult or
     * onActivityResult replays it with a null view and then clears it. The listeners never read
     * their view argument, so the null view does no harm.
     */
    private View.OnClickListener mPendingOnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so its fields, including a pending listener, survive activity
        // recreation.
        setRetainInstance(true);

        // Results are reset only on a fresh start; the listener is registered on every create and
        // onDestroy removes it again.
        if(savedInstanceState == null) {
            DiagnosisDataManager.reset();
        }
        DiagnosisDataManager.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onViewCreated reads this flag, so a recreated view reapplies the stored results to its
        // icons.
        outState.putBoolean("updateIcons", true);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = new FrameLayout(getActivity());

        initViewForConfigChange(inflater, R.layout.fragment_diagnosis_gate, mRootView);
        TextView diagnosisGateTipTextView = (TextView) mRootView.findViewById(R.id.diagnosis_gate_tip_textview);
        diagnosisGateTipTextView.setText(SecUtilityWrapper.isTabletDevice() ?
                R.string.full_diagnosis_start_tip_tablet : R.string.full_diagnosis_start_tip);

        _title = getString(R.string.full_diagnosis);
        setHasOptionsMenu(true);

        initView();
        // Must follow initView, which sets COLUMN_SIZE and the row fields that this method fills.
        initializeModules();
        updateActionBar();

        VocApplication.pageLog("S000P162");
        return mRootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The rebuild runs later on the handler. It inflates the layout again, looks up the rows
        // and COLUMN_SIZE again, creates the icons again, and calls onUpdated to restore the
        // result marks that the old views held.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                initViewForConfigChange(LayoutInflater.from(getActivity()), R.layout.fragment_diagnosis_gate,
                        mRootView);
                TextView diagnosisGateTipTextView = (TextView) mRootView.findViewById(R.id.diagnosis_gate_tip_textview);
                diagnosisGateTipTextView.setText(SecUtilityWrapper.isTabletDevice() ?
                        R.string.full_diagnosis_start_tip_tablet : R.string.full_diagnosis_start_tip);
                initView();
                initializeModules();
                onUpdated();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(savedInstanceState != null && savedInstanceState.getBoolean("updateIcons", false)) {
            onUpdated();
        }
    }

    private void initView() {
        // Read from resources each time, so the value for the current configuration applies.
        COLUMN_SIZE = getActivity().getResources().getInteger(R.integer.diagnosis_gate_column_size);

        mDiagnosisIconLayout = (ViewGroup) mRootView.findViewById(R.id.diagnosis_icon_layout);
        mIconLinearLayout1 = (ViewGroup) mRootView.findViewById(R.id.icon_linear_layout1);
        mIconLinearLayout2 = (ViewGroup) mRootView.findViewById(R.id.icon_linear_layout2);
        mIconLinearLayout3 = (ViewGroup) mRootView.findViewById(R.id.icon_linear_layout3);
        mIconLinearLayout4 = (ViewGroup) mRootView.findViewById(R.id.icon_linear_layout4);
        mIconLinearLayout5 = (ViewGroup) mRootView.findViewById(R.id.icon_linear_layout5);

        Button autoTestButton = (Button) mRootView.findViewById(R.id.diagnosis_icon_auto_test_button);
        autoTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionLink(ActionLink.DIAGNOSIS_QUICK_CHECKS_ACTIVITY.toString());
            }
        });
    }

    private void initializeModules() {
        final List<ViewGroup> iconLayoutList = new ArrayList<>();
        iconLayoutList.add(mIconLinearLayout1);
        iconLayoutList.add(mIconLinearLayout2);
        iconLayoutList.add(mIconLinearLayout3);
        iconLayoutList.add(mIconLinearLayout4);
        iconLayoutList.add(mIconLinearLayout5);

        int index = 0;
        // A class without a public (Context) constructor, or one that fails during construction,
        // throws. The catch below logs it and the class is skipped without advancing index.
        for (Class<?> item : DiagnosisDataManager.DiagnosisType.getDiagnosisClasses()) {
            @SuppressWarnings("unchecked")
            final Class<? extends DiagnosisBase> clazz = (Class<? extends DiagnosisBase>) item;

            try {
                Constructor<? extends DiagnosisBase> constructor = clazz.getConstructor(Context.class);
                final DiagnosisBase diagnosis = constructor.newInstance(getActivity());
                // Sensor types get their own listener, which requires a heart rate sensor and the
                // BODY_SENSORS permission.
                boolean isSensorDiagnosis = SensorDiagnosis.isSensorType(diagnosis);

                // Unsupported diagnoses add no icon and leave index unchanged, so the remaining
                // icons stay packed into the earlier rows.
                if (diagnosis != null && diagnosis.isSupported()) {
                    View.OnClickListener onClickListener;
                    if(isSensorDiagnosis) {
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a heart rate sensor the tap does nothing.
                                if (getActivity() == null || getActivity().isFinishing() ||
                                        !SensorDiagnosis.hasHeartRateSensor(getActivity())) {
                                    return;
                                }

                                // Request code 2001 matches the cases in
                                // onRequestPermissionsResult and onActivityResult. When the
                                // permission is missing, this listener is kept so it can be
                                // replayed later.
                                if(!Utility.isPermissionAllowed(getActivity(), DiagnosisGateFragment.this,
                                        2001,
                                        new String[]{Manifest.permission.BODY_SENSORS})) {
                                    mPendingOnClickListener = this;
                                    return;
                                }

                                VocApplication.eventLog("S000P162", diagnosis.getEventId());

                                Bundle bundle = new Bundle();
                                // The type name is derived from the class's simple name. The same
                                // name becomes the icon's tag, which links results back to this
                                // icon.
                                bundle.putString("diagnosisType",
                                        DiagnosisDataManager.DiagnosisType.getTypeNameByView(clazz.getSimpleName()));

                                performActionLink(ActionLink.DIAGNOSIS_ACTIVITY.toString(), bundle);
                                mPendingOnClickListener = null;
                            }
                        };
                    } else {
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                // A speaker or mic test is refused with a toast while the speaker
                                // is in use, before any permission is asked for.
                                if((diagnosis instanceof SpeakerDiagnosis || diagnosis instanceof MicDiagnosis) &&
                                        DiagnosisUtil.isSpeakerUsed(mContext)) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.speaker_in_use),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Each type has its own permission and request code: mic uses 2004
                                // (RECORD_AUDIO), Wi-Fi uses 2002 (coarse location) and camera
                                // uses 2003. Any other type launches without a permission check.
                                if(diagnosis instanceof MicDiagnosis) {
                                    if(!Utility.isPermissionAllowed(getActivity(), DiagnosisGateFragment.this,
                                            2004,
                                            new String[]{Manifest.permission.RECORD_AUDIO})) {
                                        mPendingOnClickListener = this;
                                        return;
                                    }
                                } else if(diagnosis instanceof WifiDiagnosis) {
                                    if(!Utility.isPermissionAllowed(getActivity(), DiagnosisGateFragment.this,
                                            2002,
                                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
                                        mPendingOnClickListener = this;
                                        return;
                                    }
                                } else if(diagnosis instanceof CameraDiagnosis) {
                                    if(!Utility.isPermissionAllowed(getActivity(), DiagnosisGateFragment.this,
                                            2003,
                                            new String[]{Manifest.permission.CAMERA})) {
                                        mPendingOnClickListener = this;
                                        return;
                                    }
                                }

                                // Cleared here, on the path that launches the diagnosis, so no
                                // stale tap is replayed later.
                                mPendingOnClickListener = null;

                                VocApplication.eventLog("S000P162", diagnosis.getEventId());

                                Bundle bundle = new Bundle();
                                bundle.putString("diagnosisType"
                                        , DiagnosisDataManager.DiagnosisType.getTypeNameByView(clazz.getSimpleName()));

                                performActionLink(ActionLink.DIAGNOSIS_ACTIVITY.toString(), bundle);
                            }
                        };
                    }

                    ViewGroup parentView;
                    // With COLUMN_SIZE 4, indices 0 to 3 go to row 1 and 4 to 7 go to row 2, and
                    // so on. Index 16 and every index above it land in row 5, which has no upper
                    // limit.
                    if (index < COLUMN_SIZE) {
                        parentView = mIconLinearLayout1;
                    } else if (index < COLUMN_SIZE * 2) {
                        parentView = mIconLinearLayout2;
                    } else if (index < COLUMN_SIZE * 3) {
                        parentView = mIconLinearLayout3;
                    } else if (index < COLUMN_SIZE * 4) {
                        parentView = mIconLinearLayout4;
                    } else {
                        parentView = mIconLinearLayout5;
                    }

                    addDiagnosisIcon(parentView,
                            DiagnosisDataManager.DiagnosisType.getTypeNameByView(clazz.getSimpleName()),
                            diagnosis.getTitle(), diagnosis.getIconResId(),
                            onClickListener);
                    // index advances even when addDiagnosisIcon returns early on an empty title,
                    // so it counts supported diagnoses rather than added views.
                    index++;
                }

            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }

        if(index > (COLUMN_SIZE - 1)) {
            iconLayoutList.remove(mIconLinearLayout1);
        } else if(index > (COLUMN_SIZE * 2 - 1)) {
            iconLayoutList.remove(mIconLinearLayout2);
        } else if(index > (COLUMN_SIZE * 3 - 1)) {
            iconLayoutList.remove(mIconLinearLayout3);
        } else if(index > (COLUMN_SIZE * 4 - 1)) {
            iconLayoutList.remove(mIconLinearLayout4);
        } else if(index > (COLUMN_SIZE * 5 - 1)) {
            iconLayoutList.remove(mIconLinearLayout5);
        }

        // Hide empty rows and pad partly filled rows with invisible icons
        for(ViewGroup iconLayout : iconLayoutList) {
            // With COLUMN_SIZE 4, a row holding 2 icons gets 2 invisible fillers and ends with 4
            // children. A row already holding COLUMN_SIZE or more children gets none.
            if(iconLayout.getChildCount() == 0) {
                iconLayout.setVisibility(View.GONE);
            } else {
                int count = iconLayout.getChildCount();
                for(int i = 0; i < (COLUMN_SIZE - count); i++) {
                    addTempIcon(iconLayout);
                }
            }
        }

        iconLayoutList.clear();
    }

    private void addDiagnosisIcon(@NonNull ViewGroup parentView, @NonNull String diagnosisTypeName,
                                  @NonNull String title, @DrawableRes int iconId,
                                  @NonNull View.OnClickListener onClickListener) {
        // A diagnosis with an empty title, or a tap arriving while the activity is gone or
        // finishing, adds nothing.
        if(TextUtils.isEmpty(title) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (inflater != null) {
            // The icon is inflated against the parent so it gets the parent's layout params, but
            // it is not attached. addView below attaches it after it is set up.
            ViewGroup gateIcon = (ViewGroup)inflater.inflate(R.layout.activity_diagnosis_gate_icon, parentView, false);
            ((TextView) gateIcon.findViewById(R.id.diagnosis_icon_view_title)).setText(title);

            ImageView iconImageView = (ImageView) gateIcon.findViewById(R.id.diagnosis_icon_view_image);
            iconImageView.setImageResource(iconId);
            iconImageView.setColorFilter(getActivity().getResources().getColor(R.color.ba), PorterDuff.Mode.SRC_ATOP);

            gateIcon.setOnClickListener(onClickListener);
            // The type name in the tag is the key updateIcons matches against the result map.
            gateIcon.setTag(diagnosisTypeName);

            parentView.addView(gateIcon);
        }
    }

    private void addTempIcon(@NonNull ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (inflater != null) {
            ViewGroup gateIcon = (ViewGroup)inflater.inflate(R.layout.activity_diagnosis_gate_icon, parentView, false);
            // INVISIBLE keeps the filler's space in the row, unlike GONE. Its tag is null, so
            // updateIcons finds no result for it and keeps its result image hidden.
            gateIcon.setVisibility(View.INVISIBLE);
            parentView.addView(gateIcon);
        }
    }

    /**
     * Treats each child of mDiagnosisIconLayout as a row and each child of a row as an icon
     * containing a test_item_result image. A null or empty map returns without touching any icon.
     */
    private void updateIcons(Map<String, Boolean> resultMap) {
        if(resultMap == null || resultMap.isEmpty()) {
            return;
        }

        for(int j = 0; j < mDiagnosisIconLayout.getChildCount(); j++) {
            ViewGroup iconLayout = (ViewGroup) mDiagnosisIconLayout.getChildAt(j);
            for (int i = 0; i < iconLayout.getChildCount(); i++) {
                ViewGroup gateIcon = (ViewGroup) iconLayout.getChildAt(i);

                ImageView resultImageView = (ImageView) gateIcon.findViewById(R.id.test_item_result);
                // An icon with a result shows a pass or fail image and dims its title and image to
                // 0.33 alpha. An icon without a result returns to full alpha and hides the image.
                if (resultMap.containsKey(gateIcon.getTag())) {
                    if (resultMap.get(gateIcon.getTag())) {
                        resultImageView.setImageResource(R.drawable.test_icon_pass_enabled);
                    } else {
                        resultImageView.setImageResource(R.drawable.test_icon_fail_enabled);
                    }

                    gateIcon.findViewById(R.id.diagnosis_icon_view_title).setAlpha(0.33F);
                    gateIcon.findViewById(R.id.diagnosis_icon_view_image).setAlpha(0.33F);
                    resultImageView.setVisibility(View.VISIBLE);

                } else {
                    gateIcon.findViewById(R.id.diagnosis_icon_view_title).setAlpha(1.0F);
                    gateIcon.findViewById(R.id.diagnosis_icon_view_image).setAlpha(1.0F);
                    resultImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onUpdated() {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Map<String, Boolean> resultMap = new HashMap<>();
        // Each stored value is a map whose "diagnosisType" must be a String and whose
        // "diagnosisResult" must be a Boolean. Entries missing either key are skipped, and a later
        // entry with the same type overwrites an earlier one.
        List<Map> resultList = new ArrayList<>(DiagnosisDataManager.getInstance().getDiagnosisResultMap().values());
        for(Map map : resultList) {
            if (map.containsKey("diagnosisType") && map.containsKey("diagnosisResult")) {
                resultMap.put((String)map.get("diagnosisType"),
                        ((Boolean)map.get("diagnosisResult")).booleanValue());
            }
        }

        updateIcons(resultMap);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The full result map is logged as JSON when the fragment is destroyed.
        VocApplication.eventLog("S000P162", "S000E1331", com.samsung.android.voc.Utility.convertMapToJson(DiagnosisDataManager.getInstance().getDiagnosisResultMap()));

        // Pairs with addListener in onCreate.
        DiagnosisDataManager.getInstance().removeListener(this);

        if(mPendingOnClickListener != null) {
            mPendingOnClickListener = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2002:
            case 2001:
            case 2004:
            case 2003:
                // All four request codes are handled the same way. The pending tap is replayed
                // only when the first result is a grant; a denial leaves it pending.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(mPendingOnClickListener != null) {
                        mPendingOnClickListener.onClick(null);
                        mPendingOnClickListener = null;
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the request code back to the permission the tap asked for, so the check below can
        // run again.
        String permission = "";
        switch (requestCode) {
            case 2002:
                permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case 2001:
                permission = Manifest.permission.BODY_SENSORS;
                break;
            case 2004:
                permission = Manifest.permission.RECORD_AUDIO;
                break;
            case 2003:
                permission = Manifest.permission.CAMERA;
                break;
            default:
        }

        // When the check passes, the saved tap is replayed and cleared. This lets a permission
        // granted from another screen still complete the original tap.
        if(Utility.isPermissionAllowed(getActivity(), this, requestCode, new String[]{permission})) {
            if(mPendingOnClickListener != null) {
                mPendingOnClickListener.onClick(null);
                mPendingOnClickListener = null;
            }
        }
    }
}
