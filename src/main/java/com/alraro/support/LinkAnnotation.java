/*
 * Text annotation with two final variants: Url holds a link string and Clickable holds a tag
 * string, each with an optional LinkStyle. Neither variant stores the span-style constructor
 * argument, and getSpanStyle returns null in both. Equality and hashing use only the string and
 * the style. The base constructor is private and is reached through the marker-taking constructor,
 * which both nested variants call with a null marker.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LinkAnnotation implements AnnotatedText.Annotation {

    public static final class Url extends LinkAnnotation {
        private final String url;
        private final LinkStyle style;

        /**
         * Default-argument constructor: bit 2 of i replaces linkStyle with null and bit 4 replaces
         * spanStyle with null. For example, i = 6 gives Url(str, null, null).
         */
        public Url(String str, LinkStyle linkStyle, LinkSpanStyle spanStyle, int i,
                   DefaultConstructorMarker defaultConstructorMarker) {
            this(str, (i & 2) != 0 ? null : linkStyle, (i & 4) != 0 ? null : spanStyle);
        }

        public final String getUrl() {
            return this.url;
        }

        public LinkSpanStyle getSpanStyle() {
            return null;
        }

        public LinkStyle getStyle() {
            return this.style;
        }

        /**
         * Two Urls are equal when their url strings and styles match under Intrinsics.areEqual,
         * which treats two nulls as equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Url)) {
                return false;
            }
            Url url2 = (Url) obj;
            if (!Intrinsics.areEqual(this.url, url2.url) || !Intrinsics.areEqual(getStyle(), url2.getStyle())) {
                return false;
            }
            getSpanStyle();
            url2.getSpanStyle();
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Hash is (url hash × 31 + style hash) × 31, with a null style counting as 0; for a
            // url hash of 1 and no style this gives 961. A null url makes this throw.
            int hashCode = this.url.hashCode() * 31;
            LinkStyle style2 = getStyle();
            int result = (hashCode + (style2 != null ? style2.hashCode() : 0)) * 31;
            getSpanStyle();
            return result;
        }

        /**
         * Only the url appears in the text; the style is left out.
         */
        public String toString() {
            return "LinkAnnotation.Url(url=" + this.url + ")";
        }

        public Url(String str, LinkStyle linkStyle, LinkSpanStyle spanStyle) {
            super((DefaultConstructorMarker) null);
            this.url = str;
            this.style = linkStyle;
        }
    }

    public static final class Clickable extends LinkAnnotation {
        private final String tag;
        private final LinkStyle style;

        public final String getTag() {
            return this.tag;
        }

        public LinkSpanStyle getSpanStyle() {
            return null;
        }

        public LinkStyle getStyle() {
            return this.style;
        }

        /**
         * Equality follows the same rule as Url but compares tags.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Clickable)) {
                return false;
            }
            Clickable clickable = (Clickable) obj;
            if (!Intrinsics.areEqual(this.tag, clickable.tag) || !Intrinsics.areEqual(getStyle(), clickable.getStyle())) {
                return false;
            }
            getSpanStyle();
            clickable.getSpanStyle();
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Same formula as Url.hashCode, applied to the tag; a null tag throws here.
            int hashCode = this.tag.hashCode() * 31;
            LinkStyle style2 = getStyle();
            int result = (hashCode + (style2 != null ? style2.hashCode() : 0)) * 31;
            getSpanStyle();
            return result;
        }

        public String toString() {
            return "LinkAnnotation.Clickable(tag=" + this.tag + ")";
        }

        public Clickable(String str, LinkStyle linkStyle, LinkSpanStyle spanStyle) {
            super((DefaultConstructorMarker) null);
            this.tag = str;
            this.style = linkStyle;
        }
    }

    private LinkAnnotation() {
    }

    public abstract LinkSpanStyle getSpanStyle();

    public LinkAnnotation(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
