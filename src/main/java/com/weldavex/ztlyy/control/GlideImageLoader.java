/*
 * Supplies the banner library with Fresco SimpleDraweeView image views and loads each banner item
 * by parsing it as a URI string.
 */
package com.weldavex.ztlyy.control;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    public GlideImageLoader() {

    }

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // The cast requires every banner item to be a String.
        imageView.setImageURI(Uri.parse((String) url));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
