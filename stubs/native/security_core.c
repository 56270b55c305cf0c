/*
 * security_core.c - STAND-IN for libsecurity_core.so, written for this build.
 *
 * The app's real native library (libsecurity_core.so) is missing from the sources, so this file
 * provides a plain-C replacement that the build compiles with gcc for the machine it runs on
 * (Linux, arm64 or x86_64). The JVM loads it through System.loadLibrary("security_core") for the
 * Kotlin object com.alraro.common.nativebridge.SecurityNative. It depends only on libc and the JNI
 * headers: no OpenSSL and no other library. SHA-256 (FIPS 180-4) and HMAC (RFC 2104) are
 * implemented below.
 *
 * The native methods are instance methods of the Kotlin object, so each function takes
 * (JNIEnv *env, jobject thiz, ...):
 *
 *   aliveCheckNative()J
 *       Returns 5855623254202602834, the ALIVE_MAGIC that SecurityNative.enforceAlive() compares
 *       the result with.
 *
 *   nativeConsumeRecentTamperKill(Landroid/content/Context;)Z
 *       Consumes the tamper-kill marker, the file "tamper_kill.marker" in the app's files
 *       directory (context.getFilesDir().getAbsolutePath(), called through JNI). If the file exists,
 *       it reads the content (decimal epoch milliseconds written when a tamper kill happened,
 *       optionally surrounded by whitespace) and deletes the file. It returns true only when this
 *       call removed the file and that time is within the last 60 seconds (0 <= now - t <= 60000
 *       ms, wall clock). A missing file, unreadable or malformed content, an older or future time,
 *       or any JNI failure gives false. On a JNI failure the pending exception is cleared first.
 *       This library never writes the marker, because this stand-in never kills the process.
 *
 *   getDynamicSignNative(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;)Ljava/lang/String;
 *       (path, timestamp, nonce, body). Returns the lowercase hex of HMAC-SHA256. The key is the
 *       UTF-8 bytes of the static salt below. The message is the UTF-8 bytes of
 *           path + "\n" + timestamp (decimal, as Long.toString) + "\n" + nonce + "\n" + body
 *       The caller already passes body as the hex SHA-256 of the request body. Strings are
 *       converted with String.getBytes("UTF-8") through JNI, not GetStringUTFChars (modified
 *       UTF-8), so non-ASCII paths, including characters outside the BMP, are signed as real UTF-8.
 *       A null argument throws NullPointerException, which the Kotlin wrapper turns into null.
 *
 *   getStaticSaltNative()Ljava/lang/String;
 *       Returns the static salt: the value of the environment variable SECURITY_CORE_SALT when it
 *       is set and non-empty (read as UTF-8), otherwise the compiled-in default
 *       "alraro-dev-static-salt". The backend stand-in of this build uses the same default,
 *       taken from its own data file. Change both together.
 *
 *   initSecurityCheckNative(Landroid/content/Context;)V
 *       The real library's device checks (root, debugger, hooking frameworks) need a real phone.
 *       Here it is a plain stand-in. It only records in a static flag that it ran. It never kills
 *       the process and writes no marker.
 *
 *   nativeSubstitutionDecrypt(Ljava/lang/String;)Ljava/lang/String;
 *       Deliberately NOT a working decoder. It hands the input string back unchanged.
 *
 * Build, from the directory holding this file:
 *   JDK=$(dirname $(dirname $(readlink -f $(which javac))))
 *   gcc -shared -fPIC -O2 -I$JDK/include -I$JDK/include/linux -o libsecurity_core.so security_core.c
 */

#define _POSIX_C_SOURCE 200809L

#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <stddef.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#ifndef O_CLOEXEC
#define O_CLOEXEC 0
#endif

