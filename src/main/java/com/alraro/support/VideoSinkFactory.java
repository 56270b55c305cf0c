package com.alraro.support;

/** Makes the video sinks ServiceFactory.Provider.create is given. */
public interface VideoSinkFactory {
}
