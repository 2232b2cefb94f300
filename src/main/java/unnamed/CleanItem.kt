package unnamed

/**
 * One junk category of the clean list: it starts scanning and selected, and gathers the files the
 * scan files under its title.
 */
class CleanItem(val iconRes: Int, val title: String) {
    var size = 0L
    var isScanning = true
    var isSelected = true
    val children: MutableList<CleanChildPath> = mutableListOf()
}
