/*
 * Lets a customer edit their CPF, phone number and preferred contact periods and send them to the
 * server. onCreateView fills the form from a customer-info JSON intent extra or from saved state.
 * onStart may then start a fetch task, whose result replaces mUserDetails and refills the form.
 * The save button validates the form, makes sure the phone permissions are granted, builds a
 * UserDetails from the stored record plus the form values, and runs a register task. The register
 * task's listener routes the result to the SMS confirmation screen, to finishing the activity, or
 * to an error dialog chosen by result code. mCanClickButton is set false when a save starts and
 * true again when the task reports back, which blocks double submission.
 */
package br.org.elmetec.butler.ui.customer.edit;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.parser.ResponseHeaderParser;
import br.org.elmetec.butler.tasks.registration.EditCustomerInfoTask;
import br.org.elmetec.butler.tasks.registration.RegisterCustomerInfoTask;
import br.org.elmetec.butler.tasks.registration.RequestPairTaskListener;
import br.org.elmetec.butler.ui.BaseActivity;
import br.org.elmetec.butler.ui.UnauthorizedActivity;
import br.org.elmetec.butler.ui.customer.confirmsms.CustomerConfirmSMSActivity;
import br.org.elmetec.butler.ui.fragment.BaseFragment;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.CpfTextWatcher;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.JsonUtils;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.NumberTextWatcher;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the hosting BaseActivity's connection listener in onStart and hands each
 * connectivity change on to the activity.
 */
