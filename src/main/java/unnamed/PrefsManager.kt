/*
 * Wraps the private "max_sp" preferences file behind a process-wide singleton and looks the file
 * up again on each call. getValue and put pick the typed accessor from the runtime type of the
 * default or value. remove and putStringSet apply asynchronously, while put commits synchronously
 * only when asked.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
class PrefsManager(private val context: Context) {

  private fun getPrefs(): SharedPreferences {
    return context.getSharedPreferences("max_sp", Context.MODE_PRIVATE)
  }

  /**
   * Returns a mutable copy, so edits by the caller never write back; a missing key gives an empty
   * set.
   */
  fun getStringSet(key: String): MutableSet<String> = getPrefs().getStringSet(key, null)?.toMutableSet() ?: mutableSetOf()

  fun getAllKeys(): List<String> {
    val keys = mutableListOf<String>()
    getPrefs().all.entries.forEach {
      keys.add(it.key)
    }
    return keys
  }

  // 获取值
  @Suppress("UNCHECKED_CAST")
  fun <T> getValue(key: String, defaultValue: T): T {
    val prefs = getPrefs()
    // Types other than String, Int, Float, Long and Boolean return the default without reading the
    // file.
    return when (defaultValue) {
      is String -> prefs.getString(key, defaultValue) as T
      is Int -> prefs.getInt(key, defaultValue as Int) as T
      is Float -> prefs.getFloat(key, defaultValue as Float) as T
      is Long -> prefs.getLong(key, defaultValue as Long) as T
      is Boolean -> prefs.getBoolean(key, defaultValue) as T
      else -> defaultValue
    }
  }

  // 删除值
  fun remove(key: String) {
    val prefs = getPrefs()
    if (prefs.contains(key)) {
      prefs.edit().remove(key)
        .apply()
    }
  }

  // 设置值
  fun put(key: String, value: Any, commit: Boolean = false) {
    val editor = getPrefs().edit()
    // Values of any other type are silently ignored and nothing is written.
    when (value) {
      is String -> editor.putString(key, value).let { if (commit) it.commit() else it.apply() }
      is Int -> editor.putInt(key, value).let { if (commit) it.commit() else it.apply() }
      is Float -> editor.putFloat(key, value).let { if (commit) it.commit() else it.apply() }
      is Long -> editor.putLong(key, value).let { if (commit) it.commit() else it.apply() }
      is Boolean -> editor.putBoolean(key, value).let { if (commit) it.commit() else it.apply() }
    }
  }

  // 设置值
  fun putStringSet(key: String, value: Set<String>) {
    getPrefs().edit()
      .putStringSet(key,value)
      .apply()
  }

  // 伴生对象实现单例模式
  companion object {
    private var instance: PrefsManager? = null

    fun getInstance(context: Context): PrefsManager {
      // The first context passed is kept for the app's lifetime; later contexts are ignored.
      synchronized(this) {
        if (instance == null) {
          instance = PrefsManager(context)
        }
      }
      return instance!!
    }
  }
}
