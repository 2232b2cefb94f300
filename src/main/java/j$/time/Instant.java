/*
 * Represents a point on the time line as whole seconds from the epoch plus a nano-of-second, and
 * implements the java.time temporal interfaces so it can be read, adjusted, added to and measured
 * against other temporals. Every instance is built through create, which rejects seconds outside
 * the supported range and hands back the shared EPOCH for zero; the public factories and
 * plusAdjusted first fold any nano overflow into the seconds with floor division. Field access
 * (get, getLong, with) handles four ChronoFields, unit arithmetic (plus, until) handles time units
 * up to DAYS, and atOffset and toString go through the standard java.time classes.
 */
package j$.time;

import java.time.DateTimeException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQuery;
import java.time.temporal.TemporalUnit;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.time.temporal.ValueRange;
import java.time.temporal.TemporalQueries;

import java.io.Serializable;
import java.util.Objects;

/**
 * Comparable is raw, so compareTo takes Object and casts; comparing against a non-Instant throws
 * ClassCastException.
 */
public final class Instant implements Temporal, TemporalAdjuster, Comparable, Serializable {
    public static final Instant EPOCH = new Instant(0, 0);
    /**
     * Together these two fields hold the value: seconds stays within the range create checks, and
     * nanos is always 0..999,999,999 even for negative seconds, so -0.5 s is stored as seconds -1
     * and nanos 500,000,000.
     */
    private final long seconds;
    private final int nanos;

    // minimum and maximum supported instants
    static {
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
    }

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /**
     * Reads INSTANT_SECONDS and NANO_OF_SECOND and lets ofEpochSecond normalise them; a null
     * argument fails the instanceof test, and requireNonNull then throws NullPointerException
     * naming "temporal".
     */
    public static Instant from(TemporalAccessor temporalAccessor) {
        if (temporalAccessor instanceof Instant) {
            return (Instant) temporalAccessor;
        }
        Objects.requireNonNull(temporalAccessor, "temporal");
        try {
            return ofEpochSecond(temporalAccessor.getLong(ChronoField.INSTANT_SECONDS), temporalAccessor.get(ChronoField.NANO_OF_SECOND));
        } catch (DateTimeException e) {
            throw new DateTimeException("Unable to obtain Instant from TemporalAccessor: " + temporalAccessor + " of type " + temporalAccessor.getClass().getName(), e);
        }
    }

    @Override
    public Temporal with(TemporalAdjuster adjuster) {
        // The adjuster must return an Instant, otherwise the cast throws ClassCastException.
        return (Instant) adjuster.adjustInto(this);
    }

