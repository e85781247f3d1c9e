/*
 * Holds the radio station data: the constructor asks the repository once, and getRadio returns
 * that same stream, typed as read-only LiveData, to every caller.
 */
package com.ralvilor.tv.ui.radio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvilor.tv.data.network.responses.RadioResponse;
import com.ralvilor.tv.data.repositories.RadioRepository;

public class RadioViewModel extends ViewModel {
    public MutableLiveData<RadioResponse> mRadioResponseMutableLiveData;

    public RadioViewModel(RadioRepository radioRepository){
        mRadioResponseMutableLiveData = radioRepository.getRadioDetails();
    }

    public LiveData<RadioResponse> getRadio(){
        return mRadioResponseMutableLiveData;
    }

}
