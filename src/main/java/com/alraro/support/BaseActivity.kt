package com.alraro.support

import androidx.appcompat.app.AppCompatActivity

/** Base of the screens drawn with Compose (they set their own content in onCreate). */
open class BaseActivity : AppCompatActivity()
