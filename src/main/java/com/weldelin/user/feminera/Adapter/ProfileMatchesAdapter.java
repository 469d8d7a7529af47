/*
 * Shows profile match records in a RecyclerView, drawing each non-null entry as a profile card and
 * each null entry as a bottom progress row. The constructor attaches a scroll listener that calls
 * the OnLoadMoreListener once the last visible row comes within visibleThreshold rows of the end.
 * It then sets isLoading, so the owner must call setLoaded after each load or no further load-more
 * calls happen. Binding fills the card's text fields, hides empty ones, and wires four click
 * targets. When usertype is "paid", these open an interest dialog, open a message dialog, send a
 * shortlist request through Retrofit and toast the server's message, or replace fl_container with
 * PartnerprofileFragment carrying the profile fields in a Bundle.
 */
package com.weldelin.user.feminera.Adapter;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Dialog.MessageDialog;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.Pojo.ProfilematchesSub;
import com.weldelin.user.feminera.R;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ProfilematchesSub> received;
    private final FragmentManager manager;
    private final Context context;
    /**
     * View-type codes: getItemViewType returns one of these per position, and onCreateViewHolder
     * receives it back to choose the layout.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    private final String userid;
    private final InterestDialog.interestvalues interestvalues;
    private final String usertype;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment the scroll listener fires until the owner calls setLoaded; while true,
     * further scrolling does not trigger another load.
     */
    private boolean  isLoading;
    private int lastVisibleItem, totalItemCount;
    /**
     * Number of rows before the end at which loading more is triggered.
     */
    private int visibleThreshold = 5;

    /**
     * The list is held by reference, not copied, so the owner's later changes to it show up in
     * getItemCount and binding once the adapter is notified. usertype must not be null, since the
     * click handlers call equals on it.
     */
    public ProfileMatchesAdapter(String useridd, Context context, RecyclerView recyclerView, FragmentManager manager, List<ProfilematchesSub> received, String usertype) {
        this.context = context;
        this.manager = manager;
        this.received = received;
        this.userid = useridd;
        this.usertype = usertype;

        // The scroll listener is attached only when the RecyclerView already has a
        // LinearLayoutManager; with any other manager, or none yet, onLoadMore is never triggered.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                    // holds and a load starts. At position 14, 20 <= 19 fails and nothing happens.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later still
                        // waits for setLoaded before its first call.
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
        // When context is null, even a VIEW_ITEM position gets a progress row, and
        // onBindViewHolder then treats it as one.
        if (viewType == VIEW_ITEM&&context!=null) {
            System.out.println("first layout");
            View v = LayoutInflater.from(context).inflate(R.layout.fragment_matches_row, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            System.out.println("progressbar.....");
            // Inflated from the parent's context, which is available even when the stored context
            // is null.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class rather than the position's view type, so binding always
        // matches what onCreateViewHolder actually built.
        if (holder instanceof ItemViewHolder) {
            if (received.get(position).getPhoto() != null && received.get(position).getPhoto() != "") {
                // Glide loads the photo asynchronously into the card's image view, scoped to the
                // stored context.
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            } else {
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            }
            ((ItemViewHolder) holder).tvMatrimonialId.setText(received.get(position).getMatrimonyId());
            ((ItemViewHolder) holder).tvName.setText(received.get(position).getName());
            // Each optional field is shown only when it is non-null and non-empty. VISIBLE is set
            // again explicitly because a recycled holder may still be GONE from the row it showed
            // before.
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
            ((ItemViewHolder) holder).llInterest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact usertype "paid" acts on this click; any other value leaves
                    // the tap without effect.
                    if (usertype.equals("paid")){
                    Bundle bundle = new Bundle();
                    // The dialog reads the target profile's id from its arguments under the key
                    // "matrimonyId".
                    bundle.putString("matrimonyId", received.get(position).getMatrimonyId());
                    InterestDialog df = InterestDialog.newInstance();
                    df.setArguments(bundle);
                    df.show(manager, "");}
                }
            });
            ((ItemViewHolder) holder).llmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usertype.equals("paid")){
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", received.get(position).getMatrimonyId());
                    MessageDialog df = MessageDialog.newInstance();
                    df.setArguments(bundle);
                    df.show(manager, "");}
                }
            });
            ((ItemViewHolder) holder).llshortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usertype.equals("paid")){
                    // The dialog stays up until one of the two Retrofit callbacks dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Loading.");
                    progressDialog.show();
                    // A new OkHttp client and Retrofit instance are built on every tap, pointed at
                    // Constants.BASE_URL and using Gson to parse the response.
                    OkHttpClient.Builder okhttpb = new OkHttpClient.Builder();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okhttpb.build())
                            .build();
                    RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
                    // Sends the signed-in user's id and the tapped profile's id. enqueue runs the
                    // request off the main thread, and Retrofit on Android delivers the callbacks
                    // on the main thread, where the toasts are shown.
                    retrofitInterface.shortlist_sent(userid, received.get(position).getMatrimonyId())
                            .enqueue(new Callback<InterestSendResponse>() {
                                @Override
                                public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                                    // Dismissed before the success check, so the dialog closes on
                                    // any HTTP status. On network failure onFailure closes it too.
                                    progressDialog.dismiss();
                                    // A non-2xx response shows no toast; both server status values
                                    // show the body's own message.
                                    if (response.isSuccessful()) {
                                        if (response.body().getStatus()) {
                                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                // A failed request closes the progress dialog and asks to try again.
                                @Override
                                public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toast.makeText(context, "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                                }
                            });}

                }
            });
            ((ItemViewHolder) holder).llcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the full profile is likewise limited to the "paid" usertype.
                    if (usertype.equals("paid")){
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonyId", received.get(position).getMatrimonyId());
                    bundle.putString("photo", received.get(position).getPhoto());
                    bundle.putString("actualphoto", received.get(position).getActualphoto());
                    bundle.putString("name", received.get(position).getName());
                    bundle.putString("age", received.get(position).getAge());
                    bundle.putString("height", received.get(position).getHeight());
                    // The "location" key carries only the city; state and country are not passed.
                    bundle.putString("location", received.get(position).getCity());
                    // Tells PartnerprofileFragment whether the profile's photo is protected.
                    bundle.putBoolean("photostatus", received.get(position).getPhotoprotectstatus());

                    PartnerprofileFragment fragmentb = new PartnerprofileFragment();

                    fragmentb.setArguments(bundle);
                    // Added to the back stack so Back pops the profile and returns to this list.
                    manager.beginTransaction().replace(R.id.fl_container, fragmentb).addToBackStack("").commit();
                }
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null placeholder entries, so a progress row takes a position like any
        // card.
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
     * Registered callback invoked by the scroll listener when more rows are needed.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Re-arms the scroll trigger; call it when a load finishes, whether or not it added rows.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the spinner from the bottom_progress layout, used for null entries.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }

    /**
     * Looks up every card view once, when the holder is created. Any id missing from
     * fragment_matches_row yields a null field, which would fail only when binding uses that
     * field.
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
