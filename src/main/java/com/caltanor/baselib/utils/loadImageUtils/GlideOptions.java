package com.caltanor.baselib.utils.loadImageUtils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Default request options of GlideRequests.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
