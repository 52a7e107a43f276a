/*
 * Callback for Universal Image Loader: only completion is handled, and every other event keeps
 * SimpleImageLoadingListener's empty body.
 */
package com.galviria.airfry.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Fades an image in when its loading completes.
 */
public class AnimateImageLoadingListener extends SimpleImageLoadingListener
{
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // A completed load can still hand over a null bitmap, and then the view is left
        // unanimated.
        if (loadedImage != null)
        {
            // Starts a 500 ms alpha fade on the view.
            FadeInBitmapDisplayer.animate(view, 500);
        }
    }
}