#define ALIVE_MAGIC ((jlong)5855623254202602834LL)
#define SALT_ENV_NAME "SECURITY_CORE_SALT"
#define DEFAULT_STATIC_SALT "alraro-dev-static-salt"
#define TAMPER_MARKER_NAME "tamper_kill.marker"
#define TAMPER_RECENT_WINDOW_MS 60000LL
/* Longer than any decimal epoch-millisecond value with some whitespace. A larger file is malformed. */
#define TAMPER_MARKER_MAX_BYTES 64

/* Set by initSecurityCheckNative, and nothing else uses it. It only records that the stand-in check ran. */
static volatile int g_security_check_ran = 0;

/* ------------------------------------------------------------------------------------------ */
/* SHA-256 (FIPS 180-4)                                                                        */
/* ------------------------------------------------------------------------------------------ */

#define SHA256_BLOCK_SIZE 64
#define SHA256_DIGEST_SIZE 32

typedef struct {
    uint32_t state[8];
    uint64_t total_len;                 /* message bytes hashed so far */
    uint8_t block[SHA256_BLOCK_SIZE];   /* pending, not yet compressed bytes */
    size_t block_len;
} sha256_ctx;

static const uint32_t SHA256_K[64] = {
    0x428a2f98u, 0x71374491u, 0xb5c0fbcfu, 0xe9b5dba5u, 0x3956c25bu, 0x59f111f1u, 0x923f82a4u, 0xab1c5ed5u,
    0xd807aa98u, 0x12835b01u, 0x243185beu, 0x550c7dc3u, 0x72be5d74u, 0x80deb1feu, 0x9bdc06a7u, 0xc19bf174u,
    0xe49b69c1u, 0xefbe4786u, 0x0fc19dc6u, 0x240ca1ccu, 0x2de92c6fu, 0x4a7484aau, 0x5cb0a9dcu, 0x76f988dau,
    0x983e5152u, 0xa831c66du, 0xb00327c8u, 0xbf597fc7u, 0xc6e00bf3u, 0xd5a79147u, 0x06ca6351u, 0x14292967u,
    0x27b70a85u, 0x2e1b2138u, 0x4d2c6dfcu, 0x53380d13u, 0x650a7354u, 0x766a0abbu, 0x81c2c92eu, 0x92722c85u,
    0xa2bfe8a1u, 0xa81a664bu, 0xc24b8b70u, 0xc76c51a3u, 0xd192e819u, 0xd6990624u, 0xf40e3585u, 0x106aa070u,
    0x19a4c116u, 0x1e376c08u, 0x2748774cu, 0x34b0bcb5u, 0x391c0cb3u, 0x4ed8aa4au, 0x5b9cca4fu, 0x682e6ff3u,
    0x748f82eeu, 0x78a5636fu, 0x84c87814u, 0x8cc70208u, 0x90befffau, 0xa4506cebu, 0xbef9a3f7u, 0xc67178f2u
};

static uint32_t rotr32(uint32_t x, unsigned n) {
    return (x >> n) | (x << (32u - n));
}

