/*
 * Turns request objects into HTTP calls. Every fetch form ends in call, which builds the URL from
 * baseUrl and relativeUrl, sends the fields as a JSON body (POST) or as a query (GET), and parses
 * a 2xx answer into a new instance of the answer class that responseClass finds. Asynchronous
 * forms run call on EXECUTOR and pass the Result to the deliver overload for their callback type.
 * Answers whose status is not an error are kept as JSON in CACHE, so cachedResponse can parse them
 * again for the over-cache forms.
 */
package com.cyrotec.app.internet;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.Get;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.entity.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the request classes to the API server. A request goes to the base URL plus its @Post or
 * @Get path (or the path given): a POST carries the request's fields as JSON, a GET as its query;
 * getExtraParameters() go to the query of both. The JSON answer fills a new instance of the
 * request's answer class (the T of YmtRequest&lt;T&gt;).
 * The base URL comes from the host setting (HostSettingActivity: preferences
 * "com.cyrotec.app.mass_preferences", key "setAppHost"), else from the system property "api.host"; a host
 * without a scheme gets http:// (https:// for @Post(useHttps = true)). With neither set, requests
 * fail.
 * Callbacks run on the main thread; requests run on a background executor, except fetchSync and
 * fetch(request, tag), which run in the calling thread. The tag arguments name the calling page
 * (an IStagPage) or its statistics tag; the stag goes along URL-encoded in the header "stag".
 */
public class API {
    private static final String TAG = "API";
    static final String HOST_PROPERTY = "api.host";
    static final String HOST_PREFERENCES = "com.cyrotec.app.mass_preferences";
    static final String HOST_KEY = "setAppHost";
    private static final int CACHE_SIZE = 64;

