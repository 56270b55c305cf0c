/*
 * Holds a mutable pair of a long time and a float data point, with value-based equality over both
 * fields.
 */
package com.alraro.support;

public final class DataPointAtTime {
    private long time;
    private float dataPoint;
    public DataPointAtTime(long time, float dataPoint)
    {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime that = (DataPointAtTime) other;
        if (time != that.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which compares the opposite way in both cases.
        return Float.compare(dataPoint, that.dataPoint) == 0;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals because Float.hashCode uses the same bit-based view of the
        // float that Float.compare uses.
        return Long.hashCode(time) * 31 + Float.hashCode(dataPoint);
    }

    @Override
    public String toString() {
        return "DataPointAtTime(time=" + time + ", dataPoint=" + dataPoint + ")";
    }
}
