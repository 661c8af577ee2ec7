/*
 * Shows a dialog form that collects a name, an 11-character phone number, a province, city and
 * district picked from cascading dropdown lists, and a detailed address, then hands them to a
 * parent ZCircleMyTicketFragment. The province list is parsed from the province.json asset into
 * Province objects. Choosing a province fills the city names from that province, and choosing a
 * city fills the district names from that city's area list. onViewCreated runs initView, which
 * binds views and registers listeners, and then initData, which refills the form and loads the
 * asset when needed. Form values and parsed lists go into the saved state, so a re-created dialog
 * keeps the user's progress.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.input;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.ZCircleMyTicketFragment;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.Province;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ZInputAddressDialog extends DialogFragment {

    /**
     * Stays -1 when the no-argument constructor is used. The framework also uses that constructor
     * when it re-creates the fragment, and the value is then restored from the saved state.
     */
    private int mPosition = -1;


    /**
     * The framework needs the no-argument constructor to re-create the fragment. The position
     * given to the other constructor is passed back unchanged as the last argument of postAddress
     * on confirm.
     */
    public ZInputAddressDialog(){}
    public ZInputAddressDialog(int position){
        mPosition = position;
    }

    private EditText mNameEt, mPhoneEt, mDetailAddressEt;
    private RelativeLayout mProvinceRl, mCityRl, mDistrictRl;
    private TextView mProvinceTv, mCityTv, mDistrictTv, mConfirmTv;
    private ImageView mProvinceArrow, mCityArrow, mDistrictArrow;

    private View mView;



    /**
     * At most one of these dropdowns is open at a time, because each row's click handler calls
     * closeAllWindow before opening its own. A field is set to null once its window is dismissed
     * through this class.
     */
    private SelectAddressWindow provinceWindow, cityWindow, districtWindow;

    /**
     * jsonProvinceList holds every parsed province, and jsonCityList holds the cities of the
     * province chosen last. The string lists below are built from them in the same order, so a
     * position picked in a dropdown indexes the matching entry here.
     */
    private List<Province> jsonProvinceList = new ArrayList<>();
    private List<Province.CityBean> jsonCityList = new ArrayList<>();

    private List<String> mProvinceList = new ArrayList<>();
    private List<String> mCityList = new ArrayList<>();
    private List<String> mDistrictList = new ArrayList<>();

    /**
     * An empty string means nothing has been chosen or entered yet. The confirm handler checks the
     * selection fields for emptiness, and selecting a higher level clears the lower ones back to
     * empty.
     */
    private String mName = "", mPhone = "", mProvince = "", mCity = "", mDistrict = "", mAddress = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on re-creation. It restores the selections and the lists so the dropdowns work
        // without reading the asset again. The name, phone and address strings are put into the
        // text fields later by initData.
        if(savedInstanceState != null){
            mPosition = savedInstanceState.getInt("mPosition", -1);
            mName = savedInstanceState.getString("mName");
            mPhone = savedInstanceState.getString("mPhone");
            mAddress = savedInstanceState.getString("mAddress");
            mProvince = savedInstanceState.getString("mProvince");
            mCity = savedInstanceState.getString("mCity");
            mDistrict = savedInstanceState.getString("mDistrict");

            jsonProvinceList = (List<Province>) (savedInstanceState.getSerializable("jsonProvinceList"));
            jsonCityList = (List<Province.CityBean>) (savedInstanceState.getSerializable("jsonCityList"));

            mProvinceList = savedInstanceState.getStringArrayList("mProvinceList");
            mCityList = savedInstanceState.getStringArrayList("mCityList");
            mDistrictList = savedInstanceState.getStringArrayList("mDistrictList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment gives no view here unless one was set up through its constructor, so
        // inflating the dialog layout is the fallback.
        mView =  super.onCreateView(inflater, container, savedInstanceState);
        if(null == mView){
            mView = inflater.inflate(R.layout.z_dialog_input_address,container, false);
        }
        return mView;
    }

    private void initView(View view){
        // Stretches the dialog window to full width, centres it and makes the window background
        // transparent so only the layout's own drawing shows. Touching outside the dialog cancels
        // it.
        if (getDialog() != null && getDialog().getWindow() != null){

            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
        }
        ImageView cancelIv = view.findViewById(R.id.iv_cancel);
        cancelIv.setOnClickListener(this::cancel);
        mNameEt             = view.findViewById(R.id.et_name);
        mPhoneEt            = view.findViewById(R.id.et_phone);
        mDetailAddressEt    = view.findViewById(R.id.et_detail_address);
        mProvinceRl         = view.findViewById(R.id.rl_province);
        mCityRl             = view.findViewById(R.id.rl_city);
        mDistrictRl         = view.findViewById(R.id.rl_district);
        mProvinceTv         = view.findViewById(R.id.tv_province);
        mCityTv             = view.findViewById(R.id.tv_city);
        mDistrictTv         = view.findViewById(R.id.tv_district);
        mProvinceArrow      = view.findViewById(R.id.iv_province_arrow_down);
        mCityArrow          = view.findViewById(R.id.iv_city_arrow_down);
        mDistrictArrow      = view.findViewById(R.id.iv_district_arrow_down);
        mConfirmTv          = view.findViewById(R.id.tv_confirm);

        // Each arrow sits at 180 degrees while its list is closed and turns to 0 while its list is
        // open.
        mProvinceArrow.setRotation(180);
        mCityArrow.setRotation(180);
        mDistrictArrow.setRotation(180);

        // Listeners are registered only after all the view fields above are assigned, because the
        // handlers use them.
        initListener();
    }

    private void initData() {


        // Restored values are written back into the views. Empty values leave whatever the layout
        // already shows.
        if(!TextUtils.isEmpty(mName)){
            mNameEt.setText(mName);
        }
        if(!TextUtils.isEmpty(mPhone)){
            mPhoneEt.setText(mPhone);
        }
        if(!TextUtils.isEmpty(mAddress)){
            mDetailAddressEt.setText(mAddress);
        }
        if(!TextUtils.isEmpty(mProvince)){
            mProvinceTv.setText(mProvince);
        }
        if(!TextUtils.isEmpty(mCity)){
            mCityTv.setText(mCity);
        }
        if(!TextUtils.isEmpty(mDistrict)){
            mDistrictTv.setText(mDistrict);
        }

        // The asset is read only when the province list is empty, which is the case on first
        // creation. After re-creation the saved list is non-empty and is kept. If reading fails,
        // the error is logged, the builder stays partial or empty, and parseData returns what it
        // can, possibly nothing; the province row then ignores taps.
        if(isAdded()){
            if(jsonProvinceList != null && jsonProvinceList.size()  == 0) {
                // Read the bundled province list from assets
                Context context = requireActivity();
                StringBuilder builder = new StringBuilder();
                AssetManager assets = context.getAssets();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("province.json"),
                        StandardCharsets.UTF_8))) {
                    String line;
                    // Lines are joined without separators, since the JSON text does not need its
                    // line breaks.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                } catch (IOException e) {
                    SCareLog.error(e.getMessage());
                }
                String JsonData = builder.toString();
                jsonProvinceList = parseData(JsonData);
                // Province names are rebuilt in the order of jsonProvinceList so dropdown
                // positions line up with it.
                mProvinceList.clear();
                for(Province bean : jsonProvinceList){
                    mProvinceList.add(bean.getName());
                }
            }
        }
    }

    private void initListener(){
        mProvinceRl.setOnClickListener((v)->{
            if(isAdded()){

                // With no provinces loaded there is nothing to show, so the tap is ignored without
                // a message.
                if (null == mProvinceList || mProvinceList.size() == 0) {
                    return;
                }

                // A second tap on the row while its list is open closes the list instead of
                // reopening it.
                if(provinceWindow != null && provinceWindow.isShowing()){
                    provinceWindow.dismiss();
                    provinceWindow = null;
                    return;
                }
                closeAllWindow();
                mProvinceArrow.setRotation(0);
                mCityArrow.setRotation(180);
                mDistrictArrow.setRotation(180);
                provinceWindow = new SelectAddressWindow(requireActivity(), mProvinceList, mProvinceRl.getWidth(), new SelectAddressWindow.SelectAddressListener() {


                    @Override
                    public void onDismiss() {
                        mProvinceArrow.setRotation(180);
                    }

                    @Override
                    public void onAddressSelected(int position, String item) {
                        // Choosing a province invalidates any earlier city and district, so both
                        // are reset to empty with prompt texts, and the city list is rebuilt from
                        // the chosen province. For example, picking position 2 takes the cities of
                        // jsonProvinceList.get(2). The district list stays empty until a city is
                        // chosen.
                        mProvince = item;
                        mProvinceTv.setText(item);
                        mCityTv.setText(R.string.please_choose_city);
                        mDistrictTv.setText(R.string.please_choose_district);
                        mCity = "";
                        mDistrict = "";
                        provinceWindow.dismiss();
                        provinceWindow = null;

                        mCityList.clear();
                        mDistrictList.clear();

                        jsonCityList = jsonProvinceList.get(position).getCityList();
                        for (Province.CityBean cityBean :
                                jsonCityList) {
                            //遍历该省份的所有城市
                            mCityList.add(cityBean.getName());
                        }

                    }
                });
                // The keyboard is hidden first, then the dropdown is shown beneath the row, at the
                // row width passed above.
                RelativeLayout item = mProvinceRl;
                ScreenUtil.hideKeyboard(item, getActivity());
                provinceWindow.showAsDropDown(mProvinceRl);
            }
        });

        mCityRl.setOnClickListener((v)->{
            if(isAdded()){

                // An empty city list means no province has been chosen yet, so the user is asked
                // to pick one first.
                if (null == mCityList || mCityList.size() == 0) {
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_province));
                    return;
                }
                if(cityWindow != null && cityWindow.isShowing()){
                    cityWindow.dismiss();
                    cityWindow = null;
                    return;
                }
                closeAllWindow();
                mProvinceArrow.setRotation(180);
                mCityArrow.setRotation(0);
                mDistrictArrow.setRotation(180);
                cityWindow = new SelectAddressWindow(requireActivity(), mCityList, mCityRl.getWidth(), new SelectAddressWindow.SelectAddressListener() {

                    @Override
                    public void onDismiss() {
                        mCityArrow.setRotation(180);
                    }

                    @Override
                    public void onAddressSelected(int position, String item) {
                        mCity = item;
                        mCityTv.setText(item);
                        mDistrictTv.setText(R.string.please_choose_district);
                        mDistrict = "";
                        cityWindow.dismiss();
                        cityWindow = null;

                        mDistrictList.clear();
                        // position indexes jsonCityList, which was set together with the city
                        // names when the province was picked, so the areas belong to the chosen
                        // city.
                        mDistrictList.addAll(jsonCityList.get(position).getArea());
                    }
                });
                RelativeLayout item = mCityRl;
                ScreenUtil.hideKeyboard(item, getActivity());
                cityWindow.showAsDropDown(mCityRl);
            }
        });

        mDistrictRl.setOnClickListener((v)->{
            if(isAdded()){

                // The checks run in cascade order: with no city list the province is missing, and
                // with no district list the city is missing.
                if (null == mCityList || mCityList.size() == 0) {
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_province));
                    return;
                }
                if (null == mDistrictList || mDistrictList.size() == 0) {
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_city));
                    return;
                }
                if(districtWindow != null && districtWindow.isShowing()){
                    districtWindow.dismiss();
                    districtWindow = null;
                    return;
                }
                closeAllWindow();
                mProvinceArrow.setRotation(180);
                mCityArrow.setRotation(180);
                mDistrictArrow.setRotation(0);
                districtWindow = new SelectAddressWindow(requireActivity(), mDistrictList, mDistrictRl.getWidth(), new SelectAddressWindow.SelectAddressListener() {

                    @Override
                    public void onDismiss() {
                        mDistrictArrow.setRotation(180);
                    }

                    @Override
                    public void onAddressSelected(int position, String item) {
                        // The district is the last level, so picking it only records the value and
                        // closes the list.
                        mDistrict = item;
                        mDistrictTv.setText(item);
                        districtWindow.dismiss();
                        districtWindow = null;
                    }
                });
                RelativeLayout item = mDistrictRl;
                ScreenUtil.hideKeyboard(item, getActivity());
                districtWindow.showAsDropDown(mDistrictRl);
            }
        });

        mConfirmTv.setOnClickListener((v)->{
            if(isAdded()){

                // The text fields are read and trimmed at confirm time. The selections come from
                // the fields the dropdowns set.
                String name       = mNameEt.getText().toString().trim();
                String phone      = mPhoneEt.getText().toString().trim();
                String address    = mDetailAddressEt.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with a single toast,
                // so only one problem is reported per tap.
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_enter_your_name));
                    return;
                }

                // The phone must be exactly 11 characters after trimming. Its characters are not
                // checked, so any 11 characters pass.
                if(TextUtils.isEmpty(phone)||!(phone.length() == 11)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_enter_correct_phone_to_contact_you));
                    return;
                }

                if(TextUtils.isEmpty(mProvince)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_province));
                    return;
                }

                if(TextUtils.isEmpty(mCity)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_city));
                    return;
                }

                if(TextUtils.isEmpty(mDistrict)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_select_district));
                    return;
                }

                if(TextUtils.isEmpty(address)){
                    ToastUtil.showToast(requireActivity().getApplicationContext(), 0, requireActivity().getString(R.string.please_enter_your_address));
                    return;
                }
                // The data is handed on only when the dialog's parent fragment is a
                // ZCircleMyTicketFragment; otherwise confirm does nothing. The dialog is not
                // dismissed here.
                if(getParentFragment() instanceof ZCircleMyTicketFragment){
                    RelativeLayout item = mProvinceRl;
                    ScreenUtil.hideKeyboard(item, getActivity());
                    ((ZCircleMyTicketFragment)getParentFragment()).postAddress(name, phone, mProvince, mCity, mDistrict, address, mPosition);
                }
            }
        });
    }

    /**
     * Dismisses any open dropdown and drops its reference, so the next tap builds a fresh window.
     */
    private void closeAllWindow(){
        if(provinceWindow != null && provinceWindow.isShowing()){
            provinceWindow.dismiss();
            provinceWindow = null;
        }
        if(cityWindow != null && cityWindow.isShowing()){
            cityWindow.dismiss();
            cityWindow = null;
        }
        if(districtWindow != null && districtWindow.isShowing()){
            districtWindow.dismiss();
            districtWindow = null;
        }
    }
    /**
     * Reads the text as a JSON array and maps each element to a Province with Gson. Any exception
     * is caught and printed, and the provinces parsed before it are returned. This includes
     * invalid text or an element that is not an object. Malformed input therefore yields a partial
     * or empty list, never null.
     */
    public ArrayList<Province> parseData(String result) {
        ArrayList<Province> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Province entity = gson.fromJson(data.optJSONObject(i).toString(), Province.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Name, phone and address are taken from the text fields, because the matching members are
        // set only on restore, not while typing. The parsed lists are saved as well, so onCreate
        // can rebuild the dropdown chain without the asset.
        outState.putInt("mPosition", mPosition);
        outState.putString("mName",mNameEt.getText().toString());
        outState.putString("mPhone",mPhoneEt.getText().toString());
        outState.putString("mAddress",mDetailAddressEt.getText().toString());
        outState.putString("mProvince",mProvince);
        outState.putString("mCity",mCity);
        outState.putString("mDistrict",mDistrict);

        outState.putSerializable("jsonProvinceList", (Serializable) jsonProvinceList);
        outState.putSerializable("jsonCityList",(Serializable) jsonCityList);

        outState.putStringArrayList("mProvinceList",(ArrayList<String>)mProvinceList);
        outState.putStringArrayList("mCityList",(ArrayList<String>)mCityList);
        outState.putStringArrayList("mDistrictList",(ArrayList<String>)mDistrictList);
    }

    @Override
    public  void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initData writes into the views it binds.
        initView(view);
        initData();
    }

    /**
     * Bound as the close icon's click listener; the View argument only matches the listener
     * signature.
     */
    private void cancel(View source){
        dismiss();
    }
}
