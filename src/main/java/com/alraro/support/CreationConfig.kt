package com.alraro.support

/** The AI creation page's settings holder; the page keeps one in a state and reads no field of it yet. */
class CreationConfig
