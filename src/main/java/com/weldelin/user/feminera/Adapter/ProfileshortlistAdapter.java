/*
 * Shows shortlisted profiles in a RecyclerView, using the same scheme as the matches list:
 * non-null entries become profile cards, and null entries become a bottom progress row. A scroll
 * listener calls the OnLoadMoreListener when the last visible row comes within visibleThreshold
 * rows of the end, then blocks further calls until the owner calls setLoaded. Binding fills the
 * card's text fields and hides empty ones. The only click target is the whole card, which opens
 * PartnerprofileFragment in fl_container for any user type; this adapter makes no network calls.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Pojo.ProfilematchesSub;
import com.weldelin.user.feminera.R;

import java.util.List;

public class ProfileshortlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ProfilematchesSub> received;
    private final FragmentManager manager;
    private final Context context;
    /**
     * View-type codes returned by getItemViewType and passed back to onCreateViewHolder to choose
     * the layout.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    private final String userid;
    private final InterestDialog.interestvalues interestvalues;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Stays true after a load is triggered until setLoaded clears it, so one scroll gesture cannot
     * request several loads.
     */
    private boolean  isLoading;
    private int lastVisibleItem, totalItemCount;
    /**
     * How many rows from the end trigger a load.
     */
    private int visibleThreshold = 5;

    /**
     * Unlike the matches adapter, this one takes no user type, and nothing here is restricted by
     * one.
     */
    public ProfileshortlistAdapter(String useridd, Context context, RecyclerView recyclerView, FragmentManager manager, List<ProfilematchesSub> received) {
        this.context = context;
        this.manager = manager;
        this.received = received;
        this.userid = useridd;

        // Only a LinearLayoutManager already set on the RecyclerView gets the scroll listener;
        // otherwise onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 12 items with the last visible position at 7 gives 12 <= 12, so
                    // loading starts. At position 6, 12 <= 11 fails.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set whether or not a listener exists, so setLoaded is always needed to
                        // re-arm the trigger.
                        isLoading = true;
                    }
                }
            });
        }
        interestvalues = new InterestDialog.interestvalues() {
            @Override
            public void onInterest(String value) {

            }
        };

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        System.out.println("view type...."+viewType);
        // A null context makes every row a progress row, which binding then handles as one.
        if (viewType == VIEW_ITEM&&context!=null) {
            System.out.println("first layout");
            View v = LayoutInflater.from(context).inflate(R.layout.fragment_shortlist_row, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            System.out.println("progressbar.....");
            // Uses the parent's context, so the progress row can be inflated even when the stored
            // context is null.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branching on the holder's class keeps binding consistent with the holder that
        // onCreateViewHolder actually created.
        if (holder instanceof ItemViewHolder) {
            if (received.get(position).getPhoto() != null && received.get(position).getPhoto() != "") {
                // Glide fetches the photo asynchronously into the card's image view.
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            } else {
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            }
            ((ItemViewHolder) holder).tvMatrimonialId.setText(received.get(position).getMatrimonyId());
            ((ItemViewHolder) holder).tvName.setText(received.get(position).getName());
            // A field is shown only if non-null and non-empty. VISIBLE is reapplied because a
            // recycled card may still be hidden from its previous row.
            if (received.get(position).getAge() != null && !received.get(position).getAge().isEmpty()) {
                ((ItemViewHolder) holder).tvage.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvage.setText(received.get(position).getAge());
            } else {
                ((ItemViewHolder) holder).tvage.setVisibility(View.GONE);
            }
            if (received.get(position).getHeight() != null && !received.get(position).getHeight().isEmpty()) {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvheight.setText(received.get(position).getHeight());
            } else {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.GONE);
            }
            if (received.get(position).getEducation() != null && !received.get(position).getEducation().isEmpty()) {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tveducation.setText(received.get(position).getEducation());
            } else {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.GONE);
            }
            if (received.get(position).getOccupation() != null && !received.get(position).getOccupation().isEmpty()) {
                ((ItemViewHolder) holder).tvoccupation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvoccupation.setText(received.get(position).getOccupation());
            } else {
                ((ItemViewHolder) holder).tvoccupation.setVisibility(View.GONE);
            }
            if (received.get(position).getReligion() != null && !received.get(position).getReligion().isEmpty()) {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvreligion.setText(received.get(position).getReligion());
            } else {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.GONE);
            }
            if (received.get(position).getSubcast() != null && !received.get(position).getSubcast().isEmpty()) {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvsubcaste.setText(received.get(position).getSubcast());
            } else {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.GONE);
            }
            if (received.get(position).getCountry() != null && !received.get(position).getCountry().isEmpty()) {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcountry.setText(received.get(position).getCountry());
            } else {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.GONE);
            }
            if (received.get(position).getState() != null && !received.get(position).getState().isEmpty()) {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvstate.setText(received.get(position).getState());
            } else {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.GONE);
            }
            if (received.get(position).getCity() != null && !received.get(position).getCity().isEmpty()) {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcity.setText(received.get(position).getCity());
            } else {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).llcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The profile screen reads these keys from its arguments; "location" holds
                    // only the city.
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", received.get(position).getMatrimonyId());
                    bundle.putString("photo", received.get(position).getPhoto());
                    bundle.putString("actualphoto", received.get(position).getActualphoto());
                    bundle.putString("name", received.get(position).getName());
                    bundle.putString("age", received.get(position).getAge());
                    bundle.putString("height", received.get(position).getHeight());
                    bundle.putString("location", received.get(position).getCity());
                    // Tells the profile screen whether this profile's photo is protected.
                    bundle.putBoolean("photostatus", received.get(position).getPhotoprotectstatus());

                    PartnerprofileFragment fragmentb = new PartnerprofileFragment();

                    fragmentb.setArguments(bundle);
                    // Back-stack entry lets Back return from the profile to this list.
                    manager.beginTransaction().replace(R.id.fl_container, fragmentb).addToBackStack("").commit();
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholder entries are counted, so the progress row occupies its own position.
        return received.size();
    }

    @Override
    public int getItemViewType(int position) {
        {
            // A null entry stands for the loading row
            if(received.get(position)!=null){
                return VIEW_ITEM;
            }
            else {
                return VIEW_PROG;
            }
        }
    }

    /**
     * Callback invoked from the scroll listener when the list nears its end.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after each load completes to allow the next scroll-triggered load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the spinner from the bottom_progress layout shown for null entries.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }

    /**
     * Caches the card's views once per holder. Ids absent from fragment_shortlist_row leave null
     * fields, which matters only for fields that binding uses.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvMatrimonialId;
        private final TextView tvName;
        private final TextView tvage;
        private final TextView tvheight;
        private final TextView tveducation;
        private final TextView tvoccupation;
        private final TextView tvreligion;
        private final TextView tvsubcaste;
        private final TextView tvcountry;
        private final TextView tvstate;
        private final TextView tvcity;
        private final LinearLayout llInterest;
        private final LinearLayout llmessage;
        private final LinearLayout llshortlist;
        private final LinearLayout llcontainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.llshortlist=(LinearLayout) itemView.findViewById(R.id.llshortlist);
            this.ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            this.tvMatrimonialId = (TextView) itemView.findViewById(R.id.tvMatrimonialId);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvage=(TextView)itemView.findViewById(R.id.tvage);
            this.tvheight=(TextView)itemView.findViewById(R.id.tvheight);
            this.tveducation=(TextView)itemView.findViewById(R.id.tveducation);
            this.tvoccupation=(TextView)itemView.findViewById(R.id.tvoccupation);
            this.tvreligion=(TextView)itemView.findViewById(R.id.tvreligion);
            this.tvsubcaste=(TextView)itemView.findViewById(R.id.tvsubcaste);
            this.tvcountry=(TextView)itemView.findViewById(R.id.tvcountry);
            this.tvstate=(TextView)itemView.findViewById(R.id.tvstate);
            this.tvcity=(TextView)itemView.findViewById(R.id.tvcity);
            this.llInterest = (LinearLayout) itemView.findViewById(R.id.llInterest);
            this.llmessage = (LinearLayout) itemView.findViewById(R.id.llmessage);
            this.llcontainer=(LinearLayout)itemView.findViewById(R.id.llcontainer);
        }
    }
}
