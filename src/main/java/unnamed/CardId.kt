package unnamed

/** A card's identity by id (CardIds' enums implement it). */
interface CardId {
    val id: String
}
