package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.simplecalculator.CalculatorL;

/**
 * Hosts CalculatorL as a child fragment and points the activity's history icon at the simple
 * calculator's history.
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
        // This replaces the history icon listener shared through MainActivity. Whichever fragment
        // creates its view last decides what the icon opens.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                // The key "SimpleCalc" is what ActivityHistory receives to choose the calculator.
                intent.putExtra("calcName", "SimpleCalc");
                startActivity(intent);
            }
        });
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
