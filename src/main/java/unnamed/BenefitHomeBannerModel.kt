package unnamed

import android.view.View

/**
 * A benefit campaign's banner on the home screen, with its title.
 */
class BenefitHomeBannerModel(
    id: String,
    imageUrl: String,
    val title: String,
    onClicked: (View, String?) -> Unit,
) : BannerModel(id, imageUrl, "", onClicked)