static void sha256_compress(uint32_t state[8], const uint8_t block[SHA256_BLOCK_SIZE]) {
    uint32_t w[64];
    uint32_t a, b, c, d, e, f, g, h;
    int i;

    for (i = 0; i < 16; i++) {
        w[i] = ((uint32_t)block[4 * i] << 24) | ((uint32_t)block[4 * i + 1] << 16) |
               ((uint32_t)block[4 * i + 2] << 8) | (uint32_t)block[4 * i + 3];
    }
    for (i = 16; i < 64; i++) {
        uint32_t s0 = rotr32(w[i - 15], 7) ^ rotr32(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = rotr32(w[i - 2], 17) ^ rotr32(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }

    a = state[0]; b = state[1]; c = state[2]; d = state[3];
    e = state[4]; f = state[5]; g = state[6]; h = state[7];

    for (i = 0; i < 64; i++) {
        uint32_t big_s1 = rotr32(e, 6) ^ rotr32(e, 11) ^ rotr32(e, 25);
        uint32_t ch = (e & f) ^ (~e & g);
        uint32_t t1 = h + big_s1 + ch + SHA256_K[i] + w[i];
        uint32_t big_s0 = rotr32(a, 2) ^ rotr32(a, 13) ^ rotr32(a, 22);
        uint32_t maj = (a & b) ^ (a & c) ^ (b & c);
        uint32_t t2 = big_s0 + maj;
        h = g; g = f; f = e; e = d + t1;
        d = c; c = b; b = a; a = t1 + t2;
    }

    state[0] += a; state[1] += b; state[2] += c; state[3] += d;
    state[4] += e; state[5] += f; state[6] += g; state[7] += h;
}

static void sha256_init(sha256_ctx *ctx) {
    ctx->state[0] = 0x6a09e667u; ctx->state[1] = 0xbb67ae85u;
    ctx->state[2] = 0x3c6ef372u; ctx->state[3] = 0xa54ff53au;
    ctx->state[4] = 0x510e527fu; ctx->state[5] = 0x9b05688cu;
    ctx->state[6] = 0x1f83d9abu; ctx->state[7] = 0x5be0cd19u;
    ctx->total_len = 0;
    ctx->block_len = 0;
}

static void sha256_update(sha256_ctx *ctx, const void *data, size_t len) {
    const uint8_t *p = (const uint8_t *)data;

    ctx->total_len += (uint64_t)len;
    while (len > 0) {
        if (ctx->block_len == 0 && len >= SHA256_BLOCK_SIZE) {
            sha256_compress(ctx->state, p);
            p += SHA256_BLOCK_SIZE;
            len -= SHA256_BLOCK_SIZE;
        } else {
            size_t take = SHA256_BLOCK_SIZE - ctx->block_len;
            if (take > len) {
                take = len;
            }
            memcpy(ctx->block + ctx->block_len, p, take);
            ctx->block_len += take;
            p += take;
            len -= take;
            if (ctx->block_len == SHA256_BLOCK_SIZE) {
                sha256_compress(ctx->state, ctx->block);
                ctx->block_len = 0;
            }
        }
    }
}

static void sha256_final(sha256_ctx *ctx, uint8_t out[SHA256_DIGEST_SIZE]) {
    uint64_t bit_len = ctx->total_len * 8u;
    int i;

    /* Padding: one 0x80 byte, zeros up to 56 mod 64, then the bit length as 64-bit big-endian. */
    ctx->block[ctx->block_len++] = 0x80;
    if (ctx->block_len > 56) {
        memset(ctx->block + ctx->block_len, 0, SHA256_BLOCK_SIZE - ctx->block_len);
        sha256_compress(ctx->state, ctx->block);
        ctx->block_len = 0;
    }
    memset(ctx->block + ctx->block_len, 0, 56 - ctx->block_len);
    for (i = 0; i < 8; i++) {
        ctx->block[56 + i] = (uint8_t)(bit_len >> (56 - 8 * i));
    }
    sha256_compress(ctx->state, ctx->block);

    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t)(ctx->state[i] >> 24);
        out[4 * i + 1] = (uint8_t)(ctx->state[i] >> 16);
        out[4 * i + 2] = (uint8_t)(ctx->state[i] >> 8);
        out[4 * i + 3] = (uint8_t)ctx->state[i];
    }
    memset(ctx, 0, sizeof(*ctx));
}

/* ------------------------------------------------------------------------------------------ */
/* HMAC-SHA256 (RFC 2104)                                                                      */
/* ------------------------------------------------------------------------------------------ */

typedef struct {
    sha256_ctx inner;   /* H(K ^ ipad || message ...) */
    sha256_ctx outer;   /* H(K ^ opad || inner digest) */
} hmac_sha256_ctx;

