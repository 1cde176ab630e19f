/*
 * Renders a form described by the server as a RecyclerView list. Each DynamicInfoItem becomes a
 * text, decimal, enum-spinner or date row, and addButton appends a submit button row. setItems
 * supplies two lists, items and values, that line up by adapter position. The holders' listeners
 * write user input into both lists: into items for redisplay and validation, and into values as
 * key/value pairs for submission. The button row runs checkAllFields over items and, when it
 * passes, hands the values list to the SubmitClickListener.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicInfoItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.EnumeratedValuesItem;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View types reuse the data-type codes carried by each item, so getItemViewType can return the
 * code itself; BUTTON is a separate local code used only for rows created by addButton.
 */
public class DynamicFieldsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DATA_TYPE_STRING = 1;
    public static final int DATA_TYPE_DECIMAL = 3;
    public static final int DATA_TYPE_DATE = 5;
    public static final int BUTTON = 5282;
    public static final int DATA_TYPE_ENUM = 9;
    public static final int DATA_TYPE_COUNTRY_CODE = 8;
    /**
     * One DynamicInfoItem per row, including the button row; every holder listener indexes this
     * list by its current adapter position.
     */
    private ArrayList<DynamicInfoItem> items;
    private SubmitClickListener submitClickListener;
    /**
     * Lines up with items by position and is the caller's own list, so listeners replace its
     * entries in place; the button hands this same list to onSubmitClick. It stays null until
     * setItems is called.
     */
    private ArrayList<DynamicFieldsValueItem> values;
    /**
     * Source of the Context for string resources, the spinner's ArrayAdapter and the date dialog.
     */
    private ContextInterface contextInterface;

    /**
     * Starts with an empty items list so getItemCount and addButton work before setItems; values
     * is left null.
     */
    public DynamicFieldsRecyclerAdapter(ContextInterface contextInterface) {
        this.contextInterface = contextInterface;
        items = new ArrayList<>();
    }

    /**
     * Keeps both references without copying, so edits made here show up in the caller's lists, and
     * clearItems empties the caller's items list too. values needs an entry at every field
     * position, because the listeners call values.get and set but never add.
     */
    public void setItems(ArrayList<DynamicInfoItem> items, ArrayList<DynamicFieldsValueItem> values) {
        this.items = items;
        this.values = values;
    }

    /**
     * The id is just the position, so a row's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * String, country-code and decimal rows share the edit-text layout and differ only in
     * onBindViewHolder; any code not handled here throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DATA_TYPE_STRING || viewType == DATA_TYPE_COUNTRY_CODE || viewType == DATA_TYPE_DECIMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_field_edit_text, parent, false);
            return new EditTextViewHolder(view);
        }

        if (viewType == DATA_TYPE_ENUM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_field_spinner, parent, false);
            return new SpinnerViewHolder(view);
        }
        if (viewType == DATA_TYPE_DATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_field_date, parent, false);
            return new DateViewHolder(view);
        }
        if (viewType == BUTTON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_button, parent, false);
            return new ButtonViewHolder(view);
        }
        throw new IllegalArgumentException("no such viewType available" + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DynamicInfoItem item = items.get(position);

        // String and country-code rows bind the same way; decimal rows have their own branch
        // below, which also switches the keyboard to numeric input.
        if (getItemViewType(position) == DATA_TYPE_STRING || getItemViewType(position) == DATA_TYPE_COUNTRY_CODE) {
            EditTextViewHolder editTextViewHolder = (EditTextViewHolder) holder;
            editTextViewHolder.tvTitle.setText(item.getFieldLabel());
            // setText fires the holder's TextWatcher, so binding also copies the item's current
            // value into values at this position and refreshes the field's error.
            editTextViewHolder.etValue.setText(item.getValue());
            editTextViewHolder.etValue.setHint(item.getPlaceholder());
            // Hide the help icon if the help text is empty
            if (TextUtils.isEmpty(item.getHelp()))
                editTextViewHolder.ivHelp.setVisibility(View.GONE);
            else
                editTextViewHolder.ivHelp.setVisibility(View.VISIBLE);
            // Disable the edittext if it is read only
            editTextViewHolder.etValue.setEnabled(!item.isIsReadOnly());
            // if the field is IFSC then show the find manually button
            if (item.getFieldLabel().toLowerCase().equals("ifsc code"))
                editTextViewHolder.tvFindManually.setVisibility(View.VISIBLE);
            else
                editTextViewHolder.tvFindManually.setVisibility(View.GONE);
            // Limit the characters that you can type in the edit text
            InputFilter maxTextLenght = new InputFilter.LengthFilter(Integer.valueOf(item.getFieldMax()));
            // Replaces any filter left from an earlier binding of this recycled view, so the limit
            // comes from the current item's field max.
            editTextViewHolder.etValue.setFilters(new InputFilter[]{maxTextLenght});
        }
        if (getItemViewType(position) == DATA_TYPE_ENUM) {
            SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder) holder;
            spinnerViewHolder.tvTitle.setText(item.getFieldLabel());
            // Hide the help icon if the help text is empty
            if (TextUtils.isEmpty(item.getHelp()))
                spinnerViewHolder.ivHelp.setVisibility(View.GONE);
            else
                spinnerViewHolder.ivHelp.setVisibility(View.VISIBLE);

            // A row with no enumerated values gets no adapter, title or enabled state set here.
            if (item.getEnumeratedValues() != null && item.getEnumeratedValues().size() > 0) {
                List<String> enumStrings = getStringListOfStrings(item.getEnumeratedValues());

                // Labels are listed in the same order as getEnumeratedValues, so the index the
                // spinner reports maps straight back to the item's code in onItemSelected.
                ArrayAdapter adapter = new ArrayAdapter(contextInterface.getContext(), android.R.layout.simple_list_item_1, enumStrings);
                spinnerViewHolder.ssValue.setAdapter(adapter);
                // The stored value is a code, not a label; getValuePosition turns it into an
                // index.
                if (!TextUtils.isEmpty(item.getValue()))
                    spinnerViewHolder.ssValue.setSelection(getValuePosition(item.getValue(), item.getEnumeratedValues()));

                spinnerViewHolder.ssValue.setTitle(item.getPlaceholder());
                spinnerViewHolder.ssValue.setEnabled(!item.isIsReadOnly());
            }
        }
        if (getItemViewType(position) == DATA_TYPE_DECIMAL) {
            EditTextViewHolder editTextViewHolder = (EditTextViewHolder) holder;
            editTextViewHolder.tvTitle.setText(item.getFieldLabel());
            // Number class with the decimal flag limits typing to digits and a decimal point.
            editTextViewHolder.etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTextViewHolder.etValue.setText(item.getValue());
            editTextViewHolder.etValue.setEnabled(!item.isIsReadOnly());
            // Hide the help icon if the help text is empty
            if (TextUtils.isEmpty(item.getHelp()))
                editTextViewHolder.ivHelp.setVisibility(View.GONE);
            else
                editTextViewHolder.ivHelp.setVisibility(View.VISIBLE);
            // Limit the characters that you can type in the edit text
            InputFilter maxTextLenght = new InputFilter.LengthFilter(Integer.valueOf(item.getFieldMax()));
            editTextViewHolder.etValue.setFilters(new InputFilter[]{maxTextLenght});
        }
        if (getItemViewType(position) == DATA_TYPE_DATE) {

            // Hide the help icon if the help text is empty
            if (TextUtils.isEmpty(item.getHelp()))
                ((DateViewHolder) holder).ivHelp.setVisibility(View.GONE);
            else
                ((DateViewHolder) holder).ivHelp.setVisibility(View.VISIBLE);

            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.tvTitle.setText(item.getFieldLabel());
            // A date row with no value shows its field label on the button as a prompt; otherwise
            // the stored value string is shown unchanged.
            if (!TextUtils.isEmpty(item.getValue()))
                dateViewHolder.btnDate.setText(item.getValue());
            else
                dateViewHolder.btnDate.setText(item.getFieldLabel());
            dateViewHolder.btnDate.setEnabled(!item.isIsReadOnly());
        }

        // The button row only needs its caption; its click handling is set once in
        // ButtonViewHolder.
        if (getItemViewType(position) == BUTTON)
            ((ButtonViewHolder) holder).fabDynamicButton.setText(item.getFieldLabel());
    }

    /**
     * Linear search by code, falling back to 0 when nothing matches; for example, value "X"
     * against codes ["A","B"] selects "A".
     */
    private int getValuePosition(String value, ArrayList<EnumeratedValuesItem> values) {
        for (int i = 0; i < values.size(); i++) {
            if (value.equals(values.get(i).getValue()))
                return i;
        }
        return 0;
    }

    /**
     * Builds labels one-to-one with enumeratedValues, using "" for a null label so that positions
     * never shift.
     */
    private List<String> getStringListOfStrings(ArrayList<EnumeratedValuesItem> enumeratedValues) {
        List<String> list = new ArrayList<>();
        for (EnumeratedValuesItem item : enumeratedValues) {
            if (item.getLabel() != null) list.add(item.getLabel());
            else list.add("");
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // Guards against setItems having been passed null.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Updates only the item, not values; for an edit-text row, the next bind runs setText, whose
     * TextWatcher copies the new value into values.
     */
    public void setValueAtPosition(int position, String value) {
        items.get(position).setValue(value);
    }

    private String replaceNumbers(String input) {
        input = input.replace("٠", "0");
        input = input.replace("١", "1");
        input = input.replace("٢", "2");
        input = input.replace("٣", "3");
        input = input.replace("٤", "4");
        input = input.replace("٥", "5");
        input = input.replace("٦", "6");
        input = input.replace("٧", "7");
        input = input.replace("٨", "8");
        input = input.replace("٩", "9");
        return input;
    }

    /**
     * Checks items in order and stops at the first field that fails. A required field with a null
     * or empty value reports the fill-the-field message. A non-empty value whose trimmed length is
     * below getFieldMin fails; for example, min 3 and " ab " trims to length 2. Empty optional
     * fields and fields without a regex are skipped. Otherwise the whole value must match
     * getValidationRegEx.
     */
    public boolean checkAllFields() {
        // if valid return true else return false
        for (DynamicInfoItem item : items) {
            // check if is required and is empty
            if (item.isIsRequired() && TextUtils.isEmpty(item.getValue() == null ? "" : item.getValue())) {
                // The message is the label followed directly by the resource text, with no
                // separator added here.
                submitClickListener.onError(item.getFieldLabel() + contextInterface.getContext().getString(R.string.title_fill_the_field));
                return false;
            }
            // check if there is a min characters and the length is less than it
            if (item.getValue() != null && item.getValue().trim().length() < item.getFieldMin() && item.getValue().trim().length() != 0)
                return false;
            if (item.isIsRequired() && item.getValue().trim().length() < item.getFieldMin() && item.getValue().trim().length() != 0)
                return false;
            // skip the field if it is empty or has no regex
            if (!item.isIsRequired() && item.getValue() == null || item.getValue().trim().isEmpty() || TextUtils.isEmpty(item.getValidationRegEx()))
                continue;
            // the field has a regex so check if it is valid text
            Pattern pattern = Pattern.compile(item.getValidationRegEx());
            // matches() requires the entire value, untrimmed, to fit the pattern, not just part of
            // it.
            Matcher matcher = pattern.matcher(item.getValue());
            if (!matcher.matches()) {
                // if there is an example then append it to the message
                if (TextUtils.isEmpty(item.getExampleFormat()))
                    submitClickListener.onError(item.getFieldLabel() + contextInterface.getContext().getString(R.string.not_valid_input));
                else
                    submitClickListener.onError(item.getFieldLabel() + ": " + item.getExampleFormat());

                return false;
            }
        }
        return true;
    }

    /**
     * Appends a row that has only a data type and a label, and adds no entry to values; the button
     * sits after the last field, so the field positions still line up with values.
     */
    public void addButton(String title) {
        DynamicInfoItem item = new DynamicInfoItem();
        item.setDataType(BUTTON);
        item.setFieldLabel(title);
        items.add(item);
    }

    /**
     * Must be set before the find-manually link or the button is tapped and before checkAllFields
     * runs, since each of these calls it with no null check.
     */
    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    /**
     * An enumerated item becomes a spinner whatever its data type; otherwise each known data type
     * is returned unchanged, and an unknown one throws during layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isEnumerated()) return DATA_TYPE_ENUM;
        switch (items.get(position).getDataType()) {
            case DATA_TYPE_STRING:
                return DATA_TYPE_STRING;
            case DATA_TYPE_DECIMAL:
                return DATA_TYPE_DECIMAL;
            case DATA_TYPE_DATE:
                return DATA_TYPE_DATE;
            case DATA_TYPE_ENUM:
                return DATA_TYPE_ENUM;
            case BUTTON:
                return BUTTON;
            case DATA_TYPE_COUNTRY_CODE:
                return DATA_TYPE_COUNTRY_CODE;
            default:
                throw new IllegalArgumentException("no such data type available" + items.get(position).getDataType());
        }
    }

    /**
     * Empties, in place, the same list that was given to setItems.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Callbacks from the adapter to its host: submit the collected values, show a validation
     * message, or start a manual lookup for the row at the given position.
     */
    public interface SubmitClickListener {
        void onSubmitClick(ArrayList<DynamicFieldsValueItem> remittanceUserInfoDetailsResponseModel);

        void onError(String message);

        void onFindManuallyClicked(int adapterPosition);
    }

    /**
     * Holder for string, country-code and decimal rows. Its listeners are attached once and read
     * the row through getAdapterPosition, so they follow whatever item the holder is currently
     * bound to.
     */
    class EditTextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private EditText etValue;
        private TextView tvFindManually;
        private ImageView ivHelp;

        EditTextViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etValue = itemView.findViewById(R.id.et_value);
            tvFindManually = itemView.findViewById(R.id.tv_find_manually);
            // Passes the holder's current position, so the host can later fill that row, for
            // example with setValueAtPosition.
            tvFindManually.setOnClickListener((view) -> submitClickListener.onFindManuallyClicked(getAdapterPosition()));
            ivHelp = itemView.findViewById(R.id.iv_help);
            // The position check ignores taps while the row has no position, such as during
            // removal.
            ivHelp.setOnClickListener((view) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    Toast.makeText(itemView.getContext(), items.get(getAdapterPosition()).getHelp(), Toast.LENGTH_SHORT).show();
            });
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit, including setText from onBindViewHolder, and writes the
                    // text into both the item and the values entry at the same position.
                    DynamicInfoItem item = items.get(getAdapterPosition());
                    item.setValue(s.toString());
                    // Replaced the data in the required tag (key) and object (value)
                    DynamicFieldsValueItem valueItem = values.get(getAdapterPosition());
                    // The key is the item's XML tag, so the submitted pair is tag to text.
                    valueItem.setKey(items.get(getAdapterPosition()).getXmlTag());
                    valueItem.setValue("" + s);
                    values.set(getAdapterPosition(), valueItem);
                    // An empty required field gets the fill message. Non-empty text shorter than
                    // getFieldMin after trimming gets the min-chars message; for example, min 4
                    // and "ab" shows it with 4. Any other text clears the error.
                    if (items.get(getAdapterPosition()).isIsRequired() && s.length() == 0)
                        etValue.setError(contextInterface.getContext().getString(R.string.title_fill_the_field));
                    else if (s.toString().trim().length() < items.get(getAdapterPosition()).getFieldMin() && s.toString().trim().length() != 0)
                        etValue.setError(String.format(contextInterface.getContext().getString(R.string.min_chars), items.get(getAdapterPosition()).getFieldMin()));
                    // if and only if the required field is checked and the input is not equal to zero
                    else if (s.toString().trim().length() < items.get(getAdapterPosition()).getFieldMin() && s.toString().trim().length() != 0 && items.get(getAdapterPosition()).isIsRequired())
                        etValue.setError(String.format(contextInterface.getContext().getString(R.string.min_chars), items.get(getAdapterPosition()).getFieldMin()));
                    else
                        etValue.setError(null);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    /**
     * Holder for enumerated rows, whose selected index points directly into getEnumeratedValues
     * because the spinner's labels are listed in that order.
     */
    class SpinnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private SearchableSpinner ssValue;
        private ImageView ivHelp;

        SpinnerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ssValue = itemView.findViewById(R.id.ss_value);
            ivHelp = itemView.findViewById(R.id.iv_help);
            ivHelp.setOnClickListener((view) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    Toast.makeText(itemView.getContext(), items.get(getAdapterPosition()).getHelp(), Toast.LENGTH_SHORT).show();
            });
            ssValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the enum's code, not the label shown, in both the item and the values
                    // entry.
                    String code = items.get(getAdapterPosition()).getEnumeratedValues().get(position).getValue();
                    items.get(getAdapterPosition()).setValue(code);
                    DynamicFieldsValueItem item = values.get(getAdapterPosition());
                    item.setKey(items.get(getAdapterPosition()).getXmlTag());
                    item.setValue("" + code);
                    values.set(getAdapterPosition(), item);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Holder for date rows; picking a date updates the button text, the item and the values entry.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private Button btnDate;
        /**
         * Reused for every pick in this holder: only year, month and day are set from the dialog,
         * and the other fields keep what they already held.
         */
        private Calendar calendar;
        private ImageView ivHelp;

        DateViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.dateLable);
            btnDate = itemView.findViewById(R.id.btn_date);
            calendar = Calendar.getInstance();
            ivHelp = itemView.findViewById(R.id.iv_help);
            ivHelp.setOnClickListener((view) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    Toast.makeText(itemView.getContext(), items.get(getAdapterPosition()).getHelp(), Toast.LENGTH_SHORT).show();
            });
            btnDate.setOnClickListener(v -> {
                // Ignores taps while the row has no position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Calendar calendar1;
                // The dialog opens on the stored date, or on today when the value is empty or
                // fails to parse.
                if (TextUtils.isEmpty(items.get(getAdapterPosition()).getValue()))
                    calendar1 = Calendar.getInstance();
                else {
                    try {
                        calendar1 = TimeHelper.getCalenderFromJsonFormat2(items.get(getAdapterPosition()).getValue());
                    } catch (ParseException e) {
                        calendar1 = Calendar.getInstance();
                    }
                }
                showDateDialog(calendar1, items.get(getAdapterPosition()), (view, year, monthOfYear, dayOfMonth) -> {
                    // DatePickerDialog and Calendar both count months from 0, so monthOfYear is
                    // stored without adjustment.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Three TimeHelper formats come from the same calendar: one for the button
                    // text, getJsonDateFormatFromCalendar2 for the item, and
                    // getJsonDateFormatFromCalendar4 for the submitted value.
                    btnDate.setText(TimeHelper.getYearMontDayFromCalendar3(contextInterface.getContext(), calendar));
                    items.get(getAdapterPosition()).setValue(TimeHelper.getJsonDateFormatFromCalendar2(calendar));
                    DynamicFieldsValueItem valueItem = values.get(getAdapterPosition());
                    valueItem.setKey(items.get(getAdapterPosition()).getXmlTag());
                    valueItem.setValue(TimeHelper.getJsonDateFormatFromCalendar4(calendar));
                    values.set(getAdapterPosition(), valueItem);
                });
            });
        }

        /**
         * Opens on the given calendar's date. Each date limit on the item applies only if it is
         * present and parses with getCalenderFromJsonFormat4; a limit that fails to parse prints
         * its stack trace and leaves that side unbounded.
         */
        private void showDateDialog(Calendar calendar, DynamicInfoItem item, DatePickerDialog.OnDateSetListener listener) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(contextInterface.getContext(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (!TextUtils.isEmpty(item.getDateMax()))
                try {
                    datePickerDialog.getDatePicker().setMaxDate(TimeHelper.getCalenderFromJsonFormat4(item.getDateMax()).getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            if (!TextUtils.isEmpty(item.getDateMin()))
                try {
                    datePickerDialog.getDatePicker().setMinDate(TimeHelper.getCalenderFromJsonFormat4(item.getDateMin()).getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            datePickerDialog.show();
        }
    }

    /**
     * Holder for the submit row created by addButton.
     */
    class ButtonViewHolder extends RecyclerView.ViewHolder {
        private Button fabDynamicButton;

        ButtonViewHolder(View view) {
            super(view);
            fabDynamicButton = view.findViewById(R.id.fab_dynamic_button);
            fabDynamicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submits only when every field passes; on failure, checkAllFields may already
                    // have called onError with a message.
                    if (checkAllFields())
                        submitClickListener.onSubmitClick(values);

                }
            });
        }
    }
}
