/*
 * Builds the about screen from the activity_about_us layout and shows the version name it is
 * given. The back button closes the screen through the activity's own back handling. The presenter
 * registers an actions listener here.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;

public class AboutUsView extends BaseView implements AboutUsContract.AboutUsViewInterface {

    private AboutUsContract.AboutUsActionsListener aboutUsActionsListener;

    public AboutUsView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent view; rootView holds the result for every later lookup.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_about_us, null);
        initViews();
    }

    /**
     * Runs once, from the constructor, after rootView is inflated; the back button delegates to
     * the hosting activity's onBackPressed.
     */
    private void initViews() {

        ((MaterialButton) rootView.findViewById(R.id.btn_back)).setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void setAboutUsActionsListener(AboutUsContract.AboutUsActionsListener aboutUsActionsListener) {
        this.aboutUsActionsListener = aboutUsActionsListener;
    }

    @Override
    public void showAboutUsInfo(AboutUsModel aboutUsModel) {
    }

    /**
     * Looks the TextView up on every call instead of keeping it in a field.
     */
    @Override
    public void showVersionName(String versionName) {
        ((TextView) rootView.findViewById(R.id.tv_version_name)).setText(versionName);
    }

    @Override
    public void showMoreInfo() {

    }

}
