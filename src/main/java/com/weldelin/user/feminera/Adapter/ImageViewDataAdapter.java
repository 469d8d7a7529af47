/*
 * Shows picked image Uris as 150 by 150 thumbnails in a RecyclerView, each with a delete icon. The
 * Uri list and the path list are parallel by index and are the caller's own lists, held by
 * reference. A delete removes the same index from both, and getURLS returns the paths that remain.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

public class ImageViewDataAdapter extends RecyclerView.Adapter<ImageViewDataAdapter.ItemRowHolder> {

  private ArrayList<Uri> dataList;
  private Context mContext;
  private final ArrayList<String> imagepathList;

  public class ItemRowHolder extends RecyclerView.ViewHolder {

    protected ImageView ivImage;
    private final ImageView _ivDelete;

    public ItemRowHolder(View view) {
      super(view);

      this.ivImage =(ImageView) view.findViewById(R.id.ivImage);
      this._ivDelete =(ImageView) view.findViewById(R.id.ivDelete);


    }

  }

  public ImageViewDataAdapter(Context context, ArrayList<Uri> dataList, ArrayList<String> imagepathList) {
    this.dataList = dataList;
    this.mContext = context;
    this.imagepathList = imagepathList;
  }

  @Override
  public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item_row, null);
    return new ItemRowHolder(view);
  }

  @Override
  public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {

    // override fixes the decoded size at 150 by 150 pixels so each thumbnail stays small in
    // memory.
    Glide.with(mContext).load(dataList.get(position)).override(150,150).into(itemRowHolder.ivImage);
    itemRowHolder._ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // position is the one captured at bind time; notifyDataSetChanged rebinds every row so the
        // remaining delete listeners get their new indexes.
        dataList.remove(position);
        imagepathList.remove(position);
        notifyDataSetChanged();

      }
    });

  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  public ArrayList<String> getURLS() {
    return imagepathList;
  }


}
