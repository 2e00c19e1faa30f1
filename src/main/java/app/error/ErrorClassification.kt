/*
 * Holds three maps from an error code to an optional set of subcodes: other, transient and
 * recoverable. The nested Factory lazily builds one shared default instance, caches it in the
 * companion's INSTANCE and hands it out from getInstance. The default fills only the transient and
 * recoverable maps, each code mapped to null. parseErrorCodes turns a JSON object's "items" array
 * into a map of the same shape.
 */
package app.error

import org.json.JSONArray
import org.json.JSONObject

class ErrorClassification(
    @JvmField val otherCodes: Map<Int, Set<Int>?>?,
    @JvmField val transientCodes: Map<Int, Set<Int>?>?,
    @JvmField val recoverableCodes: Map<Int, Set<Int>?>?,
    otherText: String?,
    transientText: String?,
    recoverableText: String?
) {

    companion object {
        @JvmField
        var INSTANCE: ErrorClassification? = null

        @JvmField
        val factory = Factory()
    }

    class Factory {

        /**
         * Locks on this Factory, so concurrent first callers build the default only once. Later
         * calls return whatever INSTANCE holds, since the field is a public var.
         */
        fun getInstance(): ErrorClassification = synchronized(this) {
            var current = INSTANCE
            if (current == null) {
                current = factory.createDefault()
                INSTANCE = current
            }
            current
        }

        fun createDefault(): ErrorClassification {
            // Every default code maps to a null subcode set rather than an empty one.
            val transientDefaults = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val recoverableDefaults = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )

            // In the default, otherCodes and all three text arguments are left null.
            return ErrorClassification(
                null,
                transientDefaults,
                recoverableDefaults,
                null,
                null,
                null
            )
        }

        /**
         * Returns null when "items" is missing, is not an array or is empty. It can return an
         * empty map when no item has a non-zero code.
         */
        fun parseErrorCodes(json: JSONObject): Map<Int, Set<Int>?>? {
            val itemsArray: JSONArray = json.optJSONArray("items") ?: return null
            if (itemsArray.length() == 0) return null

            val result = HashMap<Int, Set<Int>?>()
            var index = 0
            while (index < itemsArray.length()) {
                val item = itemsArray.optJSONObject(index)
                if (item != null) {
                    // optInt gives 0 for a missing or non-numeric "code", so 0 means "skip this
                    // item" and can never be stored as a key.
                    val code = item.optInt("code")
                    if (code != 0) {
                        val subcodes = item.optJSONArray("subcodes")
                        // A missing or empty "subcodes" array gives null. An array of only zeros
                        // gives an empty set instead, e.g. {"code":5,"subcodes":[0,3,3]} becomes 5
                        // to {3}.
                        val subcodeSet = if (subcodes != null && subcodes.length() > 0) {
                            HashSet<Int>().also { set ->
                                var subIndex = 0
                                while (subIndex < subcodes.length()) {
                                    val subcode = subcodes.optInt(subIndex)
                                    if (subcode != 0) {
                                        set.add(subcode)
                                    }
                                    subIndex++
                                }
                            }
                        } else {
                            null
                        }
                        // A repeated code overwrites the entry from the earlier item.
                        result[code] = subcodeSet
                    }
                }
                index++
            }
            return result
        }
    }
}
