/*
 * A read-only wrapper around one int, built by DatabaseHandler.getContact from the phone_number
 * column.
 */
package com.galviria.airfry.activity;

/**
 * A stored contact. The number of contact 1 is the app's unlock state: 0 unlocks the recipes.
 */
public class Contact
{
    private int mPhoneNumber;

    public Contact(int phoneNumber)
    {
        mPhoneNumber = phoneNumber;
    }

    public int getPhoneNumber()
    {
        return mPhoneNumber;
    }
}
