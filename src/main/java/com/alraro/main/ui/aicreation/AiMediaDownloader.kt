/*
 * Downloads an AI creation result from an http(s) URL into the device gallery: images go to
 * Pictures as WebP and videos go to Movies as MP4, each in an ExampleApp subfolder. downloadImage
 * and downloadVideo build a timestamped file name and pass it to dispatchDownload. That method
 * checks the URL, then uses MediaStore pending inserts on API 29+ or a direct public-directory
 * file write plus a MediaStore record below that. Both save paths share openConnection,
 * resolveContentLength and transferStream. Progress is a fraction from 0 to 1, or null when the
 * length is unknown, and exceptions raised while saving come back as DownloadResult.Failure.
 */
package com.alraro.main.ui.aicreation

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.alraro.support.Logger3
import com.alraro.support.VideoCacheManager2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 统一管理 AI 创作结果的下载：
 * - 视频：URL → MP4（原样写入）
 * - 图片：URL → WebP（可选字节转换）
 */
internal object AiMediaDownloader {

    /** 下载结果描述 */
    sealed interface DownloadResult {
        object Success : DownloadResult
        /**
         * httpCode is set only when the server answers with something other than 200; URL checks,
         * storage refusals and caught exceptions leave it null.
         */
        data class Failure(val reason: String, val httpCode: Int? = null) : DownloadResult
    }

    /** 下载图片，写入相册；onTransform 可对原始 WebP 字节做处理 */
    fun downloadImage(
        context: Context,
        url: String,
        onProgress: (Float?) -> Unit,
        onTransform: ((ByteArray) -> ByteArray)?
    ): DownloadResult {
        // The name comes from the current millisecond, e.g. AI_1700000000000.webp, and
        // onTransform's output is written under this name and WebP MIME type whatever it returns.
        val fileName = "AI_${System.currentTimeMillis()}.webp"
        return dispatchDownload(
            context = context,
            url = url,
            fileName = fileName,
            mimeType = "image/webp",
            directory = Environment.DIRECTORY_PICTURES,
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            onProgress = onProgress,
            onTransform = onTransform
        )
    }

    /** 下载视频，写入影片相册（原样一致写入） */
    fun downloadVideo(
        context: Context,
        url: String,
        onProgress: (Float?) -> Unit
    ): DownloadResult {
        val fileName = "AI_${System.currentTimeMillis()}.mp4"
        return dispatchDownload(
            context = context,
            url = url,
            fileName = fileName,
            mimeType = "video/mp4",
            directory = Environment.DIRECTORY_MOVIES,
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            onProgress = onProgress,
            onTransform = null
        )
    }

