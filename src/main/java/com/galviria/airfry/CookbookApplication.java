/*
 * Sets up process-wide state once, when the application is created: the static context that
 * getContext hands out, and the shared ImageLoader instance.
 */
package com.galviria.airfry;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps its context for code that has none at hand and sets up the image loader,
 * which refuses to display anything before it is initialised.
 */
public class CookbookApplication extends Application
{
    /**
     * This is null until onCreate runs. It holds the application context rather than an activity,
     * so the static field keeps no screen alive.
     */
    private static Context sContext;

    public static Context getContext()
    {
        return sContext;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        sContext = getApplicationContext();
        // ImageLoader.getInstance() is one singleton for the whole process. RecipeListAdapterTest
        // destroys it after each test so the next application start can initialise it again.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
