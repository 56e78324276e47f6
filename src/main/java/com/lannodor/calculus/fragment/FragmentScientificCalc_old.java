/*
 * onClick passes each key to startOperand, append, changeSign, backSpace or calculate. These share
 * the isResult flag, which decides whether a key continues from the result in e2 or starts over.
 * calculate hands the text of e1 and the angle mode to a fresh Parser, a recursive-descent
 * evaluator that reads the same symbols the keys insert. format's output can be copied back into
 * e1 by append or changeSign. onCreateView points MainActivity's refresh, history and star icons
 * at this calculator, and onStart sets up the toolbar for it.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.autofitteextview.AutofitEditTextt;
import com.lannodor.calculus.helper.Utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Scientific calculator (drawer tile 14). The keys build an expression in e1; = evaluates it with
 * the usual precedence and brackets and shows the result in e2, or "Error" when the expression is
 * malformed or has no finite value. Each result is written to the history under the title.
 */
public class FragmentScientificCalc_old extends Fragment implements View.OnClickListener {

    @BindView(R.id.editText)
    AutofitEditTextt e1;
    @BindView(R.id.editText2)
    AutofitEditTextt e2;
    @BindView(R.id.mode)
    Button mode;
    @BindView(R.id.toggle)
    Button toggle;
    @BindView(R.id.square)
    Button square;
    @BindView(R.id.xpowy)
    Button xpowy;
    @BindView(R.id.log)
    Button log;
    @BindView(R.id.sin)
    Button sin;
    @BindView(R.id.cos)
    Button cos;
    @BindView(R.id.tan)
    Button tan;
    @BindView(R.id.sqrt)
    Button sqrt;
    @BindView(R.id.factorial)
    Button fact;
    @BindView(R.id.num0)
    Button num0;
    @BindView(R.id.num1)
    Button num1;
    @BindView(R.id.num2)
    Button num2;
    @BindView(R.id.num3)
    Button num3;
    @BindView(R.id.num4)
    Button num4;
    @BindView(R.id.num5)
    Button num5;
    @BindView(R.id.num6)
    Button num6;
    @BindView(R.id.num7)
    Button num7;
    @BindView(R.id.num8)
    Button num8;
    @BindView(R.id.num9)
    Button num9;
    @BindView(R.id.pi)
    Button pi;
    @BindView(R.id.dot)
    Button dot;
    @BindView(R.id.clear)
    Button clear;
    @BindView(R.id.backSpace)
    Button backSpace;
    @BindView(R.id.plus)
    Button plus;
    @BindView(R.id.minus)
    Button minus;
    @BindView(R.id.divide)
    Button divide;
    @BindView(R.id.multiply)
    Button multiply;
    @BindView(R.id.posneg)
    Button posneg;
    @BindView(R.id.equal)
    Button equal;
    @BindView(R.id.openBracket)
    Button openBracket;
    @BindView(R.id.closeBracket)
    Button closeBracket;

    /**
     * After an error isResult is false, so the next key edits e1 and "Error" is never copied back
     * into the expression.
     */
    static final String ERROR = "Error";
    // Multi-letter tokens that the keys insert, removed whole by backspace.
    static final String[] FUNCTIONS = {"asin(", "acos(", "atan(", "sin(", "cos(", "tan(", "log(", "10^(", "√("};

