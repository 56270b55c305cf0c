package com.alraro.support;

public abstract class MainDispatcherBase extends DispatcherBase {
    @Override
    public DispatcherBase limitedParallelism(int parallelism, String name) {
        ParallelismChecks.checkParallelism(parallelism);
        return ParallelismChecks.withName(this, name);
    }

    public abstract MainDispatcherBase getImmediate();

    /**
     * Returns null for any dispatcher other than main or its immediate variant. A main without
     * immediate support counts as having no immediate.
     */
    protected final String getName() {
        MainDispatcherBase main = DispatcherProvider.getMain();
        if (this == main)
            return "Dispatchers.Main";
        MainDispatcherBase immediate = null;
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException e) {
            // no immediate dispatcher available
        }
        if (this == immediate)
            return "Dispatchers.Main.immediate";
        return null;
    }
}
