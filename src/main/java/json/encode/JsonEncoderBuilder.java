/*
 * Collects the per-class encoder tables, the fallback encoder and the null-handling flag used for
 * JSON output, seeding value encoders for String, Boolean and Date.
 */
package json.encode;

import app.prefs.ObjectEncoder;
import app.prefs.ValueEncoder;
import app.prefs.ValueEncoderContext;

import f8.b_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the object and value encoders used for JSON output, with built-in
 * encoders for strings, booleans and dates.
 */
public final class JsonEncoderBuilder implements b_2<JsonEncoderBuilder> {

    public static final class DateEncoder implements ValueEncoder<Date> {

        /**
         * Fixed-width timestamp with milliseconds and a literal Z suffix; the US locale keeps
         * digits and separators independent of the device locale.
         */
        public static final DateFormat DATE_FORMAT = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US
        );

        static {
            // Formats in UTC so that the literal Z suffix is accurate.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date date, ValueEncoderContext target) throws IOException {
            target.add(DATE_FORMAT.format(date));
        }
    }

    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * The default throws EncodingException for any type that reaches it.
     */
    public ObjectEncoder<Object> fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    /**
     * Each remove keeps a type in only one table; JsonValueWriter consults object encoders before
     * value encoders, so a leftover object encoder would override these.
     */
    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        encoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        encoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        encoders.remove(Date.class);
    }
}
