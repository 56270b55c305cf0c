/*
 * Draws the AI creation screen from AiCreationPageState and passes every action to
 * AiCreationCallbacks; it does no work of its own. It keeps four pieces of state with remember:
 * the prompt, the image set aside as the face, the item last tapped, and the chosen tab. This
 * state survives recomposition but not a recreated activity. The config lists are untyped, so the
 * helpers at the end take their first entry of the expected type and fall back to fixed defaults.
 */
package com.alraro.support

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alraro.common.bean.AiImageBean

/**
 * The AI creation page: the prompt with its image and video buttons, the image picked from the
 * gallery (sourceImage) with image-to-image, style transfer and face swap (the face is a picked image
 * set aside first), the running task, the result being previewed (save to the album, delete,
 * publish, generate again), and the square's and the user's works.
 */
@Composable
fun AiCreationPage(state: AiCreationPageState, callbacks: AiCreationCallbacks, sourceImage: Uri? = null) {
    // Trimmed before every callback; while it is blank, both buttons that create from text stay
    // disabled.
    var prompt by remember { mutableStateOf("") }
    // Set only by copying the current sourceImage. It stays when that image is cleared or
    // replaced, so a face swap uses the earlier image as the face and the current one as the
    // target.
    var face by remember { mutableStateOf<Uri?>(null) }
    // The list item last tapped. The retry button needs it, and closing or deleting the preview
    // clears it, so a preview opened in any other way shows no retry button.
    var previewed by remember { mutableStateOf<AiImageBean?>(null) }
    // The screen starts on the user's works tab; the tab row sets this and reports the tab to
    // onSelectTab.
    var showHistory by remember { mutableStateOf(true) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = callbacks.onBack) { Text("返回") }
            Text("AI 创作")
            Text("余额 " + state.userCoin + " " + state.coinName)
        }
        OutlinedTextField(
            value = prompt,
            onValueChange = { prompt = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("描述你想要的画面") }
        )
        // Null unless the first entry is an AiResolution; text to image then falls back to 512 ×
        // 512.
        val image = firstResolution(state.resolutionOptions)
        // Video size falls back to the image size and then to 360 × 640.
        val video = firstResolution(state.resolutionOptionsVideo) ?: image
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // An empty prompt creates nothing: the buttons wait for text.
            Button(
                onClick = {
                    callbacks.onTextToImage(
                        prompt.trim(), modelOf(state.modelStyles, "text2img"),
                        image?.width ?: 512, image?.height ?: 512, firstStep(state.stepOptions)
                    )
                },
                enabled = prompt.isNotBlank() && !state.isGenerating
            ) { Text("生成图片 (" + state.text2ImgPrice + state.coinName + ")") }
            // Passes sourceImage even when it is null, with a fixed length of 5 seconds.
            Button(
                onClick = { callbacks.onImageToVideo(sourceImage, prompt.trim(), 5f, video?.width ?: 360, video?.height ?: 640) },
                enabled = prompt.isNotBlank() && !state.isGenerating
            ) { Text("生成视频 (" + state.img2VideoPrice + state.coinName + ")") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = callbacks.onPickImage) { Text(if (sourceImage == null) "选择图片" else "更换图片") }
            if (sourceImage != null) {
                TextButton(onClick = callbacks.onClearImage) { Text("清除图片") }
                // Keeps the current image as the face; the face swap button then needs another
                // image to be picked as the target.
                TextButton(onClick = { face = sourceImage }) { Text("设为人脸") }
            }
        }
        if (face != null) Text("人脸已选")
        // Every button below that uses picked!! is enabled only while picked is non-null, and the
        // face swap button only while face is also non-null.
        val picked = sourceImage
        // Image jobs size their output by the first image resolution, or by the text-to-image size
        // when that list gives none.
        val size = firstResolution(state.resolutionOptionsImage) ?: image
        // Any Number works, for example an Integer 1 becomes 1.0f; a missing or non-numeric value
        // gives 0.6. This value is the strength for both image to image and style transfer.
        val denoise = (state.defaultParams["denoise"] as? Number)?.toFloat() ?: 0.6f
        // Strength for face swap only, 0.8 when the config gives no number.
        val strength = (state.defaultParams["strength"] as? Number)?.toFloat() ?: 0.8f
        // The style is the name of the first AiModel of any type, or empty when there is none.
        val style = state.modelStyles.filterIsInstance<AiModel>().firstOrNull()?.name.orEmpty()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = {
                    callbacks.onImageToImage(
                        picked!!, prompt.trim(), modelOf(state.modelStyles, "img2img"),
                        size?.width ?: 512, size?.height ?: 512, firstStep(state.stepOptions), denoise
                    )
                },
                enabled = picked != null && !state.isGenerating
            ) { Text("图生图") }
            Button(
                onClick = {
                    callbacks.onStyleTransfer(
                        picked!!, style, prompt.trim(), denoise, modelOf(state.modelStyles, "style_transfer"),
                        size?.width ?: 512, size?.height ?: 512, firstStep(state.stepOptions)
                    )
                },
                enabled = picked != null && !state.isGenerating
            ) { Text("风格转换") }
            Button(
                onClick = { callbacks.onFaceSwap(face!!, picked!!, strength) },
                enabled = face != null && picked != null && !state.isGenerating
            ) { Text("换脸") }
        }
        if (state.isGenerating) {
            Text("生成中：" + state.generatingPrompt)
            // A negative progress shows as 0%, for example -1 gives "0%".
            Text(state.generationPhase + " " + state.generationProgress.coerceAtLeast(0) + "% · " + state.generationElapsedSec + "s")
        }
        // Shown only when the message is non-null and non-empty.
        state.errorMessage?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        // The preview block appears only while the state holds a preview URL, and that URL is what
        // save receives.
        state.previewImageUrl?.let { url ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("预览：" + state.previewPromptText)
                Text(state.previewResolution)
                val progress = state.downloadProgress
                // The fraction is truncated to a whole percent, so 0.456 shows as 45%.
                if (progress != null) Text("保存中 " + (progress * 100).toInt() + "%")
                // The buttons wrap onto a second line where the screen is narrow, so each is drawn.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { callbacks.onSavePreview(url) }) { Text("保存到相册") }
                    // Delete and publish appear only when the state allows deleting this preview.
                    if (state.isPreviewCanDelete) {
                        TextButton(onClick = { previewed = null; callbacks.onDeletePreview() }) { Text("删除") }
                        TextButton(onClick = callbacks.onPublishPreview) { Text("发布") }
                    }
                    previewed?.let { bean -> TextButton(onClick = { callbacks.onRetry(bean) }) { Text("重新生成") } }
                    TextButton(onClick = { previewed = null; callbacks.onClosePreview() }) { Text("关闭") }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { showHistory = false; callbacks.onSelectTab("gallery") }) { Text("广场") }
            TextButton(onClick = { showHistory = true; callbacks.onSelectTab("history") }) { Text("我的作品") }
        }
        @Suppress("UNCHECKED_CAST")
        val items = (if (showHistory) state.historyImages else state.galleryImages) as List<AiImageBean>
        if (items.isEmpty()) Text("暂无作品")
        // The shown URL is the first non-blank entry of images, else thumb, else empty; a row with
        // an empty URL cannot be tapped.
        items.forEach { bean ->
            val url = bean.images?.firstOrNull { it.isNotBlank() } ?: bean.thumb.orEmpty()
            // A failed item shows its message, or "生成失败" when there is none; any other item shows
            // its prompt.
            val text = if (bean.status == "error") bean.message ?: "生成失败" else bean.prompt.orEmpty()
            Column(
                Modifier.fillMaxWidth().clickable(enabled = url.isNotEmpty()) {
                    previewed = bean
                    // The fourth argument is the current tab, so only items on the user's works
                    // tab are passed as the user's own work.
                    callbacks.onOpenPreview(url, text, bean, showHistory)
                }.padding(vertical = 4.dp)
            ) {
                Text(text)
                Text(statusText(bean.status) + " · " + bean.createdAt.orEmpty())
                // Publish appears only on the user's works tab and only for items whose status is
                // "success".
                if (showHistory && bean.status == "success") TextButton(onClick = { callbacks.onPublish(bean) }) { Text("发布") }
            }
        }
        // Paging exists only for the user's works; the square has no load more button.
        if (showHistory && state.isHistoryHasMore) {
            TextButton(onClick = callbacks.onLoadMoreHistory) { Text("加载更多") }
        }
    }
}

/**
 * A null status or any unknown status counts as still generating.
 */
private fun statusText(status: String?): String = when (status) {
    "success" -> "已完成"
    "error" -> "失败"
    else -> "生成中"
}

/**
 * Only the first entry is checked; if it is not an AiResolution the result is null, even when
 * later entries are.
 */
private fun firstResolution(options: List<*>): AiResolution? = options.firstOrNull() as? AiResolution

/**
 * For example [30, 50] gives 30; an empty list, or a first entry that is not an Int, gives 20.
 */
private fun firstStep(options: List<*>): Int = options.firstOrNull() as? Int ?: 20

/**
 * Returns the id of the first AiModel whose type matches, or an empty string, which is then passed
 * on as the model.
 */
private fun modelOf(models: List<*>, type: String): String =
    models.filterIsInstance<AiModel>().firstOrNull { it.type == type }?.id.orEmpty()
