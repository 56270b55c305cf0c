/*
 * Renders a cover image in Compose from a url. It uses a bitmap already held in CoverBitmapCache
 * when there is one and otherwise loads through Glide. WeldedCoverImage resolves a cache key and
 * kind from the url and variant, remembers them along with a bitmap state seeded from the cache,
 * then either draws that bitmap or gives Glide a request built by buildCoverRequest. The
 * CoverLoadListener attached to that request stores each loaded bitmap in the cache and writes it
 * into the same state through setCachedBitmap, so the next composition takes the direct-draw path.
 * Each exit registers a lambda that re-enters WeldedCoverImage on recomposition.
 */
package com.alraro.support;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;
import kotlin.jvm.functions.Function0;
import com.bumptech.glide.load.model.GlideUrl;
import androidx.compose.foundation.ImageKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CoverImageKt {
    /**
     * Each optional parameter has one bit in defaults, from 1 for url up to 256 for onFailure. A
     * set bit means the caller left the parameter out and the default applied below is used;
     * changed carries the caller's per-parameter change flags.
     */
    public static final void WeldedCoverImage(String url, String contentDescription, Modifier modifier, ContentScale contentScale, Integer placeholderRes, Integer errorRes, String variant, Function1 transform, Function0 onFailure, Composer composer, int changed, int defaults) {
        int i = changed;
        Intrinsics.checkNotNullParameter(url, "url");
        Composer $composer2 = composer.startRestartGroup(1029959610);
        // Builds i, three flag bits per parameter starting at bit 1. A defaulted parameter gets
        // all its bits set. Non-zero caller bits are kept, and only zero bits lead to asking the
        // composer. For url, 4 means it differs from the last composition, 2 that it is the same
        // and 6 that it was defaulted; contentDescription uses 32, 16 and 48 the same way.
        if ((defaults & 1) != 0) {
            i = changed | 6;
        } else if ((changed & 6) == 0) {
            i = ($composer2.changed(url) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            i |= 48;
        } else if ((changed & 48) == 0) {
            i |= $composer2.changed(contentDescription) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            i |= 384;
        } else if ((changed & 384) == 0) {
            i |= $composer2.changed(modifier) ? 256 : 128;
        }
        int contentScaleDefault = defaults & 8;
        if (contentScaleDefault != 0) {
            i |= 3072;
        } else if ((changed & 3072) == 0) {
            i |= $composer2.changed(contentScale) ? 2048 : 1024;
        }
        int placeholderDefault = defaults & 16;
        if (placeholderDefault != 0) {
            i |= 24576;
        } else if ((changed & 24576) == 0) {
            i |= $composer2.changed(placeholderRes) ? 16384 : 8192;
        }
        int errorDefault = defaults & 32;
        if (errorDefault != 0) {
            i |= 196608;
        } else if ((changed & 196608) == 0) {
            i |= $composer2.changed(errorRes) ? 131072 : 65536;
        }
        int variantDefault = defaults & 64;
        if (variantDefault != 0) {
            i |= 1572864;
        } else if ((changed & 1572864) == 0) {
            i |= $composer2.changed(variant) ? 1048576 : 524288;
        }
        int transformDefault = defaults & 128;
        if (transformDefault != 0) {
            i |= 12582912;
        } else if ((changed & 12582912) == 0) {
            // Lambdas are compared by instance, not by equals, so a new lambda object counts as a
            // change even if it does the same thing.
            i |= $composer2.changedInstance(transform) ? 8388608 : 4194304;
        }
        int onFailureDefault = defaults & 256;
        if (onFailureDefault != 0) {
            i |= 100663296;
        } else if ((changed & 100663296) == 0) {
            i |= $composer2.changedInstance(onFailure) ? 67108864 : 33554432;
        }
        Modifier modifier1 = modifier;
        ContentScale contentScale1 = contentScale;
        Integer placeholderRes1 = placeholderRes;
        Integer errorRes1 = errorRes;
        String variant1 = variant;
        Function1 transform1 = transform;
        Function0 onFailure1 = onFailure;
        // When the flag word matches this fixed pattern and the composer allows skipping, the body
        // is skipped and the previous output stays on screen.
        if ((i & 38347923) == 38347922 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Defaults are filled in only when the body runs: an empty Modifier, ContentScale.Fit,
            // the fixed variant default, and null for placeholder, error, transform and onFailure.
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (contentScaleDefault != 0) {
                contentScale1 = ContentScale.Companion.getFit();
            }
            if (placeholderDefault != 0) {
                placeholderRes1 = null;
            }
            if (errorDefault != 0) {
                errorRes1 = null;
            }
            if (variantDefault != 0) {
                variant1 = "";
            }
            if (transformDefault != 0) {
                transform1 = null;
            }
            if (onFailureDefault != 0) {
                onFailure1 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1029959610, i, -1, "com.alraro.main.ui.common.WeldedCoverImage (CoverWeld.kt:208)");
            }
            // An empty url draws nothing and returns at once. It still registers the restart
            // lambda, so a later recomposition with a real url can render.
            if (url.length() == 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope it = $composer2.endRestartGroup();
                if (it != null) {
                    final Modifier modifier2 = modifier1;
                    final ContentScale qC = contentScale1;
                    final Integer num = placeholderRes1;
                    final Integer num2 = errorRes1;
                    final String str = variant1;
                    final Function1 c = transform1;
                    final Function0 function0 = onFailure1;
                    it.updateScope((nextComposer, force) -> recomposeCoverImage(url, contentDescription, modifier2, qC, num, num2, str, c, function0, changed, defaults, (Composer) nextComposer, (Integer) force));
                }
                return;
            }
            final String coverVariant = variant1;
            $composer2.startReplaceGroup(-1633490746);
            // A url flag of 4 or a variant flag of 1048576 means that argument differs from the
            // last composition, which forces the key to be recomputed; otherwise the remembered
            // key is reused.
            int urlChanged = i & 14;
            int variantChanged = i & 3670016;
            boolean keyInvalid = urlChanged == 4 | variantChanged == 1048576;
            Object value$iv = $composer2.rememberedValue();
            if (keyInvalid || value$iv == Composer.Companion.getEmpty()) {
                String key = resolveCoverKey(url);
                // Example: if url resolves to key K and variant is preview, the key becomes
                // K#preview. With no variant it stays K, and an empty resolved key stays empty
                // whatever the variant.
                if (key.length() == 0) {
                    key = "";
                } else if (coverVariant.length() != 0) {
                    key = key + "#" + coverVariant;
                }
                value$iv = key;
                $composer2.updateRememberedValue(value$iv);
            }
            final String coverKey = (String) value$iv;
            $composer2.endReplaceGroup();
            $composer2.startReplaceGroup(5004770);
            Object kind$iv = $composer2.rememberedValue();
            // Kind depends only on variant: exactly preview gives preview and every other value
            // gives cover. The cache and the listener store and look up bitmaps under this kind.
            if (variantChanged == 1048576 || kind$iv == Composer.Companion.getEmpty()) {
                kind$iv = Intrinsics.areEqual(coverVariant, "preview") ? "preview" : "cover";
                $composer2.updateRememberedValue(kind$iv);
            }
            final String coverKind = (String) kind$iv;
            $composer2.endReplaceGroup();
            $composer2.startReplaceGroup(-1633490746);
            // The bitmap state is recreated and reseeded from CoverBitmapCache whenever key or
            // kind changes, so it always holds the cached entry for the current key.
            boolean stateInvalid = $composer2.changed(coverKey) | $composer2.changed(coverKind);
            Object value$iv2 = $composer2.rememberedValue();
            if (stateInvalid || value$iv2 == Composer.Companion.getEmpty()) {
                value$iv2 = ComposeState.mutableStateOfDefault(CoverBitmapCache.INSTANCE.get(coverKey, coverKind), null, 2, null);
                $composer2.updateRememberedValue(value$iv2);
            }
            final MutableState bitmapState = (MutableState) value$iv2;
            $composer2.endReplaceGroup();
            Bitmap bitmap = readBitmap(bitmapState);
            $composer2.startReplaceGroup(1948747942);
            // A live bitmap is drawn directly with Image and Glide is not called; a recycled
            // bitmap counts as missing and goes to the Glide path. i & 1008 passes the
            // contentDescription and modifier flags through, and i << 3 & 57344 moves the
            // contentScale flags up one slot because Image takes an alignment before contentScale.
            if (bitmap != null && !bitmap.isRecycled()) {
                BitmapImageKt.Image(androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asImageBitmap(bitmap), contentDescription, modifier1, null, contentScale1, 0.0f, null, 0, $composer2, i & 1008 | i << 3 & 57344, 232);
                $composer2.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope it2 = $composer2.endRestartGroup();
                if (it2 != null) {
                    final Modifier composer3 = modifier1;
                    final ContentScale qC2 = contentScale1;
                    final Integer num3 = placeholderRes1;
                    final Integer num4 = errorRes1;
                    final Function1 c2 = transform1;
                    final Function0 str = onFailure1;
                    it2.updateScope((nextComposer, force) -> recomposeCoverImageDefault(url, contentDescription, composer3, qC2, num3, num4, coverVariant, c2, str, changed, defaults, (Composer) nextComposer, (Integer) force));
                }
                return;
            }
            $composer2.endReplaceGroup();
            // The Glide path sits in a group keyed by url, so its remembered values follow the url
            // rather than the call position.
            $composer2.startMovableGroup(1948770951, url);
            // Model choice: a GlideUrl held in CoverUrlCache under the raw url, else one built by
            // ImageLoader.buildGlideUrl, else the url string itself.
            GlideUrl glideUrl = CoverUrlCache.INSTANCE.find(url);
            Object model;
            if (glideUrl == null && (glideUrl = ImageLoader.buildGlideUrl(url)) == null) {
                model = url;
            } else {
                model = glideUrl;
            }
            $composer2.startReplaceGroup(-1224400529);
            // The request lambda is rebuilt when placeholder, error, transform, onFailure or url
            // is flagged as different, or when key, kind or bitmap state changed. This keeps the
            // listener writing to the current state under the current key.
            boolean $dirty = (i & 57344) == 16384 | (i & 458752) == 131072 | (i & 29360128) == 8388608
                    | (i & 234881024) == 67108864 | urlChanged == 4 | $composer2.changed(coverKey)
                    | $composer2.changed(coverKind) | $composer2.changed(bitmapState);
            Object value$iv3 = $composer2.rememberedValue();
            if ($dirty || value$iv3 == Composer.Companion.getEmpty()) {
                final Integer num5 = placeholderRes1;
                final Integer num6 = errorRes1;
                final Function1 c3 = transform1;
                final Function0 onFailure2 = onFailure1;
                Function1 request = builder -> buildCoverRequest(num5, num6, c3, onFailure2, url, coverKey, coverKind, bitmapState, (RequestBuilder) builder);
                $composer2.updateRememberedValue(request);
                value$iv3 = request;
            }
            Function1 requestConfig = (Function1) value$iv3;
            $composer2.endReplaceGroup();
            // GlideImage applies requestConfig to its request builder, and that is where the
            // listener that fills bitmapState gets installed.
            com.bumptech.glide.integration.compose.GlideImageKt.GlideImage(model, contentDescription, modifier1, null, contentScale1, 0.0f, null, null, null, null, requestConfig, $composer2, i & 1008 | i << 3 & 57344, 0, 1000);
            $composer2.endMovableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Exit shared by the skip branch and the Glide path; it registers the restart lambda with
        // the parameters resolved above.
        ScopeUpdateScope it3 = $composer2.endRestartGroup();
        if (it3 != null) {
            final Modifier com = modifier1;
            final ContentScale rC2 = contentScale1;
            final Integer num11 = placeholderRes1;
            final Integer num12 = errorRes1;
            final String str8 = variant1;
            final Function1 c6 = transform1;
            final Function0 str9 = onFailure1;
            it3.updateScope((nextComposer, force) -> recomposeCoverImageAlt(url, contentDescription, com, rC2, num11, num12, str8, c6, str9, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Restart target for the empty-url exit. It re-runs WeldedCoverImage with the caller's
     * original flags, low bit set, passed through BitMixUtils.mixBits, and with the original
     * defaults mask, so defaults are applied again.
     */
    private static final Unit recomposeCoverImage(String url, String contentDescription, Modifier modifier, ContentScale contentScale, Integer placeholderRes, Integer errorRes, String variant, Function1 transform, Function0 onFailure, int changed, int defaults, Composer composer, int $changed) {
        WeldedCoverImage(url, contentDescription, modifier, contentScale, placeholderRes, errorRes, variant, transform, onFailure, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the normal exit; it makes the same call as recomposeCoverImage.
     */
    private static final Unit recomposeCoverImageAlt(String url, String contentDescription, Modifier modifier, ContentScale contentScale, Integer placeholderRes, Integer errorRes, String variant, Function1 transform, Function0 onFailure, int changed, int defaults, Composer composer, int $changed) {
        WeldedCoverImage(url, contentDescription, modifier, contentScale, placeholderRes, errorRes, variant, transform, onFailure, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Returns null when nothing has been cached or loaded for the current key.
     */
    private static final Bitmap readBitmap(MutableState state) {
        return (Bitmap)state.getValue();
    }

    private static final void writeBitmap(MutableState state, Bitmap bitmap) {
        state.setValue(bitmap);
    }

    /**
     * Restart target for the direct-draw exit. It passes the resolved variant rather than the
     * caller's argument.
     */
    private static final Unit recomposeCoverImageDefault(String url, String contentDescription, Modifier modifier, ContentScale contentScale, Integer placeholderRes, Integer errorRes, String variant, Function1 transform, Function0 onFailure, int changed, int defaults, Composer composer, int $changed) {
        WeldedCoverImage(url, contentDescription, modifier, contentScale, placeholderRes, errorRes, variant, transform, onFailure, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Steps in order: the COVER disk cache strategy, then the placeholder and error resources when
     * given, then the caller's transform. The listener comes last, so it is set on whatever
     * builder the transform returns.
     */
    private static final RequestBuilder buildCoverRequest(Integer placeholderRes, Integer errorRes, Function1 transform, Function0 onFailure, String url, String coverKey, String coverKind, MutableState state, RequestBuilder requestBuilder) {
        Intrinsics.checkNotNullParameter(requestBuilder, "requestBuilder");
        com.bumptech.glide.request.BaseRequestOptions options = requestBuilder.diskCacheStrategy(CacheStrategies.COVER);
        Intrinsics.checkNotNullExpressionValue(options, "diskCacheStrategy(...)");
        RequestBuilder this_$iv = (RequestBuilder) options;
        if (placeholderRes != null) {
            com.bumptech.glide.request.BaseRequestOptions withPlaceholder = this_$iv.placeholder(placeholderRes);
            Intrinsics.checkNotNullExpressionValue(withPlaceholder, "placeholder(...)");
            this_$iv = (RequestBuilder) withPlaceholder;
        }
        if (errorRes != null) {
            com.bumptech.glide.request.BaseRequestOptions withError = this_$iv.error(errorRes);
            Intrinsics.checkNotNullExpressionValue(withError, "error(...)");
            this_$iv = (RequestBuilder) withError;
        }
        RequestBuilder i2$iv = (transform != null ? (RequestBuilder) transform.invoke(this_$iv) : this_$iv).listener(new CoverLoadListener(onFailure, url, coverKey, coverKind, state));
        Intrinsics.checkNotNullExpressionValue(i2$iv, "listener(...)");
        return i2$iv;
    }

    /**
     * CoverLoadListener calls this to write a loaded bitmap into the state WeldedCoverImage reads,
     * which makes readers of that state recompose.
     */
    public static final void setCachedBitmap(MutableState snapshotMutableState, Bitmap bitmap) {
        writeBitmap(snapshotMutableState, bitmap);
    }

    /**
     * A signed GlideUrl held under the normalized url supplies its own cache key. Without one, or
     * when that key is null, CoverUrlCache.keyFor derives the key. A null normalized url is
     * treated as empty. The lookup here uses the normalized url, while the model lookup in
     * WeldedCoverImage uses the raw one.
     */
    private static final String resolveCoverKey(String url) {
        if (url.length() == 0) {
            return "";
        }
        String normalizedKey = ImageLoader.normalizeUrl(url);
        if (normalizedKey == null) {
            normalizedKey = "";
        }
        CoverUrlCache cache = CoverUrlCache.INSTANCE;
        GlideUrl signed = cache.find(normalizedKey);
        if (signed != null) {
            final String key = signed.getCacheKey();
            if (key != null) {
                return key;
            }
            return cache.keyFor(normalizedKey);
        } else {
            return cache.keyFor(normalizedKey);
        }
    }
}
