package unnamed

/** The home screen's page host in the tablet (landscape, desktop) layout. */
class HomeTabletFragment : HomeHostFragment()
