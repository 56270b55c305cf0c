/*
 * Adds certificate pins to an OkHttp client builder from two comma-separated lists, one of host
 * names and one of pin hashes, both parsed once when the class loads. configure pairs hosts with
 * hashes and skips pinning when there are no hosts, no hashes, or counts that cannot be matched.
 * Otherwise each host gets its hash list in a CertificatePinner that is set on the builder.
 */
package com.alraro.support;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Configures certificate pinning for the HTTP client from comma-separated host and hash lists.
 */
public final class SslPinConfig {

    /**
     * INSTANCE is declared before the static block, so it already exists when that block calls
     * parseCsv on it.
     */
    public static final SslPinConfig INSTANCE = new SslPinConfig();

    private static final List<String> pinHosts;
    private static final List<String> pinHashes;

    private SslPinConfig() { }

    static {
        pinHosts = SslPinConfig.INSTANCE.parseCsv("");
        pinHashes = SslPinConfig.INSTANCE.parseCsv("");
    }

    private final List<String> parseCsv(String str) {
        // Splits on commas; the trimming and filtering that follow turn " a.com, ,b.com " into
        // ["a.com", "b.com"].
        Iterable parts = StringUtils.split(str != null ? str : "", new char[]{','}, false, 0, 6, null);

        Collection trimmed = new ArrayList(ListAccessors.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(StringUtils.trim(part).toString());
        }

        List result = new ArrayList();
        Iterator iterator = trimmed.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((String) item).length() > 0) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Adds pins for each configured host.
     * If no pins are configured, this method is a no-op.
     */
    public final void configure(OkHttpClient.Builder builder) {
        KtChecks.checkNotNullParameter(builder, "builder");

        List hosts = pinHosts;
        if (hosts.isEmpty()) {
            return;
        }
        List hashes = pinHashes;
        List pairs;
        if (!hashes.isEmpty()) {
            // A single hash is shared by every host: hosts [a, b] with hashes [h] give a→[h] and
            // b→[h].
            if (hashes.size() == 1) {
                pairs = new ArrayList(ListAccessors.collectionSizeOrDefault(hosts, 10));
                Iterator iterator = hosts.iterator();
                while (iterator.hasNext()) {
                    pairs.add(PairKt.to((String) iterator.next(), pinHashes));
                }
            } else if (hashes.size() == hosts.size()) {
                Collection hashLists = new ArrayList(ListAccessors.collectionSizeOrDefault(hashes, 10));
                Iterator iterator = hashes.iterator();
                while (iterator.hasNext()) {
                    hashLists.add(ListAccessors.listOf((String) iterator.next()));
                }
                pairs = ListAccessors.zip(hosts, hashLists);
            } else {
                // Any other mismatch, such as three hosts and two hashes, logs an error and leaves
                // the client unpinned.
                Log.e("SslPinningConfig", "SSL_PIN_HOSTS/SSL_PIN_HASHES 数量不匹配，pinning 禁用");
                pairs = ListAccessors.emptyList();
            }
        } else {
            pairs = ListAccessors.emptyList();
        }
        if (pairs.isEmpty()) {
            return;
        }

        CertificatePinner.Builder pinner = new CertificatePinner.Builder();
        for (Pair pair : (List<Pair>) pairs) {
            String host = (String) pair.component1();
            // Each host's hash list is turned into an array for CertificatePinner.Builder.add,
            // which takes its pins as varargs.
            String[] array = (String[]) ((List) pair.component2()).toArray(new String[0]);
            pinner.add(host, Arrays.copyOf(array, array.length));
        }

        builder.certificatePinner(pinner.build());
    }
}
