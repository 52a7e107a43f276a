/*
 * Turns a Cursor of search suggestions into list rows, inflating one suggestion layout per row and
 * showing the cursor's standard first suggestion text column as its title.
 */
package com.galviria.airfry.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.galviria.airfry.R;

public class SearchSuggestionAdapter extends CursorAdapter
{
    public SearchSuggestionAdapter(Context context, Cursor cursor)
    {
        // Flags of 0 register no auto-requery or content observer, so the rows change only when
        // refill supplies a new cursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.search_suggestion_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // Get the title view of the suggestion layout
        TextView titleTextView = view.findViewById(R.id.search_suggestion_item_title);

        // Fill the title view with the title contained in the cursor
        String title = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        titleTextView.setText(title);
    }

    public void refill(Context context, Cursor cursor)
    {
        // changeCursor closes the previous cursor; the context argument is not used.
        changeCursor(cursor);
    }
}
