/*
 * Wires the diagnostics card when a fragment's view is created. It finds the card's existing data
 * binding, gives it a GetHelpDiagnosticViewModel backed by the fake or the real repository, and
 * scopes it to the fragment's view lifecycle. It then makes sure the DiagnosisDataManager
 * singleton is initialized with the activity. If the view, the activity or the binding is missing,
 * nothing happens.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager
import com.samsung.android.voc.diagnosis.hardware.DiagnosticRepositoryImpl
import com.samsung.android.voc.common.util.ui.LifecycleCallback

/**
 * When true, the view model gets FakeDiagnosticsRepository instead of DiagnosticRepositoryImpl.
 */
private val ENABLE_FAKE = false

class DiagnosticsLifecycle : LifecycleCallback {
    private lateinit var diagnosticsBinding: CardGethelpDiagnosticsBinding

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        fragment.view?.let { rootView ->
            fragment.activity?.let { activity ->
                DataBindingUtil.getBinding<CardGethelpDiagnosticsBinding>(rootView.findViewById(R.id.diagnostics_card))
                    ?.let { diagnosticsBinding ->
                        this.diagnosticsBinding = diagnosticsBinding
                        diagnosticsBinding.setViewmodel(
                            GetHelpDiagnosticViewModel(
                                fragment.application(),
                                if (ENABLE_FAKE) FakeDiagnosticsRepository() else DiagnosticRepositoryImpl()
                            ))
                        // LiveData used in the layout bindings is observed only once an owner is
                        // set, and it is tied to the view lifecycle rather than the fragment's.
                        diagnosticsBinding.lifecycleOwner = fragment.viewLifecycleOwner

                        with(DiagnosisDataManager.getInstance()) {
                            if (needToInitialize()) {
                                initialize(activity)
                            }
                        }
                    }
            }
        }
    }
}
