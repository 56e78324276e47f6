/*
 * Connects a FragmentScientificCalc_old to its layout. The constructor resolves thirty-four views
 * from the given root view by resource id: two AutofitEditTextt fields, then thirty-two Button
 * fields, each written into the fragment's matching field. unbind nulls the same fields in the
 * same order. The fragment is held in target between the two calls and cleared at the end of
 * unbind, so each binder can be unbound only once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;
import com.lannodor.calculus.autofitteextview.AutofitEditTextt;

public class FragmentScientificCalc_old_ViewBinding<T extends FragmentScientificCalc_old> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentScientificCalc_old_ViewBinding(T target, View source) {
        this.target = target;

        // Field and id names differ here: the first two fields read the views with ids editText
        // and editText2. If either view is missing or of another type, the lookup's error message
        // names the quoted field, not the id.
        target.e1 = Utils.findRequiredViewAsType(source, R.id.editText, "field 'e1'", AutofitEditTextt.class);
        target.e2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'e2'", AutofitEditTextt.class);
        target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", Button.class);
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", Button.class);
        target.square = Utils.findRequiredViewAsType(source, R.id.square, "field 'square'", Button.class);
        target.xpowy = Utils.findRequiredViewAsType(source, R.id.xpowy, "field 'xpowy'", Button.class);
        target.log = Utils.findRequiredViewAsType(source, R.id.log, "field 'log'", Button.class);
        target.sin = Utils.findRequiredViewAsType(source, R.id.sin, "field 'sin'", Button.class);
        target.cos = Utils.findRequiredViewAsType(source, R.id.cos, "field 'cos'", Button.class);
        target.tan = Utils.findRequiredViewAsType(source, R.id.tan, "field 'tan'", Button.class);
        target.sqrt = Utils.findRequiredViewAsType(source, R.id.sqrt, "field 'sqrt'", Button.class);
        // Another name mismatch: the fact field reads the view whose id is factorial.
        target.fact = Utils.findRequiredViewAsType(source, R.id.factorial, "field 'fact'", Button.class);
        // The ten digit buttons are looked up one by one, from num0 to num9. Each lookup is
        // required, so a layout must define all ten ids.
        target.num0 = Utils.findRequiredViewAsType(source, R.id.num0, "field 'num0'", Button.class);
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", Button.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", Button.class);
        target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", Button.class);
        target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", Button.class);
        target.num5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", Button.class);
        target.num6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", Button.class);
        target.num7 = Utils.findRequiredViewAsType(source, R.id.num7, "field 'num7'", Button.class);
        target.num8 = Utils.findRequiredViewAsType(source, R.id.num8, "field 'num8'", Button.class);
        target.num9 = Utils.findRequiredViewAsType(source, R.id.num9, "field 'num9'", Button.class);
        target.pi = Utils.findRequiredViewAsType(source, R.id.pi, "field 'pi'", Button.class);
        target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", Button.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", Button.class);
        target.backSpace = Utils.findRequiredViewAsType(source, R.id.backSpace, "field 'backSpace'", Button.class);
        target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", Button.class);
        target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", Button.class);
        target.divide = Utils.findRequiredViewAsType(source, R.id.divide, "field 'divide'", Button.class);
        target.multiply = Utils.findRequiredViewAsType(source, R.id.multiply, "field 'multiply'", Button.class);
        target.posneg = Utils.findRequiredViewAsType(source, R.id.posneg, "field 'posneg'", Button.class);
        target.equal = Utils.findRequiredViewAsType(source, R.id.equal, "field 'equal'", Button.class);
        target.openBracket = Utils.findRequiredViewAsType(source, R.id.openBracket, "field 'openBracket'", Button.class);
        target.closeBracket = Utils.findRequiredViewAsType(source, R.id.closeBracket, "field 'closeBracket'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here instead of passing silently, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to the views. This list must mirror
        // the constructor's, or a field would keep its old view after unbinding.
        target.e1 = null;
        target.e2 = null;
        target.mode = null;
        target.toggle = null;
        target.square = null;
        target.xpowy = null;
        target.log = null;
        target.sin = null;
        target.cos = null;
        target.tan = null;
        target.sqrt = null;
        target.fact = null;
        target.num0 = null;
        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.num4 = null;
        target.num5 = null;
        target.num6 = null;
        target.num7 = null;
        target.num8 = null;
        target.num9 = null;
        target.pi = null;
        target.dot = null;
        target.clear = null;
        target.backSpace = null;
        target.plus = null;
        target.minus = null;
        target.divide = null;
        target.multiply = null;
        target.posneg = null;
        target.equal = null;
        target.openBracket = null;
        target.closeBracket = null;

        // Cleared last, after every field, so the guard above only trips once a full unbind has
        // finished.
        this.target = null;
    }
}
