/*
 * Drives business, online marketing, sales, finance and health calculators end to end through
 * methods inherited from AppCase. Each test opens one calculator by its drawer number, types
 * values into its fields and compares the text of the result fields with expected strings.
 * Expected results carry thousands grouping and drop trailing zeros, as in "3,466.67", "50" or
 * "218.4". Several tests switch a unit with pickUnit, then check that the field is rewritten in
 * the new unit and that later typing is read in it. Every test begins with its own open call.
 */
package com.lannodor.calculus;

import android.view.ViewGroup;
import android.widget.EditText;

import com.lannodor.calculus.fragment.FragmentPercentageOffCalc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Business, online marketing, sales, finance and health calculators: each is opened from the
 * drawer, its inputs are typed and its results read, as a user does.
 */
public class CalculatorsPart1Test extends AppCase {

    // Business planning

    @Test
    public void breakEvenGivesRevenueMarginAndUnitsToSell() {
        // A cost of 40 plus a markup of 10 gives a unit revenue of 50. The margin is 10 ÷ 50 = 20
        // %, and covering the fixed 1000 at 10 a unit needs 100 sales.
        open(200);
        type(R.id.etPreUnitCost, "40");
        type(R.id.etMarkUp, "10");
        type(R.id.etFixedCost, "1000");
        assertEquals("50", text(R.id.etPerUnitRevenue));
        assertEquals("20", text(R.id.etMargin));
        assertEquals("100", text(R.id.etYouNeedToSell));
        type(R.id.etPreUnitCost, "25");
        type(R.id.etMarkUp, "15");
        // With cost 25 and markup 15 the revenue is 40 and the margin is 15 ÷ 40 = 37.5 %, shown
        // with one decimal.
        assertEquals("37.5", text(R.id.etMargin));
    }

    @Test
    public void roiIsTheGainInPerCent() {
        open(201);
        type(R.id.etInvestedAmount, "200");
        type(R.id.etReturnAmount, "250");
        // (250 − 200) ÷ 200 = 25 %.
        assertEquals("25", text(R.id.etResult));
    }

    @Test
    public void prePostValuationFromInvestmentAndEquity() {
        open(202);
        type(R.id.etInvestment, "100000");
        type(R.id.etInvestorEquity, "20");
        // Post-money is 100,000 ÷ 20 % = 500,000, and pre-money subtracts the investment to give
        // 400,000. Both are expected with thousands separators.
        assertEquals("500,000", text(R.id.etPostMoneyval));
        assertEquals("400,000", text(R.id.etPreMoneyval));
    }

    @Test
    public void hourlyToSalaryFillsDayWeekMonthYear() {
        open(203);
        type(R.id.etHourlySalary, "20");
        type(R.id.etHoursPerWeek, "40");
        // Weekly pay is 20 × 40 = 800, daily is 800 ÷ 5 = 160, annual is 800 × 52 = 41,600 and
        // monthly is 41,600 ÷ 12 = 3,466.67.
        assertEquals("160", text(R.id.etDailySalary));
        assertEquals("800", text(R.id.etWeeklySalary));
        assertEquals("3,466.67", text(R.id.etMonthlySalary));
        assertEquals("41,600", text(R.id.etAnnualSalary));
    }

    @Test
    public void salaryToHourlyAlsoPastAThousandADay() {
        open(204);
        type(R.id.etAnnualSalary, "52000");
        type(R.id.etHoursPerWeek, "40");
        // 52,000 ÷ 12 = 4,333.33 a month and 52,000 ÷ 52 = 1,000 a week. That is 1,000 ÷ 5 = 200 a
        // day, and 200 ÷ (40 ÷ 5) hours = 25 an hour.
        assertEquals("4,333.33", text(R.id.etMonthlySalary));
        assertEquals("1,000", text(R.id.etWeeklySalary));
        assertEquals("200", text(R.id.etDailySalary));
        assertEquals("25", text(R.id.etHourlySalary));
        // The daily amount shows "2,000"; the hourly rate is read from it.
        type(R.id.etAnnualSalary, "520000");
        // 520,000 ÷ 52 ÷ 5 = 2,000 a day, and 2,000 ÷ 8 hours = 250.
        assertEquals("2,000", text(R.id.etDailySalary));
        assertEquals("250", text(R.id.etHourlySalary));
    }

