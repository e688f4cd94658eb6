/*
 * Feeds a looping image carousel in a RecyclerView: getItemCount reports Integer.MAX_VALUE when a
 * list has more than one image, and onBindViewHolder wraps each position back into the list with a
 * modulo. There are two sources: remote image paths set later through setUrlListFromServer, and
 * drawable ids passed to the constructor. Whenever the remote list is non-null and non-empty, it
 * wins in both methods. Clicks report the wrapped list index, not the adapter position, to the
 * optional BannerLayout listener. The setter sends no notify call, so the caller must refresh the
 * adapter after changing the list.
 */
package com.nordaro.wpad.main.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.banner.BannerLayout;
import com.nordaro.wpad.R;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.CarBannerHolder> {

    /**
     * Drawable resource ids, used only when urlListFromServer is null or empty.
     */
    private List<Integer> urlList;
    private List<String> urlListFromServer;
    /**
     * Layout inflated for each item; it must contain views with the ids image and cardView.
     */
    private int imageLayoutId;
    private Context context;

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public HomeBannerAdapter(Context context, List<Integer> urlList, int layoutId) {
        this.context = context;
        this.urlList = urlList;
        this.imageLayoutId = layoutId;
    }

    public void setUrlListFromServer(List<String> urlListFromServer) {
        this.urlListFromServer = urlListFromServer;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public CarBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarBannerHolder(LayoutInflater.from(parent.getContext()).inflate(imageLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CarBannerHolder holder, int position) {
        //设置图片的
        if (urlListFromServer != null && !urlListFromServer.isEmpty()) {
            // Wraps the huge position into range; with 3 paths, position 7 gives index 1 and
            // position 9 gives index 0.
            final int index = position % urlListFromServer.size();
            final String imagePath = urlListFromServer.get(index);
            final ImageView imageView = holder.imageView;

            final CardView cardView = holder.cardView;
            ViewGroup.LayoutParams cardViewLayoutParams = cardView.getLayoutParams();
            // Makes the card square, with both sides set to the screen width in pixels minus
            // dp2px(40).
            cardViewLayoutParams.height = cardViewLayoutParams.width = ScreenUtils.getScreenWidthPx(context) - ScreenUtils.dp2px(context, 40.0F);
            cardView.setLayoutParams(cardViewLayoutParams);

            Glide.with(context)
                    .load(imagePath)
                    .into(imageView);
            // index is captured as final, so the listener reports this item's list index even
            // though holders are reused; the listener field is read at click time, so one set
            // later still applies.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
        } else if (urlList != null && !urlList.isEmpty()) {
            final int index = position % urlList.size();//取模  最后会等于0, 是第一张图片
            final Integer imagePath = urlList.get(index);
            final ImageView imageView = holder.imageView;

            final CardView cardView = holder.cardView;
            ViewGroup.LayoutParams cardViewLayoutParams = cardView.getLayoutParams();
            cardViewLayoutParams.height = cardViewLayoutParams.width = ScreenUtils.getScreenWidthPx(context) - ScreenUtils.dp2px(context, 40.0F);
            cardView.setLayoutParams(cardViewLayoutParams);

            Glide.with(context)
                    .load(imagePath)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.d("HomeBannerAdapter", "getItemCount");
        if (urlList != null) {
            Log.d("HomeBannerAdapter", "urlList.size == " + urlList.size());
        }
        if (urlListFromServer != null) {
            Log.d("HomeBannerAdapter", "urlListFromServer.size == " + urlListFromServer.size());
        }
        if (urlList == null && urlListFromServer == null) {
            return 0;
        }
        // A single remote image gives a count of 1, so the banner does not loop.
        if (urlListFromServer != null && urlListFromServer.size() == 1) {
            return 1;
        }
        // Remote lists take priority; an empty remote list falls through to the local list checks
        // below.
        if (urlListFromServer != null && urlListFromServer.size() > 1) {
            return Integer.MAX_VALUE;
        }
        if (urlList != null && urlList.size() == 1) {
            return 1;
        }
        if (urlList == null || urlList.isEmpty()) {
            return 0;
        }
        // Reached only with a local list of two or more entries.
        return Integer.MAX_VALUE;
    }

    class CarBannerHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView cardView;

        CarBannerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
