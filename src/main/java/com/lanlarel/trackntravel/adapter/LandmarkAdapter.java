/*
 * Shows a list of LandmarkRealm entries as rows whose button carries the landmark name, and passes
 * taps on a row's remove image to a registered LandmarkAdapterListener along with that row's
 * landmark. The adapter keeps the reference to the list it was given rather than a copy. Callers
 * that change the list must notify the adapter themselves. The listener can be set at any time,
 * and while it is unset, remove taps do nothing.
 */
package com.lanlarel.trackntravel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;

import java.util.List;

public class LandmarkAdapter extends RecyclerView.Adapter<LandmarkAdapter.MyViewHolder> {

    /** Context */
    private Context context;

    /** RealmObject list */
    private List<LandmarkRealm> landmarkList;

    /** Landmark Interface */
    private LandmarkAdapterListener listener;

    public LandmarkAdapter(final Context context, final List<LandmarkRealm> landmarkList) {
        this.context = context;
        this.landmarkList = landmarkList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data is loaded and
        // the bind methods are then never reached.
        return landmarkList == null ? 0 : landmarkList.size();
    }

    /**
     * Landmark Interface Listener
     *
     * @param listener interface
     */
    public void setListener(final LandmarkAdapterListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        Button pointNameButton;
        ImageView removePointImage;

        MyViewHolder(final View view) {

            super(view);

            pointNameButton = view.findViewById(R.id.btn_point_name);
            removePointImage = view.findViewById(R.id.img_remove_point);

            // Set once per holder, not per bind. The row is looked up at tap time, so a recycled
            // holder reports the landmark it currently shows, and a row already removed none.
            removePointImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {

                    // Both checks are needed: with no listener the tap is ignored, and for
                    // NO_POSITION (-1) the get call would throw IndexOutOfBoundsException.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onLandmarkDelete(landmarkList.get(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * Bind landmark data
         */
        private void bindData(LandmarkRealm model) {

            pointNameButton.setText(model.getName());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // RecyclerView only binds positions from 0 to getItemCount() - 1, so the list is non-null
        // and the index is valid here.
        holder.bindData(landmarkList.get(position));
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row root's layout params are honoured.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_tracking_points, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Landmark Adapter Listener Interface
     */
    public interface LandmarkAdapterListener {

        /**
         * Receives the landmark whose remove image was tapped; this adapter neither changes its
         * list nor refreshes itself after the call.
         */
        void onLandmarkDelete(final LandmarkRealm landmarkModel);
    }
}