    @Test
    public void grossProfitMarginFromCostAndProfit() {
        open(205);
        type(R.id.etCostOfGoodSold, "60");
        type(R.id.etGrossProfitForTheMonth, "40");
        // Revenue is cost plus profit, 60 + 40 = 100, so the gross margin is 40 ÷ 100 = 40 %.
        assertEquals("100", text(R.id.etTotalRevenues));
        assertEquals("40", text(R.id.etGrossMargin));
    }

    @Test
    public void gstAddsAndRemovesTheTax() {
        open(206);
        type(R.id.etAmount, "1000");
        type(R.id.etGst, "18");
        // 18 % of 1,000 is 180, for a total of 1,180.
        assertEquals("180", text(R.id.etGstAmount));
        assertEquals("1,180", text(R.id.etTotalAmount));
        // With rbSubtract clicked, the typed 1,180 is read as already holding the tax. 1,180 ÷
        // 1.18 = 1,000, and the tax is the 180 between the two.
        click(R.id.rbSubtract);
        type(R.id.etAmount, "1180");
        assertEquals("180", text(R.id.etGstAmount));
        assertEquals("1,000", text(R.id.etTotalAmount));
    }

    // Online marketing

    @Test
    public void cpcGivesCtrCpmAndCostPerClick() {
        open(300);
        type(R.id.etImpressions, "2000");
        type(R.id.etClick, "50");
        type(R.id.etTotalCost, "40");
        // CTR is 50 ÷ 2,000 = 2.5 %, CPM is 40 ÷ 2,000 × 1,000 = 20 and the cost per click is 40 ÷
        // 50 = 0.8.
        assertEquals("2.5", text(R.id.etCTR));
        assertEquals("20", text(R.id.etCPM));
        assertEquals("0.8", text(R.id.etResult));
    }

    @Test
    public void cpmIsCostPerThousandImpressions() {
        open(301);
        type(R.id.etImpressions, "20000");
        type(R.id.etTotalCost, "50");
        // 50 ÷ 20,000 × 1,000 = 2.5.
        assertEquals("2.5", text(R.id.etResult));
    }

    @Test
    public void websiteRevenueFromPageViewsAndRpm() {
        open(302);
        type(R.id.etVisits, "2000");
        type(R.id.etPageViewPerVisits, "1.5");
        type(R.id.etPageRPM, "4");
        // Page views are 2,000 × 1.5 = 3,000, and the revenue is 3,000 ÷ 1,000 × 4 = 12.
        assertEquals("3,000", text(R.id.etPageView));
        assertEquals("12", text(R.id.etRevenue));
        // Visits are blanked before the RPM changes, so the screen has to recover from an empty
        // field. 5,000 × 2.4 = 12,000 views at 6 per thousand gives 72.
        type(R.id.etVisits, "");
        type(R.id.etPageRPM, "6");
        type(R.id.etVisits, "5000");
        type(R.id.etPageViewPerVisits, "2.4");
        assertEquals("72", text(R.id.etRevenue));
        type(R.id.etVisits, "8000");
        // 8,000 × 2.4 = 19,200 views, × 6 ÷ 1,000 = 115.2.
        assertEquals("115.2", text(R.id.etRevenue));
    }

    // Sales

    @Test
    public void commissionOnASale() {
        open(400);
        type(R.id.etSalePrice, "2000");
        type(R.id.etCommission, "5");
        assertEquals("100", text(R.id.etCommissionAmount));
    }

    @Test
    public void discountGivesPriceAfterAndSaving() {
        open(401);
        type(R.id.etBefore, "200");
        type(R.id.etDiscount, "15");
        // 200 less 15 % is 170, a saving of 30.
        assertEquals("170", text(R.id.etAfter));
        assertEquals("30", text(R.id.etYouSave));
    }

    @Test
    public void doubleDiscountTakesTheSecondFromWhatIsLeft() {
        open(402);
        type(R.id.etOriginalPrice, "200");
        type(R.id.etDiscount1, "10");
        type(R.id.etDiscount2, "20");
        // The second discount applies to what is left: 200 × 0.9 = 180, then 180 × 0.8 = 144. That
        // saves 56, not the 60 a flat 30 % would give.
        assertEquals("144", text(R.id.etFinalPrice));
        assertEquals("56", text(R.id.etYouSave));
    }

