/*
 * Backs a GridView with Photosub items. Each cell reuses the recycled view when one is given, and
 * otherwise inflates image_item. Glide then loads the item's getPhoto() value into the cell's
 * image view.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Pojo.Photosub;
import com.weldelin.user.feminera.R;

import java.util.List;

/**
 * GridView cells showing each photo image, loaded from its URL.
 */
public class ImageAdapterGridView extends ArrayAdapter<Photosub> {

    public ImageAdapterGridView(Context context, List<Photosub> list) {
        super(context, R.layout.image_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new cell for every row scrolled into view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.image_item, parent, false);
        // Glide clears any earlier request on a reused ImageView, so a recycled cell shows this
        // item rather than the old one.
        Glide.with(getContext()).load(getItem(position).getPhoto()).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
