/*
 * Shows a scrollable list of sent interests: each non-null entry is a card with date, name, id,
 * photo and a status title, and each null entry is a progress spinner. The constructor adds a
 * scroll listener, only for a LinearLayoutManager, that calls the OnLoadMoreListener when the last
 * visible row is within five of the end. Further calls are blocked until setLoaded is called. The
 * cards have no click handling.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_sub;
import com.weldelin.user.feminera.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IntrestSentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    /**
     * Held by reference; the caller adds pages and null placeholders to this same list, then
     * notifies the adapter.
     */
    private final List<Interest_sent_received_sub> sent;
    private final FragmentManager manager;
    //loading
    private OnLoadMoreListener mOnLoadMoreListener;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is triggered until the caller calls setLoaded.
     */
    private boolean isLoading;

    /**
     * With a layout manager other than LinearLayoutManager no scroll listener is added, so
     * onLoadMore is never called.
     */
    public IntrestSentAdapter(Context context, RecyclerView view, final FragmentManager fragmentManager, List<Interest_sent_received_sub> invited) {
        this.context=context;
        this.manager=fragmentManager;
        this.sent = invited;
        //loading
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 30 items, reaching last visible position 25 gives 30 <= 30 and
                    // triggers a load; position 24 gives 30 <= 29 and does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later waits
                        // for setLoaded.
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

        // A null context sends even item rows to the progress layout, which inflates from the
        // parent's context instead.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_interest_send, parent, false);
            vh = new IntrestSentAdapter.ItemViewHolder(view);

        } else {
            System.out.println("progressbar.....");
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);

            vh = new IntrestSentAdapter.ProgressViewHolder(v);
        }
        return vh;

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.date.setText(sent.get(position).getDate());
            itemViewHolder.name.setText(sent.get(position).getName());
            itemViewHolder.userid.setText(sent.get(position).getMatrimonyId());
            String status = sent.get(position).getInterestStatus();
            // Status "1" shows accepted and "2" shows rejected; any other value, including null,
            // shows "Interest sent". Calling equals on the literal avoids a NullPointerException
            // for a null status.
            itemViewHolder.tvinteresesttitle.setText("1".equals(status) ? "Interest Accepted" : "2".equals(status) ? "Interest Rejected" : "Interest sent");

            Glide.with(context)
                    .load(sent.get(position).getPhoto())
                    .into(itemViewHolder.image);

        }else{
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return sent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the spinner row, so onBindViewHolder only reads non-null entries in
        // its item branch.
        return sent.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private final CircleImageView image;
        private final TextView name, userid,date,tvinteresesttitle;
        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            userid = (TextView) itemView.findViewById(R.id.userid);
            date = (TextView) itemView.findViewById(R.id.date);
            tvinteresesttitle = (TextView) itemView.findViewById(R.id.tvinteresesttitle);


        }
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }
    /**
     * Re-enables the scroll listener's load trigger; it must be called after each page arrives.
     */
    public void setLoaded() {
        isLoading = false;
    }
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }
}
