/*
 * Each constant gives one unit's size relative to its family's base unit. Every method multiplies
 * or divides by a single constant, so a to-base method and its from-base partner use the same
 * constant in opposite directions and return the input up to double rounding. Temperature alone
 * also shifts by 273.15 instead of only scaling. No method checks its input: negatives, NaN and
 * infinities pass straight through, and a kelvin result below zero is returned as is. Instances
 * hold no state, so one object can serve any number of callers.
 */
package com.lannodor.calculus.helper;

/**
 * Unit conversions for the unit dialogs. Each unit family goes through one base unit: a dialog
 * converts the source unit to the base, then the base to the target, so every XToBase has its
 * exact inverse BaseToX.
 */
public class ConvertingUnits {

    // Length, base metre
    private static final double NANOS_PER_METER = 1e9;
    /**
     * Names of the form X_PER_METER count small units in one metre and are divided into the input
     * to reach metres, while METERS_PER_X give a larger unit's size in metres and are multiplied;
     * using the wrong direction makes the result off by the factor squared.
     */
    private static final double MILLIS_PER_METER = 1e3;
    private static final double CENTIS_PER_METER = 1e2;
    private static final double METERS_PER_KILO = 1e3;
    /**
     * 12 inches of 0.0254 m make 0.3048 m, the foot constant, and 3 feet make 0.9144 m, the yard
     * constant.
     */
    private static final double METERS_PER_INCH = 0.0254;
    private static final double METERS_PER_FOOT = 0.3048;
    private static final double METERS_PER_YARD = 0.9144;
    /**
     * Example: MileToMeter(2) gives 3218.688, and MeterToMile(3218.688) returns 2.
     */
    private static final double METERS_PER_MILE = 1609.344;

    // Mass, base kilogram
    private static final double MILLIS_PER_KILO = 1e6;
    /**
     * These count the smaller unit in one kilogram, so 1 kg is 1e6 milligrams, 1e5 centigrams and
     * 1e4 decigrams; they divide when converting toward kilograms.
     */
    private static final double CENTIS_PER_KILO = 1e5;
    private static final double DECIS_PER_KILO = 1e4;
    private static final double GRAMS_PER_KILO = 1e3;
    private static final double KILOS_PER_METRIC_TONNE = 1e3;
    /**
     * Pound and ounce factors are kilograms per unit, so 16 times 0.028349523125 equals
     * 0.45359237, one pound.
     */
    private static final double KILOS_PER_POUND = 0.45359237;
    private static final double KILOS_PER_OUNCE = 0.028349523125;

    // Temperature, base kelvin
    private static final double KELVIN_AT_ZERO_CELSIUS = 273.15;

    // Time, base second. A year is 365.25 days and a month a twelfth of it, so 12 months make
    // exactly one year.
    private static final double SECONDS_PER_MINUTE = 60;
    private static final double SECONDS_PER_HOUR = 3600;
    private static final double SECONDS_PER_DAY = 86400;
    /**
     * 365.25 days of 86400 s are 31,557,600 s, so a month here is 2,629,800 s (about 30.44 days)
     * rather than any calendar month.
     */
    private static final double SECONDS_PER_YEAR = 365.25 * SECONDS_PER_DAY;
    private static final double SECONDS_PER_MONTH = SECONDS_PER_YEAR / 12;

    // Frequency, base hertz
    private static final double HERTZ_PER_KILO = 1e3;
    /**
     * Plain decimal prefixes, multiplied on the way to hertz: MegaHertzToHertz(2.5) gives
     * 2,500,000.
     */
    private static final double HERTZ_PER_MEGA = 1e6;
    private static final double HERTZ_PER_GIGA = 1e9;
    private static final double HERTZ_PER_TERA = 1e12;

    // Pressure, base pascal
    private static final double PASCALS_PER_KILO = 1e3;
    /**
     * Example: PascalToKiloPascal(101325) gives 101.325.
     */
    private static final double PASCALS_PER_MEGA = 1e6;
    private static final double PASCALS_PER_GIGA = 1e9;

    // Speed, base metre per second
    private static final double METERS_PER_SEC_PER_KILO = 1e3;
    /**
     * A speed in units per second scales exactly like the length unit, so these repeat the metre
     * sizes of a foot and a mile.
     */
    private static final double METERS_PER_SEC_PER_FOOT = 0.3048;
    private static final double METERS_PER_SEC_PER_MILE = 1609.344;

