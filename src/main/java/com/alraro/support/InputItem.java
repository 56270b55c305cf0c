package com.alraro.support;

/**
 * Item passed to InputListener.onItemSelected; its users read no member of it.
 */
interface InputItem {
}
