/*
 * Routes clicks on repair-service cards to one of two inner handlers, chosen by whether the card
 * data is a BookAppointmentCardData. Each handler logs a usability event and goes on only when the
 * view's context is an Activity. It then asks ProductDataManager.checkProductState for the card's
 * product and opens a screen through an ActionUri, passing a Bundle with the product id and, where
 * needed, model name or members ticket id. Booking first shows a guide dialog, and detail screens
 * open only once a ticket id exists. Service tracking skips both the Activity check and the
 * product check.
 */
package com.samsung.android.voc.home.gethelp.repairservice.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.home.gethelp.repairservice.data.BookAppointmentCardData
import com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData
import com.samsung.android.voc.myproduct.common.ProductDataManager
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingPageParam
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingPerformerFactory

/**
 * Holds no card state; every call gets its data and view as arguments, so one instance can serve
 * many cards.
 */
class RepairServiceCardClickEventHandler {
    /**
     * Handler interface for each type of request.
     * We have two types of request. [BookAppointmentCardData] & the others.
     */
    private interface EventHandler {
        /**
         * Both methods take the clicked view only to reach its context, which must be an Activity
         * for anything to happen.
         */
        fun clickReservation(data: RepairServiceCardData, view: View)
        fun clickReservationDetail(data: RepairServiceCardData, view: View)
    }

