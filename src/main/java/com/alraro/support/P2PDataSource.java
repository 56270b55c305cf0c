/*
 * Serves Media3 reads from an in-memory piece cache when it can, otherwise from an upstream
 * source. open picks the path and either fills cachedBytes or attaches an upstream through
 * attachUpstream. read then drains whichever one is set, copying upstream bytes into a capped
 * buffer. At a clean end of stream, finishUpstream hands the byte count and the buffered piece to
 * P2PManager. The per-open state is reset at the start of every open and in close, so each
 * instance handles one open span at a time.
 */
package com.alraro.support;

import android.net.Uri;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * P2P 分片 → fallback 数据源 → 直连 三级降级读取。
 *
 * 分片命中 → 直接读内存（最快）
 * 分片未命中 → fallback 数据源；打开返回 0 字节视为缓存污染（坏span），清除缓存后直连重拉。
 * 实际读取长度与声明长度不符时清除缓存并抛出 IOException。
 */
public final class P2PDataSource implements DataSource {

    /**
     * Creates {@code P2PDataSource} instances on top of a fallback factory.
     */
    public static final class Factory implements DataSource.Factory {
        private final P2PManager p2pManager;
        private final DataSource.Factory fallbackFactory;

        public Factory(P2PManager p2pManager, DataSource.Factory fallbackFactory) {
            Intrinsics.checkNotNullParameter(p2pManager, "p2pManager");
            Intrinsics.checkNotNullParameter(fallbackFactory, "fallbackFactory");
            this.p2pManager = p2pManager;
            this.fallbackFactory = fallbackFactory;
        }

        @Override
        public DataSource createDataSource() {
            // Each created source gets its own fallback instance from the wrapped factory, but all
            // of them share the one P2PManager.
            P2PManager manager = p2pManager;
            DataSource source = fallbackFactory.createDataSource();
            Intrinsics.checkNotNullExpressionValue(source, "createDataSource(...)");
            return new P2PDataSource(manager, source);
        }
    }

    public static final Companion Companion = new Companion(null);

    private static final String TAG = "P2PDataSource";
    private final P2PManager p2pManager;
    private final DataSource fallback;

    /**
     * served and cachedBytes describe a cache hit. While cachedBytes is non-null, read serves only
     * from it and ignores any upstream.
     */
    private boolean served;
    private byte[] cachedBytes;
    private int readOffset;

    /**
     * attachUpstream sets the upstream fields below together, and releaseUpstream clears upstream,
     * currentP2p and cacheStream. A contentLength of -1 means the length is unknown.
     */
    private DataSource upstream;
    private P2PManager currentP2p;
    private long contentLength = -1;
    private long bytesRead;
    private ByteArrayOutputStream cacheStream;
    private String cacheFileName = "";
    private String uriString = "";
    private boolean cacheEnabled;
    /**
     * Holds the manager's generation value from the latest open, which is passed on in
     * onSegmentPrefetch.
     */
    private int chunkSize;
    private Uri uri;

    public P2PDataSource(P2PManager p2pManager, DataSource fallbackDataSource) {
        Intrinsics.checkNotNullParameter(p2pManager, "p2pManager");
        Intrinsics.checkNotNullParameter(fallbackDataSource, "fallbackDataSource");
        this.p2pManager = p2pManager;
        this.fallback = fallbackDataSource;
    }

    private void attachUpstream(DataSource source, long length, P2PManager manager, String uriString,
            String cacheFileName, boolean cacheEnabled) {
        this.upstream = source;
        this.currentP2p = manager;
        this.contentLength = length;
        bytesRead = 0L;
        // 只有能解析出分片名且长度已知时才缓存读到的数据
        cacheStream = cacheFileName.length() > 0 && length != -1L ? new ByteArrayOutputStream(65536) : null;
        this.cacheFileName = cacheFileName;
        this.uriString = uriString;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * True only when a length was declared and the counted bytes differ from it. For example, a
     * declared 1000 with 998 read is a short read, while an unknown length never counts as short.
     */
    private boolean isShortRead() {
        long length = contentLength;
        return length != -1L && bytesRead != length;
    }

    /**
     * Close failures are ignored, so releasing never throws. contentLength and bytesRead are left
     * as they are until the next attachUpstream resets them.
     */
    private void releaseUpstream() {
        DataSource source = upstream;
        if (source != null) {
            try {
                source.close();
            } catch (Exception ignored) {
            }
        }
        upstream = null;
        currentP2p = null;
        cacheStream = null;
    }

    /** 从 pic_xxx.jpg 形式的路径中取出分片名，不匹配时返回空串。 */
    private String extractPieceName(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            return "";
        }
        // Matching is case sensitive: pic_42.jpg yields 42, while PIC_42.JPG, photo.jpg or a URI
        // with no path yields the empty string, which callers treat as not cacheable.
        if (StringsKt.startsWith(lastPathSegment, "pic_", false)
                && StringsKt.endsWith(lastPathSegment, ".jpg", false)) {
            return StringsKt.removeSuffix(StringsKt.removePrefix(lastPathSegment, "pic_"), ".jpg");
        }
        return "";
    }

