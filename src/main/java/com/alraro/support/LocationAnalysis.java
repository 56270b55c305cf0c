/*
 * Mutable holder for TencentDistanceAnalysis: the confidence, GPS count and network count are set
 * directly on the public fields and returned unchanged by the interface getters.
 */
package com.alraro.support;

import com.tencent.map.geolocation.TencentDistanceAnalysis;

public final class LocationAnalysis implements TencentDistanceAnalysis {
   public double confidence;
   public int gpsCount;
   public int networkCount;

   @Override
   public final double getConfidence() {
      return this.confidence;
   }

   @Override
   public final int getGpsCount() {
      return this.gpsCount;
   }

   @Override
   public final int getNetworkCount() {
      return this.networkCount;
   }
}
