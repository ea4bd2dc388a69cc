package com.sysanex.okhttps.request;

import com.sysanex.okhttps.callback.Callback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request as the builders describe it. The okhttp3 Request is made when the call runs, so a
 * bad url or param reaches the callback's onError.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    /**
     * Lets a request wrap its body, e.g. to report upload progress.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(Callback callback) {
        Request.Builder builder = new Request.Builder().url(parseUrl()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        RequestBody requestBody = wrapRequestBody(buildRequestBody(), callback);
        return buildRequest(builder, requestBody);
    }

    protected HttpUrl parseUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        return httpUrl;
    }

    /**
     * The url with every param appended to its query string.
     */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder urlBuilder = parseUrl().newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return urlBuilder.build();
    }

    public int getId() {
        return id;
    }
}
