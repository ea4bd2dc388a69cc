/*
 * Builder contract for setting request parameters from a whole map or one key-value pair, each
 * call returning the builder.
 */
package com.sysanex.okhttps.builder;

import java.util.Map;

public interface HasParamsable {

    OkHttpRequestBuilder params(Map<String, String> Map);

    OkHttpRequestBuilder addParams(String k, String v);
}
