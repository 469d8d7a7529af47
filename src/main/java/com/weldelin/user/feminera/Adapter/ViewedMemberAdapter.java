/*
 * Shows a pageable list of members in a RecyclerView: one card for each non-null MemberDetails
 * entry and a spinning progress row for each null entry. The constructor adds a scroll listener
 * that asks the OnLoadMoreListener for more data when the user nears the end. After asking, it
 * makes no further requests until setLoaded is called. getItemViewType decides for each position
 * whether onCreateViewHolder inflates a member card or the progress row, and onBindViewHolder
 * fills the card and hides empty fields. Tapping a card opens PartnerprofileFragment with the
 * member's details through the FragmentManager passed in.
 */
package com.weldelin.user.feminera.Adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Pojo.MemberDetails;
import com.weldelin.user.feminera.R;

import java.util.List;

public class ViewedMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a member card; getItemViewType returns it for non-null list entries and
     * VIEW_PROG for null ones.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    private FragmentActivity context;
    /**
     * The caller's own list object is kept, so changes the caller makes to it show up after the
     * adapter is notified. A null entry shows as the progress row.
     */
    private List<MemberDetails> member;
    private FragmentManager fm;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment a load is requested until setLoaded is called; while it is true, the
     * scroll listener requests nothing more.
     */
    private boolean isLoading;
    /**
     * How many rows before the end a request fires; see the check in onScrolled.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * user_id is accepted but never read. The load-more scroll listener is attached only when
     * the RecyclerView already has a LinearLayoutManager, so set the layout manager before
     * building this adapter or paging never fires.
     */
    public ViewedMemberAdapter(String user_id, FragmentActivity context, RecyclerView recyclerView, FragmentManager fm, List<MemberDetails> viewedmember) {
        this.context = context;
        this.fm = fm;
        member = viewedmember;
        // The scroll check needs LinearLayoutManager's findLastVisibleItemPosition, so with any
        // other layout manager no paging listener is attached.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            System.out.println("workssss11111");
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Both values are read again on every scroll event, so they include
                            // rows added since the last event.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Worked case: with 20 rows and position 15 as the last visible, 20 <=
                            // 15 + 5 holds and a load is requested; with position 14 as the last
                            // visible, 20 <= 19 fails.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                System.out.println("workssss22222222");
                                // End has been reached
                                if (mOnLoadMoreListener != null) {
                                    System.out.println("workssss3333333");
                                    mOnLoadMoreListener.onLoadMore();
                                }
                                // This is set even when no listener is registered, so scrolling
                                // triggers again only after setLoaded.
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
        // A member card is inflated only when a context was given; otherwise, and for VIEW_PROG,
        // the bottom progress layout is inflated from the parent's context.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.row_view_contact, parent, false);

            vh = new ItemViewHolder(v);
        } else {
            System.out.println("progressbar.....");
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bottom_progress, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders other than ItemViewHolder are progress rows, handled in the else branch.
        if (holder instanceof ItemViewHolder) {

            // Glide loads the member's photo URL into ivImage, replacing whatever image the
            // recycled holder showed before.
            if (member.get(position).getPhoto() != null && member.get(position).getPhoto() != "") {
                Glide.with(context).load(member.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            } else {
                Glide.with(context).load(member.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            }

            ((ItemViewHolder) holder).tvMatrimonialId.setText(member.get(position).getMatrimonyId());
            ((ItemViewHolder) holder).tvName.setText(member.get(position).getName());

            // Each optional field is shown only when it is non-null and non-empty. VISIBLE is set
            // again because a recycled holder may have been hidden for an earlier member.
            if (member.get(position).getAge() != null && !member.get(position).getAge().isEmpty()) {
                ((ItemViewHolder) holder).tvage.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvage.setText(member.get(position).getAge());
            } else {
                ((ItemViewHolder) holder).tvage.setVisibility(View.GONE);
            }
            if (member.get(position).getHeight() != null && !member.get(position).getHeight().isEmpty()) {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvheight.setText(member.get(position).getHeight());
            } else {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.GONE);
            }
            if (member.get(position).getEducation() != null && !member.get(position).getEducation().isEmpty()) {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tveducation.setText(member.get(position).getEducation());
            } else {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.GONE);
            }
            if (member.get(position).getReligion() != null && !member.get(position).getReligion().isEmpty()) {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvreligion.setText(member.get(position).getReligion());
            } else {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.GONE);
            }
            if (member.get(position).getSubcaste() != null && !member.get(position).getSubcaste().isEmpty()) {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvsubcaste.setText(member.get(position).getSubcaste());
            } else {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.GONE);
            }
            if (member.get(position).getCountry() != null && !member.get(position).getCountry().isEmpty()) {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcountry.setText(member.get(position).getCountry());
            } else {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.GONE);
            }
            if (member.get(position).getState() != null && !member.get(position).getState().isEmpty()) {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvstate.setText(member.get(position).getState());
            } else {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.GONE);
            }
            if (member.get(position).getCity() != null && !member.get(position).getCity().isEmpty()) {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcity.setText(member.get(position).getCity());
            } else {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).llcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The click reads the member at the position captured when this holder was
                    // bound.
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", member.get(position).getMatrimonyId());
                    bundle.putString("photo", member.get(position).getPhoto());
                    // photo and actualphoto carry the same URL, and location carries the city.
                    bundle.putString("actualphoto", member.get(position).getPhoto());
                    bundle.putString("name", member.get(position).getName());
                    bundle.putString("age", member.get(position).getAge());
                    bundle.putString("height", member.get(position).getHeight());
                    bundle.putString("location", member.get(position).getCity());
                    PartnerprofileFragment partnerprofileFragment = new PartnerprofileFragment();
                    partnerprofileFragment.setArguments(bundle);
                    // Replaces the current content of fl_container and adds the change to the back
                    // stack, so Back returns to this list.
                    fm.beginTransaction()
                            .replace(R.id.fl_container, partnerprofileFragment)
                            .addToBackStack("").commit();
                }
            });

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholder entries are counted too, so each progress row takes one position.
        System.out.println(member.size() + "..mem size");
        return member.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for a loading row.
        return member.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Register the listener before scrolling starts; a request that comes while it is null reaches
     * no one but still sets isLoading.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Call this once a requested load has finished; until then no further load is requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the indeterminate spinner shown for a null entry.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }

    /**
     * Looks up the card's views once for each inflated row, so binding only sets text, images and
     * visibility.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tveducation;
        private final TextView tvage;
        private final TextView tvheight;
        private final TextView tvreligion;
        private final TextView tvoccupation;
        private final TextView tvsubcaste;
        private final TextView tvcountry;
        private final TextView tvstate;
        private final TextView tvcity;
        private final TextView tvMatrimonialId;

        private final ImageView ivImage;
        private final TextView tvName;
        private final LinearLayout llcontainer;


        public ItemViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            tvMatrimonialId = (TextView) view.findViewById(R.id.tvMatrimonialId);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvage = (TextView) view.findViewById(R.id.tvage);
            tvheight = (TextView) view.findViewById(R.id.tvheight);
            tveducation = (TextView) view.findViewById(R.id.tveducation);
            tvoccupation = (TextView) view.findViewById(R.id.tvoccupation);
            tvreligion = (TextView) view.findViewById(R.id.tvreligion);
            tvsubcaste = (TextView) view.findViewById(R.id.tvsubcaste);
            tvcountry = (TextView) view.findViewById(R.id.tvcountry);
            tvstate = (TextView) view.findViewById(R.id.tvstate);
            tvcity = (TextView) view.findViewById(R.id.tvcity);
            llcontainer = (LinearLayout) view.findViewById(R.id.llcontainer);
        }
    }
}