    @Test
    public void marginFromCostAndRevenue() {
        open(403);
        type(R.id.etCost, "60");
        type(R.id.etRevenue, "80");
        assertEquals("20", text(R.id.etProfit));
        // The margin divides the profit by revenue: 20 ÷ 80 = 25 %.
        assertEquals("25", text(R.id.etMargin));
    }

    @Test
    public void markupFromCostAndRevenue() {
        open(404);
        type(R.id.etCost, "80");
        type(R.id.etRevenue, "100");
        assertEquals("20", text(R.id.etProfit));
        // The markup divides the profit by cost: 20 ÷ 80 = 25 %.
        assertEquals("25", text(R.id.etMarkup));
    }

    @Test
    public void percentOffOpensTheFullerScreen() {
        // Drawer number 405 has to open a FragmentPercentageOffCalc. The same 200 less 15 % then
        // gives 170 and 30.
        assertTrue(open(405) instanceof FragmentPercentageOffCalc);
        type(R.id.etOriginalPrice, "200");
        type(R.id.etOff, "15");
        assertEquals("170", text(R.id.etFinalPrice));
        assertEquals("30", text(R.id.etYouSave));
    }

    @Test
    public void tripleDiscountAppliesThreeInTurn() {
        open(406);
        type(R.id.etOriginalPrice, "100");
        type(R.id.etDiscount1, "10");
        type(R.id.etDiscount2, "20");
        type(R.id.etDiscount3, "30");
        // 100 × 0.9 × 0.8 × 0.7 = 50.4, a saving of 49.6.
        assertEquals("50.4", text(R.id.etFinalPrice));
        assertEquals("49.6", text(R.id.etYouSave));
    }

    // Finance

    @Test
    public void cagrIsTheYearlyGrowthRate() {
        open(700);
        type(R.id.etFinalPrice, "200");
        type(R.id.etInitialPrice, "100");
        type(R.id.etNumberOfPeriods, "2");
        // (200 ÷ 100)^(1 ÷ 2) − 1 = 0.4142, shown as 41.42 %.
        assertEquals("41.42", text(R.id.etGrowthRate));
    }

    @Test
    public void compoundInterestCompoundsMonthly() {
        open(701);
        type(R.id.etInitialBalance, "1000");
        type(R.id.etInterestRate, "12");
        type(R.id.etNoOfYears, "2");
        // 12 % a year is 1 % a month, so over 24 months 1,000 × 1.01^24 = 1,269.73.
        assertEquals("1,269.73", text(R.id.etFinalBalance));
    }

    @Test
    public void futureValueCompoundsMonthly() {
        open(702);
        type(R.id.etInitialBalance, "1000");
        type(R.id.etInterestRate, "12");
        type(R.id.etNoOfYears, "1");
        // 1,000 × 1.01^12 = 1,126.83.
        assertEquals("1,126.83", text(R.id.etFinalBalance));
    }

    @Test
    public void investmentAddsTheMonthlyContribution() {
        open(703);
        type(R.id.etInitialBalance, "1000");
        type(R.id.etInterestRate, "12");
        type(R.id.etNoOfYears, "1");
        type(R.id.etMonthlyContribution, "100");
        // The balance grows to 1,126.83. The twelve contributions of 100, each compounded from its
        // own month, add 100 × (1.01^12 − 1) ÷ 0.01 = 1,268.25.
        assertEquals("2,395.08", text(R.id.etFinalBalance));
        type(R.id.etInterestRate, "0");
        // At a zero rate the expected value is the plain sum 1,000 + 12 × 100 = 2,200.
        assertEquals("2,200", text(R.id.etFinalBalance));
    }

    @Test
    public void presentValueDiscountsYearly() {
        open(704);
        type(R.id.etFinalBalance, "1000");
        type(R.id.etInterestRate, "10");
        type(R.id.etNoOfYears, "2");
        // Discounted once a year, 1,000 ÷ 1.1² = 826.45.
        assertEquals("826.45", text(R.id.etInitialBalance));
    }

    @Test
    public void ruleOf72() {
        open(705);
        type(R.id.etIncrease, "8");
        // 72 ÷ 8 = 9 years to double.
        assertEquals("9", text(R.id.etDoubling));
    }

