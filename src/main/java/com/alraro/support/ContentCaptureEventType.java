package com.alraro.support;

/** Whether a content-capture event reports a view appearing or disappearing. */
enum ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
