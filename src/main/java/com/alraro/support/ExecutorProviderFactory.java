/*
 * Builds a BatchNotifier from four injected providers. Each get() call asks the executor,
 * dispatcher, listener and context providers for an instance, in that order, and passes them to
 * the constructor. The static create builds one directly from ready instances, and of is a static
 * alias for the constructor.
 */
package com.alraro.support;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements Supplier<BatchNotifier> {
    /**
     * Providers are held rather than their values, so nothing is fetched until get() runs.
     */
    private final InstanceProvider<Executor> executorProvider;

    private final InstanceProvider<Dispatcher2> dispatcherProvider;

    private final InstanceProvider<Listener> listenerProvider;

    private final InstanceProvider<AppContext> contextProvider;

    public ExecutorProviderFactory(InstanceProvider<Executor> executorProvider,
                                     InstanceProvider<Dispatcher2> dispatcherProvider,
                                     InstanceProvider<Listener> listenerProvider,
                                     InstanceProvider<AppContext> contextProvider) {
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.listenerProvider = listenerProvider;
        this.contextProvider = contextProvider;
    }

    public static ExecutorProviderFactory of(
            InstanceProvider<Executor> executorProvider,
            InstanceProvider<Dispatcher2> dispatcherProvider,
            InstanceProvider<Listener> listenerProvider,
            InstanceProvider<AppContext> contextProvider) {
        return new ExecutorProviderFactory(
                executorProvider, dispatcherProvider, listenerProvider, contextProvider
        );
    }

    public static BatchNotifier create(Executor executor,
                                                 Dispatcher2 dispatcher,
                                                 Listener listener, AppContext context) {
        return new BatchNotifier(
                executor,
                dispatcher,
                listener,
                context);
    }

    @Override
    public BatchNotifier get() {
        // Builds a new BatchNotifier on every call; whether its four parts are shared depends on
        // what each provider returns.
        return create(
                executorProvider.get(),
                dispatcherProvider.get(),
                listenerProvider.get(),
                contextProvider.get()
        );
    }
}
