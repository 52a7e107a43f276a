/*
 * Shows shop items as cards with a name and a drawable image, and opens the web activity with the
 * item's URL when a card is tapped. Items come from the list given to the constructor and are read
 * by position both when binding and when clicking.
 */
package com.galviria.airfry.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galviria.airfry.AndroidVersion;
import com.galviria.airfry.R;
import com.galviria.airfry.activity.AmazonWeb;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private ArrayList<AndroidVersion> items;
    private Context context;
    private   RecipeListAdapter.RecipeViewHolder.OnItemClickListener mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.fragment_recipe_list_item_name);
            imageView = view.findViewById(R.id.fragment_recipe_list_item_image);
        }
    }

    public ShopAdapter(Context context, ArrayList<AndroidVersion> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardnew, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShopAdapter.ViewHolder viewHolder, int position) {
        viewHolder.nameTextView.setText(items.get(position).getName());
        // The image resource is stored as a string and parsed into a drawable id; a non-numeric
        // value throws NumberFormatException here, outside the click handler's try.
        viewHolder.imageView.setImageResource(Integer.parseInt(items.get(position).getImageResource()));

        // Set an on click listener for the layout
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Open the item's url in the web activity
               try{
                Intent intent = new Intent(context, AmazonWeb.class);
                // Needed because the stored context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   // position is the index captured at bind time; if items shift without a rebind, the
                   // click uses whatever item now sits there. The receiving activity must read the
                   // URL under this same key.
                   intent.putExtra("STRING_I_NEED", items.get(position).getUrl());
                context.startActivity(intent);
            }
                 catch (Exception e) {

                // Any failure while building or starting the intent is only logged, so the tap has
                // no visible effect.
                Log.i("mess", e.getMessage());
            }


            }
        });
    }

    @Override
    public int getItemCount() {
        // Must match the list read in onBindViewHolder; a null list throws here.
        return items.size();
    }


}
