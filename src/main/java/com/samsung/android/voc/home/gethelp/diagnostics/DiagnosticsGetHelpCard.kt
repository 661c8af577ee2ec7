/*
 * Wires the diagnostics get-help card's binding to a view model and prepares the shared diagnosis
 * data. init takes the context of the binding's root view, which must be a FragmentActivity. It
 * builds or reuses an activity-scoped GetHelpDiagnosticViewModel through a custom factory and
 * assigns it to the binding. It then initializes the DiagnosisDataManager singleton if that object
 * reports it needs it.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import android.app.Application
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager
import com.samsung.android.voc.diagnosis.hardware.DiagnosticRepositoryImpl
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository

class DiagnosticsGetHelpCard {
    private lateinit var diagnosticsBinding: CardGethelpDiagnosticsBinding
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: GetHelpDiagnosticViewModel

    fun init(binding: ViewDataBinding) {
        // With a null context nothing is set, and the lateinit fields stay uninitialized.
        binding.root.context?.let {
            activity = it as FragmentActivity
            diagnosticsBinding = binding as CardGethelpDiagnosticsBinding
            viewModel = ViewModelProvider(
                activity, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        // uses the fake repository when ENABLE_FAKE is set
                        val application: Application = activity.application
                        val repository: DiagnosticsRepository =
                            if (ENABLE_FAKE) FakeDiagnosticsRepository() else DiagnosticRepositoryImpl()
                        return GetHelpDiagnosticViewModel(
                            application,
                            repository
                        ) as T
                    }
                }
            )[GetHelpDiagnosticViewModel::class.java]
            diagnosticsBinding.viewmodel = viewModel
            val diagnosisDataManager = DiagnosisDataManager.getInstance()
            if (diagnosisDataManager.needToInitialize())
                diagnosisDataManager.initialize(activity as Context)
        }
    }
}

private const val ENABLE_FAKE = false
