/*
 * Closed set of outcomes for a nickname check: empty, length, special-character, duplicate or
 * not-allowed errors, a LocalNormal pass, and ServerFail. Each holds the nickname it describes,
 * and ServerFail also holds the error.
 */
package com.samsung.android.community.myprofile

sealed class NicknameState(private val nickname: CharSequence) {
    class EmptyError(nickname: CharSequence) : NicknameState(nickname)
    class LengthError(nickname: CharSequence) : NicknameState(nickname)
    class SpecialCharacterError(nickname: CharSequence) : NicknameState(nickname)
    class LocalNormal(nickname: CharSequence) : NicknameState(nickname)
    class DuplicatedError(nickname: CharSequence) : NicknameState(nickname)
    class NotAllowedError(nickname: CharSequence) : NicknameState(nickname)
    class ServerFail(nickname: CharSequence, private val error: Throwable) : NicknameState(nickname)
}
