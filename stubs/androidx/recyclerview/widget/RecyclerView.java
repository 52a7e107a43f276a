/*
 * Stand-in for AndroidX's RecyclerView, which no package registry here serves. It has only the
 * members the app calls: a vertical LinearLayout that holds one view holder per adapter position,
 * created for that position's view type, added as a child (with margin layout params) and bound.
 * notifyDataSetChanged binds every position again, reusing the holder already at a position when
 * its view type still matches. It neither scrolls nor recycles.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout
{
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private Adapter mAdapter;
    private List<ViewHolder> mHolders = new ArrayList<>();

    public RecyclerView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Binds every position at once with no LayoutManager or layout pass. AndroidX RecyclerView
     * shows nothing until a LayoutManager is set, and it accepts a null adapter, which throws
     * here.
     */
    public void setAdapter(Adapter adapter)
    {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        bindAll();
    }

    @SuppressWarnings("unchecked")
    private void bindAll()
    {
        List<ViewHolder> previous = mHolders;
        mHolders = new ArrayList<>();
        removeAllViews();
        for (int position = 0; position < mAdapter.getItemCount(); position++)
        {
            int viewType = mAdapter.getItemViewType(position);
            ViewHolder holder = position < previous.size() ? previous.get(position) : null;
            if (holder == null || holder.mItemViewType != viewType)
            {
                holder = mAdapter.onCreateViewHolder(this, viewType);
            }
            holder.mPosition = position;
            holder.mItemViewType = viewType;
            holder.mItemId = mAdapter.getItemId(position);
            mHolders.add(holder);
            addView(holder.itemView);
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder>
    {
        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position)
        {
            return 0;
        }

        public long getItemId(int position)
        {
            return NO_ID;
        }

        public final void notifyDataSetChanged()
        {
            if (mRecyclerView != null)
            {
                mRecyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder
    {
        public final View itemView;
        private int mPosition = NO_POSITION;
        private int mItemViewType = -1;
        private long mItemId = NO_ID;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
        }

        /**
         * A holder dropped by a rebind keeps its last position. AndroidX returns NO_POSITION for
         * holders no longer bound.
         */
        public final int getAdapterPosition()
        {
            return mPosition;
        }

        public final long getItemId()
        {
            return mItemId;
        }

        public final int getItemViewType()
        {
            return mItemViewType;
        }
    }
}
