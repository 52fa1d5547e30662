/*
 * Checks Kotlin standard-library and AndroidX helpers; it runs under Robolectric because
 * LongSparseArray is an Android framework class.
 */
package vendored

import android.util.LongSparseArray
import androidx.core.util.getOrDefault
import androidx.core.util.keyIterator
import androidx.core.util.plus
import androidx.core.util.remove
import app.regex.getNamedGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VendoredHelpersTest {

    @Test
    fun kotlinVersionResultAndUByteArray() {
        assertEquals(KotlinVersion(2, 2, 10), KotlinVersion.CURRENT)
        // Version parts compare as numbers, so minor 9 is below 10 and patch 22 does not count;
        // KotlinVersion(1, 10) has patch 0.
        assertTrue(KotlinVersion(1, 9, 22) < KotlinVersion(1, 10))
        assertTrue(KotlinVersion(2, 0).isAtLeast(1, 9, 22))
        assertFalse(KotlinVersion(1, 9, 21).isAtLeast(1, 9, 22))

        val error = IllegalStateException("boom")
        val failed = Result.failure<Int>(error)
        assertTrue(failed.isFailure)
        assertSame(error, failed.exceptionOrNull())
        assertNull(failed.getOrNull())
        assertEquals(7, Result.success(7).getOrNull())

        // 200 is above a signed byte's 127 but fits UByte's 0 to 255, so it reads back as 200, not
        // as the stored byte -56.
        val bytes = ubyteArrayOf(200u, 1u)
        assertTrue(bytes.contains(200u.toUByte()))
        assertEquals(listOf<UByte>(200u, 1u), bytes.toList())
    }

    @Test
    fun namedGroupsAndLongSparseArrays() {
        val match = Regex("(?<year>\\d{4})-(?<month>\\d{2})").find("on 2026-12")!!
        assertEquals("12", match.groups.getNamedGroup("month")?.value)

        val first = LongSparseArray<String>().apply { put(1L, "a"); put(3L, "c") }
        val second = LongSparseArray<String>().apply { put(2L, "b"); put(3L, "z") }
        // plus returns a new array with second's entries put over first's, so key 3 takes z; keys
        // stay sorted, hence 1, 2, 3.
        val both = first.plus(second)
        assertEquals(listOf(1L, 2L, 3L), both.keyIterator().asSequence().toList())
        assertEquals("z", both.get(3L))
        assertEquals("none", both.getOrDefault(9L, "none"))
        // Removal needs the key to map to the given value: 1 holds a, so x removes nothing and a
        // removes it, leaving 2 of 3 keys.
        assertFalse(both.remove(1L, "x"))
        assertTrue(both.remove(1L, "a"))
        assertEquals(2, both.size())
    }
}
