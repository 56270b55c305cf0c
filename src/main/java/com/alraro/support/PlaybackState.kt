package com.alraro.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The player's progress as PlaybackProgressPoller publishes it, held in Compose state. */
class PlaybackState {
    var position by mutableLongStateOf(0L)
    var duration by mutableLongStateOf(0L)
    var bufferedPosition by mutableLongStateOf(0L)
    var isPlaying by mutableStateOf(false)
}
