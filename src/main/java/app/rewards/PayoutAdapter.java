package app.rewards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.cyveza.maxxgo.R;

import java.util.List;

/**
 * Adapter class bridging the data with the RecyclerView
 */
public final class PayoutAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<RewardItem> items;
    public PayoutCallback listener;

    /**
     * This interface has no methods. ClaimClickListener casts it to PayoutResultHandler to reach
     * the activity.
     */
    public interface PayoutCallback {
    }

    public PayoutAdapter(Context context, List<RewardItem> items, PayoutCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Creates the view holder for one payout card row
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itempaycard, parent, false);
        return new CardHolder(view);
    }

    /**
     * This method is responsible for assigning the values for each row in the RecyclerView
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardHolder holder = (CardHolder) viewHolder;
        // Load image into ImageView
        RequestManager requestManager = Glide.with(context);
        Integer imageRes = items.get(position).imageRes;
        RequestBuilder<Drawable> imageRequest = requestManager.asDrawable().load(imageRes);

        // Cache signature tied to the app version and the night-mode setting
        Key signature = AndroidResourceSignature.obtain(context);
        imageRequest.apply(new RequestOptions().signature(signature)).into(holder.imageView);

        holder.coinsText.setText(items.get(position).title);
        holder.pointsText.setText(items.get(position).subtitle);
        holder.redeemButton.setText(items.get(position).buttonLabel);
        // Set a click listener for the reddems view
        holder.redeemButton.setOnClickListener(new ClaimClickListener(this, position));
    }

    /**
     * This method is responsible for providing the amount of items existing in the list
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * This class is responsible for holding the ImageView and TextViews in each row
     */
    public final class CardHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView coinsText;
        public TextView pointsText;
        public TextView redeemButton;

        public CardHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imges);
            coinsText = v.findViewById(R.id.coins);
            pointsText = v.findViewById(R.id.points);
            redeemButton = v.findViewById(R.id.reddems);
        }
    }
}
