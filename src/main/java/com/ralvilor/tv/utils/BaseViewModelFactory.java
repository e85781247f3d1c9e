/*
 * Creates the app's view models, pairing each known view-model class with a newly built repository
 * of the matching type that uses the stored context. Main, radio, settings and movie view models
 * are matched by class. Any other requested class falls through to a MainViewModel that shares the
 * repository built in the constructor.
 */
package com.ralvilor.tv.utils;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralvilor.tv.data.repositories.DataRepository;
import com.ralvilor.tv.data.repositories.MainRepository;
import com.ralvilor.tv.data.repositories.RadioRepository;
import com.ralvilor.tv.data.repositories.SettingsRepository;
import com.ralvilor.tv.ui.main.MainViewModel;
import com.ralvilor.tv.ui.movie.MoviesViewModel;
import com.ralvilor.tv.ui.radio.RadioViewModel;
import com.ralvilor.tv.ui.settings.SettingsViewModel;

public class BaseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static final String TAG = "BaseViewModelFactory";

    public static final String LOGIN = "loginViewModel";

    Context mContext;
    private MainRepository mMainRepository;

    public BaseViewModelFactory(Context context) {
        mContext = context;
        mMainRepository = new MainRepository(context);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Classes are compared by identity, so subclasses of these view models don't match and
        // reach the final fallback branch.
        if (MainViewModel.class == modelClass)
            return (T) new MainViewModel(new MainRepository(mContext));
        else if (RadioViewModel.class == modelClass)
            return (T) new RadioViewModel(new RadioRepository(mContext));
        else if (SettingsViewModel.class == modelClass)
            return (T) new SettingsViewModel(new SettingsRepository(mContext));
        else if (MoviesViewModel.class == modelClass)
            return (T) new MoviesViewModel(new DataRepository(mContext));
        else
            return (T) new MainViewModel(mMainRepository);

    }
}