    int id;
    String title, trackCode;
    /**
     * Read only when = is pressed, so switching mode changes the next evaluation, not a result
     * already shown.
     */
    boolean isDegree = true;
    /**
     * Changes only which text the sin, cos, tan and log keys insert; text already in e1 is left as
     * it is.
     */
    boolean isInverse = false;
    /**
     * True while e2 shows the result of e1. An operator key then goes on from the result; a key
     * that starts a new number starts a new expression.
     */
    boolean isResult = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scientific_calc, null, false);
        ButterKnife.bind(this, view);

        // The displays change only through the keys.
        e1.setKeyListener(null);
        e2.setKeyListener(null);

        // All key clicks go to this fragment's onClick; a key left out of this array would not
        // respond.
        Button[] keys = {mode, toggle, square, xpowy, log, sin, cos, tan, sqrt, fact, num0, num1, num2, num3, num4,
                num5, num6, num7, num8, num9, pi, dot, clear, backSpace, plus, minus, divide, multiply, posneg, equal,
                openBracket, closeBracket};
        for (Button key : keys) {
            key.setOnClickListener(this);
        }

        // Without arguments, id stays 0 and title stays null, and both are still used for
        // favourites and history.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }

        // These icons belong to MainActivity; each time this view is created, they are pointed at
        // this calculator.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The favourite state is read again at each tap and passed to makeFavUnfav, not
                // taken from the check made when the view was built.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No example or info texts exist for this screen, so those icons stay hidden.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.scientific_calc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num0:
            case R.id.num1:
            case R.id.num2:
            case R.id.num3:
            case R.id.num4:
            case R.id.num5:
            case R.id.num6:
            case R.id.num7:
            case R.id.num8:
            case R.id.num9:
                // The digit inserted is the button's own label, so each num key's text must be
                // exactly its digit.
                startOperand(((Button) view).getText().toString());
                break;
            case R.id.dot:
                startOperand(".");
                break;
            case R.id.pi:
                startOperand("π");
                break;
            case R.id.openBracket:
                startOperand("(");
                break;
            case R.id.sqrt:
                startOperand("√(");
                break;
            case R.id.sin:
                startOperand(isInverse ? "asin(" : "sin(");
                break;
            case R.id.cos:
                startOperand(isInverse ? "acos(" : "cos(");
                break;
            case R.id.tan:
                startOperand(isInverse ? "atan(" : "tan(");
                break;
            case R.id.log:
                // 10^x after a number inserts an explicit ×. Without it, "2" followed by "10^("
                // would become "210^(", which number() reads as 210, not 2×10.
                String shown = e1.getText().toString();
                if (isInverse && !isResult && shown.length() > 0
                        && (Character.isDigit(shown.charAt(shown.length() - 1)) || shown.charAt(shown.length() - 1) == '.')) {
                    append("×");
                }
                startOperand(isInverse ? "10^(" : "log(");
                break;
            case R.id.closeBracket:
                // Goes through append like an operator, so ")" after a result continues from that
                // result.
                append(")");
                break;
            case R.id.plus:
                append("+");
                break;
            case R.id.minus:
                append("-");
                break;
            case R.id.multiply:
                append("×");
                break;
            case R.id.divide:
                append("÷");
                break;
            case R.id.xpowy:
                append("^");
                break;
            case R.id.square:
                // ² and ! are postfix marks that Parser.postfix applies to the value just before
                // them.
                append("²");
                break;
            case R.id.factorial:
                append("!");
                break;
            case R.id.posneg:
                changeSign();
                break;
            case R.id.clear:
                clearAll();
                break;
            case R.id.backSpace:
                backSpace();
                break;
            case R.id.equal:
                calculate();
                break;
            case R.id.mode:
                // Only the flag and label change; isResult and both displays stay the same.
                isDegree = !isDegree;
                mode.setText(isDegree ? "DEG" : "RAD");
                break;
            case R.id.toggle:
                // All four labels follow the flag, so the labels match what the keys will insert.
                isInverse = !isInverse;
                sin.setText(isInverse ? "asin" : "sin");
                cos.setText(isInverse ? "acos" : "cos");
                tan.setText(isInverse ? "atan" : "tan");
                log.setText(isInverse ? "10^x" : "log");
                break;
        }
    }

    /**
     * A number, bracket or function after a result begins a new expression.
     */
    private void startOperand(String text) {
        // Example: after 2+3 shows 5, pressing 7 clears both displays and gives e1 "7", not "57".
        if (isResult) {
            e1.setText("");
            e2.setText("");
            isResult = false;
        }
        append(text);
    }

    /**
     * An operator after a result goes on from the result.
     */
    private void append(String text) {
        if (isResult) {
            // Example: with 5 shown, pressing + gives e1 "5+". The copied text may be in E
            // notation, which number() can read.
            e1.setText(e2.getText().toString());
            isResult = false;
        }
        e1.append(text);
    }

    /**
     * ± puts a minus sign before the last number, or takes it away again. With no number at the
     * end it starts a negative one.
     */
    private void changeSign() {
        if (isResult) {
            e1.setText(e2.getText().toString());
            isResult = false;
        }
        // Walks back from the end over digits, '.', π, 'E' and a sign right after 'E', so start
        // ends at the first character of the last number. "1.5E-7" is taken as one number.
        String text = e1.getText().toString();
        int start = text.length();
        while (start > 0 && (Character.isDigit(text.charAt(start - 1)) || text.charAt(start - 1) == '.' || text.charAt(start - 1) == 'π'
                || text.charAt(start - 1) == 'E'
                || (start > 1 && text.charAt(start - 2) == 'E' && "+-".indexOf(text.charAt(start - 1)) >= 0))) {
            start--;
        }
        // A '-' counts as a sign only at the very start or after an operator or '('. Example:
        // "3+-12" becomes "3+12", but in "5-12" the '-' is subtraction and stays.
        if (start > 0 && text.charAt(start - 1) == '-' && (start == 1 || "+-×÷^(".indexOf(text.charAt(start - 2)) >= 0)) {
            text = text.substring(0, start - 1) + text.substring(start);
        } else if (start < text.length() || start == 0 || "+-×÷^(".indexOf(text.charAt(start - 1)) >= 0) {
            text = text.substring(0, start) + "-" + text.substring(start);
        }
        e1.setText(text);
    }

    private void backSpace() {
        // Cleared so that the next operator extends e1 as edited, not the result still shown in
        // e2.
        isResult = false;
        String text = e1.getText().toString();
        if (text.length() == 0) {
            return;
        }
        int cut = text.length() - 1;
        // Order matters: "asin(" is listed before "sin(" because "asin(" also ends with "sin(",
        // and matching that first would leave a stray "a".
        for (String function : FUNCTIONS) {
            if (text.endsWith(function)) {
                cut = text.length() - function.length();
                break;
            }
        }
        e1.setText(text.substring(0, cut));
    }

    private void clearAll() {
        isResult = false;
        e1.setText("");
        e2.setText("");
    }

    private void calculate() {
        String expression = e1.getText().toString();
        // An empty display leaves e2 and isResult unchanged.
        if (expression.length() == 0) {
            return;
        }
        try {
            // A new Parser is made for each evaluation because pos moves as it reads and is never
            // reset.
            double value = new Parser(expression, isDegree).parse();
            // Cases such as 1÷0, √(-1), log(0) and 3.5! give NaN or infinity instead of throwing,
            // so they are turned into an exception here to reach the same Error path.
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new IllegalArgumentException("no finite value");
            }
            String result = format(value);
            e2.setText(result);
            isResult = true;
            // Only a successful evaluation is stored, as the expression text followed by " = " and
            // the formatted result.
            new DBHelper(getActivity()).insert(title, expression + " = " + result);
        } catch (Exception e) {
            e2.setText(ERROR);
            isResult = false;
        }
    }

    /**
     * At most 12 significant digits, so 0.1+0.2 shows 0.3; whole numbers without a point, very
     * large or small ones in E notation, which the parser reads back.
     */
    static String format(double value) {
        // Values below 1e15 fit a long exactly, so 5.0 shows as "5" and -0.0 shows as "0".
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        // new BigDecimal(double) keeps the exact binary value. For 0.1+0.2 that is
        // 0.3000000000000000444…, which rounds to 0.300000000000 and is stripped to 0.3.
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros();
        // toString writes E notation, for example "1.5E-7" or "1.2345E+20", which number() can
        // parse again; values in between use plain digits.
        if (Math.abs(value) >= 1e15 || Math.abs(value) < 1e-6) {
            return rounded.toString();
        }
        return rounded.toPlainString();
    }

    /**
     * Recursive-descent evaluator of the expression text:
     * expression = term {(+|-) term}
     * term       = unary {(×|÷|*|/) unary | unary right after it, meaning ×}
     * unary      = (-|+) unary | power
     * power      = postfix [^ unary]          (right to left: 2^3^2 = 2^9)
     * postfix    = primary {! | ²}
     * primary    = number | π | ( expression ) | √ primary | function primary
     * function   = sin cos tan asin acos atan log
     * Anything left over or missing throws IllegalArgumentException.
     */
    static class Parser {
        final String text;
        final boolean isDegree;
        /**
         * A single cursor shared by all the parse methods: each one reads from pos and leaves it
         * just after what it used.
         */
        int pos = 0;

        Parser(String text, boolean isDegree) {
            this.text = text;
            this.isDegree = isDegree;
        }

        double parse() {
            double value = expression();
            // Example: "2)" reads 2 and stops at ')', so the leftover character throws here.
            if (pos < text.length()) {
                throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "'");
            }
            return value;
        }

        boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        boolean startsPrimary() {
            if (pos >= text.length()) {
                return false;
            }
            char c = text.charAt(pos);
            // Lower-case letters count so that "2sin(30)" multiplies. A '-' does not count, so
            // "2-3" stays a subtraction.
            return Character.isDigit(c) || c == '.' || c == 'π' || c == '(' || c == '√' || (c >= 'a' && c <= 'z');
        }

        /**
         * Left to right, so 10-2-3 is (10-2)-3 = 5.
         */
        double expression() {
            double value = term();
            while (true) {
                if (eat('+')) {
                    value += term();
                } else if (eat('-')) {
                    value -= term();
                } else {
                    return value;
                }
            }
        }

        double term() {
            double value = unary();
            while (true) {
                if (eat('×')) {
                    value *= unary();
                } else if (eat('÷')) {
                    value /= unary();
                } else if (startsPrimary()) {
                    // 2π, 2(3+1), (2)(3), 2sin(30)
                    value *= unary();
                } else {
                    return value;
                }
            }
        }

        /**
         * A sign is weaker than ^ but is allowed after it: -2^2 is -(2^2) = -4, while 2^-1 is 0.5.
         */
        double unary() {
            if (eat('-')) {
                return -unary();
            }
            if (eat('+')) {
                return unary();
            }
            return power();
        }

        double power() {
            double base = postfix();
            if (eat('^')) {
                // The exponent is read by unary, which leads back to power, so a chain of powers
                // groups from the right.
                return Math.pow(base, unary());
            }
            return base;
        }

        /**
         * The marks apply left to right and bind tighter than ^ and a sign: 3!² is 6² = 36, and
         * -3² is -9.
         */
        double postfix() {
            double value = primary();
            while (true) {
                if (eat('!')) {
                    value = factorial(value);
                } else if (eat('²')) {
                    value = value * value;
                } else {
                    return value;
                }
            }
        }

        double primary() {
            if (pos >= text.length()) {
                throw new IllegalArgumentException("missing operand");
            }
            char c = text.charAt(pos);
            if (eat('(')) {
                double value = expression();
                // Brackets left open at the end close there, so sin(30 = reads as sin(30).
                if (!eat(')') && pos < text.length()) {
                    throw new IllegalArgumentException("missing ')'");
                }
                return value;
            }
            if (eat('π')) {
                return Math.PI;
            }
            if (eat('√')) {
                // √ takes only the next primary, so √4² is (√4)² = 4. The key inserts "√(", so the
                // usual argument is a whole bracket.
                return Math.sqrt(primary());
            }
            if (c >= 'a' && c <= 'z') {
                int start = pos;
                // The name is read greedily up to the first character that is not a lower-case
                // letter. Its argument is then a single primary, so "sin30+1" is sin(30)+1.
                while (pos < text.length() && text.charAt(pos) >= 'a' && text.charAt(pos) <= 'z') {
                    pos++;
                }
                return function(text.substring(start, pos), primary());
            }
            if (Character.isDigit(c) || c == '.') {
                return number();
            }
            throw new IllegalArgumentException("unexpected '" + c + "'");
        }

        double number() {
            int start = pos;
            // Digits and points are taken together, and Double.parseDouble then decides whether
            // the text is a valid number.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            // E notation, as format() writes very large or small results.
            if (pos < text.length() && text.charAt(pos) == 'E') {
                pos++;
                if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                    pos++;
                }
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                }
            }
            // Throws NumberFormatException on "." or "1.2.3".
            return Double.parseDouble(text.substring(start, pos));
        }

        double function(String name, double x) {
            switch (name) {
                case "sin":
                    // Only the argument is converted to radians; inverse functions instead convert
                    // their result with fromRadians.
                    return trig(Math.sin(toRadians(x)));
                case "cos":
                    return trig(Math.cos(toRadians(x)));
                case "tan":
                    // cos 90° is not exactly 0 in doubles; rounding it gives no finite tangent.
                    return trig(Math.sin(toRadians(x))) / trig(Math.cos(toRadians(x)));
                case "asin":
                    // An argument outside -1..1 gives NaN, which calculate shows as Error.
                    return fromRadians(Math.asin(x));
                case "acos":
                    return fromRadians(Math.acos(x));
                case "atan":
                    return fromRadians(Math.atan(x));
                case "log":
                    // Base-10 log: log(100) = 2; log(0) is -infinity and a negative argument is
                    // NaN, so both end as Error.
                    return Math.log10(x);
                default:
                    throw new IllegalArgumentException("unknown function " + name);
            }
        }

        double toRadians(double x) {
            return isDegree ? Math.toRadians(x) : x;
        }

        double fromRadians(double x) {
            return isDegree ? Math.toDegrees(x) : x;
        }

        /**
         * sin 180° comes out as 1.2e-16 in doubles; such remainders are 0.
         */
        static double trig(double value) {
            return Math.abs(value) < 1e-12 ? 0 : value;
        }

        /**
         * n! for whole n from 0 to 170; anything else has no value here (NaN or infinity).
         */
        static double factorial(double n) {
            if (n < 0 || n != Math.floor(n)) {
                return Double.NaN;
            }
            // Returning early for large n also avoids a long loop, for example one that would run
            // up to 1e9. 170! is about 7.3e306, and 171! is past the largest double.
            if (n > 170) {
                return Double.POSITIVE_INFINITY;
            }
            double result = 1;
            // Starts at 2, so 0! and 1! both stay at the starting value 1.
            for (int i = 2; i <= n; i++) {
                result *= i;
            }
            return result;
        }
    }
}
