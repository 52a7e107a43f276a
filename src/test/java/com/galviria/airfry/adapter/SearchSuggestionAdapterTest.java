/*
 * Checks that SearchSuggestionAdapter shows one row per cursor row with that row's title. It also
 * checks that refill swaps in a new cursor, so the ListView then shows only the new rows.
 */
package com.galviria.airfry.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.BaseColumns;
import android.widget.ListView;
import android.widget.TextView;

import com.galviria.airfry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionAdapterTest
{
    /**
     * Rows get _id values counted from 0, and the _id column must exist for a CursorAdapter to
     * accept the cursor.
     */
    private static MatrixCursor titles(String... titles)
    {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1});
        for (int i = 0; i < titles.length; i++)
        {
            cursor.addRow(new Object[]{i, titles[i]});
        }
        return cursor;
    }

    private static String title(ListView listView, int row)
    {
        // ListView builds its rows only when layout runs as main-thread work. Idling before every
        // read, including after refill, makes the children current.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) listView.getChildAt(row).findViewById(R.id.search_suggestion_item_title)).getText().toString();
    }

    @Test
    public void showsOneTitleRowPerEntryAndRefillSwapsThem()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(activity, titles("Fries", "Wings"));
        listView.setAdapter(adapter);

        assertEquals("Fries", title(listView, 0));
        assertEquals("Wings", title(listView, 1));
        assertEquals(2, listView.getChildCount());

        // refill takes a context as well as the new cursor.
        adapter.refill(activity, titles("Churros"));

        assertEquals("Churros", title(listView, 0));
        // The old second row is gone, so the child count follows the new cursor's single row.
        assertEquals(1, listView.getChildCount());
    }
}
