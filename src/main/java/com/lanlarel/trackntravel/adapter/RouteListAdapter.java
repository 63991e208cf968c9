/*
 * Shows saved routes as cards and adds a multi-select mode. A long press toggles a route's
 * selected flag, and while at least one route is selected, a short tap also toggles instead of
 * opening the route. The selection count held by the adapter and the selected flag on each
 * RouteRealm are changed together inside a Realm transaction. The count drives the visibility of a
 * delete image that the host supplies through setDeleteView. With nothing selected, a tap opens
 * RouteDetailActivity with the row's position, and the share icon hands the route to AppUtils.
 * Binding a row always clears its selection.
 */
package com.lanlarel.trackntravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.RouteDetailActivity;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.RouteRealm;

import io.realm.Realm;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.MyViewHolder>
        implements Filterable {

    /** Context */
    private Context context;

    /** RealmObject list */
    private List<RouteRealm> routeRealmListFiltered;

    /** currently selected check count */
    private int count;

    /** Delete view */
    private ImageView img_action_right;

    public RouteListAdapter(final Context context, final List<RouteRealm> routeRealmListFiltered) {
        this.context = context;
        this.routeRealmListFiltered = routeRealmListFiltered;
        this.count = 0;
    }

    /** Show or hide the delete view depending on the selected count */
    private void showHideDeleteView() {

        // Example: selecting two rows raises count to 2 and shows the image, and unselecting both
        // drops it to 0 and hides it with GONE, so it takes no layout space.
        if (count > 0)

            img_action_right.setVisibility(View.VISIBLE);

        else

            img_action_right.setVisibility(View.GONE);
    }

    /** Reset selected check count */
    public void resetCount() {

        // Only zeroes the counter; the routes' selected flags and the delete image's visibility
        // stay as they are until the next toggle or bind.
        this.count = 0;
    }

    /** Set delete view */
    public void setDeleteView(final ImageView img_action_right) {
        this.img_action_right = img_action_right;
    }

    /** Toggle selection */
    private void setCheckUncheck(final int position, final CardView layout_container) {

        // context must be an Activity for this cast. The flag change runs inside
        // executeTransaction, as Realm requires for writes to managed objects.
        RealmController.with((Activity) context).getRealm().executeTransaction(
                new Realm.Transaction() {

                    @Override
                    public void execute(final Realm realm) {

                        // The stored flag, not the card colour, decides the direction: a selected
                        // route becomes unselected with count down by one and a white card,
                        // otherwise count goes up and the card gets the dark overlay.
                        if (routeRealmListFiltered.get(position).isSelected()) {

                            count = count - 1;

                            routeRealmListFiltered.get(position).setSelected(false);

                            layout_container.setCardBackgroundColor(
                                    ContextCompat.getColor(context, R.color.white));

                        } else {

                            count = count + 1;

                            routeRealmListFiltered.get(position).setSelected(true);

                            layout_container.setCardBackgroundColor(
                                    ContextCompat.getColor(context, R.color.black_overlay));
                        }

                        // Runs after every toggle so the delete image follows the new count; for
                        // example, the first selection takes count from 0 to 1 and shows it.
                        showHideDeleteView();
                    }
                });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRouteTitle, tvSrcAddress, tvDestAddress, tvTime, tvDistance;
        private CardView layout_container;
        private ImageView imgShare;

        MyViewHolder(final View view) {

            super(view);

            layout_container = view.findViewById(R.id.layout_container);
            tvRouteTitle = view.findViewById(R.id.tvRouteTitle);
            tvSrcAddress = view.findViewById(R.id.tvSrcAddress);
            tvDestAddress = view.findViewById(R.id.tvDestAddress);
            tvTime = view.findViewById(R.id.tvTime);
            tvDistance = view.findViewById(R.id.tvDistance);
            imgShare = view.findViewById(R.id.imgShare);

            /** Perform actions on selection state */
            layout_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {

                    // count > 0 means selection mode: taps keep toggling rows until the count
                    // returns to 0.
                    if (count > 0) {

                        setCheckUncheck(getAdapterPosition(), layout_container);

                    } else {

                        // The DATA extra carries the row's position in this list, not a route id.
                        context.startActivity(new Intent(context, RouteDetailActivity.class)
                                .putExtra("DATA", getAdapterPosition()));
                        // Applies the app's enter transition right after the launch; this also
                        // relies on context being an Activity.
                        AppUtils.overridePendingTransitionEnter((Activity) context);
                    }
                }
            });

            /** Share route */
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // The route is looked up at tap time so a recycled holder shares the route it
                    // currently shows.
                    RouteRealm routeRealm = routeRealmListFiltered.get(getAdapterPosition());
                    AppUtils.routeShareHandleIntent(context, routeRealm);
                }
            });

            /** Long click toggles selection */
            layout_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {

                    // Returning true consumes the long press, so the regular click listener does
                    // not also fire and undo the toggle.
                    setCheckUncheck(getAdapterPosition(), layout_container);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until data is supplied.
        return routeRealmListFiltered == null ? 0 : routeRealmListFiltered.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final RouteRealm routeRealm = routeRealmListFiltered.get(position);

        String routeTitle = routeRealm.getRouteTitle();
        String routeSrcAddress = routeRealm.getSrcAddress();
        String routeDestAddress = routeRealm.getDestAddress();

        // Every text is set on each bind, with blanks for null or empty values, so a recycled card
        // keeps nothing of the previous route; a missing source address, for example, shows as
        // "From: ".
        holder.tvRouteTitle.setText(AppUtils.isNullOrEmpty(routeTitle) ? "" : routeTitle);
        holder.tvSrcAddress.setText(String.format("From: %s",
                AppUtils.isNullOrEmpty(routeSrcAddress) ? "" : routeSrcAddress));
        holder.tvDestAddress.setText(String.format("To: %s",
                AppUtils.isNullOrEmpty(routeDestAddress) ? "" : routeDestAddress));

        // Duration and distance are formatted from the route's stored values on every bind, the
        // distance using the adapter's context.
        String time = AppUtils.formatTime(routeRealm.getDuration());
        String distance = AppUtils.formatDistance(context, routeRealm.getDistance());

        holder.tvDistance.setText(distance);
        holder.tvTime.setText(time);

        // Every bind clears the row's selected flag and sets a white background. A row that was
        // still counted as selected leaves the count (resetCount may have zeroed it already).
        RealmController.with((Activity) context).getRealm().executeTransaction(
                new Realm.Transaction() {

                    @Override
                    public void execute(final Realm realm) {

                        // The count > 0 guard keeps the counter from going below zero when flags
                        // are still set after a reset.
                        if (routeRealm.isSelected() && count > 0) {
                            count = count - 1;
                            showHideDeleteView();
                        }
                        routeRealm.setSelected(false);

                        holder.layout_container.setCardBackgroundColor(
                                ContextCompat.getColor(context, R.color.white));
                    }
                });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the card itself; parent supplies the
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_route_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
