/*
 * Builds each request through ApiClient with a service name and a tag, adds the session's
 * credentials in get or post, sets the method's own parameters and executes it with the caller's
 * ApiCallback. Several methods send the same service under different tags; loadVideoPage and
 * getVideos both call Video.getHomeVideo, for example. So cancelling one tag leaves requests made
 * under the other running. The three AI submit methods start from the private submit builder and
 * then add their own fields.
 */
package com.alraro.support

import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest

/**
 * The short videos' and AI creation's requests to the app API. Each carries the session's uid and token and
 * a tag (mostly the method's name) by which its screen cancels it; the reply goes to the caller's callback.
 */
object VideoApi {

    /**
     * uid and token are read from UserSession on each call, so a request made after a new login
     * carries the new values.
     */
    private fun get(service: String, tag: String): GetRequest<String> =
        ApiClient.getInstance().getRequest<String>(service, tag)
            .params("uid", UserSession.getInstance().uid)
            .params("token", UserSession.getInstance().token)

    /**
     * Sends the same credentials as get, but on a POST, so collect, like, delete, publish and
     * every submit carry them too.
     */
    private fun post(service: String, tag: String): PostRequest<*> =
        (ApiClient.getInstance().postRequest(service, tag) as PostRequest<*>)
            .params("uid", UserSession.getInstance().uid)
            .params("token", UserSession.getInstance().token)

    /**
     * Hands the tag to ApiClient.cancelRequests. Every method writes a fixed tag except likeVideo,
     * so the tag to pass is the one the method names, for example "getVideos" for getVideos.
     */
    @JvmStatic
    fun cancel(tag: String) {
        ApiClient.getInstance().cancelRequests(tag)
    }

    @JvmStatic
    fun cancelRequest(tag: String) {
        cancel(tag)
    }

    // ==================== short videos ====================

    /** The home feed's page of videos (the feed loader of VideoScrollViewHolder). */
    @JvmStatic
    fun loadVideoPage(page: Int, callback: ApiCallback) {
        get("Video.getHomeVideo", "getHomeVideoList").params("p", page).execute(callback)
    }

    /**
     * Uses the same service as loadVideoPage; only the tag differs, so each can be cancelled on
     * its own.
     */
    @JvmStatic
    fun getVideos(page: Int, callback: ApiCallback) {
        get("Video.getHomeVideo", "getVideos").params("p", page).execute(callback)
    }

    /**
     * Uses the same service and parameters as getVideoList and getHomeVideoClassList; only the tag
     * differs.
     */
    @JvmStatic
    fun getVideosByCategory(classId: Int, page: Int, callback: ApiCallback) {
        get("Video.getClassVideo", "getVideosByCategory").params("videoclassid", classId).params("p", page)
            .execute(callback)
    }

    @JvmStatic
    fun getVideoList(classId: Int, page: Int, callback: ApiCallback) {
        get("Video.getClassVideo", "getVideoList").params("videoclassid", classId).params("p", page)
            .execute(callback)
    }

    @JvmStatic
    fun getHomeVideoClassList(classId: Int, page: Int, callback: ApiCallback) {
        get("Video.getClassVideo", "getHomeVideoClassList").params("videoclassid", classId).params("p", page)
            .execute(callback)
    }

    @JvmStatic
    fun getVideoCollectList(page: Int, callback: ApiCallback) {
        get("Video.getCollectVideos", "getVideoCollectList").params("p", page).execute(callback)
    }

    @JvmStatic
    fun collectVideo(videoId: String, callback: ApiCallback) {
        post("Video.setCollect", "collectVideo").params("videoid", videoId).execute(callback)
    }

    /**
     * This is the one call here whose tag comes from the caller, so cancelling it needs the tag
     * that was passed in.
     */
    @JvmStatic
    fun likeVideo(tag: String, videoId: String, callback: ApiCallback) {
        post("Video.addLike", tag).params("videoid", videoId).execute(callback)
    }

    /** A freshly signed play address of the video (info[0]). */
    @JvmStatic
    fun playM3u8(videoId: String, callback: ApiCallback) {
        get("Video.getSignUrl", "getVideoSignUrl").params("videoid", videoId).execute(callback)
    }

    /**
     * Delegates to playM3u8, so its requests carry the tag "getVideoSignUrl" and are cancelled
     * under that name.
     */
    @JvmStatic
    fun fetchPlayUrl(videoId: String, callback: ApiCallback) {
        playM3u8(videoId, callback)
    }

    // ==================== AI creation ====================

    /** Signs an AI content address; info[0] holds video_url. */
    @JvmStatic
    fun request(url: String, callback: ApiCallback) {
        get("Ai.signUrl", "signUrl").params("url", url).execute(callback)
    }

    /**
     * Makes the same request as request(), under the tag "signUrl".
     */
    @JvmStatic
    fun query(url: String, callback: ApiCallback) {
        request(url, callback)
    }

    @JvmStatic
    fun fetchConfig(callback: ApiCallback) {
        get("Ai.getConfig", "fetchConfig").execute(callback)
    }

