/*
 * Checks that the P2P data source serves a segment already stored in the manager's memory,
 * honouring the DataSpec's position and length. The upstream ByteArrayDataSource holds a single
 * byte, so the byte values read back show that the stored piece answered.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;

import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class P2PDataSourceTest {

    @Test
    public void aCachedPieceOpenedPartWayGivesTheAskedRangeOnly() {
        // a 100-byte piece held in memory, opened as the player does after a seek: 20 bytes from byte 30
        P2PManager manager = P2PManager.obtain(RuntimeEnvironment.getApplication(), "vod:1", UserSession.getSignalUrl());
        byte[] piece = new byte[100];
        for (int i = 0; i < piece.length; i++) {
            // Each byte equals its own index, so the values read reveal which offset was served.
            piece[i] = (byte) i;
        }
        manager.storeSegment("seg1", piece);
        P2PDataSource source = new P2PDataSource(manager, new ByteArrayDataSource(new byte[1]));

        // The path names seg1, the key the piece was stored under. open returns the number of
        // bytes to be read, which is 20 here.
        assertEquals(20, source.open(new DataSpec(Uri.parse("http://127.0.0.1/hls/pic_seg1.jpg"), 30, 20)));
        byte[] buffer = new byte[64];
        // The buffer has room for 64 bytes, but read stops at the 20 asked for: byte 0 holds 30
        // and byte 19 holds 49.
        assertEquals(20, source.read(buffer, 0, buffer.length));
        assertEquals(30, buffer[0]);
        assertEquals(49, buffer[19]);
        // -1 marks the end of the requested range.
        assertEquals(-1, source.read(buffer, 0, buffer.length));
        source.close();
    }
}
