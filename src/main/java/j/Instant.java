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

public final class Instant implements Temporal, TemporalAdjuster, Comparable, Serializable {
    /**
     * create returns this shared instance for zero seconds and zero nanos.
     */
    public static final Instant EPOCH = new Instant(0, 0);
    private final long seconds;
    private final int nanos;

    // minimum and maximum supported instants
    static {
        // Both results are discarded. The calls only run the range check in create with the
        // boundary values when the class loads.
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
    }

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Instant from(TemporalAccessor temporalAccessor) {
        // An Instant is returned before the null check. Null input fails at requireNonNull.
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
        return (Instant) adjuster.adjustInto(this);
    }

    @Override
    public Temporal with(TemporalField field, long j) {
        if (!(field instanceof ChronoField)) {
            return (Instant) field.adjustInto(this, j);
        }
        ChronoField chronoField = (ChronoField) field;
        chronoField.checkValidValue(j);
        switch (chronoField) {
            case NANO_OF_SECOND:
                // Returns this when the value is unchanged, which avoids a new object.
                if (j != this.nanos) {
                    return create(this.seconds, (int) j);
                }
                return this;
            case MICRO_OF_SECOND:
                // checkValidValue has already limited j, so the product fits an int: 999,999
                // micros gives 999,999,000 nanos.
                int i = ((int) j) * 1000;
                if (i != this.nanos) {
                    return create(this.seconds, i);
                }
                return this;
            case MILLI_OF_SECOND:
                int i2 = ((int) j) * 1000000;
                if (i2 != this.nanos) {
                    return create(this.seconds, i2);
                }
                return this;
            case INSTANT_SECONDS:
                if (j != this.seconds) {
                    return create(j, this.nanos);
                }
                return this;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
    }

    @Override
    public int get(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return range(field).checkValidIntValue(field.getFrom(this), field);
        }
        ChronoField chronoField = (ChronoField) field;
        if (chronoField == ChronoField.NANO_OF_SECOND) {
            return this.nanos;
        }
        if (chronoField == ChronoField.MICRO_OF_SECOND) {
            return this.nanos / 1000;
        }
        if (chronoField == ChronoField.MILLI_OF_SECOND) {
            return this.nanos / 1000000;
        }
        // Even when the check passes, control falls through to the throw. get never returns
        // INSTANT_SECONDS, and getLong must be used for it.
        if (chronoField == ChronoField.INSTANT_SECONDS) {
            ChronoField.INSTANT_SECONDS.checkValidIntValue(this.seconds);
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }

    @Override
    public int compareTo(Object obj) {
        Instant instant = (Instant) obj;
        int compare = Long.compare(this.seconds, instant.seconds);
        // Both nanos lie within 0 to 999,999,999, so their difference cannot overflow an int.
        return compare == 0 ? this.nanos - instant.nanos : compare;
    }

    @Override
    public Temporal plus(long j, TemporalUnit unit) {
        if (!(unit instanceof ChronoUnit)) {
            return (Instant) unit.addTo(this, j);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                return plusAdjusted(0L, j);
            case MICROS:
                // Splits into whole seconds and leftover nanos, so j is never multiplied to nanos
                // in full. Java's / and % truncate toward zero: 2,500,000 micros gives 2 s and
                // 500,000,000 ns, and -1 gives 0 s and -1,000 ns.
                return plusAdjusted(j / 1000000, (j % 1000000) * 1000);
            case MILLIS:
                return plusAdjusted(j / 1000, (j % 1000) * 1000000);
            case SECONDS:
                return plusAdjusted(j, 0L);
            case MINUTES:
                return plusSeconds(Math.multiplyExact(j, 60L));
            case HOURS:
                return plusSeconds(Math.multiplyExact(j, 3600L));
            case HALF_DAYS:
                return plusSeconds(Math.multiplyExact(j, 43200L));
            case DAYS:
                return plusSeconds(Math.multiplyExact(j, 86400L));
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    public static Instant ofEpochMilli(long j) {
        return create(Math.floorDiv(j, 1000L), ((int) Math.floorMod(j, 1000L)) * 1000000);
    }

    private Instant plusAdjusted(long j, long j2) {
        if (j == 0 && j2 == 0) {
            return this;
        }
        // The nano sum may be negative or a second or more. It goes to the two-argument
        // ofEpochSecond as a long adjustment rather than straight to create.
        return ofEpochSecond(Math.addExact(Math.addExact(this.seconds, j), j2 / 1000000000), this.nanos + (j2 % 1000000000));
    }

    public static Instant ofEpochSecond(long j) {
        return create(j, 0);
    }

    public static Instant ofEpochSecond(long j, long j2) {
        return create(Math.addExact(j, Math.floorDiv(j2, 1000000000L)), (int) Math.floorMod(j2, 1000000000L));
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(this.seconds, this.nanos), zoneOffset);
    }

    @Override
    public ValueRange range(TemporalField field) {
        return Temporal.super.range(field);
    }

    @Override
    public long getLong(TemporalField field) {
        int i;
        if (!(field instanceof ChronoField)) {
            return field.getFrom(this);
        }
        ChronoField chronoField = (ChronoField) field;
        if (chronoField != ChronoField.NANO_OF_SECOND) {
            if (chronoField != ChronoField.MICRO_OF_SECOND) {
                if (chronoField != ChronoField.MILLI_OF_SECOND) {
                    if (chronoField == ChronoField.INSTANT_SECONDS) {
                        return this.seconds;
                    }
                    throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
                }
                i = this.nanos / 1000000;
            } else {
                i = this.nanos / 1000;
            }
        } else {
            i = this.nanos;
        }
        return i;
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
        // Seconds are set before nanos.
        return temporal.with(ChronoField.INSTANT_SECONDS, this.seconds).with(ChronoField.NANO_OF_SECOND, this.nanos);
    }

    public int hashCode() {
        long j = this.seconds;
        // Folds the high and low halves of seconds together, then adds nanos times 51.
        return (this.nanos * 51) + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND;
        }
        // A null field gives false here instead of an exception.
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
                return Math.subtractExact(from.toEpochMilli(), toEpochMilli());
            case SECONDS:
                return secondsUntil(from);
            case MINUTES:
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
        return Math.addExact(Math.multiplyExact(Math.subtractExact(instant.seconds, this.seconds), 1000000000L), instant.nanos - this.nanos);
    }

    public Instant plusSeconds(long j) {
        return plusAdjusted(j, 0L);
    }

    public int compareTo(Instant instant) {
        return compareTo((Object) instant);
    }

    public int getNano() {
        return this.nanos;
    }

    private static Instant create(long j, int i) {
        // The bitwise or is zero only when both values are zero.
        if ((j | i) == 0) {
            return EPOCH;
        }
        // Only seconds are range-checked here. Callers must already pass nanos within 0 to
        // 999,999,999.
        if (j >= -31557014167219200L && j <= 31556889864403199L) {
            return new Instant(j, i);
        }
        throw new DateTimeException("Instant exceeds minimum or maximum instant");
    }

    public long toEpochMilli() {
        long j = this.seconds;
        if (j >= 0 || this.nanos <= 0) {
            return Math.addExact(Math.multiplyExact(j, 1000L), this.nanos / 1000000);
        }
        // Negative seconds with a positive nano part: seconds -1 and nanos 500,000,000 give 0 *
        // 1000 + (500 - 1000) = -500 ms.
        return Math.addExact(Math.multiplyExact(j + 1, 1000L), (this.nanos / 1000000) - 1000);
    }

    @Override
    public String toString() {
        return DateTimeFormatter.ISO_INSTANT.format(this);
    }

    private long secondsUntil(Instant instant) {
        long g = Math.subtractExact(instant.seconds, this.seconds);
        long j = instant.nanos - this.nanos;
        // Borrows or carries one second when the nano difference has the opposite sign, so partial
        // seconds truncate toward zero. From 0.8 s to 2.1 s, g is 2 and the nanos are negative, so
        // the result is 1.
        if (g > 0 && j < 0) {
            return g - 1;
        }
        if (g >= 0 || j <= 0) {
            return g;
        }
        return 1 + g;
    }
}
