package unnamed

/**
 * Tries a placement's ids in order: each next() tries the following id, starting with the first.
 * Each attempt gets the runner and one id and calls next() when that id fails. After the last id
 * fails, onExhausted runs.
 */
class IdLoopRunner(
    private val ids: List<String>,
    private val attempt: (IdLoopRunner, String) -> Unit,
    private val onExhausted: () -> Unit,
) {
    private var index = 0

    fun next() {
        if (index < ids.size) {
            attempt(this, ids[index++])
        } else {
            onExhausted()
        }
    }
}
