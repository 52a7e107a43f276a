/*
 * Stand-in for AndroidX's CursorAdapter, which no package registry here serves. It hands all the
 * work on to the framework's android.widget.CursorAdapter.
 */
package androidx.cursoradapter.widget;

import android.content.Context;
import android.database.Cursor;

/**
 * AndroidX's real CursorAdapter extends BaseAdapter instead.
 */
public abstract class CursorAdapter extends android.widget.CursorAdapter
{
    public CursorAdapter(Context context, Cursor cursor, int flags)
    {
        super(context, cursor, flags);
    }
}
