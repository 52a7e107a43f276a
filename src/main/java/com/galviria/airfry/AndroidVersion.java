package com.galviria.airfry;

/**
 * One shop item: its name, its image as a drawable resource id, and the address of its page.
 */
public class AndroidVersion
{
    private String android_version_name;
    private String android_image_url;
    private String url;

    public AndroidVersion(String android_version_name, String android_image_url, String url)
    {
        this.android_version_name = android_version_name;
        this.android_image_url = android_image_url;
        this.url = url;
    }

    public String getAndroid_version_name()
    {
        return android_version_name;
    }

    public String getAndroid_image_url()
    {
        return android_image_url;
    }

    public String geturl()
    {
        return url;
    }
}
