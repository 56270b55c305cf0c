package com.alraro.support

/**
 * Base of the screens drawn with Compose (they set their own content in onCreate, and keep the
 * status bar): the app's BaseActivity, so the dialogs that take their host as one open over them.
 */
open class BaseActivity : com.alraro.common.activity.BaseActivity() {
    override fun isFullScreen(): Boolean = false
}