    @Override
    public Temporal with(TemporalField field, long newValue) {
        if (!(field instanceof ChronoField)) {
            return (Instant) field.adjustInto(this, newValue);
        }
        ChronoField chronoField = (ChronoField) field;
        // Throws DateTimeException when newValue lies outside the field's range, which is what
        // keeps the int casts below from losing digits.
        chronoField.checkValidValue(newValue);
        switch (chronoField) {
            case NANO_OF_SECOND:
                if (newValue != this.nanos) {
                    return create(this.seconds, (int) newValue);
                }
                return this;
            case MICRO_OF_SECOND:
                // checkValidValue has already limited newValue, so the product fits an int: 999,999
                // micros gives 999,999,000 nanos.
                int microsAsNanos = ((int) newValue) * 1000;
                if (microsAsNanos != this.nanos) {
                    return create(this.seconds, microsAsNanos);
                }
                return this;
            case MILLI_OF_SECOND:
                // Setting millis replaces all nanos, so 1.234567 s with MILLI_OF_SECOND 5 becomes
                // 1.005 s; 999 millis gives 999,000,000, still within int.
                int millisAsNanos = ((int) newValue) * 1000000;
                if (millisAsNanos != this.nanos) {
                    return create(this.seconds, millisAsNanos);
                }
                return this;
            case INSTANT_SECONDS:
                // INSTANT_SECONDS accepts any long here, so the real range check happens in
                // create, which throws DateTimeException beyond the supported limits.
                if (newValue != this.seconds) {
                    return create(newValue, this.nanos);
                }
                return this;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
    }

    @Override
    public int get(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            // Non-ChronoField fields compute their own value, and checkValidIntValue throws if it
            // falls outside the range the field reports or does not fit an int.
            return range(field).checkValidIntValue(field.getFrom(this), field);
        }
        ChronoField chronoField = (ChronoField) field;
        if (chronoField == ChronoField.NANO_OF_SECOND) {
            return this.nanos;
        }
        if (chronoField == ChronoField.MICRO_OF_SECOND) {
            // Truncates: 123,456,789 nanos gives 123,456 micros and 123 millis.
            return this.nanos / 1000;
        }
        if (chronoField == ChronoField.MILLI_OF_SECOND) {
            return this.nanos / 1000000;
        }
        if (chronoField == ChronoField.INSTANT_SECONDS) {
            ChronoField.INSTANT_SECONDS.checkValidIntValue(this.seconds);
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }

    @Override
    public int compareTo(Object other) {
        Instant instant = (Instant) other;
        // Seconds decide first and nanos only break ties; their difference cannot overflow because
        // both lie in 0..999,999,999.
        int compare = Long.compare(this.seconds, instant.seconds);
        return compare == 0 ? this.nanos - instant.nanos : compare;
    }

    @Override
    public Temporal plus(long amountToAdd, TemporalUnit unit) {
        if (!(unit instanceof ChronoUnit)) {
            return (Instant) unit.addTo(this, amountToAdd);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                return plusAdjusted(0L, amountToAdd);
            case MICROS:
                // Splits into whole seconds and leftover nanos, so amountToAdd is never multiplied to nanos
                // in full. Java's / and % truncate toward zero: 2,500,000 micros gives 2 s and
                // 500,000,000 ns, and -1 gives 0 s and -1,000 ns.
                return plusAdjusted(amountToAdd / 1000000, (amountToAdd % 1000000) * 1000);
            case MILLIS:
                // Same split as MICROS: 1,500 ms gives 1 s and 500,000,000 ns.
                return plusAdjusted(amountToAdd / 1000, (amountToAdd % 1000) * 1000000);
            case SECONDS:
                return plusAdjusted(amountToAdd, 0L);
            case MINUTES:
                // multiplyExact throws ArithmeticException on overflow instead of wrapping round.
                return plusSeconds(Math.multiplyExact(amountToAdd, 60L));
            case HOURS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 3600L));
            case HALF_DAYS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 43200L));
            case DAYS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 86400L));
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    public static Instant ofEpochMilli(long epochMilli) {
        // floorDiv and floorMod keep the nanos non-negative: -1 ms gives second -1 and 999,000,000
        // ns.
        return create(Math.floorDiv(epochMilli, 1000L), ((int) Math.floorMod(epochMilli, 1000L)) * 1000000);
    }

    private Instant plusAdjusted(long secondsToAdd, long nanosToAdd) {
        // Zero amounts return this unchanged and skip the overflow checks.
        if (secondsToAdd == 0 && nanosToAdd == 0) {
            return this;
        }
        // this.nanos plus the leftover can fall anywhere in -999,999,999..1,999,999,998, which
        // ofEpochSecond folds back: nanos 900,000,000 plus 200,000,000 gives 1,100,000,000, stored
        // as one more second and 100,000,000.
        return ofEpochSecond(Math.addExact(Math.addExact(this.seconds, secondsToAdd), nanosToAdd / 1000000000), this.nanos + (nanosToAdd % 1000000000));
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return create(epochSecond, 0);
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        // floorDiv carries whole seconds out of nanoAdjustment even when it is negative: (5, -1)
        // gives second 4 and 999,999,999 ns.
        return create(Math.addExact(epochSecond, Math.floorDiv(nanoAdjustment, 1000000000L)), (int) Math.floorMod(nanoAdjustment, 1000000000L));
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        // Builds a java.time.Instant from the same two values and lets OffsetDateTime apply the
        // offset.
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(this.seconds, this.nanos), zoneOffset);
    }

    @Override
    public ValueRange range(TemporalField field) {
        // The default returns field.range() for ChronoFields that isSupported accepts, throws
        // UnsupportedTemporalTypeException for other ChronoFields, and asks any other field for
        // its own range.
        return Temporal.super.range(field);
    }

    @Override
    public long getLong(TemporalField field) {
        int value;
        if (!(field instanceof ChronoField)) {
            return field.getFrom(this);
        }
        ChronoField chronoField = (ChronoField) field;
        // Sub-second fields are truncated from nanos as in get, while INSTANT_SECONDS comes back
        // in full as a long.
        if (chronoField != ChronoField.NANO_OF_SECOND) {
            if (chronoField != ChronoField.MICRO_OF_SECOND) {
                if (chronoField != ChronoField.MILLI_OF_SECOND) {
                    if (chronoField == ChronoField.INSTANT_SECONDS) {
                        return this.seconds;
                    }
                    throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
                }
                value = this.nanos / 1000000;
            } else {
                value = this.nanos / 1000;
            }
        } else {
            value = this.nanos;
        }
        return value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Instant) {
            Instant instant = (Instant) obj;
            return this.seconds == instant.seconds && this.nanos == instant.nanos;
        }
        return false;
    }

    @Override
    public Object query(TemporalQuery temporalQuery) {
        // Precision is nanoseconds; an instant has no chronology, zone, offset, date or time of
        // its own, so those queries return null, and any other query computes its answer from this
        // object.
        if (temporalQuery == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        }
        if (temporalQuery == TemporalQueries.chronology() || temporalQuery == TemporalQueries.zoneId() || temporalQuery == TemporalQueries.zone() || temporalQuery == TemporalQueries.offset() || temporalQuery == TemporalQueries.localDate() || temporalQuery == TemporalQueries.localTime()) {
            return null;
        }
        return temporalQuery.queryFrom(this);
    }

    public long getEpochSecond() {
        return this.seconds;
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Sets seconds before nanos; the target must support both fields, otherwise its own with
        // throws.
        return temporal.with(ChronoField.INSTANT_SECONDS, this.seconds).with(ChronoField.NANO_OF_SECOND, this.nanos);
    }

    public int hashCode() {
        long epochSecond = this.seconds;
        // Folds the 64-bit seconds into 32 bits and mixes in nanos, so equal instants, which share
        // both fields, hash alike.
        return (this.nanos * 51) + ((int) (epochSecond ^ (epochSecond >>> 32)));
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public boolean isSupported(TemporalUnit unit) {
        // Time-based units and DAYS; other units answer for themselves.
        if (unit instanceof ChronoUnit) {
            return unit.isTimeBased() || unit == ChronoUnit.DAYS;
        }
        return unit != null && unit.isSupportedBy(this);
    }

    @Override
    public long until(Temporal temporal, TemporalUnit unit) {
        // The end point goes through from, so it may be any temporal exposing INSTANT_SECONDS and
        // NANO_OF_SECOND; a negative result means it lies before this one.
        Instant from = from(temporal);
        if (!(unit instanceof ChronoUnit)) {
            return unit.between(this, from);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                return nanosUntil(from);
            case MICROS:
                return nanosUntil(from) / 1000;
            case MILLIS:
                // Uses the difference of the two epoch-milli values, so both instants must stay
                // within the range toEpochMilli can handle.
                return Math.subtractExact(from.toEpochMilli(), toEpochMilli());
            case SECONDS:
                return secondsUntil(from);
            case MINUTES:
                // Larger units divide the truncated second count and truncate toward zero again:
                // 119 s is 1 minute, and -119 s is -1.
                return secondsUntil(from) / 60;
            case HOURS:
                return secondsUntil(from) / 3600;
            case HALF_DAYS:
                return secondsUntil(from) / 43200;
            case DAYS:
                return secondsUntil(from) / 86400;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    private long nanosUntil(Instant instant) {
        // multiplyExact throws ArithmeticException when the gap exceeds about 292 years, the span
        // a long of nanoseconds can hold.
        return Math.addExact(Math.multiplyExact(Math.subtractExact(instant.seconds, this.seconds), 1000000000L), instant.nanos - this.nanos);
    }

    public Instant plusSeconds(long secondsToAdd) {
        return plusAdjusted(secondsToAdd, 0L);
    }

    /**
     * Typed overload that delegates to the raw compareTo(Object).
     */
    public int compareTo(Instant instant) {
        return compareTo((Object) instant);
    }

    public int getNano() {
        return this.nanos;
    }

    private static Instant create(long seconds, int nanoOfSecond) {
        // The int is widened to long before the or, so the result is zero only when both values
        // are zero, and every such call returns the shared EPOCH.
        if ((seconds | nanoOfSecond) == 0) {
            return EPOCH;
        }
        // Only seconds is range-checked; each caller already passes nanos within 0..999,999,999.
        if (seconds >= -31557014167219200L && seconds <= 31556889864403199L) {
            return new Instant(seconds, nanoOfSecond);
        }
        throw new DateTimeException("Instant exceeds minimum or maximum instant");
    }

    public long toEpochMilli() {
        long epochSecond = this.seconds;
        // For negative seconds with nanos, one second is added before multiplying and 1000 ms
        // subtracted after, so the product stays in range near the lower limit: seconds -1 with
        // nanos 500,000,000 gives 0 + 500 - 1000 = -500 ms.
        if (epochSecond >= 0 || this.nanos <= 0) {
            return Math.addExact(Math.multiplyExact(epochSecond, 1000L), this.nanos / 1000000);
        }
        return Math.addExact(Math.multiplyExact(epochSecond + 1, 1000L), (this.nanos / 1000000) - 1000);
    }

    @Override
    public String toString() {
        return DateTimeFormatter.ISO_INSTANT.format(this);
    }

    private long secondsUntil(Instant instant) {
        long secondsDiff = Math.subtractExact(instant.seconds, this.seconds);
        long nanosDiff = instant.nanos - this.nanos;
        // Borrows or carries one second when the nano difference has the opposite sign, so partial
        // seconds truncate toward zero. From 0.8 s to 2.1 s, secondsDiff is 2 and the nanos are negative, so
        // the result is 1.
        if (secondsDiff > 0 && nanosDiff < 0) {
            return secondsDiff - 1;
        }
        if (secondsDiff >= 0 || nanosDiff <= 0) {
            return secondsDiff;
        }
        // The mirror case: going from 2.1 s back to 0.8 s, secondsDiff is -2 and the nano
        // difference is positive, so the result is -1.
        return 1 + secondsDiff;
    }
}
