/*
 * Ties each message kind to a fixed integer code.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

enum class SprinklrMessageType(val code: Int) {
    POST(229), COMMENT(230), REPLY(231), CONTEST(17), CONTEST_ENTRY(18)
}
