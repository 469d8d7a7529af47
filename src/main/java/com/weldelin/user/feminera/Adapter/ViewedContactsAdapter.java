/*
 * Lists the contacts the user has viewed as cards, each filled from one ContactDetails entry with
 * photo, matrimony id, name and any optional details present. Tapping a card replaces the fragment
 * container with a PartnerprofileFragment built from that card's values. Paging works through a
 * scroll listener installed in the constructor. It calls the OnLoadMoreListener near the end of
 * the list, then blocks further calls through isLoading until the caller runs setLoaded. A null
 * entry in the list is drawn as a progress-bar footer instead of a card.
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
import com.weldelin.user.feminera.Pojo.ContactDetails;
import com.weldelin.user.feminera.R;

import java.util.List;

public class ViewedContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored directly rather than copied, so rows the caller appends for
     * paging show up here after a notify call.
     */
    private List<ContactDetails> contact;
    /**
     * Serves as the context for inflating cards and for Glide image loading.
     */
    private FragmentActivity context;
    /**
     * Used on a card tap to swap the profile fragment into the fl_container view.
     */
    private FragmentManager fm;
    /**
     * Values returned by getItemViewType: 1 for a contact card and 0 for the loading footer.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;

    /**
     * Rows before the end at which a load starts: with 12 items, a last visible position of 7
     * gives 12 <= 7 + 5 and triggers onLoadMore.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    public ViewedContactsAdapter(String user_id, FragmentActivity context, RecyclerView recyclerView, FragmentManager fm, List<ContactDetails> contact) {

        this.context = context;
        this.fm = fm;
        this.contact = contact;

        // Scroll-based loading is only set up for a LinearLayoutManager; any other layout manager
        // gets no listener and never loads more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            System.out.println("workssss11111");
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // The check runs on every scroll event, and the isLoading guard keeps one load
                    // from being requested more than once.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        System.out.println("workssss22222222");
                        if (mOnLoadMoreListener != null) {
                            System.out.println("workssss3333333");
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set whether or not a listener exists, so loading stays blocked until
                        // setLoaded clears it.
                        isLoading = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        System.out.println("view type...." + viewType);
        // A card needs the activity context, so a VIEW_PROG type or a null context inflates the
        // footer layout from the parent's context instead.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View view = LayoutInflater.from(context).inflate(R.layout.row_view_contact, parent, false);
            viewHolder = new ItemViewHolder(view);

        } else {
            System.out.println("progressbar.....");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            if (contact.get(position).getPhoto() != null && contact.get(position).getPhoto() != "") {
                Glide.with(context).load(contact.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            } else {
                Glide.with(context).load(contact.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            }

            ((ItemViewHolder) holder).tvMatrimonialId.setText(contact.get(position).getMatrimonyId());
            ((ItemViewHolder) holder).tvName.setText(contact.get(position).getName());

            // Each optional field is shown only when it has a value and is set to GONE otherwise,
            // which also clears a recycled card that showed data for an earlier contact.
            if (contact.get(position).getAge() != null && contact.get(position).getAge() != "") {
                ((ItemViewHolder) holder).tvage.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvage.setText(contact.get(position).getAge());
            } else {
                ((ItemViewHolder) holder).tvage.setVisibility(View.GONE);
            }

            if (contact.get(position).getHeight() != null && contact.get(position).getHeight() != "") {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvheight.setText(contact.get(position).getHeight());
            } else {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.GONE);
            }

            if (contact.get(position).getEducation() != null && contact.get(position).getEducation() != "") {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tveducation.setText(contact.get(position).getEducation());
            } else {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.GONE);
            }

            if (contact.get(position).getReligion() != null && contact.get(position).getReligion() != "") {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvreligion.setText(contact.get(position).getReligion());
            } else {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.GONE);
            }

            if (contact.get(position).getSubcaste() != null && contact.get(position).getSubcaste() != "") {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvsubcaste.setText(contact.get(position).getSubcaste());
            } else {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.GONE);
            }

            // Country, state and city are handled one by one, so a contact with only a city shows
            // just that line.
            if (contact.get(position).getCountry() != null && contact.get(position).getCountry() != "") {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcountry.setText(contact.get(position).getCountry());
            } else {
                ((ItemViewHolder) holder).tvcountry.setVisibility(View.GONE);
            }

            if (contact.get(position).getState() != null && contact.get(position).getState() != "") {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvstate.setText(contact.get(position).getState());
            } else {
                ((ItemViewHolder) holder).tvstate.setVisibility(View.GONE);
            }

            if (contact.get(position).getCity() != null && contact.get(position).getCity() != "") {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvcity.setText(contact.get(position).getCity());
            } else {
                ((ItemViewHolder) holder).tvcity.setVisibility(View.GONE);
            }

            ((ItemViewHolder) holder).llcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this card's values to the profile fragment as string arguments. The
                    // same photo URL is sent under both photo and actualphoto, and the city alone
                    // is sent as location.
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", contact.get(position).getMatrimonyId());
                    bundle.putString("photo", contact.get(position).getPhoto());
                    bundle.putString("actualphoto", contact.get(position).getPhoto());
                    bundle.putString("name", contact.get(position).getName());
                    bundle.putString("age", contact.get(position).getAge());
                    bundle.putString("height", contact.get(position).getHeight());
                    bundle.putString("location", contact.get(position).getCity());
                    PartnerprofileFragment partnerprofileFragment = new PartnerprofileFragment();
                    partnerprofileFragment.setArguments(bundle);
                    // replace removes whatever fragment is in fl_container, and addToBackStack
                    // lets Back return to this list.
                    fm.beginTransaction().replace(R.id.fl_container, partnerprofileFragment).addToBackStack("").commit();
                }
            });

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    /**
     * Holds the views of one contact card, looked up once when the card is inflated.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvMatrimonialId, tvName;
        private final TextView tvage, tvheight, tveducation, tvoccupation, tvreligion, tvsubcaste, tvcountry, tvstate, tvcity;
        private final LinearLayout llcontainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvMatrimonialId = itemView.findViewById(R.id.tvMatrimonialId);
            tvName = itemView.findViewById(R.id.tvName);

            tvage = itemView.findViewById(R.id.tvage);
            tvheight = itemView.findViewById(R.id.tvheight);
            tveducation = itemView.findViewById(R.id.tveducation);
            tvoccupation = itemView.findViewById(R.id.tvoccupation);
            tvreligion = itemView.findViewById(R.id.tvreligion);
            tvsubcaste = itemView.findViewById(R.id.tvsubcaste);
            tvcountry = itemView.findViewById(R.id.tvcountry);
            tvstate = itemView.findViewById(R.id.tvstate);
            tvcity = itemView.findViewById(R.id.tvcity);
            llcontainer=itemView.findViewById(R.id.llcontainer);
        }
    }

    @Override
    public int getItemCount() {
         // The count includes any null footer placeholder, since it takes up a row.
         return contact.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the footer row; any non-null contact gets a card.
        return contact.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * The listener is called from the scroll listener when the list nears its end, unless a load
     * is already pending.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    /**
     * Footer row whose spinner is set indeterminate when it is bound.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }

    /**
     * Must be called after each load finishes; otherwise scrolling never requests another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

}
