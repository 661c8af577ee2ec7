package unnamed

import org.json.JSONObject

/**
 * Builds the "prevInfo" extra a card hands to the screen it opens: which card, which content and
 * where both stood, in the JSON form the launcher's external prevInfo takes.
 */
object PrevInfoUtil {
    @JvmStatic
    fun makePrevInfo(card: CardId, contentId: String, cardPosition: Int, itemPosition: Int): String =
        JSONObject()
            .put("type", "card")
            .put("cardId", card.id)
            .put("contentId", contentId)
            .put("cardPosition", cardPosition)
            .put("itemPosition", itemPosition)
            .toString()
}
