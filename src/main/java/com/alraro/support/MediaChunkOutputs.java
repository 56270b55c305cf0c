/*
 * Routes each track of a chunk to its sample buffer by matching its track type against a parallel
 * array, and reads or shifts all buffers together.
 */
package com.alraro.support;

public final class MediaChunkOutputs implements ChunkReader.OutputProvider {
    private final SampleBuffer[] chunkOutputs;
    private final int[] trackTypes;

    public MediaChunkOutputs(int[] trackTypes, SampleBuffer[] chunkOutputs) {
        this.trackTypes = trackTypes;
        this.chunkOutputs = chunkOutputs;
    }

    /**
     * Snapshots each buffer's write index, in buffer order.
     */
    public int[] getTrackPositions() {
        int[] trackPositions = new int[this.chunkOutputs.length];
        int i = 0;
        while (true) {
            SampleBuffer[] outputs = this.chunkOutputs;
            if (i >= outputs.length) {
                return trackPositions;
            }
            trackPositions[i] = outputs[i].getWriteIndex();
            i++;
        }
    }

    /**
     * Gives every buffer the same sample offset.
     */
    public void setPositionUs(long positionUs) {

        SampleBuffer[] arr = this.chunkOutputs;
        for (SampleBuffer sampleBuffer : arr) {
            sampleBuffer.setSampleOffsetUs(positionUs);
        }
    }

    /**
     * Returns the buffer at the first index whose type matches, so if a type appears twice the
     * later entry is never picked. An unmatched type is logged, and each such call gets a new
     * discarding sink.
     */
    @Override
    public TrackSink getOutputForTrack(int selectionIndex, int trackType) {
        for (int i = 0; i < this.trackTypes.length; i++) {
            if (trackType == this.trackTypes[i]) {
                return this.chunkOutputs[i];
            }
        }
        LogUtil.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new DiscardingTrackSink();
    }
}
