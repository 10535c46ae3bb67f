package app.rewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyveza.maxxgo.R;

import java.util.List;

/**
 * Adapter class bridging the data with the RecyclerView
 */
public final class LinkAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ValueHolder> items;

    public LinkAdapter(Context context, List<ValueHolder> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Creates the view holder for one row
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item1, parent, false);
        return new ImageTextHolder(view);
    }

    /**
     * This method is responsible for assigning the values
     * for each row in the RecyclerView
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageTextHolder holder = (ImageTextHolder) viewHolder;

        // Rows past index 1 keep this empty model for the image request.
        String imageUrl = "";

        // Image URL comes from the stored preferences for the first two rows
        if (position == 0) {
            SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            imageUrl = prefs.getString("lg", "https://cdn.example/title.jpg");
        } else if (position == 1) {
            SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            imageUrl = prefs.getString("lg2", "https://cdn.example/title.jpg");
        }

        // Load image into ImageView
        RequestManager requestManager = Glide.with(context);
        requestManager.asDrawable().load(imageUrl).into(holder.image);
        holder.title.setText(items.get(position).value);

        // This text replaces the item value set just above. For rows past index 1 it is empty, so
        // those titles end up blank.
        String titleText = "";
        if (position == 0) {
            titleText = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("at", "");
        } else if (position == 1) {
            titleText = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("at1", "");
        }
        holder.title.setText(titleText);

        // Set a click listener for the item view
        holder.itemView.setOnClickListener(new LinkClickListener(this, position));
    }

    /**
     * This method is responsible for providing
     * the amount of items existing in the list
     */
    @Override
    public final int getItemCount() {
        // The row count follows the list, but only rows 0 and 1 get content from preferences.
        return items.size();
    }

    /**
     * This class is responsible for
     * holding the image and text
     */
    public final class ImageTextHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ImageTextHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imaggg);
            title = v.findViewById(R.id.txtst);
        }
    }
}
