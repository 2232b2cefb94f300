package unnamed

/**
 * Base of StringNumberConversions; the parsers live in its companion, so it holds nothing.
 */
open class NumberParsingBase
