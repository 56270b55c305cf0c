package com.alraro.support

import android.net.Uri
import com.alraro.common.bean.AiImageBean

/** What the AI creation page (AiCreationPage) asks its activity to do, in the order the activity passes them. */
class AiCreationCallbacks(
    val onBack: () -> Unit,
    // prompt, model, width, height, steps
    val onTextToImage: (String, String, Int, Int, Int) -> Unit,
    // source face, target image, strength
    val onFaceSwap: (Uri, Uri, Float) -> Unit,
    // source image, width, height
    val onUndress: (Uri, Int, Int) -> Unit,
    // source image, prompt, model, width, height, steps, strength
    val onImageToImage: (Uri, String, String, Int, Int, Int, Float) -> Unit,
    // source image, style, prompt, strength, model, width, height, steps
    val onStyleTransfer: (Uri, String, String, Float, String, Int, Int, Int) -> Unit,
    // source image (optional), prompt, duration in seconds, width, height
    val onImageToVideo: (Uri?, String, Float, Int, Int) -> Unit,
    val onPickImage: () -> Unit,
    val onClearImage: () -> Unit,
    val onLoadingChange: (Boolean) -> Unit,
    val onShowHistory: (Boolean) -> Unit,
    val onPickVideoImage: () -> Unit,
    val onClearVideoImage: () -> Unit,
    val onDelete: (AiImageBean) -> Unit,
    val onPublish: (AiImageBean) -> Unit,
    val onRetry: (AiImageBean) -> Unit,
    val onSelectTab: (String) -> Unit,
    // shown url, prompt, item, whether it is the user's own work
    val onOpenPreview: (String, String, AiImageBean, Boolean) -> Unit,
    val onSyncTask: () -> Unit,
    val onClosePreview: () -> Unit,
    val onSavePreview: (String) -> Unit,
    val onDeletePreview: () -> Unit,
    val onPublishPreview: () -> Unit,
    val onLoadMoreHistory: () -> Unit,
    val onRefreshHistory: () -> Unit,
)
