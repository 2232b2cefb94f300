package unnamed

class ResumeRunnable(
    private val dispatcher: md,
    private val continuation: k7<Unit>
) : Runnable {
    override fun run() {
        // continuation is the receiver here, so dispatcher.j is resolved in its scope.
        with(continuation) { dispatcher.j(Unit) }
    }
}
