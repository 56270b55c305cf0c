/*
 * Turns an ImageRequest into the Resources and the resource id to decode from. Both methods take
 * the same shortcut: a non-zero resourceId, or no uri, means this app's own resources and that id.
 * Otherwise the uri's authority names the package whose resources getResources fetches, and
 * getResourceId reads the id from the path. Every failure surfaces as FileNotFoundException.
 */
package com.alraro.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Resolves the resources and the resource id an image request names: its resourceId in this
 * app, or an android.resource uri (authority = package; path = the id, or type/name).
 */
final class ImageUtils {

    private ImageUtils() {
    }

    static Resources getResources(Context context, ImageRequest request) throws FileNotFoundException {
        if (request.resourceId != 0 || request.uri == null) {
            return context.getResources();
        }
        String pkg = request.uri.getAuthority();
        if (pkg == null) {
            throw new FileNotFoundException("No package provided: " + request.uri);
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("Unable to obtain resources for package: " + request.uri);
        }
    }

    static int getResourceId(Resources res, ImageRequest request) throws FileNotFoundException {
        // With no uri and no resourceId, this returns 0.
        if (request.resourceId != 0 || request.uri == null) {
            return request.resourceId;
        }
        String pkg = request.uri.getAuthority();
        if (pkg == null) {
            throw new FileNotFoundException("No package provided: " + request.uri);
        }
        List<String> segments = request.uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            throw new FileNotFoundException("No path segments: " + request.uri);
        }
        // A single segment must be a numeric id, e.g. the path /123 gives 123.
        if (segments.size() == 1) {
            try {
                return Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                throw new FileNotFoundException("Last path segment is not a resource ID: " + request.uri);
            }
        }
        // The two segments are type then name, e.g. drawable/icon looks up icon of type drawable
        // in res, which should come from getResources for the same request. A name that is not
        // found gives 0, not an exception.
        if (segments.size() == 2) {
            return res.getIdentifier(segments.get(1), segments.get(0), pkg);
        }
        throw new FileNotFoundException("More than two path segments: " + request.uri);
    }
}