    /**
     * key carries the search word and p the page, as in the other paged calls.
     */
    @JvmStatic
    fun fetchPrompts(keyword: String, page: Int, callback: ApiCallback) {
        get("Ai.getPrompts", "fetchPrompts").params("key", keyword).params("p", page).execute(callback)
    }

    @JvmStatic
    fun getSquareList(page: Int, callback: ApiCallback) {
        get("Ai.getSquare", "getSquareList").params("p", page).execute(callback)
    }

    /**
     * Fetches the same page as getSquareList, but tagged "fetchSquarePage".
     */
    @JvmStatic
    fun fetchSquarePage(page: Int, callback: ApiCallback) {
        get("Ai.getSquare", "fetchSquarePage").params("p", page).execute(callback)
    }

    /**
     * Makes the same request as fetchPage, with a different tag.
     */
    @JvmStatic
    fun fetchHistoryPage(page: Int, callback: ApiCallback) {
        get("Ai.getHistory", "fetchHistoryPage").params("p", page).execute(callback)
    }

    @JvmStatic
    fun fetchPage(page: Int, callback: ApiCallback) {
        get("Ai.getHistory", "fetchPage").params("p", page).execute(callback)
    }

    /** The user's running task, if any (info[0] holds job_id). */
    @JvmStatic
    fun queryActiveTask(callback: ApiCallback) {
        get("Ai.getActiveTask", "queryActiveTask").execute(callback)
    }

    /**
     * Same as queryActiveTask apart from its tag.
     */
    @JvmStatic
    fun checkActiveTask(callback: ApiCallback) {
        get("Ai.getActiveTask", "checkActiveTask").execute(callback)
    }

    /**
     * taskId goes out as job_id, the field that the submit and active-task replies carry.
     */
    @JvmStatic
    fun getTaskStatus(taskId: String, callback: ApiCallback) {
        get("Ai.getTaskStatus", "getTaskStatus").params("job_id", taskId).execute(callback)
    }

    @JvmStatic
    fun deleteJob(jobId: String, callback: ApiCallback) {
        post("Ai.deleteJob", "deleteJob").params("job_id", jobId).execute(callback)
    }

    /** Puts a finished work on the square (Ai.publish). */
    @JvmStatic
    fun publishJob(jobId: String, callback: ApiCallback) {
        post("Ai.publish", "publishJob").params("job_id", jobId).execute(callback)
    }

    @JvmStatic
    fun submitTextToImage(
        type: String,
        prompt: String,
        model: String,
        negativePrompt: String,
        width: Int,
        height: Int,
        steps: Int,
        cfg: Float,
        callback: ApiCallback
    ) {
        // Text-to-image sends only the shared submit fields.
        submit(type, prompt, model, negativePrompt, width, height, steps, cfg)
            .execute(callback)
    }

    @JvmStatic
    fun submitImageTask(
        type: String,
        prompt: String,
        model: String,
        negativePrompt: String,
        width: Int,
        height: Int,
        steps: Int,
        cfg: Float,
        imageBase64: String,
        denoiseStrength: Float,
        includePendingJobs: Boolean,
        callback: ApiCallback
    ) {
        // Adds the source image as base64, denoise as a Double, and include_pending as 1 or 0;
        // true sends 1.
        submit(type, prompt, model, negativePrompt, width, height, steps, cfg)
            .params("image", imageBase64)
            .params("denoise", denoiseStrength.toDouble())
            .params("include_pending", if (includePendingJobs) 1 else 0)
            .execute(callback)
    }

    @JvmStatic
    fun submitFaceSwap(
        type: String,
        model: String,
        negativePrompt: String,
        width: Int,
        height: Int,
        steps: Int,
        cfg: Float,
        imageBase64: String,
        imageBase64Ext: String,
        coefficient: Float,
        callback: ApiCallback
    ) {
        // Face swap sends an empty prompt and adds the second image as image_ext plus coefficient.
        // Like every submit it is tagged "submit", so cancel("submit") covers all three kinds.
        submit(type, "", model, negativePrompt, width, height, steps, cfg)
            .params("image", imageBase64)
            .params("image_ext", imageBase64Ext)
            .params("coefficient", coefficient.toDouble())
            .execute(callback)
    }

    /** A generation task (Ai.submit); info[0] holds the new task's job_id. */
    private fun submit(
        type: String,
        prompt: String,
        model: String,
        negativePrompt: String,
        width: Int,
        height: Int,
        steps: Int,
        cfg: Float
    ): PostRequest<*> =
        post("Ai.submit", "submit")
            .params("type", type)
            .params("prompt", prompt)
            .params("model", model)
            .params("negative_prompt", negativePrompt)
            .params("width", width)
            .params("height", height)
            .params("steps", steps)
            .params("cfg", cfg.toDouble())

    /** One page of the home videos (Video.getHomeVideo). */
    @JvmStatic
    fun getVideoList(page: Int, callback: ApiCallback) {
        get("Video.getHomeVideo", "getVideoList").params("p", page).execute(callback)
    }
}