    @Test
    public void savingCompoundsMonthly() {
        open(706);
        type(R.id.etInitialBalance, "1000");
        type(R.id.etInterestRate, "12");
        type(R.id.etNoOfYears, "1");
        type(R.id.etMonthlyDeposit, "50");
        // 1,126.83 comes from the balance and 50 × 12.6825 = 634.12 from the deposits.
        assertEquals("1,760.95", text(R.id.etFinalBalance));
        type(R.id.etInitialBalance, "2000");
        type(R.id.etInterestRate, "6");
        type(R.id.etNoOfYears, "3");
        type(R.id.etMonthlyDeposit, "100");
        // At 0.5 % a month for 36 months, 2,000 × 1.005^36 = 2,393.36. The deposits add 100 ×
        // (1.005^36 − 1) ÷ 0.005 = 3,933.61.
        assertEquals("6,326.97", text(R.id.etFinalBalance));
        type(R.id.etInterestRate, "0");
        // At a zero rate the value is 2,000 + 36 × 100 = 5,600.
        assertEquals("5,600", text(R.id.etFinalBalance));
    }

    @Test
    public void simpleInterestWithPeriodsPerYear() {
        open(707);
        type(R.id.etInitialBalance, "1000");
        type(R.id.etInterestRate, "10");
        type(R.id.etNoOfYears, "2");
        type(R.id.etMonthlyContribution, "1");
        // On this screen etMonthlyContribution holds the periods per year. With 1, the expected
        // 1,210 is 1,000 × 1.1².
        assertEquals("1,210", text(R.id.etFinalBalance));
    }

    @Test
    public void mortgageGivesTheAmortizedPaymentAndTotal() {
        open(708);
        type(R.id.etAmount, "100000");
        type(R.id.etInterestRate, "6");
        type(R.id.etNoOfYears, "30");
        assertEquals("599.55", text(R.id.etPayment));
        // At 0.5 % a month over 360 months, 100,000 × 0.005 ÷ (1 − 1.005^−360) = 599.55. The total
        // 215,838.19 is 360 times the unrounded payment; the rounded 599.55 would give 215,838.00.
        assertEquals("215,838.19", text(R.id.etTotalPaid));
        type(R.id.etInterestRate, "0");
        // A zero rate spreads the loan evenly: 100,000 ÷ 360 = 277.78, and the total is the loan
        // itself.
        assertEquals("277.78", text(R.id.etPayment));
        assertEquals("100,000", text(R.id.etTotalPaid));
    }

    @Test
    public void inflationPerCentAYearBetweenTwoYears() {
        open(709);
        type(R.id.etInitialBalance, "100");
        type(R.id.etFinalBalance, "200");
        type(R.id.etStartYear, "2000");
        type(R.id.etEndYear, "2010");
        // Over the ten years from 2000 to 2010, (200 ÷ 100)^(1 ÷ 10) − 1 = 7.18 % a year.
        assertEquals("7.18", text(R.id.etInflation));
        type(R.id.etInitialBalance, "50");
        type(R.id.etFinalBalance, "80");
        type(R.id.etStartYear, "1990");
        type(R.id.etEndYear, "2020");
        // Over thirty years, (80 ÷ 50)^(1 ÷ 30) − 1 = 1.58 %.
        assertEquals("1.58", text(R.id.etInflation));
    }

    @Test
    public void emiUsesTheMonthlyRateAndTheChosenPeriodUnit() {
        open(7010);
        type(R.id.etAmount, "100000");
        type(R.id.etInsterestRate, "12");
        type(R.id.etDuration, "1");
        // 12 % a year is 1 % a month, and 100,000 × 0.01 ÷ (1 − 1.01^−12) = 8,884.88.
        assertEquals("8,884.88", text(R.id.etMonthlyPayment));
        // The time dialog turns the 1 year into 12 months in place.
        pickUnit(R.id.lblMonth2, "Month");
        assertEquals("month", text(R.id.lblMonth2));
        assertEquals(12, number(R.id.etDuration), 1e-9);
        type(R.id.etDuration, "24");
        // 24 months at 1 % gives 4,707.35.
        assertEquals("4,707.35", text(R.id.etMonthlyPayment));
        // After switching back to Year on an empty field, typing 1 has to reproduce the first
        // payment.
        type(R.id.etDuration, "");
        pickUnit(R.id.lblMonth2, "Year");
        type(R.id.etDuration, "1");
        assertEquals("8,884.88", text(R.id.etMonthlyPayment));
        type(R.id.etInsterestRate, "0");
        // At a zero rate the payment is 100,000 ÷ 12 = 8,333.33.
        assertEquals("8,333.33", text(R.id.etMonthlyPayment));
    }

