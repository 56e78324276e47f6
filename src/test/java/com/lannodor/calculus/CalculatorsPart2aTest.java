/*
 * Drives algebra, other maths and statistics calculators through methods inherited from AppCase.
 * Each test opens one calculator by drawer number, types into its fields and compares the shown
 * text with expected strings. Besides the arithmetic, the tests fix edge cases: blank fields left
 * out of averages, signs ignored in common factors, an oversized input rewritten, and empty or
 * error-string results. They also cover an alert raised when r exceeds n. Screens 909 and 1008 use
 * the same field ids but show different titles and example texts.
 */
package com.lannodor.calculus;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Algebra, maths other and statistics calculators: each is opened from the drawer, its inputs
 * are typed and its results read, as a user does.
 */
public class CalculatorsPart2aTest extends AppCase {

    /**
     * Reads a string resource through the open activity, so expected titles and messages match the
     * resources rather than fixed English text.
     */
    private String string(int resId) {
        return activity.getString(resId);
    }

    // Algebra

    @Test
    public void fractionToPercent() {
        open(900);
        type(R.id.etFractionNumber, "3");
        type(R.id.etDenominator, "4");
        // 3 ÷ 4 = 0.75, shown as 75 %.
        assertEquals("75", text(R.id.tvResult));
    }

    @Test
    public void cubeRootBothWays() {
        open(901);
        type(R.id.etNumber, "27");
        // The two fields update each other: ∛27 = 3, and typed the other way, 2³ = 8.
        assertEquals("3", text(R.id.etRoot));
        type(R.id.etRoot, "2");
        assertEquals("8", text(R.id.etNumber));
    }

    @Test
    public void exponentAlsoOfNegativeAndFractionalPowers() {
        open(902);
        type(R.id.etNumber, "2");
        type(R.id.etPower, "10");
        // 2^10 = 1,024 with a separator, 2^0.5 = 1.414 shown as 1.41, and 2^−2 = 0.25.
        assertEquals("1,024", text(R.id.etResult));
        type(R.id.etPower, "0.5");
        assertEquals("1.41", text(R.id.etResult));
        type(R.id.etPower, "-2");
        assertEquals("0.25", text(R.id.etResult));
    }

    @Test
    public void simplePercentage() {
        open(903);
        type(R.id.etNumber, "200");
        type(R.id.etPer, "15");
        assertEquals("30", text(R.id.etResult));
    }

    @Test
    public void percentageChangeIsInPerCentOfTheInitialValue() {
        open(904);
        type(R.id.etInitialValue, "50");
        type(R.id.etFinalValue, "75");
        // 75 − 50 = 25, which is 50 % of the initial 50.
        assertEquals("25", text(R.id.etDifference));
        assertEquals("50", text(R.id.etChange));
    }

    @Test
    public void percentageDecreaseIsInPerCentOfTheFirstValue() {
        open(905);
        type(R.id.etDecrease, "80");
        type(R.id.etFrom, "60");
        assertEquals("20", text(R.id.etDifference));
        // Going from 80 down to 60 is a drop of 20, or 25 % of 80.
        assertEquals("25", text(R.id.etIs));
    }

    @Test
    public void percentageDifferenceIsInPerCentOfTheAverage() {
        open(906);
        type(R.id.etValueA, "40");
        type(R.id.etValueB, "60");
        assertEquals("20", text(R.id.etDifference));
        // The gap of 20 is measured against the average of 50, which gives 40 %.
        assertEquals("40", text(R.id.etChange));
    }

    @Test
    public void percentageIncrease() {
        open(907);
        type(R.id.etDecrease, "50");
        type(R.id.etFrom, "60");
        assertEquals("10", text(R.id.etDifference));
        // 60 − 50 = 10, which is 20 % of 50.
        assertEquals("20", text(R.id.etIs));
    }

    @Test
    public void percentageOfPercentage() {
        open(908);
        type(R.id.et1stPer, "20");
        type(R.id.et2stPer, "50");
        // 20 % of 50 % is a cumulative 10 %, shown before any value is typed.
        assertEquals("10", text(R.id.etCumulativePer));
        type(R.id.etOriginalValue, "200");
        // 200 × 20 % = 40, then 40 × 50 % = 20.
        assertEquals("40", text(R.id.etValueAfter1stPre));
        assertEquals("20", text(R.id.etFinalValue));
        // A changed percentage recomputes the values too.
        type(R.id.etOriginalValue, "300");
        type(R.id.et1stPer, "25");
        type(R.id.et2stPer, "40");
        // 25 % of 40 % is again 10 %, and 300 × 25 % = 75.
        assertEquals("10", text(R.id.etCumulativePer));
        assertEquals("75", text(R.id.etValueAfter1stPre));
        type(R.id.et1stPer, "50");
        // 300 × 50 % = 150, and 150 × 40 % = 60.
        assertEquals("150", text(R.id.etValueAfter1stPre));
        assertEquals("60", text(R.id.etFinalValue));
        type(R.id.etOriginalValue, "");
        // With no original value, the cumulative 50 % × 40 % = 20 % is still shown.
        assertEquals("20", text(R.id.etCumulativePer));
    }