    /**
     * A handler for [BookAppointmentCardData]
     */
    private inner class BookAppointmentEventHandler : EventHandler {
        /**
         * For booking reservation. click the reservation button
         */
        override fun clickReservation(data: RepairServiceCardData, view: View) {
            UsabilityLogger.eventLog("SGH1", "EGH519")
            // The event is logged before this check, so a click from a non-Activity context is
            // still counted but does nothing else.
            if (view.context is Activity) {
                val activity = view.context as Activity
                // If a product is not updated perfectly, check the product status.
                if (ProductDataManager.getInstance().checkProductState(
                        activity,
                        data.productId
                    )
                ) {
                    // Reached only when checkProductState returns true for this product id; on
                    // false nothing more happens here.
                    showFirstBookingDialog(data, view)
                }
            }
        }

        private fun showFirstBookingDialog(data: RepairServiceCardData, view: View) {
            val activity = view.context as Activity
            // trimIndent drops the blank first and last lines of the raw string and the shared
            // indent, leaving five lines that each start with "- ".
            val message = """
            - ${activity.getString(R.string.booking_guide_dialog_body_1)}
            - ${activity.getString(R.string.booking_guide_dialog_body_2)}
            - ${activity.getString(R.string.booking_guide_dialog_body_3)}
            - ${activity.getString(R.string.booking_guide_dialog_body_4)}
            - ${activity.getString(R.string.booking_guide_dialog_body_5)}
            """.trimIndent()

            // The dialog is built with the Activity as context and the tag "book".
            AlertDialogBuilder.alertDialog(activity, "book") { builder ->
                builder.setAlertContext(activity)
                builder.setActionBuilder { loader ->
                    loader.setMessage(message)
                    // The OK listener is empty; navigation is attached through setActionPositive
                    // below, not here.
                    loader
                        .setPositiveButton(R.string.ok) { _, _ -> }
                }
                builder.setActionPositive { context, dialog ->
                    dialog.dismiss()
                    // The callback's context is nullable; when it is null the dialog is still
                    // dismissed but no booking screen opens.
                    context?.let { gotoBooking(data, it) }
                }
            }


        }

        private fun gotoBooking(data: RepairServiceCardData, context: Context) {
            // The Bundle keys are plain strings, so the receiving screen must read "productId" and
            // "modelName" under exactly these names.
            ActionUri.PRE_BOOKING_BOOK.perform(
                context, Bundle().apply {
                    putLong("productId", data.productId)
                    putString("modelName", data.modelName)
                }
            )
        }

        /**
         * For viewing reservation detail. click the reservation detail button.
         */
        @SuppressLint("ShowToast")
        override fun clickReservationDetail(data: RepairServiceCardData, view: View) {
            UsabilityLogger.eventLog("SGH1", "EGH524")

            if (view.context is Activity) {
                val activity = view.context as Activity
                if (ProductDataManager.getInstance().checkProductState(
                        activity,
                        data.productId
                    )
                ) {
                    // Without a created ticket id there is no members ticket id to pass, so a
                    // short toast is shown instead of opening the detail screen.
                    if (data.isTicketIdCreated) {
                        ActionUri.PRE_BOOKING_BOOK_DETAIL.perform(view.context, Bundle().apply {
                            putLong("productId", data.productId)
                            // The booking detail needs the model name as well, while the
                            // support-request detail below passes only productId and membersTId.
                            putString("membersTId", data.reservationMembersTicketId)
                            putString("modelName", data.modelName)
                        })
                    } else {
                        // If not created membersTicketId yet.
                        Toast.makeText(
                            view.context,
                            R.string.booking_can_not_enter_detail_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * A handler for requests other than [BookAppointmentCardData]
     */
    private inner class SupportRequestEventHandler : EventHandler {
        override fun clickReservation(data: RepairServiceCardData, view: View) {
            UsabilityLogger.eventLog("SGH1", "EGH520")

            if (view.context is Activity) {
                val activity = view.context as Activity
                if (ProductDataManager.getInstance().checkProductState(
                        activity,
                        data.productId
                    )
                ) {
                    // Unlike booking, a support request opens the repair request screen directly
                    // with no guide dialog in between.
                    ActionUri.REPAIR_REQUEST.perform(view.context, Bundle().apply {
                        putLong("productId", data.productId)
                        putString("modelName", data.modelName)
                    })
                }
            }
        }

        @SuppressLint("ShowToast")
        override fun clickReservationDetail(data: RepairServiceCardData, view: View) {
            UsabilityLogger.eventLog("SGH1", "EGH525")

            if (view.context is Activity) {
                val activity = view.context as Activity
                if (ProductDataManager.getInstance().checkProductState(
                        activity,
                        data.productId
                    )
                ) {
                    if (data.isTicketIdCreated) {
                        // Opens the service history detail screen for the ticket.
                        ActionUri.SERVICE_HISTORY_DETAIL.perform(view.context, Bundle().apply {
                            putLong("productId", data.productId)
                            putString("membersTId", data.reservationMembersTicketId)
                        })
                    } else {
                        // If not created membersTicketId yet.
                        Toast.makeText(
                            view.context,
                            R.string.booking_can_not_enter_detail_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Handlers
     */
    private var bookAppointmentHandler: EventHandler = BookAppointmentEventHandler()
    /**
     * Both handlers are built once with this object and are never replaced in this class, so every
     * click reuses the same instances.
     */
    private var supportRequestHandler: EventHandler = SupportRequestEventHandler()

    /**
     * Interface
     */
    fun clickReservation(data: RepairServiceCardData, view: View) {
        // Any RepairServiceCardData that is not a BookAppointmentCardData, whatever its subtype,
        // goes to the support-request handler.
        if (data is BookAppointmentCardData) {
            bookAppointmentHandler.clickReservation(data, view)
        } else {
            supportRequestHandler.clickReservation(data, view)
        }
    }

    /**
     * Uses the same type test as clickReservation, so one card always reaches the same handler for
     * both buttons.
     */
    fun clickReservationDetail(data: RepairServiceCardData, view: View) {
        if (data is BookAppointmentCardData) {
            bookAppointmentHandler.clickReservationDetail(data, view)
        } else {
            supportRequestHandler.clickReservationDetail(data, view)
        }
    }

    /**
     * Unlike the reservation clicks, this path has no Activity check and no product state check,
     * so it runs for any context.
     */
    fun gotoServiceTracking(data: RepairServiceCardData, view: View) {
        UsabilityLogger.eventLog("SGH1", "EGH523")

        // The page parameter is built from the product id alone, so the card's model name and
        // ticket id are not passed to the tracking screen.
        ServiceTrackingPerformerFactory.action(
            view.context, ActionUri.SERVICE_TRACKING,
            ServiceTrackingPageParam.createFromProductId(data.productId)
        )
    }

    companion object
}