    /** 上游读完后统计流量，并把缓存下来的数据交给 P2PManager 做种。 */
    private void finishUpstream() {
        // The fields are copied to locals first because releaseUpstream clears currentP2p and
        // cacheStream.
        P2PManager manager = currentP2p;
        ByteArrayOutputStream stream = cacheStream;
        String pieceName = cacheFileName;
        long total = bytesRead;
        String url = uriString;
        releaseUpstream();
        // Nothing is counted or stored for an empty transfer or when no manager was attached.
        if (manager != null && total > 0L) {
            manager.addHttpBytes(total);
            // If the buffer was dropped for exceeding its cap, or never created for a partial or
            // unsized span, the bytes are counted but not stored.
            if (stream != null && pieceName.length() > 0) {
                byte[] bytes = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
                manager.storeSegment(pieceName, bytes);
                manager.onSegmentPrefetch(url, pieceName, chunkSize);
            }
        }
    }

    /**
     * Opens a new source from DirectDataSources, bypassing the fallback. It is attached with
     * cacheEnabled false, so a later short read from it does not evict the URL.
     */
    private long openDirect(DataSpec dataSpec, P2PManager manager) throws IOException {
        DataSource direct = DirectDataSources.INSTANCE.getFactory().createDataSource();
        Intrinsics.checkNotNullExpressionValue(direct, "createDataSource(...)");
        long length;
        try {
            length = direct.open(dataSpec);
        } catch (Exception e) {
            LogUtil.d(TAG, "[P2P] \u76f4\u8fde\u6253\u5f00\u5931\u8d25: " + e.getMessage());
            try {
                direct.close();
            } catch (Exception ignored) {
            }
            // IOExceptions are rethrown as they are and anything else is wrapped, so callers only
            // ever see an IOException.
            if (e instanceof IOException) {
                throw e;
            }
            throw new IOException(e);
        }
        // A zero-length direct response leaves no further source to try, so it fails here instead
        // of being handled like a zero-byte cached span.
        if (length == 0L) {
            direct.close();
            throw new IOException("P2PDataSource \u76f4\u8fde\u7a7a\u54cd\u5e94: " + dataSpec.uri);
        }
        String url = dataSpec.uri.toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        Uri dataUri = dataSpec.uri;
        Intrinsics.checkNotNullExpressionValue(dataUri, "uri");
        // Only a whole-resource request (position 0, unknown length) gets a piece name, so only
        // complete pieces are buffered for storage.
        attachUpstream(direct, length, manager, url,
                dataSpec.position == 0L && dataSpec.length == -1L ? extractPieceName(dataUri) : "", false);
        return length;
    }

