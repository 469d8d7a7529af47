/*
 * Feeds a ViewPager one page per photo in a Retrofit response, reading the photo list from the
 * response body each time it is needed. Each page inflates image_item, opens a Loading progress
 * dialog and has Glide load that photo's URL into a ProportionalImageView. The dialog closes when
 * the load succeeds or fails. The inflated page view is also the key the pager hands back to
 * isViewFromObject and destroyItem.
 */
package com.weldelin.user.feminera.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.ProportionalImageView;

import retrofit2.Response;

public class ImageAlbumAdapter extends PagerAdapter
{

    private final Context context;
    private final Response<PhotosMain> received;
    LayoutInflater layoutInflater;

    public ImageAlbumAdapter(Context context,Response<PhotosMain> image)
    {

        System.out.println("working........");
        this.context=context;
        this.received=image;
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Needs a response whose body holds a photo list; an empty list gives zero pages.
        return received.body().getPhotos().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so a page matches only the very object
        // instantiateItem returned; the cast expects a LinearLayout root.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view=layoutInflater.inflate(R.layout.image_item,container,false);
        ProportionalImageView imageView=(ProportionalImageView)view.findViewById(R.id.image);

        // One dialog is shown per page built, including neighbours the pager builds off screen,
        // and each is closed only by its own page's load.
        final ProgressDialog dialog=new ProgressDialog(context);
        dialog.setMessage("Loading");
        dialog.show();

        Glide.with(context)
                .load(received.body().getPhotos().get(position).getPhoto())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        dialog.dismiss();
                        // Returning false lets Glide go on with its normal handling on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        dialog.dismiss();
                        return false;
                    }
                })
                .into(imageView);
        container.addView(view);
        return view;
    }
}
