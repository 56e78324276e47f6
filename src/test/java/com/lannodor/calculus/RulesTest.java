/*
 * Checks, under Robolectric, the unit conversions of ConvertingUnits and the tables DBHelper keeps
 * for history, favourites, frequent calculators and tracking. Most conversions run as round trips
 * through each family's base unit, so a factor that is wrong in either direction shows up. The
 * database tests build a helper on the test application, then assert what later queries return
 * after inserts and deletes.
 */
package com.lannodor.calculus;

import android.content.Context;
import android.database.Cursor;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.helper.ConvertingUnits;
import com.lannodor.calculus.model.FrequentlyUsed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the calculators and the home tabs rest on: unit conversions and the app's tables. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final ConvertingUnits units = new ConvertingUnits();

    @Test
    public void everyUnitFamilyConvertsThroughItsBaseUnitAndBack() {
        // length, base metre
        assertEquals(0.0254, units.InchToMeter(1), 1e-12);
        // One mile goes in as 1609.344 m and comes back out as feet, so the mile and foot factors
        // must agree on 5280 feet to the mile.
        assertEquals(5280, units.MeterToFoot(units.MileToMeter(1)), 1e-9);
        assertEquals(3, units.MeterToYard(units.FootToMeter(9)), 1e-12);
        // 250000 cm is 2500 m, which is 2.5 km.
        assertEquals(2.5, units.MeterToKilo(units.CentiToMeter(250000)), 1e-12);
        // A round trip like this one proves only that the pair are inverses; a factor that is
        // wrong the same way in both would still pass, so some lines check a known value instead.
        assertEquals(7, units.MeterToNano(units.NanoToMeter(7)), 1e-9);
        assertEquals(7, units.MeterToMilli(units.MilliToMeter(7)), 1e-12);
        assertEquals(7, units.MeterToInch(units.InchToMeter(7)), 1e-12);
        // weight, base kilogram
        assertEquals(0.45359237, units.PoundsToKilo(1), 1e-9);
        // One pound read out as ounces must give 16; the looser 1e-6 tolerance leaves room for
        // rounding in the two factors.
        assertEquals(16, units.KiloToOunces(units.PoundsToKilo(1)), 1e-6);
        // 0.001 t is 1 kg, which is 1000 g.
        assertEquals(1000, units.KiloToGram(units.MetricTonnesToKilo(0.001)), 1e-9);
        assertEquals(3, units.KiloToMilli(units.MilliToKilo(3)), 1e-9);
        assertEquals(3, units.KiloToCenti(units.CentiToKilo(3)), 1e-9);
        assertEquals(3, units.KiloToDeci(units.DeciToKilo(3)), 1e-9);
        assertEquals(3, units.KiloToPounds(units.PoundsToKilo(3)), 1e-9);
        assertEquals(3, units.KiloToMetricTonnes(units.MetricTonnesToKilo(3)), 1e-9);
        assertEquals(3, units.GramToKilo(3000), 1e-12);
        assertEquals(3, units.KiloToOunces(units.OuncesToKilo(3)), 1e-9);
        // temperature, base kelvin
        assertEquals(212, units.KelvinToFer(units.CelsiTokelvin(100)), 1e-9);
        // The Fahrenheit and Celsius scales meet at -40, so -40 °F must come back as -40 °C.
        assertEquals(-40, units.KelvinToCelsi(units.FerToKelvin(-40)), 1e-9);
        // time, base second
        assertEquals(1, units.SecToYear(units.MonthToSec(12)), 1e-12);
        // 1.5 days is 129600 s, which is 36 hours.
        assertEquals(36, units.SecToHour(units.DayToSec(1.5)), 1e-12);
        assertEquals(90, units.SecToMinute(units.HourToSec(1.5)), 1e-12);
        assertEquals(2, units.SecToDay(units.MinuteToSec(2880)), 1e-12);
        // A sixth of a year is two months, the same 12-to-1 ratio seen from the other side.
        assertEquals(2, units.SecToMonth(units.YearToSec(1d / 6)), 1e-12);
        // frequency, base hertz
        assertEquals(1000, units.HertzToMegaHertz(units.GigaHertzToHertz(1)), 1e-9);
        assertEquals(1000, units.HertzToKiloHertz(units.MegaHertzToHertz(1)), 1e-9);
        assertEquals(1000, units.HertzToGigaHertz(units.TeraHertzToHertz(1)), 1e-9);
        // 4e9 kHz is 4e12 Hz, which is 4 THz.
        assertEquals(4, units.HertzToTeraHertz(units.KiloHertzToHertz(4e9)), 1e-9);
        // pressure, base pascal
        assertEquals(1000, units.PascalToKiloPascal(units.MegaPascalToPascal(1)), 1e-9);
        assertEquals(1000, units.PascalToMegaPascal(units.GigaPascalToPascal(1)), 1e-9);
        // 4e6 kPa is 4e9 Pa, which is 4 GPa.
        assertEquals(4, units.PascalToGigaPascal(units.KiloPascalToPascal(4e6)), 1e-9);
        // speed, base metre per second
        assertEquals(1609.344, units.MilepersecToMeterpersec(1), 1e-9);
        assertEquals(1, units.MeterpersecToMilepersec(units.FootpersecToMeterpersec(5280)), 1e-9);
        // 0.0006096 km/s is 0.6096 m/s, which is 2 ft/s at 0.3048 m to the foot.
        assertEquals(2, units.MeterpersecToFootpersec(units.KilopersecToMeterpersec(0.0006096)), 1e-9);
        assertEquals(3, units.MeterpersecToKilopersec(3000), 1e-12);
        // energy, base megajoule
        assertEquals(1000, units.MegajouleToKilojoule(units.JouleToMegajoule(1e6)), 1e-9);
        // 2000 kJ is 2 MJ, which is 2e6 J; the 1e-6 tolerance leaves room for rounding at that
        // size.
        assertEquals(2e6, units.MegajouleToJoule(units.KilojouleToMegajoule(2000)), 1e-6);
    }

    /**
     * Builds a helper on the Robolectric application, which Robolectric sets up fresh for each
     * test, so each test starts from its own tables.
     */
    private DBHelper db() {
        Context context = RuntimeEnvironment.getApplication();
        return new DBHelper(context);
    }

    @Test
    public void historyIsKeptPerCalculatorSkipsRepeatedExpressionsAndDeletesPerCalculator() {
        DBHelper db = db();
        // The repeated BMI insert must be stored once, while the same expression under Tip is kept
        // as a separate entry.
        db.insert("BMI", "70 / 1.75^2 = 22.86");
        db.insert("BMI", "70 / 1.75^2 = 22.86");
        db.insert("Tip", "10% of 50 = 5");
        db.insert("Tip", "70 / 1.75^2 = 22.86");
        assertEquals(Arrays.asList("70 / 1.75^2 = 22.86"), db.showHistory("BMI"));
        // Deleting BMI history must leave both Tip entries, which shows the delete is keyed on the
        // calculator name.
        db.deleteRecords("BMI");
        assertTrue(db.showHistory("BMI").isEmpty());
        assertEquals(2, db.showHistory("Tip").size());
    }

    @Test
    public void favouritesAndFrequentRowsCarryTheCalculatorTextsAndReset() {
        DBHelper db = db();
        // These rows give each id its title, description, formula and example; the frequent and
        // favourite lists below must read back these texts.
        db.insertAllCalc("800", "BMI", "Body mass index", "w / h^2", "70 kg, 1.75 m");
        db.insertAllCalc("800", "Other", "", "", "");
        // Two inserts for the same id must still give one frequent row.
        db.insertFrequent("800", "BMI");
        db.insertFrequent("800", "BMI");
        ArrayList<FrequentlyUsed> frequent = db.showFrequent();
        assertEquals(1, frequent.size());
        assertEquals("BMI", frequent.get(0).getTitle());
        assertEquals("Body mass index", frequent.get(0).getDescription());
        assertEquals("w / h^2", frequent.get(0).getFormula());

        // Favourite state is looked up by id, so it is false until insertFav is called for "800".
        assertFalse(db.checkFavUnfav("800"));
        db.insertFav("800", "BMI");
        assertTrue(db.checkFavUnfav("800"));
        assertEquals("70 kg, 1.75 m", db.showFav().get(0).getExample());
        // Adding ROI gives the logout reset a second row to clear, so the empty list afterwards
        // shows the reset clears every id, not just one.
        db.insertFav("201", "ROI");
        db.deleteFavRecords("800");
        assertFalse(db.checkFavUnfav("800"));
        db.logoutUserResetFav();
        assertTrue(db.showFav().isEmpty());
    }

    @Test
    public void trackingRowsCountRepeatsAndAreMarkedSentTogether() {
        DBHelper db = db();
        // Two identical tracking inserts must merge into one unsent row.
        db.insertTracking("BEC", "1", "0", "Break even", "2026-01-01 10:00:00", "2026-01-01 10:00:00", "5");
        db.insertTracking("BEC", "1", "0", "Break even", "2026-01-01 10:00:00", "2026-01-01 10:00:00", "5");
        Cursor unsent = db.getTrackingData();
        assertEquals(1, unsent.getCount());
        unsent.moveToFirst();
        // Column 2 of the unsent cursor holds the repeat count as text, so two inserts read back
        // as "2"; this index depends on the column order getTrackingData returns.
        assertEquals("2", unsent.getString(2));
        unsent.close();
        // Marks every unsent row as sent, after which getTrackingData must return none.
        db.updateTrackingSatusAll();
        assertEquals(0, db.getTrackingData().getCount());
    }
}
