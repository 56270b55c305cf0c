package com.alraro.support

/** The type ClipboardWrapper is handed around as; callers use ClipboardWrapper's own members. */
internal interface Clipboard
