package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** The inbox tab's state: which tab shows, whether it is the OS beta's inbox, and each tab's badge. */
class InboxTabViewModel : ViewModel() {
    val isBeta = MutableObservableValue<Boolean?>(false)
    val betaProjectId = MutableObservableValue<Int?>(null)
    val currentTab = MutableObservableValue(0)

    val firstTabHasNew: LiveData<Boolean>
        get() = InboxTypes.stateOf(if (isBeta.value == true) InboxTypes.firstTabBeta else InboxTypes.firstTab)
    val secondTabHasNew: LiveData<Boolean>
        get() = InboxTypes.stateOf(if (isBeta.value == true) InboxTypes.secondTabBeta else InboxTypes.secondTab)
}
