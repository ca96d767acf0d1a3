package com.seltafen.repository.toberemoved

// Data handed between screens in memory (e.g. the check-ins picked for a comparison), cleared on logout.
class DataSingletonHolder private constructor() {

    val data = HashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        data[key] = value
    }

    fun get(key: String): Any? = data[key]

    fun clearData() {
        data.clear()
    }

    companion object {
        private val instance = DataSingletonHolder()

        @JvmStatic
        fun getInstance(): DataSingletonHolder = instance
    }
}
