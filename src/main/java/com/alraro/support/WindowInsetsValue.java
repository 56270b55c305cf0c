package com.alraro.support;

/**
 * Window insets as WindowInsetsHandler passes them on; its users read no member of it.
 */
interface WindowInsetsValue {
}
