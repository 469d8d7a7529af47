/*
 * Shows the incoming photo requests as a scrolling list, one card per ProfilematchesSub entry,
 * where the user can answer each request with Allow, Ignore or Delete. A scroll listener set up in
 * the constructor calls the OnLoadMoreListener when the last visible row nears the end of the
 * list. It then sets isLoading, which blocks further calls until the caller runs setLoaded.
 * getItemViewType draws a null entry in the list as a progress-bar footer instead of a card. An
 * answer goes to the server through request_respone, and the row is taken out of the shared list
 * at once, without waiting for the reply.
 */
package com.weldelin.user.feminera.Adapter;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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

public class RequestreceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final InterestDialog.interestvalues interestvalues;
    /**
     * The caller's list is stored directly rather than copied, so rows the caller adds for paging
     * and rows removed here after an answer are seen by both sides.
     */
    private final List<ProfilematchesSub> received;
    private final FragmentManager manager;
    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder: 1 selects a request
     * card and 0 selects the loading footer.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;

    /**
     * How many rows before the end a load starts: with 20 items, reaching last visible position 15
     * gives 20 <= 15 + 5 and fires onLoadMore.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load is triggered and cleared only by setLoaded, so the many scroll events during
     * one load fire onLoadMore just once.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RequestreceiveAdapter(Context context, RecyclerView recyclerView, FragmentManager manager, List<ProfilematchesSub> requests) {
        this.context = context;
        this.manager = manager;
        received = requests;

        // Paging is only wired up for a LinearLayoutManager; with any other layout manager no
        // scroll listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both values are read again on every scroll event, so the check reflects rows
                    // added since the last load.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so a listener set
                        // afterwards stays silent until setLoaded is called.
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
        RecyclerView.ViewHolder viewHolder;
        System.out.println("view type...." + viewType);
        // A card needs the adapter's context, so a VIEW_PROG type or a null context falls through
        // to the footer layout, which is inflated from the parent's context.
        if (viewType == VIEW_ITEM && context != null) {
            System.out.println("first layout");
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_requests_row, parent, false);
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

        // The holder class, decided earlier by getItemViewType, chooses between filling a request
        // card and starting the footer spinner.
        if (holder instanceof ItemViewHolder) {

            System.out.println("request id..." + received.get(position).getRequestid());

            if (received.get(position).getPhoto() != null && received.get(position).getPhoto() != "") {
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            } else {
                Glide.with(context).load(received.get(position).getPhoto()).into(((ItemViewHolder) holder).ivImage);
            }

            // The name and matrimony id are HTML-escaped before they go into the markup, so a name
            // such as A<b>&C shows literally instead of being read as tags. String.valueOf turns a
            // null field into the text "null".
            String s = "<font color='black'>You have Photo requests from <b>"+TextUtils.htmlEncode(String.valueOf(received.get(position).getName()))+"</b> ("+TextUtils.htmlEncode(String.valueOf(received.get(position).getMatrimonyId()))+")</font>";
            ((ItemViewHolder) holder).tvRequest.setText(Html.fromHtml(s),TextView.BufferType.SPANNABLE);


            ((ItemViewHolder) holder).llAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request id is read while the entry is still in the list, before removal.
                    // The row disappears at once whatever the server later answers, and
                    // notifyDataSetChanged rebinds all visible rows to their new positions.
                    String request_id = received.get(position).getRequestid();

                    request_respone("Allow", request_id);
                    received.remove(position);
                    notifyDataSetChanged();
                }
            });

            ((ItemViewHolder) holder).llIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as Allow, sending the action word Ignore.
                    String request_id = received.get(position).getRequestid();

                    request_respone("Ignore", request_id);
                    received.remove(position);
                    notifyDataSetChanged();
                }
            });

            ((ItemViewHolder) holder).llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as Allow, sending the action word Delete.
                    String request_id = received.get(position).getRequestid();

                    request_respone("Delete", request_id);
                    received.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Each optional detail is shown only when it has a value and is set to GONE otherwise.
            // This also hides a recycled view that showed a value for an earlier row.
            if (received.get(position).getAge() != null && received.get(position).getAge() != "") {
                ((ItemViewHolder) holder).tvage.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvage.setText(received.get(position).getAge());
            } else {
                ((ItemViewHolder) holder).tvage.setVisibility(View.GONE);
            }

            if (received.get(position).getHeight() != null && received.get(position).getHeight() != "") {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvheight.setText(received.get(position).getHeight());
            } else {
                ((ItemViewHolder) holder).tvheight.setVisibility(View.GONE);
            }

            if (received.get(position).getEducation() != null && received.get(position).getEducation() != "") {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tveducation.setText(received.get(position).getEducation());
            } else {
                ((ItemViewHolder) holder).tveducation.setVisibility(View.GONE);
            }

            if (received.get(position).getOccupation() != null && received.get(position).getOccupation() != "") {
                ((ItemViewHolder) holder).tvoccupation.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvoccupation.setText(received.get(position).getOccupation());
            } else {
                ((ItemViewHolder) holder).tvoccupation.setVisibility(View.GONE);
            }

            if (received.get(position).getReligion() != null && received.get(position).getReligion() != "") {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvreligion.setText(received.get(position).getReligion());
            } else {
                ((ItemViewHolder) holder).tvreligion.setVisibility(View.GONE);
            }

            if (received.get(position).getSubcast() != null && received.get(position).getSubcast() != "") {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvsubcaste.setText(received.get(position).getSubcast());
            } else {
                ((ItemViewHolder) holder).tvsubcaste.setVisibility(View.GONE);
            }


        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    /**
     * Holds the views of one request card, looked up once when the card is inflated so binding
     * does not search the layout again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvRequest, tvage, tvheight, tveducation, tvoccupation, tvreligion, tvsubcaste;
        private final LinearLayout llAllow;
        private final LinearLayout llIgnore, llDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvRequest = itemView.findViewById(R.id.tvRequest);
            llAllow = itemView.findViewById(R.id.llAllow);
            llIgnore = itemView.findViewById(R.id.llIgnore);
            llDelete = itemView.findViewById(R.id.llDelete);

            tvage = itemView.findViewById(R.id.tvage);
            tvheight = itemView.findViewById(R.id.tvheight);
            tveducation = itemView.findViewById(R.id.tveducation);
            tvoccupation = itemView.findViewById(R.id.tvoccupation);
            tvreligion = itemView.findViewById(R.id.tvreligion);
            tvsubcaste = itemView.findViewById(R.id.tvsubcaste);
        }
    }

    /**
     * Sends one answer to one request: the request id and the action word (Allow, Ignore or
     * Delete) go to the request_response endpoint. A new Retrofit client is built for each call,
     * and a progress dialog stays on screen until the call succeeds or fails.
     */
    private void request_respone(String response, String requestid) {

       final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Loading."); // Setting Message
        pd.show(); // Display Progress Dialog
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<InterestSendResponse> call = api.request_response(requestid,response);

        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so the dialog and toast can be touched from them.
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                pd.dismiss();
                // A non-2xx response only closes the dialog and shows no message. For a 2xx
                // response the server's message is shown whatever its status flag.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                // On a network or conversion failure the dialog is closed and nothing else is
                // shown.
                pd.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count includes any null footer placeholder, because it takes up a row of its own.
        return received.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Placing a null in the list shows the footer row at that position, and removing it
        // restores normal cards.
        return received.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Registered before scrolling begins, the listener is called on the next trigger; see the
     * isLoading flag.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    /**
     * Footer row holding an indeterminate spinner, shown while more requests load.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }

    /**
     * Must be called after each load finishes; until then no further onLoadMore fires, however far
     * the user scrolls.
     */
    public void setLoaded() {
        isLoading = false;
    }

}
