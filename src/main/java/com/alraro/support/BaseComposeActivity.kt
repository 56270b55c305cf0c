package com.alraro.support

import androidx.activity.ComponentActivity

/** Base of the screens drawn with Compose (setContent), with their own view models. */
open class BaseComposeActivity : ComponentActivity()
