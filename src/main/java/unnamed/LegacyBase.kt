/*
 * An open subclass of BaseComponent that adds no members of its own.
 */
package unnamed

public open class LegacyBase : BaseComponent() {
}
