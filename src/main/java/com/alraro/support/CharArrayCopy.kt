package com.alraro.support

/**
 * 字符串到 CharArray 的范围复制。
 */
object CharArrayCopy {
    /**
     * 将 [text] 从 [startIndex] (含) 到 [endIndex] (不含) 的 UTF-16 码元
     * 复制到 [destination]，目标偏移量为 [destinationOffset]。
     */
    @JvmStatic
    fun copyChars(text: String, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        (text as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
    }
}