static void hmac_sha256_init(hmac_sha256_ctx *ctx, const uint8_t *key, size_t key_len) {
    uint8_t k[SHA256_BLOCK_SIZE];
    uint8_t pad[SHA256_BLOCK_SIZE];
    size_t i;

    memset(k, 0, sizeof(k));
    if (key_len > SHA256_BLOCK_SIZE) {
        /* A key longer than the block size is replaced by its digest. */
        sha256_ctx kc;
        sha256_init(&kc);
        sha256_update(&kc, key, key_len);
        sha256_final(&kc, k);
    } else if (key_len > 0) {
        memcpy(k, key, key_len);
    }

    for (i = 0; i < SHA256_BLOCK_SIZE; i++) {
        pad[i] = (uint8_t)(k[i] ^ 0x36u);
    }
    sha256_init(&ctx->inner);
    sha256_update(&ctx->inner, pad, sizeof(pad));

    for (i = 0; i < SHA256_BLOCK_SIZE; i++) {
        pad[i] = (uint8_t)(k[i] ^ 0x5cu);
    }
    sha256_init(&ctx->outer);
    sha256_update(&ctx->outer, pad, sizeof(pad));

    memset(k, 0, sizeof(k));
    memset(pad, 0, sizeof(pad));
}

static void hmac_sha256_update(hmac_sha256_ctx *ctx, const void *data, size_t len) {
    sha256_update(&ctx->inner, data, len);
}

static void hmac_sha256_final(hmac_sha256_ctx *ctx, uint8_t out[SHA256_DIGEST_SIZE]) {
    uint8_t inner_digest[SHA256_DIGEST_SIZE];

    sha256_final(&ctx->inner, inner_digest);
    sha256_update(&ctx->outer, inner_digest, sizeof(inner_digest));
    sha256_final(&ctx->outer, out);
    memset(inner_digest, 0, sizeof(inner_digest));
}

static void to_lower_hex(const uint8_t *data, size_t len, char *out /* 2 * len + 1 */) {
    static const char digits[] = "0123456789abcdef";
    size_t i;

    for (i = 0; i < len; i++) {
        out[2 * i] = digits[data[i] >> 4];
        out[2 * i + 1] = digits[data[i] & 0x0f];
    }
    out[2 * len] = '\0';
}

/* ------------------------------------------------------------------------------------------ */
/* Static salt                                                                                 */
/* ------------------------------------------------------------------------------------------ */

static const char *static_salt(void) {
    const char *value = getenv(SALT_ENV_NAME);

    if (value != NULL && value[0] != '\0') {
        return value;
    }
    return DEFAULT_STATIC_SALT;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI helpers                                                                                 */
/* ------------------------------------------------------------------------------------------ */

static void throw_by_name(JNIEnv *env, const char *class_name, const char *message) {
    jclass cls;

    if ((*env)->ExceptionCheck(env)) {
        return; /* keep the exception that is already pending */
    }
    cls = (*env)->FindClass(env, class_name);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
        (*env)->DeleteLocalRef(env, cls);
    }
}

static void delete_local(JNIEnv *env, jobject ref) {
    if (ref != NULL) {
        (*env)->DeleteLocalRef(env, ref);
    }
}

/*
 * Returns the bytes of s.getBytes("UTF-8") in a malloc'd buffer with one extra NUL byte after them
 * (not counted in *out_len). On failure it returns NULL with a Java exception pending.
 */
