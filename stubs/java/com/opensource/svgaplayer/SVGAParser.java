// Stand-in written for this build for the SVGAPlayer library (com.opensource.svgaplayer), which no package
// registry serves. It reads only the head of an SVGA file, on a background thread: the view-box size, frame rate
// and frame count (2.x: zlib-deflated protobuf MovieEntity.params; 1.x: zip archive with a movie.spec JSON), and
// reports the result on the main thread. Images and shapes are not read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Parses on a shared pool of daemon threads and reports on the main thread. `read` takes the 1.x
 * zip path when the stream starts with the zip signature, and otherwise inflates it as 2.x. Any
 * exception, or a file without the movie params, reaches the callback as `onError`.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub, unlike the library's parser, which keeps it to load
     * assets and to set up its cache.
     */
    public SVGAParser(Context context) {
    }

    /** The two trailing arguments are passed as null by the app and not used here. */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey,
            final ParseCompletion callback, final boolean closeInputStream, Object unused1, Object unused2) {
        // `cacheKey` is never read, so each call parses the stream anew, whereas the library uses
        // the key to look up and fill its cache.
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = read(inputStream);
            } catch (Exception e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            final SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    static SVGAVideoEntity read(InputStream source) throws Exception {
        BufferedInputStream in = new BufferedInputStream(source);
        in.mark(4);
        byte[] head = new byte[4];
        int n = 0;
        while (n < 4) {
            int r = in.read(head, n, 4 - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        in.reset();
        if (n == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
            return readSpec(new ZipInputStream(in));
        }
        Inflater inflater = new Inflater();
        try {
            return readMovie(new InflaterInputStream(in, inflater));
        } finally {
            inflater.end();
        }
    }

    /** SVGA 1.x: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}, ...} in movie.spec. */
    private static SVGAVideoEntity readSpec(ZipInputStream zip) throws Exception {
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String name = e.getName();
            if (name.equals("movie.spec") || name.endsWith("/movie.spec")) {
                JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                        .getJSONObject("movie");
                JSONObject box = movie.getJSONObject("viewBox");
                return new SVGAVideoEntity(box.getDouble("width"), box.getDouble("height"),
                        movie.optInt("fps"), movie.optInt("frames"));
            }
        }
        return null;
    }

    /** SVGA 2.x, protobuf MovieEntity: field 2 is MovieParams; the fields before it are skipped. */
    private static SVGAVideoEntity readMovie(InputStream in) throws IOException {
        for (long tag; (tag = readTag(in)) >= 0; ) {
            if (tag == ((2 << 3) | 2)) {
                long length = readVarint(in);
                if (length < 0 || length > (1 << 20)) {
                    throw new IOException("movie params too long: " + length);
                }
                byte[] params = new byte[(int) length];
                readFully(in, params);
                return readParams(params);
            }
            skipField(in, (int) (tag & 7));
        }
        return null;
    }

    /** MovieParams: 1 viewBoxWidth (float), 2 viewBoxHeight (float), 3 fps (int), 4 frames (int). */
    private static SVGAVideoEntity readParams(byte[] bytes) throws IOException {
        InputStream in = new ByteArrayInputStream(bytes);
        float width = 0f;
        float height = 0f;
        int fps = 0;
        int frames = 0;
        for (long tag; (tag = readTag(in)) >= 0; ) {
            int field = (int) (tag >>> 3);
            int wire = (int) (tag & 7);
            if ((field == 1 || field == 2) && wire == 5) {
                byte[] b = new byte[4];
                readFully(in, b);
                float v = Float.intBitsToFloat((b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16
                        | (b[3] & 0xff) << 24);
                if (field == 1) {
                    width = v;
                } else {
                    height = v;
                }
            } else if ((field == 3 || field == 4) && wire == 0) {
                int v = (int) readVarint(in);
                if (field == 3) {
                    fps = v;
                } else {
                    frames = v;
                }
            } else {
                skipField(in, wire);
            }
        }
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    /** The next field tag, or -1 at the end of the data. */
    private static long readTag(InputStream in) throws IOException {
        int first = in.read();
        return first < 0 ? -1 : readVarint(in, first);
    }

    private static long readVarint(InputStream in) throws IOException {
        int first = in.read();
        if (first < 0) {
            throw new EOFException();
        }
        return readVarint(in, first);
    }

    private static long readVarint(InputStream in, int first) throws IOException {
        long value = first & 0x7f;
        for (int shift = 7; (first & 0x80) != 0; shift += 7) {
            first = in.read();
            if (first < 0 || shift > 63) {
                throw new EOFException();
            }
            value |= (long) (first & 0x7f) << shift;
        }
        return value;
    }

    private static void skipField(InputStream in, int wire) throws IOException {
        switch (wire) {
            case 0:
                readVarint(in);
                break;
            case 1:
                skipFully(in, 8);
                break;
            case 2:
                skipFully(in, readVarint(in));
                break;
            case 5:
                skipFully(in, 4);
                break;
            default:
                throw new IOException("unsupported wire type " + wire);
        }
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        if (n < 0) {
            throw new IOException("negative length");
        }
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                s = 1;
            }
            n -= s;
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int n = 0; n < b.length; ) {
            int r = in.read(b, n, b.length - n);
            if (r < 0) {
                throw new EOFException();
            }
            n += r;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }
}
