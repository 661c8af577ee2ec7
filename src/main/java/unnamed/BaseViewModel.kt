package unnamed

import androidx.lifecycle.ViewModel

/** The rewards screens' view model base. */
open class BaseViewModel : ViewModel()
