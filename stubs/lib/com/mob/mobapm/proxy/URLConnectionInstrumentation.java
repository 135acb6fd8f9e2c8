// Stand-in for the Mob APM SDK (com.mob.mobapm), which no registry serves: the connection proxy
// its build plugin calls. Own code; no monitoring here, the connection is handed back as it is.
package com.mob.mobapm.proxy;

import java.net.URLConnection;

public class URLConnectionInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
