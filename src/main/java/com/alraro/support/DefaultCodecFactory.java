package com.alraro.support;

/** CodecProvider's DEFAULT_FACTORY; Factory declares no members. */
final class DefaultCodecFactory implements Factory {
}