    @Override
    public long open(DataSpec dataSpec) {
        try {
            Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
            uri = dataSpec.uri;
            readOffset = 0;
            served = false;
            cachedBytes = null;
            // Any upstream left from an earlier open is closed before the new span is chosen.
            releaseUpstream();
            // A globally registered manager, when one exists, takes precedence over the one passed
            // to the constructor.
            P2PManager instance = P2PManager.controller.getInstance();
            P2PManager manager = instance == null ? p2pManager : instance;
            chunkSize = manager.getGeneration();
            Uri dataUri = dataSpec.uri;
            Intrinsics.checkNotNullExpressionValue(dataUri, "uri");
            String pieceName = extractPieceName(dataUri);
            if (pieceName.length() > 0) {
                byte[] bytes = manager.getCachedSegment(pieceName);
                // A null or empty cached array is treated as a miss.
                if (bytes != null && bytes.length != 0) {
                    // The bounds are clamped to the piece. For example, a 10000-byte piece with
                    // position 4000 and length 8000 gives start 4000 and end 10000 and returns
                    // 6000, while a position past the end gives an empty slice and returns 0.
                    int start = (int) Math.min(dataSpec.position, (long) bytes.length);
                    int end = dataSpec.length == -1L ? bytes.length
                            : (int) Math.min((long) bytes.length, start + dataSpec.length);
                    cachedBytes = Arrays.copyOfRange(bytes, start, end);
                    served = true;
                    LogUtil.d(TAG,
                            "[P2P \u2713] " + pieceName + " " + bytes.length / 1024 + "KB  \u2190 \u7701\u6d41\u6210\u529f!");
                    // A hit attaches no upstream, so finishUpstream never runs and the hit adds
                    // nothing to the HTTP byte count.
                    return end - start;
                }
            }
            long length;
            try {
                // A failed fallback open closes the fallback and surfaces as an IOException; a
                // thrown error leads to no direct retry.
                length = fallback.open(dataSpec);
            } catch (Exception e) {
                LogUtil.d(TAG, "[P2P] fallback open failed: " + e.getMessage());
                try {
                    fallback.close();
                } catch (Exception ignored) {
                }
                if (e instanceof IOException) {
                    throw e;
                }
                throw new IOException(e);
            }
            // A zero-byte answer from the fallback evicts this URI from the manager, closes the
            // fallback and retries through openDirect.
            if (length == 0L) {
                LogUtil.d(TAG,
                        "[\u7f13\u5b58\u6c61\u67d3] 0\u5b57\u8282span\u547d\u4e2d \u2192 \u6e05\u7f13\u5b58+\u76f4\u8fde");
                String url = dataSpec.uri.toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                manager.evictUrl(url);
                try {
                    fallback.close();
                } catch (Exception ignored) {
                }
                return openDirect(dataSpec, manager);
            }
            DataSource source = fallback;
            String url = dataSpec.uri.toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            // cacheEnabled true lets read evict the URL if the fallback's stream later turns out
            // short.
            attachUpstream(source, length, manager, url,
                    dataSpec.position == 0L && dataSpec.length == -1L ? pieceName : "", true);
            return length;
        } catch (Throwable t) {
            // sneakyThrow lets checked IOExceptions escape even though this method declares no
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void close() {
        cachedBytes = null;
        readOffset = 0;
        served = false;
        releaseUpstream();
    }

    /**
     * 透传 TransferListener 到底层 fallback DataSource。
     */
    @Override
    public void addTransferListener(TransferListener transferListener) {
        Intrinsics.checkNotNullParameter(transferListener, "transferListener");
        // Only the fallback receives the listener, so cache hits and direct sources report no
        // transfers to it.
        fallback.addTransferListener(transferListener);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            byte[] bytes = cachedBytes;
            // A cache hit returns slices of cachedBytes and then -1 once drained. For example,
            // 6000 cached bytes read with length 4096 yield 4096, then 1904, then -1.
            if (bytes != null) {
                int remaining = bytes.length - readOffset;
                if (remaining <= 0) {
                    return -1;
                }
                int count = Math.min(length, remaining);
                System.arraycopy(bytes, readOffset, buffer, offset, count);
                readOffset += count;
                return count;
            }
            DataReader source = upstream;
            // With neither a hit nor an upstream, the read reports end of input.
            if (source == null) {
                return -1;
            }
            int read;
            try {
                // 让编译器接受下面对 IOException 的捕获
                if (false) {
                    throw (IOException) null;
                }
                read = source.read(buffer, offset, length);
            } catch (IOException e) {
                LogUtil.d(TAG, "[P2P] \u6d41\u5f0f\u8bfb\u53d6\u5931\u8d25: " + e.getMessage());
                // A failing upstream is released before the exception is rethrown, so no partial
                // piece is stored.
                releaseUpstream();
                throw e;
            }
            if (read > 0) {
                long total = bytesRead += (long) read;
                ByteArrayOutputStream stream = cacheStream;
                if (stream != null) {
                    // Once the running total passes 4 MiB (4194304 bytes), the buffer is dropped
                    // for the rest of this open. The chunk that crosses the limit and all later
                    // chunks are counted but not stored.
                    if (total > 4194304L) {
                        LogUtil.d(TAG,
                                "[P2P] tee \u8d85\u4e0a\u9650 4MB \u2192 \u4e22\u5f03\u4e0d\u64ad\u79cd: " + uriString);
                        cacheStream = null;
                        return read;
                    }
                    stream.write(buffer, offset, read);
                }
                return read;
            }
            // A read of 0 or less counts as a clean end only when it is not 0, the stream was not
            // empty while its length was declared, and the count matches the declared length. For
            // example, declared 5000 with 5000 counted and read -1 finishes, while 4800 counted
            // fails.
            if (read != 0 && (contentLength == -1L || bytesRead != 0L) && !isShortRead()) {
                finishUpstream();
                return read;
            }
            LogUtil.d(TAG,
                    "[\u7f13\u5b58\u6c61\u67d3] \u58f0\u79f0=" + contentLength + " \u5b9e\u8bfb=" + bytesRead + "(read=" + read
                    + ") \u2192 \u6e05\u7f13\u5b58+\u4e2d\u65ad\u91cd\u8bd5");
            // Eviction happens only when the bytes came from the fallback; a short direct stream
            // just fails.
            P2PManager manager = currentP2p;
            if (cacheEnabled && manager != null) {
                manager.evictUrl(uriString);
            }
            releaseUpstream();
            // The upstream is already released, so the next open starts without leftover state.
            throw new IOException("P2PDataSource \u6b8b\u7f3a span: claimed=" + contentLength + " actual=" + bytesRead);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Uri getUri() {
        // Returns the URI from the latest open, which is kept even after close.
        return uri;
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write throw sneakyThrow(t), although
        // the method always throws itself.
        throw (T) thrown;
    }

    /**
     * Holds no state and exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
