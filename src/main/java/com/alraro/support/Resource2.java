/*
 * Immutable resource state that holds a status, an optional resource object, a first-resource flag
 * and a data source. The constructor rejects null status and data source and allows only
 * SUCCEEDED, RUNNING or FAILED, so no instance can have status CLEARED. toFailed copies every
 * other field into a new FAILED instance, and equals, hashCode and toString cover all four fields.
 */
package com.alraro.support;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class Resource2 extends ResourceStateBase {

    private final ResourceStatus status;
    private final Object resource;
    private final boolean isFirstResource;
    private final DataSource dataSource;

    public Resource2(ResourceStatus status, Object resource, boolean isFirstResource, DataSource dataSource) {
        super(null);
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        this.status = status;
        this.resource = resource;
        this.isFirstResource = isFirstResource;
        this.dataSource = dataSource;
        // Status is checked after all fields are assigned; the three allowed values return
        // normally.
        switch (this.getStatus()) {
            case SUCCEEDED:
            case RUNNING:
            case FAILED:
                return;
            case CLEARED:
                // CLEARED is rejected, so an instance can never report it.
                throw new IllegalArgumentException("Failed requirement.");
            default:
                // Any other status throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public ResourceStatus getStatus() {
        return this.status;

    }

    /**
     * Creates a new object instead of changing this one; the same resource, flag and data source
     * pass the constructor check because FAILED is allowed.
     */
    public final Resource2 toFailed() {
        return new Resource2(ResourceStatus.FAILED, this.resource, this.isFirstResource, this.dataSource);
    }

    public final DataSource getDataSource() {
        return this.dataSource;
    }

    public final Object getResource() {
        return this.resource;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resource2)) {
            return false;
        }
        Resource2 that = (Resource2) other;
        if (this.getStatus() != that.getStatus()) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resource, that.resource)) {
            return false;
        }
        if (this.isFirstResource != that.isFirstResource) {
            return false;
        }
        // Data sources are compared by identity, while resources are compared with
        // Intrinsics.areEqual, so two null resources count as equal.
        return this.dataSource == that.dataSource;
    }


    @Override
    public int hashCode() {
        // Each field is folded in with factor 31: status hash h, a null resource and
        // isFirstResource true give ((h*31 + 0)*31 + 1)*31 + dataSource.hashCode().
        int result = this.getStatus().hashCode() * 31;
        Object resource = this.resource;
        int withResource = (result + (resource == null ? 0 : resource.hashCode())) * 31;
        int firstResource = this.isFirstResource ? 1 : 0;
        return (withResource + firstResource) * 31 + this.dataSource.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Resource(status=").append(this.getStatus()).append(", resource=").append(this.resource).append(", isFirstResource=").append(this.isFirstResource).append(", dataSource=").append(this.dataSource).append(')');

        return builder.toString();
    }
}
