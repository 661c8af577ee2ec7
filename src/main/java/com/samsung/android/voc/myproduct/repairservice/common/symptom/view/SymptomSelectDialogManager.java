/*
 * Builds an AlertDialog that lists symptoms in a RecyclerView and reports taps as a stream of
 * Symptom values. Each row's view holder subscribes to clicks on its root view, throttles them and
 * pushes the bound symptom into one shared subject, which callers read through
 * getSelectedSymptomObservable. All click subscriptions live in one CompositeDisposable, so
 * destroy() is what releases them; a selection here neither dismisses the dialog nor ends the
 * stream.
 */
package com.samsung.android.voc.myproduct.repairservice.common.symptom.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductDialogSymptomListBinding;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemSymptomBinding;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SymptomSelectDialogManager {
    /**
     * Serialized so onNext calls from any thread are delivered one at a time; as a PublishSubject
     * it emits only selections made after a subscriber attaches, with no replay.
     */
    private final Subject<Symptom> symptomSubject = PublishSubject.<Symptom>create().toSerialized();
    /**
     * Holds every live row click subscription; after dispose(), RxJava disposes anything added to
     * it at once, so rows bound after destroy() emit nothing.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public AlertDialog createSymptomSelectDialog(Activity activity, List<Symptom> symptomList) {
        // Title and content view are set on the created dialog rather than on the builder, and
        // nothing here shows it, so the caller has to call show().
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(R.string.symptom_dialog_title);
        dialog.setView(createDialogContentView(activity, symptomList));
        return dialog;
    }

    private View createDialogContentView(Context context, List<Symptom> symptomList) {
        MyproductDialogSymptomListBinding binding = MyproductDialogSymptomListBinding.inflate(LayoutInflater.from(context));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new SymptomListAdapter());
        binding.recyclerView.setHasFixedSize(true);
        // The list is handed to the generated binding rather than to the adapter directly.
        binding.setItems(symptomList);
        return binding.getRoot();
    }

    public Observable<Symptom> getSelectedSymptomObservable() {
        // hide() exposes only the Observable side, so callers cannot push symptoms into the
        // subject themselves.
        return symptomSubject.hide();
    }

    public void destroy() {
        disposable.dispose();
    }

    private final class SymptomListAdapter extends BaseRecyclerViewAdapter<Symptom, SymptomViewHolder> {
        private SymptomListAdapter() {
            // Rows are matched by symptomCode alone, so a row whose code stays but whose name
            // changes counts as the same item with changed contents and is rebound in place rather
            // than removed and reinserted.
            super(new DiffUtil.ItemCallback<Symptom>() {
                @Override
                public boolean areItemsTheSame(@NonNull Symptom oldItem, @NonNull Symptom newItem) {
                    return TextUtils.equals(oldItem.symptomCode, newItem.symptomCode);
                }

                @Override
                public boolean areContentsTheSame(@NonNull Symptom oldItem, @NonNull Symptom newItem) {
                    return Objects.equals(oldItem, newItem);
                }
            });
        }

        @NonNull
        @Override
        public SymptomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyproductListitemSymptomBinding binding = MyproductListitemSymptomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SymptomViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull SymptomViewHolder holder, int position) {
            Symptom symptom = getItem(position);
            holder.bind(symptom);
        }
    }

    private final class SymptomViewHolder extends RecyclerView.ViewHolder {
        private final MyproductListitemSymptomBinding binding;
        private Disposable clickDisposable;

        private SymptomViewHolder(@NonNull MyproductListitemSymptomBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each call replaces this holder's click subscription in the shared disposable. It stays
         * active until the next bind or destroy() and emits the symptom captured at bind time.
         */
        public void bind(Symptom symptom) {
            binding.setSymptom(symptom);

            if (clickDisposable != null) {
                // CompositeDisposable.remove also disposes the old subscription, so a recycled
                // holder stops emitting the symptom it showed before.
                disposable.remove(clickDisposable);
            }

            // Ignore repeated clicks within 600 ms
            clickDisposable = RxView.clicks(binding.getRoot())
                    .throttleFirst(600L, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> symptomSubject.onNext(symptom));
            disposable.add(clickDisposable);
        }
    }
}
