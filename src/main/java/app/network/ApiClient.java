/*
 * Builds and caches the Retrofit service proxies used by the app's network code. create and
 * getApiService each build a Retrofit on a fresh OkHttpClient with the platform's default trust
 * store, 10-second timeouts and three interceptors, plus a Gson that applies FieldMeta names.
 * HeaderInterceptor reads the context set by init and the static member fields on every request,
 * so init should run before the first request, and changing the member fields takes effect without
 * rebuilding anything. The single instance is reached through getInstance.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import app.context.FieldMeta;
import app.context.ResultConverterFactory;
import app.useragent.NetworkUtil;
import app.useragent.UserAgentHelper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public Object api;
    public boolean debug;
    public Context context;
    /**
     * Static and shared by every request; member_id and member_token are sent only while memberId
     * is non-empty, and both are read fresh on each request.
     */
    public static String memberId="";
    public static String memberToken="";
    public Gson gson;
    public static class ClientHolder {
        /**
         * Holder idiom: the instance is created when ClientHolder is first initialized, which the
         * JVM does once under its class-init lock.
         */
        public static ApiClient instance = new ApiClient();

        public static ApiClient get() {
            return instance;
        }
    }

    public static ApiClient getInstance() {
        return ApiClient.ClientHolder.get();
    }

    /**
     * api keeps the first proxy built, for whatever class that call passed, and later calls return
     * that same object cast to T; synchronized keeps two concurrent first calls from building two
     * proxies.
     */
    public synchronized <T> T create(Class<T> sclass) {
        if (api == null) {
            Retrofit retrofit = buildRetrofit("https://api.storyhost.example/v1/").build();
            api = retrofit.create(sclass);
        }
        return (T) api;
    }

    /**
     * Each call builds a new OkHttpClient through getHttpClient, so create and getApiService end
     * up with separate clients and connection pools.
     */
    public final Retrofit.Builder buildRetrofit(String baseURL) {
        Retrofit.Builder builder = new Retrofit.Builder();
        /*
        * 这里使用okhttp来支持https访问
        * */
        builder.client(getHttpClient());
        builder.baseUrl(baseURL);
        // Retrofit asks converter factories in the order added, so ResultConverterFactory gets
        // first chance at each type and Gson handles what it declines.
        builder.addConverterFactory(new ResultConverterFactory());
        builder.addConverterFactory(GsonConverterFactory.create(getGson()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }
    // 创建Gson对象
    public final Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient parsing accepts slightly malformed JSON, and serializeNulls writes null
            // fields as JSON null instead of dropping them.
            gsonBuilder.setLenient();
            gsonBuilder.setFieldNamingStrategy(new JsonNameTranslator());
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
        return gson;
    }

    // 有FieldMeta注解的字段使用注解中的名称，否则保持字段原名
    public static class JsonNameTranslator implements FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            // Example: a field annotated with FieldMeta value "member_id" maps to that key, while
            // an unannotated field named title stays "title".
            FieldMeta meta = f.getAnnotation(FieldMeta.class);
            if (meta != null)
                return meta.value();
            else
                return FieldNamingPolicy.IDENTITY.translateName(f);
        }
    }
//    请求头拦截器,配置缓存及会员Token
    public class HeaderInterceptor implements Interceptor {
        /**
         * An inner, non-static class because it reads the owning client's context through
         * ApiClient.this.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.addHeader("Accept", "application/json;versions=1");
            if (NetworkUtil.isConnected(ApiClient.getContext(ApiClient.this))) {
                int maxAge = 60; //有网络时缓存保存60秒
                requestBuilder.addHeader("Cache-Control", "public, max-age="+ maxAge);
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds; only-if-cached asks OkHttp to answer from
                // cache alone while offline.
                int maxStale = 60 * 60 * 24 * 28;     //没网时缓存只保存4周
                requestBuilder.addHeader("Cache-Control", "public, only-if-cached, max-stale="+ maxStale);
            }
            //添加请求头
            requestBuilder.addHeader("User-Agent", UserAgentHelper.getUserAgent(ApiClient.getContext(ApiClient.this)));
            if(!TextUtils.isEmpty(memberId)){
                requestBuilder.addHeader("member_id", memberId);
                requestBuilder.addHeader("member_token", memberToken);
            }
            return chain.proceed(requestBuilder.build());
        }
    }
    public static Context getContext(ApiClient client) {
        return client.context;
    }

    // okhttp创建Logging拦截器
    public final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // debug is read when the client is built, so init must run before the first create call
        // for BODY logging to apply.
        if (ApiClient.this.debug) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return logInterceptor;
    }

    public OkHttpClient getHttpClient() {
        OkHttpClient client = buildHttpClient();
        return client;
    }

    public OkHttpClient buildHttpClient() {
        SSLSocketFactory ssfFactory;
        try {
            // 使用系统默认的证书信任管理器
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // 安装信任管理器
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            // 从上面已经安装信任管理器的SSLContext对象中得到SSL套接字工厂。
            ssfFactory = sslContext.getSocketFactory();
            // 创建OkHttpClient对象并设置相关属性
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // Application interceptors run in the order added, so the logger, added last, sees the
            // Accept, Cache-Control, User-Agent and member headers set before it.
            builder.addInterceptor(new ServerHostInterceptor());
            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(createLoggingInterceptor());
            // The trust manager given to OkHttp is the first one from the same default factory the
            // socket factory was built from, cast to X509TrustManager.
            builder.sslSocketFactory(ssfFactory,
                    (X509TrustManager) trustManagers[0]);
            return builder.build();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so create fails instead of returning an
            // API without TLS.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the context that HeaderInterceptor passes to NetworkUtil and UserAgentHelper, and the
     * debug flag the logger reads; the context is also handed to AppContext.
     */
    public void init(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
        AppContext.setContext(context);
    }

    public AccountService accountService;

    /**
     * The coroutine service of the account calls (balance, log-off); cached apart from create's.
     */
    public synchronized AccountService getApiService() {
        // Built apart from create's proxy, so it has its own Retrofit and OkHttpClient but the
        // same base address, converters and interceptors.
        if (accountService == null) {
            accountService = buildRetrofit("https://api.storyhost.example/v1/").build().create(AccountService.class);
        }
        return accountService;
    }
}
