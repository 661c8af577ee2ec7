/*
 * Lists the sections of the Discover screen in enum order. Each section has a content type and a
 * lambda that builds its Compose modifier, and fromFeature maps some features to a section.
 */
package com.samsung.android.voc.home.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.data.config.Feature
import unnamed.maxCardWidth

enum class DiscoverContent(
    val typeOfContent: TypeOfContent = TypeOfContent.CARD,
    val modifier: @Composable () -> Modifier = {
        Modifier
            .padding(bottom = 28.dp)
            .width(maxCardWidth())
            .semantics {
                SoundPlayer.setTypeOfContent(this, typeOfContent)
            }
    }
) {
    Banner(TypeOfContent.NON_CARD, {
        Modifier
            .testTag("tag_discover_banner")
    }),
    GateButtons(TypeOfContent.NON_CARD, {
        Modifier
            .padding(vertical = 20.dp)
            .width(maxCardWidth())
    }),
    Notification(TypeOfContent.NON_CARD, {
        Modifier
            .width(maxCardWidth())
    }),
    OsBeta,
    NewsAndTips,
    Benefits,
    Community,

    GalaxyGallery,
    Catalog,
    Contest, Shop,
    EndOfContent(TypeOfContent.NON_CARD, {
        Modifier
            .testTag("tag_discover_end_of_contents")
            .width(maxCardWidth())
    });

    companion object {
        /**
         * Only the article, community and BNF features map to a section; any other feature throws
         * IllegalArgumentException.
         */
        fun fromFeature(feature: Feature) = when (feature) {
            Feature.ARTICLE -> NewsAndTips
            Feature.KHOROS, Feature.COMMUNITYWEB -> Community
            Feature.BNF -> Benefits
            else -> throw IllegalArgumentException("feature:$feature")
        }
    }
}
