/*
 * Lists sent messages in a RecyclerView and pages them the same way as the received list. Null
 * entries in the caller's list become spinner rows. A scroll listener, added only for a
 * LinearLayoutManager, calls OnLoadMoreListener and then waits for setLoaded. Each message card
 * shows the date, name, matrimonyId, photo and heading. Read more opens the full text in a dialog,
 * and tapping the card opens the profile of the person on that row. Unlike the received adapter,
 * binding attaches no handlers to the Yes or No views and sets no title line.
 */
package com.weldelin.user.feminera.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Pojo.Message_sent_received_sub;
import com.weldelin.user.feminera.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final FragmentManager manager;
    /**
     * The caller's list is kept by reference; changes to it appear only after the caller notifies
     * the adapter.
     */
    private final List<Message_sent_received_sub> sent;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called; while it is true,
     * scrolling never calls onLoadMore.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * A load is requested once the item count is no more than the last visible position plus this
     * value.
     */
    private int visibleThreshold = 5;
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;

    public MessageSendAdapter(Context context, RecyclerView recyclerView, FragmentManager manager, List<Message_sent_received_sub> sentList) {
        this.context = context;
        this.manager = manager;
        this.sent = sentList;
        // Only a LinearLayoutManager, or a subclass of it, gets the listener, because
        // findLastVisibleItemPosition below needs that type.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example with 12 rows: a last visible position of 7 gives 7 + 5 = 12 and
                    // starts a load; a position of 6 gives 11 and does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // This runs after onLoadMore returns, so setLoaded only takes effect if it
                        // is called later, for example once the data arrives.
                        isLoading = true;
                    }
                }

            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        System.out.println("view type...." + viewType);
        // A null context sends even message rows to the spinner layout.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_message_send, parent, false);
            vh = new ItemViewHolder(view);
        } else {

            System.out.println("progressbar.....");
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Spinner holders get only the indeterminate flag; message holders get text, an image and
        // click handlers.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).date.setText(sent.get(position).getDate());
            ((ItemViewHolder) holder).name.setText(sent.get(position).getName());
            ((ItemViewHolder) holder).userid.setText(sent.get(position).getMatrimonyId());
            // Glide loads the image asynchronously into the circular view.
            Glide.with(context).load(sent.get(position).getPhoto()).into(((ItemViewHolder) holder).image);
            ((ItemViewHolder) holder).message.setText(sent.get(position).getHeading());
            ((ItemViewHolder) holder).tvreadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The heading and description are looked up at tap time using the position
                    // captured when the row was bound.
                    messageDialog(sent.get(position).getHeading(), sent.get(position).getDescription());
                }
            });
            ((ItemViewHolder) holder).llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the arguments for the profile screen; photostatus carries the row's
                    // photo-protect flag as a boolean.
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", sent.get(position).getMatrimonyId());
                    bundle.putString("photo", sent.get(position).getPhoto());
                    bundle.putString("actualphoto", sent.get(position).getActualphoto());
                    bundle.putString("name", sent.get(position).getName());
                    bundle.putString("age", sent.get(position).getAge());
                    bundle.putString("height", sent.get(position).getHeight());
                    bundle.putString("location", sent.get(position).getCity());
                    bundle.putBoolean("photostatus", sent.get(position).getPhotoprotectstatus());
                    PartnerprofileFragment partnerprofileFragment = new PartnerprofileFragment();
                    partnerprofileFragment.setArguments(bundle);
                    // Puts the profile into fl_container and records the change on the back stack
                    // so Back returns here.
                    manager.beginTransaction().replace(R.id.fl_container, partnerprofileFragment).addToBackStack("").commit();
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Builds a non-cancelable alert that only the OK button can close.
     */
    private void messageDialog(String heading, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle(heading).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // Includes null placeholder rows in the count.
        return sent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null message gives an item row, and a null entry gives a spinner row.
        if (sent.get(position) != null) {
            return VIEW_ITEM;
        } else {
            return VIEW_PROG;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Allows paging again once the new rows are in the list.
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

    /**
     * Finds each child view of the sent-message card once, when the layout is inflated.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView image;
        private final TextView name;
        private final LinearLayout llMain;
        private final TextView userid;
        private final TextView date;
        private final TextView message;
        private final TextView tvreadmore;
        private final RelativeLayout rlMessage;
        private final TextView tvNo;
        private final TextView tvYes, tvmessagetitle;

        public ItemViewHolder(View view) {
            super(view);
            image = (CircleImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            userid = (TextView) view.findViewById(R.id.userid);
            date = (TextView) view.findViewById(R.id.date);
            message = (TextView) view.findViewById(R.id.message);
            tvreadmore = (TextView) view.findViewById(R.id.tvreadmore);
            rlMessage = (RelativeLayout) view.findViewById(R.id.rlMessage);
            tvNo = (TextView) view.findViewById(R.id.tvNo);
            tvYes = (TextView) view.findViewById(R.id.tvYes);
            tvmessagetitle = (TextView) view.findViewById(R.id.tvmessagetitle);
            llMain = (LinearLayout) view.findViewById(R.id.llMain);
        }

    }
}
