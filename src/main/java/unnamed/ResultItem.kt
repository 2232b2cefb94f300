package unnamed

/**
 * A row of the result page's list: a function offered next, opened by onClick.
 */
class ResultItem(
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val color: Int,
    val onClick: () -> Unit,
)