static char *jstring_to_utf8(JNIEnv *env, jstring s, size_t *out_len) {
    jclass string_class = NULL;
    jstring charset = NULL;
    jbyteArray bytes = NULL;
    jmethodID get_bytes;
    jsize len;
    char *buf = NULL;

    *out_len = 0;
    if (s == NULL) {
        throw_by_name(env, "java/lang/NullPointerException", "security_core: null string argument");
        return NULL;
    }

    string_class = (*env)->FindClass(env, "java/lang/String");
    if (string_class == NULL) {
        goto done;
    }
    get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    if (get_bytes == NULL) {
        goto done;
    }
    charset = (*env)->NewStringUTF(env, "UTF-8");
    if (charset == NULL) {
        goto done;
    }
    bytes = (jbyteArray)(*env)->CallObjectMethod(env, s, get_bytes, charset);
    if ((*env)->ExceptionCheck(env)) {
        goto done;
    }
    if (bytes == NULL) {
        throw_by_name(env, "java/lang/IllegalStateException", "security_core: getBytes returned null");
        goto done;
    }

    len = (*env)->GetArrayLength(env, bytes);
    buf = (char *)malloc((size_t)len + 1u);
    if (buf == NULL) {
        throw_by_name(env, "java/lang/OutOfMemoryError", "security_core: out of native memory");
        goto done;
    }
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *)buf);
    if ((*env)->ExceptionCheck(env)) {
        free(buf);
        buf = NULL;
        goto done;
    }
    buf[len] = '\0';
    *out_len = (size_t)len;

done:
    delete_local(env, bytes);
    delete_local(env, charset);
    delete_local(env, string_class);
    return buf;
}

/* Returns new String(data[0..len), "UTF-8"), or NULL with a Java exception pending. */
static jstring utf8_to_jstring(JNIEnv *env, const char *data, size_t len) {
    jclass string_class = NULL;
    jstring charset = NULL;
    jbyteArray bytes = NULL;
    jstring result = NULL;
    jmethodID ctor;

    if (len > (size_t)INT32_MAX) {
        throw_by_name(env, "java/lang/OutOfMemoryError", "security_core: string too long");
        return NULL;
    }
    string_class = (*env)->FindClass(env, "java/lang/String");
    if (string_class == NULL) {
        goto done;
    }
    ctor = (*env)->GetMethodID(env, string_class, "<init>", "([BLjava/lang/String;)V");
    if (ctor == NULL) {
        goto done;
    }
    bytes = (*env)->NewByteArray(env, (jsize)len);
    if (bytes == NULL) {
        goto done;
    }
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize)len, (const jbyte *)data);
    if ((*env)->ExceptionCheck(env)) {
        goto done;
    }
    charset = (*env)->NewStringUTF(env, "UTF-8");
    if (charset == NULL) {
        goto done;
    }
    result = (jstring)(*env)->NewObject(env, string_class, ctor, bytes, charset);
    if ((*env)->ExceptionCheck(env)) {
        delete_local(env, result);
        result = NULL;
    }

done:
    delete_local(env, charset);
    delete_local(env, bytes);
    delete_local(env, string_class);
    return result;
}

/*
 * Returns context.getFilesDir().getAbsolutePath() as malloc'd UTF-8 (NUL-terminated), or NULL.
 * On NULL a Java exception may be pending.
 */
static char *files_dir_path(JNIEnv *env, jobject context) {
    jclass context_class = NULL;
    jclass file_class = NULL;
    jobject files_dir = NULL;
    jstring path = NULL;
    jmethodID mid;
    char *result = NULL;
    size_t len = 0;

    if (context == NULL) {
        return NULL;
    }
    context_class = (*env)->GetObjectClass(env, context);
    if (context_class == NULL) {
        goto done;
    }
    mid = (*env)->GetMethodID(env, context_class, "getFilesDir", "()Ljava/io/File;");
    if (mid == NULL) {
        goto done;
    }
    files_dir = (*env)->CallObjectMethod(env, context, mid);
    if ((*env)->ExceptionCheck(env) || files_dir == NULL) {
        goto done;
    }
    file_class = (*env)->GetObjectClass(env, files_dir);
    if (file_class == NULL) {
        goto done;
    }
    mid = (*env)->GetMethodID(env, file_class, "getAbsolutePath", "()Ljava/lang/String;");
    if (mid == NULL) {
        goto done;
    }
    path = (jstring)(*env)->CallObjectMethod(env, files_dir, mid);
    if ((*env)->ExceptionCheck(env) || path == NULL) {
        goto done;
    }
    result = jstring_to_utf8(env, path, &len);
    if (result != NULL && (len == 0 || memchr(result, '\0', len) != NULL)) {
        free(result); /* empty path or embedded NUL: unusable as a file name */
        result = NULL;
    }

done:
    delete_local(env, path);
    delete_local(env, file_class);
    delete_local(env, files_dir);
    delete_local(env, context_class);
    return result;
}

