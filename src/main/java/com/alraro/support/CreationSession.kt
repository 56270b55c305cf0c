package com.alraro.support

/** The AI creation page's current session slot; the page only declares it (null). */
class CreationSession
