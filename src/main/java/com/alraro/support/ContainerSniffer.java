/*
 * Picks a stream reader for an input by peeking at its first bytes, then hands all further reading
 * to that reader. init must run first to supply the output. The first read sniffs the stream,
 * resets the peek position, opens one track, ends tracks and initialises the chosen reader once;
 * every later read goes straight to that reader. sniff runs the same detection but reports a parse
 * failure as false.
 */
package com.alraro.support;

import java.io.IOException;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;

public class ContainerSniffer implements Extractor {

   /**
    * The header checks may move the buffer position, so each check is handed the same peeked bytes
    * starting again at index 0.
    */
   private static ParsableByteArray rewindBuffer(ParsableByteArray buffer) {
      buffer.setPosition(0);
      return buffer;
   }

   private boolean sniffStream(ExtractorInput input) throws IOException {
      HeaderProbe probe = new HeaderProbe();
      // Detection goes ahead only when the probe succeeds and its flags have the 2 bit set;
      // otherwise no reader is chosen and false comes back.
      if (probe.probe(input, true) && (probe.flags & 2) == 2) {
         // Peeks at most 8 bytes, fewer when the probe reports a shorter length: a length of 20
         // peeks 8, a length of 5 peeks 5.
         int length = Math.min(probe.length, 8);
         ParsableByteArray scratch = new ParsableByteArray(length);
         input.peekFully(scratch.getData(), 0, length);
         // The checks run in this order and the first one that accepts decides the reader.
         if (OggReader.isOggHeader(rewindBuffer(scratch))) {
            sniffedExtractor = new OggReader();
         } else if (VorbisReader.isIdentificationHeader(rewindBuffer(scratch))) {
            sniffedExtractor = new VorbisReader();
         } else if (FlacReader.isFlacHeader(rewindBuffer(scratch))) {
            sniffedExtractor = new FlacReader();
         } else {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void seek(long position, long timeUs) {
      if (sniffedExtractor != null) {
         sniffedExtractor.seek(position, timeUs);
      }

   }

   /**
    * Null until a sniff succeeds. sniff sets it as well, so a read after a successful sniff skips
    * detection.
    */
   private StreamReader sniffedExtractor;
   /**
    * Keeps the track setup and the reader's init to a single run across read calls.
    */
   private boolean initialized;

   private ExtractorOutput output;
   public static final ExtractorsFactory FACTORY = () ->
           new Extractor[] {new ContainerSniffer()};

   @Override
   public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
      // Fails when init has not supplied an output yet.
      Assertions.checkNotNull(this.output);
      if (this.sniffedExtractor == null) {
         if (!this.sniffStream(input)) {
            throw ParserException.createForMalformedContainer(
                    "Failed to determine bitstream type",
                    null
            );
         }

         // Undoes the detection peeks so the chosen reader starts at the bytes that were only
         // inspected.
         input.resetPeekPosition();
      }

      if (!this.initialized) {
         TrackOutput trackOutput = this.output.track(0, 1);
         this.output.endTracks();
         this.sniffedExtractor.init(this.output, trackOutput);
         this.initialized = true;
      }

      return this.sniffedExtractor.read(input, seekPosition);
   }

   @Override
   public boolean sniff(ExtractorInput input) throws IOException {
      try {
         // Only ParserException turns into false; any other IOException still propagates.
         return this.sniffStream(input);
      } catch (ParserException e) {
         return false;
      }
   }

   @Override
   public void release() {

   }

   @Override
   public void init(ExtractorOutput output) {
      this.output = output;
   }
 }
