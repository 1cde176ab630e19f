package com.belnolia.orangemoney_customer.flow.remittance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;

import stub.backend.Store;
import stub.backend.WalletServer;

/** Steps the remittance tests share: the hub of a logged-in wallet, its cards, the rows of a list. */
public final class RemittanceSteps {
    private RemittanceSteps() {
    }

    /** A fresh app and backend; returns the backend's state to read what moved. */
    public static Store boot() {
        AppHost.boot();
        return WalletServer.current().store();
    }

    /** The remittances hub as Home's action 3 opens it, for a wallet that has logged in. */
    public static RemittancesActivity hub(String phone, String password) {
        AppHost.logIn(phone, password);
        return AppHost.launch(RemittancesActivity.class);
    }

    /** Taps a card of the hub and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(RemittancesActivity hub, int cardId) {
        AppHost.click(hub.findViewById(cardId));
        return (T) AppHost.follow();
    }

    /** The shown row of a list whose texts include text; fails when there is none. */
    public static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppHost.texts(list));
    }

    /** Types into the field of a dynamic form's row titled label. */
    public static void fill(View root, String label, String value) {
        AppHost.type((TextView) row(root, R.id.rv_dynamic_fields, label).findViewById(R.id.et_value), value);
    }

    /** The wallet's balance on the server, as plain text with 3 decimals. */
    public static String balance(Store store, String phone) {
        return store.wallet(phone).balance().setScale(3).toPlainString();
    }
}
