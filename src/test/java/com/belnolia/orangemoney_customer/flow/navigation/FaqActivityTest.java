package com.belnolia.orangemoney_customer.flow.navigation;

import static org.junit.Assert.assertTrue;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FAQ screen from the More tab shows its questions, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    @Test
    public void opensFromMoreAndBackCloses() {
        AppHost.boot();
        FaqActivity faq = (FaqActivity) MoreTab.row(R.id.ll_faq);
        assertTrue(AppHost.texts(faq).contains(faq.getString(R.string.faq_question_alias)));
        AppHost.click(faq.findViewById(R.id.btn_back));
        assertTrue(faq.isFinishing());
    }
}
