// Stand-in written for this build for the Tencent location SDK (com.tencent.map.geolocation): the served
// TencentLocationSdk-openplatform 7.2.8 lacks this type. The interface of a distance analysis, as the app's
// LocationAnalysis implements it.
package com.tencent.map.geolocation;

public interface TencentDistanceAnalysis {

    double getConfidence();

    int getGpsCount();

    int getNetworkCount();
}
