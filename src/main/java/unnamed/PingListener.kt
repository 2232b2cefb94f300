package unnamed

/** Hears which profile ProfilePinger picked; -1 when there is none. */
fun interface PingListener {
    fun onProfilePicked(id: Long)
}
