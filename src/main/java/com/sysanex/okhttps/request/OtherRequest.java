package com.sysanex.okhttps.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method. GET and HEAD carry the params in the query string;
 * the others send the given body, or the content as plain text.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String method;
    private final String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if ("GET".equals(method) || "HEAD".equals(method)) {
            return null;
        }
        if (requestBody != null) {
            return requestBody;
        }
        return RequestBody.create(MEDIA_TYPE_PLAIN, content == null ? "" : content);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody body) {
        if (body == null) {
            builder.url(urlWithParams());
        }
        return builder.method(method, body).build();
    }
}
