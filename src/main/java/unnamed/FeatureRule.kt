/*
 * Holds named rules, each with a list of event names and a version, parsed from a JSON object.
 * Each key of that object is a rule name, and its value holds comma-separated events under "k" and
 * a version under "v". loadRules clears the shared registry before parsing, so every load replaces
 * the earlier rules, and invalid JSON leaves the registry empty. The instance accessors go through
 * CrashShieldHandler and return null once it reports the object as crashing.
 */
package unnamed

import androidx.annotation.RestrictTo
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FeatureRule(
    name: String,
    events: List<String>,
    version: String
) {
    private val name: String
    private val events: List<String>
    private val version: String
    val eventNames: List<String>?
        get() {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return null
            }
            try {
                // Returns a copy, so callers cannot change the rule's own list.
                return ArrayList<String>(events)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
                return null
            }
        }

    fun getName(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            return name
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    fun getVersion(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            return version
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    companion object {
        private val registry =
            CopyOnWriteArraySet<FeatureRule>()
        fun loadRules(rulesFromServer: String) {
            try {
                // Parse the Rules
                registry.clear()
                parseRules(JSONObject(rulesFromServer))
            } catch (ignored: JSONException) {

            }
        }

        /**
         * Collects the name of each registered rule. getName can return null, so the set's
         * elements are nullable.
         */
        val allEventNames: Set<String?>
            get() {
                val result: MutableSet<String?> = HashSet()
                for (rule in registry) {
                    result.add(rule.getName())
                }
                return result
            }
        val allRules: Set<FeatureRule>
            get() = HashSet(
                registry
            )

        fun parseRules(json: JSONObject) {
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Entries whose value is not a JSON object are skipped. optString gives an empty
                // string for a missing field, so a rule without "k" is dropped and a missing "v"
                // becomes an empty version.
                val value = json.optJSONObject(key) ?: continue
                val events = value.optString("k")
                val version = value.optString("v")
                if (events.isEmpty()) continue // Skip if events field is empty
                // For example, "k":"open,close" gives the events [open, close]. FeatureRule does
                // not override equals here, so the set keeps rules even when their fields are
                // equal.
                registry.add(FeatureRule(key, events.split(","), version))
            }
        }
    }

    init {
        this.name = name
        this.events = events
        this.version = version
    }
}