    @Test
    public void proportionAndRatioShareAScreenWithTheirOwnTitles() {
        open(909);
        // Each half of this test checks the shared screen's titles before typing.
        assertEquals(string(R.string.algebra_calculators), text(R.id.tvMainTitle));
        assertEquals(string(R.string.proportion_calculator), text(R.id.tvSubTitle));
        type(R.id.etNumber, "2");
        type(R.id.etDividedBy, "4");
        type(R.id.etEquals, "10");
        // 2 : 4 = 10 : x gives x = 10 × 4 ÷ 2 = 20.
        assertEquals("20", text(R.id.etDividedBy2));
        click(R.id.ivExample);
        // The example button starts another activity whose "text" extra carries this calculator's
        // own example string.
        assertEquals(string(R.string.proportion_calculator_ex),
                shadowOf(activity).getNextStartedActivity().getStringExtra("text"));

        open(1008);
        assertEquals(string(R.string.math_other_calculators), text(R.id.tvMainTitle));
        assertEquals(string(R.string.ratio_calculator), text(R.id.tvSubTitle));
        type(R.id.etNumber, "3");
        type(R.id.etDividedBy, "4");
        type(R.id.etEquals, "6");
        // 3 : 4 = 6 : 8.
        assertEquals("8", text(R.id.etDividedBy2));
        click(R.id.ivExample);
        assertEquals(string(R.string.ratio_calculator_ex),
                shadowOf(activity).getNextStartedActivity().getStringExtra("text"));
    }

    @Test
    public void squareRootBothWays() {
        open(9010);
        type(R.id.etNumber, "16");
        // √16 = 4, and the other way, 3² = 9.
        assertEquals("4", text(R.id.etRoot));
        type(R.id.etRoot, "3");
        assertEquals("9", text(R.id.etNumber));
    }

    @Test
    public void sumOfLinearSequence() {
        open(9011);
        type(R.id.etInitialValue, "2");
        type(R.id.etDifference, "3");
        type(R.id.etPeriod, "4");
        // The fourth term is 2 + 3 × 3 = 11, and the sum is 4 × (2 + 11) ÷ 2 = 26.
        assertEquals("11", text(R.id.etFinalValue));
        assertEquals("26", text(R.id.etSum));
    }

    // Maths other

    @Test
    public void averageCountsOnlyTheFilledFields() {
        open(1000);
        type(R.id.etHash1, "10");
        type(R.id.etHash2, "20");
        type(R.id.etHash3, "30");
        // Only filled fields count: (10 + 20 + 30) ÷ 3 = 20. With the 20 blanked, (10 + 30) ÷ 2 is
        // still 20.
        assertEquals("20", text(R.id.etAverage));
        type(R.id.etHash2, "");
        assertEquals("20", text(R.id.etAverage));
        type(R.id.etHash1, "");
        type(R.id.etHash5, "50");
        // (30 + 50) ÷ 2 = 40.
        assertEquals("40", text(R.id.etAverage));
        type(R.id.etHash3, "5");
        type(R.id.etHash5, "-5");
        // 5 and −5 average to a shown "0", whereas no filled field at all leaves the average
        // empty.
        assertEquals("0", text(R.id.etAverage));
        type(R.id.etHash3, "");
        type(R.id.etHash5, "");
        assertEquals("", text(R.id.etAverage));
    }

    @Test
    public void factorsOfANumber() {
        open(1001);
        type(R.id.etNumber, "36");
        // All divisors of 36 appear in ascending order, separated by a comma and a space.
        assertEquals("1, 2, 3, 4, 6, 9, 12, 18, 36", text(R.id.etFactor));
    }

    @Test
    public void factorial() {
        open(1002);
        type(R.id.etNumber, "5");
        assertEquals("120", text(R.id.etFactor));
        type(R.id.etNumber, "25");
        // 25! is shown exactly, every digit grouped in threes.
        assertEquals("15,511,210,043,330,985,984,000,000", text(R.id.etFactor));
        type(R.id.etNumber, "100000");
        // An input above 1000 is rewritten as 1000. Only the opening digits of 1000! are checked,
        // since its full text runs to thousands of characters.
        assertEquals("1000", text(R.id.etNumber));
        assertEquals("402,387,260,077", text(R.id.etFactor).substring(0, 15));
        type(R.id.etNumber, "-");
        // A lone minus sign leaves the result empty.
        assertEquals("", text(R.id.etFactor));
    }

