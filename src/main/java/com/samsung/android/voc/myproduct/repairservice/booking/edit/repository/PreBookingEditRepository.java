/*
 * Describes the data source for editing a booking: load the existing pre-booking, choose a date
 * (which fetches that day's slots), choose a slot, then submit. Results surface through LiveData
 * and Completables. The methods that declare IllegalStateException expect loadPreBookingDetail to
 * have completed first, as the implementation checks.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.repository;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;

import io.reactivex.Completable;

import java.util.List;

public interface PreBookingEditRepository {

    LiveData<EditableBookingData> getEditableBookingData();

    LiveData<List<AvailableTime>> getAvailableTimes();

    LiveData<Boolean> isFullyBooked();

    Completable requestEditBooking() throws IllegalStateException;

    Completable changeBookingDate(String date) throws IllegalStateException;

    void changeBookingTime(AvailableTime time) throws IllegalStateException;

    Completable loadPreBookingDetail(LoadPreBookingDetailParam param);

    AvailableTime getChangedBookingTime();
    long getProductId();

    /**
     * Immutable pair of the identifiers that the detail loader needs.
     */
    final class LoadPreBookingDetailParam {
        public final long productId;
        public final String membersTicketId;

        public LoadPreBookingDetailParam(long productId, String membersTicketId) {
            this.productId = productId;
            this.membersTicketId = membersTicketId;
        }
    }
}
