package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.simplecalculator.CalculatorL;

/**
 * Hosts CalculatorL as a child fragment.
 */
public class FragmentSimpleCalc extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simple, null, false);
        // FragmentHome hides the shared history icon on this page, so no listener is set on it
        // here: it would take the icon over from the currency converter page beside it.
        Utils.hideKeyBoard(getActivity());
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Back does not pop the inner calculator. Calling addToBackStack on this transaction would
        // now throw.
        ft.disallowAddToBackStack();
        CalculatorL calculator = new CalculatorL();

        // replace rather than add, so recreating the view never stacks a second calculator in
        // frameContainer.
        ft.replace(R.id.frameContainer, calculator);
        ft.commit();
        return root;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