    @Test
    public void greatestCommonFactor() {
        open(1003);
        type(R.id.etHash1, "12");
        type(R.id.etHash2, "18");
        assertEquals("6", text(R.id.etResult));
        type(R.id.etHash1, "-12");
        // The sign is ignored, so −12 and 18 still share 6.
        assertEquals("6", text(R.id.etResult));
        type(R.id.etHash1, "0");
        // When one value is 0, the result is the other value, 18.
        assertEquals("18", text(R.id.etResult));
    }

    @Test
    public void gcfAndLcm() {
        open(1004);
        type(R.id.etHash1, "12");
        type(R.id.etHash2, "18");
        assertEquals("6", text(R.id.etResult));
        // 12 × 18 ÷ 6 = 36.
        assertEquals("36", text(R.id.etResultLCM));
    }

    @Test
    public void goldenRatioBothWays() {
        open(1005);
        assertEquals(string(R.string.golden_ratio), text(R.id.tvSubTitle));
        type(R.id.etNumber, "10");
        // 10 × 1.618 = 16.18, and the other way, 32.36 ÷ 1.618 = 20.
        assertEquals("16.18", text(R.id.etGolendRation));
        type(R.id.etGolendRation, "32.36");
        assertEquals("20", text(R.id.etNumber));
    }

    @Test
    public void leastCommonMultiple() {
        open(1006);
        type(R.id.etHash1, "12");
        type(R.id.etHash2, "18");
        assertEquals("36", text(R.id.etResult));
        type(R.id.etHash1, "-12");
        // A negative entry gives the same positive 36.
        assertEquals("36", text(R.id.etResult));
    }

    @Test
    public void primeFactorsOrPrime() {
        open(1007);
        type(R.id.etNumber, "12");
        // Prime factors repeat as often as they divide. A prime gives the prime_no string in place
        // of a list.
        assertEquals("2, 2, 3", text(R.id.etFactor));
        type(R.id.etNumber, "13");
        assertEquals(string(R.string.prime_no), text(R.id.etFactor));
    }

    @Test
    public void weightedAverageOfFilledPairs() {
        open(1009);
        type(R.id.etHash1, "80");
        type(R.id.etHash11, "2");
        type(R.id.etHash2, "90");
        type(R.id.etHash12, "1");
        type(R.id.etHash3, "1000");
        // Only complete pairs count: (80 × 2 + 90 × 1) ÷ 3 = 83.33. The 1000, which has no weight,
        // is left out.
        assertEquals("83.33", text(R.id.etAverage));
    }

    // Statistics

