/*
 * Lists address strings in a RecyclerView and reports a tapped row to the listener that the owning
 * window assigns. Both items and listener are public fields set after construction, and a null
 * items list shows no rows. Each bind subscribes a throttled click stream and logs the resulting
 * disposable.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.input;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.setting.DisposableLogHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> items;
    public SelectAddressWindow.SelectAddressListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TxtHolder.
        TxtHolder txtHolder = (TxtHolder) holder;
        txtHolder.textView.setText(items.get(position));
        // Clicks within one second of a handled click are dropped, timed on the computation
        // scheduler; the callback uses the position and item captured at bind time.
        Disposable disposable = RxView.clicks(txtHolder.textView).throttleFirst(1L, TimeUnit.SECONDS, Schedulers.computation()).subscribe(unit -> {
            if (listener != null) {
                listener.onAddressSelected(position, items.get(position));
            }
        });
        StringBuilder builder = new StringBuilder("Disposable: ");
        DisposableLogHelper.logDisposable((LambdaObserver) disposable, builder, "SelectAddressAdapter");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_selecct_address_txt, parent, false);
        TxtHolder txt = new TxtHolder(addressView);
        // The holder's text view is assigned here, not in the holder's constructor.
        txt.textView = addressView.findViewById(R.id.txt);
        return txt;
    }

    public class TxtHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TxtHolder(View view) {
            super(view);
        }
    }
}
