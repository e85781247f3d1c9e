/*
 * Exposes repository data to the main screen. The menu LiveData is fetched once at construction,
 * while the details LiveData is only created when callTvDetails runs, and each call replaces it
 * with a new one from the repository.
 */
package com.ralvilor.tv.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvilor.tv.data.network.responses.AppMenuResponse;
import com.ralvilor.tv.data.network.responses.TVDetails;
import com.ralvilor.tv.data.repositories.MainRepository;

import java.util.ArrayList;

public class MainViewModel extends ViewModel {
    private MainRepository repository;

    public MutableLiveData<TVDetails> tvDetailsMutableLiveData;

    public MutableLiveData<ArrayList<AppMenuResponse>> appMenuResponseMutableLiveData;

    public MainViewModel(MainRepository repository){
        this.repository = repository;
        appMenuResponseMutableLiveData = repository.getAppMenu();
    }

    public LiveData<ArrayList<AppMenuResponse>> getAppMenuResponse() {
        return appMenuResponseMutableLiveData;
    }

    public void callTvDetails() {
        tvDetailsMutableLiveData = repository.getLiveTVDetails();
    }

    /**
     * Returns null until callTvDetails has been called at least once.
     */
    public LiveData<TVDetails> getTVDetails() {
        return tvDetailsMutableLiveData;
    }

}
