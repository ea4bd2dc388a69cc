/*
 * Collects the url, tag, headers, id and form params, then build passes them to PostFormRequest,
 * which sends each param as a form-encoded POST body when the RequestCall runs.
 */
package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.PostFormRequest;
import com.sysanex.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form-encoded POST of every param.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, id).build();
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // The map is created on first use as a LinkedHashMap, so params are sent in the order they
        // were added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        // A repeated key replaces the earlier value, so each key appears once in the form.
        params.put(key, val);
        return this;
    }
}
