package com.alraro.support;

/** Thrown when ServiceFactory.Provider.create cannot build the factory. */
public class FrameProcessingException extends Exception {
}
