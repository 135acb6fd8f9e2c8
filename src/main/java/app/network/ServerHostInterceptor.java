package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the code's API hosts (its *.example URLs) to the server named by the JVM system property
 * welnolor.server (scheme, host and port; the path stays). Without the property the URLs stand.
 */
public class ServerHostInterceptor implements Interceptor {
    public static final String PROPERTY = "welnolor.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        HttpUrl url = request.url();
        if (server == null || !url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl target = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
