/*
 * Loads images into Fresco views from URL strings. A null view or an empty URL is skipped.
 * loadSmallUri also asks Fresco to decode the image at a reduced size.
 */
package com.weldavex.ztlyy.utils;

import android.net.Uri;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtils {
    public static void loadUri(SimpleDraweeView view, String url) {
        if (view == null || StringUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /** Loads a thumbnail resized to 200 px, for list rows. */
    public static void loadSmallUri(SimpleDraweeView view, String url) {
        if (view == null || StringUtils.isEmpty(url)) {
            return;
        }
        // ResizeOptions lets Fresco downsample during decoding, which keeps memory low for
        // thumbnails. Reusing the old controller allows the view to recycle it.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(200, 200)).build())
                .build());
    }
}
