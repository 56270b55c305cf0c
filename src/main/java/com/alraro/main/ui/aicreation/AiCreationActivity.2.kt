package com.alraro.main.ui.aicreation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alraro.common.bean.AiImageBean
import com.alraro.support.AppLog
import com.alraro.support.BaseActivity
import com.alraro.support.CommonHttpApi
import com.alraro.support.CreationConfig
import com.alraro.support.CreationSession
import com.alraro.support.HttpCallback
import com.alraro.support.ImageUrls
import com.alraro.support.PaywallDialog
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class AiCreationActivity : BaseActivity() {

    private var lastSyncTime = 0L

    private var creationSession: CreationSession? = null

    private var aiImages: List<AiImageBean> by mutableStateOf(emptyList())

    private var historyImages: List<AiImageBean> by mutableStateOf(emptyList())

    private val isVipState: MutableState<Boolean>
    private val modelNameState: MutableState<String>
    private val aspectRatioState: MutableState<String>
    private val creditCostState: MutableIntState
    private val imageWidthState: MutableIntState
    private val balanceState: MutableState<String>
    private val resolutionTextState: MutableState<String>
    private val promptHintState: MutableState<String>
    private val defaultTextState: MutableState<String>
    private val currentBeanState: MutableState<AiImageBean?>
    private val isLoadingState: MutableState<Boolean>
    private val isPremiumState: MutableState<Boolean>
    private val isWatermarkEnabledState: MutableState<Boolean>
    private val simulatedProgressState: MutableState<Float?>
    private val negativePromptState: MutableState<String>
    private val minHistoryCountState: MutableState<Int>
    private val creationConfigState: MutableState<CreationConfig>
    private val videoDownloadUrlState: MutableState<String>
    private val imageHeightState: MutableIntState
    private val totalCountState: MutableIntState
    private val retryCountState: MutableIntState
    private val minCountState: MutableIntState
    private val gridColumnsState: MutableIntState
    private val maxRetryState: MutableIntState
    private val pageCountState: MutableIntState
    private val currencyUnitState: MutableState<String>
    private val maxCountState: MutableIntState
    private val pageSizeState: MutableIntState
    private val frameCountState: MutableIntState
    private val isEditingState: MutableState<Boolean>
    private val isPollingState: MutableState<Boolean>
    private val pendingImagesState: MutableState<List<AiImageBean>>

    // Job ids that already have a polling coroutine running
    private val pollingJobIds: MutableSet<String>

    /**
     * Two-pass decode. The first pass reads only the size, then the image is decoded at a
     * power-of-two sample so that neither side is over 4096 px. Example: 10000x6000 gives
     * sampleSize 4 and about 2500x1500 pixels. The result is always WEBP, whatever the input
     * format was.
     */
    private fun addWatermark(bytes: ByteArray, watermarkText: String, watermarkImage: String): ByteArray {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Halve the sample size until both sides fit within 4096 px
        var sampleSize = 1
        while (options.outWidth / sampleSize > 4096 || options.outHeight / sampleSize > 4096) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = sampleSize
        // If the bytes cannot be decoded, the bounds pass leaves the sizes at -1 and the loop
        // above never runs. This decode then returns null and the method throws.
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
            ?: throw Exception("\u56fe\u7247\u89e3\u7801\u5931\u8d25")
        // Canvas needs a mutable bitmap, and a decoded bitmap is not mutable, so drawing goes onto
        // an ARGB_8888 copy.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Sizes follow the image so the mark looks the same at any resolution. At 1000x800 the
        // title is 50 px, the subtitle 45 px, the right margin 38 px, the bottom margin 40 px and
        // the line gap 12.5 px.
        val titleSize = width * 0.05f
        val subtitleSize = 0.045f * width
        val marginRight = width * 0.038f
        val marginBottom = height * 0.05f
        val lineGap = 0.25f * titleSize
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        titlePaint.textSize = titleSize
        val titleTypeface = Typeface.DEFAULT_BOLD
        titlePaint.typeface = titleTypeface
        val titleWidth = titlePaint.measureText(watermarkText)
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        subtitlePaint.textSize = subtitleSize
        val subtitleTypeface = Typeface.DEFAULT
        subtitlePaint.typeface = subtitleTypeface
        val subtitleBlank = watermarkImage.isBlank()
        var titleOffset = 0.0f
        val maxWidth = Math.max(titleWidth, if (!subtitleBlank) subtitlePaint.measureText(watermarkImage) else 0.0f)
        val right = bitmap.width - marginRight
        val halfWidth = maxWidth / 2.0f
        // Both lines are drawn centred on centerX, so the wider line ends at the right margin.
        // Example: width 1000 and maxWidth 300 give right 962 and centerX 812.
        val centerX = right - halfWidth
        val colors = IntArray(7)
        colors[0] = Color.rgb(255, 60, 60)
        colors[1] = Color.rgb(255, 165, 0)
        colors[2] = Color.rgb(255, 220, 0)
        colors[3] = Color.rgb(60, 220, 80)
        colors[4] = Color.rgb(60, 180, 255)
        colors[5] = Color.rgb(100, 80, 255)
        colors[6] = Color.rgb(200, 80, 255)
        // The gradient spans exactly the widest line, and null positions spread the 7 colours
        // evenly. CLAMP holds the end colours for any pixel outside that span.
        val gradient = LinearGradient(
            centerX - halfWidth, 0.0f, centerX + halfWidth, 0.0f, colors, null,
            Shader.TileMode.CLAMP
        )
        val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawPaint.shader = gradient
        drawPaint.textAlign = Paint.Align.CENTER
        val baseline = bitmap.height - marginBottom
        if (!watermarkImage.isBlank()) {
            // When there is a subtitle it sits on the baseline and the title is raised by one
            // subtitle height plus the gap. Without a subtitle the title sits on the baseline
            // itself.
            titleOffset = subtitleSize + lineGap
        }
        if (!watermarkImage.isBlank()) {
            drawPaint.textSize = subtitleSize
            drawPaint.typeface = subtitleTypeface
            canvas.drawText(watermarkImage, centerX, baseline, drawPaint)
        }
        drawPaint.textSize = titleSize
        drawPaint.typeface = titleTypeface
        canvas.drawText(watermarkText, centerX, baseline - titleOffset, drawPaint)
        // The copy holds its own pixels, so the decoded source can be freed before compressing.
        source.recycle()
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
        bitmap.recycle()
        return stream.toByteArray()
    }

    private fun saveMedia(
        url: String,
        emptyUrlMessage: String,
        onProgress: (Int) -> Unit,
        save: (String, (Int) -> Unit) -> MediaSaver.SaveResult
    ): MediaSaver.SaveResult {
        // A blank url returns an Error without calling save. Exceptions from save are turned into
        // an Error too, so callers only ever get a SaveResult.
        if (url.isBlank()) {
            return MediaSaver.SaveResult.Error(emptyUrlMessage)
        }
        return try {
            save(url, onProgress)
        } catch (e: Exception) {
            AppLog.d("AiCreation", "\u4fdd\u5b58\u5f02\u5e38: " + e.message)
            MediaSaver.SaveResult.Error(e.message ?: "\u4fdd\u5b58\u5931\u8d25")
        }
    }

    private fun generateWithVipCheck(prompt: String, model: String, bean: AiImageBean) {
        CommonHttpApi.getVipStatus(object : HttpCallback() {
            // If the status request fails, the locally cached VIP flag decides instead.
            override fun onError() {
                // The callback can arrive after the screen has closed. The check keeps it from
                // starting work or showing the paywall on a finished activity.
                if (!isFinishing && !isDestroyed) {
                    if (UserSession.getInstance().isVip()) {
                        startGeneration(prompt, model, bean, false)
                        return
                    }
                    PaywallDialog.show(supportFragmentManager)
                }
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (!isFinishing && !isDestroyed) {
                    // Any non-zero code shows the paywall instead of generating.
                    if (code == 0) {
                        startGeneration(prompt, model, bean, false)
                        return
                    }
                    PaywallDialog.show(supportFragmentManager)
                }
            }
        })
    }

    // Copies the bean, putting the fresh url in place of the first image (or the thumb for img2video)
    private fun copyWithImage(bean: AiImageBean, fresh: String): AiImageBean {
        val copy = AiImageBean()
        copy.jobId = bean.jobId
        copy.status = bean.status
        copy.type = bean.type
        copy.model = bean.model
        copy.prompt = bean.prompt
        // For img2video the images list is kept and the thumb is replaced. For other types the
        // first image is replaced and the thumb is kept. A null or empty list becomes a one-item
        // list.
        copy.images = if (bean.type == "img2video") {
            bean.images
        } else {
            val current = bean.images ?: emptyList()
            if (current.isEmpty()) {
                listOf(fresh)
            } else {
                // The change is made on a copy, so the source bean's list is left as it was.
                current.toMutableList().also { it[0] = fresh }
            }
        }
        copy.thumb = if (bean.type != "img2video") bean.thumb else fresh
        copy.imageCount = bean.imageCount
        copy.elapsed = bean.elapsed
        copy.message = bean.message
        copy.progress = bean.progress
        copy.createdAt = bean.createdAt
        copy.resolution = bean.resolution
        copy.videoDownloadUrl = bean.videoDownloadUrl
        return copy
    }

    private fun copyPrompt(bean: AiImageBean) {
        val prompt: CharSequence = bean.prompt ?: ""
        if (prompt.isEmpty()) {
            Toast.makeText(this, "\u63d0\u793a\u8bcd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("AI Prompt", prompt))
        Toast.makeText(this, "\u63d0\u793a\u8bcd\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show()
    }

    private fun deleteAiImage(bean: AiImageBean) {
        AppLog.d("AiCreation", "deleteAiImage \u5165\u53c2: jobId=" + bean.jobId + ", type=" + bean.type)
        if (bean.jobId.isEmpty()) {
            AppLog.d("AiCreation", "deleteAiImage jobId\u4e3a\u7a7a\uff0c\u8df3\u8fc7\u5220\u9664")
            return
        }
        // Local error placeholders only exist on the device, so they are removed without a request
        if (bean.jobId.startsWith("error_")) {
            // filter builds new lists, and assigning them to the state-backed properties is what
            // updates the UI. Both lists and their cache are changed together so they stay in
            // step.
            historyImages = historyImages.filter { it.jobId != bean.jobId }
            aiImages = aiImages.filter { it.jobId != bean.jobId }
            AiImageCache.saveHistoryImages(historyImages)
            AiImageCache.saveAiImages(aiImages)
            Toast.makeText(this, "\u5df2\u5220\u9664", Toast.LENGTH_SHORT).show()
            return
        }
        AppLog.d("AiCreation", "\u5220\u9664 AI \u8bb0\u5f55: " + bean.jobId)
        VideoApi.deleteJob(bean.jobId, object : HttpCallback() {
            override fun onError() {
                Toast.makeText(this@AiCreationActivity, "\u5220\u9664\u5931\u8d25\uff0c\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT)
                    .show()
                AppLog.d("AiCreation", "\u5220\u9664\u7f51\u7edc\u5f02\u5e38: " + bean.jobId)
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0) {
                    // Local lists are changed only after the server reports code 0. A failed or
                    // errored request leaves them as they were.
                    historyImages = historyImages.filter { it.jobId != bean.jobId }
                    aiImages = aiImages.filter { it.jobId != bean.jobId }
                    AiImageCache.saveHistoryImages(historyImages)
                    AiImageCache.saveAiImages(aiImages)
                    Toast.makeText(this@AiCreationActivity, "\u5df2\u5220\u9664", Toast.LENGTH_SHORT).show()
                    AppLog.d("AiCreation", "\u5220\u9664\u6210\u529f: " + bean.jobId)
                    return
                }
                Toast.makeText(this@AiCreationActivity, friendlyMessage(msg) ?: "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show()
                AppLog.d("AiCreation", "\u5220\u9664\u5931\u8d25: code=" + code + ", msg=" + msg)
            }
        })
    }

    private fun hasEnoughBalance(price: Int): Boolean {
        // The balance is held as text. An empty or non-numeric value counts as 0, so any positive
        // price fails and a price of 0 always passes. Example: balance "12" and price 20 show the
        // toast and return false.
        val current = balance.toIntOrNull() ?: 0
        if (current < price) {
            Toast.makeText(
                this,
                currencyUnit + "\u4e0d\u8db3\uff0c\u9700\u8981" + price + currencyUnit + "\uff0c\u5f53\u524d\u4f59\u989d" + current
                        + currencyUnit, Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    // Key for the bean: job id, else the first image or thumb (parsed when possible), else a composite
    private fun AiImageBean.stableKey(): String {
        // The order matters: job id first, then the first image, then the thumb. A url that
        // ImageUrls cannot parse is used whole.
        jobId?.takeIf { !it.isBlank() }?.let { return it }
        images?.firstOrNull()?.takeIf { !it.isBlank() }?.let { url ->
            return ImageUrls.parse(url)?.key ?: url
        }
        thumb?.takeIf { !it.isBlank() }?.let { url ->
            return ImageUrls.parse(url)?.key ?: url
        }
        // Used only when there is no job id and no image, so two such beans with equal type,
        // prompt and createdAt share a key.
        return type + "_" + prompt + "_" + createdAt
    }

    private val modelName: String get() = modelNameState.value

    private val aspectRatio: String get() = aspectRatioState.value

    private val currencyUnit: String get() = currencyUnitState.value

    private val maxCount: Int get() = maxCountState.intValue

    private val simulatedProgress: Float? get() = simulatedProgressState.value

    private val maxRetry: Int get() = maxRetryState.intValue

    private val isEditing: Boolean get() = isEditingState.value

    private val pageSize: Int get() = pageSizeState.intValue

    private val minHistoryCount: Int get() = minHistoryCountState.value

    private val negativePrompt: String get() = negativePromptState.value

    private val creditCost: Int get() = creditCostState.intValue

    private val isPolling: Boolean get() = isPollingState.value

    private val frameCount: Int get() = frameCountState.intValue

    private val totalCount: Int get() = totalCountState.intValue

    private val gridColumns: Int get() = gridColumnsState.intValue

    private val minCount: Int get() = minCountState.intValue

    private val currentBean: AiImageBean? get() = currentBeanState.value

    private val isLoading: Boolean get() = isLoadingState.value

    private val resolutionText: String get() = resolutionTextState.value

    private val isWatermarkEnabled: Boolean get() = isWatermarkEnabledState.value

    private val isPremium: Boolean get() = isPremiumState.value

    private val promptHint: String get() = promptHintState.value

    private val defaultText: String get() = defaultTextState.value

    private val pendingImages: List<AiImageBean> get() = pendingImagesState.value

    private val creationConfig: CreationConfig get() = creationConfigState.value

    private val videoDownloadUrl: String get() = videoDownloadUrlState.value

    private val imageWidth: Int get() = imageWidthState.intValue

    private val retryCount: Int get() = retryCountState.intValue

    private val imageHeight: Int get() = imageHeightState.intValue

    private val pageCount: Int get() = pageCountState.intValue

    private val balance: String get() = balanceState.value

    private fun startPolling(bean: AiImageBean) {
        val jobId = bean.jobId
        // add returns false for an id already in the set, so each job gets at most one polling
        // coroutine. A null id is never polled.
        if (jobId == null || !pollingJobIds.add(jobId)) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            pollVideoJob(jobId, bean)
        }
    }

    private val isVip: Boolean get() = isVipState.value
}
