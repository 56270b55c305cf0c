/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the map
 * provider's reverse geocoder (Tencent WebService GET /ws/geocoder/v1/, called by
 * CommonHttpApi.reverseGeocode for ChooseLocationActivity), answering the seed's "places" within the
 * request's radius of its location, nearest first, a page at a time.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers reverse-geocoding requests with points from the seed's "places" that lie within the
 * requested radius, nearest first, a page at a time. Unlike the Tencent WebService it imitates, it
 * never checks the required "key" parameter. Its result carries only the location, poi_count and
 * pois, without the address details the real service returns.
 */
final class LocationServices {

    private LocationServices() {
    }

    /** GET /ws/geocoder/v1/?location=lat,lng&get_poi=1&poi_options=radius=..;page_size=..;page_index=.. */
    static void geocoder(HttpExchange ex, State s) throws IOException {
        try (ex) {
            Map<String, String> p = new HashMap<>();
            for (String[] nv : Backend.parseQuery(ex.getRequestURI().getRawQuery())) {
                p.putIfAbsent(nv[0], nv[1]);
            }
            JSONObject reply = new JSONObject(true);
            String[] latLng = p.getOrDefault("location", "").split(",");
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(latLng[0]);
                lng = Double.parseDouble(latLng[1]);
            } catch (RuntimeException e) {
                reply.put("status", 310);
                reply.put("message", "请求参数信息有误");
                send(ex, reply);
                return;
            }
            Map<String, String> options = new HashMap<>();
            for (String option : p.getOrDefault("poi_options", "").split(";")) {
                String[] kv = option.split("=", 2);
                if (kv.length == 2) {
                    options.put(kv[0], kv[1]);
                }
            }
            double radius = Double.parseDouble(options.getOrDefault("radius", "1000"));
            int pageSize = Integer.parseInt(options.getOrDefault("page_size", "10"));
            int pageIndex = Math.max(1, Integer.parseInt(options.getOrDefault("page_index", "1")));

            List<JSONObject> near = new ArrayList<>();
            JSONArray places = s.data().getJSONArray("places");
            for (int i = 0; places != null && i < places.size(); i++) {
                JSONObject place = places.getJSONObject(i);
                double d = distance(lat, lng, place.getDoubleValue("lat"), place.getDoubleValue("lng"));
                if (d <= radius) {
                    JSONObject poi = new JSONObject(true);
                    poi.put("title", place.getString("title"));
                    poi.put("address", place.getString("address"));
                    JSONObject location = new JSONObject(true);
                    location.put("lat", place.getDoubleValue("lat"));
                    location.put("lng", place.getDoubleValue("lng"));
                    poi.put("location", location);
                    poi.put("_distance", Math.round(d * 10) / 10.0);
                    near.add(poi);
                }
            }
            near.sort(Comparator.comparingDouble(o -> o.getDoubleValue("_distance")));
            int from = Math.min(near.size(), (pageIndex - 1) * pageSize);
            JSONObject result = new JSONObject(true);
            JSONObject location = new JSONObject(true);
            location.put("lat", lat);
            location.put("lng", lng);
            result.put("location", location);
            result.put("poi_count", near.size());
            if (!"0".equals(p.get("get_poi"))) {
                result.put("pois", near.subList(from, Math.min(near.size(), from + pageSize)));
            }
            reply.put("status", 0);
            reply.put("message", "query ok");
            reply.put("result", result);
            send(ex, reply);
        }
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void send(HttpExchange ex, JSONObject reply) throws IOException {
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
