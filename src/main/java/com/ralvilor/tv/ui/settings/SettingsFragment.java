/*
 * Builds a leanback guided-step settings screen listing the passed TVDetails name and description,
 * the non-empty social links and the privacy policy. The action list is applied only when the view
 * model's social-link LiveData emits a non-null value, so until then no actions are shown. Link
 * rows carry ACTION_LINK and hold their URL as the description. Clicking one opens that URL in a
 * WebViewFragment stacked over the content view.
 */
package com.ralvilor.tv.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.ViewModelProvider;

import com.ralvilor.tv.R;
import com.ralvilor.tv.data.network.responses.TVDetails;
import com.ralvilor.tv.ui.WebViewFragment;
import com.ralvilor.tv.utils.BaseViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends GuidedStepSupportFragment {
    private static final String TAG = "MainFragment";
    /**
     * Action ids: ACTION_NONE rows only display information, while ACTION_LINK rows open their
     * description text as a URL when clicked.
     */
    private static final int ACTION_NONE = 1;
    private static final int ACTION_LINK = 2;
    String link = "";

    private SettingsViewModel mViewModel;
    private TVDetails mTVDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory maps SettingsViewModel to an instance backed by a SettingsRepository, and
        // scoping it to this fragment keeps the same instance across configuration changes.
        mViewModel = new ViewModelProvider(this, new BaseViewModelFactory(getContext())).get(SettingsViewModel.class);

        List<GuidedAction> actions = new ArrayList<>();

        // The details arrive through the arguments set by SettingsActivity, so getArguments() must
        // be non-null here. If the details value is null, setActions below still runs, but with no
        // rows.
        mTVDetails = (TVDetails) getArguments().getSerializable("details");

        // The observer is bound to this fragment's lifecycle, and rows are gathered into the list
        // created above, then applied in one setActions call once social links arrive.
        mViewModel.getSocialLinks().observe(this, socialLink -> {

            if (socialLink != null) {
                if (mTVDetails != null) {
                    actions.add(new GuidedAction.Builder(getActivity())
                            .id(ACTION_NONE)
                            .title("Name")
                            .editable(false)
                            .description(mTVDetails.getName())
                            .build());
                    actions.add(new GuidedAction.Builder(getActivity())
                            .id(ACTION_NONE)
                            .title("Description")
                            .editable(false)
                            .description(mTVDetails.getDescription())
                            .build());

                    // Each social row is added only for a non-empty value, because
                    // TextUtils.isEmpty treats null and "" alike; a missing link just drops its
                    // row.
                    if (!TextUtils.isEmpty(socialLink.getFacebook())) {
                        actions.add(new GuidedAction.Builder(getActivity())
                                .id(ACTION_LINK)
                                .title("Facebook")
                                .editable(false)
                                .description(socialLink.getFacebook())
                                .build());
                    }
                    if (!TextUtils.isEmpty(socialLink.getInstagram())) {
                        actions.add(new GuidedAction.Builder(getActivity())
                                .id(ACTION_LINK)
                                .title("Instagram")
                                .editable(false)
                                .description(socialLink.getInstagram())
                                .build());
                    }
                    if (!TextUtils.isEmpty(socialLink.getTwitter())) {
                        actions.add(new GuidedAction.Builder(getActivity())
                                .id(ACTION_LINK)
                                .title("Twitter")
                                .editable(false)
                                .description(socialLink.getTwitter())
                                .build());
                    }
                    if (!TextUtils.isEmpty(socialLink.getWhatsapp())) {
                        actions.add(new GuidedAction.Builder(getActivity())
                                .id(ACTION_LINK)
                                .title("WhatsApp")
                                .editable(false)
                                .description(socialLink.getWhatsapp())
                                .build());
                    }

                    // The privacy policy row is added whenever details are present, with no
                    // emptiness check like the social rows have.
                    actions.add(new GuidedAction.Builder(getActivity())
                            .id(ACTION_LINK)
                            .title("Privacy Policy")
                            .editable(false)
                            .description(mTVDetails.getPrivacyPolicy())
                            .build());

                }
                setActions(actions);
            }
        });
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Sets the left-hand guidance panel's title, description and app icon, and leaves the
        // breadcrumb empty.
        return new GuidanceStylist.Guidance(
                "Settings",
                "App details and settings.",
                "",
                getResources().getDrawable(R.drawable.app_icon));
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == ACTION_LINK) {
            // The fragment is added rather than replaced, so the web view sits on top of this
            // guided step, and the URL comes from the clicked row's description text.
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebViewFragment(action.getDescription().toString())).commit();
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Main;
    }
}
