package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.utils.RewardsResetUtils
import com.samsung.android.rewards.common.utils.getCountryName
import com.samsung.android.rewards.common.utils.getCscCountryIso
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.getMembersCountry
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionViewModel
import com.samsung.android.rewards.ui.base.RewardsBaseFragment

/**
 * The country and region screen's content: the current country and the one it may change to (the
 * members country, or the device's when they are the same), of those the server serves. Picking
 * the other asks the server whether the account is a member there; a member confirms first. The
 * device then signs out of the current country, the country's data is cleared and rewards starts
 * again in the new one, which signs the member in (or joins them).
 */
class RewardsCountryAndRegionFragment : RewardsBaseFragment<Any, Any>() {
    private lateinit var rootView: View
    private var currentCountry: String? = null
    private var newCountry: String? = null

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(RewardsCountryAndRegionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.srs_country_change_layout, container, false)
        currentCountry = getCurrentCountry(requireContext())
        val membersCountry = getMembersCountry()
        newCountry = if (TextUtils.equals(currentCountry, membersCountry)) getCscCountryIso() else membersCountry

        viewModel.getCountries().observe(viewLifecycleOwner) { updateCountryButtons(it) }
        viewModel.getMemberCheckSuccess().observe(viewLifecycleOwner) { isMember ->
            hideProgressDialog()
            if (isMember) showJoinConfirmDialog() else signOut()
        }
        viewModel.getMemberCheckError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            handleApiError(it, false)
        }
        // The change goes on whether or not the sign-out succeeded: the new country is chosen.
        viewModel.getSignOutSuccess().observe(viewLifecycleOwner) { restartWithNewCountry() }
        return rootView
    }

    private fun updateCountryButtons(countries: List<String>) {
        val radioGroup = rootView.findViewById<RadioGroup>(R.id.country_radio_group)
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.removeAllViews()
        for (country in countries) {
            if (country == currentCountry || country == newCountry) {
                val radioButton = RadioButton(ContextThemeWrapper(activity, R.style.QuitSurveyRadioButton))
                radioButton.id = View.generateViewId()
                radioButton.text = getCountryName(radioButton.context, country)
                radioButton.tag = country
                radioGroup.addView(radioButton)
            }
        }
        (radioGroup.findViewWithTag<View>(currentCountry) as? RadioButton)?.isChecked = true
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val country = group.findViewById<View>(checkedId).tag
            sendAnalyticsEventLog("RW034", "RW0134", if (country != currentCountry) 1L else 2L, 0)
            if (country != currentCountry) {
                showProgressDialog()
                viewModel.memberCheck(newCountry!!)
            }
        }
    }

    private fun showJoinConfirmDialog() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val alert = RewardsDialogBuilder(activity)
            .setMessage(String.format(getString(R.string.srs_change_country_join_confirm), newCountry, newCountry))
            .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> signOut() })
            .setNegativeButton(R.string.srs_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .create()
        alert.setCanceledOnTouchOutside(false)
        alert.window?.setGravity(Gravity.BOTTOM)
        alert.show()
    }

    private fun signOut() {
        showProgressDialog()
        viewModel.deviceLogOut()
    }

    private fun restartWithNewCountry() {
        hideProgressDialog()
        val context = activity?.applicationContext ?: return
        viewModel.clearCountryData(context)
        RewardsResetUtils.resetAndSignInAndRestartWithCountry(context, newCountry)
    }
}
