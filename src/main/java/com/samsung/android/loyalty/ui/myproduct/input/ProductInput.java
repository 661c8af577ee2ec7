/*
 * Builds and runs the product entry form for registering or editing a product: it inflates the
 * layout and wires the type spinner, four filtered text fields, a purchase-date picker and one
 * proof-of-purchase photo. onCreateView assigns every view field, so it must run before any other
 * method that touches views. displayInputs fills the form from a ProductVO, getInputs reads the
 * form back into a new ProductVO, and checkValidityOfInputs reports whether the required type and
 * model number are present. Photo results come back through onActivityResult into the shared
 * ProductProofOfPurchase holder and are shown by setProofOfPurchaseView. Subclasses are told apart
 * by instanceof checks, which only decide whether register-screen user events are logged.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.ui.benefit.common.SubheaderViewHolder;
import com.samsung.android.loyalty.ui.myproduct.common.ProductClient;
import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFile;
import com.samsung.android.voc.data.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.regex.Pattern;

/**
 * Lifecycle hooks such as onResume, onActivityResult and onConfigurationChanged are plain public
 * methods, so the hosting fragment must forward each call itself. The class also receives date
 * picks directly as the dialog's listener.
 */
public abstract class ProductInput implements DatePickerDialog.OnDateSetListener{
    private static final Pattern MODEL_AND_SERIAL_NO_PATTERN = Pattern.compile("[A-Za-z0-9-_//]+");
    /**
     * Shared by the model-number and serial-number fields. Returning null accepts the edit as
     * typed, and returning text puts that text in place of the inserted source.
     */
    private static final InputFilter MODEL_AND_SERIAL_NO_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Default for a rejected edit is the text now in the replaced range, so replacing a
            // selection with disallowed characters leaves the old characters in place.
            CharSequence result = dest.subSequence(dstart, dend);
            // An empty source is a deletion, which always takes the accept branch. Only the
            // inserted slice start..end is checked, and the whole slice must match, so a paste
            // such as "AB#1" is rejected in full rather than trimmed.
            if (!TextUtils.isEmpty(source)
                    && !MODEL_AND_SERIAL_NO_PATTERN.matcher(source.subSequence(start, end)).matches()) {
                // A pure insertion, with nothing selected, is dropped by returning an empty
                // string.
                if (dstart == dend) {
                    result = "";
                }
            } else {
                result = null;
            }
            return result;
        }
    };

    /**
     * Created from the product id and current-device flag given to the constructor.
     */
    protected final ProductClient mClient;

    protected Spinner mProductTypeSpinner;
    private ProductTypeSpinnerAdapter mAdapter;
    protected ProductEditTextHelper mNameEditText;
    protected ProductEditTextHelper mModelNumberEditText;
    protected ProductEditTextHelper mSerialNumberEditText;
    protected ProductEditTextHelper mPlaceOfPurchaseEditText;

    protected RelativeLayout mPurchaseDateLayout;
    protected Button mPurchaseDateButton;
    /**
     * Starts at the current time and is the single store of the chosen date: the picker opens on
     * it, onDateSet and displayInputs write it, and getInputs reads it.
     */
    protected Calendar mPurchaseDateCalendar = Calendar.getInstance();
    private DatePickerDialog mDatePickerDialog;
    protected TextView mPurchaseDateText;

    protected RelativeLayout mProofOfPurchaseLayout;
    protected Button mProofOfPurchaseButton;

    protected View mRegisterButtonLayout;
    protected Button mRegisterButton;

    protected final Context mContext;

    protected TextView mModelNumberHelpText;
    protected TextView mSerialNumberHelpText;

    protected final BaseFragment mFragment;
    protected final BaseActivityManager mActivityManager;

    /**
     * Refers to this instance from inside anonymous listeners, where the instanceof checks decide
     * whether register-screen events are logged.
     */
    protected final ProductInput mThis;
    protected ProductProofOfPurchase mProofOfPurchase;

    protected ViewGroup mProofOfPurchaseImageLayout;
    protected ImageView mProofOfPurchaseImage;
    protected ImageView mProofOfPurchaseImageDeleteBtn;

    protected RequestManager mGlideRequestManager;

    /**
     * Spinner positions follow this array order. getInputs and displayInputs both convert between
     * a position and a server category key through the string resource id at that index, so both
     * stay consistent after a reorder as long as they index this same array.
     */
    protected int mProductTypeSpinnerOrderOfItems[] = {
            R.string.product_display_name_Phone,
            R.string.product_display_name_Wearable,
            R.string.product_display_name_TV,
            R.string.product_display_name_AirConditioner,
            R.string.product_display_name_Washer,
            R.string.product_display_name_AirPurifier,
            R.string.product_display_name_Refrigerator,
            R.string.product_display_name_Oven,
            R.string.product_display_name_RobotCleaner,
            R.string.product_display_name_Dryer,
            R.string.product_display_name_Others,
    };

    /**
     * The context must be an Activity because it is cast for the proof-of-purchase helper; any
     * other Context throws ClassCastException here. Glide is bound to the fragment, so image loads
     * follow the fragment's lifecycle.
     */
    public ProductInput(Context context, BaseActivityManager activityManager, BaseFragment fragment, String productId, boolean isCurrentDevice) {
        mContext = context;
        mActivityManager = activityManager;
        mFragment = fragment;
        mClient = new ProductClient(productId, isCurrentDevice, context);
        mThis = this;
        mProofOfPurchase = new ProductProofOfPurchase((Activity)context, fragment);
        mGlideRequestManager = Glide.with(mFragment);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
        // DatePicker delivers a zero-based month, the same as Calendar.MONTH, so no adjustment is
        // needed. Hour and minute keep the calendar's earlier values.
        mPurchaseDateCalendar.set(Calendar.YEAR, year);
        mPurchaseDateCalendar.set(Calendar.MONTH, month);
        mPurchaseDateCalendar.set(Calendar.DATE, date);

        // The button text also marks that a date was chosen: once it differs from the placeholder
        // string, getInputs includes the date.
        mPurchaseDateButton.setText(DateUtil.getDisplayDate(mPurchaseDateCalendar.getTimeInMillis()).replace("/", "."));
    }

    /**
     * Returns the root view for the host fragment. Each init helper reads the view fields found
     * just before it, so the findViewById calls must stay ahead of their helper.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_input_fragment, container, false);

        initEditTexts(v);

        mRegisterButtonLayout = v.findViewById(R.id.product_register_layout);
        mRegisterButton = (Button) v.findViewById(R.id.product_register);

        mPurchaseDateText = (TextView) v.findViewById(R.id.text_product_input_purchase_date);

        mModelNumberHelpText = (TextView) v.findViewById(R.id.text_product_input_model_number_help);
        mSerialNumberHelpText = (TextView) v.findViewById(R.id.text_product_input_serial_number_help);
        initHelpTexts();

        mProductTypeSpinner = (Spinner) v.findViewById(R.id.product_type_spinner);
        initProductTypeSpinner();

        mPurchaseDateLayout = (RelativeLayout) v.findViewById(R.id.product_input_purchase_date_container);
        mPurchaseDateButton = (Button) v.findViewById(R.id.button_product_input_purchase_date);
        initPurchaseDatePicker();

        mProofOfPurchaseLayout = (RelativeLayout) v.findViewById(R.id.product_input_proof_of_purchase_container);
        mProofOfPurchaseButton = (Button) v.findViewById(R.id.button_product_input_proof_of_purchase);
        initAttachmentPopup();

        mProofOfPurchaseImageLayout = (ViewGroup) v.findViewById(R.id.img_product_input_proof_of_purchase_container);
        mProofOfPurchaseImage = (ImageView) v.findViewById(R.id.img_product_input_proof_of_purchase);
        mProofOfPurchaseImageDeleteBtn = (ImageView) v.findViewById(R.id.img_product_input_proof_of_purchase_delete);

        SubheaderViewHolder subheaderViewHolder = new SubheaderViewHolder(v.findViewById(R.id.product_input_purchase_info_subheader));
        subheaderViewHolder.text.setText(R.string.product_detail_purchase_info);

        return v;
    }

    public void onResume() {}
    public void onPause() {}
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
    public void onOptionsItemSelected(MenuItem item) {}
    /**
     * Default hooks do nothing, and onBackPressed reports true; subclasses can override any of
     * them.
     */
    public boolean onBackPressed() { return true; }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, leaves the current attachment
     * untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        if (resultCode == Activity.RESULT_OK) {
            AttachmentFile updateFile = new AttachmentFile();

            if (requestCode == 100) { // select photo
                Uri imageUri = intentData.getData();

                if (imageUri == null) {
                    // A picker may return the image as the intent's data URI or as a list under
                    // "selectedItems". Only the first list entry is used, and an empty or missing
                    // list ends the method without any change.
                    ArrayList<Uri> uris = intentData.getParcelableArrayListExtra("selectedItems");
                    if (uris != null) {
                        ListIterator<Uri> iterator = uris.listIterator();
                        if (iterator.hasNext()) {
                            imageUri = iterator.next();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                String filePathColumn[] = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.ORIENTATION,
                        MediaStore.Images.Media.DATA
                };

                // Asks the media provider for the chosen image's id, orientation and file path in
                // a single row.
                Cursor cursor = mContext.getContentResolver().query(imageUri, filePathColumn, null, null, null);

                if (cursor == null) {
                    Log.error("cursor is null");
                    return;
                }

                // The finally block closes the cursor on every exit, including the early returns
                // inside the try.
                try {
                    if (!cursor.moveToFirst()) {
                        Log.error("cursor is empty");
                        return;
                    }

                    updateFile.type = 0;
                    updateFile.id = cursor.getLong(cursor.getColumnIndexOrThrow(filePathColumn[0]));
                    updateFile.orientation = cursor.getInt(cursor.getColumnIndexOrThrow(filePathColumn[1]));
                    updateFile.path = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[2]));
                    if (updateFile.path == null) {
                        Log.error("path is null");
                        return;
                    }
                    // The cast binds to length() before the division, so this gives whole
                    // kilobytes rounded down: a 2,560,000-byte file gives 2500, and anything under
                    // 1024 bytes gives 0.
                    updateFile.size = (int) new File(updateFile.path).length() / 1024;
                } catch (IllegalArgumentException e) {
                    Log.error(e);
                    return;
                } finally {
                    cursor.close();
                }
            } else if (requestCode == ProductProofOfPurchase.TAKE_PHOTO_REQUEST) { // take photo
                updateFile.type = 0;

                try {
                    // A failure reading the camera's output path is logged, and the null check
                    // below then ends the method.
                    updateFile.path = mProofOfPurchase.getCurrentPhotoPath();
                } catch (Exception e) {
                    Log.error(e);
                }

                if (updateFile.path == null) {
                    Log.error("path is null");
                    return;
                }

                updateFile.size = (int) new File(updateFile.path).length() / 1024;
            }

            // Clearing first keeps at most one proof-of-purchase file in the holder, so a new pick
            // replaces the old one.
            mProofOfPurchase.clear();
            mProofOfPurchase.add(updateFile);

            setProofOfPurchaseView(updateFile.path);
        }
    }

    public void onRequestPermissionResult(final int requestCode, String permissions[], int[] grantResults) {
        // Only the first grant result is checked. The camera permission's answer re-runs the camera.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case ProductProofOfPurchase.CAMERA_PERMISSION_REQUEST:
                    try {
                        mProofOfPurchase.dispatchTakePictureIntent();
                    } catch (Exception e) {
                        Log.warning(e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the type and model number are required; name, serial number, date and place are
     * optional. An unselected spinner fails silently, while an empty model number also puts an
     * error on that field.
     */
    public boolean checkValidityOfInputs() {
        boolean valid = false;

        // invalid product type
        if (mProductTypeSpinner.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
            valid = false;
        }
        // invalid model number
        else if (TextUtils.isEmpty(mModelNumberEditText.getText().toString())) {
            mModelNumberEditText.setError(mContext.getString(R.string.product_no_model_number_message));
            valid = false;
        }
        else {
            valid = true;
        }

        return valid;
    }

    /**
     * Optional fields left blank stay unset on the returned object rather than becoming empty
     * strings.
     */
    public ProductVO getInputs() {
        ProductVO vo = new ProductVO();

        // product type
        int i = mProductTypeSpinner.getSelectedItemPosition();

        // The spinner holds one more entry than the array: the "product type" label appended last.
        // Its position equals the array length and is clamped to the last array element, so with
        // 11 categories, position 11 maps to index 10, Others.
        if (i >= mProductTypeSpinnerOrderOfItems.length)
            i = mProductTypeSpinnerOrderOfItems.length - 1;

        // ProductInfoMap turns the display-name resource id into the category key the server uses.
        vo.deviceCategoryName = ProductInfoMap.getInstance().getServerKeyByDisplayNameResId(mProductTypeSpinnerOrderOfItems[i]);

        // model number
        vo.deviceModelName = mModelNumberEditText.getText().toString();

        // name
        if (!TextUtils.isEmpty(mNameEditText.getText().toString()))
            vo.deviceUserName = mNameEditText.getText().toString();

        // serial number
        if (!TextUtils.isEmpty(mSerialNumberEditText.getText().toString()))
            vo.deviceSerialNo = mSerialNumberEditText.getText().toString();

        // purchase date
        if (!TextUtils.isEmpty(mPurchaseDateButton.getText().toString()) &&
                !mPurchaseDateButton.getText().equals(mContext.getString(R.string.product_input_purchase_date_button))) {
            // Stored in seconds: 1,500,000,000,000 ms becomes 1,500,000,000. displayInputs
            // multiplies by 1000 to get back to milliseconds.
            vo.purchaseDate = mPurchaseDateCalendar.getTimeInMillis() / 1000L;
        }

        // place of purchase
        if (!TextUtils.isEmpty(mPlaceOfPurchaseEditText.getText().toString()))
            vo.placeOfPurchase = mPlaceOfPurchaseEditText.getText().toString();

        return vo;
    }

    /**
     * Does nothing while the fragment is detached. Fields that are empty in vo leave the form's
     * current contents in place.
     */
    public void displayInputs(ProductVO vo) {
        if (!mFragment.isAdded()) {
            return;
        }

        // disable non-user layout if can't edit
        mProductTypeSpinner.setEnabled(!vo.isFromSamsungAccount());
        mAdapter.setEnabled(!vo.isFromSamsungAccount());
        mModelNumberEditText.editText.setEnabled(!vo.isFromSamsungAccount());
        mSerialNumberEditText.editText.setEnabled(!vo.isFromSamsungAccount());

        // product type
        if (!TextUtils.isEmpty(vo.deviceCategoryName)) {
            // The loop checks every index and has no break, so the last matching index wins, and
            // an unknown key leaves the current selection as it was.
            int resId = ProductInfoMap.getInstance().getResIdByServerKey(vo.deviceCategoryName);

            for (int i = 0; i < mProductTypeSpinnerOrderOfItems.length; i++) {
                if (mProductTypeSpinnerOrderOfItems[i] == resId)
                    mProductTypeSpinner.setSelection(i);
            }
        }

        // model number
        if (!TextUtils.isEmpty(vo.deviceModelName))
            mModelNumberEditText.setText(vo.deviceModelName);

        // name
        if (!TextUtils.isEmpty(vo.deviceUserName))
            mNameEditText.setText(vo.deviceUserName);

        // serial number
        if (!TextUtils.isEmpty(vo.deviceSerialNo))
            mSerialNumberEditText.setText(vo.deviceSerialNo);

        // purchase date
        if (vo.purchaseDate != null && vo.purchaseDate > 0L) {
            // Converts seconds back to milliseconds. Setting the button text here also makes
            // getInputs send the same date back unless the user picks another.
            mPurchaseDateCalendar.setTimeInMillis(vo.purchaseDate * 1000L);
            mPurchaseDateButton.setText(DateUtil.getDisplayDate(vo.purchaseDate * 1000L).replace("/", "."));
        }

        // place of purchase
        if (!TextUtils.isEmpty(vo.placeOfPurchase))
            mPlaceOfPurchaseEditText.setText(vo.placeOfPurchase);

        if (!TextUtils.isEmpty(vo.userImage1)) {
            // A stored image is fetched through the proof-of-purchase helper, not shown directly
            // here.
            loadImage(vo.userImage1);
        }
    }

    private void loadImage(String uri) {
        mProofOfPurchase.download(uri);
    }

    /**
     * Checks the fields in a fixed order and hides the keyboard from the first focused one. With
     * none focused it uses the fragment's root view window, and with no view it does nothing. The
     * null checks let this run before onCreateView has built the fields.
     */
    public void hideSoftInputs() {
        EditText focusedEditText = null;

        if (mModelNumberEditText != null && mModelNumberEditText.hasFocus())
            focusedEditText = mModelNumberEditText.editText;
        else if (mNameEditText!= null && mNameEditText.hasFocus())
            focusedEditText = mNameEditText.editText;
        else if (mSerialNumberEditText !=null && mSerialNumberEditText.hasFocus())
            focusedEditText = mSerialNumberEditText.editText;
        else if (mPlaceOfPurchaseEditText != null && mPlaceOfPurchaseEditText.hasFocus())
            focusedEditText = mPlaceOfPurchaseEditText.editText;

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (focusedEditText != null)
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
        else if (mFragment.getView() != null)
            imm.hideSoftInputFromWindow(mFragment.getView().getWindowToken(), 0);
    }

    /**
     * Adds display names in array order, then appends the "product type" label as an extra last
     * entry that matches no array element; getInputs clamps that position.
     */
    private void initProductTypeSpinner() {
        ArrayList<String> listOfItems = new ArrayList<>();

        for(int resId: mProductTypeSpinnerOrderOfItems) {
            listOfItems.add(mContext.getResources().getString(resId));
        }

        listOfItems.add(mContext.getResources().getString(R.string.product_type));

        mAdapter = new ProductTypeSpinnerAdapter(mContext,
                R.layout.product_type_spinner_item,
                listOfItems, mProductTypeSpinner);

        mProductTypeSpinner.setAdapter(mAdapter);
        // Position 0 is the first array entry, so a new form starts on that category and not on
        // the label.
        mProductTypeSpinner.setSelection(0);

        mProductTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the register screen logs a selection; the editor branch is empty.
                if(mThis instanceof ProductRegister){
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MY_PRODUCT_REGISTER, UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_TYPE);
                } else if(mThis instanceof ProductEditor) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void initPurchaseDatePicker() {
        mPurchaseDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mThis instanceof ProductRegister){
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MY_PRODUCT_REGISTER, UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_PURCHASE_DATE);
                } else if(mThis instanceof ProductEditor) {
                }
                // The event is logged before the dialog opens, and the picked date arrives later
                // in onDateSet.
                showDatePicker();
            }
        });
    }

    private void showDatePicker() {
        // Opens on the stored date, so a reopened picker shows the last confirmed choice. The
        // dialog is kept in a field so onConfigurationChanged can rebuild it.
        mDatePickerDialog = new DatePickerDialog(mContext, this, mPurchaseDateCalendar.get(Calendar.YEAR),
                mPurchaseDateCalendar.get(Calendar.MONTH),
                mPurchaseDateCalendar.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at the current moment, so a future purchase date cannot be chosen.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        mDatePickerDialog.show();
    }

    /**
     * Each help text opens an external web page through ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle the intent.
     */
    private void initHelpTexts() {
        mModelNumberHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/uk/support/findyourmodelnumber"));
                mContext.startActivity(intent);
            }
        });
        mSerialNumberHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support-us.vendor.example/cyber/popup/pop_modelserialnumberlocation.jsp"));
                mContext.startActivity(intent);
            }
        });
    }

    private void initAttachmentPopup() {
        mProofOfPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(mThis instanceof ProductRegister){
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MY_PRODUCT_REGISTER, UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_ADD_PHOTO);
            } else if(mThis instanceof ProductEditor) {
            }
                // The choice made in the popup later comes back through onRequestPermissionResult
                // for the camera permission and through onActivityResult for a picked or taken
                // photo.
                hideSoftInputs();
                mProofOfPurchase.showPopup();
            }
        });
    }

    private void initEditTexts(View v) {
        // Format string filled with each field's limit and paired with that field's length filter
        // as its message.
        String errHint = mContext.getString(R.string.common_characters_limit_reached);

        mNameEditText = new ProductEditTextHelper(v.findViewById(R.id.product_input_name),
                mContext.getString(R.string.product_name),
                new ProductEditTextHelper.Filter[] {
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(50),
                                String.format(errHint, 50))
                }, 5);

        // Only the model number hint gets an asterisk, which matches checkValidityOfInputs
        // treating it as the one required text field.
        String hint = mContext.getString(R.string.product_model_number);
        mModelNumberEditText = new ProductEditTextHelper(v.findViewById(R.id.product_input_model_number),
                hint, Html.fromHtml(hint + " <font color=\"#f29488\">*</font>"),
                new ProductEditTextHelper.Filter[]{
                        new ProductEditTextHelper.Filter(MODEL_AND_SERIAL_NO_FILTER, mContext.getString(R.string.product_allow_chars_message)),
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(50), String.format(errHint, 50))
                }, 5);

        mSerialNumberEditText = new ProductEditTextHelper(v.findViewById(R.id.product_input_serial_number),
                mContext.getString(R.string.product_serial_number),
                new ProductEditTextHelper.Filter[]{
                        new ProductEditTextHelper.Filter(MODEL_AND_SERIAL_NO_FILTER, mContext.getString(R.string.product_allow_chars_message)),
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(50), String.format(errHint, 50))
                }, 5);

        mPlaceOfPurchaseEditText = new ProductEditTextHelper(v.findViewById(R.id.product_input_place_of_purchase),
                mContext.getString(R.string.product_place_of_purchase),
                new ProductEditTextHelper.Filter[] {
                        new ProductEditTextHelper.Filter(new InputFilter.LengthFilter(1024), String.format(errHint, 1024))
                }, 6);
    }

    /**
     * Glide decodes the file into a bitmap asynchronously, and the views change only when it is
     * ready, so a file that fails to load leaves the form unchanged. The add button stays disabled
     * while an image is shown, which keeps one attachment at a time.
     */
    public void setProofOfPurchaseView(final String filePath) {
        mGlideRequestManager.asBitmap().load(filePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> glideAnimation) {
                mProofOfPurchaseImage.setImageBitmap(resource);
                mProofOfPurchaseImageLayout.setVisibility(View.VISIBLE);
                mProofOfPurchaseButton.setEnabled(false);
                mProofOfPurchaseImageDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mThis instanceof ProductRegister){
                            UserEventLog.getInstance().addUserEventLog(
                                    UserEventLog.ScreenID.MY_PRODUCT_REGISTER,
                                    UserEventLog.InteractionObjectID.MY_PRODUCT_REGISTER_DELETE_PHOTO);
                        } else if(mThis instanceof ProductEditor) {
                        }
                        mProofOfPurchaseImageLayout.setVisibility(View.GONE);
                        mProofOfPurchaseImage.setImageBitmap(null);
                        // The listener captures filePath, so delete removes from the holder
                        // exactly the file this view was built for.
                        mProofOfPurchase.remove(filePath);
                        // Re-enables adding a photo now that none is attached.
                        mProofOfPurchaseButton.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Passes the change to the attachment helper first. An open date picker is dismissed and
     * rebuilt from the stored calendar so that it takes the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Log.debug("onConfigurationChanged");
        mProofOfPurchase.onConfigurationChanged(newConfig);

        if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
            mDatePickerDialog.dismiss();
            showDatePicker();
        }

        hideSoftInputs();
    }
}
