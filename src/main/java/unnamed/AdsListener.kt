package unnamed

/**
 * Hears what happens to an ad once it is shown, as AdEventReporter reports it.
 */
interface AdsListener {
    fun onShow()

    fun onClick()

    fun onClose()
}
