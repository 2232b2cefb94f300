package unnamed

/** Callbacks of NetTestTools, all on the main thread. */
interface NetTestListener {
    fun onStart()
    fun onConnect()
    fun onDisconnect()
    fun onNetworkName(name: String)
    fun onError()
}
