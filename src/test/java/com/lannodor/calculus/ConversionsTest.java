/*
 * Drives each conversion screen the way a user would and checks the text it shows. Every test
 * opens a screen through the inherited open(), fills its fields and compares the result with a
 * value worked out by hand. The spinner converters share convert(), which fills the quantity,
 * selects both units through select() and reads the single result line. The other tests type into
 * fields directly. The unit-dialog tests pick a new unit and expect the shown value to be
 * rewritten in place while the physical quantity stays the same.
 */
package com.lannodor.calculus;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Conversion calculators (spinner converters, square footage, chemical, binary) and the unit
 * dialogs of the screens that have them, each driven from the drawer as a user does.
 */
public class ConversionsTest extends AppCase {

    /** Types the quantity, picks both units by name and presses Convert; returns the result line. */
    private String convert(String quantity, String from, String to) {
        ((TextView) view(R.id.etQuantity)).setText(quantity);
        select(R.id.spConversion1, from);
        select(R.id.spConversion2, to);
        view(R.id.btnConvert).performClick();
        idle();
        // The result line reads "quantity fromUnit = result toUnit", so one string checks the
        // input echo, both unit names and the rounded value together.
        return ((TextView) view(R.id.tvConvertCurrency)).getText().toString();
    }

    /**
     * Looks units up by the adapter item's toString, so the caller uses the visible name. An
     * unknown name fails the test with an AssertionError instead of converting with whatever unit
     * was already selected.
     */
    private void select(int spinnerId, String unit) {
        Spinner spinner = (Spinner) view(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(unit)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no unit " + unit);
    }

    // Spinner converters

    @Test
    public void angleConvertsFromTheChosenUnit() {
        open(600);
        // One radian is 180/π ≈ 57.2958, shown to two decimals with the trailing zero dropped, so
        // 57.3. 180 degrees is π ≈ 3.14.
        assertEquals("1 Radian = 57.3 Degree", convert("1", "Radian", "Degree"));
        assertEquals("180 Degree = 3.14 Radian", convert("180", "Degree", "Radian"));
    }

    @Test
    public void area() {
        open(601);
        assertEquals("2 Hectare = 200 Are", convert("2", "Hectare", "Are"));
    }

    @Test
    public void density() {
        open(602);
        // Results past 999 carry a grouping comma: 2 g/cm³ is 2000 kg/m³, printed as 2,000.
        assertEquals("2 Gram/cubic centimeter = 2,000 Kilogram/cubic meter",
                convert("2", "Gram/cubic centimeter", "Kilogram/cubic meter"));
        assertEquals("1 Grain/gallon (US) = 17.12 Milligram/liter",
                convert("1", "Grain/gallon (US)", "Milligram/liter"));
        assertEquals("1 Ton (short)/cubic yard = 1,186.55 Kilogram/cubic meter",
                convert("1", "Ton (short)/cubic yard", "Kilogram/cubic meter"));
    }

    @Test
    public void fuelEconomy() {
        open(603);
        // Fuel economy is inversely related rather than scaled: about 235.2 / 10 gives 23.52 miles
        // per US gallon.
        assertEquals("10 Liters per 100 km = 23.52 Miles per gallon (US)",
                convert("10", "Liters per 100 km", "Miles per gallon (US)"));
    }

    @Test
    public void lengthAndTheSameUnitAlert() {
        open(604);
        assertEquals("5 Foot = 60 Inch", convert("5", "Foot", "Inch"));
        // The same unit on both sides must raise the select_diff_unit alert and blank the result
        // line rather than print "5 Foot = 5 Foot".
        convert("5", "Foot", "Foot");
        assertEquals(activity.getString(R.string.select_diff_unit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", ((TextView) view(R.id.tvConvertCurrency)).getText().toString());
    }

    @Test
    public void pressure() {
        open(605);
        assertEquals("2 Bar = 200 Kilopascal", convert("2", "Bar", "Kilopascal"));
    }

    @Test
    public void speed() {
        open(606);
        // 100 / 1.609344 ≈ 62.137, rounded to 62.14.
        assertEquals("100 Kilometer/hour = 62.14 Mile/hour", convert("100", "Kilometer/hour", "Mile/hour"));
    }

    @Test
    public void temperature() {
        open(607);
        // Temperature needs an offset as well as a factor: 100 × 9/5 + 32 = 212.
        assertEquals("100 Celsius = 212 Fahrenheit", convert("100", "Celsius", "Fahrenheit"));
    }

    @Test
    public void weight() {
        open(608);
        assertEquals("2 Kilogram = 4.41 Pound", convert("2", "Kilogram", "Pound"));
    }

    // Other conversion screens

    @Test
    public void squareFootageIsWidthTimesLength() {
        open(609);
        type(R.id.etWidth, "10");
        type(R.id.etLength, "20");
        // Both sides are in feet here, so 10 × 20 = 200.
        assertEquals("200", text(R.id.etArea));
        pickUnit(R.id.lblKgM, "Meter");
        assertEquals("m²", text(R.id.lblKgM));
        // Changing the area unit converts the shown area in place: 200 × 0.09290304 = 18.580608,
        // compared as a number with a 1e-9 tolerance.
        assertEquals(18.580608, number(R.id.etArea), 1e-9);
        type(R.id.etWidth, "9");
        // Retyping a side recomputes in the new unit: 9 × 20 = 180 ft² ≈ 16.7225 m², shown as
        // 16.72.
        assertEquals("16.72", text(R.id.etArea));
        pickUnit(R.id.lblKg, "Meter");
        type(R.id.etLength, "30");
        // 9 × 30 = 270 ft² ≈ 25.08 m². The value is unchanged by switching a side label to metres,
        // so that switch must keep the physical length.
        assertEquals("25.08", text(R.id.etArea));
        // The side is emptied before switching back to Foot, so no in-place conversion happens;
        // retyping 9 must yield the same 25.08.
        type(R.id.etWidth, "");
        pickUnit(R.id.lblKg, "Foot");
        type(R.id.etWidth, "9");
        assertEquals("25.08", text(R.id.etArea));
    }

    @Test
    public void chemicalConvertsBothWaysWhateverTheTypingOrder() {
        open(6010);
        type(R.id.etBulkDensity, "0.8");
        type(R.id.etKG, "1250");
        // Kilograms divided by bulk density give litres: 1250 / 0.8 = 1562.5, shown with a
        // grouping comma.
        assertEquals("1,562.5", text(R.id.etLiter));
        type(R.id.etLiter, "500");
        type(R.id.etSpecificGravity, "1.25");
        // Here the quantity is typed before the factor, and litres times specific gravity give
        // kilograms: 500 × 1.25 = 625.
        assertEquals("625", text(R.id.etKG));
        type(R.id.etBulkDensity, "1.2");
        type(R.id.etKG, "600");
        // Same direction as the first case with the other typing order: 600 / 1.2 = 500.
        assertEquals("500", text(R.id.etLiter));
        type(R.id.etSpecificGravity, "0.9");
        type(R.id.etLiter, "300");
        // 300 × 0.9 = 270.
        assertEquals("270", text(R.id.etKG));
    }

    @Test
    public void binaryToHexadecimal() {
        open(6011);
        type(R.id.etNumber, "11010");
        // 11010 is 16 + 8 + 2 = 26, which is 1A in hexadecimal.
        assertEquals("1A", text(R.id.etHexadecimal));
    }

    @Test
    public void binaryToOctal() {
        open(6012);
        type(R.id.etNumber, "101101");
        // 101101 is 45, which is 5 × 8 + 5, so 55 in octal.
        assertEquals("55", text(R.id.etOctal));
    }

    @Test
    public void binaryToDecimal() {
        open(6013);
        type(R.id.etNumber, "101101");
        // 32 + 8 + 4 + 1 = 45.
        assertEquals("45", text(R.id.etDecimal));
    }

    // Unit dialogs of the physics screens (length, weight and month/year are in CalculatorsPart1Test)

    @Test
    public void energyAndSpeedDialogsConvertInPlaceAlsoPastAThousand() {
        open(1504);
        type(R.id.etMass, "2");
        type(R.id.etVelocity, "1000");
        // Kinetic energy ½mv²: 0.5 × 2 × 1000² = 1,000,000, shown with grouping commas.
        assertEquals("1,000,000", text(R.id.etEnergy));
        pickUnit(R.id.lblMJ, "Kilojoule");
        assertEquals("kJ", text(R.id.lblMJ));
        // The grouped text "1,000,000" must be read as one million for the switch to kilojoules to
        // give 1000.
        assertEquals(1000, number(R.id.etEnergy), 1e-9);
        // The speed dialog writes a plain number; the same speed in ft/s keeps the energy.
        pickUnit(R.id.lblMS, "Foot/second");
        // 1000 m/s divided by 0.3048 m per foot ≈ 3280.84 ft/s.
        assertEquals(1000 / 0.3048, number(R.id.etVelocity), 1e-9);
        assertEquals(1000, number(R.id.etEnergy), 1e-9);
    }

    @Test
    public void pressureAndTemperatureDialogsConvertInPlace() {
        open(1501);
        type(R.id.etPressureAtSeaLevel, "101325");
        pickUnit(R.id.lblPa, "Kilopascal");
        assertEquals("kPa", text(R.id.lblPa));
        // 101325 Pa / 1000 = 101.325 kPa.
        assertEquals(101.325, number(R.id.etPressureAtSeaLevel), 1e-9);
        type(R.id.etTemperature, "288.15");
        pickUnit(R.id.lblK, "Celsius");
        // The temperature dialog subtracts an offset: 288.15 − 273.15 = 15.
        assertEquals(15, number(R.id.etTemperature), 1e-9);
    }

    @Test
    public void timeDialogConvertsInPlace() {
        open(1500);
        type(R.id.etTime, "120");
        pickUnit(R.id.lblSec, "Minute");
        assertEquals("min", text(R.id.lblSec));
        // 120 seconds / 60 = 2 minutes.
        assertEquals(2, number(R.id.etTime), 1e-9);
    }

    @Test
    public void frequencyDialogConvertsInPlace() {
        open(1507);
        type(R.id.etWaveFrequency, "1500");
        pickUnit(R.id.lblHZ, "Kilohertz");
        assertEquals("kHz", text(R.id.lblHZ));
        // 1500 Hz / 1000 = 1.5 kHz.
        assertEquals(1.5, number(R.id.etWaveFrequency), 1e-9);
    }

}
