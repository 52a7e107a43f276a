/*
 * Drives RecipeListAdapter through a RecyclerView in a bare Activity. That RecyclerView binds
 * every position as soon as the adapter is set or notified, so each test reads the adapter's
 * output straight from the children. show always adds one footer object after the recipes and a
 * listener that records every tap. The tests cover row order, view types, tap reporting, the lock
 * icon tied to contact 1 in DatabaseHandler, image loading through the shared ImageLoader, grid
 * margins and the scale-in animation.
 */
package com.galviria.airfry.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galviria.airfry.CookbookApplication;
import com.galviria.airfry.R;
import com.galviria.airfry.activity.DatabaseHandler;
import com.galviria.airfry.database.model.RecipeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecipeListAdapterTest
{
    /**
     * Each entry is {clicked view, position, id, view type}, in the listener's argument order.
     */
    private final List<Object[]> mClicks = new ArrayList<>();
    private RecyclerView mRecyclerView;

    @Before
    public void setUp()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        activity.setContentView(mRecyclerView);
    }

    @After
    public void tearDown()
    {
        // The ImageLoader singleton outlives a test in this process. Destroying it lets the next
        // application start initialise it afresh with its own context.
        if (ImageLoader.getInstance().isInited())
        {
            ImageLoader.getInstance().destroy();
        }
    }

    /**
     * Every list shown here ends with one footer, so the child count is recipes.length + 1. For
     * example, two recipes give three children.
     */
    private RecipeListAdapter show(int gridSpanCount, RecipeModel... recipes)
    {
        RecipeListAdapter adapter = new RecipeListAdapter(Arrays.asList(recipes), Collections.singletonList(new Object()),
            (layout, position, id, viewType) -> mClicks.add(new Object[]{layout, position, id, viewType}), gridSpanCount);
        mRecyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * An empty image string, which the tests expect to show the placeholder without loading
     * anything.
     */
    private static RecipeModel recipe(long id, String name)
    {
        return new RecipeModel(id, name, "");
    }

    /**
     * Returns null for a footer row, which has no name view.
     */
    private String name(int position)
    {
        TextView name = mRecyclerView.getChildAt(position).findViewById(R.id.fragment_recipe_list_item_name);
        return name == null ? null : name.getText().toString();
    }

    /**
     * Returns View.VISIBLE while the recipes are locked and View.GONE once contact 1 holds 0, as
     * lockShowsUntilContactOneHasNumberZero expects.
     */
    private int lock(int position)
    {
        return mRecyclerView.getChildAt(position).findViewById(R.id.imageViewLock).getVisibility();
    }

    private static int resourceOf(ImageView view)
    {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Polls for up to 250 × 20 ms, about 5 s. ImageLoader decodes on its own threads and posts the
     * display back to the main looper. Each round therefore sleeps to let those threads work, then
     * runs queued main-thread tasks until done holds or the queue is empty. The test fails if done
     * is still false at the end.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            // Checking done before each task stops as soon as the condition holds, leaving later
            // tasks queued.
            while (!done.getAsBoolean() && !shadowOf(Looper.getMainLooper()).isIdle())
            {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsRecipesThenFootersAndRefillShowsNewRecipes()
    {
        RecipeListAdapter adapter = show(1, recipe(1, "Fries"), recipe(2, "Wings"));

        assertEquals(3, mRecyclerView.getChildCount());
        assertEquals("Fries", name(0));
        assertEquals("Wings", name(1));
        // Position 2 is the footer.
        assertNull(name(2));

        // refill replaces both lists at once. The empty footer list and the null where show passes
        // a tap listener leave just the new recipe.
        adapter.refill(Collections.singletonList(recipe(3, "Churros")), Collections.emptyList(), null, 1);

        // The old three rows are gone, because every position is bound again from the new lists.
        assertEquals(1, mRecyclerView.getChildCount());
        assertEquals("Churros", name(0));
    }

    @Test
    public void positionsPastBothListsHaveNoViewType()
    {
        RecipeListAdapter adapter = show(1, recipe(1, "Fries"), recipe(2, "Wings"));

        // Position 3 lies past the recipes (0 and 1) and the one footer (2), so the adapter
        // answers -1.
        assertEquals(-1, adapter.getItemViewType(3));
        // -1 matches no view type the adapter creates, so asking for a holder of that type throws.
        assertThrows(RuntimeException.class, () -> adapter.onCreateViewHolder(mRecyclerView, -1));
    }

    @Test
    public void tapReportsTheRecipeCell()
    {
        show(1, recipe(1, "Fries"), recipe(2, "Wings"));
        View cell = mRecyclerView.getChildAt(1);

        cell.performClick();

        assertEquals(1, mClicks.size());
        // The listener receives the tapped cell itself, adapter position 1 and view type 1. The id
        // at index 2 is not checked.
        assertSame(cell, mClicks.get(0)[0]);
        assertEquals(1, mClicks.get(0)[1]);
        assertEquals(1, mClicks.get(0)[3]);
    }

    @Test
    public void tapOnAHolderWithNoPositionIsDropped()
    {
        // A holder created outside the RecyclerView is never bound, so its adapter position stays
        // NO_POSITION.
        RecipeListAdapter adapter = show(1, recipe(1, "Fries"));

        adapter.onCreateViewHolder(mRecyclerView, 1).itemView.performClick();

        // The adapter drops a tap at NO_POSITION instead of calling the listener.
        assertTrue(mClicks.isEmpty());
    }

    @Test
    public void lockShowsUntilContactOneHasNumberZero()
    {
        // Whatever their ids, both rows show the lock while contact 1 keeps the number 1 that
        // DatabaseHandler seeds.
        RecipeListAdapter adapter = show(1, recipe(3, "Fries"), recipe(57, "Wings"));
        assertEquals(View.VISIBLE, lock(0));
        assertEquals(View.VISIBLE, lock(1));

        // Writes through a fresh helper on the same contacts.db, outside the adapter.
        new DatabaseHandler(CookbookApplication.getContext()).getWritableDatabase()
            .execSQL("UPDATE contacts SET phone_number = 0 WHERE id = 1");
        // The new number only shows once the rows are bound again.
        adapter.notifyDataSetChanged();

        assertEquals(View.GONE, lock(0));
        assertEquals(View.GONE, lock(1));
    }

    @Test
    public void imageShowsTheLoadedBitmapOrThePlaceholder() throws InterruptedException
    {
        show(1, recipe(1, "Fries"),
            new RecipeModel(2, "Wings", "drawable://" + R.drawable.placeholder_photo),
            new RecipeModel(3, "Churros", "file:///no/such/image.png"));
        ImageView empty = mRecyclerView.getChildAt(0).findViewById(R.id.fragment_recipe_list_item_image);
        ImageView loaded = mRecyclerView.getChildAt(1).findViewById(R.id.fragment_recipe_list_item_image);
        ImageView failed = mRecyclerView.getChildAt(2).findViewById(R.id.fragment_recipe_list_item_image);

        // Empty text sets the placeholder during binding, before any loading runs.
        assertEquals(R.drawable.placeholder_photo, resourceOf(empty));
        // Waits until the loaded image has its fade animation and the failed load has fallen back
        // to the placeholder.
        runUntil(() -> loaded.getAnimation() != null && resourceOf(failed) == R.drawable.placeholder_photo);
        // The loaded cell shows a decoded bitmap rather than the placeholder resource.
        assertTrue(loaded.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void firstRowGetsTheActionBarMarginAndNewPositionsScaleIn()
    {
        // With span count 2, three recipes and a footer, positions 0 and 1 form the first grid
        // row, and 2 and 3 the second.
        RecipeListAdapter adapter = show(2, recipe(1, "Fries"), recipe(2, "Wings"), recipe(3, "Churros"));
        // The first child's top margin is taken as the action-bar height.
        int actionBar = ((ViewGroup.MarginLayoutParams) mRecyclerView.getChildAt(0).getLayoutParams()).topMargin;

        assertTrue(actionBar > 0);
        assertEquals(actionBar, ((ViewGroup.MarginLayoutParams) mRecyclerView.getChildAt(1).getLayoutParams()).topMargin);
        // Position 2 starts the second row, so it has no top margin.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) mRecyclerView.getChildAt(2).getLayoutParams()).topMargin);
        // Position 3, the footer, is bound at scale 0. One second of main-looper time brings it to
        // 1.
        assertEquals(0f, mRecyclerView.getChildAt(3).getScaleX(), 0f);
        // Advances the paused main looper's clock by one second, so the scale animation finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, mRecyclerView.getChildAt(3).getScaleX(), 0f);

        // With animation off, the newly added position 4, the footer after four recipes, is bound
        // at full scale at once.
        adapter.setAnimationEnabled(false);
        adapter.refill(Arrays.asList(recipe(1, "Fries"), recipe(2, "Wings"), recipe(3, "Churros"), recipe(4, "Tofu")),
            Collections.singletonList(new Object()), null, 2);

        assertEquals(1f, mRecyclerView.getChildAt(4).getScaleX(), 0f);
    }
}
