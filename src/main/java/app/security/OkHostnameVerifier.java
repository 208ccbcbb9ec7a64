/*
 * Checks a host against the subject alternative names of an X.509 certificate. verify takes the
 * first peer certificate of an SSLSession and passes it to verifyHostname. Hosts matched by c_2.q
 * are compared with IP address entries, ignoring case. Other hosts are lowercased, both sides get
 * a trailing dot, and they are compared with DNS entries, where a single leftmost wildcard label
 * is allowed. getSubjectAltNames pulls the entries of one type, and allSubjectAltNames joins IP
 * entries and then DNS entries.
 */
package app.security;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import nb.c_2;

public final class OkHostnameVerifier implements HostnameVerifier {
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    public boolean verify(String host, SSLSession session) {
        try {
            // Only the first peer certificate is checked; any SSLException, including
            // SSLPeerUnverifiedException for an unverified peer, yields false.
            return verifyHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyHostname(String host, X509Certificate certificate) {
        // When c_2.q matches the whole host, only type 7 entries are tried, and a miss returns
        // false without looking at DNS names.
        if (c_2.q.matcher(host).matches()) {
            List<String> allIpAddresses = getSubjectAltNames(certificate, 7);
            for (int i = 0; i < allIpAddresses.size(); i++) {
                if (host.equalsIgnoreCase((String) allIpAddresses.get(i))) {
                    return true;
                }
            }
            return false;
        }
        // Locale.US makes lowercasing the same on every device, so it is unaffected by locale
        // rules such as the Turkish dotless i.
        String hostLowerCase = host.toLowerCase(Locale.US);
        for (String altName : getSubjectAltNames(certificate, 2)) {
            String hostname = hostLowerCase;
            String pattern = altName;
            // An empty name, a leading dot or a trailing double dot on either side makes this
            // entry unusable, so the loop moves on to the next entry rather than failing.
            if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
                continue;
            }
            // A trailing dot is added to both sides so that absolute and relative forms compare
            // equal: "a.com" and "a.com." both become "a.com.".
            if (!hostname.endsWith(".")) {
                hostname = hostname + '.';
            }
            if (!pattern.endsWith(".")) {
                pattern = pattern + '.';
            }
            String pattern2 = pattern.toLowerCase(Locale.US);
            // A pattern with no wildcard counts only on an exact match with the normalized host.
            if (!pattern2.contains("*")) {
                if (hostname.equals(pattern2)) {
                    return true;
                }
                continue;
            }
            // only a single leading wildcard label is accepted
            if (!pattern2.startsWith("*.") || pattern2.indexOf(42, 1) != -1 || hostname.length() < pattern2.length() || "*.".equals(pattern2)) {
                continue;
            }
            // Example: pattern "*.a.com." gives the suffix ".a.com.", and the host "b.a.com." ends
            // with it.
            String suffix = pattern2.substring(1);
            if (!hostname.endsWith(suffix)) {
                continue;
            }
            // This index is at least 1, because the length check above makes the host longer than
            // the suffix; the search that follows looks only at the part before the suffix, so the
            // wildcard covers a single label.
            int suffixStartIndexInHostname = hostname.length() - suffix.length();
            if (suffixStartIndexInHostname <= 0 || hostname.lastIndexOf(46, suffixStartIndexInHostname - 1) == -1) {
                return true;
            }
        }
        return false;
    }

    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        // IP entries come first, then DNS entries, and the list is sized for both up front.
        List<String> altIpaNames = getSubjectAltNames(certificate, 7);
        List<String> altDnsNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNames);
        return result;
    }

    // type 7 selects IP address entries, type 2 DNS name entries
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            // A certificate without the alternative-names extension gives null here, which is
            // returned as an empty list.
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object element : subjectAltNames) {
                // Each entry is a list whose first element is the Integer name type and whose
                // second is the value; entries with fewer than two elements are skipped.
                List<?> entry = (List) element;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null || altNameType.intValue() != type) {
                    continue;
                }
                String altName = (String) entry.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // An extension that cannot be parsed is treated the same as a missing one.
            return Collections.emptyList();
        }
    }
}
