package com.samsung.android.voc.myproduct.warranty

import android.os.Looper
import androidx.room.EmptyResultSetException
import com.samsung.android.voc.data.product.ProductData
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WarrantyCacheTest {

    @After
    fun closeDatabase() {
        ProductMemoryDataBase.instance?.close()
        ProductMemoryDataBase.instance = null
    }

    private fun <T> waitFor(seen: List<T>, count: Int) {
        for (i in 0 until 200) {
            if (seen.size >= count) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @Test
    fun storedWarrantyFollowsTheProductAskedFor() {
        val context = RuntimeEnvironment.getApplication()
        val repository = WarrantyRepository(context)
        runBlocking {
            val dao = ProductMemoryDataBase.getInstance(context).warrantyDao()
            dao.insert(Warranty(7, "20250101", true, "STANDARD", null))
            dao.insert(Warranty(8, null, false, null, "SUBMITTED"))
            // a newer answer for the same product replaces the stored one
            dao.insert(Warranty(7, "20260101", true, "EXTENDED", "APPROVED"))
        }
        val seen = mutableListOf<Warranty?>()
        repository.observableWarranty.observeForever { seen.add(it) }

        repository.productDate.value = ProductData(7)
        waitFor(seen, 1)
        assertEquals(Warranty(7, "20260101", true, "EXTENDED", "APPROVED"), seen.last())

        repository.productDate.value = ProductData(8)
        waitFor(seen, 2)
        assertEquals("SUBMITTED", seen.last()?.disputeStatus)

        assertEquals(false, repository.getWarrantySingle(8).subscribeOn(Schedulers.io()).blockingGet().inWarranty)
        repository.getWarrantySingle(9).subscribeOn(Schedulers.io()).test().await().assertError(EmptyResultSetException::class.java)
    }
}
