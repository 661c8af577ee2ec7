/*
 * Names each analytics event of the repair flow, from the prompt dialog to the detail page's
 * buttons; umengActionType is the event id that IAfdAnalysis passes to Umeng.
 */
package com.samsung.android.voc.app.iafd

enum class IAfdEventType(val umengActionType: String) {
    DIALOG_SHOW("app.smsng.iafd.dialog.show"),
    DIALOG_BTN_CANCEL("app.smsng.iafd.dialog.btn.cancel"),
    DIALOG_BTN_TRY_FIX("app.smsng.iafd.dialog.btn.try.fix"),
    PAGE_DETAIL_SHOW("app.smsng.iafd.page.detail.show"),
    PAGE_DETAIL_BTN_IGNORE("app.smsng.iafd.page.detail.btn.ignore"),
    PAGE_DETAIL_BTN_SOLVE_AUTO("app.smsng.iafd.page.detail.btn.solve.auto"),
    PAGE_DETAIL_BTN_REOPEN("app.smsng.iafd.page.detail.btn.reopen"),
    PAGE_DETAIL_BTN_SOLVE_MANUAL("app.smsng.iafd.page.detail.btn.solve.manual"),
    PAGE_DETAIL_BTN_FEEDBACK("app.smsng.iafd.page.detail.btn.feedback")
}
