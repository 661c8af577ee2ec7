/*
 * Outcomes of nickname validation, local or server-side, each carrying the checked nickname. The
 * nickname and the ServerFail error are private, so callers can tell states apart only by
 * subclass.
 */
package com.samsung.android.voc.community.myprofile

sealed class NicknameState(private val nickname: CharSequence) {
    class EmptyError(nickname: CharSequence) : NicknameState(nickname)
    class LengthError(nickname: CharSequence) : NicknameState(nickname)
    class SpecialCharacterError(nickname: CharSequence) : NicknameState(nickname)
    class LocalNormal(nickname: CharSequence) : NicknameState(nickname)
    class DuplicatedError(nickname: CharSequence) : NicknameState(nickname)
    class NotAllowedError(nickname: CharSequence) : NicknameState(nickname)
    class ServerFail(nickname: CharSequence, private val error: Throwable) : NicknameState(nickname)
}
