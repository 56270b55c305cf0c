/*
 * Contract for dispatching actions, building route requests for a key, and registering route keys.
 */
package com.alraro.support;

public interface ActionDispatcher {

    public void dispatch(Object action);

    public RouteRequest createRequest(RouteKey routeKey, Object obj);

    public void register(RouteKey routeKey);
}
