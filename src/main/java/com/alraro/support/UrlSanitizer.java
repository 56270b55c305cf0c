/*
 * Masks each URL-shaped run in free text while keeping its scheme and host. maskAllUrls finds the
 * runs, maskConcatenatedUrls splits a run holding several schemes, and maskUrlPart sets aside
 * trailing punctuation and any text glued before an http scheme. maskUrl then masks user info,
 * drops query and fragment, sends URLs starting with http through the pattern cascade in
 * maskPathSegments and others through maskTrailingPath, and applies a length limit. The only state
 * is constant regexes.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Masks credentials, signatures and long tokens in URLs before they are shown.
 */
public final class UrlSanitizer {
   public static final UrlSanitizer INSTANCE = new UrlSanitizer();
   private static final Regex httpPattern = new Regex("https?://", RegexOption.IGNORE_CASE);
   private static final Regex schemeStartPattern = new Regex("(?<![A-Za-z0-9+.-])[A-Za-z][A-Za-z0-9+.-]{0,31}://");
   /**
    * A run ends at whitespace, a quote, an ASCII closing parenthesis or the listed full-width
    * punctuation; ASCII commas and periods stay inside and are trimmed later.
    */
   private static final Regex urlPattern = new Regex("[A-Za-z][A-Za-z0-9+.-]{0,31}://[^\\s\"'，。；)）]+", RegexOption.IGNORE_CASE);
   private static final Regex userInfoPattern = new Regex("(://)[^/?#\\s]*@");
   private static final Regex schemePrefixPattern = new Regex("^[A-Za-z][A-Za-z0-9+.-]*://");
   private static final Regex signedCdnPattern = new Regex("^(https?://[^/]+)/([A-Za-z0-9_-]{32,})/(\\d{10})(/.*)?$", RegexOption.IGNORE_CASE);
   private static final Regex datePathPattern = new Regex("^(https?://[^/]+)/([^/]+)/([^/?#]+)$", RegexOption.IGNORE_CASE);
   private static final Regex threeSegmentPattern = new Regex("^(https?://[^/]+)/([^/]+)/([^/]+)/(.*)$", RegexOption.IGNORE_CASE);
   private static final Regex idPathPattern = new Regex("^(https?://[^/]+)/([A-Za-z0-9_-]{16,})/?$", RegexOption.IGNORE_CASE);
   private static final Regex filePattern = new Regex("^(https?://[^/]+)/([A-Za-z0-9_-]{32,})(\\.[A-Za-z0-9]{1,5})/?$", RegexOption.IGNORE_CASE);
   private static final Regex tokenPattern = new Regex("^[A-Za-z0-9_-]{32,}\\.[A-Za-z0-9]{1,5}$");
   private static final Regex schemeHostPattern = new Regex("^([A-Za-z][A-Za-z0-9+.-]*://[^/?#]+)(/.*)?$");

   private UrlSanitizer() {
   }

   /**
    * True when the value has at least 16 characters, each a letter, digit, underscore or hyphen
    * (isLetterOrDigit also admits non-ASCII letters), or when it is a 32-plus character name with
    * a 1 to 5 character extension; "photo.png" is not a token.
    */
   private final boolean isLongToken(String value) {
      int index;
      if(value.length() >= 16) {
         index = 0;

         while(true) {
            if(index >= value.length()) {
               return true;
            }

            char current = value.charAt(index);
            // 95 is '_', 45 is '-'
            if(!Character.isLetterOrDigit(current) && current != 95 && current != 45) {
               break;
            }

            ++index;
         }
      }

      if(!tokenPattern.matches(value)) {
         return false;
      } else {
         return true;
      }
   }

   private final String lowercaseScheme(String url) {
      MatchResult match = schemePrefixPattern.find(url, 0);
      if(match != null) {
         String lowered = match.getValue();
         Locale locale = Locale.ROOT;
         lowered = lowered.toLowerCase(locale);
         String rest = url.substring(match.getRange().getLast() + 1);
         lowered = lowered + rest;
         if(lowered != null) {
            url = lowered;
         }
      }

      return url;
   }