/* ------------------------------------------------------------------------------------------ */
/* Tamper-kill marker                                                                          */
/* ------------------------------------------------------------------------------------------ */

static int64_t now_epoch_ms(void) {
    struct timespec ts;

    if (clock_gettime(CLOCK_REALTIME, &ts) != 0) {
        return (int64_t)time(NULL) * 1000;
    }
    return (int64_t)ts.tv_sec * 1000 + (int64_t)(ts.tv_nsec / 1000000);
}

static int is_space(char c) {
    return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\v' || c == '\f';
}

/* Parses optional whitespace, an optional '+' and decimal digits (no overflow), then optional whitespace. */
static int parse_epoch_ms(const char *s, size_t len, int64_t *out) {
    size_t i = 0;
    int64_t value = 0;
    int digits = 0;

    while (i < len && is_space(s[i])) {
        i++;
    }
    if (i < len && s[i] == '+') {
        i++;
    }
    while (i < len && s[i] >= '0' && s[i] <= '9') {
        int d = s[i] - '0';
        if (value > (INT64_MAX - d) / 10) {
            return 0;
        }
        value = value * 10 + d;
        digits++;
        i++;
    }
    while (i < len && is_space(s[i])) {
        i++;
    }
    if (digits == 0 || i != len) {
        return 0;
    }
    *out = value;
    return 1;
}

/* Reads and deletes the marker. Returns 1 only when this call deleted it and its time is recent. */
static int consume_marker_file(const char *path) {
    char buf[TAMPER_MARKER_MAX_BYTES + 1];
    size_t total = 0;
    int read_ok = 1;
    int removed;
    int fd;
    int64_t written_ms = 0;
    int64_t age_ms;

    fd = open(path, O_RDONLY | O_CLOEXEC);
    if (fd < 0) {
        if (errno == ENOENT) {
            return 0; /* no marker */
        }
        (void)unlink(path); /* present but unreadable: still consume it */
        return 0;
    }
    /* Reads at most TAMPER_MARKER_MAX_BYTES + 1 bytes, so a file that is too long can be detected. */
    while (total < sizeof(buf)) {
        ssize_t n = read(fd, buf + total, sizeof(buf) - total);
        if (n < 0) {
            if (errno == EINTR) {
                continue;
            }
            read_ok = 0;
            break;
        }
        if (n == 0) {
            break;
        }
        total += (size_t)n;
    }
    (void)close(fd);

    /* Only the caller whose unlink succeeds consumed the marker. A concurrent consumer gets ENOENT. */
    removed = (unlink(path) == 0);

    if (!removed || !read_ok || total > TAMPER_MARKER_MAX_BYTES) {
        return 0;
    }
    if (!parse_epoch_ms(buf, total, &written_ms)) {
        return 0;
    }
    age_ms = now_epoch_ms() - written_ms;
    return age_ms >= 0 && age_ms <= TAMPER_RECENT_WINDOW_MS;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI entry points                                                                            */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void)vm;
    (void)reserved;
    return JNI_VERSION_1_6;
}

JNIEXPORT jlong JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_aliveCheckNative(JNIEnv *env, jobject thiz) {
    (void)env;
    (void)thiz;
    return ALIVE_MAGIC;
}

