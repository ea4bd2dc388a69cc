/*
 * Sends a file as an application/octet-stream POST body and reports upload progress.
 * generateRequest builds the file body, passes it through wrapRequestBody with the callback, and
 * buildRequest posts the wrapped body. Every chunk written to the network updates a running byte
 * count, and each count is handed to the main thread.
 */
package com.sysanex.okhttps.request;

import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST with the raw file as body. While the body is written, callback.inProgress gets the sent
 * share as a 0..1 fraction and the total length, on the main thread.
 */
public class PostFileRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final File file;

    public PostFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, File file, int id) {
        super(url, tag, params, headers, id);
        this.file = file;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A null file throws here, inside generateRequest, so RequestCall reports it through
        // onError before any call is made.
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null");
        }
        return RequestBody.create(MEDIA_TYPE_STREAM, file);
    }

    @Override
    protected RequestBody wrapRequestBody(final RequestBody requestBody, final Callback callback) {
        // The wrapper takes its type and length from the file body and changes only how the bytes
        // are written.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The length is read once per write pass, and that value is used for both the
                // fraction and the total passed to inProgress.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // For example, a 2000-byte file written in two 1000-byte chunks reports
                        // 0.5 and then 1.0. A total of zero or less reports 1.0 every time, so the
                        // code never divides by zero.
                        final float progress = total > 0 ? written * 1.0f / total : 1.0f;
                        // progress and total are final copies, so each runnable reports the values
                        // for its own chunk even if it runs after later writes.
                        OkHttpUtils.getInstance().runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, id);
                            }
                        });
                    }
                });
                requestBody.writeTo(counting);
                // The flush pushes the last buffered bytes through the counting sink. Without it,
                // the final chunk could stay in the buffer and never be counted.
                counting.flush();
            }
        };
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