    /** 入口：URL 校验后按底层 API 路由到 MediaStore 或旧版存储 */
    private fun dispatchDownload(
        context: Context,
        url: String,
        fileName: String,
        mimeType: String,
        directory: String,
        collection: Uri,
        onProgress: (Float?) -> Unit,
        onTransform: ((ByteArray) -> ByteArray)?
    ): DownloadResult {
        if (url.isBlank()) return DownloadResult.Failure("下载地址为空")
        if (!url.isHttpUrl()) return DownloadResult.Failure("链接无效")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(context, url, fileName, mimeType, directory, collection, onProgress, onTransform)
        } else {
            saveToExternalStorage(context, url, fileName, mimeType, directory, collection, onProgress, onTransform)
        }
    }

    /** API 29+：走 MediaStore + IS_PENDING 两阶段写入 */
    private fun saveToMediaStore(
        context: Context,
        url: String,
        fileName: String,
        mimeType: String,
        directory: String,
        collection: Uri,
        onProgress: (Float?) -> Unit,
        onTransform: ((ByteArray) -> ByteArray)?
    ): DownloadResult {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/ExampleApp")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        var connection: HttpURLConnection? = null
        var mediaUri: Uri? = null
        return try {
            // The connection is stored in the outer var so the finally block can disconnect it
            // even on the early return below.
            val conn = openConnection(url).also { connection = it }
            val code = conn.responseCode
            // The response code is checked before any MediaStore row exists, so a failed request
            // leaves nothing to clean up.
            if (code != HttpURLConnection.HTTP_OK) {
                return DownloadResult.Failure("下载失败（服务器返回 $code）", code)
            }

            val totalBytes = resolveContentLength(conn, onProgress)
            // The row is inserted with IS_PENDING = 1, which keeps it out of the gallery while
            // bytes are still being written.
            val uri = resolver.insert(collection, contentValues)
                ?: return DownloadResult.Failure("系统相册拒绝写入（可能是存储空间不足）")
            // This is stored before the stream opens so that the catch block can delete the
            // half-written pending row.
            mediaUri = uri

            val outputStream = resolver.openOutputStream(uri)
                ?: run {
                    deleteUri(context, mediaUri)
                    return DownloadResult.Failure("无法打开相册写入流")
                }
            outputStream.use { stream ->
                transferStream(conn, stream, totalBytes, onProgress, onTransform)
            }

            // The earlier display name, MIME type and path keys are cleared so that the update
            // touches only IS_PENDING. Setting it to 0 makes the item visible.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            // A final 1f is always sent because copyWithProgress reports nothing when the length
            // is unknown.
            onProgress(1f)
            DownloadResult.Success
        } catch (e: Exception) {
            Logger3.error("AiDownload", "保存失败: ${e.message}")
            deleteUri(context, mediaUri)
            DownloadResult.Failure(errorMessage(e))
        } finally {
            // runCatching stops an error during disconnect from replacing the result already being
            // returned.
            runCatching { connection?.disconnect() }
        }
    }

    /** API 29 以下：写入公共外部存储后插入 MediaStore 记录 */
    private fun saveToExternalStorage(
        context: Context,
        url: String,
        fileName: String,
        mimeType: String,
        directory: String,
        collection: Uri,
        onProgress: (Float?) -> Unit,
        onTransform: ((ByteArray) -> ByteArray)?
    ): DownloadResult {
        var connection: HttpURLConnection? = null
        var targetFile: File? = null
        return try {
            val targetDir = File(Environment.getExternalStoragePublicDirectory(directory), "ExampleApp")
            // Failing to create the directory returns before any network request is made.
            if (!targetDir.exists() && !targetDir.mkdirs()) {
                return DownloadResult.Failure("无法创建相册目录")
            }
            val file = File(targetDir, fileName)
            // targetFile is set before the request so that the catch block can remove a partially
            // written file.
            targetFile = file

            val conn = openConnection(url).also { connection = it }
            val code = conn.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                return DownloadResult.Failure("下载失败（服务器返回 $code）", code)
            }

            val totalBytes = resolveContentLength(conn, onProgress)
            FileOutputStream(file).use { stream ->
                transferStream(conn, stream, totalBytes, onProgress, onTransform)
            }

            // Seconds since the epoch, matching the MediaStore date column unit.
            val timestamp = System.currentTimeMillis() / 1000
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, fileName)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.DATA, file.absolutePath)
                put(MediaStore.MediaColumns.SIZE, file.length())
                put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
                put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)
            }
            // If the record insert is refused, the file already on disk is deleted so that no
            // orphan stays outside the gallery index.
            context.contentResolver.insert(collection, values)
                ?: run {
                    file.delete()
                    return DownloadResult.Failure("系统相册拒绝写入")
                }
            onProgress(1f)
            DownloadResult.Success
        } catch (e: Exception) {
            Logger3.error("AiDownload", "旧版保存失败: ${e.message}")
            // The delete is wrapped because the file may never have been created when the failure
            // happened early.
            targetFile?.let { runCatching { it.delete() } }
            DownloadResult.Failure(errorMessage(e))
        } finally {
            runCatching { connection?.disconnect() }
        }
    }

    /** 读取响应流写入目标流，可选对全部字节进行回调转换 */
    private fun transferStream(
        connection: HttpURLConnection,
        outputStream: OutputStream,
        totalBytes: Long,
        onProgress: (Float?) -> Unit,
        onTransform: ((ByteArray) -> ByteArray)?
    ) {
        // Without a transform, bytes stream straight to the target. With one, the whole body is
        // buffered in memory first, so progress reaches 100% before the transformed bytes are
        // written in one call.
        connection.inputStream.use { inputStream ->
            if (onTransform == null) {
                copyWithProgress(inputStream, outputStream, totalBytes, onProgress)
            } else {
                val buffer = ByteArrayOutputStream()
                copyWithProgress(inputStream, buffer, totalBytes, onProgress)
                val transformed = onTransform(buffer.toByteArray())
                outputStream.write(transformed)
                outputStream.flush()
            }
        }
    }

    /** 带进度的字节流拷贝：只在整数百分比变化时回调 */
    private fun copyWithProgress(
        inputStream: InputStream,
        outputStream: OutputStream,
        totalBytes: Long,
        onProgress: (Float?) -> Unit
    ) {
        val buffer = ByteArray(64 * 1024)
        var bytesRead: Int
        var transferred = 0L
        var lastPercent = -1
        while (true) {
            bytesRead = inputStream.read(buffer)
            if (bytesRead < 0) break
            outputStream.write(buffer, 0, bytesRead)
            transferred += bytesRead
            if (totalBytes > 0L) {
                // For example, if totalBytes is 1,000,000, the first 65,536-byte chunk gives
                // 6553600 / 1000000 = 6, so 0.06 is reported. coerceIn caps it at 100 if the
                // server sends more than it declared.
                val percent = ((transferred * 100) / totalBytes).toInt().coerceIn(0, 100)
                // This reports only when the integer percent changes, so many small reads within
                // the same percent cause a single callback.
                if (percent != lastPercent) {
                    lastPercent = percent
                    onProgress(percent / 100f)
                }
            }
        }
        outputStream.flush()
    }

    /** 建立 HTTP 连接，设置超时、UA 与 Referer */
    private fun openConnection(url: String): HttpURLConnection {
        // No request is sent here; it goes out when the caller first reads responseCode.
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 30_000
            requestMethod = "GET"
            instanceFollowRedirects = true
            setRequestProperty(
                "User-Agent",
                "ExoPlayerLib/2.18.1 (Linux; Android 10)"
            )
            // The Referer value is built from the download URL itself by
            // VideoCacheManager2.UrlOrigin.buildOrigin.
            setRequestProperty("Referer", VideoCacheManager2.UrlOrigin.buildOrigin(url))
        }
        return connection
    }

    /** 读取 Content-Length；无长度时回调 null */
    private fun resolveContentLength(
        connection: HttpURLConnection,
        onProgress: (Float?) -> Unit
    ): Long {
        // A missing length (-1) and a zero length both become -1. Callers pass this on, and
        // copyWithProgress skips percentages for any value that is not positive.
        val contentLength = connection.contentLengthLong.takeIf { it > 0 } ?: -1
        // null tells the caller that progress is unknown, which happens before any bytes are read.
        if (contentLength <= 0) onProgress(null)
        return contentLength
    }

    /**
     * This does nothing for a null uri and ignores delete failures, so it can be called from catch
     * blocks without throwing again.
     */
    private fun deleteUri(context: Context, uri: Uri?) {
        if (uri == null) return
        runCatching { context.contentResolver.delete(uri, null, null) }
    }

    /** 异常分类：权限问题独立提示，其余取异常 message 或默认 */
    private fun errorMessage(e: Exception): String = when (e) {
        is SecurityException -> "需要存储权限才能保存，请在系统设置中授权"
        else -> e.message?.takeIf { it.isNotBlank() } ?: "下载失败，请重试"
    }

    /** 简单校验下载地址是否为 http/https 链接 */
    private fun String.isHttpUrl(): Boolean =
        startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)

    // The downloader itself, under the name the activity reaches it by.
    val instance: AiMediaDownloader
        get() = this
}
