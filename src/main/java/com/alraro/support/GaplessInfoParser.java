/*
 * Finds an iTunes gapless-playback tag in media metadata and pulls the encoder delay and padding
 * out of it. The tag can be a comment frame described as iTunSMPB, or an internal frame with that
 * description in the com.apple.iTunes domain. containsGaplessTag checks entries in order and stops
 * at the first one whose text parses. The public fields start at -1 and change only on a
 * successful parse, which is what hasGaplessInfo tests.
 */
package com.alraro.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.common.util.Assertions;

public final class GaplessInfoParser {

  /**
   * Matches a leading space and skips one 8-hex-digit field, then captures delay and padding; for
   * example " 00000000 00000210 000003A4" gives delay 528 and padding 932.
   */
  private final static Pattern gaplessPattern =
      Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  public int encoderDelay = -1;
  public int encoderPadding = -1;

  private boolean parseGaplessTag(String value) {
    Matcher matcher = gaplessPattern.matcher(value);
    if (matcher.find()) {
      try {
        // Eight hex digits above 7FFFFFFF overflow int and throw, which the catch turns into a
        // failed parse.
        int encoderDelay = Integer.parseInt((String) Assertions.checkNotNull(matcher.group(1)), 16);
        int encoderPadding = Integer.parseInt((String) Assertions.checkNotNull(matcher.group(2)), 16);
        // When both values are zero, the fields stay as they were and false is returned, so the
        // search moves on to later entries.
        if (encoderDelay > 0 || encoderPadding > 0) {
          this.encoderDelay = encoderDelay;
          this.encoderPadding = encoderPadding;
          return true;
        }
      } catch (NumberFormatException e) {// Ignore
      }
    }
    return false;
  }

  public boolean hasGaplessInfo() {
    return encoderDelay != -1 && encoderPadding != -1;
  }

  public boolean containsGaplessTag(Metadata metadata) {
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry entry = metadata.get(i);
      if (entry instanceof CommentFrame) {
        CommentFrame textFrame = (CommentFrame) entry;
        if ("iTunSMPB".equals(textFrame.description) && parseGaplessTag(textFrame.text)) {
          return true;
        }
      } else if (entry instanceof InternalFrame) {
        InternalFrame textFrame = (InternalFrame) entry;
        if ("com.apple.iTunes".equals(textFrame.domain) && "iTunSMPB".equals(textFrame.description)
            && parseGaplessTag(textFrame.text)) {
          return true;
        }
      }
    }
    return false;
  }

}
