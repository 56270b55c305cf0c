package com.alraro.support;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The my-bets sheet's LaunchedEffect body (keyed on the near-the-end flag): when the list is
 * scrolled near its end and no page is loading, asks for the next page.
 */
final class LoadMoreEffect implements Function2 {
    private final boolean isLoading;
    private final Function0 onLoadMore;
    private final State shouldLoadMore;

    LoadMoreEffect(boolean isLoading, Function0 onLoadMore, State shouldLoadMore, Continuation completion) {
        this.isLoading = isLoading;
        this.onLoadMore = onLoadMore;
        this.shouldLoadMore = shouldLoadMore;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (Boolean.TRUE.equals(shouldLoadMore.getValue()) && !isLoading) {
            onLoadMore.invoke();
        }
        return Unit.INSTANCE;
    }
}
