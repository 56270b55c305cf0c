package com.alraro.main.ui.aicreation

import android.net.Uri
import android.util.Base64
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alraro.common.bean.AiImageBean
import com.alraro.support.ApiCallback
import com.alraro.support.BaseActivity
import com.alraro.support.DelegateState
import com.alraro.support.IntDelegateState
import com.alraro.support.Logger3
import com.alraro.support.NoticeDialog
import com.alraro.support.VideoApi

class AiCreationActivity : BaseActivity() {

    private var historyPendingPages = 0

    // 授权通过后要执行的保存操作
    private var pendingAction: (() -> Unit)? = null

    private val currentTitle: DelegateState
    private val currentSubtitle: DelegateState
    private val progressState: IntDelegateState
    private val currentHtmlUrl: DelegateState
    private val statusState: DelegateState
    private val widthState: IntDelegateState
    private val stepsState: IntDelegateState
    private val heightState: IntDelegateState

    private fun setProgressValue(value: Int) {
        progressState.setInt(value)
    }

    private fun setSteps(value: Int) {
        stepsState.setInt(value)
    }

    private fun setWidth(value: Int) {
        widthState.setInt(value)
    }

    private fun setHeight(value: Int) {
        heightState.setInt(value)
    }

    private fun setStatusText(text: String) {
        statusState.value = text
    }

    private fun showNotice(json: JSONObject) {
        val noticeJson = try {
            json.getJSONObject("notice")
        } catch (e: Exception) {
            Logger3.log("AiCreation", "解析公告字段失败: ${e.message}")
            null
        } ?: return

        val title = noticeJson.getString("title") ?: ""
        val content = noticeJson.getString("content") ?: ""

        if (title.isEmpty() && content.isEmpty()) {
            Logger3.log("AiCreation", "公告标题与正文均为空，跳过弹窗")
            return
        }
        if (isFinishing || isDestroyed) {
            Logger3.log("AiCreation", "Activity 已销毁，跳过公告弹窗")
            return
        }

        val noticeId = noticeJson.getInteger("id")
        try {
            val dialog = NoticeDialog(this, title, content)
            dialog.show()
            Logger3.log("AiCreation", "公告弹窗已展示: id=$noticeId, title=$title")
        } catch (e: Exception) {
            Logger3.log("AiCreation", "公告弹窗展示失败: ${e.message}")
        }
    }

    /**
     * 展示作品：优先取第一张非空图片地址，否则使用缩略图
     */
    private fun applyImageBean(bean: AiImageBean) {
        val videoUrl = bean.images?.firstOrNull { !it.isBlank() }
            ?: bean.thumb
        if (!videoUrl.isNullOrBlank()) {
            setVideoUrl(videoUrl)
            setWatermarkText(bean.prompt)
            setWatermarkImage(bean.resolution ?: "")
            setCurrentImage(bean)
            setSaveEnabled(true)
            setDownloading(bean.type == "img2video")
            setHasError(false)
        }
    }

    /**
     * 排序后返回新列表
     */
    private fun List<String>.filterImageList(): List<String> {
        return sortedWith(ImageListComparator())
    }

