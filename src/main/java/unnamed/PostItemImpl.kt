package unnamed

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

/** A post list item: the post, the corners it rounds and whether it shows as a gallery card. */
class PostItemImpl(
    val post: Post,
    val topRound: Boolean,
    val bottomRound: Boolean,
    val isGalleryPost: Boolean
) : PostItem
