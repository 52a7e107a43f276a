/*
 * A recipe record fixed at construction and handed to RecipeListAdapter in a list.
 */
package com.galviria.airfry.database.model;

/**
 * One recipe: its id, its name and the URI of its image.
 */
public class RecipeModel
{
    private long mId;
    private String mName;
    private String mImage;

    public RecipeModel(long id, String name, String image)
    {
        mId = id;
        mName = name;
        mImage = image;
    }

    public long getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getImage()
    {
        return mImage;
    }
}
