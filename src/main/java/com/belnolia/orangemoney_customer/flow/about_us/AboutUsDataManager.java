/*
 * Supplies about-screen data synchronously. Each request calls the stored callback before it
 * returns, so setAboutUsCallback must be called first.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;

public class AboutUsDataManager extends BaseDataManager<AboutUsContract.AboutUsCallback> implements AboutUsContract.AboutUsDataManager {

    private AboutUsContract.AboutUsCallback aboutUsCallback;

    public AboutUsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setAboutUsCallback(AboutUsContract.AboutUsCallback aboutUsCallback) {
        this.aboutUsCallback = aboutUsCallback;
    }

    @Override
    public void getContactUsInfo() {
        // Reports a new, empty model at once, without any network request.
        aboutUsCallback.onGetContactUsInfoSuccess(new AboutUsModel());
    }

    @Override
    public void getVersionName() {
        // Reads the version name of the running app's own package through the package manager; the
        // flag 0 asks for no extra package details. If the lookup throws NameNotFoundException, no
        // callback is made and the view keeps its current version text.
        try {
            PackageInfo packageInfo = contextInterface.getContext().getPackageManager()
                    .getPackageInfo(contextInterface.getContext().getPackageName(), 0);
            aboutUsCallback.onGetVersionNameSuccess(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
