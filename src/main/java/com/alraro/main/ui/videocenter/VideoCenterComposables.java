/*
 * Holds the composable lambda that draws the video-center loading item, wrapping
 * VideoCenterItemContent under the same key that its drawItem traces with.
 */
package com.alraro.main.ui.videocenter;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

/**
 * Compose UI 内容配置
 */
public final class VideoCenterComposables {
    public static final VideoCenterComposables instance = new VideoCenterComposables();

    private static Function3 content = ComposableLambdaKt.composableLambdaInstance(-1661317218, false, VideoCenterItemContent.instance);

    public final Function3 getContent() {
        return content;
    }
}
