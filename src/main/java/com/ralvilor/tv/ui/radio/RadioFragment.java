/*
 * Browses radio stations in a single row and plays the stream of the clicked station. onCreate
 * builds the player glue, gets the RadioViewModel and starts observing its data. When a response
 * arrives, the observer builds the card row and sets the adapter. A click points the player
 * adapter at the station's streaming link and starts playback once the glue is prepared; onPause
 * pauses it and onDestroy releases the player.
 */
package com.ralvilor.tv.ui.radio;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.media.PlaybackGlue;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.ralvilor.tv.R;
import com.ralvilor.tv.data.network.responses.Radio;
import com.ralvilor.tv.ui.livetv.VideoMediaPlayerGlue;
import com.ralvilor.tv.ui.presenter.RadioCardViewPresenter;
import com.ralvilor.tv.utils.BaseViewModelFactory;

import java.util.List;

public class RadioFragment extends BrowseSupportFragment implements OnItemViewClickedListener {

    private static final String TAG = "RadioFragment";
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Created once in onCreate and shared by the click, pause and destroy handlers.
     */
    private VideoMediaPlayerGlue<RadioExoPlayerAdapter> mMediaPlayerGlue;
    private RadioViewModel mViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        RadioExoPlayerAdapter playerAdapter = new RadioExoPlayerAdapter(getActivity());
        playerAdapter.setAudioStreamType(AudioManager.USE_DEFAULT_STREAM_TYPE);
        mMediaPlayerGlue = new VideoMediaPlayerGlue<>(getActivity(), playerAdapter);


        BaseViewModelFactory factory = new BaseViewModelFactory(getContext());
        // The view model must exist before fetchData, which observes its LiveData.
        mViewModel = new ViewModelProvider(this, factory).get(RadioViewModel.class);
        fetchData();

        setupUIElements();
        setOnItemViewClickedListener(this);
    }


    private void fetchData() {

        // Observed with the activity as lifecycle owner, so updates follow the activity's
        // lifecycle rather than the fragment's.
        mViewModel.getRadio().observe(getActivity(), radioResponse -> {

            if (radioResponse != null) {
                // Each non-null emission builds a fresh row and appends it to mRowsAdapter, so a
                // second emission adds a second Radio row.
                ArrayObjectAdapter neededRadioRow = new ArrayObjectAdapter(
                        new RadioCardViewPresenter(new ContextThemeWrapper(getContext(), R.style.MovieCardCompleteTheme)));
                List<Radio> list = radioResponse.getData();
                for (Radio radio : list) {
                    neededRadioRow.add(radio);
                }
                mRowsAdapter.add(new ListRow(new HeaderItem("Radio"), neededRadioRow));
                Log.e(TAG, "fetchData: " + neededRadioRow.size());
                // Setting the adapter here, not in onCreate, keeps the browse list empty until
                // data has arrived.
                setAdapter(mRowsAdapter);
            }
        });
    }


    /**
     * Builds the same Radio row as fetchData does, from a list, and logs each station name.
     */
    private ListRow createRadioRow(List<Radio> list) {
        ArrayObjectAdapter neededRadioRow = new ArrayObjectAdapter(
                new RadioCardViewPresenter(new ContextThemeWrapper(getContext(), R.style.MovieCardCompleteTheme)));

        for (int i = 0; i < list.size(); i++) {
            Log.e(TAG, "createRadioRow: " + list.get(i).getName());
            neededRadioRow.add(list.get(i));
        }
        return new ListRow(new HeaderItem("Radio"), neededRadioRow);
    }


    private void setupUIElements() {
        setTitle("Radio Stations");
        // Hides the headers panel; with no headers, the back-transition to them is also turned
        // off.
        setHeadersState(BrowseSupportFragment.HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);
        // set fastLane (or headers) background color
        setBrandColor(getResources().getColor(R.color.fastlane_background));
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Radio) {
            Radio radio = (Radio) item;
            setTitle("Playing: " + radio.getName());
            // The link is parsed into a Uri and handed to the player adapter before playWhenReady,
            // which waits for preparation.
            mMediaPlayerGlue.getPlayerAdapter().setDataSource(Uri.parse(radio.getStreamingLink()));
            playWhenReady(mMediaPlayerGlue);
        }
    }

    /**
     * Plays at once if the glue is already prepared. Otherwise it registers a one-shot callback
     * that plays on the first change to a prepared state.
     */
    static void playWhenReady(PlaybackGlue glue) {
        if (glue.isPrepared()) {
            glue.play();
        } else {
            glue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
                @Override
                public void onPreparedStateChanged(PlaybackGlue glue) {
                    if (glue.isPrepared()) {
                        // Removing the callback first keeps later preparation changes from
                        // triggering another play through this callback.
                        glue.removePlayerCallback(this);
                        glue.play();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Pauses playback when the fragment leaves the foreground.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // No glue host releases the player, so it is released here with the fragment.
        mMediaPlayerGlue.getPlayerAdapter().release();
        super.onDestroy();
    }
}
