package unnamed

import androidx.fragment.app.Fragment

/** A page that holds its own pages in its child fragment manager; its screen hands it results and back presses. */
open class ContainerFragment : Fragment()
