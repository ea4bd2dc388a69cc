package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.PostFileRequest;
import com.sysanex.okhttps.request.RequestCall;

import java.io.File;

/**
 * POST whose body is the raw file; upload progress goes to Callback.inProgress.
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFileRequest(url, tag, params, headers, file, id).build();
    }
}
