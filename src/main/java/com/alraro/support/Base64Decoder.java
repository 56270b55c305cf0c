/*
 * Decodes standard Base64 text into bytes, returning null for any input it rejects. decode first
 * compacts away spaces, tabs and line breaks in place. It then requires the remaining length to be
 * a multiple of four and turns each four-character group into three bytes through DECODE_TABLE.
 * Every group but the last must hold four alphabet characters. The last may end with one or two
 * '=' signs, and then the unused low bits of its final data character must be zero.
 */
package com.alraro.support;

/**
 * Base64 解码类。
 */
public abstract class Base64Decoder {
    // 解码表将一个 ASCII 码转换成 Base64 索引，无效字符为 -1。
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final char[] ENCODE_TABLE = new char[64];

    static {
        // 初始化为无效值
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        // 将 ASCII 码转换成索引
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // 将索引映射到 ASCII 码
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++)
            ENCODE_TABLE[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++)
            ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 将 Base64 字符串解码为二进制数组。
     *
     * @param encoded Base64 字符串。
     * @return 一个二进制数组；输入无效时返回 null。
     */
    public static byte[] decode(String encoded) {
        if (encoded == null)
            return null;
        char[] base64Data = encoded.toCharArray();
        // 去掉空白字符。
        int len = removeWhiteSpace(base64Data);
        // 长度必须是 4 的倍数。
        if (len % 4 != 0)
            return null;
        int numberQuadruple = len / 4;
        // Empty or all-whitespace input yields an empty array rather than null.
        if (numberQuadruple == 0)
            return new byte[0];
        // Sized for full groups; padded endings are copied into a shorter array below.
        byte decodedData[] = new byte[numberQuadruple * 3];
        byte b0, b1, b2, b3;
        int i = 0;
        int j = 0;
        // 前 (n-1) 组
        for (; i < numberQuadruple - 1; i++) {
            char c0 = base64Data[j++];
            char c1 = base64Data[j++];
            char c2 = base64Data[j++];
            char c3 = base64Data[j++];
            if (!isValidBase64Char(c0) || !isValidBase64Char(c1) || !isValidBase64Char(c2) || !isValidBase64Char(c3))
                // 含有非 Base64 字符。
                return null;
            b0 = DECODE_TABLE[c0];
            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            // Six-bit indices are packed into bytes, and the cast keeps the low 8 bits: indices 1,
            // 2, 3 and 4 give 4, 32 and 196, and 196 is stored as -60.
            decodedData[i * 3 + 0] = (byte) (b0 << 2 | b1 >> 4);
            decodedData[i * 3 + 1] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
            decodedData[i * 3 + 2] = (byte) (b2 << 6 | b3);
        }
        // 最后一组，可能带有填充。
        int index = i * 3;
        char c0 = base64Data[j++];
        char c1 = base64Data[j++];
        char c2 = base64Data[j++];
        char c3 = base64Data[j++];
        // The first two characters of the last group must be alphabet characters; padding is
        // accepted only in the third and fourth places.
        if (!isValidBase64Char(c0) || !isValidBase64Char(c1))
            return null;
        b0 = DECODE_TABLE[c0];
        b1 = DECODE_TABLE[c1];
        if (!isValidBase64Char(c2) || !isValidBase64Char(c3)) {
            // Any other mix, such as '=' followed by a non-padding character, falls through to the
            // final else and returns null.
            if (isPadding(c2) && isPadding(c3)) {
                // 两个填充字符表示只剩 8 位，b1 的低 4 位必须为零。
                if ((b1 & 0xf) != 0)
                    return null;
                // Example: two full groups plus one doubly padded group give index 6 and a 7-byte
                // result.
                byte tmp[] = new byte[index + 1];
                System.arraycopy(decodedData, 0, tmp, 0, index);
                tmp[index] = (byte) (b0 << 2 | b1 >> 4);
                return tmp;
            } else if (!isPadding(c2) && isPadding(c3)) { // 一个填充字符表示剩 16 位。
                // Here c2 is not '=' but may still be outside the alphabet, for example '*'.
                if (!isValidBase64Char(c2))
                    return null;
                b2 = DECODE_TABLE[c2];
                // b2 的低 2 位必须为零。
                if ((b2 & 3) != 0)
                    return null;
                byte tmp[] = new byte[index + 2];
                System.arraycopy(decodedData, 0, tmp, 0, index);
                tmp[index++] = (byte) (b0 << 2 | b1 >> 4);
                tmp[index] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2 & 0xf));
                return tmp;
            } else // 内容损坏。
                return null;
        }
        b2 = DECODE_TABLE[c2];
        b3 = DECODE_TABLE[c3];
        // 4 个有效字符解码为 3 个字节。
        decodedData[index++] = (byte) (b0 << 2 | b1 >> 4);
        decodedData[index++] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
        decodedData[index++] = (byte) (b2 << 6 | b3);
        return decodedData;
    }

    private static boolean isValidBase64Char(char c) {
        // The c < 128 test comes first, so characters beyond ASCII never index past the 128-entry
        // table.
        return (c < 128) && (DECODE_TABLE[c] != -1);
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Shifts the kept characters to the front of the same array and returns how many there are;
     * characters past that count are stale.
     */
    private static int removeWhiteSpace(char[] base64Data) {
        if (base64Data == null)
            return 0;
        int newSize = 0;
        for (char datum : base64Data) {
            if (datum != ' ' && datum != '\r' && datum != '\n' && datum != '\t') {
                base64Data[newSize++] = datum;
            }
        }
        return newSize;
    }
}
