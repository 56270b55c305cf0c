/*
 * Renders the AI image area for one generation tab: a grid when the filtered list has items, an
 * empty-state view when it is empty and no load is running, and nothing otherwise. The tab string
 * chooses between two parallel sets of refresh, paging and file-loading flags and refresh
 * callbacks. Each picked image is reduced to a preview URL and a text before it reaches
 * onPickImage.
 */
package com.alraro.support

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alraro.common.bean.AiImageBean

/**
 * The value "gallery" for currentGenerationTab selects the gallery-prefixed flags and callbacks,
 * and any other value selects the "Other" ones. The grid and the empty state both follow this
 * rule.
 */
private class AiImageGridContent(
    private val filteredAiImages: List<AiImageBean>,
    private val currentGenerationTab: String,
    private val isGalleryRefreshing: Boolean,
    private val isOtherRefreshing: Boolean,
    private val isGalleryLoadingMore: Boolean,
    private val isOtherLoadingMore: Boolean,
    private val isGalleryFileLoading: Boolean,
    private val isOtherFileLoading: Boolean,
    private val onGalleryRefresh: (Any?) -> Unit,
    private val onOtherRefresh: (Any?) -> Unit,
    private val onPickImage: (String, String, AiImageBean, Boolean) -> Unit,
    private val onOpenImageLink: (Any?) -> Unit,
    private val onDownloadImage: (Any?) -> Unit,
    private val onDeleteImage: (Any?) -> Unit,
    private val isLoading: Boolean
) {
    /**
     * Preview is the first non-blank entry of images, falling back to thumb or an empty string;
     * for example, images ["", "b.png"] give "b.png". For status "error" the text is the message,
     * or a fixed failure text when message is null; otherwise it is the prompt. The last argument
     * is true for any tab other than "gallery".
     */
    private fun resolveImageResult(
        onPick: (String, String, AiImageBean, Boolean) -> Unit,
        currentGenerationTab: String,
        item: AiImageBean
    ) {
        val preview = item.images.firstOrNull { it.isNotBlank() } ?: item.thumb.orEmpty()
        val resultText = if (item.status == "error") item.message ?: "生成失败" else item.prompt
        onPick(
            preview,
            resultText,
            item,
            currentGenerationTab != "gallery"
        )
    }

    @Composable
    fun RenderContent(scope: BoxScope) {
        if (filteredAiImages.isNotEmpty()) {
            // Because remember is keyed on the callback and the tab, the grid receives the same
            // onPick lambda across recompositions until either of those changes.
            aiImageGrid(
                modifier = Modifier.fillMaxWidth(),
                images = filteredAiImages,
                onPick = remember(onPickImage, currentGenerationTab) {
                    { item: AiImageBean -> resolveImageResult(onPickImage, currentGenerationTab, item) }
                },
                onDownload = onDownloadImage,
                onDelete = onDeleteImage,
                onOpenLink = onOpenImageLink,
                showLibraryEntry = currentGenerationTab != "gallery",
                isRefreshing = if (currentGenerationTab == "gallery") isGalleryRefreshing else isOtherRefreshing,
                isLoadingMore = if (currentGenerationTab == "gallery") isGalleryLoadingMore else isOtherLoadingMore,
                isFileLoading = if (currentGenerationTab == "gallery") isGalleryFileLoading else isOtherFileLoading,
                onRefresh = if (currentGenerationTab == "gallery") onGalleryRefresh else onOtherRefresh
            )
        } else if (!isLoading) {
            // Reached only when the list is empty and isLoading is false. It gets the same
            // tab-selected flags and refresh callback as the grid, but no image callbacks.
            aiImageEmptyState(
                modifier = Modifier.fillMaxWidth(),
                showLibraryEntry = currentGenerationTab != "gallery",
                isRefreshing = if (currentGenerationTab == "gallery") isGalleryRefreshing else isOtherRefreshing,
                isLoadingMore = if (currentGenerationTab == "gallery") isGalleryLoadingMore else isOtherLoadingMore,
                isFileLoading = if (currentGenerationTab == "gallery") isGalleryFileLoading else isOtherFileLoading,
                onRefresh = if (currentGenerationTab == "gallery") onGalleryRefresh else onOtherRefresh
            )
        }
        // 加载中且列表为空时不显示任何内容
    }
}
