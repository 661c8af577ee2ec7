/*
 * Shows one service center in the city list and makes its map icon open a map search at the
 * center's coordinates. Each call to bind sets the center name and then goes through
 * initClickEvent to the map-icon handler. That handler keeps one click subscription per holder
 * inside the caller's CompositeDisposable. A tap logs a usability event and starts an ACTION_VIEW
 * intent on a URL whose query is "latitude,longitude".
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityChildBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ChildViewHolder {
    private final MyproductListitemAvailableCityChildBinding binding;
    /**
     * The current map-icon subscription, kept so the next bind can remove it from the shared
     * disposable; null before the first bind.
     */
    private Disposable clickDisposable;

    public ChildViewHolder(MyproductListitemAvailableCityChildBinding binding) {
        this.binding = binding;
    }

    /**
     * The click handler captures centerData, so rebinding the holder to another center also
     * changes which location the icon opens.
     */
    public void bind(CenterData centerData, CompositeDisposable disposable) {
        binding.centerNameTextView.setText(centerData.getCenterName());

        initClickEvent(centerData, disposable);
    }

    private void initClickEvent(CenterData centerData, CompositeDisposable disposable) {
        initMapIconClickEvent(centerData, disposable);
    }

    private void initMapIconClickEvent(CenterData centerData, CompositeDisposable disposable) {
        // Taps within 600 ms of an accepted tap are dropped, so a quick double tap opens the map
        // once. The subscription belongs to the caller's disposable, and disposing it stops the
        // icon from reacting. A rebind replaces this holder's previous subscription.
        if (clickDisposable != null) {
            disposable.remove(clickDisposable);
        }
        clickDisposable = RxView.clicks(binding.mapIcon)
                .throttleFirst(600L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Logged before the map launch, with the center name wrapped as JSON under the
                    // key "Center".
                    UsabilityLogger.eventLog(
                        "SQH23",
                        "EQH224",
                        Utility.getJson("Center", centerData.getCenterName())
                    );
                    gotoGoogleMapWithServiceCenterLocation(centerData);
                });
        disposable.add(clickDisposable);
    }

    private void gotoGoogleMapWithServiceCenterLocation(CenterData centerData) {
        // With no context nothing happens. The query is latitude and longitude joined by a comma,
        // so 37.5 and 127.0 give "...query=37.5,127.0".
        Context context = binding.getRoot().getContext();
        if (context != null) {
            StringBuilder stringBuilder = new StringBuilder("https://www.google.com/maps/search/?api=1&query=");
            stringBuilder.append(centerData.getLatitude())
                .append(",")
                .append(centerData.getLongitude());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
