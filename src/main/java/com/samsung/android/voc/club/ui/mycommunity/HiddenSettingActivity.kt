/*
 * Builds a developer settings screen as one RecyclerView list. The list has five fixed rows (a
 * push-token copy row and four boolean switches), then five built-in host rows, then any custom
 * hosts restored from the "customize_host" preference as a JSON list of DomainUrlBean. Toggling a
 * row writes its choice to shared preferences and tells the adapter the current host again.
 * Long-pressing a row lets the user edit or delete a custom host. Custom hosts are kept both in
 * dataList and in cusDataList, and every add or remove must touch both at matching indices.
 * Leaving the screen always goes through a restart prompt.
 */
package com.samsung.android.voc.club.ui.mycommunity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.mycommunity.DomainUrlBean
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.HiddenMenuUtil
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.route.ClubController
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.NoticeDialogFragment
import com.samsung.android.voc.common.widget.V26Toolbar
import com.samsung.android.voc.gethelp.common.data.GlobalData
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class HiddenSettingActivity : AppCompatActivity() {
    /**
     * Rows in display order, which is also the adapter's position order: fixed rows, then built-in
     * hosts, then custom hosts at the tail.
     */
    private val dataList = ArrayList<HiddenMenuData>()
    /**
     * Custom hosts only. Entry i appears in dataList at defaultClubHostEndPosition() + 1 + i, and
     * this list is what gets serialized back to "customize_host".
     */
    private var cusDataList = ArrayList<DomainUrlBean>()
    private lateinit var adapter: HiddenSettingAdapter
    /**
     * Domain name of the selected host, passed to the adapter so it can mark the matching row. It
     * falls back to "PRD" when nothing is saved.
     */
    private var currentHost = "PRD"
    private lateinit var toolbar: V26Toolbar
    private lateinit var hostList: RecyclerView

    /**
     * The views must be looked up before initToolBar and initData run, because both use the
     * lateinit fields and would throw if they ran first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.club_activity_hidden_setting)
        toolbar = findViewById(R.id.toolbar)
        hostList = findViewById(R.id.host_list)
        initToolBar()
        initData()
        HiddenMenuUtil.setAsDeveloper()
    }

    private fun initToolBar() {
        // Zero insets let the toolbar content start flush at the edge, even next to the up button.
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowCustomEnabled(true)
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            title = getString(R.string.club_hidden_menu)
        }
    }

    /**
     * Fills dataList in a fixed order that defaultClubHostEndPosition depends on. It then binds
     * the adapter and wires the long-press and check callbacks. The order of these steps cannot
     * change, because the host index maths uses the number of rows before the first CLUB_HOST.
     */
    fun initData() {
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.TEXT_COPY, "TokenCopy", "Push Token", CommonConfig.pushNotificationsToken, "", DomainUrlBean(
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.BOOLEAN_VALUE,
                "log_switch",
                "LOG_SWITCH",
                "log",
                "打开网络日志的开关",
                DomainUrlBean(
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.BOOLEAN_VALUE,
                "members_switch",
                "Members_STG_SWITCH",
                "STG",
                "切换Members_STG环境",
                DomainUrlBean(
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.BOOLEAN_VALUE,
                "myproduct_switch",
                "MyProduct_SWITCH",
                "MyProduct_State",
                "关闭MyProduct功能",
                DomainUrlBean(
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.BOOLEAN_VALUE,
                "silent_log_switch",
                "SilentLogSupport_SWITCH",
                "Silent log",
                "打开Silent log功能支持",
                DomainUrlBean(
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        // Read before the adapter is created, so the adapter is built with the saved host and not
        // the default.
        currentHost = SharedPreferencesUtils.getString(ClubController.getContext(), "host_switch", "PRD")
        // Each host row uses the key "host_switch", and its DomainUrlBean holds the host name in
        // its first argument. That name is the value saved when the row is chosen.
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.CLUB_HOST,
                "host_switch",
                "HOST_SWITCH",
                "PRD",
                "切换网络环境至PRD",
                DomainUrlBean(
                    "PRD",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.CLUB_HOST,
                "host_switch",
                "HOST_SWITCH",
                "STG",
                "切换网络环境至STG",
                DomainUrlBean(
                    "STG",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.CLUB_HOST,
                "host_switch",
                "HOST_SWITCH",
                "GC",
                "切换网络环境至GC",
                DomainUrlBean(
                    "GC",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.CLUB_HOST,
                "host_switch",
                "HOST_SWITCH",
                "GC2",
                "切换网络环境至GC2",
                DomainUrlBean(
                    "GC2",
                    "",
                    "",
                    ""
                )
            )
        )
        dataList.add(
            HiddenMenuData(
                HiddenMenuData.CLUB_HOST,
                "host_switch",
                "HOST_SWITCH",
                "GC3",
                "切换网络环境至GC3",
                DomainUrlBean(
                    "GC3",
                    "",
                    "",
                    ""
                )
            )
        )

        // An empty string means no custom hosts were ever saved, so the parse step is skipped.
        val customize = SharedPreferencesUtils.getString(ClubController.getContext(), "customize_host", "")
        if (customize.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<DomainUrlBean?>?>() {}.type
            // If parsing fails, the exception is swallowed and cusDataList keeps its earlier empty
            // value, so the screen shows only the built-in hosts.
            try {
                cusDataList = Gson().fromJson(customize, type)
            } catch (e: Exception) {

            }
            // Custom rows are appended after GC3, in the order they appear in the saved JSON.
            for (domainUrlBean in cusDataList) {
                dataList.add(
                    HiddenMenuData(
                        HiddenMenuData.CLUB_HOST,
                        "host_switch",
                        "HOST_SWITCH",
                        domainUrlBean.domainName,
                        "切换网络环境至" + domainUrlBean.domainName,
                        domainUrlBean
                    )
                )
            }
        }
        adapter = HiddenSettingAdapter(this, dataList, currentHost)
        hostList.layoutManager = LinearLayoutManager(this)
        hostList.adapter = adapter
        adapter.setOnInternalClickListener(object : HiddenSettingAdapter.OnInternalClickListener {
            override fun onLongClick(position: Int) {
                onCreateEditDialog(position)
            }

            // Host rows act like radio buttons: only the tapped host is written. Other rows store
            // a boolean under their own key.
            override fun onCheckClick(position: Int, isCheck: Boolean) {
                if (dataList[position].type == HiddenMenuData.CLUB_HOST) {
                    for (i in 0..<dataList.size) {
                        if (i == position) {
                            // The loop only acts when i equals position, so this saves the tapped
                            // row's domain name under "host_switch" and makes it the current host.
                            SharedPreferencesUtils.saveString(
                                ClubController.getContext(),
                                dataList[i].sharedPreferencesKey,
                                dataList[i].domainUrlBean.domainName
                            )
                            currentHost = dataList[i].domainUrlBean.domainName
                        }
                    }
                } else {
                    // Saves the negation of the flag reported by the adapter, using the
                    // application context rather than ClubController's context.
                    SharedPreferencesUtils.saveBoolean(
                        CommonData.getInstance().appContext,
                        dataList[position].sharedPreferencesKey,
                        !isCheck
                    )
                }
                // Called for both row types, so the adapter always redraws with the current host.
                adapter.notifyChanged(currentHost)
            }

        })
    }

    /**
     * Shows an edit/delete menu for the long-pressed row. Delete maps the dataList position to a
     * cusDataList index by subtracting defaultClubHostEndPosition() + 1. For example, position 11
     * becomes 11 - (9 + 1) = 1, the second custom host.
     */
    fun onCreateEditDialog(position: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.club_hidden_operate))
        val items = arrayOf(getString(R.string.club_hidden_edit), getString(R.string.club_hidden_delete))
        builder.setItems(items) { dialog, which ->
            dialog.dismiss()
            when (which) {
                0 -> {
                    // Opens the same form used for adding a host, filled with this row's URLs and
                    // name.
                    onCreateCustomizeDialog(dataList[position].domainUrlBean)
                }

                1 -> {
                    // If the host being deleted is the current one, the selection falls back to
                    // "PRD" in both memory and preferences, so no deleted name is left selected.
                    if (cusDataList[position - (defaultClubHostEndPosition() + 1)].domainName == currentHost) {
                        SharedPreferencesUtils.saveString(ClubController.getContext(), "host_switch", "PRD")
                        currentHost = "PRD"
                    }
                    // Removes the host from cusDataList first, then at the same list position from
                    // dataList, keeping the index link between the two lists. The trimmed list is
                    // then saved.
                    cusDataList.removeAt(position - (defaultClubHostEndPosition() + 1))
                    dataList.removeAt(position)
                    adapter.notifyChanged(currentHost)
                    SharedPreferencesUtils.saveString(
                        ClubController.getContext(),
                        "customize_host",
                        Gson().toJson(cusDataList)
                    )
                }
            }
        }
        builder.show()
    }

    /**
     * Always opens the form with four empty fields, so confirming it creates a new custom host.
     */
    fun onClick(view: View) {
        onCreateCustomizeDialog(DomainUrlBean("", "", "", ""))
    }

    /**
     * Copies the push token to the clipboard as plain text labelled "token" and shows a toast. It
     * does nothing when the token is null or empty.
     */
    fun onClickCopy(view: View) {
        if (!TextUtils.isEmpty(CommonConfig.pushNotificationsToken)) {
            val mClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 创建ClipData类对象 并创建一个ClipData的Item对象
            val mClipData = ClipData.newPlainText("token", CommonConfig.pushNotificationsToken)
            mClipboardManager.setPrimaryClip(mClipData)
            ToastUtil.toastS(this, getString(R.string.club_copy_success))
        }
    }

    /**
     * The toolbar's up button is sent through onBackPressed, so it also shows the restart prompt.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is never called, so back never closes the screen directly. Only the prompt's buttons
     * finish the activity or restart the app.
     */
    override fun onBackPressed() {
        restartPopupForSettingEnvChange()
    }

    /**
     * Shows a form for a custom host's name and its H5, API and PC URLs. On confirm, it stores the
     * host under its name.
     */
    private fun onCreateCustomizeDialog(domainUrlBean: DomainUrlBean?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.club_activity_customize_domain)
        val etH5 = dialog.findViewById<EditText>(R.id.et_h5)
        val etApi = dialog.findViewById<EditText>(R.id.et_api)
        val etPc = dialog.findViewById<EditText>(R.id.et_pc)
        val etName = dialog.findViewById<EditText>(R.id.et_name)
        etH5.setText(domainUrlBean?.h5DomainUrl)
        etApi.setText(domainUrlBean?.apiDomainUrl)
        etPc.setText(domainUrlBean?.pcDomainUrl)
        etName.setText(domainUrlBean?.domainName)
        val confirm = dialog.findViewById<TextView>(R.id.confirm)
        confirm.setOnClickListener {
            // Confirm does nothing unless all four fields are non-empty, and the dialog stays
            // open.
            if (!(etH5.text.isNotEmpty() && etApi.text.isNotEmpty() && etName.text.isNotEmpty() && etPc.text.isNotEmpty())) {
                return@setOnClickListener
            } else {
                val domainUrlBean =
                    DomainUrlBean(etName.text.toString(), etH5.text.toString(), etApi.text.toString(), etPc.text.toString())
                // Replace an existing custom host with the same name
                for (i in 0..<cusDataList.size) {
                    // A match on name removes the old entry from both lists, at index i and at
                    // defaultClubHostEndPosition() + i + 1. Only the first match is removed, so
                    // the name stays unique. A changed name matches nothing, and a new entry is
                    // added.
                    if (etName.text.toString() == cusDataList[i].domainName) {
                        cusDataList.removeAt(i)
                        dataList.removeAt(defaultClubHostEndPosition() + i + 1)
                        break
                    }
                }
                // New and edited hosts both go to the end of both lists, so an edited host moves
                // to the bottom.
                cusDataList.add(domainUrlBean)
                dataList.add(
                    HiddenMenuData(
                        HiddenMenuData.CLUB_HOST,
                        "host_switch",
                        "HOST_SWITCH",
                        domainUrlBean.domainName,
                        "切换网络环境至" + domainUrlBean.domainName,
                        domainUrlBean
                    )
                )
                // The whole custom list is written back as JSON, so the next screen load restores
                // exactly this set.
                SharedPreferencesUtils.saveString(ClubController.getContext(), "customize_host", Gson().toJson(cusDataList))
                adapter.notifyChanged(currentHost)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Lets the user either leave without restarting or wipe cached data and restart the app so a
     * changed environment takes effect.
     */
    private fun restartPopupForSettingEnvChange() {
        // Skips the prompt while the activity is closing or destroyed, when a dialog fragment can
        // no longer be shown on it.
        if (isFinishing || isDestroyed) return
        NoticeDialogFragment()
            .setTitle(getString(R.string.club_hidden_restart))
            .setMessage(getString(R.string.club_hidden_restart_detail))
            .setNegativeListener(getString(R.string.club_hidden_cancel)) { dialogFragment, _: Int ->
                dialogFragment.dismiss()
                // Cancel closes the screen. Settings saved on this screen stay saved, but the app
                // is not restarted.
                finish()
            }
            .setPositiveListener(getString(R.string.account_change_dialog_restart_app)) { dialogFragment, _: Int ->
                dialogFragment.dismiss()
                // The GlobalData clear runs on the IO scheduler and its result is only logged.
                // Because restartApplication is called right after subscribing, the restart does
                // not wait for this clear to finish.
                GlobalData.clearSharedPreference()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Boolean> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(t: Boolean) {
                            SCareLog.d(TAG, "clearSharedPreference is success : $t")
                        }

                        override fun onError(e: Throwable) {
                            SCareLog.e(TAG, e.message, e)
                        }
                    })
                // The stored user info and icons are removed and the in-memory user is set to
                // null, so after the restart the user is signed in again against the chosen
                // environment.
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info")
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_icons")
                LoginUtils.setmUserBean(null)
                // Marks that the host environment changed, just before the restart.
                HiddenMenuUtil.setHiddenHostEnvChange(true)
                CommonData.getInstance().restartApplication(this)
            }.show(this.supportFragmentManager)
    }

    /**
     * Returns the index of the last built-in host row. The count starts at 4, one less than the
     * five built-in hosts, and rises by one for each row before the first CLUB_HOST. With five
     * fixed rows this gives 4 + 5 = 9, the GC3 row. Changing the number of built-in hosts means
     * changing the starting 4.
     */
    fun defaultClubHostEndPosition(): Int {
        var count = 4;
        for (item in dataList) {
            if (item.type == HiddenMenuData.CLUB_HOST) break
            count++
        }
        return count
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Log tag for the shared-preference clear results in the restart flow.
         */
        const val TAG = "HiddenSettingActivity"
    }
}