    /**
     * Four daemon threads, so at most four requests run at once and the rest queue. Being daemon
     * threads, they do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "api-request");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();
    /** Last successful answer (JSON) per request, for fetchOverCache and RxAPI.fetchCache. */
    private static final Map<String, String> CACHE = Collections.synchronizedMap(
            new LinkedHashMap<String, String>(16, 0.75f, true) {
                // The map is access-ordered (its third constructor argument is true), so with this
                // rule it drops the least recently used entry once a 65th key is added. Since get
                // also reorders the map, every access goes through the synchronized wrapper.
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > CACHE_SIZE;
                }
            });

    /**
     * The page or stag given to the constructor. call sends an IStagPage's getMyStag() or a String
     * as it is; any other value sends no stag header.
     */
    private final Object tag;

    /** An API object for a page: its requests carry the page's stag. */
    public API(Object page) {
        this.tag = page;
    }

    // ---- instance forms ----

    public void fetch(IAPIRequest request, APICallback<?> callback) {
        // Same as the static form, with this object's tag: call runs on EXECUTOR and the callback
        // on the main thread.
        fetch(request, null, callback, tag);
    }

    public void fetch(IAPIRequest request, IAPICallback<?> callback) {
        // send hands this callback type its data partly on the executor thread; see deliver for
        // IAPICallback.
        send(request, null, callback, tag, false);
    }

    public void fetch(IAPIRequest request, com.cyrotec.app.fetchers.api.IAPICallback<?> callback) {
        fetchWithPath(request, null, callback);
    }

    public void fetch(IAPIRequest request, String path, APICallback<?> callback) {
        fetch(request, path, callback, tag);
    }

    public void fetch(IAPIRequest request, String path, IAPICallback<?> callback) {
        send(request, path, callback, tag, false);
    }

    public void fetch(IAPIRequest request, com.cyrotec.app.mass.pluginConnector.APICallback<?> callback) {
        // The String cast picks the path overload for the pluginConnector callback.
        fetch(request, (String) null, callback);
    }

    public void fetch(IAPIRequest request, String path, com.cyrotec.app.mass.pluginConnector.APICallback<?> callback) {
        // call runs in the background; only the delivery is posted to the main thread.
        EXECUTOR.execute(() -> {
            Result result = call(request, path, tag);
            onMain(() -> deliver(request, result, callback));
        });
    }

    public void fetchWithPath(IAPIRequest request, String path, com.cyrotec.app.fetchers.api.IAPICallback<?> callback) {
        EXECUTOR.execute(() -> {
            Result result = call(request, path, tag);
            onMain(() -> deliver(request, result, callback));
        });
    }

    /** Hands over the last cached answer first (if any), then the fresh one. */
    public void fetchOverCache(IAPIRequest request, APICallback<?> callback) {
        EXECUTOR.execute(() -> {
            // The cached answer is read and parsed off the main thread. Both deliveries are posted
            // to the main handler in order, so the cached one always arrives before the fresh one.
            IAPIResponse cached = cachedResponse(request, null);
            if (cached != null) {
                // A cached answer is delivered as a 200 with no headers.
                onMain(() -> deliver(request, Result.parsed(cached, new Header[0]), callback));
            }
            Result result = call(request, null, tag);
            onMain(() -> deliver(request, result, callback));
        });
    }

    public void fetchOverCache(IAPIRequest request, IAPICallback<?> callback) {
        send(request, null, callback, tag, true);
    }

    // ---- static forms ----

    /** Runs in the calling thread; null when the request failed. */
    public static IAPIResponse fetch(IAPIRequest request, Object tag) {
        // Does the network call in the calling thread, which Android rejects on the main thread.
        return call(request, null, tag).response;
    }

    /** Runs in the calling thread; null when the request failed. */
    public static <T extends IAPIResponse> T fetchSync(YmtRequest<T> request, Object tag) {
        // Unchecked cast: the response was built from the answer class that responseClass resolves
        // for this request type, which is T.
        return (T) call(request, null, tag).response;
    }

    public static void fetch(IAPIRequest request, APICallback<?> callback, Object tag) {
        fetch(request, null, callback, tag);
    }

    public static void fetch(IAPIRequest request, IAPICallback<?> callback, Object tag) {
        send(request, null, callback, tag, false);
    }

    public static void fetch(IAPIRequest request, String path, APICallback<?> callback, Object tag) {
        EXECUTOR.execute(() -> {
            Result result = call(request, path, tag);
            onMain(() -> deliver(request, result, callback));
        });
    }

    public static void fetchByPath(IAPIRequest request, String path, APICallback<?> callback, Object tag) {
        fetch(request, path, callback, tag);
    }

    public static void fetchAsync(IAPIRequest request, APICallback<?> callback, Object tag) {
        fetch(request, null, callback, tag);
    }

    public static void fetchAsync(IAPIRequest request, String path, IAPICallback<?> callback, Object tag) {
        send(request, path, callback, tag, false);
    }

    /**
     * Runs in the calling thread and returns the answer (whatever its status); throws when the
     * request failed. Used by RxAPI and RxAPIFactory.
     */
    public static <T extends IAPIResponse> T execute(YmtRequest<T> request, String path, Object tag) throws IOException {
        Result result = call(request, path, tag);
        if (result.response == null) {
            // For example, a missing host gives "API request failed: 0 no API host set". Code 0
            // means no HTTP status was received.
            throw new IOException("API request failed: " + result.code + " " + result.message);
        }
        return (T) result.response;
    }

    /** The last successful answer to this request, parsed anew, or null. Used by RxAPI and RxAPIFactory. */
    public static <T extends IAPIResponse> T cached(YmtRequest<T> request, String path) {
        // Parsed again from the stored JSON each time, so every caller gets a new object. Returns
        // null when nothing is stored or the stored text no longer parses.
        return (T) cachedResponse(request, path);
    }

    // ---- delivery ----

    private static <T> void send(IAPIRequest request, String path, IAPICallback<T> callback, Object tag, boolean overCache) {
        EXECUTOR.execute(() -> {
            // With overCache, the cached answer is delivered on this same executor thread before
            // the network call starts.
            if (overCache) {
                IAPIResponse cached = cachedResponse(request, path);
                if (cached != null) {
                    deliver(request, Result.parsed(cached, new Header[0]), callback);
                }
            }
            // This deliver posts completedResponse to the main thread itself, so it is not wrapped
            // in onMain.
            deliver(request, call(request, path, tag), callback);
        });
    }

    /** On the background thread: receivedResponse now, completedResponse on the main thread. */
    private static <T> void deliver(IAPIRequest request, Result result, IAPICallback<T> callback) {
        DataResponse<T> data = new DataResponse<>();
        // success means only that an answer was parsed; an answer whose status is an error still
        // counts as a success.
        data.success = result.response != null;
        data.responseData = (T) result.response;
        // receivedResponse runs here on the executor thread. completedResponse follows later on
        // the main thread with the same DataResponse object.
        callback.receivedResponse(request, data);
        onMain(() -> callback.completedResponse(request, data));
    }

    private static void deliver(IAPIRequest request, Result result, APICallback<?> callback) {
        // Headers are set before either callback method runs, so both can read them; on failure
        // they are also passed directly.
        callback.setHeaders(result.headers);
        if (result.response != null) {
            callback.completedResponse(request, result.response);
        } else {
            // When no HTTP status was received, code is 0 and message is the exception text.
            callback.failedResponse(result.code, result.message, result.headers);
        }
    }

    private static void deliver(IAPIRequest request, Result result, com.cyrotec.app.mass.pluginConnector.APICallback callback) {
        if (result.response != null) {
            callback.completedResponse(request, result.response);
        } else {
            callback.failedResponse(result.code, result.message, result.headers);
        }
    }

    private static <T> void deliver(IAPIRequest request, Result result, com.cyrotec.app.fetchers.api.IAPICallback<T> callback) {
        DataResponse<T> data = new DataResponse<>();
        data.success = result.response != null;
        data.responseData = (T) result.response;
        // Only a parsed 2xx answer reaches completedResponse; any failure gets failedResponse with
        // responseData null.
        if (data.success) {
            callback.completedResponse(request, data);
        } else {
            callback.failedResponse(request, data);
        }
    }

    private static void onMain(Runnable runnable) {
        // Posts from one thread run in the order they were posted, which keeps a cached delivery
        // ahead of the fresh one.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- the HTTP call ----

    private static final class Result {
        /**
         * null marks a failed request. In that case code is the HTTP status, or 0 if none was
         * read.
         */
        final IAPIResponse response;
        final int code;
        final String message;
        final Header[] headers;

        Result(IAPIResponse response, int code, String message, Header[] headers) {
            this.response = response;
            this.code = code;
            this.message = message;
            this.headers = headers;
        }

        static Result parsed(IAPIResponse response, Header[] headers) {
            // A cached or successfully parsed answer counts as status 200, with no message.
            return new Result(response, 200, null, headers);
        }
    }

    /** Never throws: a failure comes back as a Result without response. */
    private static Result call(IAPIRequest request, String path, Object tag) {
        Header[] headers = new Header[0];
        int code = 0;
        HttpURLConnection connection = null;
        try {
            // useHttps matters only when the configured host has no scheme.
            String base = baseUrl(useHttps(request));
            if (base == null) {
                return new Result(null, 0, "no API host set", headers);
            }
            // A @Get anywhere in the class chain makes the call a GET. Anything else is a POST
            // with a JSON body, including a class with no annotation that was given an explicit
            // path.
            boolean get = annotation(request.getClass(), Get.class) != null;
            String relative = relativeUrl(request, path);
            String body = get ? null : GSON.toJson(request);
            connection = (HttpURLConnection) new URL(base + relative).openConnection();
            // Waits 15 s to connect and 30 s to read. A timeout throws and ends in the catch as a
            // failed Result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            // For example, a page whose getMyStag returns "home page" sends the header stag as
            // "home+page", since URLEncoder turns a space into "+".
            String stag = tag instanceof IStagPage ? ((IStagPage) tag).getMyStag() : tag instanceof String ? (String) tag : null;
            if (!TextUtils.isEmpty(stag)) {
                connection.setRequestProperty("stag", URLEncoder.encode(stag, "UTF-8"));
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // When Constants.BODY_ENCODE is set, the UTF-8 JSON is sent Base64-encoded, and
                // the X-Body-Encode header tells the server so.
                if (Constants.BODY_ENCODE) {
                    bytes = Base64.getEncoder().encode(bytes);
                    connection.setRequestProperty("X-Body-Encode", "base64");
                }
                // Method, doOutput and headers must all be set before getOutputStream opens the
                // connection.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            // For a GET this is where the request is actually sent; the call blocks until the
            // status line arrives.
            code = connection.getResponseCode();
            headers = headers(connection);
            // For statuses of 400 and above, getInputStream would throw, so the error stream is
            // read instead. It may be null, and read turns that into "".
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = read(in);
            String message = connection.getResponseMessage();
            connection.disconnect();
            // Any status outside 200–299 fails with the server's code and reason phrase. The body
            // that was read is not used.
            if (code < 200 || code >= 300) {
                return new Result(null, code, message, headers);
            }
            // A parse failure throws and is caught below, so even a 2xx answer becomes a failed
            // Result carrying the exception text.
            IAPIResponse response = parse(request, answer);
            if (!response.isStatusError()) {
                // Key: the relative URL, a newline, then the body. cachedResponse must build the
                // same key, so the two must change together.
                CACHE.put(relative + "\n" + body, answer);
            }
            return Result.parsed(response, headers);
        } catch (Exception e) {
            Log.w(TAG, "request " + request.getClass().getName() + " failed", e);
            if (connection != null) {
                connection.disconnect();
            }
            // code and headers keep whatever was read before the exception, so a failure after the
            // status line still reports its status.
            return new Result(null, code, e.toString(), headers);
        }
    }

    private static IAPIResponse cachedResponse(IAPIRequest request, String path) {
        try {
            // Rebuilds the cache key exactly as call does for the same request and path.
            String body = annotation(request.getClass(), Get.class) != null ? null : GSON.toJson(request);
            String answer = CACHE.get(relativeUrl(request, path) + "\n" + body);
            return answer == null ? null : parse(request, answer);
        } catch (Exception e) {
            Log.w(TAG, "cached answer unreadable", e);
            return null;
        }
    }

    private static IAPIResponse parse(IAPIRequest request, String answer) throws Exception {
        // The answer class needs a no-argument constructor. It may be private, because
        // setAccessible is called.
        Constructor<?> constructor = responseClass(request.getClass()).getDeclaredConstructor();
        constructor.setAccessible(true);
        IAPIResponse response = (IAPIResponse) constructor.newInstance();
        // The answer must be a JSON object: an array or plain text makes JSONObject throw, which
        // callers turn into a failure.
        response.populateUsingJSONObject(new JSONObject(answer));
        return response;
    }

    /** The T of YmtRequest&lt;T&gt; as bound somewhere up the request's class chain. */
    private static Class<?> responseClass(Class<?> requestClass) {
        // Maps each type parameter met so far to the type it resolves to.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = requestClass;
        // Walks from the request class up to YmtRequest. For example, with A extends Base<Foo> and
        // Base<R> extends YmtRequest<R>, the step at A records R → Foo, and the step at Base
        // records T → bound.get(R), which is Foo.
        while (current != null && current != YmtRequest.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] parameters = superClass.getTypeParameters();
                for (int i = 0; i < arguments.length; i++) {
                    Type argument = arguments[i];
                    bound.put(parameters[i], argument instanceof TypeVariable ? bound.get(argument) : argument);
                }
            }
            current = superClass;
        }
        // If the chain never reaches YmtRequest, or T stays a type variable, type is null and the
        // request is rejected below.
        Type type = bound.get(YmtRequest.class.getTypeParameters()[0]);
        if (type instanceof ParameterizedType) {
            // A generic answer class such as Page<Item> is reduced to Page.
            type = ((ParameterizedType) type).getRawType();
        }
        if (!(type instanceof Class)) {
            throw new IllegalArgumentException(requestClass.getName() + " names no answer class");
        }
        return (Class<?>) type;
    }

    /** Path (annotation's or given) plus query, starting with "/". */
    private static String relativeUrl(IAPIRequest request, String path) throws IOException {
        Class<?> requestClass = request.getClass();
        Post post = annotation(requestClass, Post.class);
        Get get = annotation(requestClass, Get.class);
        if (path == null) {
            // An explicit path overrides both annotations. If a class has both, @Post supplies the
            // path, while call still sends it as a GET.
            path = post != null ? post.value() : get != null ? get.value() : null;
        }
        if (path == null) {
            throw new IllegalArgumentException(requestClass.getName() + " has no @Post or @Get path");
        }
        // Leading slashes are stripped and one is put back, so "//user/info" and "user/info" both
        // give "/user/info".
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> query = new LinkedHashMap<>();
        if (get != null) {
            // Each field Gson writes becomes a query parameter: primitives as their text, objects
            // and arrays as JSON text. Gson leaves out null fields by default, so those add
            // nothing.
            JsonObject fields = GSON.toJsonTree(request).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                query.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        if (request instanceof YmtRequest) {
            // Extra parameters come after the fields. One with a field's name replaces that
            // field's value but keeps its place in the query.
            query.putAll(((YmtRequest<?>) request).getExtraParameters());
        }
        StringBuilder url = new StringBuilder("/").append(path);
        // For example, path "list?type=1" with page=2 gives "/list?type=1&page=2".
        char separator = path.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            url.append(separator).append(URLEncoder.encode(parameter.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
            separator = '&';
        }
        return url.toString();
    }

    private static boolean useHttps(IAPIRequest request) {
        Post post = annotation(request.getClass(), Post.class);
        return post != null && post.useHttps();
    }

    private static <A extends java.lang.annotation.Annotation> A annotation(Class<?> type, Class<A> annotationClass) {
        // Checks the class, then each superclass, nearest first; interfaces are not searched.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            A annotation = c.getAnnotation(annotationClass);
            if (annotation != null) {
                return annotation;
            }
        }
        return null;
    }

    /** Scheme and host without a trailing "/", or null when no host is set. */
    private static String baseUrl(boolean https) {
        String host = null;
        Application application = ActivityThread.currentApplication();
        if (application != null) {
            // The host setting is read on every call, so a change in the settings page applies to
            // the next request.
            host = application.getSharedPreferences(HOST_PREFERENCES, Context.MODE_PRIVATE).getString(HOST_KEY, null);
        }
        if (TextUtils.isEmpty(host)) {
            host = System.getProperty(HOST_PROPERTY);
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (!host.contains("://")) {
            host = (https ? "https://" : "http://") + host;
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    private static Header[] headers(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key; it is skipped so only real
            // headers are kept.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new BasicHeader(field.getKey(), value));
                }
            }
        }
        return headers.toArray(new Header[0]);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads the whole body into memory until read returns -1, and decodes it as UTF-8 whatever
        // charset the server names.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
