/*
 * Fallback object encoder that rejects every value, so unregistered types fail instead of being
 * written.
 */
package json.encode;

import app.prefs.EncodingException;
import app.prefs.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {

    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public void encode(Object value, ObjectEncoderContext target) {
        // The message uses the canonical class name, which is null for anonymous and local
        // classes.
        throw new EncodingException(
                "Couldn't find encoder for type " + value.getClass().getCanonicalName()
        );
    }
}