    @Test
    public void recurringDepositMaturityValue() {
        open(7011);
        type(R.id.etInstallment, "1000");
        type(R.id.etInsterestRate, "8");
        type(R.id.etNumberOfQuartes, "4");
        assertEquals("12,529.33", text(R.id.etMaturityValue));
        type(R.id.etInsterestRate, "0");
        // At a zero rate the value is just the twelve instalments of 1,000 paid over four
        // quarters.
        assertEquals("12,000", text(R.id.etMaturityValue));
    }

    @Test
    public void fixedDepositFollowsEveryFieldAndThePeriodUnit() {
        open(7012);
        type(R.id.etAmount, "1000");
        type(R.id.etInsterestRate, "10");
        type(R.id.etPaymentPeriod, "2");
        type(R.id.etFrequency, "4");
        // Compounding 4 times a year for 2 years gives 1,000 × 1.025^8 − 1,000 = 218.40, so
        // etMonthlyPayment shows the interest earned.
        assertEquals("218.4", text(R.id.etMonthlyPayment));
        pickUnit(R.id.lblMonth2, "Month");
        assertEquals(24, number(R.id.etPaymentPeriod), 1e-9);
        type(R.id.etPaymentPeriod, "18");
        // 18 months is six quarters, and 1,000 × 1.025^6 − 1,000 = 159.69.
        assertEquals("159.69", text(R.id.etMonthlyPayment));
        type(R.id.etPaymentPeriod, "");
        pickUnit(R.id.lblMonth2, "Year");
        type(R.id.etPaymentPeriod, "2");
        assertEquals("218.4", text(R.id.etMonthlyPayment));
    }

    @Test
    public void requiredRateOfReturn() {
        open(7013);
        type(R.id.etCurrentAnnualDividend, "2");
        type(R.id.etGrowthRate, "5");
        type(R.id.etCurrentPrice, "40");
        // Next year's dividend is 2 × 1.05 = 2.1. Over the price of 40 that is 5.25 %, and adding
        // the 5 % growth gives 10.25 %.
        assertEquals("10.25", text(R.id.etRequiredRateofReturn));
    }

