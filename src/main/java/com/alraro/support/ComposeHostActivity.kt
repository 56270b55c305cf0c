package com.alraro.support

import androidx.activity.ComponentActivity

/** Base of the screens whose whole content is one Compose page. */
open class ComposeHostActivity : ComponentActivity()
