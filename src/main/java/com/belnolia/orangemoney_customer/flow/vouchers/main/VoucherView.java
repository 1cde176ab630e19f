/*
 * Builds the voucher screen from three inflated layouts. The main layout has a back button and a
 * two-page ViewPager: a buy page with category chips over a product list, and a history list. User
 * input goes to the actions listener set by the presenter, and the presenter pushes data back
 * through the fill methods, dialogs and messages. Checking a chip requests products using the
 * chip's view id, which addChips sets to the category id. Count selection runs through a
 * SelectCountDialogFragment kept in a field, and purchase confirmation runs through a
 * SimpleMessageAlertDialog built here.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.vouchers.models.BuyVoucherApiResponseModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.CategoryModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.HistoryItemModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

import java.util.ArrayList;

public class VoucherView extends BaseView implements VoucherContract.VoucherViewInterface {

    /**
     * Tag passed to showDialog for the purchase confirmation dialog.
     */
    public static final String DIALOG_CONFIRM_VOUCHER_TRANSFER = "dialog_confirm_voucher_dialog";

    private ViewPager viewPager;

    private TabLayout tabLayout;
    private RecyclerView rvProducts;
    private View buyNewVoucherLayout;
    private ChipGroup chipFilterGroup;
    /**
     * Set from the presenter's constructor. The chip, product and dialog listeners all call it, so
     * they rely on it being set before any user input.
     */
    private VoucherContract.VoucherActionsListener actionsListener;
    private ProductsRecyclerAdapter productsRecyclerAdapter;
    private RecyclerView rvHistory;
    private HistoryRecyclerAdapter historyRecyclerAdapter;
    private View vouchersHistoryLyaout;
    /**
     * Replaced on every showCountDialog. updateVoucherCount writes to the latest instance, so that
     * method depends on a dialog having been shown first.
     */
    private SelectCountDialogFragment selectCountDialogFragment;
    private TextView tvNoCategoryData;

    public VoucherView(ContextInterface contextInterface) {
        super(contextInterface);
        // All three layouts are inflated without a parent. The two page layouts are added to the
        // pager's container later by VouchersPagerAdapter.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_vouchers_main, null);
        buyNewVoucherLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_buy_new_voucher, null);

        vouchersHistoryLyaout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_vouchers_history, null);

        // initViews must run before initActions, because initActions uses chipFilterGroup, which
        // is found inside initBuyNewVoucherLayout.
        initViews();
        initActions();
    }

    private void initViews() {
        initMainLayout();
        initBuyNewVoucherLayout();
        initHistoryLayoutViews();
    }

    private void initMainLayout() {
        viewPager = rootView.findViewById(R.id.pager);
        tabLayout = rootView.findViewById(R.id.tab);

        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> getActivity().onBackPressed());

        initTabLayout();
    }

    private void initTabLayout() {
        viewPager.setAdapter(new VouchersPagerAdapter());
        // setupWithViewPager builds the tabs from the adapter, taking their titles from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initBuyNewVoucherLayout() {
        chipFilterGroup = buyNewVoucherLayout.findViewById(R.id.chip_filter_group);
        rvProducts = buyNewVoucherLayout.findViewById(R.id.recycler_view);
        rvProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        tvNoCategoryData = buyNewVoucherLayout.findViewById(R.id.tv_no_data);

        productsRecyclerAdapter = new ProductsRecyclerAdapter();
        // Starts the adapter with an empty list, so it has items to report before the first
        // fillProducts call.
        productsRecyclerAdapter.setItems(new ArrayList<>());
        productsRecyclerAdapter.setProductOnClickListener(new ProductsRecyclerAdapter.ProductOnClickListener() {
            @Override
            public void onProductClicked(ProductModel productModel) {
                actionsListener.onProductClicked(productModel);
            }

            @Override
            public void onVoucherSelected(VoucherModel voucherModel) {
                actionsListener.onVoucherSelected(voucherModel);
            }
        });
        rvProducts.setAdapter(productsRecyclerAdapter);
    }

    private void initHistoryLayoutViews() {
        rvHistory = vouchersHistoryLyaout.findViewById(R.id.recycler_view);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));

        historyRecyclerAdapter = new HistoryRecyclerAdapter();
        historyRecyclerAdapter.setItems(new ArrayList<>());
        rvHistory.setAdapter(historyRecyclerAdapter);
    }

    private void initActions() {
        // The id received is the checked chip's view id. addChips sets that id to the category id,
        // so it is passed on unchanged as the categoryId.
        chipFilterGroup.setOnCheckedChangeListener((chipGroup, id) -> {
            actionsListener.onCategorySelected(id);
        });
    }

    @Override
    public void setVoucherActionsListener(VoucherContract.VoucherActionsListener voucherActionsListener) {
        this.actionsListener = voucherActionsListener;
    }

    @Override
    public void fillCategories(ArrayList<CategoryModel> items) {
        addChips(items);
    }

    private void addChips(ArrayList<CategoryModel> items) {
        if (items != null) {
            // Chips are created only when the group is empty. A later fillCategories call adds no
            // duplicates, and its list is ignored.
            if (chipFilterGroup.getChildCount() == 0) {
                for (CategoryModel category : items) {
                    Chip chip = new Chip(getContext());
                    // Using the category id as the view id is what lets the checked-change
                    // listener report the category.
                    chip.setId(category.getId());
                    chip.setChipDrawable(ChipDrawable.createFromAttributes(getContext(),
                            null, 0, R.style.chipStyle));
                    // Shows the Arabic category name when Arabic is the preferred language, and
                    // the English name otherwise.
                    if (AppPreferences.isArabicPreferredLanguage(getContext()))
                        chip.setText(category.getNameAr());
                    else
                        chip.setText(category.getNameEn());
                    chip.setTextAppearance(R.style.chipTextAppearance);
                    chipFilterGroup.addView(chip);
                }
            }
        }
        // Runs even when items is null or the chips already existed, so every call checks the
        // first chip again.
        if (chipFilterGroup.getChildCount() > 0)
            ((Chip) chipFilterGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void fillVouchers(ArrayList<VoucherModel> items) {
        // A product's vouchers are shown through the products adapter, not through a separate
        // list.
        productsRecyclerAdapter.showVouchersList(items);
    }

    @Override
    public void showCountDialog(VoucherModel voucherModel) {
        // A new dialog is made for each voucher. Its buttons only forward to the actions listener,
        // and the count itself is kept by the presenter.
        selectCountDialogFragment = SelectCountDialogFragment.newInstance(voucherModel);
        selectCountDialogFragment.setDialogClickListener(new SelectCountDialogFragment.DialogClickListener() {
            @Override
            public void onNextClicked() {
                actionsListener.onVoucherVouchersCountSelected();
            }

            @Override
            public void onMinusClicked() {
                actionsListener.onMinusClicked();
            }

            @Override
            public void onPlusClicked() {
                actionsListener.onPlusClicked();
            }

            @Override
            public void updateSelectedCount(int selectedCount) {
                actionsListener.updateSelectedCount(selectedCount);
            }
        });
        selectCountDialogFragment.show(getSupportFragmentManager(),
                "VoucherSelectCountDialog");
    }

    @Override
    public void showConfirmationDialog(VoucherModel voucherModel, int selectedCount, BuyVoucherApiResponseModel buyVoucherApiResponseModel) {
        // The format arguments go in this order: count, localized voucher name, total fees, total.
        // For example, a price with fees of 10.5 and a count of 2 gives a total of 21.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The fees are the quote's; the total shown is price with fees times count. The purchase
        // requests send getPrice() times count.
        builder
                .setTitle(getString(R.string.dialog_title_voucher_confirm_purchase))
                .setMessage(
                        String.format(getString(R.string.dialog_message_voucher_confirm_purchase),
                                selectedCount,
                                voucherModel.getLocalName(getContext()),
                                NumberFormatHelper.getThreeDecimalPointsFormat(buyVoucherApiResponseModel.getTotalFees()),
                                NumberFormatHelper.getThreeDecimalPointsFormat(
                                        voucherModel.getProductPriceWithFees() * selectedCount)))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel), (dialog, which) -> {
                    // Cancel only dismisses the dialog, so no step-2 purchase is sent.
                    dialog.dismiss();
                })
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_confirm), (dialog, which) -> {
                    // Confirm leads the presenter to send purchase step 2 with its stored voucher
                    // and count.
                    actionsListener.onConfirmClicked();
                });

        showDialog(builder, true, VoucherView.DIALOG_CONFIRM_VOUCHER_TRANSFER);
    }

    @Override
    public void showVoucherPurchasedSuccessfullyDialog() {
        showSuccessMessage(getString(R.string.dialog_success_voucher_purchase));
    }

    @Override
    public void showCountErrorMessage() {
        Toast.makeText(getContext(), R.string.card_number_error_mesg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateVoucherCount(int selectedCount) {
        // Goes to the dialog created by the most recent showCountDialog call.
        selectCountDialogFragment.updateVoucherCount(selectedCount);
    }

    @Override
    public void fillProducts(ArrayList<ProductModel> items) {
        productsRecyclerAdapter.setItems(items);
        // The no-data text is visible only when the product list is empty. items must not be null
        // here.
        tvNoCategoryData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fillHistory(ArrayList<HistoryItemModel> items) {
        historyRecyclerAdapter.setItems(items);
    }

    /**
     * Serves exactly two pages, buy at position 0 and history at position 1. It reuses the two
     * views inflated in the constructor instead of creating new ones.
     */
    private class VouchersPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page views themselves serve as the page keys returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = buyNewVoucherLayout;
                    break;
                case 1:
                    view = vouchersHistoryLyaout;
                    break;
                default:
                    // Positions other than 0 and 1 cannot be requested while getCount returns 2.
                    throw new NullPointerException("the view pager should not get here");
            }
            // The same view is added here and removed in destroyItem, so a page can be added again
            // when the pager needs it later.
            container.addView(view, 0);
            return view;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.title_request_card);
                case 1:
                    return getString(R.string.title_history);
            }
            // Any position other than 0 or 1 gets an empty title.
            return "";
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
