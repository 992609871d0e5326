package app.core.lib.common.ui.widget.picker.number;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.base.ui.widget.picker.wheel.PickerView;

/**
 * Wheel popup over a range of whole numbers, e.g. ages 10 to 70. setRange fills the wheel,
 * setSelectedItem picks the starting number and setLabel adds a unit after every number.
 */
public class NumberPicker extends PickerView {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Number> numbers = new ArrayList<>();
    private int selectedNumber;
    private boolean hasSelectedNumber;
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<String>());
    }

    /**
     * Fills the wheel with start, start + step, ... up to end (inclusive).
     */
    public void setRange(int start, int end, int step) {
        numbers.clear();
        items.clear();
        if (step <= 0) {
            step = 1;
        }
        for (int value = start; value <= end; value += step) {
            numbers.add(value);
            items.add(String.valueOf(value));
        }
        if (hasSelectedNumber) {
            setSelectedItem(selectedNumber);
        }
    }

    /**
     * Starts the wheel on the given number; a number outside the range leaves the selection as it
     * is.
     */
    public void setSelectedItem(int number) {
        selectedNumber = number;
        hasSelectedNumber = true;
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i).intValue() == number) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /** Unit text shown after every number, e.g. "岁". */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        onNumberPickListener = listener;
    }

    @Override
    protected void onSubmit(int index) {
        if (onNumberPickListener != null) {
            onNumberPickListener.onNumberPicked(index, numbers.get(index));
        }
    }
}