    // Energy, base megajoule
    private static final double JOULES_PER_MEGA = 1e6;
    /**
     * The energy base is the megajoule, so joules and kilojoules are divided to reach it: 2500 J /
     * 1e6 gives 0.0025 MJ.
     */
    private static final double KILOJOULES_PER_MEGA = 1e3;

    // Length

    public double NanoToMeter(double value) {
        // Example: 5e8 nanometres / 1e9 gives 0.5 m.
        return value / NANOS_PER_METER;
    }

    public double MilliToMeter(double value) {
        return value / MILLIS_PER_METER;
    }

    public double CentiToMeter(double value) {
        return value / CENTIS_PER_METER;
    }

    public double KiloToMeter(double value) {
        return value * METERS_PER_KILO;
    }

    public double InchToMeter(double value) {
        return value * METERS_PER_INCH;
    }

    public double FootToMeter(double value) {
        return value * METERS_PER_FOOT;
    }

    public double YardToMeter(double value) {
        return value * METERS_PER_YARD;
    }

    public double MileToMeter(double value) {
        return value * METERS_PER_MILE;
    }

    public double MeterToNano(double value) {
        return value * NANOS_PER_METER;
    }

    public double MeterToMilli(double value) {
        return value * MILLIS_PER_METER;
    }

    public double MeterToCenti(double value) {
        return value * CENTIS_PER_METER;
    }

    public double MeterToKilo(double value) {
        return value / METERS_PER_KILO;
    }

    public double MeterToInch(double value) {
        // Dividing by 0.0254 turns 1 m into about 39.37 inches; the last digits carry binary
        // rounding because 0.0254 has no exact double value.
        return value / METERS_PER_INCH;
    }

    public double MeterToFoot(double value) {
        return value / METERS_PER_FOOT;
    }

    public double MeterToYard(double value) {
        return value / METERS_PER_YARD;
    }

    public double MeterToMile(double value) {
        return value / METERS_PER_MILE;
    }

    // Mass

    public double MilliToKilo(double value) {
        return value / MILLIS_PER_KILO;
    }

    public double CentiToKilo(double value) {
        return value / CENTIS_PER_KILO;
    }

    public double DeciToKilo(double value) {
        return value / DECIS_PER_KILO;
    }

    public double GramToKilo(double value) {
        return value / GRAMS_PER_KILO;
    }

    public double MetricTonnesToKilo(double value) {
        return value * KILOS_PER_METRIC_TONNE;
    }

    public double PoundsToKilo(double value) {
        return value * KILOS_PER_POUND;
    }

    public double OuncesToKilo(double value) {
        return value * KILOS_PER_OUNCE;
    }

    public double KiloToMilli(double value) {
        return value * MILLIS_PER_KILO;
    }

    public double KiloToCenti(double value) {
        return value * CENTIS_PER_KILO;
    }

    public double KiloToDeci(double value) {
        return value * DECIS_PER_KILO;
    }

    public double KiloToGram(double value) {
        return value * GRAMS_PER_KILO;
    }

    public double KiloToMetricTonnes(double value) {
        return value / KILOS_PER_METRIC_TONNE;
    }

    public double KiloToPounds(double value) {
        return value / KILOS_PER_POUND;
    }

    public double KiloToOunces(double value) {
        return value / KILOS_PER_OUNCE;
    }

    // Temperature

    public double CelsiTokelvin(double value) {
        // Only an offset: 0 °C maps to 273.15 K, and -273.15 °C maps to 0 K.
        return value + KELVIN_AT_ZERO_CELSIUS;
    }

    public double FerToKelvin(double value) {
        // 32 is subtracted before scaling, and value is a double, so the int literals 5 and 9
        // cause no integer truncation: 212 °F gives 180 * 5 / 9 = 100, plus 273.15 is 373.15 K.
        return (value - 32) * 5 / 9 + KELVIN_AT_ZERO_CELSIUS;
    }

    public double KelvinToCelsi(double value) {
        return value - KELVIN_AT_ZERO_CELSIUS;
    }