    /**
     * 处理权限请求结果
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        val action = pendingAction
        pendingAction = null
        if (isGranted && action != null) {
            action.invoke()
        } else {
            Toast.makeText(
                this,
                "需要存储权限才能保存，请在系统设置中授权",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // ==================== AI mode 提交函数 ====================

    private fun startFaceSwap(
        sourceUri: Uri,
        targetUri: Uri,
        strength: Float
    ) {
        if (isLoading()) return
        if (checkImageUri(sourceUri, "源脸图片")) return
        if (checkImageUri(targetUri, "目标图片")) return
        if (!checkBalance(getTotalCount())) return

        setBusy(true)
        setSubtitle("换脸")
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        val faceBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取源脸图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取源脸图片失败，请重试")
            return
        }

        if (faceBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("源脸图片数据为空，请重新选择")
            return
        }

        val targetBase64 = try {
            contentResolver.openInputStream(targetUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取目标图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取目标图片失败，请重试")
            return
        }

        if (targetBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("目标图片数据为空，请重新选择")
            return
        }

        Logger3.log("AiCreation", "AI faceswap 提交: src=${faceBase64.length / 1024}KB, tgt=${targetBase64.length / 1024}KB, strength=$strength")
        VideoApi.submitFaceSwap(
            type = "faceswap",
            model = "chilao",
            negativePrompt = "blurry, low quality",
            width = 1024,
            height = 1024,
            steps = 8,
            cfg = -0.6f,
            imageBase64 = faceBase64,
            imageBase64Ext = targetBase64,
            coefficient = strength.coerceIn(0.0f, 1.0f),
            callback = object : ApiCallback {
                override fun onError() {
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "faceswap", "换脸", "server unreachable")
                }

                override fun onSuccess(code: Int, msg: String?, results: Array<String>?) {
                    if (code == 0 && results != null && results.isNotEmpty()) {
                        try {
                            val resultJson = JSON.parseObject(results[0])
                            val jobId = resultJson.getString("job_id")
                            if (!jobId.isNullOrEmpty()) {
                                Logger3.log("AiCreation", "AI faceswap 任务已创建: $jobId")
                                trackTask(jobId, "换脸", "faceswap")
                                return
                            }
                        } catch (e: Exception) {
                            Logger3.log("AiCreation", "解析 faceswap 响应失败: ${e.message}")
                        }
                    }
                    Logger3.log("AiCreation", "AI faceswap 提交失败: code=$code, msg=$msg")
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "faceswap", "换脸", msg ?: "error")
                }
            }
        )
    }

    private fun startTextToImage(
        prompt: String,
        model: String,
        w: Int,
        h: Int,
        steps: Int
    ) {
        if (isLoading()) return
        if (!checkBalance(getGridColumns())) return

        setBusy(true)
        setSubtitle(prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        Logger3.log("AiCreation", "AI 生图提交: model=$model, ${w}x${h}, steps=$steps")
        VideoApi.submitTextToImage(
            type = "text2img",
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = steps,
            cfg = -0.6f,
            callback = TextToImageCallback(prompt, this)
        )
    }

    private fun startImageGeneration(
        type: String,
        sourceUri: Uri,
        prompt: String,
        model: String,
        w: Int,
        h: Int,
        steps: Int,
        denoiseStrength: Float
    ) {
        if (isLoading()) return
        if (checkImageUri(sourceUri)) return
        if (!checkBalance(if (type == "img2img") getPageSize() else getPageCount())) return

        setBusy(true)
        setSubtitle(prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        Logger3.log("AiCreation", "AI $type 提交: model=$model, ${w}x${h}, denoise=$denoiseStrength")

        // 图片转 base64
        val imageBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                val bytes = input.readBytes()
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取源图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取图片失败，请重试")
            return
        }

        if (imageBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("图片数据为空，请重新选择")
            return
        }

        VideoApi.submitImageTask(
            type = type,
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = steps,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = denoiseStrength,
            includePendingJobs = false,
            callback = ImageGenerationCallback(type, prompt, this)
        )
    }

    private fun startVideoGeneration(
        sourceUri: Uri?,
        prompt: String,
        w: Int,
        h: Int,
        duration: Float
    ) {
        if (isLoading()) return

        // 当前模式需要图片时，未上传图片则提示
        if (!getMediaAdapter().isImageOptional() && sourceUri == null) {
            Toast.makeText(this, "请先上传图片", Toast.LENGTH_SHORT).show()
            return
        }

        if (sourceUri != null && checkImageUri(sourceUri)) return

        if (!checkBalance(if (duration >= 10f) getRetryCount() else getMaxRetry())) return

        if (prompt.isBlank()) {
            Toast.makeText(this, "请输入视频描述", Toast.LENGTH_SHORT).show()
            return
        }

        setBusy(true)
        setSubtitle(if (prompt.isBlank()) "视频生成" else prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        // 无图时使用空 base64
        val imageBase64 = if (sourceUri == null) {
            ""
        } else {
            try {
                contentResolver.openInputStream(sourceUri)?.use { input ->
                    val bytes = input.readBytes()
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                } ?: ""
            } catch (e: Exception) {
                Logger3.log("AiCreation", "读取视频源图失败: ${e.message}")
                ""
            }
        }

        val model = getMediaAdapter().models().firstOrNull { it.type() == "img2video" }?.model() ?: ""
        val idx = getMediaAdapter().stepOptions().firstOrNull() ?: 0

        Logger3.log("AiCreation", "AI img2video 提交: ${w}x${h}, hasImage=${sourceUri != null}")
        VideoApi.submitImageTask(
            type = "img2video",
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = idx,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = 0.5f,
            includePendingJobs = duration >= 10f,
            callback = VideoGenerationCallback(prompt, this)
        )
    }

    private fun startUndress(sourceUri: Uri, w: Int, h: Int) {
        if (isLoading()) return
        if (checkImageUri(sourceUri)) return
        if (!checkBalance(getSelectedIndex())) return

        setBusy(true)
        setSubtitle("AI换装")
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        val imageBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取换装源图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取图片失败，请重试")
            return
        }

        if (imageBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("图片数据为空，请重新选择")
            return
        }

        val model = getMediaAdapter().models().firstOrNull { it.type() == "undress" }?.model() ?: ""
        val idx = getMediaAdapter().stepOptions().firstOrNull() ?: 0

        Logger3.log("AiCreation", "AI undress 提交: ${imageBase64.length / 1024}KB")
        VideoApi.submitImageTask(
            type = "undress",
            prompt = "",
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = idx,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = 0.0f,
            includePendingJobs = false,
            callback = object : ApiCallback {
                override fun onError() {
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "undress", "AI换装", "server unreachable")
                }

                override fun onSuccess(code: Int, msg: String?, results: Array<String>?) {
                    if (code == 0 && results != null && results.isNotEmpty()) {
                        try {
                            val resultJson = JSON.parseObject(results[0])
                            val jobId = resultJson.getString("job_id")
                            if (!jobId.isNullOrEmpty()) {
                                Logger3.log("AiCreation", "AI undress 任务已创建: $jobId")
                                trackTask(jobId, "AI换装", "undress")
                                return
                            }
                        } catch (e: Exception) {
                            Logger3.log("AiCreation", "解析 undress 响应失败: ${e.message}")
                        }
                    }
                    Logger3.log("AiCreation", "AI undress 提交失败: code=$code, msg=$msg")
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "undress", "AI换装", msg ?: "error")
                }
            }
        )
    }

}