    @Test
    public void irrDiscountsEachCashFlowRow() {
        open(7014);
        type(R.id.etInitialInvestment, "150");
        type(R.id.etInsterestRate, "10");
        type(R.id.etCashFlow, "2");
        // Typing 2 into etCashFlow creates two rows in llCashFlow, each with its own
        // etCashFlowAmount field.
        ViewGroup rows = activity.findViewById(R.id.llCashFlow);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.etCashFlowAmount)).setText("100");
            idle();
        }
        // Discounting each flow at 10 % gives −150 + 100 ÷ 1.1 + 100 ÷ 1.1² = 23.55.
        assertEquals("23.55", text(R.id.etIRR));
        type(R.id.etCashFlow, "1");
        // With one row left the value is −150 + 90.91 = −59.09. The same rows container still
        // holds the remaining first row.
        assertEquals("-59.09", text(R.id.etIRR));
        ((EditText) rows.getChildAt(0).findViewById(R.id.etCashFlowAmount)).setText("");
        idle();
        // A blank amount adds nothing, which leaves only the initial −150.
        assertEquals("-150", text(R.id.etIRR));
        ((EditText) rows.getChildAt(0).findViewById(R.id.etCashFlowAmount)).setText("-");
        idle();
        // A lone minus sign counts like a blank amount.
        assertEquals("-150", text(R.id.etIRR));
    }

    @Test
    public void amortizedLoanFollowsEveryEditAndThePeriodUnit() {
        open(7015);
        type(R.id.etFullLoan, "10000");
        type(R.id.etInsterestRate, "12");
        type(R.id.etPaymentPeriod, "12");
        // A loan of 10,000 at 1 % a month costs 888.49 a month over 12 months and 470.73 over 24.
        assertEquals("888.49", text(R.id.etMonthlyPayment));
        type(R.id.etPaymentPeriod, "24");
        assertEquals("470.73", text(R.id.etMonthlyPayment));
        pickUnit(R.id.lblMonth2, "Year");
        // Switching 24 months to Year rewrites the period as 2.
        assertEquals(2, number(R.id.etPaymentPeriod), 1e-9);
        type(R.id.etPaymentPeriod, "1");
        assertEquals("888.49", text(R.id.etMonthlyPayment));
        type(R.id.etPaymentPeriod, "");
        pickUnit(R.id.lblMonth2, "Month");
        type(R.id.etPaymentPeriod, "24");
        // After the period is blanked and switched back to Month, 24 has to give 470.73 again.
        assertEquals("470.73", text(R.id.etMonthlyPayment));
        type(R.id.etInsterestRate, "0");
        // At a zero rate the payment is 10,000 ÷ 24 = 416.67.
        assertEquals("416.67", text(R.id.etMonthlyPayment));
    }

    @Test
    public void gdpByTheExpenditureMethod() {
        open(7016);
        type(R.id.etPrivateConsumption, "100");
        type(R.id.etGrossInvestment, "50");
        type(R.id.etGovernmentSpending, "30");
        type(R.id.etExports, "20");
        type(R.id.etImports, "10");
        // Imports are subtracted: 100 + 50 + 30 + 20 − 10 = 190.
        assertEquals("190", text(R.id.etGDP));
    }

    // Health

    @Test
    public void bmiAndItsLengthUnitDialog() {
        open(800);
        type(R.id.etWeight, "70");
        type(R.id.etHeight, "1.75");
        // 70 ÷ 1.75² = 22.86.
        assertEquals("22.86", text(R.id.etBMI));
        pickUnit(R.id.lblM, "Centimeter");
        assertEquals("cm", text(R.id.lblM));
        // Picking centimetres rewrites 1.75 as 175. Then 170 cm gives 70 ÷ 1.7² = 24.22, and 82 kg
        // gives 28.37.
        assertEquals(175, number(R.id.etHeight), 1e-9);
        type(R.id.etHeight, "170");
        assertEquals("24.22", text(R.id.etBMI));
        type(R.id.etWeight, "82");
        assertEquals("28.37", text(R.id.etBMI));
        pickUnit(R.id.lblKg, "Pound");
        // 82 kg ÷ 0.45359237 ≈ 180.78 lb.
        assertEquals(180.78, number(R.id.etWeight), 0.005);
        type(R.id.etWeight, "180");
        type(R.id.etHeight, "180");
        // 180 lb is 81.65 kg and 180 cm is 1.8 m, so the BMI is 81.65 ÷ 3.24 = 25.2.
        assertEquals("25.2", text(R.id.etBMI));
        // lblKgM changes only the result unit, and retyping the height recomputes the BMI: 25.2 ×
        // 0.3048² = 2.34 kg/ft².
        pickUnit(R.id.lblKgM, "Foot");
        assertEquals("kg/ft²", text(R.id.lblKgM));
        type(R.id.etHeight, "180");
        assertEquals("2.34", text(R.id.etBMI));
    }

    @Test
    public void bsaAndItsWeightUnitDialog() {
        open(801);
        type(R.id.etWeight, "72");
        type(R.id.etHeight, "180");
        // √(72 × 180 ÷ 3,600) = 1.897, shown as 1.9.
        assertEquals("1.9", text(R.id.etBSA));
        pickUnit(R.id.lblKg, "Pound");
        assertEquals("lb", text(R.id.lblKg));
        // 72 kg is rewritten as exactly 72 ÷ 0.45359237 lb, with no rounding in the field.
        assertEquals(72 / 0.45359237, number(R.id.etWeight), 1e-9);
        type(R.id.etWeight, "200");
        // 200 lb is 90.72 kg, and √(90.72 × 180 ÷ 3,600) = 2.13.
        assertEquals("2.13", text(R.id.etBSA));
        pickUnit(R.id.lblKg, "Kilogram");
        type(R.id.etWeight, "90");
        pickUnit(R.id.lblM, "Meter");
        type(R.id.etHeight, "1.85");
        // With 90 kg and 1.85 m, √(90 × 185 ÷ 3,600) = 2.15.
        assertEquals("2.15", text(R.id.etBSA));
        pickUnit(R.id.lblKgM, "Centimeter");
        assertEquals("cm²", text(R.id.lblKgM));
        // The in-place conversion starts from the shown 2.15 and gives 21,500 cm². Retyping the
        // height uses the unrounded 2.150581 and gives 21,505.81.
        assertEquals(21500, number(R.id.etBSA), 1e-6);
        type(R.id.etHeight, "1.85");
        assertEquals("21,505.81", text(R.id.etBSA));
    }
}
