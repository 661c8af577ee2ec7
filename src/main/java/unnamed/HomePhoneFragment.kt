package unnamed

/** The home screen's page host in the phone (portrait) layout. */
class HomePhoneFragment : HomeHostFragment()
