// Stand-in for the Grant permissions library (com.anthonycr.grant): told when all asked
// permissions are granted, or the first one denied. Own code written from the app's calls.
package com.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {
    final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