    public double KelvinToFer(double value) {
        // Reverses FerToKelvin step by step: 373.15 K minus 273.15 is 100, times 9 / 5 is 180,
        // plus 32 gives 212 °F.
        return (value - KELVIN_AT_ZERO_CELSIUS) * 9 / 5 + 32;
    }

    // Time

    public double MinuteToSec(double value) {
        return value * SECONDS_PER_MINUTE;
    }

    public double HourToSec(double value) {
        return value * SECONDS_PER_HOUR;
    }

    public double DayToSec(double value) {
        return value * SECONDS_PER_DAY;
    }

    public double MonthToSec(double value) {
        // With 2,629,800 s per month, MonthToSec(12) equals YearToSec(1), which is 31,557,600.
        return value * SECONDS_PER_MONTH;
    }

    public double YearToSec(double value) {
        return value * SECONDS_PER_YEAR;
    }

    public double SecToMinute(double value) {
        return value / SECONDS_PER_MINUTE;
    }

    public double SecToHour(double value) {
        return value / SECONDS_PER_HOUR;
    }

    public double SecToDay(double value) {
        return value / SECONDS_PER_DAY;
    }

    public double SecToMonth(double value) {
        // Dividing by a month in seconds: 5,259,600 s gives 2 months.
        return value / SECONDS_PER_MONTH;
    }

    public double SecToYear(double value) {
        return value / SECONDS_PER_YEAR;
    }

    // Frequency

    public double KiloHertzToHertz(double value) {
        return value * HERTZ_PER_KILO;
    }

    public double MegaHertzToHertz(double value) {
        return value * HERTZ_PER_MEGA;
    }

    public double GigaHertzToHertz(double value) {
        return value * HERTZ_PER_GIGA;
    }

    public double TeraHertzToHertz(double value) {
        return value * HERTZ_PER_TERA;
    }

    public double HertzToKiloHertz(double value) {
        return value / HERTZ_PER_KILO;
    }

    public double HertzToMegaHertz(double value) {
        return value / HERTZ_PER_MEGA;
    }

    public double HertzToGigaHertz(double value) {
        return value / HERTZ_PER_GIGA;
    }

    public double HertzToTeraHertz(double value) {
        // Example: 3e12 Hz / 1e12 gives 3 THz.
        return value / HERTZ_PER_TERA;
    }

    // Pressure

    public double KiloPascalToPascal(double value) {
        return value * PASCALS_PER_KILO;
    }

    public double MegaPascalToPascal(double value) {
        return value * PASCALS_PER_MEGA;
    }

    public double GigaPascalToPascal(double value) {
        return value * PASCALS_PER_GIGA;
    }

    public double PascalToKiloPascal(double value) {
        return value / PASCALS_PER_KILO;
    }

    public double PascalToMegaPascal(double value) {
        return value / PASCALS_PER_MEGA;
    }

    public double PascalToGigaPascal(double value) {
        // Example: 2.5e9 Pa / 1e9 gives 2.5 GPa.
        return value / PASCALS_PER_GIGA;
    }

    // Speed

    public double KilopersecToMeterpersec(double value) {
        return value * METERS_PER_SEC_PER_KILO;
    }

    public double FootpersecToMeterpersec(double value) {
        return value * METERS_PER_SEC_PER_FOOT;
    }

    public double MilepersecToMeterpersec(double value) {
        return value * METERS_PER_SEC_PER_MILE;
    }

    public double MeterpersecToKilopersec(double value) {
        return value / METERS_PER_SEC_PER_KILO;
    }

    public double MeterpersecToFootpersec(double value) {
        return value / METERS_PER_SEC_PER_FOOT;
    }

    public double MeterpersecToMilepersec(double value) {
        // Example: 1609.344 m/s gives exactly 1 mile per second.
        return value / METERS_PER_SEC_PER_MILE;
    }

    // Energy

    public double JouleToMegajoule(double value) {
        return value / JOULES_PER_MEGA;
    }

    public double KilojouleToMegajoule(double value) {
        return value / KILOJOULES_PER_MEGA;
    }

    public double MegajouleToJoule(double value) {
        return value * JOULES_PER_MEGA;
    }

    public double MegajouleToKilojoule(double value) {
        // Example: 0.0025 MJ * 1e3 gives 2.5 kJ, which KilojouleToMegajoule turns back into
        // 0.0025.
        return value * KILOJOULES_PER_MEGA;
    }
}
