/*
 * Keeps one EditableBookingData, created by loadPreBookingDetail and reposted to LiveData after
 * each change. changeBookingDate fetches the center schedule for a date and publishes the slot
 * list, a fully-booked flag and the time zone offset. changeBookingTime records the chosen slot.
 * requestEditBooking sends the product, ticket, time zone, slot unix time and center code as
 * PRE_BOOKING_EDIT. Each server call uses its own listener, which completes the returned
 * Completable or fails it with BookingApiException, and nothing is sent until that Completable is
 * subscribed.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailDataLoader;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreBookingEditRepositoryImpl implements PreBookingEditRepository {

    private final MutableLiveData<EditableBookingData> editableBookingLiveData = new MutableLiveData<>();
    final MutableLiveData<List<AvailableTime>> availableTimes = new MutableLiveData<>();
    final MutableLiveData<Boolean> isFullyBooked = new MutableLiveData<>();

    /**
     * Stays null until the loader in loadPreBookingDetail emits. The mutating methods throw
     * IllegalStateException while it is null.
     */
    EditableBookingData editableBookingData;


    @Override
    public LiveData<EditableBookingData> getEditableBookingData() {
        return editableBookingLiveData;
    }

    @Override
    public LiveData<List<AvailableTime>> getAvailableTimes() {
        return availableTimes;
    }

    @Override
    public LiveData<Boolean> isFullyBooked() {
        return isFullyBooked;
    }

    @Override
    public Completable requestEditBooking() throws IllegalStateException {
        // These checks run when the method is called, not on subscribe, so they throw
        // synchronously. Only a productId of exactly 0 is rejected here, and the chosen date is
        // not checked.
        if (editableBookingData == null) {
            throw new IllegalStateException("EditableBookingData is null. Maybe PreBookingDetailData is not loaded.");
        }
        if (editableBookingData.getChangedBookingTime() == null) {
            throw new IllegalStateException("Changed booking time is null.");
        }
        if (editableBookingData.getProductId() == 0) {
            throw new IllegalStateException("product id is invalid id=" + editableBookingData.getProductId());
        }

        // Each subscription sends a new request, and the parameters are read at subscribe time, so
        // edits made between the call and the subscription are included.
        return Completable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("productId", editableBookingData.getProductId());
            params.put("membersTId", editableBookingData.getMembersTicketId());
            params.put("timezone", editableBookingData.getTimeZoneOffset());
            params.put("unixBookingTime", editableBookingData.getChangedBookingTime().unixTime);
            params.put("centerCode", editableBookingData.getServiceCenterCode());
            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestId, VocEngine.RequestType requestType, int code, List<Map<String, Object>> result) {
                    // Any server response counts as success, and the result list is ignored.
                    emitter.onComplete();
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType requestType, int code, int errorCode, String message) {
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(code)
                            .setErrorCode(errorCode)
                            .setMessage(message)
                            .build();
                    emitter.onError(exception);
                }

                @Override
                public void onDownloadProgress(int requestId, long progress, long total) {}

                @Override
                public void onUploadProgress(int requestId, long progress, long total) {}
            }, VocEngine.RequestType.PRE_BOOKING_EDIT, params);
        });
    }

    @Override
    public Completable changeBookingDate(String date) throws IllegalStateException {
        if (editableBookingData == null) {
            throw new IllegalStateException("EditableBookingData is null. Maybe PreBookingDetailData is not loaded.");
        }

        return Completable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("centerCode", editableBookingData.getServiceCenterCode());
            params.put("date", date);
            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestId, VocEngine.RequestType requestType, int code, List<Map<String, Object>> result) {
                    // A null or empty result publishes an empty slot list, leaves isFullyBooked
                    // unchanged and still completes normally.
                    if (result == null || result.isEmpty() || result.get(0) == null) {
                        availableTimes.postValue(Collections.emptyList());
                        emitter.onComplete();
                        return;
                    }

                    CenterData centerData = CenterData.createCenterDataFromRawData(result.get(0));
                    if (centerData == null) {
                        availableTimes.postValue(Collections.emptyList());
                    } else {
                        // The offset is stored before the slots are posted, so requestEditBooking
                        // later sends the offset of the center lookup that last succeeded.
                        editableBookingData.changeTimeZoneOffset(centerData.getTimeZoneOffset());
                        availableTimes.postValue(centerData.getAvailableTimeList());
                        // The flag is only updated for a non-empty list. An empty list therefore
                        // leaves the previous day's value in place.
                        if (!centerData.getAvailableTimeList().isEmpty()) {
                            isFullyBooked.postValue(checkFullyBooked(centerData.getAvailableTimeList()));
                        }
                    }
                    emitter.onComplete();
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType requestType, int code, int errorCode, String message) {
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(code)
                            .setErrorCode(errorCode)
                            .setMessage(message)
                            .build();
                    emitter.onError(exception);
                }

                @Override
                public void onDownloadProgress(int requestId, long progress, long total) {}

                @Override
                public void onUploadProgress(int requestId, long progress, long total) {}
            }, VocEngine.RequestType.PRE_BOOKING_GET_CENTER, params);
        }).doOnSubscribe(disposable -> {
            // doOnSubscribe fires before the create block sends the request, so the new date is
            // stored and posted first. It stays stored even if the request then fails.
            editableBookingData.changeDate(date);
            editableBookingLiveData.postValue(editableBookingData);
        }).doOnError(throwable -> {
            // On failure the slot list is cleared so the previous date's slots no longer show.
            // isFullyBooked is left as it was.
            availableTimes.postValue(Collections.emptyList());
        });
    }

    /**
     * Returns true only when every slot has capacity <= 0. For example, capacities [0, 0] give
     * true and [0, 2] give false. An empty list also gives true, but changeBookingDate never
     * passes one.
     */
    final boolean checkFullyBooked(List<AvailableTime> availableTimes) {
        for (AvailableTime time : availableTimes) {
            if (time.capacity > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void changeBookingTime(AvailableTime time) throws IllegalStateException {
        if (editableBookingData == null) {
            throw new IllegalStateException("EditableBookingData is null. Maybe PreBookingDetailData is not loaded.");
        }
        editableBookingData.changeTime(time);
        // The same instance is posted again, so observers receive an object they may already hold,
        // now with the new slot.
        editableBookingLiveData.postValue(editableBookingData);
    }

    @Override
    public Completable loadPreBookingDetail(LoadPreBookingDetailParam param) {
        // No scheduler is chosen here, so the thread depends on the caller and on the loader.
        // Loader errors pass through the returned Completable.
        return new PreBookingDetailDataLoader(param.productId, param.membersTicketId)
                .flatMapCompletable(data -> {
                    // Loading again replaces the wrapper, which drops any date, slot or offset
                    // chosen before.
                    editableBookingData = EditableBookingData.createFromOriginalBookingDetailData(data);
                    editableBookingLiveData.postValue(editableBookingData);
                    return Completable.complete();
                });
    }

    @Override
    public AvailableTime getChangedBookingTime() {
        // Returns null before the detail data has loaded, without throwing.
        return editableBookingData != null ? editableBookingData.getChangedBookingTime() : null;
    }

    @Override
    public long getProductId() {
        // Returns -1 before the detail data has loaded, matching
        // PreBookingDetailViewModel.getProductId.
        return editableBookingData != null ? editableBookingData.getProductId() : -1;
    }
}
