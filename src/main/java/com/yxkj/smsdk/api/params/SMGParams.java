/*
 * Holds the start-up settings for onApplicationCreate; the inner object already exists, so callers
 * fill it in place.
 */
package com.yxkj.smsdk.api.params;

public class SMGParams {
    public CommonAppInitParams commonAppInitParams = new CommonAppInitParams();
}
