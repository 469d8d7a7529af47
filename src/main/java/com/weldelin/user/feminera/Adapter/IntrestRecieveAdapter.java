/*
 * Lists the interests a user has received, with accept and reject controls per row and endless
 * scrolling. A scroll listener calls onLoadMore when the end nears and sets isLoading, which stays
 * set until the owner calls setLoaded. Null entries in the shared received list are drawn as
 * bottom progress rows. Tapping Yes or No sends the choice through Retrofit and, if the server
 * reports success, rewrites that entry's status locally and redraws. Tapping a row opens
 * PartnerprofileFragment in fl_container with the row's profile fields as arguments.
 */
package com.weldelin.user.feminera.Adapter;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_sub;
import com.weldelin.user.feminera.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IntrestRecieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context context;
    private final String idValue;
    private final String name;
    private final List<Interest_sent_received_sub> received;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int VIEW_ITEM=1;
    public final int VIEW_PROG=0;

    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean isLoading;
    /**
     * How close, in rows, the last visible row may come to the end before another page is
     * requested.
     */
    private int visibleThreshold = 5;
    private FragmentManager manager;
    /**
     * Recomputed from the layout manager on every scroll event.
     */
    private int lastVisibleItem, totalItemCount;

    /**
     * id and name are sent with every accept or reject request; received is kept by reference, so
     * status changes made here are visible to the caller and entries the caller changes show up
     * after a notify call.
     */
    public IntrestRecieveAdapter(String name, String id, Context contexts, RecyclerView recyclerView, FragmentManager manager, List<Interest_sent_received_sub> received)
    {
        this.context=contexts;
        this.manager=manager;
        this.received=received;
        this.idValue=id;
        this.name=name;

        // Only a LinearLayoutManager or a subclass of it gets the scroll listener; with any other
        // layout manager onLoadMore is never called.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount=linearLayoutManager.getItemCount();
                    // Worked example: with 20 items and the last visible at position 15, 20 <= 15
                    // + 5 holds and a page is requested; at position 14, 20 <= 19 fails and
                    // nothing happens.
                    lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();

                    // ask for the next page once the end of the list comes within visibleThreshold items
                    if(!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                    {
                        if(mOnLoadMoreListener !=null)
                        {
                            mOnLoadMoreListener.onLoadMore();

                        }
                        // isLoading is set even when no listener is registered, so no further
                        // request fires from scrolling until setLoaded clears it.
                        isLoading=true;
                    }
                }
            });


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;
        System.out.println("view type...."+viewType);
        // A null context also falls through to the progress layout, not only VIEW_PROG.
        if(viewType == VIEW_ITEM && context!=null)
        {
            System.out.println("first layout");
            View v= LayoutInflater.from(context).inflate(R.layout.fragment_interest_receive,parent,false);
            vh= new ItemViewHolder(v);
        }
        else
        {
            System.out.println("progressbar.....");
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_progress,parent,false);
            vh= new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        if(holder instanceof ItemViewHolder)
        {
            final ItemViewHolder viewHolder=(ItemViewHolder)holder;
            viewHolder.date.setText(received.get(position).getDate());
            viewHolder.name.setText(received.get(position).getName());
            viewHolder.userid.setText(received.get(position).getMatrimonyId());
            // Reset to visible on every bind because a recycled holder may still carry GONE from a
            // row whose status was unknown.
            viewHolder.rlinterest.setVisibility(View.VISIBLE);

            // Status codes: "0" pending shows both Yes and No, "1" accepted shows a green label
            // with only No so it can still be rejected, "2" rejected shows a red label with only
            // Yes, and any other value hides the interest block.
            if(received.get(position).getInterestStatus().equals("0"))
            {
                viewHolder.txtv_status.setVisibility(View.GONE);
                viewHolder.tvYes.setVisibility(View.VISIBLE);
                viewHolder.tvNo.setVisibility(View.VISIBLE);
            }
            else if(received.get(position).getInterestStatus().equals("1"))
            {
                viewHolder.txtv_status.setVisibility(View.VISIBLE);
                viewHolder.txtv_status.setText("Interest Accepted");
                viewHolder.txtv_status.setTextColor(Color.parseColor("#3edb00"));
                viewHolder.tvYes.setVisibility(View.GONE);
                viewHolder.tvNo.setVisibility(View.VISIBLE);

            }
            else if(received.get(position).getInterestStatus().equals("2"))
            {
                viewHolder.txtv_status.setVisibility(View.VISIBLE);
                viewHolder.txtv_status.setText("Interest Rejected");
                viewHolder.txtv_status.setTextColor(Color.parseColor("#db0000"));
                viewHolder.tvNo.setVisibility(View.GONE);
                viewHolder.tvYes.setVisibility(View.VISIBLE);
            }
            else
            {
                // An unknown status hides rlinterest and the status label.
                viewHolder.rlinterest.setVisibility(View.GONE);
                viewHolder.txtv_status.setVisibility(View.GONE);
            }



            // Glide loads this entry's photo into the circular image and replaces any earlier load
            // for the same view when the holder is rebound.
            Glide.with(context)
                    .load(received.get(position).getPhoto())
                    .into(viewHolder.image);

            viewHolder.tvmessagetitle.setText(received.get(position).getInterest());

            // The listeners capture the bind-time position; sendInterest later writes the result
            // back to that same index.
            viewHolder.tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    sendInterest("Reject",received.get(position).getMatrimonyId(),position);
                }
            });
            viewHolder.tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    sendInterest("Accept",received.get(position).getMatrimonyId(),position);
                }
            });

            viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The row's profile fields go to the partner profile screen under these keys,
                    // with the photo protection flag as a boolean.
                    Bundle bundle = new Bundle();

                    bundle.putString("matrimonyId", received.get(position).getMatrimonyId());
                    bundle.putString("photo", received.get(position).getPhoto());
                    bundle.putString("actualphoto",received.get(position).getActualphoto());
                    bundle.putString("name", received.get(position).getName());
                    bundle.putString("age", received.get(position).getAge());
                    bundle.putString("height", received.get(position).getHeight());
                    bundle.putString("location", received.get(position).getCity());
                    bundle.putBoolean("photostatus", received.get(position).getPhotoprotectstatus());

                    PartnerprofileFragment partnerprofileFragment = new PartnerprofileFragment();
                    partnerprofileFragment.setArguments(bundle);
                    // Replacing fl_container and adding to the back stack lets Back return to this
                    // list.
                    manager.beginTransaction().replace(R.id.fl_container,partnerprofileFragment).addToBackStack("").commit();

                }
            });
        }
        else
        {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);

        }

    }

    /**
     * Sends an Accept or Reject for matrimonyId together with the constructor's id and name,
     * showing a Loading dialog until the call returns. A fresh OkHttp client and Retrofit instance
     * are built on each call, using BASE_URL and Gson for the JSON body. msg must equal Accept or
     * Reject, in any letter case, for the local status to change; postion is the row index to
     * update.
     */
    private void sendInterest(final String msg, String matrimonyId, final int postion)
    {
        final ProgressDialog dialog= new ProgressDialog(context);
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder okHttpClientBuilder= new OkHttpClient.Builder();

        Retrofit retrofit= new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();

        RetrofitInterface retrofitInterface=retrofit.create(RetrofitInterface.class);
        Call<InterestSendResponse> call=retrofitInterface.interest_accept_reject(idValue,matrimonyId,name,msg);
        System.out.println(idValue+" "+matrimonyId+" "+name);

        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response)
            {
                dialog.dismiss();
                // A non-2xx reply only closes the dialog and shows no message.
                if(response.isSuccessful())
                {
                    // On server success Reject maps to status "2" and Accept to "1", matching the
                    // codes onBindViewHolder reads, and notifyDataSetChanged redraws the row
                    // without refetching.
                    if(response.body().getStatus())
                    {
                        if(msg.equalsIgnoreCase("Reject"))
                        {
                            received.get(postion).setInterestStatus("2");
                            notifyDataSetChanged();
                        }
                        else if(msg.equalsIgnoreCase("Accept"))
                        {
                            received.get(postion).setInterestStatus("1");
                            notifyDataSetChanged();

                        }
                        Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        // A reply with status false keeps the local status and just shows the
                        // server's message.
                        Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                // A network or parsing failure only closes the dialog; the row keeps its old
                // status.
                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return received.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null entry is drawn as the bottom progress row.
        if(received.get(position)!=null)
            return VIEW_ITEM;
        else
            return VIEW_PROG;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener=listener;
    }

    /**
     * The owner must call this once the next page has been added, or scrolling never requests
     * another page.
     */
    public void setLoaded() {
        isLoading=false;
    }

    /**
     * Holds the views of one fragment_interest_receive row so binding avoids repeated lookups.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView txtv_status;
        private final TextView name;
        private final TextView userid;
        private final TextView date;
        private final TextView tvNo;
        private final TextView tvYes;
        private final TextView tvmessagetitle;
        private final CircleImageView image;
        private final RelativeLayout llMain;
        private final RelativeLayout rlinterest;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            txtv_status= (TextView)itemView.findViewById(R.id.txtv_status);
            image=(CircleImageView)itemView.findViewById(R.id.image);
            name=(TextView)itemView.findViewById(R.id.name);
            userid=(TextView)itemView.findViewById(R.id.userid);
            date=(TextView)itemView.findViewById(R.id.date);
            tvNo=(TextView)itemView.findViewById(R.id.tvNo);
            tvYes=(TextView)itemView.findViewById(R.id.tvYes);
            tvmessagetitle=(TextView)itemView.findViewById(R.id.tvmessagetitle);
            llMain=(RelativeLayout)itemView.findViewById(R.id.llMain);
            rlinterest=(RelativeLayout) itemView.findViewById(R.id.rlinterest);

        }
    }

    /**
     * Holds the spinner of a bottom_progress row, which is set indeterminate on bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v)
        {
            super(v);

            progressBar = (ProgressBar)v.findViewById(R.id.bottom_progress_bar);
        }


    }
}
