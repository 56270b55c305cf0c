package com.alraro.support;

/**
 * AC-4 extractor; FACTORY builds a fresh instance on each call.
 */
public final class Ac4Extractor implements zV {
    public static final EV FACTORY = () -> new zV[]{new Ac4Extractor()};
    private final bb elementaryReader;
    private final eV0 scratch;
    private boolean started;

    public Ac4Extractor() {
        this.scratch = new eV0(16384);
        this.elementaryReader = new bb("audio/ac4");
    }

    @Override // com.alraro.support.zV
    public boolean l(AV extractorInput) {
        eV0 header = new eV0(10);
        // Holds the total byte length of any leading ID3 tags; frame scanning starts at that
        // offset.
        int duration = 0;
        while (true) {
            extractorInput.t(header.e(), 0, 10);
            header.W(0);
            // 4801587 is the "ID3" tag marker; skip any ID3 tags first
            if (header.K() != 4801587) {
                extractorInput.h();
                extractorInput.o(duration);
                int totalFrameSize = 0;
                int currentFrameOffset = duration;
                while (true) {
                    extractorInput.t(header.e(), 0, 7);
                    header.W(0);
                    int syncBytes = header.P();
                    // AC-4 sync words 0xAC40 and 0xAC41
                    if (syncBytes != 44096 && syncBytes != 44097) {
                        extractorInput.h();
                        currentFrameOffset++;
                        // The search gives up once the scan is 8192 bytes past the tags without a
                        // run of frames.
                        if (currentFrameOffset - duration >= 8192) {
                            return false;
                        }
                        extractorInput.o(currentFrameOffset);
                        // A miss resets the count, so the frames must be consecutive.
                        totalFrameSize = 0;
                    } else {
                        totalFrameSize++;
                        // Four sync words in a row are enough to accept the stream.
                        if (totalFrameSize >= 4) {
                            return true;
                        }
                        int syncFrameSize = bc.g(header.e(), syncBytes);
                        if (syncFrameSize == -1) {
                            return false;
                        }
                        // Seven header bytes were already read, so the rest of the frame is size
                        // minus 7; a 100-byte frame skips 93.
                        extractorInput.o(syncFrameSize - 7);
                    }
                }
            } else {
                header.X(3);
                int totalTagSize = header.G();
                // A tag takes its body plus a 10-byte header; a 1000-byte body adds 1010.
                duration += totalTagSize + 10;
                extractorInput.o(totalTagSize);
            }
        }
    }

    @Override // com.alraro.support.zV
    public void b(BV extractorOutput) {
        this.elementaryReader.d(extractorOutput, new KL1.d(0, 1));
        extractorOutput.t();
        extractorOutput.j(new Nm1.b(-9223372036854775807L));
    }

    @Override // com.alraro.support.zV
    public void a(long position, long timeUs) {
        // Clearing started makes the next d() call elementaryReader.f again before feeding data.
        this.started = false;
        this.elementaryReader.c();
    }

    @Override // com.alraro.support.zV
    public int d(AV extractorInput, d11 positionHolder) {
        // Reads up to 16384 bytes per call, and the scratch limit is set to the count actually
        // read; -1 ends the stream.
        int bytesRead = extractorInput.read(this.scratch.e(), 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        this.scratch.W(0);
        this.scratch.V(bytesRead);
        if (!this.started) {
            this.elementaryReader.f(0L, 4);
            this.started = true;
        }
        this.elementaryReader.a(this.scratch);
        return 0;
    }

    @Override // com.alraro.support.zV
    public void release() {
    }
}
