/*
 * Exposes the repository's social-link LiveData to the settings screen as read-only LiveData. The
 * stream is fetched once in the constructor, so each view model instance holds a single source for
 * the fragment to observe.
 */
package com.ralvilor.tv.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvilor.tv.data.network.responses.SocialLink;
import com.ralvilor.tv.data.repositories.SettingsRepository;

public class SettingsViewModel extends ViewModel {

    private SettingsRepository repository;
    public MutableLiveData<SocialLink> mSocialLinkMutableLiveData;

    public SettingsViewModel(SettingsRepository repository) {
        this.repository = repository;

        mSocialLinkMutableLiveData = repository.getSocialLinks();
    }

    public LiveData<SocialLink> getSocialLinks() {
        return mSocialLinkMutableLiveData;
    }

}
