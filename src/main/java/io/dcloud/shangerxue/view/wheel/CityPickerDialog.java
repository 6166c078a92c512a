/*
 * Shows three NumberPicker wheels chained province to city to county. A change on one wheel
 * refills the wheels below it from the entry now selected above. The confirm button dismisses the
 * dialog and hands the three selected objects to the listener. The wheels hold the state: cities()
 * and counties() derive their lists again from the current wheel values on every call, so nothing
 * is cached.
 */
package io.dcloud.shangerxue.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.List;
import java.util.function.Function;

/**
 * A dialog with three wheels, province, city and county, over the given provinces. 确定 reports
 * the chosen three; a level without entries reports null. The wheels start on their first
 * entries (the caller passes no preset: the select arguments are null).
 */
public class CityPickerDialog extends Dialog {

    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker countyPicker;

    public CityPickerDialog(Context context, List<Province> provinces, Province selectProvince, City selectCity,
                            County selectCounty, onCityPickedListener listener) {
        super(context);
        this.provinces = provinces;
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(wheels);
        cityPicker = wheel(wheels);
        countyPicker = wheel(wheels);
        fill(provincePicker, names(provinces, Province::getAreaName));
        // Fills the city wheel and, through showCities, the county wheel for the first province
        // before any listener is set, so the dialog opens with matching wheels.
        showCities();
        // A province change refills cities and then counties, while a city change refills only
        // counties.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCounties());

        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            // The three values are read when the button is tapped, so they match the wheels as
            // last moved.
            listener.onPicked(item(provinces, provincePicker), item(cities(), cityPicker), item(counties(), countyPicker));
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(ok);
        setTitle("选择地区");
        setContentView(root);
    }

    private static NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Blocking focus on the picker's inner text field stops the wheel from being typed into,
        // so it is changed only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private List<City> cities() {
        Province province = item(provinces, provincePicker);
        return province == null ? null : province.getCities();
    }

    private List<County> counties() {
        City city = item(cities(), cityPicker);
        return city == null ? null : city.getCounties();
    }

    private void showCities() {
        fill(cityPicker, names(cities(), City::getAreaName));
        showCounties();
    }

    private void showCounties() {
        fill(countyPicker, names(counties(), County::getAreaName));
    }

    private static <T> T item(List<T> list, NumberPicker picker) {
        // An empty or null list gives null, which is how a level with no entries reports null;
        // otherwise the wheel value indexes the list and stays in range because fill sets the max
        // to size - 1.
        return list == null || list.isEmpty() ? null : list.get(picker.getValue());
    }

    private static <T> String[] names(List<T> list, Function<T, String> name) {
        // A null list yields an empty array instead of throwing.
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name.apply(list.get(i));
        }
        return names;
    }

    /**
     * Shows names on picker (one blank entry when there are none) and selects the first entry.
     */
    private static void fill(NumberPicker picker, String[] names) {
        // The displayed values are cleared before the range changes, because NumberPicker reads
        // its displayed array by value. Going from a province with 2 cities to one with 5, raising
        // the max to 4 while the 2-name array is still set would index past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // With no names the max is 0, and a single blank entry fills that range of one; item()
        // still reports null because it checks the list, not the wheel.
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        // Resetting to 0 keeps the value inside the new range; for example, city 3 of one province
        // becomes city 0 of the next.
        picker.setValue(0);
    }
}
