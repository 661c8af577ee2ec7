/*
 * Runs the warranty registration screen: a data-bound layout tied to RegisterWarrantyViewModel
 * loads the product named by the activity's "productId" extra, and the activity finishes if that
 * load fails. The phone fields and the proof-of-purchase helper push user input into the view
 * model's LiveData. LiveData from the view model drives the register menu item's enabled state,
 * the error dialog, the confirmation dialog and the server notice text. Tapping register checks
 * the network and then asks the view model to confirm. popHelper is assigned in onViewCreated, so
 * forwarding results to it and destroying it depend on the view having been created first.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.myproduct.ProductDataManager
import com.samsung.android.voc.myproduct.R
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentRegisterWarrantyBinding
import com.samsung.android.voc.myproduct.extension.startCallCenter
import com.samsung.android.voc.myproduct.pop.PopUtil
import com.samsung.android.voc.myproduct.pop.register.IPopHelper
import com.samsung.android.voc.myproduct.pop.register.PopHelperImpl
import com.samsung.android.voc.myproduct.pop.register.PopHelperListener

class RegisterWarrantyFragment : BaseFragment() {

    private lateinit var binding: MyproductFragmentRegisterWarrantyBinding
    private lateinit var popHelper: PopHelperImpl

    /**
     * The view model is scoped to this fragment and created on first access. The factory ignores
     * modelClass and always builds a RegisterWarrantyViewModel from the configuration data manager
     * and the application. It is then cast to T.
     */
    internal val registerViewModel: RegisterWarrantyViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val configurationDataManager =
                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager

                return RegisterWarrantyViewModel(
                    configurationDataManager,
                    application()
                ) as T
            }
        }).get(RegisterWarrantyViewModel::class.java)
    }

    /**
     * Callbacks from popHelper only post values into the view model. The observers set up in
     * initPopView then hand those values back to popHelper for display. postValue delivers on the
     * main thread, so these callbacks may run on any thread.
     */
    private val listener = object : PopHelperListener {
        override fun onLoadPurchaseDate(timestamp: Long) {
            registerViewModel.purchaseDate.postValue(timestamp)
        }

        override fun onLoadPurchaseImage(uri: Uri) {
            registerViewModel.purchaseImage.postValue(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.myproduct_fragment_register_warranty, container, false)
        binding.viewModel = registerViewModel
        // Using the view's lifecycle lets layout expressions observe the view model's LiveData
        // only while this view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner

        if (activity!!.intent != null) {
            // A missing intent extra or missing key gives -1, for example an intent with no
            // extras. That id goes to loadCurrentProductData, and a false result finishes the
            // activity before the view is used.
            val productId = activity!!.intent.extras?.getLong("productId", -1) ?: -1
            if (!registerViewModel.loadCurrentProductData(productId)) {
                activity!!.finish()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.setListWidth(binding.roundedScrollView)
        // initView runs before the observers below are attached, so the register item's first
        // enabled state comes from initRegisterButton.
        initView()
        title = getString(R.string.myproduct_register_warranty)

        updateActionBar()

        // When loading turns true, the keyboard is hidden so it does not cover the screen while
        // the request runs.
        registerViewModel.loading.observe(this.viewLifecycleOwner, Observer<Boolean> { isRegistering ->
            if (isRegistering) {
                hideKeyboardAndCursor()
            }
        })

        registerViewModel.getError().observe(this.viewLifecycleOwner, Observer<Throwable> {
            handleRegisterError(it)
        })

        // Every emission opens the confirmation dialog, whatever its Boolean value.
        registerViewModel.getConfirmWarranty().observe(this.viewLifecycleOwner, Observer<Boolean> { isConfirm ->
            tryOpenWarrantyConfirmDialog()
        })

        // This keeps the register menu item's enabled state in step with the view model after the
        // initial value set in initRegisterButton.
        registerViewModel.readyToRegister.observe(this.viewLifecycleOwner, Observer<Boolean> { isReady ->
            binding.registerButton.menu.findItem(R.id.menu_product_register)?.isEnabled = isReady
        })

        registerViewModel.getServerText().observe(this.viewLifecycleOwner, Observer<String> { notice ->
            binding.serverTextContent.text = Html.fromHtml(notice)
        })

        // Each keystroke posts the field's whole current text, not just the changed characters.
        binding.phoneNumberLayout.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registerViewModel.mainPhoneNumber.postValue(s.toString())
            }
        })

        binding.alternativePhoneNumberLayout.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registerViewModel.alterPhoneNumber.postValue(s.toString())
            }
        })
    }

    /**
     * A FileSizeExceedException only shows a toast. Any other error shows the first-registration
     * notice dialog anchored to the register button. initLiveData is called for every error after
     * the toast or dialog is requested.
     */
    private fun handleRegisterError(e: Throwable) {
        if (e is FileSizeExceedException) {
            PopUtil.showPopFileSizeExceedToast(this)
        } else {
            activity?.alertDialog("RegisterWarrantyFragment") {
                alertContext = context!!
                actionBuilder = { builder ->
                    builder.setMessage(R.string.product_first_registration_notice)

                    builder.setNegativeButton(R.string.ok, { _, _ ->
                        UsabilityLogger.eventLog("SPR4", "EPR86")
                    })
                    if (ProductDataManager.getInstance().hasCallCenter()) {
                        // The call-us button is added only when the product data manager reports a
                        // call center. The button gets no listener here, and its action is set
                        // through actionPositive below.
                        builder.setPositiveButton(
                            R.string.myproduct_warranty_call_us, null
                        )
                    }
                    builder.setCancelable(true)
                }
                // Starts the call center for the currently loaded product's id, then dismisses the
                // dialog.
                actionPositive = { activity, dialog ->
                    UsabilityLogger.eventLog("SPR4", "EPR87")
                    activity?.startCallCenter(registerViewModel.productData.productId)
                    dialog.dismiss()
                }
                anchor = binding.registerButton
            }
        }
        registerViewModel.initLiveData()
    }

    /**
     * On OK, the user is sent to the main view with the GETHELP tab and this product's id. The
     * dialog is then dismissed and the hosting activity finishes, ending the registration flow.
     */
    private fun tryOpenWarrantyConfirmDialog() {
        activity?.alertDialog("RegisterWarrantyFragment") {
            alertContext = context!!
            actionBuilder = { builder ->
                builder.setMessage(R.string.myproduct_register_warranty_ok_description)
                builder.setPositiveButton(R.string.ok, null)
                builder.setCancelable(true)
            }
            actionPositive = { activity, dialog ->
                UsabilityLogger.eventLog("SPR4", "EPR85")
                LinkCenter.getInstance().performLink(activity, "voc://view/main", Bundle().apply {
                    putString("tab", "GETHELP")
                    putLong("productId", registerViewModel.productData.productId)
                })
                dialog.dismiss()
                activity?.finish()
            }
            anchor = binding.registerButton
        }
    }

    private fun initView() {
        initRegisterButton()
        initPhoneInputView()
        initPopView()
    }

    private fun initPopView() {
        // The helper is built on the pop_layout inside this binding's root. Its listener is set
        // before initView so that no callback is lost. The two observers then render the view
        // model's purchase date and image.
        popHelper = PopHelperImpl(IPopHelper.PopLayoutType.REGISTER, binding.root.findViewById(R.id.pop_layout))
        popHelper.setPopHelperListener(listener)
        popHelper.initView(this)
        registerViewModel.purchaseDate.observe(this.viewLifecycleOwner, Observer<Long> { purchaseDate ->
            popHelper.setPurchaseDate(purchaseDate)
        })

        registerViewModel.purchaseImage.observe(this.viewLifecycleOwner, Observer<Uri?> { uri ->
            popHelper.setPopImage(uri)
        })
    }

    /**
     * The resource color int becomes a hex string, then a "#"-prefixed code, then back to an int
     * through Color.parseColor. That int is concatenated into the font tag around the asterisk,
     * which follows the original text.
     */
    private fun addStar(origin: String): Spanned {
        val requiredDotColorString =
            Integer.toHexString(ContextCompat.getColor(safeActivity!!, R.color.text_field_input_wrong_dot))
        val colorCode = "#$requiredDotColorString"
        return Html.fromHtml("$origin <font color=\"" + Color.parseColor(colorCode) + "\">*</font>")
    }

    private fun initPhoneInputView() {
        // Only the main phone number title gets the asterisk; the alternative number's title stays
        // plain.
        binding.phoneNumberLayout.phoneNumberTitle.text = addStar(getString(R.string.request_repair_phone_number))
        binding.alternativePhoneNumberLayout.phoneNumberTitle.text = getString(R.string.myproduct_alternate_phone_number)
    }

    private fun initRegisterButton() {
        // Without a network, the network error dialog is shown and false is returned, so the item
        // is not shown as selected. Otherwise confirmWarranty is requested and the tap is logged.
        // Items other than register also return true.
        binding.registerButton.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_product_register -> {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(activity)
                        return@setOnNavigationItemSelectedListener false
                    }
                    registerViewModel.confirmWarranty()
                    UsabilityLogger.eventLog("SPR4", "EPR69")
                }
            }
            true
        }

        // A view model that has not emitted a value yet leaves the item disabled until the
        // readyToRegister observer updates it.
        binding.registerButton.menu.findItem(R.id.menu_product_register)?.isEnabled =
            registerViewModel.readyToRegister.value ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker results go straight to popHelper, which may then report a date or image through
        // the listener.
        popHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The superclass handles the permission result first, then popHelper gets the same result.
        popHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // popHelper is released after the superclass's onDestroy.
        popHelper.destroy()
    }

    private fun hideKeyboardAndCursor() {
        // This does nothing when no view has focus. Otherwise the keyboard for that view's window
        // is hidden, and focus is cleared from that view.
        val view = activity!!.currentFocus
        view?.let {
            // The input method service is looked up from the application context, and the window
            // token comes from the currently focused view.
            val mgr = activity!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }

}
