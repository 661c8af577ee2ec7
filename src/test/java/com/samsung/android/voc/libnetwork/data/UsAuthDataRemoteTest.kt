package com.samsung.android.voc.libnetwork.data

import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.ussm.auth.UsAuthData
import com.samsung.android.voc.data.util.DecryptedString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The US token store: a token the US auth server issued is kept (encrypted) in the auth database
 * and handed to the US requests by UsAuthDataRemote; an expired one is not handed out.
 */
@RunWith(RobolectricTestRunner::class)
class UsAuthDataRemoteTest {

    @Test
    fun storedTokenIsHandedOutAndExpiredOneIsNot() {
        val dao = AuthDatabase.database.usAuthDataDao()
        val now = System.currentTimeMillis()
        runBlocking {
            dao.remove()
            dao.insert(UsAuthData(0, DecryptedString("old-token"), true, now - 1000, DecryptedString("device-uuid")))
        }
        assertNull(AuthDatabase.database.queryRaw { dao.getAuthData(System.currentTimeMillis()) })

        runBlocking {
            dao.insert(UsAuthData(0, DecryptedString("us-token"), false, now + 3_600_000, DecryptedString("member@example.com")))
        }
        assertEquals("us-token", UsAuthDataRemote.getInstance().getAccessToken())

        val stored = AuthDatabase.database.queryRaw {
            AuthDatabase.database.openHelper.readableDatabase.query("SELECT access_token FROM UsAuth WHERE expiration > ?", arrayOf<Any>(now)).use {
                it.moveToFirst(); it.getString(0)
            }
        }
        assertNotEquals("us-token", stored)
    }

    /** Room keeps its queries off the main thread. */
    private fun <T> AuthDatabase.queryRaw(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }
}
