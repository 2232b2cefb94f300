/*
 * Round-trips String, Int, Long and Boolean values through a fresh PrefsManager on the application
 * context. It also checks that remove drops a key from both getValue and getAllKeys, and that an
 * absent string set reads as empty.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsManagerTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun typedValuesRoundTripAndRemove() {
    val prefs = PrefsManager(context)
    prefs.put("s", "text")
    prefs.put("i", 7)
    prefs.put("l", 9L)
    // Only this put passes commit = true; the other puts use the default.
    prefs.put("b", true, commit = true)
    assertEquals("text", prefs.getValue("s", ""))
    assertEquals(7, prefs.getValue<Int>("i", 0))
    assertEquals(9L, prefs.getValue("l", 0L))
    assertEquals(true, prefs.getValue("b", false))
    prefs.remove("i")
    // -1 differs from both the stored 7 and 0, so getting -1 shows the default was returned.
    assertEquals(-1, prefs.getValue<Int>("i", -1))
    assertFalse(prefs.getAllKeys().contains("i"))
  }

  @Test
  fun absentStringSetIsEmptyAndStoredOneIsRead() {
    val prefs = PrefsManager(context)
    // An absent key gives an empty set, not null.
    assertEquals(emptySet<String>(), prefs.getStringSet("set"))
    prefs.putStringSet("set", setOf("a", "b"))
    assertEquals(setOf("a", "b"), prefs.getStringSet("set"))
  }
}
