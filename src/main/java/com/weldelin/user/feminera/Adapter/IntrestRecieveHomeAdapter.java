/*
 * Shows a scrollable list of received interests, drawing each non-null entry as a profile card and
 * each null entry as a bottom progress spinner. The constructor adds a scroll listener to the
 * given RecyclerView, but only when it uses a LinearLayoutManager. That listener calls the
 * registered OnLoadMoreListener once the last visible row comes within five of the end, then
 * blocks further calls until the caller invokes setLoaded. Tapping a card packs that entry's
 * fields into a Bundle and puts a PartnerprofileFragment into fl_container through the supplied
 * FragmentManager. The list is held by reference, so the caller's changes appear after a
 * RecyclerView notify call.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_sub;
import com.weldelin.user.feminera.R;

import java.util.List;

public class IntrestRecieveHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * These are the two values getItemViewType returns; onCreateViewHolder tests only for
     * VIEW_ITEM, so any other value gets the progress layout.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    private final List<Interest_sent_received_sub> received;
    private final FragmentManager manager;
    //loading
    private OnLoadMoreListener mOnLoadMoreListener;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Overwritten on every scroll event; they hold only the latest snapshot that the threshold
     * check reads.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load is triggered and cleared only by setLoaded, so one approach to the end of
     * the list produces one onLoadMore call, not one per scroll event.
     */
    private boolean isLoading;
    /**
     * The list is stored by reference, not copied. With any other layout manager no scroll
     * listener is added and onLoadMore never fires.
     */
    public IntrestRecieveHomeAdapter(Context context, RecyclerView view, final FragmentManager fragmentManager, List<Interest_sent_received_sub> invited) {
        this.context=context;
        this.manager=fragmentManager;
        this.received = invited;
        //loading
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and last visible position 15, 20 <= 15 + 5 triggers a
                    // load; at position 14, 20 <= 19 does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener is registered, so a listener added
                        // later stays silent until setLoaded is called.
                        isLoading = true;
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("view type...."+viewType);
        RecyclerView.ViewHolder vh;

        // If context is null, even a VIEW_ITEM row gets the progress layout; onBindViewHolder then
        // takes its progress branch, because the holder is not an ItemViewHolder.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_interest_receive_home, parent, false);
            vh = new IntrestRecieveHomeAdapter.ItemViewHolder(view);

        } else {
            System.out.println("progressbar.....");
            // Inflates from the parent's context, so the spinner still works when the adapter's
            // context is null.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);

            vh = new IntrestRecieveHomeAdapter.ProgressViewHolder(v);
        }
        return vh;

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder class, not the entry; a null entry always maps to a
        // ProgressViewHolder through getItemViewType, so get(position) is non-null here.
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.name.setText(received.get(position).getName());
            itemViewHolder.userid.setText(received.get(position).getMatrimonyId());

            Glide.with(context)
                    .load(received.get(position).getPhoto())
                    .into(itemViewHolder.image);
            // Each optional field is shown only when non-null and non-empty, otherwise set to GONE
            // so it takes no space. Both branches set visibility because recycled rows keep the
            // previous entry's state. Age, education, country and city get a trailing comma as a
            // separator; height and religion do not.
            if(received.get(position).getAge()!=null && !received.get(position).getAge().isEmpty()){
                itemViewHolder.tvAge.setVisibility(View.VISIBLE);
                itemViewHolder.tvAge.setText(received.get(position).getAge() + ",");
            }else{
                itemViewHolder.tvAge.setVisibility(View.GONE);
            }


            if(received.get(position).getHeight()!=null && !received.get(position).getHeight().isEmpty()){
                itemViewHolder.tvHeight.setVisibility(View.VISIBLE);
                itemViewHolder.tvHeight.setText(received.get(position).getHeight());
            }else{
                itemViewHolder.tvHeight.setVisibility(View.GONE);
            }

            if(received.get(position).getEducation()!=null && !received.get(position).getEducation().isEmpty()){
                itemViewHolder.tvEducation.setVisibility(View.VISIBLE);
                itemViewHolder.tvEducation.setText(received.get(position).getEducation() + ",");
            }else{
                itemViewHolder.tvEducation.setVisibility(View.GONE);
            }

            if(received.get(position).getReligion()!=null && !received.get(position).getReligion().isEmpty()){
                itemViewHolder.tvCast.setVisibility(View.VISIBLE);
                itemViewHolder.tvCast.setText(received.get(position).getReligion());
            }else{
                itemViewHolder.tvCast.setVisibility(View.GONE);
            }

            if(received.get(position).getCountry()!=null && !received.get(position).getCountry().isEmpty()){
                itemViewHolder.tvLocation.setVisibility(View.VISIBLE);
                itemViewHolder.tvLocation.setText(received.get(position).getCountry() + ",");
            }else{
                itemViewHolder.tvLocation.setVisibility(View.GONE);
            }

            if(received.get(position).getCity()!=null && !received.get(position).getCity().isEmpty()){
                itemViewHolder.tvArea.setVisibility(View.VISIBLE);
                itemViewHolder.tvArea.setText(received.get(position).getCity() + ",");
            }else{
                itemViewHolder.tvArea.setVisibility(View.GONE);
            }


            itemViewHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context!=null) {
                        // Keys read by PartnerprofileFragment; "location" carries the city, not
                        // the country, and "photostatus" comes from getPhotoprotectstatus.
                        Bundle arg=new Bundle();
                        arg.putString("matrimonyId", received.get(position).getMatrimonyId());
                        arg.putString("photo", received.get(position).getPhoto());
                        arg.putString("actualphoto", received.get(position).getActualphoto());
                        arg.putString("name", received.get(position).getName());
                        arg.putString("age",received.get(position).getAge());
                        arg.putString("height",received.get(position).getHeight());
                        arg.putString("location", received.get(position).getCity());
                        arg.putBoolean("photostatus", received.get(position).getPhotoprotectstatus());

                        PartnerprofileFragment partnerprofileFragment=new PartnerprofileFragment();
                        partnerprofileFragment.setArguments(arg);
                        // replace plus addToBackStack lets Back return to this list; the
                        // back-stack entry name is the empty string.
                        manager.beginTransaction().replace(R.id.fl_container, partnerprofileFragment).addToBackStack("").commit();
                    }

                }
            });
        }else{
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // The count includes null placeholder entries, each drawn as a spinner row.
        return received.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; every other entry is a profile card.
        return received.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Looks up the card's views once per inflated row so binding only sets their content.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private final ImageView image;
        private final TextView name, userid,tvAge,tvHeight,tvEducation,tvCast,tvLocation,tvArea;
        private final RelativeLayout rlContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            userid = (TextView) itemView.findViewById(R.id.userid);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            tvHeight = (TextView) itemView.findViewById(R.id.tvHeight);
            tvEducation = (TextView) itemView.findViewById(R.id.tvEducation);
            tvCast = (TextView) itemView.findViewById(R.id.tvCast);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvArea = (TextView) itemView.findViewById(R.id.tvArea);
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.rlContainer);

        }
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }
    /**
     * The caller must call this after each page finishes loading; otherwise the scroll listener
     * never requests another page.
     */
    public void setLoaded() {
        isLoading = false;
    }
    /**
     * Static and public because it touches no adapter state.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }
}
