package com.belnolia.orangemoney_customer.flow.entry;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.adapters.SelfRegistrationWizardPagerAdapter;
import com.belnolia.orangemoney_customer.fragments.FullScreenGenericLookupFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stub.backend.Store;
import stub.backend.WalletServer;

/** The device's part in the wallet wizards' tests: its cameras and pictures, activities run for a result, pickers. */
public final class EkycHost {
    private EkycHost() {
    }

    /** A device with a back and a front camera, whose use the user allowed; they see a plain picture of the colour. */
    public static void cameras(Color seen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        System.setProperty(PictureCamera.PICTURE_PROPERTY, picture(seen).getPath());
    }

    /** A JPEG file of one colour with a dark square, as a stand-in for what a camera sees. */
    public static File picture(Color color) {
        try {
            BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 64, 40);
            g.setColor(Color.DARK_GRAY);
            g.fillRect(6, 8, 18, 24);
            g.dispose();
            File file = File.createTempFile("seen", ".jpg");
            file.deleteOnExit();
            ImageIO.write(image, "jpg", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the activity the caller started for a result, lets the user work it, then hands its result back to the
     * caller as Android does.
     */
    public static Activity forResult(Activity caller, Consumer<Activity> use) {
        AppHost.settle();
        Intent intent = AppHost.nextStarted();
        if (intent == null || shadowOf(caller).getNextStartedActivityForResult() == null) {
            throw new AssertionError("no activity was started for a result");
        }
        Activity started = AppHost.launch(activityClass(intent), intent);
        use.accept(started);
        AppHost.settle();
        if (!started.isFinishing()) {
            throw new AssertionError(started.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppHost.settle();
        return started;
    }

    public static Activity follow() {
        return AppHost.follow();
    }

    public static Activity open(Intent intent) {
        return AppHost.launch(activityClass(intent), intent);
    }

    /** The backend stand-in's state as this test left it. */
    public static Store store() {
        return WalletServer.current().store();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a camera screen's capture button once a second has passed (they ignore quick presses). */
    public static void capture(Activity camera, int buttonId) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppHost.click(camera.findViewById(buttonId));
    }

    /** The page a wizard shows now. */
    public static View page(Activity wizard) {
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        return ((SelfRegistrationWizardPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    public static int pageNumber(Activity wizard) {
        return ((ViewPager) wizard.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Chooses the item with this text in a spinner. */
    public static void choose(AdapterView<?> spinner, String text) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                spinner.setSelection(i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " to choose");
    }

    /** Picks the item with this English name in the full-screen list the activity shows. */
    public static void pick(FragmentActivity activity, String text) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullScreenGenericLookupFragment) {
                shown = fragment;
            }
        }
        if (shown == null) {
            throw new AssertionError("no list is shown");
        }
        ListView list = find(shown.requireView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((GenericLookupItem) list.getAdapter().getItem(i)).getEnglishDisplayName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    /** The error a text field's input layout shows, or null. */
    public static String error(View page, int inputLayoutId) {
        CharSequence error = ((TextInputLayout) page.findViewById(inputLayoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Types into a text field, or into the field of an input layout. */
    public static void type(View page, int fieldId, String text) {
        View field = page.findViewById(fieldId);
        AppHost.type(field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (TextView) field, text);
    }

    /** The text of a text field, or of the field of an input layout. */
    public static String text(View page, int fieldId) {
        View field = page.findViewById(fieldId);
        return (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (TextView) field).getText().toString();
    }

    /** Sets the date in the date picker dialog shown last and confirms it. */
    public static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    /** Taps a view that may not listen to clicks itself (a radio button, a switch). */
    public static void tap(View view) {
        view.performClick();
        AppHost.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
