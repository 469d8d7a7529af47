package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Pojo.Horoscope;
import com.weldelin.user.feminera.R;

import java.util.List;

/**
 * GridView cells showing each horoscope image, loaded from its URL.
 */
public class HoroscopeAdapterGridView extends BaseAdapter {

    private final Context context;
    private final List<Horoscope> list;

    public HoroscopeAdapterGridView(Context context, List<Horoscope> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        Glide.with(context).load(list.get(position).getHoroscope()).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
