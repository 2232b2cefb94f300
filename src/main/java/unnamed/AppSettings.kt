package unnamed

object AppSettings {
    val selectedProfileStore = ProfileSelection
}
