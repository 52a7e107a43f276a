/*
 * Feeds a RecyclerView grid with two back-to-back sections: the recipe list first, then the footer
 * list. View type, position mapping and item count all come from the sizes of those two lists.
 * Recipe cells use RecipeViewHolder, which gets the one image loader, display options and loading
 * listener built in the constructor, and passes clicks to the supplied listener. Each bind also
 * sets the top margin for the first grid row and plays a scale-in animation the first time a
 * higher position is reached. refill swaps the lists and listener and redraws everything.
 */
package com.galviria.airfry.adapter;

import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galviria.airfry.CookbookApplication;
import com.galviria.airfry.R;
import com.galviria.airfry.activity.Contact;
import com.galviria.airfry.activity.DatabaseHandler;
import com.galviria.airfry.database.model.RecipeModel;
import com.galviria.airfry.listener.AnimateImageLoadingListener;

import java.util.List;

public class RecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * getItemViewType returns one of these two values, or -1 for a position past both lists, which
     * onCreateViewHolder turns into an exception.
     */
    private static final int VIEW_TYPE_RECIPE = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private List<RecipeModel> mRecipeList;
    private List<Object> mFooterList;
    private RecipeViewHolder.OnItemClickListener mListener;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoadingListener mImageLoadingListener;
    /**
     * Number of grid columns; positions below this value form the first row and get the action bar
     * top margin.
     */
    private int mGridSpanCount;
    private boolean mAnimationEnabled = true;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate, and scrolling back
     * over lower positions does not replay the animation.
     */
    private int mAnimationPosition = -1;

    // Image loader
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * setupImageLoader must run before any holder is created, because each RecipeViewHolder keeps
     * the options and listener it is given at creation.
     */
    public RecipeListAdapter(List<RecipeModel> recipeList, List<Object> footerList, RecipeViewHolder.OnItemClickListener listener, int gridSpanCount)
    {
        mRecipeList = recipeList;
        mFooterList = footerList;
        mListener = listener;
        mGridSpanCount = gridSpanCount;

        setupImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Create the view holder for the given view type
        if (viewType == VIEW_TYPE_RECIPE)
        {
            View layout = inflater.inflate(R.layout.fragment_recipe_list_item, parent, false);
            return new RecipeViewHolder(layout, mListener, mImageLoader, mDisplayImageOptions, mImageLoadingListener);
        }
        else if (viewType == VIEW_TYPE_FOOTER)
        {
            View layout = inflater.inflate(R.layout.fragment_recipe_list_footer, parent, false);
            return new FooterViewHolder(layout);
        }

        // Reached when getItemViewType returned -1, that is, for a position at or beyond recipes
        // plus footers.
        throw new RuntimeException("There is no view type that matches the type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Populating viewholders with data
        if (holder instanceof RecipeViewHolder)
        {
            // Recipe index equals the recycler position because recipes occupy the top of the
            // adapter.
            RecipeModel recipe = mRecipeList.get(getRecipePosition(position));

            if (recipe != null)
            {
                ((RecipeViewHolder) holder).bindData(recipe);
            }
        }
        else if (holder instanceof FooterViewHolder)
        {
            Object footerItem = mFooterList.get(getFooterPosition(position));

            if (footerItem != null)
            {
                ((FooterViewHolder) holder).bindData(footerItem);
            }
        }

        // Margins and animation are applied even when the list entry is null and binding was
        // skipped.
        setItemMargins(holder.itemView, position);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount()
    {
        // Sum up number of items from each sub list
        int itemCount = 0;

        if (mRecipeList != null)
        {
            itemCount += mRecipeList.size();
        }

        if (mFooterList != null)
        {
            itemCount += mFooterList.size();
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Unlike getItemCount, this method needs both lists to be non-null, since it calls size on
        // each directly.
        Log.i("position11", String.valueOf(position));
        int numRecipeViews = mRecipeList.size();
        int numFooterViews = mFooterList.size();

        // With 6 recipes and 1 footer, positions 0 to 5 are recipes, 6 is the footer, and 7 or
        // more yields -1.
        if (position < numRecipeViews)
        {
            return VIEW_TYPE_RECIPE;
        }
        else if (position < numRecipeViews + numFooterViews)
        {
            return VIEW_TYPE_FOOTER;
        }

        return -1;
    }

    public int getRecipeCount()
    {
        return (mRecipeList != null ? mRecipeList.size() : 0);
    }

    public int getFooterCount()
    {
        return (mFooterList != null ? mFooterList.size() : 0);
    }

    public int getRecipePosition(int recyclerPosition)
    {
        // Calculating results view position:
        // They are the same as the recycler position, because the result views are placed at the top of the recycler adapter
        return recyclerPosition;
    }

    /**
     * With 6 recipes, recycler position 7 gives footer index 1.
     */
    public int getFooterPosition(int recyclerPosition)
    {
        // Calculating footer item index:
        // Remove all result views from recycler position, the remaining number is the index of that item in the mFooterList of the adapter
        return recyclerPosition - getRecipeCount();
    }

    public int getRecyclerPositionByRecipe(int recipePosition)
    {
        // The result are places at the top of the recycler, so they are considered with the same position
        return recipePosition;
    }

    public int getRecyclerPositionByFooter(int footerPosition)
    {
        // Footer views are placed below the results, so just add the amount of result views to consider it
        return footerPosition + getRecipeCount();
    }

    /**
     * mAnimationPosition is not reset, so after a refill only positions beyond the previous
     * maximum animate. Holders that already exist keep the listener they were built with; only
     * newly created holders receive the new one.
     */
    public void refill(List<RecipeModel> recipeList, List<Object> footerList, RecipeViewHolder.OnItemClickListener listener, int gridSpanCount)
    {
        mRecipeList = recipeList;
        mFooterList = footerList;
        mListener = listener;
        mGridSpanCount = gridSpanCount;
        notifyDataSetChanged();
    }

    /**
     * Turning animation off stops new animations from starting; animations already running finish.
     */
    public void setAnimationEnabled(boolean enabled)
    {
        mAnimationEnabled = enabled;
    }

    public void stop()
    {

    }

    // Setup the image loader
    private void setupImageLoader()
    {
        // Setup the display options (including caching) for image loader
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent)
            .showImageForEmptyUri(R.drawable.placeholder_photo).showImageOnFail(R.drawable.placeholder_photo)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new SimpleBitmapDisplayer()).build();

        // Initialize the image loading listener (for animation of loaded images)
        mImageLoadingListener = new AnimateImageLoadingListener();
    }

    private void setAnimation(View view, int position)
    {
        // Set animation if enabled
        if (mAnimationEnabled && position > mAnimationPosition)
        {
            // The view starts at zero scale and grows to full size over 300 ms, slowing toward the
            // end.
            view.setScaleX(0);
            view.setScaleY(0);

            view.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(new DecelerateInterpolator());
            mAnimationPosition = position;
        }
    }

    private void setItemMargins(View view, int position)
    {
        // Use extra top margin (action bar size) for the first items of the recycler view
        // This will prevent items of the first row from being displayed under the action bar
        int size = 0;

        if (position < mGridSpanCount)
        {
            // Resolves the action bar height from the application context's theme; recycle hands
            // the TypedArray back once the dimension is read.
            TypedArray styledAttributes = CookbookApplication.getContext().obtainStyledAttributes(null, new int[]{android.R.attr.actionBarSize}, 0, 0);
            size = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Non-first-row items are set to 0 explicitly, because a recycled view may still carry the
        // margin from an earlier first-row bind.
        params.setMargins(0, size, 0, 0);
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public FooterViewHolder(View layout)
        {
            super(layout);
        }

        /**
         * Footer items carry no bound content; the footer layout is shown as inflated.
         */
        public void bindData(Object object)
        {

        }
    }

    public static final class RecipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView mNameTextView;
        private ImageView mImageView;
        public ImageView imageViewLock;
        private ImageLoader mImageLoader;
        private DisplayImageOptions mDisplayImageOptions;
        private ImageLoadingListener mImageLoadingListener;
        private OnItemClickListener mListener;

        public RecipeViewHolder(View layout, OnItemClickListener listener, ImageLoader imageLoader, DisplayImageOptions displayImageOptions, ImageLoadingListener imageLoadingListener)
        {
            super(layout);

            mListener = listener;
            mImageLoader = imageLoader;
            mDisplayImageOptions = displayImageOptions;
            mImageLoadingListener = imageLoadingListener;

            // Attach the on click listener to the layout
            layout.setOnClickListener(this);

            // Retrieve layout's children views
            mNameTextView = layout.findViewById(R.id.fragment_recipe_list_item_name);
            mImageView = layout.findViewById(R.id.fragment_recipe_list_item_image);
            imageViewLock = layout.findViewById(R.id.imageViewLock);

        }

        @Override
        public void onClick(View v)
        {
            // NO_POSITION occurs while the holder's item is being removed or an adapter update is
            // pending, so the click is dropped.
            int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION)
            {
                // The view type is passed along so the listener can tell which section the tapped
                // row belongs to.
                mListener.onItemClick(v, position, getItemId(), getItemViewType());
            }
        }

        public void bindData(RecipeModel recipe)
        {
            // A new DatabaseHandler is opened on every bind, and the contact with id 1 decides the
            // lock icon.
            DatabaseHandler db = new DatabaseHandler(CookbookApplication.getContext());
            Contact contact = db.getContact(1);
            int recipeId = (int) recipe.getId();
            Log.i("getitemid11",String.valueOf(recipeId));

            // The lock icon is hidden for every recipe when the stored contact's number is 0
            if (contact.getPhoneNumber() == 0)
            {
                // Integer division groups ids by tens: id 57 gives 5 and id 563 gives 56. Every
                // case, the default included, hides the lock. When the number is nonzero,
                // visibility is left unchanged, so a recycled row keeps whatever an earlier bind
                // set.
                switch(recipeId/10)
                      {
                case 5:
                    Log.i("getitemiddeveloper1",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 6:
                    Log.i("getitemiddeveloper2",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 7:
                    Log.i("getitemiddeveloper3",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 8:
                    Log.i("getitemiddeveloper4",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                    case 55:
                    Log.i("getitemiddeveloper5",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 56:
                    Log.i("getitemiddeveloper6",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 57:
                    Log.i("getitemiddeveloper7",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 58:
                    Log.i("getitemiddeveloper8",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 65:
                    Log.i("getitemiddeveloper9",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 66:
                    Log.i("getitemiddeveloper9",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 67:
                    Log.i("getitemiddeveloper9",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                case 68:
                    Log.i("getitemiddeveloper9",String.valueOf(recipeId));
                    imageViewLock.setVisibility(View.GONE);
                    break;
                      default:
                    imageViewLock.setVisibility(View.GONE);
                    break;
            }
        }
            // Set layout's element content
            mNameTextView.setText(recipe.getName());

            // Display the image
            mImageLoader.displayImage(recipe.getImage(), mImageView, mDisplayImageOptions, mImageLoadingListener);
        }

        /**
         * Implemented by the caller; one instance is shared by every recipe holder created after
         * it is set.
         */
        public interface OnItemClickListener
        {
            void onItemClick(View layout, int position, long id, int viewType);
        }
    }
}
