/*
 * Wraps the system ClipboardManager: it reads the primary clip into a ClipDataHolder, tells
 * whether the current clip is text by checking its description's MIME types, and writes or clears
 * the primary clip.
 */
package com.alraro.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/**
 * 系统剪贴板的封装
 *
 * @param clipboardManager 系统剪贴板管理器
 */
internal class ClipboardWrapper(private val clipboardManager: ClipboardManager) : Clipboard {

    /**
     * Looks up the clipboard service from the context; the non-null cast throws if the service is
     * missing or of another type.
     */
    constructor(context: Context) : this(
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    )

    /**
     * 获取Clip对象
     *
     * @return Clip的Holder对象，若无则返回null
     */
    fun getClip(): ClipDataHolder? {
        val clip = clipboardManager.primaryClip
        return if (clip == null) null else ClipDataHolder(clip)
    }

    /**
     * 获取Clipboard管理器
     *
     * @return Clipboard管理器
     */
    fun getClipboardManager(): ClipboardManager = clipboardManager

    /**
     * 判断当前剪贴板是否包含文本
     *
     * @return 包含文本返回true，否则false
     */
    fun hasTextClip(): Boolean {
        val description = clipboardManager.primaryClipDescription
        return description?.hasMimeType("text/*") ?: false
    }

    /**
     * 设置剪贴板内容，传入null时清空剪贴板
     *
     * @param clip Clip的Holder对象
     */
    fun setClip(clip: ClipDataHolder?) {
        if (clip != null) {
            clipboardManager.setPrimaryClip(clip.getClipData())
        } else if (Build.VERSION.SDK_INT >= 28) {
            clipboardManager.clearPrimaryClip()
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
