package com.alraro.support;

/**
 * The state StateHolder keeps and hands back; no caller uses a member of it.
 */
interface aZ {
}
