package unnamed

// The types that the marker classes of this package (CleanupHook, LegacyBase, NullIoTypeA/B,
// ObjectIoAdapter, EmptyContinuation, SettableValue) build on; like them, they declare nothing.
interface Disposable
open class BaseComponent
interface TypeMarker<T>
interface ValueSource<T>
interface ValueHolder<T>
interface Marker<T>
interface ReadableValue<V>
interface MutableValue
interface Awaitable<V>
