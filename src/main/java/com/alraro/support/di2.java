package com.alraro.support;

/** The marker type SingletonMarker.INSTANCE is handed out as. */
interface di2 {
}
