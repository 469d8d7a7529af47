/*
 * Pages through the photos of a Retrofit response like ImageAlbumAdapter, but loads each photo
 * with Glide without any progress dialog and inserts each page at child index 0 of the container.
 * Returning null from saveState and ignoring restoreState means the adapter keeps nothing across
 * the pager's state save and restore.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.ProportionalImageView;

import retrofit2.Response;

public class ImagePagerAdapter extends PagerAdapter {


  private final Context context;
  private Response<PhotosMain> received;
  LayoutInflater layoutInflater;

  public ImagePagerAdapter(Context context, Response<PhotosMain> image)
  {
    this.context=context;
    this.received=image;
    layoutInflater=LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return received.body().getPhotos().size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The page view is its own key, so equality with the object from instantiateItem identifies
    // it.
    return view.equals(object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);

  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    View view=layoutInflater.inflate(R.layout.image_item,container,false);
    ProportionalImageView imageView=(ProportionalImageView)view.findViewById(R.id.image);
    Glide.with(context)
    .load(received.body().getPhotos().get(position).getPhoto())
    .into(imageView);
    container.addView(view, 0);
    return view  ;
  }
  @Override
  public Parcelable saveState() {
    // Null tells the pager there is no adapter state to save.
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {

  }

}
