package unnamed

/** One ping of a profile's host: the average round trip in ms, -1 when the ping failed. */
data class PingResult(val profileId: Long, val speed: Float)