public class CustomerEditProfileFragment extends BaseFragment
		implements BaseActivity.ConnectionListener
{
	/**
	 * Set by isInfoValid to the opposite of its result, and carried across recreation through the
	 * saved-state bundle.
	 */
	private boolean hasInvalidInfo = false;

	private EditCustomerInfoTask mEditCustomerInfoTask;
	private RegisterCustomerInfoTask mRegisterCustomerTask;
	/**
	 * Reset to true on every onStart and whenever the register task finishes, is cancelled or goes
	 * home; set false just before a save starts.
	 */
	private boolean mCanClickButton;

	protected EditText mCpf;
	private EditText mPhoneInput;
	protected TextView mSaveButton;
	private CheckBox mMorningOption;
	private CheckBox mAfternoonOption;
	private CheckBox mEveningOption;
	protected TextView mCpfLabel;
	private TextView mPhoneLabel;
	private TextView mCompleteMessage;
	private TextView mCpfLblError;
	private TextView mAreasLblError;
	private TextView mPhoneNumberError;

	private boolean mIgnoreChanges;
	private UserDetails mUserDetails;
	/**
	 * True only after a fresh creation; onStart fetches from the server only while it is true, and
	 * onSaveInstanceState clears it so a recreated view keeps its edits.
	 */
	private boolean mReloadData;

	/**
	 * Retaining the instance keeps its fields and running task references across configuration
	 * changes, so onCreateView runs again on the same object while onDestroy runs only when the
	 * fragment is really removed.
	 */
	public static CustomerEditProfileFragment newInstance() {
		CustomerEditProfileFragment frag = new CustomerEditProfileFragment();
		frag.setRetainInstance(true);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
	{
		super.onCreateView(inflater, container, savedInstance);

		View view = inflater.inflate(R.layout.butler_fragment_registration, container, false);

		// Must come before loadFragment, which writes into mPhoneInput and would otherwise hit a
		// null field.
		initViewConfig(view);

		loadFragment(savedInstance);

		if (savedInstance == null)
		{
			// On first creation the intent's JSON is parsed and merged with the cached user
			// details; if the extra is absent or unparsable, mUserDetails stays as it was and
			// onStart falls back to the database record.
			mReloadData = true;
			if (getActivity().getIntent() != null)
			{
				CustomerInfo customerInfoJson = JsonUtils.fromJson(getActivity()
						.getIntent()
						.getStringExtra("customer_info"), CustomerInfo.class);
				if (customerInfoJson != null)
				{
					UserDetails user = CacheUtil.getInstance().getCachedUserDetails();
					mUserDetails = CommunicationParser.getInstance().buildUserDetails(customerInfoJson, user);
				}
			}
		}
		else if (savedInstance.getSerializable("key_user_details") != null)
		{
			// The restored details already hold the user's edits, so the server fetch is switched
			// off for this view.
			mUserDetails = (UserDetails) savedInstance.getSerializable("key_user_details");
			mReloadData = false;
		}

		// With a null mUserDetails this leaves the fields as they are, for example with the phone
		// text restored by loadFragment.
		fillUserInformation();

		return view;
	}

	/**
	 * Reads back the keys written by onSaveInstanceState; the key names in both methods must stay
	 * in step.
	 */
	protected void loadFragment(Bundle savedInstance)
	{
		if (savedInstance != null)
		{
			mUserDetails = (UserDetails) savedInstance.getSerializable("key_user_details");
			hasInvalidInfo = savedInstance.getBoolean("has_invalid_info");
			mPhoneInput.setText(savedInstance.getString("key_edit_phone_value"));
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		mCanClickButton = true;

		// When the deleted-app-data flag is set, no server fetch happens and the form relies on
		// local data only.
		if (!SharedPreferenceManager.getInstance().hasDeletedAppData())
		{
			if (mReloadData)
			{
				getUpdatedCustomerInfo();
			}
		}

		// Falls back to the database record when neither the intent nor saved state supplied
		// details.
		if (mUserDetails == null)
		{
			mUserDetails = getUserDetails();
		}
		fillUserInformation();

		((BaseActivity)getActivity()).setConnectionListener(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Closes any dialog still on screen, such as the progress dialog a task listener opened.
		mDialogManager.hideLastShownDialog(getFragmentManager());

		// The fetch task is cancelled. A running register task still finishes its save, but its
		// result no longer reaches this fragment.
		if (mEditCustomerInfoTask != null && mEditCustomerInfoTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			mEditCustomerInfoTask.cancel(true);
			mEditCustomerInfoTask = null;
		}

		if (mRegisterCustomerTask != null && mRegisterCustomerTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			mRegisterCustomerTask.cancel(false);
			mRegisterCustomerTask = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Clears the reload flag so the next onStart of this retained instance does not fetch and
		// overwrite unsaved edits.
		mReloadData = false;
		// Rebuilds the details from the form; this is null when there is no stored record or no
		// IMEI, and onCreateView then skips the restore branch.
		mUserDetails = getUpdatedUserDetails();
		outState.putSerializable("key_user_details", mUserDetails);
		outState.putBoolean("has_invalid_info", hasInvalidInfo);
		outState.putString("key_edit_phone_value", getPhoneNumber());
	}

	/**
	 * Saves only when no save is pending and the form is valid. Without READ_PHONE_STATE it asks
	 * for both phone permissions the first time or when a rationale applies; otherwise it shows a
	 * dialog saying the permission is needed. Request code 1 is matched in
	 * onRequestPermissionsResult.
	 */
	private View.OnClickListener mEditCustomerInfoListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (mCanClickButton && isInfoValid())
			{
				if (!DeviceUtil.hasReadPhoneStatePerm(ContextController.getInstance().getContext()))
				{
					if (SharedPreferenceManager.getInstance().isFirstTimeRequestPermission() ||
							ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission.READ_PHONE_STATE) ||
							ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission.CALL_PHONE))
					{
						requestPermissions(new String[] { permission.READ_PHONE_STATE, permission.CALL_PHONE },
								1);
					}
					else
					{
						mDialogManager.showNeedPermissionFragment(getFragmentManager());
					}
				}
				else
				{
					mCanClickButton = false;
					editCustomerInfo();
				}
			}

			// The time is saved and the event logged on every click, whether or not a save
			// started.
			DateUtil.saveCurrentTime();
			ConciergeSAManager.getInstance().eventLog("S000P911",
					"S000P9212");
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Re-checks with the same helper the click listener used, so the save proceeds only if
		// that check now passes; a denial just leaves the form as it is.
		if (requestCode == 1 && grantResults.length > 0)
		{
			if (DeviceUtil.hasReadPhoneStatePerm(ContextController.getInstance().getContext()))
			{
				mCanClickButton = false;
				editCustomerInfo();
			}
		}
	}

	/**
	 * Lets a tap anywhere on the row toggle the checkbox; the toggle then fires
	 * mCheckedChangedListener.
	 */
	private View.OnClickListener mMorningContainerListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			mMorningOption.setChecked(!mMorningOption.isChecked());
		}
	};

	private View.OnClickListener mAfternoonContainerListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			mAfternoonOption.setChecked(!mAfternoonOption.isChecked());
		}
	};

	private View.OnClickListener mEveningContainerListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			mEveningOption.setChecked(!mEveningOption.isChecked());
		}
	};

	/**
	 * Binds every view field and listener, so it must run before any other method reads those
	 * fields. The CPF and phone text watchers each receive their field and its label.
	 */
	protected void initViewConfig(View view)
	{
		mPhoneLabel = view.findViewById(R.id.butler_reg_lbl_phone);
		mPhoneInput = view.findViewById(R.id.butler_ph_phone_input);
		mPhoneNumberError = view.findViewById(R.id.butler_reg_lbl_phone_number_error);

		mCompleteMessage = view.findViewById(R.id.butler_complete_your_registration_message);

		mCpf = (EditText) view.findViewById(R.id.butler_reg_edt_cpf);
		mCpfLblError = view.findViewById(R.id.butler_reg_lbl_cpf_error);
		mCpfLabel = view.findViewById(R.id.butler_reg_lbl_cpf);

		mMorningOption = view.findViewById(R.id.butler_reg_option_morning);
		mAfternoonOption = view.findViewById(R.id.butler_reg_option_afternoon);
		mEveningOption = view.findViewById(R.id.butler_reg_option_evening);

		mAreasLblError = view.findViewById(R.id.butler_reg_lbl_assistance_error);
		mSaveButton = view.findViewById(R.id.butler_reg_btn_save);

		mMorningOption.setOnCheckedChangeListener(mCheckedChangedListener);
		mAfternoonOption.setOnCheckedChangeListener(mCheckedChangedListener);
		mEveningOption.setOnCheckedChangeListener(mCheckedChangedListener);

		view.findViewById(R.id.butler_reg_option_morning_container).setOnClickListener(mMorningContainerListener);
		view.findViewById(R.id.butler_reg_option_evening_container).setOnClickListener(mEveningContainerListener);
		view.findViewById(R.id.butler_reg_option_afternoon_container).setOnClickListener(mAfternoonContainerListener);

		mSaveButton.setOnClickListener(mEditCustomerInfoListener);
		mSaveButton.setText(getResources().getText(R.string.butler_reg_save));

		CpfTextWatcher simpleCpfTextWatcher = new CpfTextWatcher();
		simpleCpfTextWatcher.setCpfField(mCpf);
		simpleCpfTextWatcher.setCpfLabel(mCpfLabel);
		mCpf.addTextChangedListener(simpleCpfTextWatcher);

		mCompleteMessage.setVisibility(View.GONE);

		NumberTextWatcher simpleNumberTextWatcher = new NumberTextWatcher();
		simpleNumberTextWatcher.setPhoneInput(mPhoneInput);
		simpleNumberTextWatcher.setPhoneLabel(mPhoneLabel);
		mPhoneInput.addTextChangedListener(simpleNumberTextWatcher);

		// The focus listeners hide the keyboard when a field loses focus, and the phone one may
		// also apply a mask.
		mPhoneInput.setOnFocusChangeListener(mPhoneNumberFocusChange);
		mCpf.setOnFocusChangeListener(mCpfFocusChange);
	}

	/**
	 * The cast assumes the host is a CustomerEditProfileActivity; any other host throws
	 * ClassCastException here.
	 */
	@Override
	public void onConnectionChanged(boolean isConnected)
	{
		((CustomerEditProfileActivity) getActivity()).onConnectionChanged(isConnected);
	}

	/**
	 * Starts a task fetching the updated customer info, unless one is already running.
	 */
	private void getUpdatedCustomerInfo()
	{
		if (mEditCustomerInfoTask == null || mEditCustomerInfoTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			UserDetails user = getUserDetails();
			// Without a stored user or READ_PHONE_STATE the fetch is skipped silently and the form
			// keeps its local data.
			if (user != null && ActivityCompat.checkSelfPermission(getActivity(), permission.READ_PHONE_STATE) ==
					PackageManager.PERMISSION_GRANTED)
			{
				mEditCustomerInfoTask = new EditCustomerInfoTask(user, mGetEditUserListener);
				// Runs on the thread pool so it does not queue behind other AsyncTasks on the
				// default serial executor.
				mEditCustomerInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * Shows a progress dialog while fetching and hides it on finish or cancel; only a finished
	 * fetch refills the form.
	 */
	private RequestPairTaskListener mGetEditUserListener = new RequestPairTaskListener()
	{
		@Override
		public void onTaskStarted()
		{
			mDialogManager.showProgressDialog(getFragmentManager());
		}

		@Override
		public void onTaskFinished(Pair userDetailsPair)
		{
			mDialogManager.hideLastShownDialog(getFragmentManager());
			handleGetCustomerInfo(userDetailsPair);
		}

		@Override
		public void onTaskCancelled()
		{
			mDialogManager.hideLastShownDialog(getFragmentManager());
		}
	};

	private void editCustomerInfo()
	{
		// Ignored while a previous register task is still running, so repeated calls send one
		// request.
		if (mRegisterCustomerTask == null || mRegisterCustomerTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// Gets null when there is no stored record or the IMEI is empty, and then no request
			// is sent.
			mUserDetails = getUpdatedUserDetails();
			if (mUserDetails != null)
			{
				String phoneNumber = getPhoneNumber();
				mUserDetails.setPhone(phoneNumber);
				mUserDetails.setIMEI(DeviceUtil.getDeviceIMEI());
				// The validation code is emptied before sending, so this request carries no SMS
				// code.
				mUserDetails.setValidationCode("");
				mUserDetails.setSerialNumber(DeviceUtil.getSerialNumber());
				mRegisterCustomerTask = new RegisterCustomerInfoTask(mUserDetails, mUpdateUserTaskListener);
				mRegisterCustomerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * One of several outcomes arrives. A plain result goes through handleRequestResult, a request
	 * for SMS confirmation opens that screen, a go-home result finishes the activity if it is
	 * still attached, and a cancel only re-enables the button.
	 */
	private RegisterCustomerInfoTask.RequestRegisterCustomerInfoTaskListener mUpdateUserTaskListener =
			new RegisterCustomerInfoTask.RequestRegisterCustomerInfoTaskListener()
			{
				@Override
				public void onTaskStarted()
				{
					mDialogManager.showProgressDialog(getFragmentManager());
				}

				@Override
				public void onTaskFinished(Pair<RequestResultValues, UserDetails> userDetailsPair)
				{
					mDialogManager.hideLastShownDialog(getFragmentManager());

					mCanClickButton = true;
					// Only the result half of the pair is used; the returned details are not
					// applied to the form here.
					RequestResultValues requestResultValues = userDetailsPair.first;
					handleRequestResult(requestResultValues);
				}

				@Override
				public void onTaskGoConfirmationSMS(RequestResultValues requestResultValues)
				{
					mDialogManager.hideLastShownDialog(getFragmentManager());
					callConfirmSms();
				}

				@Override
				public void onTaskGoHome(RequestResultValues requestResultValues)
				{
					mDialogManager.hideLastShownDialog(getFragmentManager());
					mCanClickButton = true;
					if (getActivity() != null)
					{
						getActivity().finish();
					}
				}

				@Override
				public void onTaskCancelled()
				{
					mDialogManager.hideLastShownDialog(getFragmentManager());
					mCanClickButton = true;
				}
			};

	/**
	 * Starts from the stored database record and overlays the unmasked CPF, checked periods and
	 * phone from the form, plus the device IMEI and serial. It returns null if there is no record
	 * or the IMEI is empty, even when the form is valid.
	 */
	protected UserDetails getUpdatedUserDetails()
	{
		UserDetails userDetails = getUserDetails();
		if (userDetails != null)
		{
			String deviceIMEI = DeviceUtil.getDeviceIMEI();
			String serialNumber = DeviceUtil.getSerialNumber();
			if (!TextUtils.isEmpty(deviceIMEI))
			{
				userDetails.setIMEI(deviceIMEI);
				userDetails.setSerialNumber(serialNumber);
				userDetails.setCPF(StringUtils.removeCpfMask(mCpf.getText().toString()));
				userDetails.setDayPeriod(buildDayPeriod());
				userDetails.setPhone(getPhoneNumber());
			}
			else
			{
				userDetails = null;
			}
		}
		return userDetails;
	}

	private UserDetails getUserDetails()
	{
		return DatabaseController.getInstance().getUserDetails();
	}

	/**
	 * Builds the list in a fixed order of morning, afternoon, then evening. The order matters for
	 * isDataChanged, whose List.equals is order-sensitive: a stored [evening, morning] against a
	 * built [morning, evening] counts as changed.
	 */
	protected List<DayPeriod> buildDayPeriod()
	{
		List<DayPeriod> dayPeriodList = new ArrayList<>();
		if (mMorningOption.isChecked())
		{
			dayPeriodList.add(DayPeriod.morning);
		}

		if (mAfternoonOption.isChecked())
		{
			dayPeriodList.add(DayPeriod.afternoon);
		}

		if (mEveningOption.isChecked())
		{
			dayPeriodList.add(DayPeriod.evening);
		}

		return dayPeriodList;
	}

	private CompoundButton.OnCheckedChangeListener mCheckedChangedListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// Any check restores the normal drawables and hides the period error raised by
			// isInfoValid.
			if (isChecked)
			{
				mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
				mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
				mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
				mAreasLblError.setVisibility(View.GONE);
			}

			// Focus is cleared on every change, which fires the focus listeners that hide the
			// keyboard.
			mPhoneInput.clearFocus();
			mCpf.clearFocus();
		}
	};

	/**
	 * @return {@code true} if user information changed.
	 */
	public boolean isDataChanged()
	{
		// Compares against the database record, not mUserDetails; with no record it reports no
		// change.
		UserDetails userDetails = getUserDetails();
		boolean dataChanged = false;

		if (userDetails != null)
		{
			String cpf = mCpf.getText().toString();
			cpf = StringUtils.removeCpfMask(cpf);
			List<DayPeriod> periodList = buildDayPeriod();
			List<DayPeriod> userPeriodList = userDetails.getDayPeriodList();

			// A null list on either side counts as a different period selection.
			boolean sameDayPeriod = userPeriodList != null && periodList != null && userPeriodList.equals(periodList);
			boolean samePhone = userDetails.getPhone().equals(getPhoneNumber());

			// The CPF is compared unmasked, so "123.456.789-09" equals a stored "12345678909".
			dataChanged = !cpf.equalsIgnoreCase(userDetails.getCPF()) || !sameDayPeriod || !samePhone;
		}

		return dataChanged;
	}

	/**
	 * Every status method runs whatever the other results are, so all field errors show at once;
	 * the result also updates hasInvalidInfo.
	 */
	protected boolean isInfoValid()
	{

		Editable editable = mCpf.getText();

		String cpf = editable == null ? "" : editable.toString();
		cpf = StringUtils.removeCpfMask(cpf);
		boolean morningChecked = mMorningOption.isChecked();
		boolean afternoonChecked = mAfternoonOption.isChecked();
		boolean eveningChecked = mEveningOption.isChecked();
		boolean hasCorrectCpf = StringUtils.validateCPF(cpf);
		boolean hasPeriodSelected = false;

		if (morningChecked || afternoonChecked || eveningChecked)
		{
			hasPeriodSelected = true;
		}

		showCpfStatus(hasCorrectCpf);
		showPreferredAttendancePeriodStatus(hasPeriodSelected);

		String phoneNumber = getPhoneNumber();

		// Counts characters after getPhoneNumber strips dashes and spaces: "11 98765-4321" becomes
		// 11 characters and passes, while "9876-5432" becomes 8 and fails.
		boolean isValid = phoneNumber.length() >= 10 && phoneNumber.length() <= 11;

		showPhoneNumberStatus(isValid);

		boolean ret = hasCorrectCpf && hasPeriodSelected && isValid;

		hasInvalidInfo = !ret;

		return ret;
	}

	/**
	 * Removes only '-' and ' '; any other character stays and counts toward the length check.
	 */
	private String getPhoneNumber()
	{
		return mPhoneInput.getText().toString().replaceAll("-", "").replaceAll(" ", "");
	}

	private void showCpfStatus(boolean hasCorrectCpf)
	{
		// On success the label and hint go back to neutral colours; an empty field gets a flat
		// gray underline and a filled one a state-list tint.
		if (hasCorrectCpf)
		{
			mCpfLabel.setTextColor(getResources().getColor(R.color.butler_dark_gray));
			mCpf.setHintTextColor(getResources().getColor(R.color.butler_registration_hit_color));
			mCpfLblError.setVisibility(View.GONE);
			if (TextUtils.isEmpty(mCpf.getText()))
			{
				mCpf.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mCpf.getContext(),
						R.color.butler_color_text_gray)));
			}
			else
			{
				mCpf.setBackgroundTintList(ContextCompat.getColorStateList(mCpf.getContext(),
						R.color.butler_edit_text_state_list));
			}
		}
		else
		{
			mCpfLblError.setVisibility(View.VISIBLE);
			mCpfLabel.setTextColor(getResources().getColor(R.color.butler_reg_label_error));
			mCpf.setHintTextColor(getResources().getColor(R.color.butler_reg_label_error));
			mCpf.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mCpf.getContext(),
					R.color.butler_reg_label_error)));
		}
	}

	private void showPreferredAttendancePeriodStatus(boolean hasPeriodSelected)
	{
		if (hasPeriodSelected)
		{
			mAreasLblError.setVisibility(View.GONE);
			mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
			mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
			mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
		}
		else
		{
			mAreasLblError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirrors showCpfStatus for the phone field, with the same empty-versus-filled tint choice.
	 */
	private void showPhoneNumberStatus(boolean isValid)
	{
		Context context = mPhoneInput.getContext();
		if (isValid)
		{
			mPhoneNumberError.setVisibility(View.GONE);
			mPhoneLabel.setTextColor(getResources().getColor(R.color.butler_dark_gray));
			mPhoneInput.setHintTextColor(getResources().getColor(R.color.butler_registration_hit_color));
			if (TextUtils.isEmpty(mPhoneInput.getText()))
			{
				mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context,
						R.color.butler_color_text_gray));
			}
			else
			{
				mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context,
						R.color.butler_edit_text_state_list));
			}
		}
		else
		{
			mPhoneNumberError.setVisibility(View.VISIBLE);
			mPhoneLabel.setTextColor(getResources().getColor(R.color.butler_reg_label_error));
			mPhoneInput.setHintTextColor(getResources().getColor(R.color.butler_reg_label_error));
			mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_reg_label_error));
		}
	}

	private void callConfirmSmsWithErrorCode(ResponseHeader responseHeader)
	{
		// An unauthorized device goes to its own screen; any other forbidden error opens SMS
		// confirmation with the parsed header attached.
		if (responseHeader.getErrorCode() == ResponseHeaderCode.DEVICE_UNAUTHORIZED)
		{
			startActivity(new Intent(getActivity(), UnauthorizedActivity.class));
		}
		else
		{
			Intent intent = new Intent(getActivity(), CustomerConfirmSMSActivity.class);
			intent.putExtra("header_info", responseHeader);
			intent.putExtra("from_edit_profile", true);
			startActivity(intent);
		}
	}

	protected void callConfirmSms()
	{
		// Same screen as the forbidden path but without a header, used when the register task asks
		// for confirmation directly.
		Intent intent = new Intent(getActivity(), CustomerConfirmSMSActivity.class);
		intent.putExtra("from_edit_profile", true);
		startActivity(intent);
	}

	protected void fillUserInformation()
	{
		// Does nothing when no details are loaded. Otherwise the CPF is cleared and rewritten
		// masked, and the checkboxes follow the stored periods, which requires getDayPeriodList to
		// be non-null.
		if (mUserDetails != null)
		{
			if (!TextUtils.isEmpty(mUserDetails.getCPF()))
			{
				// Clearing first lets the emptiness check below decide whether to write the masked
				// CPF.
				mCpf.getText().clear();

				String cpfWithMask = StringUtils.applyCpfMask(mUserDetails.getCPF());
				if (mCpf.getText().toString().isEmpty() && !cpfWithMask.isEmpty())
				{
					mCpf.setText(cpfWithMask);
					showCpfStatus(true);
				}
			}

			List<DayPeriod> dayPeriodList = mUserDetails.getDayPeriodList();

			mMorningOption.setChecked(dayPeriodList.contains(DayPeriod.morning));
			mAfternoonOption.setChecked(dayPeriodList.contains(DayPeriod.afternoon));
			mEveningOption.setChecked(dayPeriodList.contains(DayPeriod.evening));

			// The phone text is cleared and rewritten, and an empty stored phone leaves the field
			// blank.
			if (mPhoneInput.getText() != null)
			{
				mPhoneInput.getText().clear();
			}

			if (TextUtils.isEmpty(mUserDetails.getPhone()))
			{
				mPhoneInput.setText("");
			}
			else
			{
				mPhoneInput.setText(mUserDetails.getPhone());
			}
		}
	}

	/**
	 * Dialog 1000 clears the stored data and finishes the application;
	 * dialog 1009 verifies the installer.
	 */
	@Override
	public void onNeutralButtonClick(int idDialog)
	{
		if (idDialog == 1000)
		{
			SharedPreferenceManager.getInstance().cleanAllData();
			SharedPreferenceManager.getInstance().setKeySaTokenExpired();
			getActivity().finishAffinity();
		}
		else if (idDialog == 1009)
		{
			Util.verifyInstaller(ContextController.getInstance().getContext());
		}
	}

	protected void handleGetCustomerInfo(Pair<RequestResultValues, UserDetails> userDetailsPair)
	{
		// The details are replaced whatever the result code is; a null second element leaves the
		// form untouched because fillUserInformation skips null.
		RequestResultCode responseCode = userDetailsPair.first.getHeaderResponseCode();
		mUserDetails = userDetailsPair.second;

		if (responseCode != null && responseCode == RequestResultCode.GONE)
		{
			// Avoids stacking the update dialog on top of an already shown simple dialog.
			if (!mDialogManager.isShowingDialog(getFragmentManager(), "SIMPLE_DIALOG"))
			{
				mDialogManager.showUpdateApplicationFragment(getFragmentManager());
			}
		}

		fillUserInformation();
	}

	private void handleRequestResult(RequestResultValues requestResultValues)
	{
		RequestResultCode responseCode = requestResultValues.getHeaderResponseCode();
		ResponseHeader responseHeader = ResponseHeaderParser.parseResponseHeader(requestResultValues);
		// Success does nothing beyond the button re-enable the listener already did. Bad request
		// and unlisted codes show a server error, and unauthorized shows the expired-session
		// dialog. Forbidden goes to SMS confirmation, timeouts and no connection share one dialog,
		// gone asks for an update, and an SSL failure shows the wrong-date dialog.
		switch (responseCode)
		{
			case SUCCESS:
				break;

			case BAD_REQUEST:
				mDialogManager.showServerErrorFragment(getFragmentManager(),
						MessageErrorUtil.CONCIERGE(responseCode.getCode()));
				LogButler.print("Server response was: " + getString(R.string.butler_comm_bad_request));
				break;

			case UNAUTHORIZED:
				LogButler.print("Server response was: " + getString(R.string.butler_comm_unauthorized));
				mDialogManager.showExpiredOauthFragment(getFragmentManager());
				break;

			case FORBIDDEN:
				callConfirmSmsWithErrorCode(responseHeader);
				break;

			case TIMEOUT:
			case NO_CONNECTION_AVAILABLE:
				mDialogManager.showNoConnectionFragment(getFragmentManager(),
						MessageErrorUtil.CONCIERGE(responseCode.getCode()));
				LogButler.print("Server response was: " + getString(R.string.butler_comm_verify_connection));
				break;

			case GONE:
				mDialogManager.showUpdateApplicationFragment(getFragmentManager());
				break;

			case SSL_FAIL:
				mDialogManager.showWrongDateFragment(getFragmentManager());
				LogButler.print("SSL FAIL:" + responseCode.getCode());
				break;

			default:
				mDialogManager.showServerErrorFragment(getFragmentManager(),
						MessageErrorUtil.CONCIERGE(responseCode.getCode()));
				LogButler.print("Server response was: " + getString(R.string.butler_comm_system_error));
				break;
		}
	}

	/**
	 * Hides the soft keyboard whenever the CPF field loses focus.
	 */
	private View.OnFocusChangeListener mCpfFocusChange = new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{
			if (!hasFocus)
			{
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	};

	private View.OnFocusChangeListener mPhoneNumberFocusChange = new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{
			if (!hasFocus)
			{
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}

			// Masks only text of exactly 10 characters on blur; an 11-digit number or text already
			// masked to another length is left as typed.
			if (!hasFocus && mPhoneInput.getText().toString().length() == 10)
			{
				mPhoneInput.setText(StringUtils.applyPhoneNumberMask(mPhoneInput.getText().toString()));
			}
		}
	};

	/**
	 * Marks that pending changes are to be ignored.
	 */
	public void ignoreChanges()
	{
		mIgnoreChanges = true;
	}
}
