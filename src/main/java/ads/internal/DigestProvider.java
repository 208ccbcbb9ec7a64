/*
 * Subclasses supply hash; getMd5Digest lazily fills one static MessageDigest for MD5 that all
 * instances share.
 */
package ads.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes hash values; shares one lazily created MD5 digest.
 */
public abstract class DigestProvider {
    /**
     * Stays null until getInstance succeeds once.
     */
    public static MessageDigest md5Digest = null;
    public Object lock = new Object();

    public abstract byte[] hash(String input);

    public final MessageDigest getMd5Digest() {
        synchronized (lock) {
            if (md5Digest != null) {
                return md5Digest;
            }
            // Once the digest is cached it is returned at once. If getInstance fails on both
            // attempts the result is null, so callers must handle null.
            int attempts = 0;
            do {
                if (attempts >= 2) {
                    return md5Digest;
                }
                try {
                    md5Digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                }
                attempts++;
            } while (true);
        }
    }
}
