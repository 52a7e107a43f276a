/*
 * Feeds ShopAdapter two items through a RecyclerView that binds inside setAdapter. It checks each
 * card's name and drawable, that an image string which is no resource id fails during binding, and
 * that a tap starts AmazonWeb with the item's URL. The last test passes a context whose
 * startActivity throws, to show the adapter logs the failure instead of letting it escape.
 */
package com.galviria.airfry.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galviria.airfry.AndroidVersion;
import com.galviria.airfry.R;
import com.galviria.airfry.activity.AmazonWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopAdapterTest
{
    private Activity mActivity;
    private RecyclerView mRecyclerView;

    @Before
    public void setUp()
    {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(mActivity);
        mActivity.setContentView(mRecyclerView);
    }

    /**
     * Only the second item's image varies. The first is always the placeholder's id as decimal
     * text.
     */
    private static ArrayList<AndroidVersion> items(String secondImage)
    {
        return new ArrayList<>(Arrays.asList(
            new AndroidVersion("Basket", String.valueOf(R.drawable.placeholder_photo), "https://shop.example/basket"),
            new AndroidVersion("Rack", secondImage, "https://shop.example/rack")));
    }

    @Test
    public void showsOneCardPerItemWithItsNameAndDrawable()
    {
        mRecyclerView.setAdapter(new ShopAdapter(mActivity, items(String.valueOf(R.drawable.lock))));

        assertEquals(2, mRecyclerView.getChildCount());
        for (int i = 0; i < 2; i++)
        {
            ViewGroup card = (ViewGroup) mRecyclerView.getChildAt(i);
            ImageView image = card.findViewById(R.id.fragment_recipe_list_item_image);
            assertEquals(i == 0 ? "Basket" : "Rack", ((TextView) card.findViewById(R.id.fragment_recipe_list_item_name)).getText().toString());
            // Robolectric records which resource id each drawable was inflated from, so the image
            // is checked by id rather than by pixels.
            assertEquals(i == 0 ? R.drawable.placeholder_photo : R.drawable.lock, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imageThatIsNoResourceIdThrows()
    {
        // The exception escapes setAdapter because binding, where the URL text is parsed as an
        // int, runs inside it.
        assertThrows(NumberFormatException.class,
            () -> mRecyclerView.setAdapter(new ShopAdapter(mActivity, items("https://shop.example/rack.png"))));
    }

    @Test
    public void tapOpensTheItemPageInAmazonWeb()
    {
        mRecyclerView.setAdapter(new ShopAdapter(mActivity, items(String.valueOf(R.drawable.lock))));

        // Child 1 is the Rack card.
        mRecyclerView.getChildAt(1).performClick();

        // The adapter was given mActivity as its context, so the started intent is recorded on
        // that activity's shadow.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(AmazonWeb.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.example/rack", intent.getStringExtra("STRING_I_NEED"));
        // Launching AmazonWeb with the intent confirms the extra reaches the WebView.
        AmazonWeb web = Robolectric.buildActivity(AmazonWeb.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://shop.example/rack", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failureToOpenThePageIsLogged()
    {
        // Wraps the activity so that every startActivity throws ActivityNotFoundException.
        ContextWrapper noWebScreen = new ContextWrapper(mActivity)
        {
            @Override
            public void startActivity(Intent intent)
            {
                throw new ActivityNotFoundException("no web screen");
            }
        };
        mRecyclerView.setAdapter(new ShopAdapter(noWebScreen, items(String.valueOf(R.drawable.lock))));

        // The exception must not escape the tap: reaching the next line shows it was caught.
        mRecyclerView.getChildAt(0).performClick();

        // The adapter logs the exception's message under the tag "mess", and ShadowLog keeps Log
        // calls for inspection.
        assertEquals("no web screen", ShadowLog.getLogsForTag("mess").get(0).msg);
    }
}
