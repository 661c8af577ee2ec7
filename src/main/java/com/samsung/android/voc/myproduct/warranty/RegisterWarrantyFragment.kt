/*
 * Fragment for the warranty registration form, kept in sync with a view model in both directions.
 * onCreateView binds the layout to the view model, then loads the product whose id comes from the
 * host activity's intent. It finishes the activity if that load fails. onViewCreated builds the
 * proof-of-purchase helper, restores any saved capture path and sets up observers. These observers
 * move view model state into the views, while text watchers and the helper's listener post user
 * input back into the view model. The register menu item starts the confirmation only while the
 * network is available.
 */
package com.samsung.android.voc.myproduct.warranty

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
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.voc.R
import com.samsung.android.voc.base.BaseFragment
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.FragmentRegisterWarrantyBinding
import com.samsung.android.voc.myproduct.pop.register.IPopHelper
import com.samsung.android.voc.myproduct.pop.register.PopHelperImpl
import com.samsung.android.voc.myproduct.pop.register.PopHelperListener
import com.samsung.android.voc.ui.HtmlCompat
import kotlin.LazyThreadSafetyMode

class RegisterWarrantyFragment : BaseFragment() {
    /**
     * LazyThreadSafetyMode.NONE creates the logger on first use without locking, so it assumes
     * every access comes from one thread.
     */
    internal val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "RegisterWarrantyFragment"
        }
    }
    /**
     * Bundle key for the helper's capture path; onSaveInstanceState writes it and onViewCreated
     * reads it back.
     */
    private val KEY_IMAGE_PATH = "keyImagePath"

    /**
     * Built on first access, which is the binding setup in onCreateView; the default lazy mode
     * synchronizes that creation.
     */
    internal val registerViewModel by lazy {
        createRegisterWarrantyViewModel(this)
    }

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterWarrantyBinding

    /**
     * Assigned in initPopView during onViewCreated; only onDestroy checks whether it was set.
     */
    private lateinit var popHelper: PopHelperImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentRegisterWarrantyBinding>(
            inflater,
            R.layout.fragment_register_warranty,
            container, false
        ).apply {
            viewModel = registerViewModel
            // Setting the lifecycle owner lets LiveData expressions in the layout refresh while
            // the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }

        val returnView = binding.root

        // The `!!` throws if the fragment is not attached to an activity.
        val activity = activity!!
        if (activity.intent != null) {
            // Missing extras or a missing key both give -1; for example, an intent with no extras
            // passes -1 to loadCurrentProductData.
            val productId =
                activity.intent?.extras?.getLong("productId", -1)
                    ?: -1
            if (!registerViewModel.loadCurrentProductData(productId)) {
                activity.finish()
            }
        }
        return returnView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utility.setListWidth(binding.roundedScrollView)

        // This has to run before the restore below, because it creates popHelper and touching it
        // earlier would throw.
        initView()

        // Restores a capture path saved before the fragment was recreated and has the helper save
        // the image from that path again.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IMAGE_PATH)) {
            popHelper.capturePopImageFilePath = savedInstanceState.getString(KEY_IMAGE_PATH)
            popHelper.savePopImage()
        }

        _title = getString(R.string.register_warranty)
        updateActionBar()

        registerViewModel.loading.observe(viewLifecycleOwner, Observer {
            logger.d(" loading : $it")
            // When loading starts, the keyboard is hidden and focus is cleared, so input stops
            // during the request.
            if (it) {
                hideKeyboardAndCursor()
            }
        })
        registerViewModel.error.observe(viewLifecycleOwner, errorObserver(this))
        registerViewModel.confirmWarranty.observe(viewLifecycleOwner, confirmWarrantyObserver(this))

        registerViewModel.readyToRegister.observe(viewLifecycleOwner, Observer {
            // The register item is enabled or disabled to match the view model; the safe call
            // skips this if the menu lacks the item.
            binding.registerButton.menu.findItem(R.id.menu_product_register)?.isEnabled = it
        })

        registerViewModel.serverText.observe(viewLifecycleOwner, Observer {
            // The server text is rendered as HTML markup, not shown as plain text.
            binding.serverTextContent.text = Html.fromHtml(it)
        })

        binding.phoneNumberLayout.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // postValue hands the value to the main thread later; several posts made before
                // that dispatch collapse into the last one.
                registerViewModel.mainPhoneNumber.postValue(s.toString())
            }
        })

        binding.alternativePhoneNumberLayout.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the main number watcher, but for the alternate number.
                registerViewModel.alterPhoneNumber.postValue(s.toString())
            }
        })
    }

    private fun initView() {
        initRegisterButton()
        initPhoneInputView()
        initPopView()
    }

    private fun initPopView() {

        // Builds the helper in register mode on the included pop layout and attaches the listener
        // before initView so no callback is missed.
        popHelper = PopHelperImpl(
            IPopHelper.PopLayoutType.REGISTER,
            binding.root.findViewById(R.id.pop_layout)
        )
            .apply {
                setPopHelperListener(listener)
                initView(this@RegisterWarrantyFragment)
            }

        // Completes the round trip: listener callbacks post into the view model, and these
        // observers push the values back into the helper.
        registerViewModel.purchaseDate.observe(viewLifecycleOwner, Observer {
            popHelper.setPurchaseDate(it)
        })

        registerViewModel.purchaseImage.observe(viewLifecycleOwner, Observer {
            popHelper.setPopImage(it)
        })
    }

    /**
     * Appends an asterisk wrapped in a font tag whose color comes from
     * R.color.text_field_input_wrong_dot, then parses the whole string as HTML.
     */
    private fun addStar(str: String): Spanned {
        val activity = activity
        return HtmlCompat.fromHtml(
            str + " <font color=\"" // start tag
                    + Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(activity!!, R.color.text_field_input_wrong_dot))) // color value
                    + "\">"
                    + "*" // text
                    + "</font>"
        ) // end tag

    }

    private fun initPhoneInputView() {
        // Only the main number's title gets the asterisk; the alternate title is plain text.
        binding.phoneNumberLayout.phoneNumberTitle.text = addStar(getString(R.string.request_repair_phone_number))
        binding.alternativePhoneNumberLayout.phoneNumberTitle.text =
            getString(R.string.alternate_phone_number)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The path is stored so onViewCreated can restore the captured image after the fragment is
        // recreated.
        outState.putString(KEY_IMAGE_PATH, popHelper.capturePopImageFilePath)
        super.onSaveInstanceState(outState)
    }

    private fun initRegisterButton() {
        binding.registerButton.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.menu_product_register) {
                    // Returning false without the network leaves the item unselected and starts no
                    // confirmation.
                    if (!Util.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(activity)
                        return false
                    }
                    registerViewModel.confirmWarranty()
                    eventLog("SPR4", "EPR69")
                }

                return true
            }
        })
        // Sets the starting enabled state from the current value, which is false if
        // readyToRegister has not been set yet; the observer keeps it updated afterward.
        binding.registerButton.menu.findItem(R.id.menu_product_register)?.isEnabled =
            registerViewModel.readyToRegister.value ?: false
    }

    /**
     * Receives the date and image the helper loads and posts them into the view model; it does not
     * update the helper directly.
     */
    private val listener: PopHelperListener =
        object : PopHelperListener {
            override fun onLoadPurchaseDate(time: Long) {
                logger.d("onLoadPurchaseDate : $time")

                registerViewModel.purchaseDate.postValue(time)

            }

            override fun onLoadPurchaseImage(uri: Uri) {
                logger.d("onLoadPurchaseImage : $uri")
                registerViewModel.purchaseImage.postValue(uri)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the helper, and the superclass handler is not called.
        popHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper gets the permission result after the superclass has handled it.
        popHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard is needed because the fragment can be destroyed without onViewCreated having
        // run, which leaves popHelper unset.
        if(::popHelper.isInitialized) {
            popHelper.destroy()
        }
    }

    private fun hideKeyboardAndCursor() {
        val activity = activity!!
        // If no view has focus, there is no window token to use, so the method returns without
        // doing anything.
        val focusDecorView = activity.currentFocus ?: return

        val inputManager =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(focusDecorView.windowToken, 0)
        focusDecorView.clearFocus()
    }

    companion object
}