   /**
    * The first pattern that matches decides the result, and the host in group 1 is kept; if no
    * pattern matches, the URL comes back unchanged.
    */
   private final String maskPathSegments(String url) {
      MatchResult match = signedCdnPattern.find(url, 0);
      int index = 0;
      String segment;
      Object host;
      if(match != null) {
         segment = (String)match.getGroupValues().get(4);
         host = match.getGroupValues().get(1);
         segment = INSTANCE.maskLastSegment(segment);
         return host + "/{sign}/{expires}" + segment;
      } else {
         match = datePathPattern.find(url, 0);
         if(match != null) {
            segment = (String)match.getGroupValues().get(3);
            if(segment.length() == 10) {
               while(true) {
                  // a last segment of ten digits is an expiry timestamp
                  if(index >= segment.length()) {
                     return match.getGroupValues().get(1) + "/{sign}/{expires}";
                  }

                  if(!Character.isDigit(segment.charAt(index))) {
                     break;
                  }

                  ++index;
               }
            }

            host = match.getGroupValues().get(1);
            return host + "/{sign}/" + INSTANCE.maskLastSegment(segment);
         } else {
            match = threeSegmentPattern.find(url, 0);
            if(match != null) {
               return match.getGroupValues().get(1) + "/{sign}/{expires}/" + INSTANCE.maskLastSegment((String)match.getGroupValues().get(4));
            } else {
               match = idPathPattern.find(url, 0);
               if(match != null) {
                  return match.getGroupValues().get(1) + "/{sign}";
               } else {
                  match = filePattern.find(url, 0);
                  String result = url;
                  if(match != null) {
                     result = match.getGroupValues().get(1) + "/***" + match.getGroupValues().get(3);
                  }

                  return result;
               }
            }
         }
      }
   }

   private final String maskTrailingPath(String url) {
      MatchResult match = schemeHostPattern.find(url, 0);
      if(match == null) {
         return url;
      } else {
         String origin = (String)match.getGroupValues().get(1);
         String path = (String)match.getGroupValues().get(2);
         if(path.length() == 0) {
            return origin;
         } else if(Intrinsics.areEqual(path, "/")) {
            return origin;
         } else {
            // Group 2 always begins with a slash, so the cut keeps the path up to its last slash;
            // "/dir/file.txt" keeps "/dir".
            String parentPath = StringUtils.substringBeforeLast(path, '/', "");
            return origin + parentPath + "/***";
         }
      }
   }

   private final String maskLastSegment(String path) {
      if(path.length() == 0) {
         return path;
      } else {
         int slashIndex = StringUtils.lastIndexOf(path, '/', 0, false, 6, null);
         String lastSegment = path;
         if(slashIndex >= 0) {
            lastSegment = path.substring(slashIndex + 1);
         }

         if(!INSTANCE.isLongToken(lastSegment)) {
            return path;
         } else if(slashIndex >= 0) {
            String parent = path.substring(0, slashIndex + 1);
            return parent + "***";
         } else {
            return "***";
         }
      }
   }

   private static final CharSequence maskMatch(MatchResult match) {
      return INSTANCE.maskConcatenatedUrls(match.getValue());
   }

   private final String maskConcatenatedUrls(String text) {
      // Start offsets of every scheme, in increasing order; with one start or none, the whole text
      // is masked as a single URL.
      List starts = SequencesKt.toList(SequencesKt.map(schemeStartPattern.findAll(text, 0), match -> matchStart((MatchResult)match)));
      if(starts.size() <= 1) {
         return maskUrlPart(text);
      } else {
         Collection parts = new ArrayList(ListAccessors.collectionSizeOrDefault(starts, 10));
         int index = 0;

         for(Object start : starts) {
            int next = index + 1;
            if(index < 0) {
               ListAccessors.throwIndexOverflow();
            }

            int startIndex = ((Number)start).intValue();
            int endIndex;
            if(next < starts.size()) {
               endIndex = ((Number)starts.get(next)).intValue();
            } else {
               endIndex = text.length();
            }

            UrlSanitizer sanitizer = INSTANCE;
            String part = text.substring(startIndex, endIndex);
            parts.add(sanitizer.maskUrlPart(part));
            index = next;
         }

         return ListAccessors.joinToString(parts, "", null, null, 0, null, null, 62, null);
      }
   }

