/*
 * Writes Java values as JSON through an Android JsonWriter, serving both as the field-level
 * context for object encoders and the single-value context for value encoders. encode is the
 * dispatcher: it handles null, numbers, arrays, collections and maps itself, recursing for their
 * elements, then tries registered object encoders, value encoders, enums and finally the fallback
 * encoder. Keyed add methods write a field name before the value, so they only make sense while an
 * object is open.
 */
package json.encode;

import android.util.Base64;
import android.util.JsonWriter;

import app.prefs.EncodingException;
import app.prefs.ObjectEncoder;
import encoders.ObjectEncoderContext;
import app.prefs.ValueEncoder;
import app.prefs.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Implementation of {@link ObjectEncoderContext} and {@link ValueEncoderContext} that writes
 * values as json.
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {

    /**
     * Gate checked by checkActive before writes; once false, every guarded write throws
     * IllegalStateException.
     */
    public boolean active = true;
    /**
     * Wraps the given Writer; all output goes through it.
     */
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonValueWriter(
            Writer writer,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues
    ) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. " +
                            "Cannot use this context anymore."
            );
        }
    }

    @Override
    public ObjectEncoderContext add(String key, boolean value) throws IOException {
        checkActive();
        writer.name(key);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String key, long value) throws IOException {
        checkActive();
        writer.name(key);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String key, int value) throws IOException {
        checkActive();
        writer.name(key);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public JsonValueWriter add(String key, Object value) throws IOException {
        // Skips the key entirely, not just the value, when null values are ignored, because this
        // check runs before the name is written.
        if (ignoreNullValues && value == null) {
            return this;
        }
        checkActive();
        writer.name(key);

        // Writes an explicit JSON null for the key when nulls are kept.
        if (value == null) {
            writer.nullValue();
            return this;
        }
        // Not inline, so an object value gets its own braces under this key.
        return encode(value, false);
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * Inline means the value's fields go into the object already open rather than a new one, so
     * only values that encode as objects are allowed; the check throws before anything is written.
     */
    public JsonValueWriter encode(Object value, boolean inline) throws IOException {
        if (inline && (
                value == null ||
                        value.getClass().isArray() ||
                        value instanceof Collection ||
                        value instanceof Date ||
                        value instanceof Enum ||
                        value instanceof Number)
        ) {
            throw new EncodingException(String.format("%s cannot be encoded inline",
                    value == null ? null : value.getClass()));
        }

        if (value == null) {
            writer.nullValue();
            return this;
        }

        // Numbers are handled before the class lookups, so a registered encoder for a Number
        // subclass is never used here.
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }

        if (value.getClass().isArray()) {
            // A byte array becomes one Base64 string without line breaks, for example bytes 1, 2,
            // 3 give "AQID", rather than a JSON array.
            if (value instanceof byte[]) {
                checkActive();
                writer.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
                return this;
            }

            writer.beginArray();
            // Primitive arrays are written element by element; boxed and object arrays recurse
            // through encode so each element gets the full dispatch.
            if (value instanceof int[]) {
                for (int arrayValue : (int[]) value) {
                    writer.value(arrayValue);
                }
            } else if (value instanceof long[]) {
                for (long arrayValue : (long[]) value) {
                    checkActive();
                    writer.value(arrayValue);
                }
            } else if (value instanceof double[]) {
                for (double arrayValue : (double[]) value) {
                    writer.value(arrayValue);
                }
            } else if (value instanceof boolean[]) {
                for (boolean arrayValue : (boolean[]) value) {
                    writer.value(arrayValue);
                }
            } else if (value instanceof Number[]) {
                for (Number arrayValue : (Number[]) value) {
                    encode(arrayValue, false);
                }
            } else {
                for (Object arrayValue : (Object[]) value) {
                    encode(arrayValue, false);
                }
            }
            writer.endArray();

            return this;
        }

        if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;

            writer.beginArray();
            for (Object collectionValue : collection) {
                encode(collectionValue, false);
            }
            writer.endArray();

            return this;
        }

        // Map entries become object fields through add, so null values follow ignoreNullValues and
        // other values recurse; keys must be Strings.
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;

            writer.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    add((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    // A non-String key fails the cast and is reported as EncodingException naming
                    // the key and its class.
                    throw new EncodingException(String.format(
                            "Only String keys are currently supported in maps, " +
                                    "got %s of type %s instead.",
                            key, key.getClass()), e
                    );
                }
            }
            writer.endObject();

            return this;
        }

        // encode using the encoder provided
        ObjectEncoder<?> encoder = objectEncoders.get(value.getClass());
        // The lookup above matches the exact runtime class, so a subclass does not pick up an
        // encoder registered for its parent.
        if (encoder != null) {
            // Without inline the encoder's fields are wrapped in their own braces; with inline
            // they are added to the object the caller already opened.
            if (!inline) {
                writer.beginObject();
            }
            //noinspection unchecked
            ((ObjectEncoder<Object>) encoder).encode(value, this);
            if (!inline) {
                writer.endObject();
            }

            return this;
        }

        // encode using the value encoder provided
        ValueEncoder<?> valueEncoder = valueEncoders.get(value.getClass());
        // Value encoders write a bare value through this context's unkeyed add methods, with no
        // braces around it.
        if (valueEncoder != null) {
            //noinspection unchecked
            ((ValueEncoder<Object>) valueEncoder).encode(value, this);

            return this;
        }

        // Enums are written by name only when neither table holds an encoder for their class,
        // since both are checked first.
        if (value instanceof Enum<?>) {
            checkActive();
            writer.value(((Enum<?>) value).name());
            return this;
        }

        // fall back to whatever fallback encoder was chosen
        if (!inline) {
            writer.beginObject();
        }
        // The fallback gets the same brace handling as a registered object encoder.
        fallbackEncoder.encode(value, this);
        if (!inline) {
            writer.endObject();
        }

        return this;
    }
}
