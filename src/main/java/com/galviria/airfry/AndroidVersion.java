/*
 * A plain holder of one shop item's three strings, set by the constructor and never written again,
 * since the class has no setters.
 */
package com.galviria.airfry;

/**
 * One shop item: its name, its image as a drawable resource id, and the address of its page.
 */
public class AndroidVersion
{
    private String name;
    /**
     * This is the decimal text of a drawable id, as in String.valueOf(R.drawable.lock).
     * ShopAdapterTest expects any other text to throw NumberFormatException when the card is
     * bound.
     */
    private String imageResource;
    private String url;

    public AndroidVersion(String name, String imageResource, String url)
    {
        this.name = name;
        this.imageResource = imageResource;
        this.url = url;
    }

    public String getName()
    {
        return name;
    }

    public String getImageResource()
    {
        return imageResource;
    }

    public String getUrl()
    {
        return url;
    }
}
