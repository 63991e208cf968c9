/*
 * Shows a list of LandmarkRealm entries as cards with name, time and distance, and reports a tap
 * on a card to a registered LandmarkListAdapterListener through its onLandmarkDelete callback.
 * Time and distance become display text through AppUtils at bind time, and the distance formatting
 * uses the adapter's stored context. The list is held by reference, not copied, so changes made to
 * it elsewhere show only after the adapter is notified.
 */
package com.lanlarel.trackntravel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;

import java.util.List;

public class LandmarkListAdapter extends RecyclerView.Adapter<LandmarkListAdapter.MyViewHolder> {

    /** Context */
    private Context context;

    /** RealmObject list */
    private List<LandmarkRealm> landmarkList;

    /** Landmark Interface */
    private LandmarkListAdapterListener listener;

    public LandmarkListAdapter(final Context context, final List<LandmarkRealm> landmarkList) {
        this.context = context;
        this.landmarkList = landmarkList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound until real data is
        // supplied.
        return landmarkList == null ? 0 : landmarkList.size();
    }

    /**
     * Landmark Interface Listener
     *
     * @param listener interface
     */
    public void setListener(final LandmarkListAdapterListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLandmarkDuration, tvLandmarkDistance, tvLandmarkName;
        private RelativeLayout cardView;

        MyViewHolder(final View view) {

            super(view);

            tvLandmarkDuration = view.findViewById(R.id.tvLandmarkDuration);
            tvLandmarkDistance = view.findViewById(R.id.tvLandmarkDistance);
            tvLandmarkName = view.findViewById(R.id.tvLandmarkName);
            cardView = view.findViewById(R.id.cardView);

            // Registered once per holder rather than per bind; getAdapterPosition is read at tap
            // time, so a recycled holder reports the landmark it currently shows.
            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {

                    // With no listener set, card taps are ignored.
                    if (listener != null) {

                        listener.onLandmarkDelete(landmarkList.get(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * Bind landmark data
         */
        private void bindData(LandmarkRealm model) {

            String landmarkName = model.getName();
            // Text is set on every bind, blank for a null or empty name, so a recycled card never
            // keeps the previous landmark's name.
            tvLandmarkName.setText(AppUtils.isNullOrEmpty(landmarkName) ? "" : landmarkName);

            // Both strings are rebuilt from the landmark's stored time and distance on each bind,
            // so updated values appear once the row is rebound.
            String duration = AppUtils.formatTime(model.getLandmarkTime());
            String distance = AppUtils.formatDistance(context, model.getLandmarkDistance());

            tvLandmarkDistance.setText(distance);
            tvLandmarkDuration.setText(duration);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Only positions from 0 to getItemCount() - 1 are bound, so the list is non-null and the
        // index valid.
        holder.bindData(landmarkList.get(position));
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the card's root layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_landmark_list, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Landmark Adapter Listener Interface
     */
    public interface LandmarkListAdapterListener {

        /**
         * Receives the landmark of the tapped card; the adapter does not modify its list or
         * refresh after calling it.
         */
        void onLandmarkDelete(final LandmarkRealm landmarkModel);
    }
}
