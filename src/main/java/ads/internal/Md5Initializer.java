/*
 * When run, it stores a new MD5 MessageDigest in b0_2.b and then counts down b0_2.e_4. If MD5 is
 * unavailable, b0_2.b keeps its earlier value. The constructor argument is not kept.
 */
package ads.internal;

import com.google.android.gms.internal.ads.b0_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.AdLogger;

public final class Md5Initializer implements Runnable {
    public Md5Initializer(AdLogger exceptionLogger) {
    }

    @Override
    public final void run() {
        try {
            b0_2.b = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        } finally {
            // Release waiters whether or not the digest could be created.
            b0_2.e_4.countDown();
        }
    }
}
