/*
 * Describes a task by priority, start and end time, source, payload, name and duration, built
 * through an abstract builder implemented by TaskSpecImpl.Builder. Because setName and setPayload
 * are package-private, code outside the package starts a builder with ofName or ofPayload, sets
 * the public fields and calls build.
 */
package com.alraro.support;

public abstract class TaskSpec {
    public abstract Integer getPriority();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract TaskSource getSource();

    public abstract byte[] getPayload();

    public abstract String getName();

    public abstract long getDuration();

    /**
     * 创建Builder
     */
    private static TaskSpecBuilder newBuilder() {
        return new TaskSpecImpl.Builder();
    }

    /**
     * 按名称创建Builder
     */
    public static TaskSpecBuilder ofName(String name) {
        return newBuilder().setName(name);
    }

    /**
     * Counterpart of ofName that seeds the payload instead; the array is handed to the builder as
     * given.
     */
    public static TaskSpecBuilder ofPayload(byte[] payload) {
        return newBuilder().setPayload(payload);
    }

    public static abstract class TaskSpecBuilder {
        abstract TaskSpecBuilder setName(String name);

        abstract TaskSpecBuilder setPayload(byte[] payload);

        public abstract TaskSpecBuilder setPriority(Integer priority);

        public abstract TaskSpecBuilder setStartTime(long startTime);

        public abstract TaskSpecBuilder setEndTime(long endTime);

        public abstract TaskSpecBuilder setSource(TaskSource source);

        public abstract TaskSpecBuilder setDuration(long duration);

        public abstract TaskSpec build();
    }
}
