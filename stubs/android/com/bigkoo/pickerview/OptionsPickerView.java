// Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview): one column, or two
// linked columns, of NumberPickers in an AlertDialog; OK hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean cancelable;
    private boolean cyclic1, cyclic2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /** linkage: 第二列跟随第一列 (第二列总是按第一列取) */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /**
     * This stub has at most two columns, so cyclic3 is ignored, unlike the library, which applies
     * it to a third column.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker picker1 = new NumberPicker(context);
        setValues(picker1, options1Items, cyclic1);
        layout.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker picker2;
        if (options2Items != null) {
            picker2 = new NumberPicker(context);
            setValues(picker2, column2(0), cyclic2);
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(picker2, column2(newVal), cyclic2);
                }
            });
            layout.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        } else {
            picker2 = null;
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The third index is always 0 here because no third column is shown,
                            // whereas the library reports the selection of its third column.
                            listener.onOptionsSelect(picker1.getValue(), picker2 == null ? 0 : picker2.getValue(), 0);
                        }
                    }
                })
                .show();
    }

    private List<T> column2(int index) {
        return index < options2Items.size() ? options2Items.get(index) : new ArrayList<T>();
    }

    private static void setValues(NumberPicker picker, List<?> items, boolean cyclic) {
        String[] values = new String[items == null || items.isEmpty() ? 1 : items.size()];
        values[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }
}
