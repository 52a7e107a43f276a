/*
 * Builds one screen in a bare Activity holding a ListView and two RecyclerViews, fills each with
 * its adapter, and prints the text every row shows. The RecyclerView used here binds every
 * position inside setAdapter, so its rows exist at once. The ListView needs the main looper idled
 * before its rows appear. The run ends by tapping the second recipe, whose listener prints, and
 * the second shop card. The intent that tap records is then replayed into AmazonWeb to print the
 * address it loads. Nothing is asserted: the printed output is the result.
 */
package com.galviria.airfry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.BaseColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galviria.airfry.activity.AmazonWeb;
import com.galviria.airfry.adapter.RecipeListAdapter;
import com.galviria.airfry.adapter.SearchSuggestionAdapter;
import com.galviria.airfry.adapter.ShopAdapter;
import com.galviria.airfry.database.model.RecipeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The app's start under Robolectric, its host here: the three adapters in one plain Activity, what
 * each row shows, and one tap on a recipe and on a shop card. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class CookbookExample
{
    /**
     * Returns "(footer)" when the row lacks the view with that id, which is how rows from the
     * adapter's second list print. RecipeListAdapterTest shows those rows have no name view.
     */
    private static String text(View row, int id)
    {
        TextView view = row.findViewById(id);
        return view == null ? "(footer)" : view.getText().toString();
    }

    @Test
    public void run()
    {
        // setup() drives the activity through create, start and resume, so setContentView and
        // inflation behave as in a running app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recipes = new RecyclerView(activity);
        RecyclerView shop = new RecyclerView(activity);
        ListView suggestions = new ListView(activity);
        screen.addView(suggestions);
        screen.addView(recipes);
        screen.addView(shop);
        activity.setContentView(screen);

        // Two recipes plus one footer object give three rows. The last argument, 2, is the grid
        // span count, which in RecipeListAdapterTest gives the first two rows the action-bar top
        // margin.
        recipes.setAdapter(new RecipeListAdapter(
            Arrays.asList(new RecipeModel(1, "Crispy fries", ""), new RecipeModel(2, "Chicken wings", "")),
            Collections.singletonList(new Object()),
            (layout, position, id, viewType) -> System.out.println("tapped recipe: position " + position + ", id " + id + ", view type " + viewType), 2));
        // A row without the lock view prints no lock tag. Recipe rows show the lock until contact
        // 1's number is 0.
        for (int i = 0; i < recipes.getChildCount(); i++)
        {
            View row = recipes.getChildAt(i);
            View lock = row.findViewById(R.id.imageViewLock);
            System.out.println("recipe row " + i + ": " + text(row, R.id.fragment_recipe_list_item_name)
                + (lock == null ? "" : lock.getVisibility() == View.VISIBLE ? " [locked]" : " [unlocked]"));
        }

        // The same two columns SearchSuggestionAdapterTest builds: the _id column, without which
        // CursorAdapter rejects the cursor, and the suggestion title.
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1});
        cursor.addRow(new Object[]{1, "Fries"});
        cursor.addRow(new Object[]{2, "Falafel"});
        suggestions.setAdapter(new SearchSuggestionAdapter(activity, cursor));
        // ListView creates its child rows only when layout runs as queued main-thread work.
        // Without this, getChildCount would be 0.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < suggestions.getChildCount(); i++)
        {
            System.out.println("suggestion row " + i + ": " + text(suggestions.getChildAt(i), R.id.search_suggestion_item_title));
        }

        // imageResource must be decimal text of a drawable id. A URL there throws
        // NumberFormatException, as ShopAdapterTest checks.
        shop.setAdapter(new ShopAdapter(activity, new ArrayList<>(Arrays.asList(
            new AndroidVersion("Silicone liner", String.valueOf(R.drawable.placeholder_photo), "https://shop.example/liner"),
            new AndroidVersion("Grill rack", String.valueOf(R.drawable.lock), "https://shop.example/rack")))));
        for (int i = 0; i < shop.getChildCount(); i++)
        {
            // Shop cards reuse the recipe name view's id, so the same helper reads them.
            System.out.println("shop row " + i + ": " + text(shop.getChildAt(i), R.id.fragment_recipe_list_item_name));
        }

        // Child 1 is the second recipe. The listener prints position 1 and view type 1, the values
        // RecipeListAdapterTest expects.
        recipes.getChildAt(1).performClick();
        // Under Robolectric, starting AmazonWeb only records the intent and launches nothing.
        shop.getChildAt(1).performClick();
        // The recipe tap only printed, so the one intent recorded is the shop card's.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Replays that intent into a real AmazonWeb, whose onCreate reads the address extra.
        AmazonWeb web = Robolectric.buildActivity(AmazonWeb.class, intent).setup().get();
        // AmazonWeb's whole content is the WebView, so it is the single child of
        // android.R.id.content.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's WebView shadow records the last address passed to loadUrl without fetching
        // anything.
        System.out.println("AmazonWeb loaded: " + shadowOf(page).getLastLoadedUrl());
    }
}