JNIEXPORT jboolean JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_nativeConsumeRecentTamperKill(JNIEnv *env, jobject thiz,
                                                                               jobject context) {
    static const char suffix[] = "/" TAMPER_MARKER_NAME;
    char *dir;
    char *marker_path;
    size_t dir_len;
    int recent;

    (void)thiz;
    dir = files_dir_path(env, context);
    if (dir == NULL) {
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
        return JNI_FALSE;
    }
    dir_len = strlen(dir);
    marker_path = (char *)malloc(dir_len + sizeof(suffix));
    if (marker_path == NULL) {
        free(dir);
        return JNI_FALSE;
    }
    memcpy(marker_path, dir, dir_len);
    memcpy(marker_path + dir_len, suffix, sizeof(suffix)); /* includes the terminating NUL */
    free(dir);

    recent = consume_marker_file(marker_path);
    free(marker_path);

    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    return recent ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_getDynamicSignNative(JNIEnv *env, jobject thiz,
                                                                      jstring path, jlong timestamp,
                                                                      jstring nonce, jstring body) {
    const char *salt = static_salt();
    char *path_bytes = NULL;
    char *nonce_bytes = NULL;
    char *body_bytes = NULL;
    size_t path_len = 0, nonce_len = 0, body_len = 0;
    char ts_text[32];
    int ts_len;
    hmac_sha256_ctx hmac;
    uint8_t mac[SHA256_DIGEST_SIZE];
    char hex[2 * SHA256_DIGEST_SIZE + 1];
    jstring result = NULL;

    (void)thiz;
    path_bytes = jstring_to_utf8(env, path, &path_len);
    if (path_bytes == NULL) {
        goto done;
    }
    nonce_bytes = jstring_to_utf8(env, nonce, &nonce_len);
    if (nonce_bytes == NULL) {
        goto done;
    }
    body_bytes = jstring_to_utf8(env, body, &body_len);
    if (body_bytes == NULL) {
        goto done;
    }
    ts_len = snprintf(ts_text, sizeof(ts_text), "%lld", (long long)timestamp);
    if (ts_len <= 0 || (size_t)ts_len >= sizeof(ts_text)) {
        throw_by_name(env, "java/lang/IllegalStateException", "security_core: timestamp format failed");
        goto done;
    }

    hmac_sha256_init(&hmac, (const uint8_t *)salt, strlen(salt));
    hmac_sha256_update(&hmac, path_bytes, path_len);
    hmac_sha256_update(&hmac, "\n", 1);
    hmac_sha256_update(&hmac, ts_text, (size_t)ts_len);
    hmac_sha256_update(&hmac, "\n", 1);
    hmac_sha256_update(&hmac, nonce_bytes, nonce_len);
    hmac_sha256_update(&hmac, "\n", 1);
    hmac_sha256_update(&hmac, body_bytes, body_len);
    hmac_sha256_final(&hmac, mac);

    to_lower_hex(mac, sizeof(mac), hex);
    result = (*env)->NewStringUTF(env, hex); /* ASCII only, so modified UTF-8 is exact */

done:
    free(path_bytes);
    free(nonce_bytes);
    free(body_bytes);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_getStaticSaltNative(JNIEnv *env, jobject thiz) {
    const char *salt = static_salt();

    (void)thiz;
    return utf8_to_jstring(env, salt, strlen(salt));
}

JNIEXPORT void JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_initSecurityCheckNative(JNIEnv *env, jobject thiz,
                                                                         jobject context) {
    (void)env;
    (void)thiz;
    (void)context;
    /* Stand-in: no root, debugger or hook detection and no kill. It only records that it ran. */
    g_security_check_ran = 1;
}

JNIEXPORT jstring JNICALL
Java_com_alraro_common_nativebridge_SecurityNative_nativeSubstitutionDecrypt(JNIEnv *env, jobject thiz,
                                                                           jstring content) {
    (void)env;
    (void)thiz;
    /* Deliberately not a decoder: the input is handed back unchanged. */
    return content;
}
