/*
 * Sealed set of four stateless objects that fillMembersSmpItem uses only as labels for its groups
 * of field reads.
 */
package com.samsung.android.voc.gethelp.common.smp

sealed class MsgExtractor {
    object RegularExtractor : MsgExtractor()
    object ActorExtractor : MsgExtractor()
    object TargetExtractor : MsgExtractor()
    object ClubSpecificExtractor : MsgExtractor()
}
