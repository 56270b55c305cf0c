/*
 * Holds one task spec's seven values in final fields and hands them back through TaskSpec's
 * getters. The nested Builder collects values through chained setters, and its build method passes
 * them to the private constructor, the only place an instance is made here. Any value never set
 * keeps Java's default: null for name, payload, priority and source, and zero for the three longs.
 */
package com.alraro.support;

/** The TaskSpec that TaskSpec's builders build: the values set on the builder, read back. */
final class TaskSpecImpl extends TaskSpec {
    private final String name;
    private final byte[] payload;
    /**
     * Boxed so that an unset priority stays null instead of becoming zero, which means getPriority
     * can return null.
     */
    private final Integer priority;
    private final long startTime;
    private final long endTime;
    private final TaskSource source;
    private final long duration;

    /**
     * Called only by Builder.build, and it checks nothing, so null values and an end time before
     * the start time pass through unchanged.
     */
    private TaskSpecImpl(String name, byte[] payload, Integer priority, long startTime, long endTime, TaskSource source, long duration) {
        this.name = name;
        this.payload = payload;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.duration = duration;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public TaskSource getSource() {
        return source;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Each setter returns the builder itself so calls can be chained. Calling build again gives a
     * new spec from the fields as they are at that moment, and specs built earlier stay as they
     * were.
     */
    static final class Builder extends TaskSpec.TaskSpecBuilder {
        private String name;
        private byte[] payload;
        private Integer priority;
        private long startTime;
        private long endTime;
        private TaskSource source;
        private long duration;

        /**
         * setName and setPayload are package-private, while the other setters are public.
         */
        @Override
        TaskSpec.TaskSpecBuilder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        TaskSpec.TaskSpecBuilder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public TaskSpec.TaskSpecBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public TaskSpec.TaskSpecBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        @Override
        public TaskSpec.TaskSpecBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public TaskSpec.TaskSpecBuilder setSource(TaskSource source) {
            this.source = source;
            return this;
        }

        @Override
        public TaskSpec.TaskSpecBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public TaskSpec build() {
            // The order here must match the constructor's parameters, since swapping startTime and
            // endTime would still compile.
            return new TaskSpecImpl(name, payload, priority, startTime, endTime, source, duration);
        }
    }
}
