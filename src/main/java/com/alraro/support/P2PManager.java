/*
 * Shares media segments between devices in the same room over WebRTC data channels, with a
 * WebSocket signalling connection carrying offers, answers and ICE candidates so that up to six
 * peers can connect. Segments go into a memory cache and a file cache, each stored hash is
 * announced to open peers, and requestFromPeers asks only the peers whose announced index lists a
 * hash, rebuilding their chunked reply or returning null after 1.5 s so the caller can use HTTP. A
 * preload loop on one worker thread counts forward from the highest segment name seen and
 * downloads the next names through an injected DataSource.Factory. The static Controller keeps one
 * shared instance and one PeerConnectionFactory per process, and routes app and UI lifecycle calls
 * that stop, resume or release the signalling, heartbeat and preload work.
 */
package com.alraro.support;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.BuiltinAudioDecoderFactoryFactory;
import org.webrtc.BuiltinAudioEncoderFactoryFactory;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class P2PManager {

    /**
     * Application context from the constructor argument; it is used to locate the segment cache
     * directory and is passed to the video cache repair in evictUrl.
     */
    private final Context appContext;
    private final String roomId;
    private final String signalUrl;
    /**
     * Built on the first call to getIceServers, which is the first peer connection created, and
     * reused for every later connection.
     */
    private final Lazy<List<PeerConnection.IceServer>> iceServers;
    private final OkHttpClient httpClient;
    /**
     * Empty until a WELCOME message arrives. onPeerJoin compares it to skip this device's own id,
     * and onOffer compares it to pick the polite side, so offers handled before WELCOME take the
     * impolite branch.
     */
    private String localPeerId;
    /**
     * Remote peer id to PeerInfo. PeerInfo is immutable, so every change stores a new copy under
     * the same key. onPeerJoin and onOffer stop adding new ids once six entries exist.
     */
    private final ConcurrentHashMap<String, PeerInfo> peers;
    /**
     * Pending reassemblies keyed by request id. An entry lives only while its requestFromPeers
     * call is waiting, and new requests are refused once 100 are pending.
     */
    private final ConcurrentHashMap<String, SegmentAssembler> assemblers;
    private final MemoryCache memoryCache;
    private final Lazy<File> cacheDir;
    /**
     * Hashes whose file was written by writeToDisk in this process. getCachedSegment and
     * hasSegment check this set instead of the directory, so a file already in the directory is
     * not found until it is written again.
     */
    private final ConcurrentHashMap.KeySetView<String, Boolean> diskHashes;
    /**
     * Time of the last data-channel message from each peer, also set when a channel opens.
     * heartbeatTick removes open peers that stay silent past 15 s.
     */
    private final ConcurrentHashMap<String, Long> lastSeenMillis;
    /**
     * Guards the single heartbeat thread. The preload loop also checks it, so clearing it stops
     * preloading as well.
     */
    private final AtomicBoolean heartbeatRunning;
    private final ExecutorService preloadExecutor;
    private final AtomicBoolean preloadRunning;
    /**
     * Bumped when content changes or preloading is switched off. The preload loop reads it at the
     * start of each round and drops a download if it has moved, and onSegmentPrefetch drops
     * callbacks whose generation from getGeneration is out of date.
     */
    private final AtomicInteger preloadGeneration;
    private volatile DataSource.Factory segmentSourceFactory;
    /**
     * URL of the first prefetched segment after a reset, with the segment name replaced by
     * __HASH__. The preload loop substitutes each guessed name into it.
     */
    private volatile String urlTemplate;
    /**
     * Highest segment name seen so far, judged by its numeric suffix; preloading counts forward
     * from it.
     */
    private volatile String lastSegmentHash;
    private volatile boolean preloadEnabled;
    /**
     * Exponent for the reconnect backoff. It is reset by WELCOME, by UI resume and by Controller
     * reconnects.
     */
    private volatile int reconnectAttempts;
    /**
     * Byte totals received from peers and reported by the caller for HTTP; they appear only in log
     * lines.
     */
    private volatile long p2pBytes;
    private volatile long httpBytes;
    /**
     * True between the socket's onOpen and its close, failure, onLeave or release;
     * requestFromPeers refuses to run while it is false.
     */
    private volatile boolean connected;
    /**
     * released is final once set. left is set by onLeave and cleared by the next connectSignal,
     * and it stops the listener from scheduling reconnects.
     */
    private volatile boolean released;
    private volatile boolean left;
    /**
     * Time of the last requestFromPeers call that passed the connection check; 0 until the first
     * one. It feeds the idle-gap diagnostics.
     */
    private volatile long lastRequestMillis;
    /**
     * Set by Controller.onAppBackground and cleared by onAppForeground or UI resume. While set, no
     * connect, heartbeat start or preload loop goes ahead.
     */
    private volatile boolean inBackground;
    private volatile WebSocket signalSocket;
    /**
     * Written only on the heartbeat thread; every tenth tick logs a health line.
     */
    private int heartbeatTicks;
    /**
     * Limits the refusal log in requestFromPeers to one line per 30 s.
     */
    private volatile long lastDenyLogMillis;
    /**
     * Per-peer message counts for rateLimitOk, together with the start time of each peer's current
     * 1 s window.
     */
    private final ConcurrentHashMap<String, Integer> rateCounts;
    private final ConcurrentHashMap<String, Long> rateWindowStart;
    /**
     * False after a UI pause, until a UI resume or injectFactory sets it again. Preloading and
     * reconnect retries need it to be true.
     */
    private volatile boolean uiActive;
    private final Handler mainHandler;
    /**
     * The pending 3-minute release posted after a UI pause. It is kept so that a resume or
     * injectFactory can cancel it before it fires.
     */
    private Runnable idleTimeoutTask;

    /**
     * Sets up the empty state, makes sure the shared WebRTC factory exists, then opens signalling
     * on a daemon thread named P2PManager-init so the constructor returns without waiting for the
     * connection. The heartbeat starts at once, and its first tick comes 3 s later.
     */
    public P2PManager(final Context context, final String roomId, final String signalUrl) {
        this.appContext = context;
        this.roomId = roomId;
        this.signalUrl = signalUrl;
        // Lazy, so the server list is built only when the first PeerConnection needs it.
        this.iceServers = LazyKt.lazy(() -> createIceServers());
        // The same client opens the signalling WebSocket; release shuts down its dispatcher and
        // pool, so it cannot be used after release.
        this.httpClient = (new OkHttpClient.Builder())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        this.localPeerId = "";
        this.peers = new ConcurrentHashMap<>();
        this.assemblers = new ConcurrentHashMap<>();
        this.memoryCache = new MemoryCache();
        this.cacheDir = LazyKt.lazy(() -> createCacheDir());
        this.diskHashes = ConcurrentHashMap.newKeySet();
        this.lastSeenMillis = new ConcurrentHashMap<>();
        this.heartbeatRunning = new AtomicBoolean(false);
        // A single worker thread means at most one preload loop runs at a time; a second execute
        // waits in the queue until the current loop exits.
        this.preloadExecutor = Executors.newSingleThreadExecutor((Runnable runnable) -> newPreloadThread(runnable));
        this.preloadRunning = new AtomicBoolean(false);
        this.preloadGeneration = new AtomicInteger(0);
        this.preloadEnabled = true;
        this.uiActive = true;
        this.rateCounts = new ConcurrentHashMap<>();
        this.rateWindowStart = new ConcurrentHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Must run before any peer is created: onPeerJoin and onOffer stop early while getFactory
        // returns null.
        controller.initFactory(context.getApplicationContext());
        ThreadsKt.thread(true, false, null, "P2PManager-init", -1, () -> {
            connectSignal();
            return Unit.INSTANCE;
        });
        startHeartbeat();
    }

    /**
     * Only STUN entries are listed, so connections use direct or NAT-mapped paths and no relay
     * server.
     */
    private static List<PeerConnection.IceServer> createIceServers() {
        return CollectionsKt.listOf(new PeerConnection.IceServer[]{PeerConnection.IceServer.builder("stun:stun.chat.bilibili.com:3478").createIceServer(),
                PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer()});
    }

    /**
     * Result of mkdirs is ignored; if the directory already exists it is simply reused.
     */
    private File createCacheDir() {
        File dir = new File(this.appContext.getCacheDir(), "p2p_segments");
        dir.mkdirs();
        return dir;
    }

    /**
     * Daemon thread, so a running preload loop does not keep the process alive.
     */
    private static Thread newPreloadThread(Runnable r) {
        Thread thread = new Thread(r, "P2PManager-preload");
        thread.setDaemon(true);
        return thread;
    }

    // 每 3 秒向已打开的通道发送 PING(0x56)，并移除 15 秒内无任何消息的节点
    private final void startHeartbeat() {
        if (this.inBackground) return;
        // compareAndSet makes a second call while the loop is running do nothing, so only one
        // heartbeat thread exists at a time.
        if (!this.heartbeatRunning.compareAndSet(false, true)) return;
        ThreadsKt.thread(true, false, null, "p2p-heartbeat", -1, () -> heartbeatLoop());
    }

    /**
     * Sleeps before each tick, so the first tick comes 3 s after start. The flag is checked again
     * after the sleep so a stop issued during the sleep does not cause one more tick; an interrupt
     * ends the loop.
     */
    private Unit heartbeatLoop() {
        AppLogger.log("P2PManager", "[heartbeat] 心跳线程启动 interval=3000ms zombie=15000ms");
        while (this.heartbeatRunning.get()) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                break;
            }
            if (!this.heartbeatRunning.get()) {
                break;
            }
            this.heartbeatTick();
        }
        AppLogger.log("P2PManager", "[heartbeat] 心跳线程退出");
        return Unit.INSTANCE;
    }

    /**
     * Only peers whose channel is OPEN are pinged and checked for silence; other entries are
     * removed only by ICE state changes or PEER_LEAVE. If the ping send throws, that peer's
     * silence check is skipped for this tick. Example: last message 16 s ago gives silentMs 16000,
     * above 15000, so the peer is listed as a zombie; 12 s ago only writes the near-limit
     * diagnostic line.
     */
    private final void heartbeatTick() {
        ++this.heartbeatTicks;
        long now = System.currentTimeMillis();
        ArrayList<String> zombies = new ArrayList<>();
        int pingCount = 0;
        for (Map.Entry<String, PeerInfo> entry : this.peers.entrySet()) {
            String id = entry.getKey();
            DataChannel dc = entry.getValue().getDataChannel();
            if (dc != null && dc.state() == DataChannel.State.OPEN) {
                // One-byte frame; the receiving observer answers type 86 with a one-byte 87 reply,
                // which refreshes this side's lastSeen.
                ByteBuffer pingBuf = ByteBuffer.allocate(1);
                pingBuf.put((byte)86);
                pingBuf.flip();
                try {
                    dc.send(new DataChannel.Buffer(pingBuf, true));
                } catch (Exception ignored) {
                    continue;
                }
                ++pingCount;
                Long lastSeenObj = this.lastSeenMillis.get(id);
                // A peer with no recorded time is treated as seen now, so silentMs is 0 and it is
                // not removed on this tick.
                long lastSeen = lastSeenObj != null ? lastSeenObj : now;
                long silentMs = now - lastSeen;
                if (silentMs > 10000L && silentMs <= 15000L) {
                    AppLogger.log("P2PManager", "[heartbeat-diagnose] " + id + " 静默" + silentMs / 1000L + "s/上限15s (接近阈值) dc=" + dc.state());
                }

                if (lastSeen > 0L && silentMs > 15000L) {
                    zombies.add(id);
                    AppLogger.log("P2PManager", "[zombie] " + id + " 超过" + 15000 + "ms无任何消息(last=" + silentMs + "ms) → 移除");
                }
            }
        }

        // With ticks every 3 s, this health line appears about every 30 s.
        if (this.heartbeatTicks % 10 == 0) {
            long sinceReqSec = this.lastRequestMillis > 0L ? (now - this.lastRequestMillis) / 1000L : -1L;
            AppLogger.log("P2PManager", "[health] tick=" + this.heartbeatTicks + " | peers=" + this.peers.size() + " pings=" + pingCount + " zombies=" + zombies.size() + " | isConnected=" + this.connected + " | P2P=" + this.p2pBytes / 1024L + "KB HTTP=" + this.httpBytes / 1024L + "KB | 距上次请求=" + sinceReqSec + "s | pendingAssemblers=" + this.assemblers.size() + " | diskSegments=" + this.diskHashes.size());
        }

        // Removal happens after the scan, so the loop over peers only reads the map.
        for (String id : zombies) {
            this.removePeer(id);
        }
    }

    /**
     * Sums the sizes of all files in the cache directory and, above 2 GiB, deletes files
     * oldest-first by lastModified until the total is at or below the limit. Example: 2.1 GiB in
     * total with the oldest file 150 MiB leaves 1.95 GiB after one deletion, and the next check
     * returns. Each deleted file's name is also removed from diskHashes.
     */
    private final void evictOverflow() {
        File[] files = this.getCacheDir().listFiles();
        // listFiles returns null when the directory is missing or cannot be read; nothing is
        // evicted then.
        if (files != null) {
            long totalSize = 0L;
            for (File f : files) {
                totalSize += f.length();
            }

            if (totalSize > (long)1024 * 1024 * 1024 * 2L) {
                List<File> sorted = ArraysKt.sortedWith(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return ComparisonsKt.compareValues(a.lastModified(), b.lastModified());
                    }
                });
                for (File f : sorted) {
                    if (totalSize <= (long)1024 * 1024 * 1024 * 2L) {
                        return;
                    }

                    totalSize -= f.length();
                    this.diskHashes.remove(f.getName());
                    f.delete();
                }
            }
        }
    }

    private final void connectSignal() {
        try {
            if (this.released) return;

            String host = this.extractHost(this.signalUrl);
            boolean isWss = StringsKt.startsWith(this.signalUrl, "wss://", false);
            Set<String> localHosts = SetsKt.setOf(new String[]{"localhost", "127.0.0.1", "10.0.2.2", "0.0.0.0", "::1"});
            boolean isLocal = localHosts.contains(host);
            boolean isPrivateIp = this.isPrivateIp(host);
            if (!isWss && !isLocal && !isPrivateIp) {
                AppLogger.log("P2PManager", "[信令] ❌ 拒绝明文 ws:// 连接: host=" + host);
                return;
            }

            if (!isWss) {
                AppLogger.log("P2PManager", "[信令] \u26a0\ufe0f 开发模式：使用明文 ws://" + host);
            }

            // The room id is URL-encoded before it is placed in the URL. Any encoding failure is a
            // checked exception and is rethrown unchanged through the catch at the end.
            String encodedRoom = URLEncoder.encode(this.roomId, StandardCharsets.UTF_8.name());
            String url = UrlBuilder2.buildUrl(this.signalUrl, encodedRoom, UserSession.getInstance().getToken());
            Request request = (new Request.Builder()).url(url).build();

            synchronized (this) {
                // Checked again under the lock because release or backgrounding may have happened
                // on another thread while the request was being built.
                if (this.released || this.inBackground) {
                    return;
                }

                // Clearing left here lets close and failure callbacks schedule reconnects again
                // after an earlier onLeave.
                this.left = false;
                if (this.signalSocket == null) {
                    this.signalSocket = this.httpClient.newWebSocket(request, new WebSocketListener() {
                        @Override
                        public void onClosed(WebSocket socket, int code, String reason) {
                            if (socket != P2PManager.this.signalSocket) return;
                            AppLogger.log("P2PManager", "[信令] 连接关闭: code=" + code + " reason=" + reason);
                            P2PManager.this.connected = false;
                            P2PManager.this.signalSocket = null;
                            // Close codes 4400 and 4401 end the session without a retry; other
                            // codes reconnect unless the manager was released, left or
                            // backgrounded.
                            if (code == 4400 || code == 4401) {
                                return;
                            }

                            if (P2PManager.this.released || P2PManager.this.left || P2PManager.this.inBackground) {
                                return;
                            }

                            P2PManager.this.scheduleReconnect();
                        }

                        @Override
                        public void onClosing(WebSocket socket, int code, String reason) {
                            if (socket != P2PManager.this.signalSocket) return;
                            AppLogger.log("P2PManager", "[信令] 服务端关闭: code=" + code + " reason=" + reason);
                            // Answers the server's close with the same code so the close handshake
                            // completes and onClosed runs.
                            socket.close(code, reason);
                        }

                        @Override
                        public void onFailure(WebSocket socket, Throwable t, Response response) {
                            if (socket != P2PManager.this.signalSocket) return;
                            AppLogger.log("P2PManager", "[信令] 连接失败: " + t.getMessage());
                            P2PManager.this.connected = false;
                            P2PManager.this.signalSocket = null;
                            if (P2PManager.this.released || P2PManager.this.left || P2PManager.this.inBackground) {
                                return;
                            }

                            P2PManager.this.scheduleReconnect();
                        }

                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            if (P2PManager.this.released) return;
                            if (socket != P2PManager.this.signalSocket) return;
                            // Texts longer than 65536 characters are dropped before JSON parsing.
                            if (text.length() > 65536) {
                                AppLogger.log("P2PManager", "[信令] 消息过大被拒绝: " + text.length() + "B");
                                return;
                            }
                            P2PManager.this.onSignalMessage(text);
                        }

                        @Override
                        public void onOpen(WebSocket socket, Response response) {
                            // A socket that finishes opening after it was replaced, or after
                            // release, leave or backgrounding, is closed as "stale" rather than
                            // being marked connected.
                            if (socket == P2PManager.this.signalSocket && !P2PManager.this.released && !P2PManager.this.left
                                    && !P2PManager.this.inBackground) {
                                AppLogger.log("P2PManager", "[信令] 连接成功");
                                P2PManager.this.connected = true;
                                return;
                            }
                            socket.close(1000, "stale");
                        }
                    });
                }
            }
        } catch (Throwable t) {
            // Rethrows the checked exception as is, without declaring it on this method.
            throw sneakyThrow(t);
        }
    }

    /**
     * Dispatches signalling JSON by its type field. Both the peer list in WELCOME and each
     * PEER_JOIN go through onPeerJoin, which creates an offer, so two peers can offer to each
     * other at the same moment; onOffer settles that case. PONG and unknown types are ignored.
     */
    private final void onSignalMessage(String msg) {
        try {
            JSONObject j = new JSONObject(msg);
            String type = j.optString("type");
            // optString returns an empty string rather than null for a missing key, so a message
            // without type falls through to the default branch.
            if (type == null) return;
            switch (type) {
                case "WELCOME" -> {
                    this.localPeerId = j.optString("peerId");
                    // A WELCOME counts as a successful session, so the next failure starts the
                    // backoff again at 5 s.
                    this.reconnectAttempts = 0;
                    AppLogger.log("P2PManager", "[信令] WELCOME, peerId=" + this.localPeerId);
                    JSONArray peerList = j.optJSONArray("peers");
                    if (peerList != null) {
                        int i = 0;
                        for (int n = peerList.length(); i < n; ++i) {
                            this.onPeerJoin(peerList.optString(i));
                        }
                    }
                }
                case "PEER_JOIN" -> this.onPeerJoin(j.optString("peerId"));
                case "PEER_LEAVE" -> this.removePeer(j.optString("peerId"));
                case "OFFER" -> this.onOffer(j);
                case "ANSWER" -> this.onAnswer(j);
                case "ICE_CANDIDATE" -> this.onIceCandidate2(j);
                case "PONG" -> { }
                default -> { }
            }
        }
        catch (Exception e) {
            // A malformed message is only logged; the socket stays open and later messages are
            // still handled.
            AppLogger.log("P2PManager", "[信令] 消息解析错误: " + e.getMessage());
        }
    }

    /**
     * Adds an outgoing connection to a new remote id unless it is this device, already present, or
     * the six-peer limit is reached. The ordered channel and its observer are set up and the
     * PeerInfo stored before createOffer, so the ANSWER and ICE candidates that follow find the
     * entry. OfferCallback sets the local description and sends OFFER.
     */
    private final void onPeerJoin(String remoteId) {
        if (!Intrinsics.areEqual(remoteId, this.localPeerId) && !this.peers.containsKey(remoteId)) {
            if (this.peers.size() >= 6) {
                AppLogger.log("P2PManager", "[Peer] 已达上限 6，拒绝新节点: " + remoteId);
            } else {
                AppLogger.log("P2PManager", "[Peer] 加入: " + remoteId);
                PeerConnectionFactory localFactory = controller.getFactory();
                if (localFactory == null) {
                    AppLogger.log("P2PManager", "[Peer] WebRTC 未初始化，无法创建连接");
                } else {
                    PeerConnection pc = localFactory.createPeerConnection(this.getIceServers(), (PeerConnection.Observer)(new PeerConnectionObserver(remoteId)));
                    if (pc == null) {
                        AppLogger.log("P2PManager", "[Peer] 创建 PeerConnection 失败");
                    } else {
                        DataChannel.Init init = new DataChannel.Init();
                        init.ordered = true;
                        DataChannel dc = pc.createDataChannel("segment-transfer", init);
                        if (dc == null) {
                            AppLogger.log("P2PManager", "[Peer] 创建 DataChannel 失败 — 丢弃 PC 引用（不调 close，防 SIGSEGV）");
                        } else {
                            dc.registerObserver((DataChannel.Observer)(new SegmentChannelObserver(remoteId, dc)));
                            // Mask 4 makes the constructor use an empty hash set; the peer's real
                            // index arrives in a full-index frame after the channel opens.
                            this.peers.put(remoteId, new P2PManager.PeerInfo(pc, dc, (Set)null, 4, (DefaultConstructorMarker)null));
                            AppLogger.log("P2PManager", "[Peer] 当前节点数=" + this.peers.size());
                            pc.createOffer((SdpObserver)(new OfferCallback(pc, this, remoteId)), new MediaConstraints());
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles an incoming offer after basic checks and the six-peer limit. When an entry already
     * exists, both sides have offered: the side whose id sorts higher answers, and the lower one
     * ignores the offer and waits for the answer to its own. Example: local "b", remote "a" gives
     * compareTo > 0, so this side drops its entry and answers; local "a", remote "b" ignores it.
     */
    private final void onOffer(JSONObject j) {
        String fromPeer = j.optString("peerId");
        String sdp = j.optString("offer");
        // optString gives an empty string for a missing key, so these checks reject offers without
        // a sender or SDP.
        if (fromPeer == null || fromPeer.length() == 0) return;
        if (sdp == null || sdp.length() == 0) return;
        if (fromPeer.length() > 128) {
            AppLogger.log("P2PManager", "[SDP] 拒绝超长 peerId Offer（length=" + fromPeer.length() + "）");
            return;
        }

        AppLogger.log("P2PManager", "[SDP] 收到 Offer: " + fromPeer);
        PeerConnectionFactory localFactory = controller.getFactory();
        if (localFactory == null) return;

        P2PManager.PeerInfo existingPeer = this.peers.get(fromPeer);
        // Only new ids count against the limit; an existing peer may still be answered while six
        // are connected.
        if (existingPeer == null && this.peers.size() >= 6) {
            AppLogger.log("P2PManager", "[Peer] 已达上限 6，拒绝新节点 Offer: " + fromPeer);
            return;
        }

        if (existingPeer != null) {
            boolean isPolite = this.localPeerId.compareTo(fromPeer) > 0;
            if (!isPolite) {
                AppLogger.log("P2PManager", "[SDP] Impolite 忽略重复 Offer: " + fromPeer + " (等对方 Answer)");
                return;
            }

            AppLogger.log("P2PManager", "[SDP] Polite 回滚并应答: " + fromPeer);
            // The map entry is replaced below; the earlier PeerConnection object is not closed
            // here.
            this.peers.remove(fromPeer);
        }

        PeerConnection pc = localFactory.createPeerConnection(this.getIceServers(), (PeerConnection.Observer)(new PeerConnectionObserver(fromPeer)));
        if (pc == null) {
            AppLogger.log("P2PManager", "[Peer] 创建 PeerConnection 失败");
            return;
        }

        // The answering side starts with no channel; the offerer's channel arrives through
        // onDataChannel, which adds it to this entry.
        this.peers.put(fromPeer, new P2PManager.PeerInfo(pc, (DataChannel)null, (Set)null, 4, (DefaultConstructorMarker)null));
        // The remote offer is applied before createAnswer; success and failure of both steps go to
        // no-op observers, and AnswerCallback sends the ANSWER only when creation succeeds.
        pc.setRemoteDescription((SdpObserver)(new EmptySdpObserver()), new SessionDescription(SessionDescription.Type.OFFER, sdp));
        pc.createAnswer((SdpObserver)(new AnswerCallback(pc, this, fromPeer)), new MediaConstraints());
    }

    /**
     * Applies the answer to the stored PeerConnection; answers from unknown ids or with an empty
     * SDP are ignored.
     */
    private final void onAnswer(JSONObject j) {
        String fromPeer = j.optString("peerId");
        String sdp = j.optString("answer");
        if (fromPeer == null || fromPeer.length() == 0) return;
        if (sdp != null && sdp.length() != 0) {
            AppLogger.log("P2PManager", "[SDP] 收到 Answer: " + fromPeer);
            P2PManager.PeerInfo info = this.peers.get(fromPeer);
            if (info != null) {
                PeerConnection pc = info.getPeerConnection();
                if (pc != null) {
                    pc.setRemoteDescription((SdpObserver)(new EmptySdpObserver()), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
                }
            }
        }
    }

    /**
     * A candidate for an unknown peer is dropped and not queued for later. A missing sdpMLineIndex
     * reads as 0 through optInt.
     */
    private final void onIceCandidate2(JSONObject j) {
        // candidateStr 是字符串化的 JSON，需要再 parse
        String peerId = j.optString("peerId");
        String candidateStr = j.optString("candidate");
        if (peerId != null && peerId.length() != 0 && candidateStr != null && candidateStr.length() != 0) {
            try {
                JSONObject cj = new JSONObject(candidateStr);
                String candidateLine = cj.optString("sdp");
                P2PManager.PeerInfo info = this.peers.get(peerId);
                PeerConnection pc = info != null ? info.getPeerConnection() : null;
                if (pc == null) {
                    AppLogger.log("P2PManager", "[ICE] ❌ 找不到 " + peerId + " 的 PeerConnection");
                    return;
                }
                IceCandidate candidate = new IceCandidate(cj.optString("sdpMid"), cj.optInt("sdpMLineIndex"), candidateLine);
                pc.addIceCandidate(candidate);

                // Pulls the candidate type for the log only. For a line ending "typ host
                // generation 0" the text after "typ " is "host generation 0", and the part before
                // the next space is "host". Without "typ ", the first token of the line is logged.
                String afterTyp = StringsKt.substringAfter(candidateLine, "typ ", candidateLine);
                String typ = StringsKt.substringBefore(afterTyp, " ", afterTyp);
                if (typ.length() == 0) {
                    typ = "?";
                }

                AppLogger.log("P2PManager", "[ICE] 收到候选 from=" + peerId + " typ=" + typ);
            }
            catch (Exception e) {
                AppLogger.log("P2PManager", "[ICE] 解析失败: " + e.getMessage());
            }

        } else {
            AppLogger.log("P2PManager", "[ICE] 收到空候选 fromPeer=" + peerId + " candidateStr=" + StringsKt.take(candidateStr, 20));
        }
    }

    /**
     * Removes only the map entry and its silence timestamp; the PeerConnection and DataChannel are
     * not closed here, and the rate-limit counters for that id stay.
     */
    private final void removePeer(String remoteId) {
        if (this.peers.containsKey(remoteId)) {
            AppLogger.log("P2PManager", "[Peer] 离开: " + remoteId + ", 剩余节点=" + (this.peers.size() - 1));
            this.lastSeenMillis.remove(remoteId);
            this.peers.remove(remoteId);
        }
    }

    private final List<PeerConnection.IceServer> getIceServers() {
        return this.iceServers.getValue();
    }

    /**
     * Takes the last path segment and strips a "pic_" prefix and a ".jpg" suffix. Example: a path
     * ending in pic_abc_0012.jpg gives "abc_0012". When neither was present the result equals the
     * file name and "" is returned, and a null last segment also gives "".
     */
    private final String hashNameFromUri(String segmentUri) {
        String fileName = Uri.parse(segmentUri).getLastPathSegment();
        if (fileName == null) return "";
        String hash = StringsKt.removeSuffix(StringsKt.removePrefix(fileName, (CharSequence)"pic_"), (CharSequence)".jpg");
        return hash.length() != 0 && !Intrinsics.areEqual(hash, fileName) ? hash : "";
    }

    private final File getCacheDir() {
        return this.cacheDir.getValue();
    }

    /**
     * Turning preloading off clears the run flag, bumps the generation so an in-flight download is
     * dropped, and clears the template and watermark. Turning it on starts the loop. A repeated
     * false still clears the template and watermark; a repeated true does nothing.
     */
    private final void setPreloadEnabled(boolean enabled) {
        if (this.preloadEnabled == enabled) {
            if (!enabled) {
                this.urlTemplate = null;
                this.lastSegmentHash = null;
            }

        } else {
            this.preloadEnabled = enabled;
            if (enabled) {
                AppLogger.log("P2PManager", "[preload] P2P 内容 → 允许预载");
                this.startPreloadLoop();
            } else {
                this.preloadRunning.set(false);
                this.preloadGeneration.incrementAndGet();
                this.urlTemplate = null;
                this.lastSegmentHash = null;
                AppLogger.log("P2PManager", "[preload] 非 P2P 内容 → 停预载并清空模板/水位");
            }

        }
    }

    /**
     * Runs only while preloading is enabled. The generation bump makes the running loop abandon
     * its batch and makes late onSegmentPrefetch calls carrying the old generation be dropped;
     * clearing the template lets the next prefetch record the new content's URL pattern.
     */
    private final void onContentChanged() {
        if (this.preloadEnabled) {
            this.preloadGeneration.incrementAndGet();
            this.urlTemplate = null;
            this.lastSegmentHash = null;
            AppLogger.log("P2PManager", "[preload] 内容切换 → 清空预载模板/水位");
        }
    }

    /**
     * Keeps the larger of the two names. compareSegmentIds returns 0 for names without a numeric
     * suffix, so such a name never replaces an existing watermark. Example: watermark "abc_0012",
     * new "abc_0010" compares negative and the watermark stays.
     */
    private final void updateLastHash(String keyHash) {
        String lastHash = this.lastSegmentHash;
        if (lastHash == null || this.compareSegmentIds(keyHash, lastHash) > 0) {
            this.lastSegmentHash = keyHash;
        }

    }

    /**
     * The compareAndSet claims the run flag; when preloading is off, released, backgrounded or the
     * UI is inactive, the flag is handed back so a later call can start the loop.
     */
    private final void startPreloadLoop() {
        AppLogger.log("P2PManager", "[preload] startPreloadLoop running=" + this.preloadRunning.get() + " factory=" + (this.segmentSourceFactory != null));
        if (!this.preloadRunning.compareAndSet(false, true)) return;
        if (!this.preloadEnabled || this.released) {
            this.preloadRunning.set(false);
        } else if (this.inBackground || !this.uiActive) {
            this.preloadRunning.set(false);
            AppLogger.log("P2PManager", "[preload] appInBackground=" + this.inBackground + " isUiActive=" + this.uiActive + " → 跳过启动");
        } else {
            this.preloadExecutor.execute(() -> preloadLoop());
        }
    }

    /**
     * Each round snapshots the generation, factory, template and watermark, guesses the next 10
     * names and downloads those not yet cached. Successful downloads raise the watermark, so the
     * next round continues further on. It waits up to five 1 s rounds for missing inputs, sleeps 2
     * s after a round with no download, and exits when any run condition fails, the name cannot be
     * expanded, or failures reach 10.
     */
    private final void preloadLoop() {
        AppLogger.log("P2PManager", "[preload] 自循环启动");
        int emptyRounds = 0;
        int consecutiveFail = 0;

        while (this.preloadRunning.get()
                && this.preloadEnabled
                && this.uiActive
                && !this.inBackground
                && this.heartbeatRunning.get()) {
            int currentGen = this.preloadGeneration.get();
            DataSource.Factory factory = this.segmentSourceFactory;
            String template = this.urlTemplate;
            String lastHash = this.lastSegmentHash;
            // emptyRounds is reset only at the end of a round that got past this check, so five
            // missing-input rounds in a row end the loop.
            if (factory == null || template == null || lastHash == null) {
                if (++emptyRounds >= 5) {
                    AppLogger.log("P2PManager", "[preload] 连续 5 轮无工厂/模板/水位 → 自愈退出");
                    break;
                }

                try {
                    Thread.sleep(1000L);
                    continue;
                }
                catch (InterruptedException e) {
                    break;
                }
            }

            List<String> hashes = this.expandSegmentNames(lastHash, 10);
            if (hashes.isEmpty()) {
                break;
            }

            int downloaded = 0;
            for (String hash : hashes) {
                // Checked before every download, so a pause, a disable or a content change stops
                // the batch between segments.
                if (!this.preloadRunning.get() || !this.preloadEnabled || !this.heartbeatRunning.get() || !this.uiActive || this.inBackground || currentGen != this.preloadGeneration.get()) {
                    break;
                }

                // Cached names are skipped without counting as a download; the watermark moves
                // only on a successful download.
                if (this.hasSegment(hash)) {
                    continue;
                }

                try {
                    String segmentUrl = StringsKt.replace(template, "__HASH__", hash, false);
                    DataSource ds = factory.createDataSource();
                    try {
                        // A negative result, meaning the length is unknown, matches neither branch
                        // below, so nothing is stored for that name.
                        long contentLength = ds.open(new DataSpec(Uri.parse(segmentUrl)));
                        if (contentLength > 0L) {
                            byte[] data = this.readAll(ds);
                            if (this.preloadEnabled && this.preloadRunning.get() && currentGen == this.preloadGeneration.get()) {
                                // Stored only when the bytes read equal the declared length; a
                                // short or empty body asks the video cache to repair that URL
                                // instead.
                                if (data.length != 0 && data.length == contentLength) {
                                    this.storeSegment(hash, data);
                                    this.updateLastHash(hash);
                                    ++downloaded;
                                    consecutiveFail = 0;
                                    AppLogger.log("P2PManager", "[preload] ✓ " + hash + " " + data.length / 1024 + "KB 磁盘≈" + this.diskHashes.size() + "段");
                                } else {
                                    AppLogger.log("P2PManager", "[preload] ✗ 残缺: 声称=" + contentLength + " 实际=" + data.length + " → 清除缓存");
                                    this.evictUrl(segmentUrl);
                                }
                            } else {
                                AppLogger.log("P2PManager", "[preload] 读取期间内容已切换/停用 → 丢弃 " + hash);
                            }
                        } else if (contentLength == 0L) {
                            // A zero-length response is also passed to evictUrl.
                            this.evictUrl(segmentUrl);
                        }
                    } finally {
                        try {
                            ds.close();
                        }
                        catch (Exception ignored) { }
                    }
                    // Reaching here skips the failure count; only an exception from open, read or
                    // store falls through to it.
                    continue;
                } catch (Exception ignored) {
                    // 计为一次下载失败
                }

                // The failure count is reset only by a successful download, so failures add up
                // across rounds; it is checked after each batch and can pass 10 inside one batch.
                ++consecutiveFail;
                AppLogger.log("P2PManager", "[preload] ✗ 下载失败 #" + consecutiveFail + "（404/断网）");
            }

            if (consecutiveFail >= 10) {
                AppLogger.log("P2PManager", "[preload] 连续 10 次下载失败 → 自愈退出（下次 UI 进入/新 Factory 注入时重启）");
                break;
            }

            if (downloaded == 0) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    break;
                }
            }
            emptyRounds = 0;
        }

        // Clearing the flag lets the next startPreloadLoop call, from a prefetch, a factory
        // injection or a resume, start a new loop.
        this.preloadRunning.set(false);
        AppLogger.log("P2PManager", "[preload] 自循环退出");
    }

    /**
     * Splits the name at its last underscore and counts up from the numeric suffix, keeping its
     * zero-padded width. Example: "abc_0012" with n 3 gives "abc_0013", "abc_0014", "abc_0015". A
     * count past the width prints more digits, so "abc_9999" plus 1 gives "abc_10000". No
     * underscore or a non-numeric suffix gives an empty list, which ends the preload loop.
     */
    private final List<String> expandSegmentNames(String lastHash, int n) {
        int lastUnderscore = lastHash.lastIndexOf('_');
        if (lastUnderscore < 0) return CollectionsKt.emptyList();

        String prefix = lastHash.substring(0, lastUnderscore + 1);
        String numStr = lastHash.substring(lastUnderscore + 1);
        Integer startNum = StringsKt.toIntOrNull(numStr);
        if (startNum == null) return CollectionsKt.emptyList();

        String fmt = "%0" + numStr.length() + "d";
        Iterable<Integer> range = new IntRange(1, n);
        List<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator = range.iterator();

        while (iterator.hasNext()) {
            int i = ((IntIterator) iterator).nextInt();
            String digitPart = String.format(fmt, Arrays.copyOf(new Object[]{i + startNum}, 1));
            destination.add(prefix + digitPart);
        }

        return destination;
    }

    /**
     * Compares the numbers after the first underscore. Example: "abc_0012" against "abc_0015"
     * compares 12 with 15 and returns a negative value. If either side has no underscore-number
     * tail, including names with more than one underscore such as "a_b_3", the result is 0.
     */
    private final int compareSegmentIds(String a, String b) {
        int result;
        Integer na = StringsKt.toIntOrNull(StringsKt.substringAfter(a, '_', a));
        if (na != null) {
            int first = na;
            Integer nb = StringsKt.toIntOrNull(StringsKt.substringAfter(b, '_', b));
            result = nb != null ? Intrinsics.compare(first, nb) : 0;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the host of the URL, or the whole input when it has no host or cannot be parsed.
     */
    private final String extractHost(String url) {
        try {
            String host = (new URI(url)).getHost();
            if (host != null) return host;
            return url;
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[信令] 解析信令地址失败: " + e.getMessage());
            return url;
        }
    }

    private final boolean isPrivateIp(String host) {
        List<String> parts = StringsKt.split(host, new char[]{'.'}, false, 0);
        if (parts.size() != 4) {
            return false;
        }
        else {
            ArrayList<Integer> ip;
            try {
                ip = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String p : parts) {
                    ip.add(Integer.parseInt(p));
                }
            } catch (NumberFormatException ignored) {
                return false;
            }

            if (!ip.isEmpty()) {
                for (Integer value : ip) {
                    int octet = value;
                    if (0 > octet || octet > 255) {
                        return false;
                    }
                }
            }

            return ip.get(0) == 10 || ip.get(0) == 172 && 16 <= ip.get(1) && ip.get(1) < 32 || ip.get(0) == 192 && ip.get(1) == 168;
        }
    }

    /**
     * Called for each segment the player fetched, with the generation it read earlier from
     * getGeneration. The first call after a reset records the URL template, then the segment
     * raises the watermark and the preload loop is started if it is idle. Calls are ignored while
     * preloading is off.
     */
    public final void onSegmentPrefetch(String segmentUri, String segmentHash, int generation) {
        if (this.preloadEnabled) {
            if (generation != this.preloadGeneration.get()) {
                AppLogger.log("P2PManager", "[preload] 旧内容分片回包 → 丢弃 " + StringsKt.take(segmentHash, 12) + "..");
            } else {
                if (this.urlTemplate == null) {
                    String fileName;
                    try {
                        fileName = this.hashNameFromUri(segmentUri);
                        this.urlTemplate = StringsKt.replace(segmentUri, fileName, "__HASH__", false);
                    }
                    catch (Exception e) {
                        return;
                    }
                }

                this.updateLastHash(segmentHash);
                if (!this.preloadRunning.get()) {
                    this.startPreloadLoop();
                }

            }
        }
    }

    /**
     * Reads in 8 KiB steps until read returns zero or a negative end marker, then returns the
     * collected bytes.
     */
    private final byte[] readAll(DataSource ds) throws IOException {
        byte[] buf = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] array;
        while (true) {
            int n;
            if ((n = ds.read(buf, 0, buf.length)) <= 0) {
                array = bos.toByteArray();
                break;
            }

            bos.write(buf, 0, n);
        }

        return array;
    }

    /**
     * Failures while repairing the cache entry are logged and do not reach the caller.
     */
    public final void evictUrl(String url) {
        try {
            VideoCacheManager2.INSTANCE.repairCache(this.appContext, url);
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[preload] evictVideoCache 失败: " + e.getMessage());
        }
    }

    /**
     * Delay is 5 s doubled per attempt, with the exponent capped at 5 and the result at 120 s:
     * attempts 0, 1, 2, 3 and 4 wait 5, 10, 20, 40 and 80 s, and every later one waits 120 s. The
     * retry runs on the main handler, where onLeave and release remove it.
     */
    private final void scheduleReconnect() {
        if (this.released) return;
        long delay = Math.min((long)(1L << Math.min(this.reconnectAttempts, 5)) * 5000L, 120000L);
        ++this.reconnectAttempts;
        AppLogger.log("P2PManager", "[信令] 连接失败，" + delay / 1000L + "s 后重试（第 " + this.reconnectAttempts + " 次）");
        this.mainHandler.postDelayed(() -> retryConnect(), delay);
    }

    /**
     * Conditions are checked again when the timer fires, so a retry scheduled before a leave,
     * pause or successful connect does nothing.
     */
    private void retryConnect() {
        if (!this.released && !this.left && !this.inBackground && this.uiActive && !this.connected) {
            AppLogger.log("P2PManager", "[信令] 尝试重连...");
            this.connectSignal();
        }
    }

    public final boolean isUiActive() {
        return this.uiActive;
    }

    /**
     * Always cancels the idle release and clears the background flag. Signalling, heartbeat and
     * preload restart only when the UI had been paused, and signalling is reopened only if not
     * already connected.
     */
    public final void onUiResumeInstance() {
        Runnable task = this.idleTimeoutTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }

        this.idleTimeoutTask = null;
        this.inBackground = false;
        AppLogger.log("P2PManager", "[大厅] UI 进入 → 惰性断开已取消");
        if (!this.uiActive) {
            this.uiActive = true;
            AppLogger.log("P2PManager", "[大厅] 恢复预加载模式");
            if (!this.connected) {
                this.reconnectAttempts = 0;
                this.connectSignal();
                this.startHeartbeat();
            }

            this.startPreloadLoop();
        }
    }

    /**
     * Stops preloading but keeps peers and their channels open, so requests from other peers are
     * still answered until the 3-minute timer releases everything. A second pause while already
     * paused does not restart the timer.
     */
    public final void onUiPauseInstance() {
        if (this.uiActive) {
            this.uiActive = false;
            this.preloadRunning.set(false);
            AppLogger.log("P2PManager", "[大厅] UI 退出 → 预加载已停，启动 3min 纯种子倒计时");
            Runnable task = this.idleTimeoutTask;
            if (task != null) {
                this.mainHandler.removeCallbacks(task);
            }

            this.idleTimeoutTask = () -> onIdleTimeout();
            this.mainHandler.postDelayed(this.idleTimeoutTask, 180000L);
        }
    }

    /**
     * Goes through the Controller, so the shared instance slot is cleared as well as this instance
     * released.
     */
    private void onIdleTimeout() {
        AppLogger.log("P2PManager", "[大厅] 3min 超时 → 彻底释放 | P2P=" + this.p2pBytes / 1024L + "KB 磁盘≈" + this.diskHashes.size() + "段");
        controller.release();
    }

    /**
     * Drops the session but keeps caches, the preload executor and the HTTP client, so the same
     * instance can reconnect on return. Removing every main-handler callback cancels both pending
     * reconnects and the idle release.
     */
    private final void onLeave() {
        this.left = true;
        AppLogger.log("P2PManager", "[断开] 通知对端离开 | P2P=" + this.p2pBytes / 1024L + "KB 磁盘≈" + this.diskHashes.size() + "段");
        this.mainHandler.removeCallbacksAndMessages((Object)null);
        this.idleTimeoutTask = null;
        this.heartbeatRunning.set(false);
        this.preloadRunning.set(false);
        this.uiActive = false;
        WebSocket socket = this.signalSocket;
        if (socket != null) {
            socket.close(1000, "User left");
        }

        this.signalSocket = null;
        this.connected = false;
        this.peers.clear();
        this.lastSeenMillis.clear();
    }

    /**
     * Final shutdown. The preload executor and the HTTP dispatcher are shut down, so this instance
     * cannot connect or preload again and obtain builds a new one. shutdownNow interrupts the
     * preload thread, which ends its loop at the next sleep.
     */
    public final void release() {
        this.released = true;
        this.mainHandler.removeCallbacksAndMessages((Object)null);
        this.heartbeatRunning.set(false);
        this.preloadRunning.set(false);
        AppLogger.log("P2PManager", "[释放] 清理资源 | 最终统计: P2P=" + this.p2pBytes / 1024L + "KB HTTP=" + this.httpBytes / 1024L + "KB 磁盘≈" + this.diskHashes.size() + "段");
        WebSocket socket = this.signalSocket;
        if (socket != null) {
            socket.close(1000, "Client closing");
        }

        this.signalSocket = null;
        this.connected = false;
        this.peers.clear();
        this.lastSeenMillis.clear();
        this.assemblers.clear();
        this.memoryCache.evictAll();
        this.preloadExecutor.shutdownNow();
        this.httpClient.dispatcher().executorService().shutdown();
        this.httpClient.connectionPool().evictAll();
    }

    /**
     * Builds a JSON object with type, targetPeer and each extra pair as a string field, and sends
     * it on the current socket; with no socket the message is dropped.
     */
    private final void sendSignal(String type, String to, Pair... extras) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("type", type);
        j.put("targetPeer", to);

        for (Pair extra : extras) {
            j.put((String) extra.getFirst(), (String) extra.getSecond());
        }

        WebSocket socket = this.signalSocket;
        if (socket != null) {
            socket.send(j.toString());
        }

    }

    /**
     * Stores the factory the preload loop downloads with, switches preloading back on and, if the
     * UI was paused, cancels the idle release and marks the UI active, then starts the loop.
     */
    public final void injectFactory(DataSource.Factory factory) {
        this.segmentSourceFactory = factory;
        if (!this.preloadEnabled) {
            this.preloadEnabled = true;
            AppLogger.log("P2PManager", "[preload] Factory 注入 → 恢复 P2P 预载");
        }

        if (!this.uiActive) {
            Runnable task = this.idleTimeoutTask;
            if (task != null) {
                this.mainHandler.removeCallbacks(task);
            }

            this.idleTimeoutTask = null;
            this.uiActive = true;
            AppLogger.log("P2PManager", "[preload] Factory 注入 → 恢复 UI 活性");
        }

        AppLogger.log("P2PManager", "[preload] Factory注入 → 启动自循环");
        this.startPreloadLoop();
    }

    /**
     * Checks memory first, then disk when the hash is in diskHashes; a disk hit is copied into the
     * memory cache. A failed read removes the hash from diskHashes, so later calls skip the disk
     * and return null.
     */
    public final byte[] getCachedSegment(String hash) {
        byte[] mem = (byte[])this.memoryCache.get(hash);
        if (mem != null) return mem;
        if (!this.diskHashes.contains(hash)) return null;
        else {
            try {
                File file = new File(this.getCacheDir(), this.toDiskName(hash));
                byte[] data = FilesKt.readBytes(file);
                this.memoryCache.put(hash, data);
                return data;
            }
            catch (Exception e) {
                this.diskHashes.remove(hash);
                return null;
            }
        }
    }

    /**
     * Answers from memory and the diskHashes set only, without reading any file.
     */
    public final boolean hasSegment(String hash) {
        boolean found;
        if (this.memoryCache.get(hash) == null) {
            if (!this.diskHashes.contains(hash)) {
                found = false;
                return found;
            }
        }

        found = true;
        return found;
    }

    public final int getGeneration() {
        return this.preloadGeneration.get();
    }

    public final void addHttpBytes(long bytes) {
        this.httpBytes += bytes;
    }

    /**
     * Puts the data in memory right away and writes the file on a new daemon thread per call.
     * isNew is computed before the memory put, so the log line marks only hashes seen for the
     * first time. The hash is announced to peers only after the file write succeeds, and every
     * successful write announces it again.
     */
    public final void storeSegment(String hash, byte[] data) {
        boolean isNew = this.memoryCache.get(hash) == null && !this.diskHashes.contains(hash);
        this.memoryCache.put(hash, data);
        ThreadsKt.thread(true, false, null, "p2p-disk-write", -1, () -> writeToDisk(hash, data, isNew));
    }

    /**
     * Runs the size eviction after each write, so the newly written file is counted in the 2 GiB
     * check.
     */
    private Unit writeToDisk(String hash, byte[] data, boolean isNew) {
        try {
            String name = this.toDiskName(hash);
            FilesKt.writeBytes(new File(this.getCacheDir(), name), data);
            this.diskHashes.add(hash);
            if (isNew) {
                AppLogger.log("P2PManager", "[缓存] +1 hash=" + StringsKt.take(hash, 12) + ".. " + data.length / 1024 + "KB 磁盘≈" + this.diskHashes.size() + "段");
            }
            this.evictOverflow();
            this.broadcastHashAdd(hash);
        } catch (Exception e) {
            AppLogger.log("P2PManager", "[缓存] 磁盘写入失败 " + hash + ": " + e.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Frame is type 17, a two-byte big-endian length and the UTF-8 hash. Example: "abc" becomes 6
     * bytes: 17, 0, 3 and the three letters. Each channel gets a duplicate view of the buffer so
     * one send does not move the position seen by the next.
     */
    private final void broadcastHashAdd(String keyHash) {
        byte[] hb = keyHash.getBytes(Charsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(hb.length + 3);
        buf.put((byte)17);
        this.putU16(buf, hb.length);
        buf.put(hb);
        buf.flip();
        DataChannel.Buffer dcBuf = new DataChannel.Buffer(buf, true);

        for (P2PManager.PeerInfo info : this.peers.values()) {
            DataChannel dc = info.getDataChannel();
            if (dc != null && dc.state() == DataChannel.State.OPEN) {
                try {
                    dc.send(new DataChannel.Buffer(dcBuf.data.duplicate(), true));
                }
                catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Replaces any character outside letters, digits, dot, underscore and hyphen with an
     * underscore and keeps at most 256 characters. Example: "a/b c" becomes "a_b_c".
     */
    private final String toDiskName(String keyHash) {
        String safeName = (new Regex("[^a-zA-Z0-9._-]")).replace((CharSequence)keyHash, "_");
        return StringsKt.take(safeName, 256);
    }

    /**
     * Blocks the calling thread for up to 1.5 s. Only open peers whose advertised index holds the
     * hash are asked. Null means HTTP should be used: not connected, no peers, no match, 100
     * requests pending, timeout or interrupt. The request id adds nanoTime to the hash so
     * concurrent requests for the same hash get separate assemblers.
     */
    public final byte[] requestFromPeers(String segmentHash) {
        if (this.connected && !this.peers.isEmpty()) {
            long now = System.currentTimeMillis();
            if (this.lastRequestMillis > 0L) {
                long gap = (now - this.lastRequestMillis) / 1000L;
                if (gap >= 25L) AppLogger.log("P2PManager", "[P2P请求-诊断] ⚡ 距上次请求已" + gap + "s（≥25s 静默期）— 疑似 ExoPlayer 缓存满或 NAT 超时");
            }

            this.lastRequestMillis = now;

            List<PeerInfo> onlyOpen = new ArrayList<>();
            for (PeerInfo peerInfo : this.peers.values()) {
                DataChannel dc = peerInfo.getDataChannel();
                if ((dc != null ? dc.state() : null) == DataChannel.State.OPEN) {
                    onlyOpen.add(peerInfo);
                }
            }

            List<PeerInfo> targetPeers = new ArrayList<>();
            for (PeerInfo peerInfo : onlyOpen) {
                if (peerInfo.getCachedHashes().contains(segmentHash)) {
                    targetPeers.add(peerInfo);
                }
            }

            if (targetPeers.isEmpty()) {
                AppLogger.log("P2PManager", "[P2P请求] 索引未命中 hash=" + StringsKt.take(segmentHash, 12) + ".. → 直接HTTP (openDc=" + onlyOpen.size() + " indexPeers=" + this.peers.size() + ")");
                return null;
            }

            AppLogger.log("P2PManager", "[P2P请求] hash=" + StringsKt.take(segmentHash, 12) + ".. 定向→" + targetPeers.size() + "个有该段的Peer (openDc=" + onlyOpen.size() + " indexPeers=" + this.peers.size() + ")");
            String requestId = segmentHash + "_" + System.nanoTime();
            CountDownLatch latch = new CountDownLatch(1);
            Ref.ObjectRef<byte[]> resultRef = new Ref.ObjectRef<>();
            long t0 = System.currentTimeMillis();
            // The cap is checked after the peer scan; a refused request returns null without
            // adding an assembler.
            if (this.assemblers.size() >= 100) {
                AppLogger.log("P2PManager", "[P2P请求] pendingAssemblers 满载(" + this.assemblers.size() + ")，丢弃请求");
                return null;
            }

            // Every asked peer answers with the same request id, so chunks from several peers fill
            // one assembler and the first chunk for each index is kept.
            P2PManager.SegmentAssembler assembler = new P2PManager.SegmentAssembler(requestId, (byte[] bytes) -> onSegmentAssembled(resultRef, latch, bytes), t0);
            this.assemblers.put(requestId, assembler);
            try {
                byte[] reqBytes = this.buildHashPacket(segmentHash, requestId);
                Ref.IntRef sentCount = new Ref.IntRef();
                for (P2PManager.PeerInfo info : targetPeers) {
                    try {
                        DataChannel dc = info.getDataChannel();
                        dc.send(new DataChannel.Buffer(ByteBuffer.wrap(reqBytes), true));
                        ++sentCount.element;
                    } catch (Exception e) {
                        AppLogger.log("P2PManager", "[P2P请求] 发送失败: " + e.getMessage());
                    }
                }
                AppLogger.log("P2PManager", "[P2P请求] 已定向发送到 " + sentCount.element + " 个Peer");

                // The latch opens when the assembler completes; a missing or lost chunk leaves it
                // closed until the timeout.
                boolean arrived = latch.await(1500L, TimeUnit.MILLISECONDS);
                long latency = System.currentTimeMillis() - t0;
                if (arrived && resultRef.element != null) {
                    byte[] result = resultRef.element;
                    AppLogger.log("P2PManager", "[P2P请求] ✓ 命中! " + result.length + "bytes " + latency + "ms P2P累计=" + this.p2pBytes / 1024L + "KB");
                    return resultRef.element;
                }

                // Cancelling makes chunks that arrive late be ignored; finally removes the
                // assembler on every path, including timeout and interrupt.
                assembler.cancel();
                AppLogger.log("P2PManager", "[P2P请求] ⏱ 超时 " + latency + "ms → 回退HTTP");
                return null;
            } catch (InterruptedException e) {
                assembler.cancel();
                // Restores the interrupt status consumed by await so callers further up can still
                // see it.
                Thread.currentThread().interrupt();
                return null;
            } finally {
                this.assemblers.remove(requestId);
            }
        } else {
            // Refusals are logged at most once every 30 s.
            long deniedNow = System.currentTimeMillis();
            if (deniedNow - this.lastDenyLogMillis > 30000L) {
                this.lastDenyLogMillis = deniedNow;
                AppLogger.log("P2PManager", "[P2P请求-拒绝] isConnected=" + this.connected + " peers=" + this.peers.size() + " (已静默30s，等待新节点加入)");
            }

            return null;
        }
    }

    /**
     * Stores the result, counts the bytes and opens the latch the requesting thread waits on.
     */
    private Unit onSegmentAssembled(Ref.ObjectRef<byte[]> resultRef, CountDownLatch latch, byte[] data) {
        resultRef.element = data;
        if (data != null) {
            this.p2pBytes += (long) data.length;
        }
        latch.countDown();
        return Unit.INSTANCE;
    }

    /**
     * Replies on the same channel the request came in on. A cache miss sends nothing, so the
     * requester waits until its own timeout.
     */
    private final void onSegmentRequest(byte[] data, DataChannel dc) {
        Pair pair = this.parseRequest(data);
        if (pair != null) {
            String hash = (String)pair.getFirst();
            String requestId = (String)pair.getSecond();
            byte[] segData = this.getCachedSegment(hash);
            if (segData == null) {
                AppLogger.log("P2PManager", "[P2P响应] 缓存未命中: " + StringsKt.take(hash, 12) + ".. 磁盘≈" + this.diskHashes.size() + "段");
            } else {
                AppLogger.log("P2PManager", "[P2P响应] 缓存命中! hash=" + StringsKt.take(hash, 12) + ".. size=" + segData.length / 1024 + "KB 分片发送中...");
                this.sendSegmented(requestId, segData, dc);
            }
        }
    }

    /**
     * Routes each chunk to its assembler by request id; chunks for requests that already finished
     * or timed out find no assembler and are only logged. The log shows the first four bytes as
     * hex.
     */
    private final void onResponseChunk(byte[] data) {
        P2PManager.ChunkFrame frame = this.parseChunk(data);
        if (frame == null) {
            AppLogger.log("P2PManager", "[分片] 解析失败 len=" + data.length + " 前4字节=" + CollectionsKt.joinToString(ArraysKt.take(data, 4), ", ", "", "", -1, "...", (Byte b) -> toHexByte(b)));
        } else {
            String reqId = frame.getRequestId();
            int idx = frame.getChunkIndex();
            int total = frame.getTotalChunks();
            byte[] chunkData = frame.getData();
            P2PManager.SegmentAssembler asm = this.assemblers.get(reqId);
            if (asm == null) {
                AppLogger.log("P2PManager", "[分片] 无匹配assembler reqId=" + StringsKt.take(reqId, 20) + ".. idx=" + idx + "/" + total);
            } else {
                if (asm.addChunk(idx, total, chunkData)) {
                    AppLogger.log("P2PManager", "[分片收齐] req=" + StringsKt.take(reqId, 20) + ".. chunks=" + total);
                }

            }
        }
    }

    /**
     * Splits the segment into fixed-size chunks, with the char constant serving as the chunk size
     * in bytes, and rounds the count up. Example: with chunk size C, a segment of 2C + 1 bytes
     * gives 3 chunks, the last holding 1 byte. A send returning false is logged and the loop goes
     * on; an exception stops the remaining chunks.
     */
    private final void sendSegmented(String reqId, byte[] segData, DataChannel dc) {
        if (dc.state() != DataChannel.State.OPEN) return;

        int totalChunks = (segData.length + '耀' - 1) / '耀';
        AppLogger.log("P2PManager", "[分片发送] 开始 totalChunks=" + totalChunks + " size=" + segData.length / 1024 + "KB");

        for (int i = 0; i < totalChunks; ++i) {
            int start = i * '耀';
            int end = Math.min(start + '耀', segData.length);
            try {
                DataChannel.Buffer buf = this.buildChunkFrame(reqId, i, totalChunks, ArraysKt.copyOfRange(segData, start, end));
                boolean accepted = dc.send(buf);
                if (!accepted) {
                    AppLogger.log("P2PManager", "[分片发送] send返回false chunk=" + i + "/" + totalChunks + " buffered=" + dc.bufferedAmount());
                }
            } catch (Exception error) {
                String msg = error.getMessage();
                AppLogger.log("P2PManager", "[分片发送] 失败 chunk=" + i + "/" + totalChunks + ": " + msg);
                break;
            }
        }

        AppLogger.log("P2PManager", "[分片发送] 完成 totalChunks=" + totalChunks);
    }

    /**
     * Layout: type 2, two-byte id length, id bytes, then index, total and data length as four-byte
     * big-endian values, then the data, for 15 bytes plus id and data in all.
     */
    private final DataChannel.Buffer buildChunkFrame(String reqId, int idx, int total, byte[] data) {
        byte[] idBytes = reqId.getBytes(Charsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(15 + idBytes.length + data.length);
        buf.put((byte)2);
        this.putU16(buf, idBytes.length);
        buf.put(idBytes);
        this.putU32(buf, idx);
        this.putU32(buf, total);
        this.putU32(buf, data.length);
        buf.put(data);
        buf.flip();
        return new DataChannel.Buffer(buf, true);
    }

    /**
     * Layout: type 1, two-byte hash length, hash, two-byte request id length, request id, for 5
     * bytes plus both strings. The backing array is exactly this size, so it is returned without
     * flipping.
     */
    private final byte[] buildHashPacket(String hash, String requestId) {
        byte[] hashBytes = hash.getBytes(Charsets.UTF_8);
        byte[] idBytes = requestId.getBytes(Charsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(5 + hashBytes.length + idBytes.length);
        buf.put((byte)1);
        this.putU16(buf, hashBytes.length);
        buf.put(hashBytes);
        this.putU16(buf, idBytes.length);
        buf.put(idBytes);
        return buf.array();
    }

    /**
     * Lists memory-cache keys first, then adds disk hashes while the set holds fewer than 200.
     * Frame: type 16, two-byte count, then each hash as a two-byte length and UTF-8 bytes. Null
     * when nothing is cached, in which case no index is sent.
     */
    private final byte[] buildFullIndex() {
        Set<String> hashes = new LinkedHashSet<>();
        for (Object key : this.memoryCache.snapshot().keySet()) {
            hashes.add((String) key);
        }

        Iterator<String> diskIterator = this.diskHashes.iterator();

        while (diskIterator.hasNext()) {
            String h = diskIterator.next();
            if (hashes.size() >= 200) {
                break;
            }

            hashes.add(h);
        }

        if (hashes.isEmpty()) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(16);
            baos.write(hashes.size() >> 8 & 255);
            baos.write(hashes.size() & 255);

            for (String h : hashes) {
                byte[] bytes = h.getBytes(Charsets.UTF_8);
                baos.write(bytes.length >> 8 & 255);
                baos.write(bytes.length & 255);
                baos.write(bytes, 0, bytes.length);
            }

            return baos.toByteArray();
        }
    }

    /**
     * Called when a channel opens so the remote side learns what this device holds.
     */
    private final void sendFullIndex(String targetPeerId, DataChannel dc) {
        byte[] indexData = this.buildFullIndex();
        if (indexData != null) {
            try {
                dc.send(new DataChannel.Buffer(ByteBuffer.wrap(indexData), true));
                AppLogger.log("P2PManager", "[索引] 已发送全量索引 → " + targetPeerId + " (" + indexData.length + "B)");
            }
            catch (Exception e) {
                AppLogger.log("P2PManager", "[索引] 发送失败 → " + targetPeerId + ": " + e.getMessage());
            }

        }
    }

    /**
     * Replaces the peer's whole advertised set; an empty or invalid index leaves the previous set.
     * Mask 3 keeps the existing PeerConnection and channel.
     */
    private final void applyFullIndexOrAdd(byte[] data, String fromPeer) {
        Set hashes = this.parseFullIndex(data);
        if (!hashes.isEmpty()) {
            P2PManager.PeerInfo info = this.peers.get(fromPeer);
            if (info != null) {
                this.peers.put(fromPeer, P2PManager.PeerInfo.copy$default(info, (PeerConnection)null, (DataChannel)null, hashes, 3, (Object)null));
                AppLogger.log("P2PManager", "[索引] 收到全量索引 ← " + fromPeer + " (" + hashes.size() + "条)");
            }

        }
    }

    /**
     * Copies the current set before adding, since it can be the immutable empty set from PeerInfo
     * or a set returned by parseFullIndex; the new copy then replaces the entry.
     */
    private final void addPeerHash(byte[] data, String fromPeer) {
        String hash = this.parseDeltaHash(data);
        if (hash != null) {
            P2PManager.PeerInfo info = this.peers.get(fromPeer);
            if (info != null) {
                Set newHashes = new HashSet(info.getCachedHashes());
                newHashes.add(hash);
                this.peers.put(fromPeer, P2PManager.PeerInfo.copy$default(info, (PeerConnection)null, (DataChannel)null, newHashes, 3, (Object)null));
            }

        }
    }

    /**
     * Accepts a count from 1 to 200 and entries of 1 to 256 bytes. Parsing stops at the first bad
     * or truncated entry and returns what was read so far; a bad header gives an empty set.
     */
    private final Set parseFullIndex(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (buf.remaining() < 3) return SetsKt.emptySet();

            if (buf.get() != 16) return SetsKt.emptySet();

            int count = this.readU16(buf);
            if (count > 0 && count <= 200) {
                Set<String> result = new HashSet<>(count);

                for (int i = 0; i < count && buf.remaining() >= 2; ++i) {
                    int len = this.readU16(buf);
                    if (len <= 0 || len > 256 || buf.remaining() < len) break;

                    byte[] b = new byte[len];
                    buf.get(b);
                    result.add(new String(b, Charsets.UTF_8));
                }

                return result;
            } else {
                return SetsKt.emptySet();
            }
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[索引] 解析全量失败: " + e.getMessage());
            return SetsKt.emptySet();
        }
    }

    /**
     * Returns the single hash of a type 17 frame, or null when the header, length or remaining
     * bytes do not fit the 1..256-byte range.
     */
    private final String parseDeltaHash(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (buf.remaining() < 3) return null;

            if (buf.get() != 17) return null;

            int len = this.readU16(buf);
            if (len <= 0 || len > 256) return null;

            if (buf.remaining() < len) return null;

            byte[] b = new byte[len];
            buf.get(b);
            return new String(b, Charsets.UTF_8);
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[索引] 解析增量失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the hash and request id of a type 1 frame; the hash may be 1..256 bytes and the id
     * 1..512, and anything else gives null.
     */
    private final Pair parseRequest(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (buf.remaining() < 1) return null;

            if (buf.get() != 1) return null;

            if (buf.remaining() < 2) return null;

            int hLen = this.readU16(buf);
            if (hLen > 0 && hLen <= 256) {
                if (buf.remaining() < hLen) return null;

                byte[] hBytes = new byte[hLen];
                buf.get(hBytes);
                String hash = new String(hBytes, Charsets.UTF_8);
                if (buf.remaining() < 2) return null;

                int rLen = this.readU16(buf);
                if (rLen > 0 && rLen <= 512) {
                    if (buf.remaining() < rLen) return null;

                    byte[] rBytes = new byte[rLen];
                    buf.get(rBytes);
                    String requestId = new String(rBytes, Charsets.UTF_8);
                    return new Pair(hash, requestId);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[协议] 解析 REQUEST 失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Checks each field against the bytes left. readU32 gives a signed int, so an index of 2^31 or
     * more reads negative and is rejected. The total must be 1..50000 and the data at most 33792
     * bytes; the index's upper bound is checked later by the assembler.
     */
    private final P2PManager.ChunkFrame parseChunk(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (buf.remaining() < 1) return null;

            if (buf.get() != 2) return null;

            if (buf.remaining() < 2) return null;

            int rLen = this.readU16(buf);
            if (rLen > 0 && rLen <= 512) {
                if (buf.remaining() < rLen) return null;

                byte[] rBytes = new byte[rLen];
                buf.get(rBytes);
                String reqId = new String(rBytes, Charsets.UTF_8);
                if (buf.remaining() < 4) return null;

                int idx = this.readU32(buf);
                if (idx < 0) return null;

                if (buf.remaining() < 4) return null;

                int total = this.readU32(buf);
                if (total > 0 && total <= 50000) {
                    if (buf.remaining() < 4) return null;

                    int dLen = this.readU32(buf);
                    if (dLen >= 0 && dLen <= 33792) {
                        if (buf.remaining() < dLen) return null;

                        byte[] d = new byte[dLen];
                        buf.get(d);
                        return new P2PManager.ChunkFrame(reqId, idx, total, d);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        catch (Exception e) {
            AppLogger.log("P2PManager", "[协议] 解析 RESPONSE_CHUNK 失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Big-endian, two bytes; bits above 16 are dropped. Example: 300 is written as 1 and 44.
     */
    private final void putU16(ByteBuffer buf, int v) {
        buf.put((byte)(v >> 8 & 255));
        buf.put((byte)(v & 255));
    }

    private final void putU32(ByteBuffer buf, int v) {
        buf.put((byte)(v >> 24 & 255));
        buf.put((byte)(v >> 16 & 255));
        buf.put((byte)(v >> 8 & 255));
        buf.put((byte)(v & 255));
    }

    /**
     * Example: bytes 1 and 44 read back as 256 + 44 = 300.
     */
    private final int readU16(ByteBuffer buf) {
        int high = (buf.get() & 255) << 8;
        return buf.get() & 255 | high;
    }

    /**
     * Big-endian; the result is a signed int, so a top byte of 128 or more gives a negative value.
     */
    private final int readU32(ByteBuffer buf) {
        int high = (buf.get() & 255) << 24 | (buf.get() & 255) << 16 | (buf.get() & 255) << 8;
        return buf.get() & 255 | high;
    }

    /**
     * Two lowercase hex digits for the log. Example: -1 gives "ff" and 10 gives "0a".
     */
    private static CharSequence toHexByte(byte b) {
        String hex = Integer.toString(b & 255, CharsKt.checkRadix(16));
        return StringsKt.padStart(hex, 2, '0');
    }

    /**
     * A fixed 1 s window per peer that restarts on the first message more than 1000 ms after the
     * window began. The 201st message in a window logs once and it and all later ones are dropped.
     * Example: 250 messages within 0.5 s lets 200 through and drops 50. The observer records
     * lastSeen before calling this, so dropped messages still count as signs of life.
     */
    private final boolean rateLimitOk(String fromPeer) {
        long now = System.currentTimeMillis();
        Long windowStart = this.rateWindowStart.get(fromPeer);
        long win = windowStart != null ? windowStart : now;
        if (windowStart == null || now - win > 1000L) {
            this.rateCounts.put(fromPeer, 0);
            this.rateWindowStart.put(fromPeer, now);
        }

        Integer previous = this.rateCounts.get(fromPeer);
        int count = (previous != null ? previous : 0) + 1;
        this.rateCounts.put(fromPeer, count);
        if (count > 200) {
            if (count == 201) {
                AppLogger.log("P2PManager", "[rate-limit] " + fromPeer + " 超速 " + count + "msg/s → 丢弃后续消息");
            }
            return false;
        }
        return true;
    }

    /**
     * The unchecked cast to T is erased, so the checked exception is thrown unchanged without a
     * throws clause; the return type lets callers write "throw sneakyThrow(e)" to end their
     * method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final P2PManager obtain(Context context, String roomId, String signalUrl) {
        return controller.obtain(context, roomId, signalUrl);
    }

    public static final void onAppBackground() {
        controller.onAppBackground();
    }

    public static final void onAppForeground() {
        controller.onAppForeground();
    }

    public static final void onUiResume() {
        controller.onUiResume();
    }

    public static final void onUiPause() {
        controller.onUiPause();
    }

    /**
     * Process-wide holder: the instance slot and the factory below are static and shared by every
     * caller.
     */
    public static final Controller controller = new Controller();
    private static volatile P2PManager currentInstance;
    /**
     * Created once by initFactory and kept for the life of the process; release does not dispose
     * it.
     */
    private static volatile PeerConnectionFactory sharedFactory;

    public static final class Controller {
        private Controller() {
        }

        /**
         * Acts only on a foreground instance that is not connected. It resets the backoff, reopens
         * signalling and the heartbeat, and restarts preloading only while the UI is active.
         */
        private final void reconnectIfNeeded() {
            P2PManager instance = currentInstance;
            if (instance != null && !instance.inBackground && !instance.connected) {
                instance.reconnectAttempts = 0;
                instance.connectSignal();
                instance.startHeartbeat();
                if (instance.isUiActive()) {
                    instance.startPreloadLoop();
                    return;
                }
                AppLogger.log("P2PManager", "[reconnect] isUiActive=false → 跳过预加载（纯种子模式）");
            }
        }

        public final P2PManager getInstance() {
            return currentInstance;
        }

        public final PeerConnectionFactory getFactory() {
            return sharedFactory;
        }

        /**
         * Returns the shared instance when room and URL match, reopening signalling, heartbeat and
         * preload if its socket is gone and the app is in the foreground. Otherwise it releases
         * the old instance and builds a new one. Both paths run under the Controller lock, so
         * concurrent calls cannot create two instances.
         */
        public final P2PManager obtain(Context context, String roomId, String signalUrl) {
            P2PManager instance;
            synchronized (this) {
                instance = currentInstance;
                if (instance == null || !Intrinsics.areEqual(instance.roomId, roomId) || !Intrinsics.areEqual(instance.signalUrl, signalUrl)) {
                    P2PManager.controller.release();
                    Context applicationContext = context.getApplicationContext();
                    P2PManager created = new P2PManager(applicationContext, roomId, signalUrl);
                    P2PManager.currentInstance = created;
                    return created;
                }

                if (instance.signalSocket == null && !instance.inBackground) {
                    instance.connectSignal();
                    instance.startHeartbeat();
                    instance.startPreloadLoop();
                }
            }

            return instance;
        }

        /**
         * Double-checked under the lock, so the native library is set up once. Catching
         * LinkageError also covers a missing native library; on failure the factory stays null,
         * signalling still runs, but no peer connection can be created.
         */
        public final void initFactory(Context appContext) {
            if (P2PManager.sharedFactory == null) {
                synchronized (this) {
                    if (P2PManager.sharedFactory != null) {
                        return;
                    }

                    try {
                        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions());
                        P2PManager.sharedFactory = PeerConnectionFactory.builder().setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory()).setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory()).createPeerConnectionFactory();
                        AppLogger.log("P2PManager", "[WebRTC] 全局 Factory 初始化成功（含 BuiltinAudio 编解码工厂）");
                    }
                    catch (Exception | LinkageError e) {
                        AppLogger.log("P2PManager", "[WebRTC] 全局 Factory 初始化失败: " + e.getMessage());
                    }
                }
            }
        }

        /**
         * True when any peer's channel is OPEN; peers whose channel has not arrived yet do not
         * count.
         */
        public final boolean hasOpenPeer() {
            P2PManager instance = currentInstance;
            if (instance == null) {
                return false;
            } else {
                if (instance.peers.values().isEmpty()) {
                    return false;
                }
                for (PeerInfo peer : instance.peers.values()) {
                    DataChannel dc = peer.getDataChannel();
                    if ((dc != null ? dc.state() : null) == DataChannel.State.OPEN) {
                        return true;
                    }
                }

                return false;
            }
        }

        /**
         * The background flag is set before onLeave so the socket's close callback does not
         * schedule a reconnect.
         */
        public final void onAppBackground() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.inBackground = true;
                AppLogger.log("P2PManager", "[App 生命周期] 切到后台 → 立即断开");
                instance.onLeave();
            }
        }

        /**
         * reconnectIfNeeded runs even with no instance; it then does nothing.
         */
        public final void onAppForeground() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.inBackground = false;
                AppLogger.log("P2PManager", "[App 生命周期] 回到前台 → 重连信令");
            }

            reconnectIfNeeded();
        }

        public final void onUiResume() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.onUiResumeInstance();
            }

        }

        public final void onUiPause() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.onUiPauseInstance();
            }

        }

        public final void reconnect() {
            reconnectIfNeeded();
        }

        /**
         * The slot is cleared even when no instance exists.
         */
        public final void release() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.release();
            }

            P2PManager.currentInstance = null;
        }

        public final void onContentChanged() {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.onContentChanged();
            }

        }

        public final void setPreloadEnabled(boolean enabled) {
            P2PManager instance = currentInstance;
            if (instance != null) {
                instance.setPreloadEnabled(enabled);
            }

        }
    }

    /**
     * One per data channel, on both the offering and the answering side; it keeps the channel so
     * replies go back on the channel the message arrived on.
     */
    private final class SegmentChannelObserver implements DataChannel.Observer {
        private final String remotePeerId;
        private final DataChannel channel;

        public SegmentChannelObserver(String remotePeerId, DataChannel dc) {
            this.remotePeerId = remotePeerId;
            this.channel = dc;
        }

        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }

        /**
         * Records liveness, applies the rate limit, ignores text messages, then copies the payload
         * and dispatches on the first byte: 1 segment request, 2 response chunk, 16 full index, 17
         * one added hash, 86 ping answered with 87. Types 85 and 87 need nothing beyond the
         * liveness update.
         */
        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            P2PManager.this.lastSeenMillis.put(this.remotePeerId, System.currentTimeMillis());
            if (P2PManager.this.rateLimitOk(this.remotePeerId)) {
                if (!buffer.binary) {
                    AppLogger.log("P2PManager", "[DC msg] 收到非二进制消息 remote=" + this.remotePeerId);
                    return;
                }
                int remaining = buffer.data.remaining();
                if (remaining <= 0) {
                    AppLogger.log("P2PManager", "[DC msg] 空消息 remote=" + this.remotePeerId + " remaining=0");
                    return;
                }
                byte[] bytes = new byte[remaining];
                buffer.data.get(bytes);
                byte first = bytes[0];
                int type = first & 255;
                if (type == 1) {
                    P2PManager.this.onSegmentRequest(bytes, this.channel);
                    return;
                }
                if (type == 2) {
                    P2PManager.this.onResponseChunk(bytes);
                    return;
                }
                if (type == 16) {
                    P2PManager.this.applyFullIndexOrAdd(bytes, this.remotePeerId);
                    return;
                }
                if (type == 17) {
                    P2PManager.this.addPeerHash(bytes, this.remotePeerId);
                    return;
                }
                switch (type) {
                    case 85:
                    case 87:
                        break;
                    case 86: {
                        ByteBuffer pong = ByteBuffer.allocate(1);
                        pong.put((byte) 87);
                        pong.flip();
                        try {
                            this.channel.send(new DataChannel.Buffer(pong, true));
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    default:
                        AppLogger.log("P2PManager", "[DC msg] 未知类型=" + (int) first + " remote=" + this.remotePeerId + " len=" + remaining);
                        break;
                }
            }
        }

        /**
         * On OPEN the silence clock is started so the heartbeat's 15 s limit counts from now, a
         * type 85 hello frame is sent, then the full index. Before any message the silence shown
         * is measured from 0 and is used only in the log.
         */
        @Override
        public void onStateChange() {
            DataChannel.State state = this.channel.state();
            long now = System.currentTimeMillis();
            Long lastSeen = P2PManager.this.lastSeenMillis.get(this.remotePeerId);
            long silentMs = now - (lastSeen != null ? lastSeen : 0L);
            AppLogger.log("P2PManager", "[DataChannel] " + this.remotePeerId + " → " + state + " (静默" + silentMs / 1000L + "s)");
            if (state == DataChannel.State.OPEN) {
                P2PManager.this.lastSeenMillis.put(this.remotePeerId, System.currentTimeMillis());
                byte[] hello = "P2P_TEST_HELLO".getBytes(Charsets.UTF_8);
                ByteBuffer buf = ByteBuffer.allocate(hello.length + 1);
                buf.put((byte) 85);
                buf.put(hello);
                buf.flip();
                try {
                    this.channel.send(new DataChannel.Buffer(buf, true));
                    AppLogger.log("P2PManager", "[DC test] 测试消息已发送 remote=" + this.remotePeerId);
                } catch (Exception e) {
                    AppLogger.log("P2PManager", "[DC test] 发送失败: " + e.getMessage());
                }
                P2PManager.this.sendFullIndex(this.remotePeerId, this.channel);
            }
        }
    }

    private final class PeerConnectionObserver implements PeerConnection.Observer {
        private final String remotePeerId;

        public PeerConnectionObserver(String remotePeerId) {
            this.remotePeerId = remotePeerId;
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
        }

        /**
         * Only logs; peer removal is driven by the ICE state in onIceConnectionChange.
         */
        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState state) {
            AppLogger.log("P2PManager", "[PC] " + this.remotePeerId + " → " + state);
            switch (state) {
                case CONNECTED:
                    AppLogger.log("P2PManager", "[PC ✓] " + this.remotePeerId + " 已连通! 节点数=" + P2PManager.this.peers.size());
                    return;
                case FAILED:
                    AppLogger.log("P2PManager", "[PC ✗] " + this.remotePeerId + " 连接失败");
                    return;
                default:
                    return;
            }
        }

        /**
         * The answering side receives the offerer's channel here. The observer is registered
         * first, then the channel is stored with mask 5, which keeps the PeerConnection and hash
         * set. If the entry is gone the channel is not stored.
         */
        @Override
        public void onDataChannel(DataChannel dc) {
            AppLogger.log("P2PManager", "[DataChannel] 远端通道到达: " + this.remotePeerId);
            dc.registerObserver(new SegmentChannelObserver(this.remotePeerId, dc));
            PeerInfo info = P2PManager.this.peers.get(this.remotePeerId);
            if (info != null) {
                P2PManager.this.peers.put(this.remotePeerId, PeerInfo.copy$default(info, null, dc, null, 5, null));
            }
        }

        /**
         * Each local candidate is sent at once as a JSON string under "candidate", in the shape
         * onIceCandidate2 parses on the remote side.
         */
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            try {
                String sdp = candidate.sdp;
                String afterTyp = StringsKt.substringAfter(sdp, "typ ", sdp);
                String typ = StringsKt.substringBefore(afterTyp, " ", afterTyp);
                String shownTyp = typ.length() == 0 ? "?" : typ;
                AppLogger.log("P2PManager", "[ICE] 本机候选: mid=" + candidate.sdpMid + " idx=" + candidate.sdpMLineIndex + " typ=" + shownTyp);
                JSONObject payload = new JSONObject();
                payload.put("sdp", candidate.sdp);
                payload.put("sdpMid", candidate.sdpMid);
                payload.put("sdpMLineIndex", candidate.sdpMLineIndex);
                P2PManager.this.sendSignal("ICE_CANDIDATE", this.remotePeerId, TuplesKt.to("candidate", payload.toString()));
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        /**
         * FAILED, DISCONNECTED and CLOSED all remove the peer at once; it can return later through
         * PEER_JOIN or a new offer.
         */
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            long now = System.currentTimeMillis();
            Long lastSeen = P2PManager.this.lastSeenMillis.get(this.remotePeerId);
            long silentMs = now - (lastSeen != null ? lastSeen : 0L);
            switch (state) {
                case CONNECTED:
                    AppLogger.log("P2PManager", "[ICE ✓] " + this.remotePeerId + " 已连通! 节点数=" + P2PManager.this.peers.size());
                    return;
                case FAILED:
                    AppLogger.log("P2PManager", "[ICE ✗] " + this.remotePeerId + " FAILED (静默" + silentMs / 1000L + "s, 上限15s) → 移除");
                    P2PManager.this.removePeer(this.remotePeerId);
                    return;
                case DISCONNECTED:
                    AppLogger.log("P2PManager", "[ICE ~] " + this.remotePeerId + " DISCONNECTED (静默" + silentMs / 1000L + "s) — 可能 UDP NAT 超时");
                    P2PManager.this.removePeer(this.remotePeerId);
                    return;
                case CLOSED:
                    P2PManager.this.removePeer(this.remotePeerId);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
            AppLogger.log("P2PManager", "[ICE] gathering " + this.remotePeerId + " → " + state);
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {
        }
    }

    /**
     * Immutable record of one peer: connection, channel (null until it exists on the answering
     * side) and the hashes it has advertised. The five-argument constructor with mask bit 4 set
     * uses an empty set.
     */
    private static final class PeerInfo {
        private final PeerConnection pc;
        private final DataChannel dc;
        private final Set cachedHashes;

        public PeerInfo(PeerConnection pc, DataChannel dc, Set cachedHashes) {
            this.pc = pc;
            this.dc = dc;
            this.cachedHashes = cachedHashes;
        }

        public PeerInfo(PeerConnection pc, DataChannel dc, Set cachedHashes, int mask, DefaultConstructorMarker marker) {
            this(pc, dc, (mask & 4) != 0 ? SetsKt.emptySet() : cachedHashes);
        }

        public final PeerConnection getPeerConnection() {
            return this.pc;
        }

        public final DataChannel getDataChannel() {
            return this.dc;
        }

        public final Set getCachedHashes() {
            return this.cachedHashes;
        }

        /**
         * Mask bits 1, 2 and 4 keep the existing connection, channel and hash set; unset bits take
         * the argument. Mask 3 replaces only the hashes and mask 5 only the channel.
         */
        public static PeerInfo copy$default(PeerInfo info, PeerConnection pc, DataChannel dc, Set cachedHashes, int mask, Object marker) {
            if ((mask & 1) != 0) {
                pc = info.pc;
            }

            if ((mask & 2) != 0) {
                dc = info.dc;
            }

            if ((mask & 4) != 0) {
                cachedHashes = info.cachedHashes;
            }

            return info.copy(pc, dc, cachedHashes);
        }

        public final PeerInfo copy(PeerConnection pc, DataChannel dc, Set cachedHashes) {
            return new PeerInfo(pc, dc, cachedHashes);
        }

        @Override
        public String toString() {
            return "PeerInfo(pc=" + this.pc + ", dc=" + this.dc + ", cachedHashes=" + this.cachedHashes + ")";
        }

        @Override
        public int hashCode() {
            int result = this.pc.hashCode();
            result = result * 31 + (this.dc == null ? 0 : this.dc.hashCode());
            result = result * 31 + this.cachedHashes.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PeerInfo)) {
                return false;
            } else {
                PeerInfo that = (PeerInfo)other;
                if (!Intrinsics.areEqual(this.pc, that.pc)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.dc, that.dc)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.cachedHashes, that.cachedHashes);
                }
            }
        }
    }

    /**
     * Collects the chunks of one reply. The first chunk fixes the total and the slot array; later
     * chunks fill empty slots by index, and out-of-range or repeated indexes are ignored. When
     * every slot is filled the pieces are joined in index order and the callback runs on the
     * thread that delivered the last chunk. After cancel nothing more is accepted.
     */
    private static final class SegmentAssembler {
        private final String requestId;
        private final Function1<byte[], Unit> callback;
        private final long startMillis;
        private byte[][] chunks;
        private int totalChunks;
        private int received;
        private volatile boolean cancelled;

        public SegmentAssembler(String requestId, Function1<byte[], Unit> callback, long startMillis) {
            this.requestId = requestId;
            this.callback = callback;
            this.startMillis = startMillis;
            this.totalChunks = -1;
        }

        public final boolean addChunk(int index, int total, byte[] data) {
            if (this.cancelled) {
                return false;
            } else if (total <= 0 || total > 50000) {
                AppLogger.log("P2PManager", "[assembler] 拒绝异常 totalChunks=" + total);
                return false;
            } else {
                // The array is sized from the first chunk's total; a later chunk giving a
                // different total is placed by index into this array all the same.
                if (this.chunks == null) {
                    this.totalChunks = total;
                    this.chunks = new byte[total][];
                }

                byte[][] arr = this.chunks;
                if (arr == null) {
                    return false;
                } else {
                    if (index >= 0 && index < arr.length && arr[index] == null) {
                        arr[index] = data;
                        ++this.received;
                        if (this.received == this.totalChunks) {
                            int len = 0;
                            for (byte[] chunk : arr) {
                                len += chunk != null ? chunk.length : 0;
                            }

                            byte[] full = new byte[len];
                            int pos = 0;
                            for (byte[] chunk : arr) {
                                if (chunk != null) {
                                    System.arraycopy(chunk, 0, full, pos, chunk.length);
                                    pos += chunk.length;
                                }
                            }

                            this.callback.invoke(full);
                            return true;
                        }
                    }

                    return false;
                }
            }
        }

        public final void cancel() {
            this.cancelled = true;
        }
    }

    /**
     * Fields of one parsed type 2 frame, handed from parseChunk to onResponseChunk.
     */
    private static final class ChunkFrame {
        private final String requestId;
        private final int chunkIndex;
        private final int totalChunks;
        private final byte[] data;

        public ChunkFrame(String requestId, int chunkIndex, int totalChunks, byte[] data) {
            this.requestId = requestId;
            this.chunkIndex = chunkIndex;
            this.totalChunks = totalChunks;
            this.data = data;
        }

        public final String getRequestId() {
            return this.requestId;
        }

        public final int getChunkIndex() {
            return this.chunkIndex;
        }

        public final int getTotalChunks() {
            return this.totalChunks;
        }

        public final byte[] getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Quadruple(requestId=" + this.requestId + ", chunkIndex=" + this.chunkIndex + ", totalChunks=" + this.totalChunks + ", data=" + Arrays.toString(this.data) + ")";
        }

        @Override
        public int hashCode() {
            int result = this.requestId.hashCode();
            result = result * 31 + Integer.hashCode(this.chunkIndex);
            result = result * 31 + Integer.hashCode(this.totalChunks);
            result = result * 31 + Arrays.hashCode(this.data);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChunkFrame)) {
                return false;
            } else {
                ChunkFrame that = (ChunkFrame)other;
                if (!Intrinsics.areEqual(this.requestId, that.requestId)) {
                    return false;
                } else if (this.chunkIndex != that.chunkIndex) {
                    return false;
                } else if (this.totalChunks != that.totalChunks) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.data, that.data);
                }
            }
        }
    }

    /**
     * Sets a created offer or answer as the local description and sends it to the remote peer as the given signal.
     */
    private static class LocalDescriptionSender extends EmptySdpObserver {
        private final PeerConnection pc;
        private final P2PManager manager;
        private final String remotePeerId;
        private final String signal;
        private final String key;

        LocalDescriptionSender(PeerConnection pc, P2PManager manager, String remotePeerId, String signal, String key) {
            this.pc = pc;
            this.manager = manager;
            this.remotePeerId = remotePeerId;
            this.signal = signal;
            this.key = key;
        }

        /**
         * The local description is applied before the signal is sent and its result is ignored. If
         * creating the offer or answer fails, the no-op failure callback runs and no signal is
         * sent.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            try {
                this.pc.setLocalDescription(new EmptySdpObserver(), sdp);
                this.manager.sendSignal(this.signal, this.remotePeerId, TuplesKt.to(this.key, sdp.description));
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /** Sends the created offer to the remote peer. */
    private static final class OfferCallback extends LocalDescriptionSender {
        OfferCallback(PeerConnection pc, P2PManager manager, String remotePeerId) {
            super(pc, manager, remotePeerId, "OFFER", "offer");
        }
    }

    /** Sends the created answer to the peer that made the offer. */
    private static final class AnswerCallback extends LocalDescriptionSender {
        AnswerCallback(PeerConnection pc, P2PManager manager, String remotePeerId) {
            super(pc, manager, remotePeerId, "ANSWER", "answer");
        }
    }

    /**
     * Used where success or failure of an SDP step needs no action; each callback does nothing.
     */
    static class EmptySdpObserver implements SdpObserver {
        public EmptySdpObserver() {
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }

    /** The current shared instance, or null (Controller.getInstance). */
    public static P2PManager getInstance() {
        return controller.getInstance();
    }

    /** The player's content changed: the shared instance drops what it held for the old one. */
    public static void reset() {
        controller.onContentChanged();
    }
}
