/*
 * Builds a request signature by HMAC-SHA256 over the bet parameters. buildSignature collects the
 * eight required fields as key-value pairs, adds request_id only when it is non-empty, sorts the
 * entries by key, and joins them as key=value with ampersands. The secret keys the MAC over that
 * UTF-8 string, and the digest becomes a lowercase hex string. The static sign forwards to the
 * shared singleton.
 */
package com.alraro.support;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class SignatureSigner {
    public static final SignatureSigner INSTANCE = new SignatureSigner();

    private SignatureSigner() {
    }

    private String sign(String message, String secret)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // Each call builds its own Mac, so callers share no MAC state.
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(Encodings.UTF_8), "HmacSHA256");
        mac.init(keySpec);
        byte[] bytes = mac.doFinal(message.getBytes(Encodings.UTF_8));
        Intrinsics.checkNotNull(bytes);
        // Concatenates two hex digits per byte with no separator, so a 32-byte digest gives a
        // 64-character string.
        return BaseListAccessors.joinToString(bytes, "", null, null, 0, null, value -> byteToHex((Byte) value), 30, null);
    }

    private static final CharSequence byteToHex(byte value) {
        // %02x formats a Byte as unsigned and padded, so -1 gives "ff" and 10 gives "0a".
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }

    /**
     * Turns an entry into "key=value"; both key and value are cast to String.
     */
    private static final CharSequence entryToPair(Map.Entry entry) {
        Intrinsics.checkNotNullParameter(entry, "<destruct>");
        return (String) entry.getKey() + "=" + ((String) entry.getValue());
    }

    public final String buildSignature(String apiSecret, String uid, String gameCode, String playType, String beishu,
            String money, String value, String issue, String timestamp, String requestId)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // requestId gets no check here because it is optional.
        Intrinsics.checkNotNullParameter(apiSecret, "apiSecret");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(gameCode, "gameCode");
        Intrinsics.checkNotNullParameter(playType, "playType");
        Intrinsics.checkNotNullParameter(beishu, "beishu");
        Intrinsics.checkNotNullParameter(money, "money");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(issue, "issue");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Pair[] pairs = new Pair[8];
        Pair uidPair = PairKt.to("uid", uid);
        Pair gameCodePair = PairKt.to("game_code", gameCode);
        Pair playTypePair = PairKt.to("play_type", playType);
        Pair beishuPair = PairKt.to("beishu", beishu);
        Pair moneyPair = PairKt.to("money", money);
        Pair valuePair = PairKt.to("value", value);
        Pair issuePair = PairKt.to("issue", issue);
        Pair timestampPair = PairKt.to("timestamp", timestamp);
        pairs[0] = uidPair;
        pairs[1] = gameCodePair;
        pairs[2] = playTypePair;
        pairs[3] = beishuPair;
        pairs[4] = moneyPair;
        pairs[5] = valuePair;
        pairs[6] = issuePair;
        pairs[7] = timestampPair;
        Map params = MapDefaults.mapOf(pairs);
        // A null or empty requestId leaves the key out of the signed string entirely, not as an
        // empty value.
        if (requestId != null && requestId.length() != 0) {
            params.put("request_id", requestId);
        }
        // After sorting, the order is beishu, game_code, issue, money, play_type, request_id,
        // timestamp, uid, value, giving for example "beishu=2&game_code=g&...&value=v"; the server
        // must sign in the same order for values to match.
        String paramString = ListAccessors.joinToString(ListAccessors.sortedWith(params.entrySet(), new ParamKeyComparator()), "&", null, null, 0, null, element -> entryToPair((Map.Entry) element), 30, null);
        return sign(paramString, apiSecret);
    }

    /** The bet callers' static form of buildSignature. */
    public static String sign(String apiSecret, String uid, String gameCode, String playType, String beishu,
            String money, String value, String issue, String timestamp, String requestId)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        return INSTANCE.buildSignature(apiSecret, uid, gameCode, playType, beishu, money, value, issue, timestamp, requestId);
    }
}