   private static final int matchStart(MatchResult match) {
      return match.getRange().getFirst();
   }

   private final String maskUrlPart(String part) {
      String trimmed = INSTANCE.trimTrailingPunctuation(part);
      String trailing = part.substring(trimmed.length());
      MatchResult match = httpPattern.find(trimmed, 0);
      Pair split;
      if(match != null && match.getRange().getFirst() > 0) {
         String leading = trimmed.substring(0, match.getRange().getFirst());
         String url = trimmed.substring(match.getRange().getFirst());
         split = PairKt.to(leading, url);
      } else {
         split = PairKt.to("", trimmed);
      }

      return (String)split.getFirst() + INSTANCE.maskUrl(INSTANCE.lowercaseScheme((String)split.getSecond()), 60) + trailing;
   }

   /**
    * Walks back over any of . , ; : ] > ' or a double quote: "a]." gives "a", and an empty or
    * all-punctuation string gives an empty one.
    */
   private final String trimTrailingPunctuation(String text) {
      int index = text.length() - 1;
      if(index >= 0) {
         while(true) {
            int previous = index - 1;
            if(!StringUtils.contains(".,;:]>'\"", text.charAt(index), false, 2, null)) {
               break;
            }

            if(previous < 0) {
               index = -1;
               break;
            }

            index = previous;
         }
      }

      ++index;
      String result = text.subSequence(0, index).toString();
      return result;
   }

   public final String maskAllUrls(String text) {
      if(text != null && text.length() != 0) {
         // Escaped slashes are turned back into plain ones first, so that escaped URLs also match
         // urlPattern; null and empty input give an empty string.
         text = StringUtils.replace(text, "\\/", "/", false, 4, null);
         return urlPattern.replace(text, match -> maskMatch((MatchResult)match));
      } else {
         if(text == null) {
            text = "";
         }

         return text;
      }
   }

   /**
    * The order is fixed: trailing punctuation is dropped and not put back, user info is masked,
    * query and fragment are cut, the path is masked, and the length is checked last.
    */
   public final String maskUrl(String url, int maxLength) {
      if(url.length() == 0) {
         return url;
      } else {
         String masked = INSTANCE.trimTrailingPunctuation(url);
         String withoutUserInfo = userInfoPattern.replace(masked, "$1***@");
         masked = StringUtils.substringBefore(StringUtils.substringBefore(withoutUserInfo, '?', null, 2, null), '#', null, 2, null);
         if(StringUtils.startsWith(masked, "http", true)) {
            masked = INSTANCE.maskPathSegments(masked);
         } else {
            masked = INSTANCE.maskTrailingPath(masked);
         }

         String result;
         if(masked.length() <= maxLength) {
            result = masked;
         } else {
            StringBuilder builder = new StringBuilder();
            // The limit applies before "...", so a 75-character result with limit 60 comes back as
            // 60 characters plus "...", 63 in all; a negative limit counts as 0.
            String prefix = StringUtils.take(masked, RangesKt.coerceAtLeast(maxLength, 0));
            builder.append(prefix);
            builder.append("...");
            result = builder.toString();
         }

         return result;
      }
   }

   /** maskUrl with the defaults the mask leaves out (bit 2: a length of 60). */
   public static String maskUrl(UrlSanitizer sanitizer, String url, int maxLength, int mask, Object marker) {
      // Only bit 2 of the mask is read, and marker is unused: mask 2 with maxLength 10 still
      // applies 60, while mask 0 passes maxLength through.
      return sanitizer.maskUrl(url, (mask & 2) != 0 ? 60 : maxLength);
   }
}
