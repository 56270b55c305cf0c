package com.alraro.support;

/** The owner ViewTreeUtils stores on a view and finds again from any view below it. */
public interface ViewTreeOwner {
}
