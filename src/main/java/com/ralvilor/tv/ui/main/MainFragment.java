/*
 * Builds the main TV menu from two MainViewModel LiveData streams. The menu list becomes guided
 * actions, and the TV details fill the guidance title, description and icon and supply the
 * streaming link. onCreate creates the view model and starts both observers. Clicks route by
 * action id to the player, radio, movies or settings screens, with the player and settings using
 * state captured from the details callback.
 */
package com.ralvilor.tv.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvilor.tv.R;
import com.ralvilor.tv.data.network.responses.AppMenuResponse;
import com.ralvilor.tv.data.network.responses.TVDetails;
import com.ralvilor.tv.ui.livetv.PlayerActivity;
import com.ralvilor.tv.ui.movie.MovieBaseActivity;
import com.ralvilor.tv.ui.radio.RadioActivity;
import com.ralvilor.tv.ui.settings.SettingsActivity;
import com.ralvilor.tv.utils.BaseViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/** Main menu screen whose actions come from the app menu response. */
public class MainFragment extends GuidedStepSupportFragment {

    /**
     * Streaming link from the TV details; stays empty until details arrive, which the live TV
     * click checks to show a wait message instead.
     */
    String link = "";
    private static final String TAG = "MainFragment";

    /**
     * Matched against the action ids, which are set from getMenuId in the server menu.
     */
    private static final int ACTION_LIVE_TV = 1;
    private static final int ACTION_RADIO = 2;
    private static final int ACTION_VOD = 3;
    private static final int ACTION_SETTINGS = 4;

    private BackgroundManager mBackgroundManager;
    /**
     * Last received details, passed to the settings screen; null until the details callback runs.
     */
    private TVDetails mTVDetails;

    private MainViewModel mViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        BaseViewModelFactory factory = new BaseViewModelFactory(getContext());
        // Scoped to this fragment; the factory is needed because MainViewModel has no no-argument
        // constructor.
        mViewModel = new ViewModelProvider(this, factory).get(MainViewModel.class);

        getMenuList();
    }

    private void getMenuList() {
        // A null list is ignored, so the actions stay empty until a list arrives.
        mViewModel.getAppMenuResponse().observe(getActivity(), appMenuResponses -> {
            if(appMenuResponses != null){
                // Applied 100 ms later via a main-thread Handler; a three-item list yields three
                // non-editable actions in response order.
                new Handler().postDelayed(() -> {
                    List<GuidedAction> actions = new ArrayList<GuidedAction>();

                    for(AppMenuResponse menuResponse: appMenuResponses){
                        actions.add(new GuidedAction.Builder(getActivity())
                                .id(menuResponse.getMenuId())
                                .title(menuResponse.getTitle())
                                .editable(false)
                                .description(menuResponse.getDescription())
                                .build());
                    }

                    // Replaces the whole action list, so a later emission discards the previous
                    // items rather than appending.
                    setActions(actions);
                },100);
            }
        });
        getTvDetails();
    }

    private void getTvDetails() {
        // Must run before getTVDetails, since the view model only creates the details LiveData
        // here; observing first would get null.
        mViewModel.callTvDetails();

        mViewModel.getTVDetails().observe(getActivity(), tvDetails -> {
            if (tvDetails != null) {
                // Stored immediately so settings can pass it, while the link and views update
                // after the delay below.
                mTVDetails = tvDetails;
                new Handler().postDelayed(() -> {
                    link = tvDetails.getStreamingLink();
                    getGuidanceStylist().getTitleView().setText(tvDetails.getName());
                    getGuidanceStylist().getDescriptionView().setText(tvDetails.getDescription());
                    // Loads the image as a bitmap into the guidance icon view; the empty
                    // onLoadCleared leaves the last bitmap in place.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(tvDetails.getImage())
                            .placeholder(R.drawable.img_logo_placeholder)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    getGuidanceStylist().getIconView().setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }, 100);
            }
        });
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        Log.e("inside","first");
        // Placeholder guidance shown before the details arrive; getTvDetails later overwrites the
        // title, description and icon through the stylist views.
        return new GuidanceStylist.Guidance(
                "Loading...",
                "",
                "",
                getResources().getDrawable(R.drawable.img_logo_placeholder)
        );
    }


    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // The id is a long cast to int, so menu ids outside the int range would wrap before
        // matching a case.
        switch ((int) action.getId()) {
            case ACTION_LIVE_TV:
            default:
                // Any id other than radio, VOD or settings opens the live stream

                if(TextUtils.isEmpty(link)){
                    Toast.makeText(getContext(), "Please wait!! Loading data...", Toast.LENGTH_SHORT).show();
                }else{
                    Intent i = new Intent(getContext(), PlayerActivity.class);
                    i.putExtra("link", link);

                    startActivity(i);
                }

                break;
            case ACTION_RADIO:
                Intent intent = new Intent(getContext(), RadioActivity.class);
                startActivity(intent);
                break;
            case ACTION_VOD:

                startActivity(new Intent(getActivity().getBaseContext(), MovieBaseActivity.class),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());

                break;
            case ACTION_SETTINGS:
                Intent in = new Intent(getContext(), SettingsActivity.class);
                // May be null if settings is chosen before the details callback has run.
                in.putExtra("details", mTVDetails);
                startActivity(in);

                break;
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Main;
    }
}
