package com.alraro.support;

/**
 * Reads media chunks; its OutputProvider gives the sink for each track (see MediaChunkOutputs).
 */
public final class ChunkReader {
    private ChunkReader() {
    }

    public interface OutputProvider {
        TrackSink getOutputForTrack(int selectionIndex, int trackType);
    }
}
