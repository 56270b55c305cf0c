package com.alraro.common.bean

/**
 * One AI creation work (text2img / img2video): built from the list and polling replies, and kept
 * in the local list cache with fastjson under these property names.
 */
class AiImageBean {
    var jobId: String = ""
    var status: String = ""
    var message: String? = null
    var type: String = ""
    var model: String = ""
    var images: List<String> = emptyList()
    var thumb: String = ""
    var imageCount: Int = 0
    var elapsed: Double = 0.0
    var progress: Int = 0
    var prompt: String = ""
    var createdAt: String = ""
    var resolution: String = ""
    var videoDownloadUrl: String = ""
}
