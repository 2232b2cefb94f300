/*
 * Marker interface that adds nothing beyond what Disposable declares.
 */
package unnamed

interface CleanupHook : Disposable {
}