    @Test
    public void combinationsAlsoPastTwelveAndNotWithRAboveN() {
        open(1100);
        type(R.id.etN, "5");
        type(R.id.etR, "2");
        // C(5,2) = 10 and C(13,2) = 13 × 12 ÷ 2 = 78.
        assertEquals("10", text(R.id.etCombinations));
        type(R.id.etN, "13");
        assertEquals("78", text(R.id.etCombinations));
        type(R.id.etR, "14");
        // With r = 14 above n = 13, the result is emptied and an alert shows n_r_larger.
        assertEquals("", text(R.id.etCombinations));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.n_r_larger), shadowOf(alert).getMessage().toString());
        type(R.id.etN, "200");
        type(R.id.etR, "2");
        // C(200,2) = 200 × 199 ÷ 2 = 19,900, and C(0,0) = 1.
        assertEquals("19,900", text(R.id.etCombinations));
        type(R.id.etN, "0");
        type(R.id.etR, "0");
        assertEquals("1", text(R.id.etCombinations));
    }

    @Test
    public void permutationsAlsoPastTwelveAndOfAllItems() {
        open(1101);
        type(R.id.etN, "5");
        type(R.id.etR, "2");
        // P(5,2) = 5 × 4 = 20, and with r equal to n, P(5,5) = 5! = 120.
        assertEquals("20", text(R.id.etPermutation));
        type(R.id.etR, "5");
        assertEquals("120", text(R.id.etPermutation));
        type(R.id.etN, "13");
        type(R.id.etR, "2");
        assertEquals("156", text(R.id.etPermutation));
        type(R.id.etN, "200");
        // P(200,2) = 200 × 199 = 39,800, after P(13,2) = 156; P(0,0) = 1.
        assertEquals("39,800", text(R.id.etPermutation));
        type(R.id.etN, "0");
        type(R.id.etR, "0");
        assertEquals("1", text(R.id.etPermutation));
    }

    @Test
    public void meanAndMedian() {
        open(1102);
        type(R.id.etN, "1,2,3,10");
        // The input is comma-separated. The mean is 16 ÷ 4 = 4, and the median of an even count is
        // (2 + 3) ÷ 2 = 2.5.
        assertEquals("4", text(R.id.etMean));
        assertEquals("2.5", text(R.id.etMedian));
    }

    @Test
    public void binomialDistribution() {
        open(1103);
        type(R.id.etN, "5");
        type(R.id.etX, "2");
        type(R.id.etProbability, "0.5");
        // C(5,2) × 0.5^5 = 10 ÷ 32 = 0.3125. Results here have five decimals and keep trailing
        // zeros.
        assertEquals("0.31250", text(R.id.etBinomialDistribution));
        type(R.id.etN, "10");
        type(R.id.etX, "3");
        type(R.id.etProbability, "0.3");
        // C(10,3) × 0.3³ × 0.7⁷ = 120 × 0.027 × 0.08235 = 0.26683.
        assertEquals("0.26683", text(R.id.etBinomialDistribution));
        type(R.id.etN, "1200");
        type(R.id.etX, "600");
        type(R.id.etProbability, "0.5");
        // Both C(1200,600) and 2^1200 lie beyond the range of a double, yet the expected
        // probability is 0.02303.
        assertEquals("0.02303", text(R.id.etBinomialDistribution));
    }

    @Test
    public void rootMeanSquare() {
        open(1104);
        type(R.id.etN, "3,4");
        // For two numbers, √((9 + 16) ÷ 2) = √12.5 = 3.54.
        assertEquals("2", text(R.id.etNumInput));
        assertEquals("3.54", text(R.id.etMean));
    }

    @Test
    public void weightedMeanNeedsOneWeightPerNumber() {
        open(1105);
        type(R.id.etN, "2,4");
        type(R.id.etW, "1,3");
        assertEquals("2", text(R.id.etNumInput));
        // (2 × 1 + 4 × 3) ÷ (1 + 3) = 3.5.
        assertEquals("3.5", text(R.id.etMean));
        type(R.id.etW, "1");
        // A single weight for two numbers puts the invalid_inputs string into the result field.
        assertEquals(string(R.string.invalid_inputs), text(R.id.etMean));
    }

    @Test
    public void probabilityOfTwoEvents() {
        open(1106);
        type(R.id.etA, "30");
        type(R.id.etB, "50");
        // "A and B" is the product 0.3 × 0.5 = 15 %. "Either" is 30 + 50 − 15 = 65, "exactly one"
        // is 65 − 15 = 50 and "neither" is 100 − 65 = 35.
        assertEquals("70", text(R.id.etNotA));
        assertEquals("50", text(R.id.etNotB));
        assertEquals("15", text(R.id.etAAndB));
        assertEquals("65", text(R.id.etAOrB));
        assertEquals("50", text(R.id.etAXOrB));
        assertEquals("35", text(R.id.etNeitherANOrB));
        type(R.id.etA, "20");
        // With A at 20: both is 10, either is 60, exactly one is 50 and neither is 40.
        assertEquals("10", text(R.id.etAAndB));
        assertEquals("60", text(R.id.etAOrB));
        assertEquals("50", text(R.id.etAXOrB));
        assertEquals("40", text(R.id.etNeitherANOrB));
    }

    @Test
    public void exponentialGrowthAlsoAfterATypedYearlyFigure() {
        open(1107);
        type(R.id.etInitialBalance, "100");
        type(R.id.etFinalBalance, "121");
        type(R.id.etNoOfYears, "2");
        // (121 ÷ 100)^(1 ÷ 2) − 1 = 10 % a year. The monthly and weekly figures divide it by 12
        // and 52, giving 0.83 and 0.19, and the daily figure rounds to 0.03.
        assertEquals("10", text(R.id.etYearly));
        assertEquals("0.83", text(R.id.etMonthly));
        assertEquals("0.19", text(R.id.etWeekly));
        assertEquals("0.03", text(R.id.etDaily));
        type(R.id.etYearly, "1.2");
        // A typed yearly figure drives the others directly: 1.2 ÷ 12 = 0.1.
        assertEquals("0.1", text(R.id.etMonthly));
        // ((121 / 81)^(1 / 2) - 1) * 100
        type(R.id.etInitialBalance, "81");
        // The changed balance replaces the typed 1.2: 121 ÷ 81 = (11 ÷ 9)², so the yearly rate is
        // 22.22 % and 22.22 ÷ 12 = 1.85 a month.
        assertEquals("22.22", text(R.id.etYearly));
        assertEquals("1.85", text(R.id.etMonthly));
    }
}
