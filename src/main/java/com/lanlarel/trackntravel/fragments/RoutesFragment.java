/*
 * Lists the routes stored in Realm and lets the user delete the ones marked as selected.
 * routeRealmList is the one backing list shared with RouteListAdapter, and getRouteListData
 * refills it in place from RealmController and switches between the list and an empty-state label.
 * Deletion runs through EventBus: onAttach registers and onDetach unregisters, an
 * OnDeleteRouteClick event collects the selected rows and opens a confirmation dialog, and a
 * GetRouteEvent reloads the list. A spotlight tutorial runs after a 400 ms delay, both when the
 * view is created and each time the fragment is shown again.
 */
package com.lanlarel.trackntravel.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.adapter.RouteListAdapter;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.model.eventbus.GetRouteEvent;
import com.lanlarel.trackntravel.model.eventbus.OnDeleteRouteClick;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.utils.DialogUtils;
import com.lanlarel.trackntravel.utils.OnDialogClick;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RoutesFragment
 *
 * Displays the saved routes
 *
 */
public class RoutesFragment extends BaseFragment {


    private RecyclerView routeListRecyclerView;
    private RouteListAdapter mAdapter;
    /**
     * The adapter receives this list by reference in initViews, so it is always cleared and
     * refilled in place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<RouteRealm> routeRealmList = new ArrayList<>();
    /**
     * Rebuilt only by onDeleteRouteClick just before the dialog opens, and read by
     * deleteSelectedRoute when the user confirms.
     */
    private List<RouteRealm> selectedRouteList = new ArrayList<>();
    private TextView tv_no_route;
    /**
     * Set by the cast in onAttach; supplies the Realm context and the adapter context, and holds
     * img_action_right, the view the adapter also receives through setDeleteView.
     */
    private MainActivity mainActivity;
    private static final String TAG = RoutesFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeContainer;

    /**
     * Method to show the confirmation dialog to delete selected saved routes
     */
    private void deleteMultipleRoute() {
        // Both buttons hide img_action_right. "Yes" deletes the collected routes. "No" keeps them
        // and resets the adapter's count, then redraws the rows.
        DialogUtils.createDialog(getActivity(),
                getString(R.string.label_alert),
                getString(R.string.alert_msg_delete_route),
                false,
                getActivity().getString(R.string.btn_label_yes),
                new OnDialogClick() {
                    @Override
                    public void onClick() {
                        deleteSelectedRoute();
                        mainActivity.img_action_right.setVisibility(View.GONE);
                    }
                },
                true,
                getActivity().getString(R.string.btn_label_no),
                new OnDialogClick() {
                    @Override
                    public void onClick() {
                        mainActivity.img_action_right.setVisibility(View.GONE);

                        mAdapter.resetCount();
                        mAdapter.notifyDataSetChanged();
                    }
                },
                false,
                "",
                null)
                .show();
    }

