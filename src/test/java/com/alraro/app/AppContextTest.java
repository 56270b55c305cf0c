/*
 * Checks two start-up effects on the Robolectric application that AppTestRunner builds. The first
 * test compares ApiConfig's balance signature with a SHA-256 hex digest computed here. The second
 * shows that the stored imei is a UUID made only once, and that the stored language decides the
 * request language ApiClient uses after each onCreate. The language is read from ApiClient's
 * private field by reflection.
 */
package com.alraro.app;

import static org.junit.Assert.assertEquals;

import com.alraro.support.ApiClient;
import com.alraro.support.ApiConfig;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.UUID;


@RunWith(AppTestRunner.class)
public class AppContextTest {

    @Test
    public void startUpFetchesTheSecurityConfigThroughTheSignedClient() throws Exception {
        // keys of stubs/backend/seed.json: the balance sign is SHA-256(sign_salt|sync_api_key|uid|timestamp)
        StringBuilder expected = new StringBuilder();
        // Digests the four values joined by "|", then hex-encodes each byte as two lowercase
        // digits. A 32-byte SHA-256 gives 64 characters. %02x treats a Byte as unsigned, so -1
        // becomes "ff".
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("alraro-dev-sign-salt|alraro-dev-sync-key|10001|1700000000".getBytes("UTF-8"));
        for (byte b : digest) {
            expected.append(String.format("%02x", b));
        }
        // The signer matches only after start-up has loaded its config, so the test polls first.
        // The assertEquals after it repeats the comparison so that a failure shows both strings.
        AppTestRunner.waitUntil(
                () -> expected.toString().equals(ApiConfig.instance.signBalance("10001", "1700000000")));
        assertEquals(expected.toString(), ApiConfig.instance.signBalance("10001", "1700000000"));
    }

    @Test
    public void imeiIsMadeOnceAndTheStoredLanguagePicksTheRequestLanguage() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        String imei = CacheManager2.getInstance().getString("imei");
        // Round-tripping through UUID.fromString passes only a canonical UUID string. A malformed
        // value throws, and a non-canonical one comes back different.
        assertEquals(imei, UUID.fromString(imei).toString());
        assertEquals("zh", language());

        // en_tw maps to "en" and zh_tw to "tw". Since onCreate is re-run, the language is read at
        // each start-up, while the imei already stored is kept, not made again.
        CacheManager2.getInstance().putString("language", "en_tw");
        app.onCreate();
        assertEquals(imei, CacheManager2.getInstance().getString("imei"));
        assertEquals("en", language());

        CacheManager2.getInstance().putString("language", "zh_tw");
        app.onCreate();
        assertEquals("tw", language());
    }

    /**
     * ApiClient exposes no getter for the language, so the field is opened with setAccessible and
     * read from the singleton.
     */
    private static String language() throws Exception {
        Field field = ApiClient.class.getDeclaredField("language");
        field.setAccessible(true);
        return (String) field.get(ApiClient.getInstance());
    }
}
