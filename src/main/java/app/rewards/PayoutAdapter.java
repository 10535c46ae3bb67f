package app.rewards;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.cyveza.maxxgo.R;

import java.util.List;
import java.util.UUID;

/**
 * Adapter class bridging the data with the RecyclerView
 */
public final class PayoutAdapter extends RecyclerView.g_2 {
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
    public final RecyclerView.d0_2 d(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.itempaycard, parent, false);
        return new CardHolder(view);
    }

    /**
     * This method is responsible for assigning the values for each row in the RecyclerView
     */
    @Override
    public final void c(RecyclerView.d0_2 d0, int position) {
        CardHolder holder = (CardHolder) d0;
        // Load image into ImageView
        i_2 requestManager = com.bumptech.glide.b_2.e(context);
        // The item's coins value is what gets handed to the image request as its model.
        Integer imageRes = items.get(position).coins;
        h_2 request = new h_2<>(requestManager.a, requestManager, Drawable.class, requestManager.b);
        h_2 imageRequest = request.w(imageRes);
        Context requestContext = request.A;

        // Cache signature tied to the app version and the night-mode setting
        String packageName = requestContext.getPackageName();
        // The version key is cached per package name and built only on a miss.
        a2.f versionKey = (a2.f) v2.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info, a random UUID keeps the key from matching any real
            // versionCode.
            String version = packageInfo != null
                    ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            v2.d_2 newKey = new v2.d_2(version);
            // putIfAbsent keeps whichever key was stored first. A null return means newKey was
            // stored, so it is used.
            versionKey = (a2.f) v2.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK. Cached images therefore differ between night
        // and day mode as well as between app versions.
        int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
        v2.a_2 signature = new v2.a_2(nightMode, versionKey);
        imageRequest.a((s2.f) new s2.f().k(signature)).v(holder.imageView);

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
    public final int a() {
        return items.size();
    }

    /**
     * This class is responsible for holding the ImageView and TextViews in each row
     */
    public final class CardHolder extends RecyclerView.d0_2 {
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
