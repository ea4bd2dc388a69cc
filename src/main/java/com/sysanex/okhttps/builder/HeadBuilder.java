/*
 * GetBuilder variant whose build makes an OtherRequest with method HEAD, no body, and the
 * inherited url, tag, params, headers and id.
 */
package com.sysanex.okhttps.builder;

import com.sysanex.okhttps.request.OtherRequest;
import com.sysanex.okhttps.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
