/*
 * Asks image header parsers in list order for an image's orientation or type and returns the first
 * known answer. Both methods share one scheme: make sure the stream supports mark and reset, mark
 * it, let a parser read, then reset so the next parser starts from the same position. A null
 * stream, an empty list or no parser with an answer gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream toOrient, ArrayPool byteArrayPool) throws IOException {
        InputStream is;
        if (toOrient == null) {
            return -1;
        }
        // Streams without mark support are wrapped in a buffered stream backed by the array pool
        // so that reset works.
        if (toOrient.markSupported()) {
            is = toOrient;
        } else {
            is = new RecyclableBufferedInputStream(toOrient, byteArrayPool);
        }
        // Each parser reads from the start of the stream.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                // -1 means this parser could not tell; with parser A returning -1 and parser B
                // returning 6, the result is 6.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // The reset sits in finally, so it runs whether the parser answers, finds nothing
                // or throws; an exception still reaches the caller afterwards.
                is.reset();
            }
        }
        return -1;
    }

    /**
     * Same scheme as getOrientation, but returns the first type that is not UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream toOrient, ArrayPool byteArrayPool) throws IOException {
        InputStream is;
        if (toOrient == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (toOrient.markSupported()) {
            is = toOrient;
        } else {
            is = new RecyclableBufferedInputStream(toOrient, byteArrayPool);
        }
        // The mark holds for 5242880 bytes; under the InputStream contract, reset may fail if a
        // parser reads further.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
