/*
 * Rebuilds a certificate chain from its first element. Each step appends either the certificate
 * that trustRootIndex returns for the current tail or, if it returns none, a remaining input
 * certificate whose signature verifies the tail. The walk returns once an index result is
 * self-signed, or once no leftover signs the tail after an earlier index hit. It throws
 * SSLPeerUnverifiedException if the index never matched or if nine steps pass.
 */
package app.security;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import m.c_2;
import app.security.d_2;

public final class BasicCertificateChainCleaner extends c_2 {
    public final d_2 trustRootIndex;

    public BasicCertificateChainCleaner(d_2 trustRootIndex) {
        super(1);
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> a(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The copy into a deque lets used signers be removed, so each input certificate is
        // appended at most once and the caller's list stays untouched.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The first certificate always heads the result; an empty chain makes removeFirst throw
        // NoSuchElementException.
        result.add((Certificate) queue.removeFirst());
        boolean signedByKnownRoot = false;
        // follow at most nine signers before giving up
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.trustRootIndex.a(toVerify);
            if (trustedCert != null) {
                // The append is skipped only when the result is still just the first certificate
                // and it equals the index result, so that certificate is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // Example: leaf L, and the index returns R, whose issuer equals its own subject
                // and whose self-signature verifies, so [L, R] is returned at once.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }
                // A non-self-signed index result remains the tail, and the next iteration
                // continues the lookup from it.
                signedByKnownRoot = true;
            } else {
                Iterator<Certificate> i = queue.iterator();
                while (true) {
                    if (!i.hasNext()) {
                        // Running out of candidates is an error only if the index never matched;
                        // after a match, the partial chain is returned as is.
                        if (!signedByKnownRoot) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        return result;
                    }
                    X509Certificate signingCert = (X509Certificate) i.next();
                    if (verifySignature(toVerify, signingCert)) {
                        // Removing the used signer stops it from matching again, and break
                        // restarts the outer loop on the new tail.
                        i.remove();
                        result.add(signingCert);
                        break;
                    }
                }
            }
        }
        // Reached only after nine iterations that did not return, however long the input was.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    public final boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // The cheap issuer-to-subject name check runs before public-key verification; any
        // GeneralSecurityException, such as a bad signature, counts as not signed.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Two cleaners are equal exactly when their trustRootIndex objects are equal, which matches
     * hashCode.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BasicCertificateChainCleaner) || !((BasicCertificateChainCleaner) other).trustRootIndex.equals(this.trustRootIndex)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