    /**
     * Deletes all selected saved routes from realmDB
     */
    private void deleteSelectedRoute() {
        // Each route is deleted in its own Realm transaction. The isValid check skips an object
        // already removed, for example one listed twice, so deleteFromRealm is only called on a
        // live object.
        for (int i = 0; i < selectedRouteList.size(); i++) {
            final RouteRealm route = selectedRouteList.get(i);
            RealmController.with(mainActivity).getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (route.isValid()) {
                        route.deleteFromRealm();
                    }
                }
            });

        }
        // Reloading after all transactions stops the adapter from holding deleted objects and
        // updates the empty-state view.
        getRouteListData();
    }

    @Override
    public int getTitleId() {
        return R.string.tab_label_routes;
    }

    /**
     * Returns the back stack tag of this fragment.
     */
    @Nullable
    @Override
    public String getBackStackTag() {
        return TAG;
    }

    /**
     * Delivered on the main thread because it touches the adapter and views; reloads the list
     * whenever a GetRouteEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRouteEvent(GetRouteEvent getRouteEvent) {
        getRouteListData();
        mAdapter.resetCount();
    }

    @Override
    public void onAttach(Context context) {
        // Requires the host to be MainActivity; any other host throws ClassCastException. The
        // isRegistered check is needed because EventBus throws if the same subscriber registers
        // twice.
        mainActivity = (MainActivity) context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routes, container, false);
        initViews(view);
        // The tutorial targets the first child row of the RecyclerView, which has no children
        // while onCreateView is still running, so it is posted with a delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                savedRouteTutorial();
            }
        }, 400);
        return view;
    }


    /**
     * Fetch and updates the list of saved ROUTES data
     */
    private void getRouteListData() {
        // The order matters: clear the list, reset the count, refill from Realm, then notify, so
        // that the redraw sees both the new rows and the reset count. noRouteView runs last
        // because it reads the refilled size.
        routeRealmList.clear();
        mAdapter.resetCount();
        routeRealmList.addAll(RealmController.with(mainActivity).getAllRoutes());
        mAdapter.notifyDataSetChanged();
        noRouteView();
    }

    /**
     * To initialize the UI Views and set the required values and calls required methods
     *
     * @param view to reference  UI Views
     */
    private void initViews(View view) {
        routeListRecyclerView = view.findViewById(R.id.routeListRecyclerView);
        tv_no_route = view.findViewById(R.id.tv_no_route);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        // The adapter shares routeRealmList and is given the activity's img_action_right view to
        // show or hide.
        mAdapter = new RouteListAdapter(mainActivity, routeRealmList);
        mAdapter.setDeleteView(mainActivity.img_action_right);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mainActivity);
        routeListRecyclerView.setLayoutManager(layoutManager);
        routeListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        routeListRecyclerView.setAdapter(mAdapter);
        // This first load must come after setAdapter and the view lookups, because
        // getRouteListData uses mAdapter, and noRouteView uses tv_no_route and the RecyclerView.
        getRouteListData();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRouteListData();
                // The reload above finishes before this runs, so the spinner is stopped by a fixed
                // 2000 ms timer rather than by a completion callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                }, 2000);
            }
        });

    }


    /**
     * Shows the customized no Route view if there are no saved Routes. Otherwise it shows the RecyclerView
     */
    private void noRouteView() {
        // With zero routes, the label is shown and the list is hidden; otherwise the reverse.
        if (routeRealmList.size() == 0) {
            tv_no_route.setVisibility(View.VISIBLE);
            routeListRecyclerView.setVisibility(View.GONE);
        } else {
            tv_no_route.setVisibility(View.GONE);
            routeListRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To show the showcase tutorial for the saved routes and their delete option if the user didn't view it before
     */
    private void savedRouteTutorial() {
        try {
            // The tutorial runs unless both showcase IDs are already marked as displayed. For
            // example, if SAVES_ROUTE was seen but DELETE was not, !(true && false) is true and it
            // runs. It also needs at least one route and an activity that is not finishing.
            if (!(AppController.getInstance().getSpotLightPreference().isDisplayed(AppConstant.SHOWCASE_ID_SAVES_ROUTE)
                    && AppController.getInstance().getSpotLightPreference().isDisplayed(AppConstant.SHOWCASE_ID_DELETE))) {
                if (routeRealmList.size() > 0 && (getActivity() != null && !getActivity().isFinishing())) {
                    // This builder is not shown here; it is shown from the first spotlight's
                    // onUserClicked, which chains the two steps. Both steps target the
                    // hiddenroutes view found from the first row's root view.
                    final SpotlightView.Builder deleteBuilder = new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_saveroute_row_delete_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_saveroute_delete_row_subtitle))
                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay))
                            .target(routeListRecyclerView.getChildAt(0).getRootView().findViewById(R.id.hiddenroutes))
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_DELETE)
                            .setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {

                                }
                            })
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand));

                    // The first step uses usageId SHOWCASE_ID_SAVES_ROUTE and is shown
                    // immediately.
                    new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_saveroute_row_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_saveroute_row_subtitle))
                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay))
                            .target(routeListRecyclerView.getChildAt(0).getRootView().findViewById(R.id.hiddenroutes))
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_SAVES_ROUTE)
                            .setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {
                                    try {
                                        // An IllegalStateException while showing the second step
                                        // is logged, and the first step's click handling still
                                        // completes.
                                        deleteBuilder.show();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand))
                            .show();
                }

            }
        } catch (IllegalStateException e) {
            // Any IllegalStateException thrown while building or showing the first step is logged,
            // and the tutorial is skipped.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteRouteClick(OnDeleteRouteClick onDeleteRouteClick) {
        Log.d(TAG, "<< Route Detail onDeleteRouteClick");
        // A false flag is ignored. On true, the selection is rebuilt from the current list, taking
        // only valid and selected routes, before the dialog asks for confirmation.
        if (onDeleteRouteClick.getFlag()) {
            selectedRouteList.clear();
            for (RouteRealm routeRealm : routeRealmList) {
                if (routeRealm.isValid() && routeRealm.isSelected())

                    selectedRouteList.add(routeRealm);
            }
            deleteMultipleRoute();
        }

    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregisters on detach, pairing with the registration in onAttach.
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged" + hidden);
        // Only the change to visible re-runs the tutorial, delayed for the same layout reason as
        // in onCreateView.
        if (!hidden) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    savedRouteTutorial();
                }
            }, 400);
        }

    }
}
