package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnolia.orangemoney_customer.utils.LocaleHelper;

/**
 * This abstract class is the base class for any activity which will make use
 * of the MVC architecture
 *
 * @param C This is the controller which manages this activity
 */
public abstract class BaseActivity<C extends BaseController> extends AppCompatActivity implements ContextInterface {

    protected C controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getController(), so the controller and its root view are built after any
        // locale change this applies.
        LocaleHelper.onAttach(BaseActivity.this);
        // Subclasses build the controller here; its root view becomes the content view, so it must
        // not be null.
        controller = getController();
        setContentView(controller.getRootView());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pending API calls end before the activity leaves the foreground; the controller from
        // onCreate must exist here.
        controller.stopApiCall();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return Controller which manages this activity
     */
    protected abstract C getController();

    @Override
    public Context getContext() {
        return this;
    }
}
