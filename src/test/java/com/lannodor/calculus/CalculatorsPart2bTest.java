/*
 * Drives other, geometry and physics calculators and the scientific keypad calculator through
 * methods inherited from AppCase. Each test opens a screen by drawer number, enters values and
 * compares result text. typeKeys and keys add key-by-key entry for screens where a single
 * character change or a sequence of button taps matters. Many tests switch a unit with pickUnit
 * and check that an existing value is rewritten and that later input is read in the new unit. One
 * test changes the default locale and restores it in a finally block; the last tests follow the
 * scientific calculator's expression, result and history.
 */
package com.lannodor.calculus;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannodor.calculus.activity.ActivityHistory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Other, geometry and physics calculators and the scientific calculator: each is opened from the
 * drawer, its inputs are typed and its results read, as a user does.
 */
public class CalculatorsPart2bTest extends AppCase {

    /** Types the text one key at a time, as a keyboard does: each key is one text change. */
    protected void typeKeys(int viewId, String text) {
        // Characters are appended to whatever the field already holds, not replacing it. idle()
        // runs after each one, so every one-character change is handled before the next.
        TextView field = (TextView) view(viewId);
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
            idle();
        }
    }

    /** Taps the scientific calculator's keys in order. */
    protected void keys(int... ids) {
        // Ids are clicked in array order, with nothing in between; an empty call taps nothing.
        for (int id : ids) {
            click(id);
        }
    }

    // Other

    @Test
    public void electricityCostPerDayYearAndMonth() {
        open(1200);
        type(R.id.etPowerConsumption, "100");
        type(R.id.etUsageTime, "5");
        type(R.id.etEnergyPrice, "0.2");
        // 100 W for 5 h is 0.5 kWh a day, or 0.1 a day at a price of 0.2. That makes 0.1 × 365.25
        // = 36.52 a year and 36.52 ÷ 12 = 3.04 a month.
        assertEquals("0.5", text(R.id.etPowerConsumed));
        assertEquals("36.52", text(R.id.etCost));
        assertEquals("3.04", text(R.id.etMonthCost));
    }

    @Test
    public void pizzaComparisonAreaIsPiTimesRadiusSquaredForBothOffers() {
        open(1201);
        type(R.id.etDiameter, "10");
        type(R.id.etPrice, "5");
        type(R.id.etOfPizzas, "2");
        // A 10-inch pizza has π × 5² = 78.54 square inches. Two of them give 157.08 for 10, so 10
        // ÷ 157.08 ≈ 0.06 per square inch.
        assertEquals("78.54", text(R.id.etArea));
        assertEquals("157.08", text(R.id.etTotalArea));
        assertEquals("10", text(R.id.etTotalPrice));
        assertEquals("0.06", text(R.id.etTotalPriceInch));
        type(R.id.etDiameter, "14");
        // At 14 inches, 2 × π × 7² = 307.88, so 10 ÷ 307.88 ≈ 0.03.
        assertEquals("307.88", text(R.id.etTotalArea));
        assertEquals("0.03", text(R.id.etTotalPriceInch));
        pickUnit(R.id.lblCm, "Centimeter");
        type(R.id.etDiameter, "30");
        // With the diameter in centimetres, the area stays in square inches. 30 cm is 11.81 in and
        // π × 5.906² = 109.56; 40.64 cm is 16 in and π × 8² = 201.06.
        assertEquals("109.56", text(R.id.etArea));
        type(R.id.etDiameter, "40.64");
        assertEquals("201.06", text(R.id.etArea));
        type(R.id.etPrice, "500");
        // Two pizzas at 500 each over 402.12 square inches cost 1,000 ÷ 402.12 = 2.49.
        assertEquals("2.49", text(R.id.etTotalPriceInch));
        pickUnit(R.id.lblCm2, "Centimeter");
        assertEquals("cm²", text(R.id.lblCm2));
        // Switching the single-pizza area to cm² rewrites 201.06 as about 1,297.17 (× 6.4516). The
        // per-area price follows it, 1,000 ÷ (2 × 1,297.17) = 0.39, while the total area stays
        // 402.12.
        assertEquals(1297.17, number(R.id.etArea), 0.02);
        assertEquals("0.39", text(R.id.etTotalPriceInch));
        type(R.id.etDiameter, "40.64");
        assertEquals("1,297.17", text(R.id.etArea));
        assertEquals("402.12", text(R.id.etTotalArea));
        type(R.id.etDiameter1, "12");
        // The second offer has its own fields, still in inches: π × 6² = 113.1, and two 14-inch
        // pizzas give 307.88.
        assertEquals("113.1", text(R.id.etArea1));
        type(R.id.etOfPizzas1, "2");
        type(R.id.etDiameter1, "14");
        assertEquals("307.88", text(R.id.etTotalArea1));
    }

    @Test
    public void tipAndTotal() {
        open(1202);
        type(R.id.etBill, "200");
        type(R.id.etTip, "15");
        // 15 % of 200 is 30, for 230 in all.
        assertEquals("30", text(R.id.etTipAmount));
        assertEquals("230", text(R.id.etTotal));
    }

    @Test
    public void tipFromNetPriceAddsTaxThenTip() {
        open(1203);
        type(R.id.etBill, "100");
        type(R.id.etTax, "10");
        type(R.id.etTip, "15");
        // Tax comes first, 100 + 10 % = 110. The tip is 15 % of the net 100, so the total is 110 +
        // 15 = 125.
        assertEquals("110", text(R.id.etGrossPrice));
        assertEquals("15", text(R.id.etTipAmount));
        assertEquals("125", text(R.id.etTotal));
    }

    @Test
    public void averageRatingFromVotesPerStar() {
        open(1204);
        assertEquals(activity.getString(R.string.other_calculators), text(R.id.tvMainTitle));
        type(R.id.etHash1, "2");
        type(R.id.etHash5, "3");
        assertEquals("5", text(R.id.etTotalVotes));
        // Two one-star votes and three five-star votes give (2 + 15) ÷ 5 = 3.4.
        assertEquals("3.4", text(R.id.etAverage));
        type(R.id.etHash1, "");
        type(R.id.etHash5, "0");
        assertEquals("0", text(R.id.etTotalVotes));
        // With no votes the total is 0 and the average is left empty.
        assertEquals("", text(R.id.etAverage));
    }

    @Test
    public void quitSmokingSavingsGrowByTheReturnInPerCent() {
        open(1205);
        type(R.id.etCigarettesSmoked, "20");
        type(R.id.etPackSize, "20");
        type(R.id.etPackCost, "5");
        // One 20-pack a day over 365.25 days is 365.25 packs, which at 5 each cost 1,826.25.
        assertEquals("365.25", text(R.id.etPacksSmoked));
        assertEquals("1,826.25", text(R.id.etMoneySpent));
        type(R.id.etHowLongYouNotSmoke, "2");
        type(R.id.etReturnOnInvestment, "5");
        // 1826.25 × (1.05² − 1) ÷ 0.05, read back from the grouped money text.
        assertEquals("3,743.81", text(R.id.etFinalSaving));
        type(R.id.etHowLongYouNotSmoke, "3");
        type(R.id.etReturnOnInvestment, "0");
        // At 0 % the saving is just 3 × 1,826.25 = 5,478.75.
        assertEquals("5,478.75", text(R.id.etFinalSaving));
        // A changed pack cost recomputes the final saving too: 2,328.47 × 3.
        type(R.id.etPackCost, "6.375");
        // 365.25 × 6.375 = 2,328.46875, shown as 2,328.47.
        assertEquals("2,328.47", text(R.id.etMoneySpent));
        assertEquals("6,985.41", text(R.id.etFinalSaving));
        // On a device that writes decimals with a comma the money spent reads back alike.
        Locale device = Locale.getDefault();
        // Under Locale.GERMANY a comma marks decimals. The finally block restores the device
        // locale even if an assertion fails, so later tests run unchanged.
        Locale.setDefault(Locale.GERMANY);
        try {
            type(R.id.etPackCost, "5");
            // 5 × 365.25 × 3 = 5,478.75 again, and the expected text still uses comma grouping and
            // a decimal point.
            assertEquals("5,478.75", text(R.id.etFinalSaving));
        } finally {
            Locale.setDefault(device);
        }
    }

    // Geometry

    @Test
    public void circumferenceFromRadiusAndItsUnitLabel() {
        open(1300);
        type(R.id.etRadius, "3");
        assertEquals("6", text(R.id.etDiameter));
        // A radius of 3 cm gives a diameter of 6, a circumference of 2π × 3 = 18.85 and an area of
        // π × 9 = 28.27.
        assertEquals("18.85", text(R.id.etCircumference));
        assertEquals("28.27", text(R.id.etArea));
        pickUnit(R.id.lblCmmm, "Meter");
        assertEquals("m", text(R.id.lblCmmm));
        // Switching the circumference to metres converts the shown 18.85 cm to 0.1885.
        assertEquals(0.1885, number(R.id.etCircumference), 1e-9);
        pickUnit(R.id.lblCmm, "Millimeter");
        type(R.id.etRadius, "50");
        assertEquals("10", text(R.id.etDiameter));
        assertEquals("0.31", text(R.id.etCircumference));
        // A radius of 50 mm is 5 cm. The diameter is 10 cm, the circumference 0.314 m and the area
        // π × 25 = 78.54 cm².
        assertEquals("78.54", text(R.id.etArea));
        pickUnit(R.id.lblCm2, "Meter");
        assertEquals("m²", text(R.id.lblCm2));
        // 78.54 cm² × 0.0001 = 0.007854 m².
        assertEquals(0.007854, number(R.id.etArea), 1e-12);
        type(R.id.etRadius, "1000");
        assertEquals("3.14", text(R.id.etArea));
        // 1,000 mm is 1 m, which gives π = 3.14 m² and 2π = 6.28 m.
        assertEquals("6.28", text(R.id.etCircumference));
    }

    @Test
    public void distanceBetweenTwoPoints() {
        open(1301);
        type(R.id.etX1, "1");
        type(R.id.etY1, "2");
        type(R.id.etX2, "4");
        type(R.id.etY2, "6");
        // √(3² + 4²) = 5.
        assertEquals("5", text(R.id.etDistance));
    }

    @Test
    public void goldenRectangleSumAreaAndTheSumsUnitLabel() {
        open(1302);
        type(R.id.etA, "3");
        type(R.id.etB, "2");
        assertEquals("5", text(R.id.etAB));
        // a + b = 5, and the area is (a + b) × a = 15.
        assertEquals("15", text(R.id.etArea));
        pickUnit(R.id.lblCmmm, "Millimeter");
        // Switching the sum to millimetres rewrites 5 as 50.
        assertEquals(50, number(R.id.etAB), 1e-9);
        pickUnit(R.id.lblCm, "Meter");
        type(R.id.etA, "0.05");
        assertEquals("70", text(R.id.etAB));
        // 0.05 m is 5 cm, so the sum is 7 cm, shown as 70 mm, and the area is 7 × 5 = 35.
        assertEquals("35", text(R.id.etArea));
    }

    @Test
    public void midPointOfXAndY() {
        open(1303);
        type(R.id.etX1, "2");
        type(R.id.etX2, "6");
        type(R.id.etY1, "3");
        type(R.id.etY2, "7");
        assertEquals("4", text(R.id.etXMidpoint));
        // (2 + 6) ÷ 2 = 4 and (3 + 7) ÷ 2 = 5.
        assertEquals("5", text(R.id.etYMidpoint));
    }

    @Test
    public void pythagoreanHypotenuseAreaAndPerimeter() {
        open(1304);
        type(R.id.etA, "3");
        type(R.id.etB, "4");
        assertEquals("5", text(R.id.etC));
        assertEquals("6", text(R.id.etArea));
        // Area 3 × 4 ÷ 2 = 6 and perimeter 3 + 4 + 5 = 12.
        assertEquals("12", text(R.id.etPerimeter));
    }

    @Test
    public void rightTriangleHypotenuseAreaAndTheHypotenuseUnitLabel() {
        open(1305);
        type(R.id.etA, "3");
        type(R.id.etB, "4");
        assertEquals("5", text(R.id.etHypotenuse));
        assertEquals("6", text(R.id.etArea));
        pickUnit(R.id.lblCmmm, "Meter");
        // The 5 cm hypotenuse becomes 0.05 m.
        assertEquals(0.05, number(R.id.etHypotenuse), 1e-9);
        pickUnit(R.id.lblCm, "Meter");
        type(R.id.etA, "0.08");
        pickUnit(R.id.lblCmm, "Millimeter");
        type(R.id.etB, "60");
        assertEquals("0.1", text(R.id.etHypotenuse));
        // 0.08 m and 60 mm are 8 cm and 6 cm. The hypotenuse is 10 cm, shown as 0.1 m, and the
        // area is 8 × 6 ÷ 2 = 24.
        assertEquals("24", text(R.id.etArea));
    }

    @Test
    public void slopeDeltasDistanceAndAngle() {
        open(1306);
        type(R.id.etX1, "1");
        type(R.id.etY1, "2");
        type(R.id.etX2, "4");
        type(R.id.etY2, "6");
        assertEquals("3", text(R.id.etDeltaX));
        assertEquals("4", text(R.id.etDeltaY));
        assertEquals("5", text(R.id.etDistance));
        assertEquals("1.33", text(R.id.etSlope));
        // The slope is 4 ÷ 3 = 1.33, and the angle atan(4 ÷ 3) is 53.13 in degrees.
        assertEquals("53.13", text(R.id.etAngle));
    }

    @Test
    public void threeDimensionalDistance() {
        open(1307);
        type(R.id.etX1, "1");
        type(R.id.etY1, "2");
        type(R.id.etZ1, "3");
        type(R.id.etX2, "4");
        type(R.id.etY2, "6");
        type(R.id.etZ2, "15");
        // √(3² + 4² + 12²) = √169 = 13.
        assertEquals("13", text(R.id.etDistance));
    }

    @Test
    public void volumeOfEachShapeTheFirstRadiusKeyCounting() {
        open(1308);
        // The results below show the spinner positions: 0 is the sphere, 1 the cone, 2 the
        // cylinder, 3 the box and 4 the cube.
        Spinner shape = (Spinner) view(R.id.spVoulmeType);
        pickUnit(R.id.lblCm, "Centimeter");
        // A single typed key has to yield the sphere volume already: 4⁄3 × π × 3³ = 113.1.
        typeKeys(R.id.etRadius, "3");
        assertEquals("113.1", text(R.id.etVolume));

        shape.setSelection(4);
        idle();
        type(R.id.etRadius, "2");
        assertEquals("8", text(R.id.etVolume));
        // The cube works both ways: 2³ = 8, and a volume of 27 gives a side of 3.
        type(R.id.etVolume, "27");
        assertEquals("3", text(R.id.etRadius));

        shape.setSelection(1);
        idle();
        type(R.id.etRadiusCone, "2");
        type(R.id.etHeightCone, "3");
        // π × 2² × 3 ÷ 3 = 12.57.
        assertEquals("12.57", text(R.id.etVolumeCone));

        shape.setSelection(2);
        idle();
        type(R.id.etRadiusCone, "2");
        type(R.id.etHeightCone, "3");
        // The same radius and height give a cylinder of π × 2² × 3 = 37.7.
        assertEquals("37.7", text(R.id.etVolumeCone));

        shape.setSelection(3);
        idle();
        type(R.id.etWidth, "2");
        type(R.id.etLength, "3");
        type(R.id.etHeightRC, "4");
        assertEquals("24", text(R.id.etVolumeRC));
        pickUnit(R.id.lblCmWidth, "Meter");
        // Picking metres for the width leaves the shown volume at 24. The next width, 0.05 m = 5
        // cm, gives 5 × 3 × 4 = 60.
        assertEquals("24", text(R.id.etVolumeRC));
        type(R.id.etWidth, "0.05");
        assertEquals("60", text(R.id.etVolumeRC));

        shape.setSelection(0);
        idle();
        pickUnit(R.id.lblCm, "Millimeter");
        type(R.id.etRadius, "20");
        // 20 mm is 2 cm, and 4⁄3 × π × 8 = 33.51 cm³.
        assertEquals("33.51", text(R.id.etVolume));
        pickUnit(R.id.lblCm3, "Meter");
        assertEquals("m³", text(R.id.lblCm3));
        // 33.51 cm³ is 0.00003351 m³, and the radius stays at 20 mm.
        assertEquals(0.00003351, number(R.id.etVolume), 1e-12);
        assertEquals("20", text(R.id.etRadius));
        type(R.id.etVolume, "0.00418879");
        // 0.00418879 m³ is 4,188.79 cm³ = 4⁄3 × π × 10³, a radius of 10 cm shown as 100 mm.
        assertEquals("100", text(R.id.etRadius));
    }

    // Physics

    @Test
    public void accelerationAndForceKeyByKeyAcrossATimeUnitChange() {
        open(1500);
        typeKeys(R.id.etFinalSpeed, "20");
        typeKeys(R.id.etInitialSpeed, "5");
        typeKeys(R.id.etTime, "3");
        // Entered key by key, (20 − 5) ÷ 3 = 5, and the force is 2 × 5 = 10.
        assertEquals("5", text(R.id.etCentrifugalAcceleration));
        typeKeys(R.id.etMass, "2");
        assertEquals("10", text(R.id.etForce));
        // A changed time changes the force too.
        type(R.id.etTime, "5");
        // 15 ÷ 5 = 3, and the force is 2 × 3 = 6.
        assertEquals("3", text(R.id.etCentrifugalAcceleration));
        assertEquals("6", text(R.id.etForce));
        pickUnit(R.id.lblSec, "Minute");
        assertEquals("min", text(R.id.lblSec));
        // Switching to minutes rewrites 5 s as 5 ÷ 60 and leaves the acceleration unchanged.
        assertEquals(5 / 60.0, number(R.id.etTime), 1e-12);
        assertEquals("3", text(R.id.etCentrifugalAcceleration));
        // 0.1 min is 6 s.
        type(R.id.etTime, "0.1");
        // 15 ÷ 6 = 2.5, and the force is 2 × 2.5 = 5.
        assertEquals("2.5", text(R.id.etCentrifugalAcceleration));
        assertEquals("5", text(R.id.etForce));
        // A lone sign is left as typed; only the unit changes.
        type(R.id.etTime, "-");
        pickUnit(R.id.lblSec, "Second");
        assertEquals("-", text(R.id.etTime));
    }

    @Test
    public void airPressureAtAltitudeAndItsPressureAndTemperatureUnits() {
        open(1501);
        typeKeys(R.id.etTemperature, "288.15");
        typeKeys(R.id.etAltitude, "1000");
        typeKeys(R.id.etPressureAtSeaLevel, "101325");
        // At 288.15 K, 1,000 m and 101,325 Pa, the expected pressure is 89,996.67 Pa.
        assertEquals("89,996.67", text(R.id.etPressure));
        pickUnit(R.id.lblPaa, "Kilopascal");
        // Pa to kPa divides by 1,000, and K to °C subtracts 273.15.
        assertEquals(89.99667, number(R.id.etPressure), 1e-9);
        pickUnit(R.id.lblK, "Celsius");
        assertEquals(15, number(R.id.etTemperature), 1e-9);
        // 2 km typed, at 15 °C: the pressure in kPa.
        pickUnit(R.id.lblMS, "Kilometer");
        type(R.id.etAltitude, "2");
        assertEquals("79.93", text(R.id.etPressure));
    }

    @Test
    public void centrifugalForceAccelerationAndAngularVelocity() {
        open(1502);
        type(R.id.etMass, "2");
        type(R.id.etVelocity, "3");
        type(R.id.etRadius, "1.5");
        // F = m × v² ÷ r = 2 × 9 ÷ 1.5 = 12. The acceleration v² ÷ r is 6 and ω = v ÷ r = 2.
        assertEquals("12", text(R.id.etForce));
        assertEquals("6", text(R.id.etCentrifugalAcceleration));
        assertEquals("2", text(R.id.etAngularVelocity));
        // 300 cm typed is 3 m.
        pickUnit(R.id.lblCmm, "Centimeter");
        type(R.id.etRadius, "300");
        // With the radius doubled to 3 m, all three values halve: 6, 3 and 1.
        assertEquals("6", text(R.id.etForce));
        assertEquals("3", text(R.id.etCentrifugalAcceleration));
        assertEquals("1", text(R.id.etAngularVelocity));
        type(R.id.etMass, "0");
        // The acceleration does not involve mass, so a mass of 0 still gives 3.
        assertEquals("3", text(R.id.etCentrifugalAcceleration));
    }

    @Test
    public void emc2BothWays() {
        open(1503);
        type(R.id.etMass, "1");
        // 1 kg × (299,792,458 m/s)² = 89,875,517,873,681,764 J. It shows as ...760 because that is
        // the nearest value a double can hold.
        assertEquals("89,875,517,873,681,760", text(R.id.etEnergy));
        type(R.id.etEnergy, "179751035747363520");
        // Twice that energy gives 2 kg.
        assertEquals("2", text(R.id.etMass));
        // 500 g typed, the energy in kJ.
        pickUnit(R.id.lblCm, "Gram");
        pickUnit(R.id.lblMJ, "Kilojoule");
        type(R.id.etMass, "500");
        // 0.5 kg × c² ÷ 1,000 = 44,937,758,936,840.88 kJ.
        assertEquals("44,937,758,936,840.88", text(R.id.etEnergy));
    }

    @Test
    public void kineticEnergyAndItsEnergyUnit() {
        open(1504);
        type(R.id.etMass, "4");
        type(R.id.etVelocity, "3");
        // ½ × 4 × 3² = 18 J, which is 0.018 kJ.
        assertEquals("18", text(R.id.etEnergy));
        pickUnit(R.id.lblMJ, "Kilojoule");
        assertEquals(0.018, number(R.id.etEnergy), 1e-12);
        // 2000 g typed at 10 m/s is 100 J, shown in kJ.
        pickUnit(R.id.lblCm, "Gram");
        type(R.id.etMass, "2000");
        type(R.id.etVelocity, "10");
        assertEquals("0.1", text(R.id.etEnergy));
    }

    @Test
    public void ohmsLawResistanceAndPower() {
        open(1505);
        type(R.id.etVoltage, "12");
        type(R.id.etCurrent, "2");
        // R = 12 ÷ 2 = 6 and P = 12 × 2 = 24.
        assertEquals("6", text(R.id.etResistance));
        assertEquals("24", text(R.id.etPower));
    }

    @Test
    public void velocityFromDistanceAndTime() {
        open(1506);
        type(R.id.etDistance, "100");
        type(R.id.etTime, "20");
        // 100 ÷ 20 = 5.
        assertEquals("5", text(R.id.etVelocity));
        // 0.2 km typed is 200 m.
        pickUnit(R.id.lblM, "Kilometer");
        type(R.id.etDistance, "0.2");
        // 200 ÷ 20 = 10.
        assertEquals("10", text(R.id.etVelocity));
    }

    @Test
    public void wavelengthFollowsSpeedAndFrequencyUnits() {
        open(1507);
        type(R.id.etWaveFrequency, "170");
        type(R.id.etWaveVelocity, "340");
        // 340 ÷ 170 = 2.
        assertEquals("2", text(R.id.etWavelength));
        // 340 m/s is 1,115.49 ft/s: written back as a plain number, it still reads as a number.
        pickUnit(R.id.lblMS, "Foot/second");
        // 340 ÷ 0.3048 = 1,115.4856 ft/s is written without grouping or rounding.
        assertEquals(1115.4855643, number(R.id.etWaveVelocity), 1e-6);
        assertEquals("2", text(R.id.etWavelength));
        pickUnit(R.id.lblHZ, "Kilohertz");
        // 170 Hz becomes 0.17 kHz, and the wavelength stays 2.
        assertEquals(0.17, number(R.id.etWaveFrequency), 1e-12);
        assertEquals("2", text(R.id.etWavelength));
        // 0.34 kHz typed, the wavelength in cm.
        pickUnit(R.id.lblM, "Centimeter");
        type(R.id.etWaveFrequency, "0.34");
        // 340 m/s ÷ 340 Hz = 1 m, shown as 100 cm.
        assertEquals("100", text(R.id.etWavelength));
    }

    @Test
    public void weightOnOtherPlanetsAndItsWeightUnit() {
        open(1508);
        type(R.id.etYourWeight, "70");
        // Each body multiplies the weight by its own factor: 70 × 0.38 = 26.6 for Mercury and
        // Mars, and 70 × 0.167 = 11.69 for the Moon.
        assertEquals("26.6", text(R.id.etOnMercury));
        assertEquals("63.7", text(R.id.etOnVenus));
        assertEquals("26.6", text(R.id.etOnMars));
        assertEquals("163.8", text(R.id.etOnJupiter));
        assertEquals("74.2", text(R.id.etOnSaturn));
        assertEquals("83.3", text(R.id.etOnNeptum));
        assertEquals("64.4", text(R.id.etOnUranus));
        assertEquals("4.2", text(R.id.etOnPluto));
        assertEquals("11.69", text(R.id.etOnTheMoon));
        pickUnit(R.id.lblKG, "Pound");
        // 70 kg ÷ 0.45359237 = 154.3236 lb, while Mercury's result stays 26.6 kg.
        assertEquals(154.3235835, number(R.id.etYourWeight), 1e-6);
        assertEquals("26.6", text(R.id.etOnMercury));
        // 100 lb typed, Mercury in kg and then in lb.
        type(R.id.etYourWeight, "100");
        // 100 lb is 45.36 kg, and × 0.38 that is 17.24 kg.
        assertEquals("17.24", text(R.id.etOnMercury));
        pickUnit(R.id.lblKG2, "Pound");
        type(R.id.etYourWeight, "200");
        // With both fields in pounds, 200 × 0.38 = 76.
        assertEquals("76", text(R.id.etOnMercury));
    }

    @Test
    public void stpVolume() {
        open(1509);
        type(R.id.etVolume, "10");
        type(R.id.etPressure, "700");
        type(R.id.etTemperature, "300");
        // 10 × (700 ÷ 760) × (273.15 ÷ 300) = 8.39.
        assertEquals("8.39", text(R.id.etSTP));
    }

    // Scientific calculator (drawer tile 14)

    @Test
    public void scientificPrecedenceBracketsAndHistory() {
        open(14);
        keys(R.id.num2, R.id.plus, R.id.num3, R.id.multiply, R.id.num4, R.id.equal);
        assertEquals("2+3×4", text(R.id.editText));
        // Multiplication binds first, so 2 + 12 = 14. editText holds the expression and editText2
        // the result.
        assertEquals("14", text(R.id.editText2));
        // A number key after a result starts a new expression.
        keys(R.id.openBracket, R.id.num2, R.id.plus, R.id.num3, R.id.closeBracket, R.id.multiply, R.id.num4, R.id.equal);
        assertEquals("(2+3)×4", text(R.id.editText));
        assertEquals("20", text(R.id.editText2));

        click(R.id.ivHistory);
        Intent history = shadowOf(activity).getNextStartedActivity();
        // The history screen is built from the intent the history button recorded, because
        // Robolectric only records started activities.
        ActivityHistory screen = Robolectric.buildActivity(ActivityHistory.class, history).setup().get();
        ListView rows = screen.findViewById(R.id.lvHistory);
        assertEquals(2, rows.getCount());
        // The two evaluations give two rows, with the earlier one at position 0.
        assertTrue(rows.getItemAtPosition(0).toString().contains("2+3×4 = 14"));
    }

    @Test
    public void scientificSineInDegreesItsInverseRadiansAndFactorial() {
        open(14);
        // The bracket the sin key opens closes at the end.
        keys(R.id.sin, R.id.num3, R.id.num0, R.id.equal);
        assertEquals("sin(30", text(R.id.editText));
        // Degrees are the default, so sin 30° = 0.5.
        assertEquals("0.5", text(R.id.editText2));
        keys(R.id.toggle, R.id.sin, R.id.dot, R.id.num5, R.id.closeBracket, R.id.equal);
        // After toggle, the sin key enters asin, and asin(0.5) = 30°.
        assertEquals("asin(.5)", text(R.id.editText));
        assertEquals("30", text(R.id.editText2));
        keys(R.id.mode, R.id.toggle, R.id.cos, R.id.pi, R.id.closeBracket, R.id.equal);
        assertEquals("RAD", text(R.id.mode));
        // mode switches to RAD, and the second toggle makes the key enter cos again, so cos(π) =
        // −1.
        assertEquals("-1", text(R.id.editText2));
        keys(R.id.num5, R.id.factorial, R.id.equal);
        // 5! = 120.
        assertEquals("120", text(R.id.editText2));
    }

    @Test
    public void scientificMalformedExpressionShowsAnErrorAndTheKeysEditIt() {
        open(14);
        keys(R.id.num2, R.id.plus, R.id.multiply, R.id.num3, R.id.equal);
        // Two operators in a row make the evaluation show "Error".
        assertEquals("Error", text(R.id.editText2));
        keys(R.id.backSpace, R.id.backSpace, R.id.num3, R.id.equal);
        // The two backspaces remove 3 and ×, leaving 2+. Then 3 and = give 5.
        assertEquals("2+3", text(R.id.editText));
        assertEquals("5", text(R.id.editText2));
        click(R.id.clear);
        // clear empties both the expression and the result.
        assertEquals("", text(R.id.editText));
        assertEquals("", text(R.id.editText2));
    }
}
