package com.alraro.main.ui.aicreation

import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.ConfigBean
import com.alraro.support.AiFuncTab
import com.alraro.support.AiModel
import com.alraro.support.AiRemoteConfig
import com.alraro.support.AiResolution
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.BaseActivity
import com.alraro.support.DelegateState
import com.alraro.support.MutableState
import com.alraro.support.UserSession
import com.alraro.support.VideoApi

class AiCreationActivity : BaseActivity() {

    private val isLoading: MutableState
    private val canDownload: MutableState

    private val canSave: DelegateState

    private val completedState: MutableState

    private val errorState: DelegateState

    private val batchSizeState: DelegateState

    private val favoriteState: MutableState

    private val countState: MutableState
    private val gridColumns: MutableState
    private val isBusy: MutableState

    /**
     * 读取 content:// URI 的字节数，超限则 toast 提示并返回 true（拦截）。
     * limit = mediaAdapter.maxInputImageBytes（服务端下发），≤0 表示不限。
     */
    private fun isImageTooLarge(uri: Uri, label: String = "图片"): Boolean {
        // A limit of zero or below turns the check off, so every image passes.
        val limit = mediaAdapter.maxInputImageBytes
        if (limit <= 0) return false
        var size = -1L
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { c ->
                    if (c.moveToFirst()) {
                        val col = c.getColumnIndex(OpenableColumns.SIZE)
                        if (col >= 0 && !c.isNull(col)) size = c.getLong(col)
                    }
                }
        } catch (e: Exception) { AppLogger.log("AiCreation", "读取图片大小失败: ${e.message}") }
        // The query can fail, return no row, or report a null or zero size. In those cases the
        // bytes are counted from the stream instead. If the stream cannot be opened either, size
        // stays -1 and the image passes.
        if (size <= 0) {
            try {
                contentResolver.openInputStream(uri)?.use { stream ->
                    val buf = ByteArray(8192)
                    var total = 0L
                    // 只读到超过上限为止，无需读完整个文件
                    while (true) {
                        val n = stream.read(buf)
                        if (n < 0) break
                        // Counting stops at the first chunk that goes past the limit, so size is
                        // only a lower bound here. That is enough for the check below. For
                        // example, with limit 5242880 and 8192-byte reads, reading ends once total
                        // first exceeds 5242880. An empty file gives 0 and passes.
                        total += n
                        if (total > limit) break
                    }
                    size = total
                }
            } catch (e: Exception) { AppLogger.log("AiCreation", "读取图片字节数失败: ${e.message}") }
        }
        if (size > limit) {
            // Integer division rounds the megabyte figure down. A limit of 5242880 reads as 5MB.
            val msg = "${label}过大，请压缩到 ${limit / (1024 * 1024)}MB 以内"
            AppLogger.log("AiCreation", "图片过大拦截: $label size=$size limit=$limit")
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            setErrorMessage(msg)
            return true
        }
        return false
    }

    /**
     * The state must hold a Boolean, because the cast throws otherwise. The same applies to the
     * three flags below.
     */
    private val favoriteFlag: Boolean get() = favoriteState.value as Boolean

    private val countFlag: Boolean get() = countState.value as Boolean

    private val gridColumnsFlag: Boolean get() = gridColumns.value as Boolean

    private val busyFlag: Boolean get() = isBusy.value as Boolean

    private fun loadRemoteConfig() {
        val activity = this@AiCreationActivity
        VideoApi.fetchConfig(object : ApiCallback {
            override fun onError() {
                AppLogger.log("AiCreation", "获取远程配置网络错误，配置加载失败")
                activity.setPaused(true)
            }
            override fun onSuccess(result: Int, msg: String?, infos: Array<String>?) {
                // A non-zero result or an empty infos list returns without changing any state, and
                // setPaused is not called.
                if (result != 0 || infos.isNullOrEmpty()) return
                try {
                    val root = JSON.parseObject(infos[0])
                    val typesArr = root.getJSONArray("types")
                    val modelsArr = root.getJSONArray("models")
                    val resArr = root.getJSONArray("resolutions")
                    val resImgArr = root.getJSONArray("resolutions_image")
                    val resVidArr = root.getJSONArray("resolutions_video")
                    val stepsArr = root.getJSONArray("steps")
                    val pricingObj = root.getJSONObject("pricing")

                    val types = mutableListOf<AiFuncTab>()
                    if (typesArr != null) {
                        for (i in 0 until typesArr.size) {
                            // Missing fields fall back to defaults. id becomes "", name falls back
                            // to id, and fastjson's getBooleanValue/getIntValue return false/0
                            // when a key is absent.
                            with(typesArr.getJSONObject(i)) {
                                types.add(AiFuncTab(
                                    getString("id") ?: "",
                                    getString("emoji") ?: "✨",
                                    getString("name") ?: getString("id") ?: "",
                                    getBooleanValue("available")
                                ))
                            }
                        }
                    }
                    val models = mutableListOf<AiModel>()
                    if (modelsArr != null) {
                        for (i in 0 until modelsArr.size) {
                            with(modelsArr.getJSONObject(i)) {
                                models.add(AiModel(
                                    getString("id") ?: "",
                                    getString("name") ?: getString("id") ?: "",
                                    getString("type") ?: "text2img"
                                ))
                            }
                        }
                    }
                    val res = mutableListOf<AiResolution>()
                    if (resArr != null) {
                        for (i in 0 until resArr.size) {
                            with(resArr.getJSONObject(i)) {
                                res.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val resImg = mutableListOf<AiResolution>()
                    if (resImgArr != null) {
                        for (i in 0 until resImgArr.size) {
                            with(resImgArr.getJSONObject(i)) {
                                resImg.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val resVid = mutableListOf<AiResolution>()
                    if (resVidArr != null) {
                        for (i in 0 until resVidArr.size) {
                            with(resVidArr.getJSONObject(i)) {
                                resVid.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val steps = mutableListOf<Int>()
                    if (stepsArr != null) {
                        for (i in 0 until stepsArr.size) steps.add(stepsArr.getIntValue(i))
                    }

                    // A linked map keeps the pricing keys in the order the server sent them.
                    val pricing = linkedMapOf<String, Int>()
                    pricingObj?.keys?.forEach { pricing[it] = pricingObj.getIntValue(it) }

                    val defaults = linkedMapOf<String, Float>()
                    root.getJSONObject("defaults")?.keys?.forEach {
                        defaults[it] = root.getJSONObject("defaults").getFloatValue(it)
                    }
                    val watermark = root.getString("watermark") ?: ""
                    val watermarkImage = root.getString("watermark_image") ?: ""
                    // If t2v_enabled is missing, it counts as 0, so the flag is off.
                    val appearEnabled = (root.getInteger("t2v_enabled") ?: 0) != 0

                    val maxDurations = linkedMapOf<String, Int>()
                    root.getJSONObject("max_durations")?.keys?.forEach { maxDurations[it] = root.getJSONObject("max_durations").getIntValue(it) }
                    val pollMs = root.getIntValue("poll_interval_ms")
                    val maxInputBytes = root.getLongValue("max_input_image_bytes")
                    activity.setFilter(AiRemoteConfig(types, models, res, resImg, resVid, steps, pricing, defaults, watermark, watermarkImage, maxDurations, pollMs, maxInputBytes, appearEnabled))
                    val state = Defaults.State
                    // Defaults.State is only seeded when it is empty, so a later config load does
                    // not overwrite values already set. A missing or non-positive duration for the
                    // default key is stored as 0.
                    if (state.isEmpty()) {
                        state.setMaxDuration(maxDurations[state.getDefaultKey()]?.takeIf { it > 0 } ?: 0)
                        state.setPollInterval(pollMs)
                    }

                    // 服务端定价覆盖
                    pricing["text2img"]?.let { activity.setSamplerIndex(it) }
                    pricing["img2img"]?.let { activity.setImg2ImgPrice(it) }
                    pricing["style_transfer"]?.let { activity.setCfgScale(it) }
                    // This must run before setSeed below. Without img2video_10s, the seed falls
                    // back to getDuration, which this line may just have updated.
                    pricing["img2video"]?.let { activity.setDuration(it) }
                    pricing["faceswap"]?.let { activity.setMaxCount(it) }
                    pricing["undress"]?.let { activity.setStyleIndex(it) }
                    activity.setSeed(pricing["img2video_10s"] ?: activity.getDuration())

                    AppLogger.log("AiCreation", "服务端定价: text2img=${activity.getCfgScale()}, img2img=${activity.getSteps()}, style_transfer=${activity.getSampler()}, img2video=${activity.getDuration()}, img2video_10s=${activity.getSeed()}, faceswap=${activity.getMaxCount()}, undress=${activity.getStrength()}")
                    // setPaused(true) is reached on every path that finishes: network error,
                    // success, and parse failure.
                    activity.setPaused(true)
                    AppLogger.log("AiCreation", "远程配置加载: ${types.size}类型, ${models.size}模型")
                    // This runs only after setFilter and the pricing overrides, so it works with
                    // the new config.
                    applyJsonResponse(root)
                } catch (e: Exception) {
                    AppLogger.log("AiCreation", "解析远程配置失败: ${e.message}，配置加载失败")
                    activity.setPaused(true)
                }
            }
        })
    }

    private fun loadPricingConfig() {
        val c: ConfigBean? = UserSession.get().getConfig()
        if (c != null) {
            setWidth(c.getAiText2ImgCoin())
            setLimitCount(c.getAiImg2ImgCoin())
            setSteps(c.getAiStyleTransferCoin())
            setPageLimit(c.getAiImg2VideoCoin())
            setHistoryCount(c.getAiFaceSwapCoin())
            setHeight(c.getAiUndressCoin())
            // If the config has no coin name, "钻石" is used.
            setSaveTip(c.getCoinName() ?: "钻石")
            setDeleteIndex(c.getAiCoinRate())
            AppLogger.log("AiCreation", "定价配置加载: text2img=${getGridColumns()}, img2img=${pageSize}, style_transfer=${pageCount}, rate=1:${imageWidth}")
        } else {
            // With no ConfigBean, no pricing setter runs, and the current values stay as they are.
            AppLogger.log("AiCreation", "ConfigBean 为空")
        }
    }
}
